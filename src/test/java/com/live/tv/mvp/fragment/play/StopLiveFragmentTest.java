/*
 * Checks the live-ended screen for a viewer logged in to the app and to IM, opened with an anchor
 * id and a live id. It shows the anchor's nickname and watch count, one tap flips the follow label
 * to the unfollow label, and the back button starts key_fragment 6 with the anchor id. The second
 * test recreates the page first, so the ids and following must survive that.
 */
package com.live.tv.mvp.fragment.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;

/**
 * The live-ended page (key 153).
 */
public class StopLiveFragmentTest extends LiveTestBase {

    @Test
    public void showsTheLiveAndFollowsTheAnchor() {
        logIn("13900000201");
        ContentActivity page = open(153, new Intent().putExtra("wang_hong_id", "a1").putExtra("LIVE_ID", "l1"));
        // The view is held across the click, so the label must change on this same view, not on a
        // replacement.
        TextView follow = page.findViewById(R.id.guanzhu_wanghong);

        assertEquals("小美", ((TextView) page.findViewById(R.id.nickname)).getText().toString());
        assertEquals("120", ((TextView) page.findViewById(R.id.watch_count)).getText().toString());
        assertEquals("关注", follow.getText().toString());

        click(follow);
        assertEquals("取消关注", follow.getText().toString());

        // The anchor id passed in as wang_hong_id comes back as goods_id of the next started
        // intent.
        click(page, R.id.back_to_otherhome);
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(6, shop.getIntExtra("key_fragment", 0));
        assertEquals("a1", shop.getStringExtra("goods_id"));
    }

    @Test
    public void aRotatedPageKeepsTheLiveAndTheAnchor() {
        logIn("13900000202");
        // Each test uses its own phone number and its own anchor and live ids, so no state is
        // shared between them.
        ContentActivity page = recreate(open(153, new Intent().putExtra("wang_hong_id", "a2").putExtra("LIVE_ID", "l2")));
        assertEquals("阿杰", ((TextView) page.findViewById(R.id.nickname)).getText().toString());

        click(page.findViewById(R.id.guanzhu_wanghong));
        assertEquals("取消关注", ((TextView) page.findViewById(R.id.guanzhu_wanghong)).getText().toString());
    }
}

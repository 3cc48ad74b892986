/*
 * Robolectric tests for the two ways into a live room: the live tab, hosted here as
 * LiveListFragment in a bare AppCompatActivity, and the class list on screen 18. A logged-in
 * member's tap must start LivePlayerActivity with a LookLiveBean built from the server's room.
 * Guests, and members who logged out while the list stayed open, must go to screen 4 instead. An
 * ended live must show a toast, and both lists must survive recreation.
 */
package com.live.tv.mvp.fragment.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.LiveListBean;
import com.live.tv.bean.LookLiveBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.activity.play.LivePlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Finding a live room: the live tab's list and a live class list.
 */
public class LiveListTest extends LiveTestBase {

    @Test
    public void liveTabListsTheRoomsAndATapOpensTheRoom() {
        logIn("13900000101");
        AppCompatActivity tab = liveTab();

        // The first row's bean must carry live l1, chat room room_l1 and a play address on the
        // server.
        clickItem(tab.findViewById(R.id.easyRecyclerView), 0);

        Intent room = shadowOf(tab).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), room.getComponent().getClassName());
        LookLiveBean bean = room.getParcelableExtra("lookliveBean");
        assertEquals("l1", bean.getLive_id());
        assertEquals("room_l1", bean.getRoom_id());
        assertEquals(server.url() + "live/l1", bean.getPlay_address());
    }

    @Test
    public void aRoomFromTheLiveTabCopiesItsShareAddress() {
        logIn("13900000103");
        AppCompatActivity tab = liveTab();
        clickItem(tab.findViewById(R.id.easyRecyclerView), 0);
        // The player is built and set up from the exact intent the tab started, so it receives the
        // same LookLiveBean.
        LivePlayerActivity room = Robolectric.buildActivity(LivePlayerActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        idle();

        // btn_share opens a dialog whose btn_share_url puts l1's share address on the clipboard.
        click(room.findViewById(R.id.btn_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_url));

        ClipboardManager clipboard = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.url() + "share/l1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aGuestIsSentToLogin() {
        AppCompatActivity tab = liveTab();

        // Without a login, the same tap starts screen 4 instead of the player.
        clickItem(tab.findViewById(R.id.easyRecyclerView), 0);

        assertEquals(4, shadowOf(tab).getNextStartedActivity().getIntExtra("key_fragment", 0));
    }

    @Test
    public void aLiveThatEndedSaysSo() {
        logIn("13900000102");
        ContentActivity classList = open(18, new Intent().putExtra("class_uuid", "t2").putExtra("USERNAME", "美妆").putExtra("city", ""));
        // endLive runs after the list has loaded, so l2's row is still shown and the tap must
        // learn from the server that the live ended.
        server.endLive("l2");

        clickItem(classList.findViewById(R.id.recycleView), 0);

        assertEquals("对不起，该直播已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLiveClassOpensTheRoomOnceChatIsLoggedInAgain() {
        logIn("13900000104");
        // Logging out of the chat client first checks that a tap still opens the player with l1.
        EMClient.getInstance().logout(true);
        ContentActivity classList = open(18, dress());

        clickItem(classList.findViewById(R.id.recycleView), 0);

        Intent room = shadowOf(classList).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("l1", ((LookLiveBean) room.getParcelableExtra("lookliveBean")).getLive_id());
    }

    @Test
    public void aLiveClassTappedAfterLoggingOutOpensLogin() {
        logIn("13900000105");
        // The class list stays alive while screen 87 logs out. Pausing and resuming it before the
        // tap must make the tap go to screen 4.
        ActivityController<ContentActivity> classList = Robolectric.buildActivity(ContentActivity.class,
                dress().setClass(app(), ContentActivity.class).putExtra("key_fragment", 18)).setup();
        idle();
        click(open(87), R.id.btn_logout);
        classList.pause().resume();
        idle();

        clickItem(classList.get().findViewById(R.id.recycleView), 0);

        assertEquals(4, shadowOf(classList.get()).getNextStartedActivity().getIntExtra("key_fragment", 0));
    }

    @Test
    public void rotatedListsKeepWhatTheyShow() {
        // No login is needed here. After recreation, the tab's first item must still be l1, and
        // the class list must keep its title and its single room.
        AppCompatActivity tab = recreate(liveTab());
        assertEquals("l1", ((LiveListBean.ListBean) adapter(tab.findViewById(R.id.easyRecyclerView)).getItem(0)).getLive_id());

        ContentActivity classList = recreate(open(18, dress()));
        assertEquals("穿搭", ((TextView) classList.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(1, adapter(classList.findViewById(R.id.recycleView)).getCount());
    }

    /**
     * The class list of t1, whose one room, l1, no test here ends.
     */
    private static Intent dress() {
        // USERNAME supplies the title that the rotation test reads, and city is passed empty.
        return new Intent().putExtra("class_uuid", "t1").putExtra("USERNAME", "穿搭").putExtra("city", "");
    }

    /**
     * Casts to the easyrecyclerview array adapter, which offers getCount and getItem.
     */
    private static RecyclerArrayAdapter<?> adapter(View view) {
        return (RecyclerArrayAdapter<?>) list(view).getAdapter();
    }

    private static AppCompatActivity liveTab() {
        // commitNow adds the fragment at once, so its views exist when this returns. The idle lets
        // its list request reply first.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LiveListFragment.newInstance("1")).commitNow();
        idle();
        return host;
    }
}

/*
 * Checks the web page fragment. Opened as screen 3, it loads key_url under a title bar showing
 * key_title. Embedded through newInstance with slug 1, it hides that bar. Screens 3 and 52 keep
 * their URL and title across recreation.
 */
package com.live.tv.mvp.fragment;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.live.tv.R;
import com.live.tv.ShopTest;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebFragmentTest extends ShopTest {

    @Test
    public void loadsItsUrlUnderItsTitle() {
        String url = server.url() + "api/Merchant/agreement/id/6";
        ContentActivity activity = open(3, new Intent().putExtra("key_title", "积分的作用")
                .putExtra("key_url", url).putExtra("key_slug", "0"));
        // The shadow WebView records the last URL handed to it, so the load is checked without any
        // network.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("积分的作用", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_bar).getVisibility());
    }

    @Test
    public void embeddedItHasNoTitleBar() {
        ContentActivity activity = open(0);
        // The third argument 1, unlike the key_slug 0 sent above, gives the form without a top
        // bar.
        activity.replaceFragment(WebFragment.newInstance(server.url(), "", "1"));
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.top_bar).getVisibility());
    }

    @Test
    public void aRecreatedPageKeepsItsUrlAndTitle() {
        String url = server.url() + "api/Merchant/agreement/id/6";
        // Both keys get the same extras, so each must rebuild the same page from them after
        // recreate().
        for (int key : new int[]{3, 52}) {
            ContentActivity activity = recreate(open(key, new Intent().putExtra("key_title", "积分的作用")
                    .putExtra("key_url", url).putExtra("key_slug", "0")));
            assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
            assertEquals("积分的作用", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        }
    }
}

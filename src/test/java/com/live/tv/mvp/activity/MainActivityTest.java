/*
 * Drives the launcher activity under Robolectric against the test server. It checks that the
 * package's launch intent resolves to MainActivity, reads what the home, live and mall tabs list,
 * and follows a goods and the live search into the screens they start. It also walks the bottom
 * bar tab by tab. tab() is the shared way to switch: it clicks a bar button and returns the
 * fragment left visible. The second test applies the same visibility check after recreate() to
 * show that only the chosen tab comes back.
 */
package com.live.tv.mvp.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.tv.R;
import com.live.tv.ShopTest;
import com.live.tv.mvp.fragment.car.CarHomeFragment;
import com.live.tv.mvp.fragment.goods.GoodsInfoFragment;
import com.live.tv.mvp.fragment.mine.MineHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the manifest's launcher shows the home tab with what the server has, and every tab
 * of the bottom bar opens its screen.
 */
public class MainActivityTest extends ShopTest {

    /**
     * Item count of the RecyclerView found first under id in the activity's tree; the id must name
     * a RecyclerView with an adapter set, or the cast or the getAdapter() call fails.
     */
    private static int count(MainActivity main, int id) {
        return ((RecyclerView) main.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Clicks a bottom bar button and lets queued work run. It then returns the first fragment of
     * the support manager that reports itself visible, or null when none does; callers that read
     * its view assume one tab is shown.
     */
    private static Fragment tab(MainActivity main, int button) {
        main.findViewById(button).performClick();
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void theLauncherShowsTheHomeTabFromTheServerAndEveryTabOpens() {
        // Logging in before the activity is built is what makes the mine tab hide its login button
        // at the end.
        login("13900002001");
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();

        // home: the three classes, the dressed-up blocks and the best sellers
        assertEquals(3, count(main, R.id.class_rv));
        assertEquals(2, count(main, R.id.dress_rv));
        View goods = ((RecyclerView) main.findViewById(R.id.enjoy_rv)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("补水面膜", ((TextView) goods.findViewById(R.id.tv_name)).getText().toString());
        // a goods opens its page: ContentActivity, case 7, with its id
        goods.performClick();
        ContentActivity page = open(7, shadowOf(main).getNextStartedActivity());
        assertEquals("g4", page.getIntent().getStringExtra("goods_id"));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fragmentContent) instanceof GoodsInfoFragment);

        // live: its classes and the search of anchors and shops (key 16); mall: the classes shown,
        // each with its goods
        Fragment live = tab(main, R.id.tab_live);
        assertEquals(3, count(main, R.id.class_rv));
        live.getView().findViewById(R.id.search).performClick();
        // getNextStartedActivity() hands out started intents one at a time, so this reads the
        // search screen's intent and not the goods page taken above.
        assertEquals(16, shadowOf(main).getNextStartedActivity().getIntExtra("key_fragment", 0));
        tab(main, R.id.tab_mall);
        // The mall's class row is a plain ViewGroup, so its classes are counted as child views
        // rather than adapter items.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.class_row)).getChildCount());
        assertEquals(3, count(main, R.id.goods_rv));

        assertTrue(tab(main, R.id.tab_cart) instanceof CarHomeFragment);
        Fragment mine = tab(main, R.id.tab_mine);
        assertTrue(mine instanceof MineHomeFragment);
        assertEquals(View.GONE, mine.getView().findViewById(R.id.btnLogin).getVisibility());
    }

    @Test
    public void aRecreatedLauncherShowsOnlyTheTabItShowed() {
        // No login here: only the bar and the restored tab matter.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tab(main, R.id.tab_cart);
        main = recreate(main);
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown.add(fragment);
            }
        }
        // Exactly one visible fragment after recreate(): a second visible tab, such as home shown
        // over cart, fails the size check before the type check.
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof CarHomeFragment);
    }
}

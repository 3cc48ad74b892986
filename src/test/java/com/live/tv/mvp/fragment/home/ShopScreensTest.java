/*
 * Robolectric tests for the shop, follow, search, member home and replay screens, built on the
 * same ShopTest helpers as the mall tests. A test opens a ContentActivity with a fragment key and
 * extras, and finds pages among the child fragments of the screen's fragment. It reads rows
 * through the RecyclerArrayAdapter behind a list and checks the next started intent, toasts and
 * view state. Tests that reach a live room log the Hyphenate chat client out in a finally block,
 * so that state does not carry into the next test.
 */
package com.live.tv.mvp.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.ShopTest;
import com.live.tv.bean.FollowBean;
import com.live.tv.bean.GoodsBean;
import com.live.tv.bean.LookLiveBean;
import com.live.tv.bean.RecordBean;
import com.live.tv.bean.ShoppingBean;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.VideoBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.activity.play.LivePlayerActivity;
import com.live.tv.mvp.activity.play.PlayerRecordLiveActivity;
import com.live.tv.mvp.fragment.SearchAnchorFragment;
import com.live.tv.mvp.fragment.SearchShopFragment;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ShopScreensTest extends ShopTest {

    @SuppressWarnings("unchecked")
    private static <T> RecyclerArrayAdapter<T> adapter(View view) {
        // Unchecked cast to whatever row type the caller names. A wrong T fails only when an item
        // is read and assigned.
        return (RecyclerArrayAdapter<T>) list(view).getAdapter();
    }

    /**
     * The page of type among the child fragments of the screen's fragment.
     */
    private static <T extends Fragment> T page(ContentActivity activity, Class<T> type) {
        // Looks only one level down: the screen's fragments, then each one's children. The first
        // instance of type wins, and finding none is an assertion failure naming the type.
        for (Fragment screen : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : screen.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static Intent shop(String id) {
        // The shop id is passed under the goods_id key.
        return new Intent().putExtra("goods_id", id);
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    // Live pages of shops and users: rotation, and a chat client that must log in again.

    @Test
    public void rotatedLivePagesKeepTheirMember() {
        // Recreates the m2 shop screen, and its live page must still have its constraint view
        // afterwards.
        ContentActivity shop = recreate(open(6, shop("m2")));
        assertNotNull(page(shop, LiveOrVideoFragment.class).getView().findViewById(R.id.constraint));

        // The member home for a1 keeps its name and its two rows after recreation.
        ContentActivity home = recreate(open(257, new Intent().putExtra("member_id", "a1")));
        assertEquals("小美", text(home, R.id.peson_con));
        assertEquals(2, adapter(home.findViewById(R.id.recycleView)).getCount());
    }

    @Test
    public void aLiveAnchorOpensTheRoomOnceChatIsLoggedInAgain() {
        login("13900002010");
        ContentActivity search = open(16);
        SearchAnchorFragment anchors = page(search, SearchAnchorFragment.class);
        // search is called on the page directly, and idle lets its reply fill the list before the
        // first row is clicked.
        anchors.search("阿杰");
        idle();
        list(anchors.getView()).getChildAt(0).performClick();
        idle();
        try {
            assertEquals(LivePlayerActivity.class.getName(), next(search).getComponent().getClassName());
        } finally {
            // Logs the chat client out even when the assertion fails.
            EMClient.getInstance().logout(true);
        }
    }

    @Test
    public void aShopsLiveOpensTheRoomOnceChatIsLoggedInAgain() {
        login("13900002011");
        ContentActivity info = open(51, new Intent().putExtra("shop_id", "m1"));
        // Clicking in_live on m1's info screen must start the live player.
        click(info, R.id.in_live);
        try {
            assertEquals(LivePlayerActivity.class.getName(), next(info).getComponent().getClassName());
        } finally {
            EMClient.getInstance().logout(true);
        }
    }

    @Test
    public void aShopShowsItsGoodsAndTheGoodsOfOneClass() {
        ContentActivity shop = open(6, shop("m1"));
        assertEquals("小美的衣橱", text(shop, R.id.title));
        assertEquals(2, adapter(page(shop, ShopGoodsFragment.class).getView()).getCount());
        // The etKey click starts a screen that receives the shop id m1.
        shop.findViewById(R.id.etKey).performClick();
        idle();
        assertEquals("m1", next(shop).getStringExtra("shop_id"));
        shop.findViewById(R.id.shop_info).performClick();
        idle();
        // The intent from shop_info opens the info screen, which must show the same shop title.
        assertEquals("小美的衣橱", text(open(51, next(shop)), R.id.title));

        shop.findViewById(R.id.shop_class).performClick();
        idle();
        // The class picker is the latest dialog. Its list is found through the window's decor
        // view, and its first row is picked.
        Dialog classes = ShadowDialog.getLatestDialog();
        list(classes.getWindow().getDecorView()).getChildAt(0).performClick();
        Intent intent = next(shop);
        // The pick starts the screen with key_fragment 19 and the class name under type.
        assertEquals(19, intent.getIntExtra("key_fragment", 0));
        assertEquals("新品", intent.getStringExtra("type"));

        ContentActivity type = open(19, intent);
        assertEquals("新品", text(type, R.id.tvTitle));
        RecyclerArrayAdapter<GoodsBean.ListBean> goods = adapter(page(type, ShopGoodsFragment.class).getView());
        assertEquals(1, goods.getCount());
        assertEquals("碎花连衣裙", goods.getItem(0).getGoods_name());
        // Clicking the only goods row starts its product screen with goods_id g1.
        list(page(type, ShopGoodsFragment.class).getView()).getChildAt(0).performClick();
        assertEquals("g1", next(type).getStringExtra("goods_id"));

        // Following needs a login.
        shop.findViewById(R.id.gz).performClick();
        idle();
        // Without a login, the follow click starts the screen with key_fragment 4 instead of
        // following.
        assertEquals(4, next(shop).getIntExtra("key_fragment", 0));
    }

    @Test
    public void aRotatedShopAndItsDetailsKeepTheirShop() {
        ContentActivity shop = recreate(open(6, shop("m2")));
        assertEquals("阿杰美妆", text(shop, R.id.title));
        RecyclerArrayAdapter<GoodsBean.ListBean> goods = adapter(page(shop, ShopGoodsFragment.class).getView());
        assertEquals(2, goods.getCount());
        // Rows keep the server's order, so g3 comes first.
        assertEquals("g3", goods.getItem(0).getGoods_id());
        RecyclerArrayAdapter<VideoBean.ListBean> videos = adapter(page(shop, ShopVideoFragment.class).getView());
        assertEquals(1, videos.getCount());
        assertEquals("v3", videos.getItem(0).getVideo_id());

        ContentActivity info = recreate(open(51, new Intent().putExtra("shop_id", "m2")));
        assertEquals("阿杰美妆", text(info, R.id.title));
    }

    @Test
    public void aFollowedShopIsInMyFollowsUntilUnfollowed() {
        login("13900002001");
        ContentActivity shop = open(6, shop("m2"));
        assertEquals("+关注", text(shop, R.id.gz));
        shop.findViewById(R.id.gz).performClick();
        idle();
        // The gz text changes once the follow request has been answered.
        assertEquals("取消关注", text(shop, R.id.gz));

        ContentActivity follows = open(89);
        RecyclerArrayAdapter<FollowBean.ListBean> list = adapter(follows.findViewById(R.id.recyclerView));
        assertEquals(1, list.getCount());
        assertEquals("阿杰美妆", list.getItem(0).getMerchants_name());
        View row = list(follows.findViewById(R.id.recyclerView)).getChildAt(0);
        row.performClick();
        // A follow row starts the shop screen with the shop id under goods_id, the same key shop()
        // uses.
        assertEquals("m2", next(follows).getStringExtra("goods_id"));

        row.findViewById(R.id.tv_cancle).performClick();
        idle();
        // Unfollowing removes the row from this same adapter, and a freshly opened shop shows the
        // follow text again.
        assertEquals(0, list.getCount());
        assertEquals("+关注", text(open(6, shop("m2")), R.id.gz));
    }

    @Test
    public void searchFindsAnchorsAndShopsByName() {
        ContentActivity search = open(16);
        ((EditText) search.findViewById(R.id.etKey)).setText("阿杰");
        // One tap fills both pages from the same keyword: the anchor page and the shop page.
        search.findViewById(R.id.tvRight).performClick();
        idle();
        RecyclerArrayAdapter<ShoppingBean.MerchantsListBean> anchors = adapter(page(search, SearchAnchorFragment.class).getView());
        assertEquals(1, anchors.getCount());
        assertEquals("阿杰", anchors.getItem(0).getMerchants_name());
        SearchShopFragment shops = page(search, SearchShopFragment.class);
        // T is inferred as Object here, so the item needs an explicit cast.
        assertEquals("阿杰美妆", ((ShoppingBean.MerchantsListBean) adapter(shops.getView()).getItem(0)).getMerchants_name());

        list(shops.getView()).getChildAt(0).performClick();
        assertEquals("阿杰美妆", text(open(6, next(search)), R.id.title));
    }

    @Test
    public void aLiveAnchorOpensTheRoomAndOneNotLiveTheirHomePage() {
        login("13900002003");
        // Logs the chat client in for this member. The callback ignores every outcome.
        EMClient.getInstance().login("13900002003", "hx", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        try {
            ContentActivity search = open(16);
            SearchAnchorFragment anchors = page(search, SearchAnchorFragment.class);
            anchors.search("阿杰");
            idle();
            list(anchors.getView()).getChildAt(0).performClick();
            idle();
            Intent room = next(search);
            assertEquals(LivePlayerActivity.class.getName(), room.getComponent().getClassName());
            // The room intent carries the LookLiveBean of the live l2.
            assertEquals("l2", ((LookLiveBean) room.getParcelableExtra("lookliveBean")).getLive_id());

            anchors.search("茶姐");
            idle();
            list(anchors.getView()).getChildAt(0).performClick();
            idle();
            // An anchor who is not live starts the member home instead, with key_fragment 257 and
            // their member id.
            Intent home = next(search);
            assertEquals(257, home.getIntExtra("key_fragment", 0));
            assertEquals("a3", home.getStringExtra("member_id"));
        } finally {
            EMClient.getInstance().logout(true);
        }
    }

    @Test
    public void anotherUsersPageShowsTheirReplaysAndOnePlaysItsAddress() {
        ContentActivity home = open(257, new Intent().putExtra("member_id", "a1"));
        assertEquals("小美", text(home, R.id.peson_con));
        assertEquals(2, adapter(home.findViewById(R.id.recycleView)).getCount());
        list(home.findViewById(R.id.recycleView)).getChildAt(0).performClick();
        Intent play = next(home);
        RecordBean record = (RecordBean) play.getSerializableExtra("RECORD_BEAN");
        // Replay addresses are built on the test server's URL.
        assertEquals(server.url() + "video/r2", record.getPlay_address());

        // Builds the player from exactly that intent. idle lets its loading and playback callbacks
        // run.
        PlayerRecordLiveActivity player = Robolectric.buildActivity(PlayerRecordLiveActivity.class, play).setup().get();
        idle();
        assertEquals("连衣裙怎么搭", text(player, R.id.tvTitle));
        assertEquals("2018-02-14", text(player, R.id.tv_date));
        // The address opened: its first frame hid the picture, and it played to its end.
        assertEquals(View.GONE, player.findViewById(R.id.cover).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.replay).getVisibility());
    }

    @Test
    public void aRecordWithoutAnAddressDoesNotPlay() {
        // A record with a title but no play address makes the player show a failure toast while
        // keeping the cover and replay views visible.
        RecordBean record = new RecordBean();
        record.setTitle("冬装清仓");
        PlayerRecordLiveActivity player = Robolectric.buildActivity(PlayerRecordLiveActivity.class,
                new Intent().putExtra("RECORD_BEAN", record)).setup().get();
        idle();
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, player.findViewById(R.id.cover).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.replay).getVisibility());
    }

    @Test
    public void aShopVideoOpensInThePlayerAndCountsTheView() {
        ContentActivity shop = open(6, shop("m1"));
        ShopVideoFragment videos = page(shop, ShopVideoFragment.class);
        RecyclerArrayAdapter<VideoBean.ListBean> list = adapter(videos.getView());
        assertEquals("96", list.getItem(0).getWatch_nums());
        list(videos.getView()).getChildAt(0).performClick();
        idle();
        RecordBean record = (RecordBean) next(shop).getSerializableExtra("RECORD_BEAN");
        assertEquals(server.url() + "video/v1", record.getPlay_address());
        // Opening the video raises the watch count in the same row, from 96 to 97.
        assertEquals("97", list.getItem(0).getWatch_nums());
    }

    @Test
    public void aShopLiveThatEndedSaysSo() {
        login("13900002008");
        ContentActivity shop = open(6, shop("m1"));
        View lives = page(shop, LiveOrVideoFragment.class).getView();
        assertNotNull(lives.findViewById(R.id.constraint));
        // The server ends l1 after the page has shown it, so the click reports the end and removes
        // the live item.
        server.endLive("l1");
        lives.findViewById(R.id.img).performClick();
        idle();
        assertEquals("对不起，该直播已结束", ShadowToast.getTextOfLatestToast());
        assertNull(lives.findViewById(R.id.constraint));
    }

    @Test
    public void aStaleLoginOnMyFollowsGoesToLogin() {
        UserBean user = login("13900002009");
        // A later login elsewhere gives the member a new token.
        login("13900002009");
        // Both the copy saved under userbean and the in-memory user are set back to the first
        // login's user. That user's token was replaced by the second login.
        SPUtils.saveObJ1(app(), "userbean", user);
        SpSingleInstance.getSpSingleInstance().setUserBean(user);

        ContentActivity follows = open(89);
        assertNull(SpSingleInstance.getSpSingleInstance().getUserBean());
        assertEquals(4, next(follows).getIntExtra("key_fragment", 0));
    }

    @Test
    public void theShopIsCalledOnceTheCallIsAllowed() {
        ContentActivity shop = open(51, new Intent().putExtra("shop_id", "m1"));
        click(shop, R.id.sjdh);
        // Here the yes is a plain performClick followed by idle. The requested permission's code
        // is then echoed back with a granted result so the call is placed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(shop).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        shop.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = next(shop);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
    }
}

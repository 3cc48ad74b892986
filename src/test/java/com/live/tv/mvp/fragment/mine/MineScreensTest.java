/*
 * Robolectric tests of the member's own screens: profile editing, avatar upload, messages, logging
 * out, the about-us link, feedback, points and followed shops. Each test logs in a different phone
 * number, then checks both what a screen shows and what the API or stored preferences hold
 * afterwards. Screens are opened by their numeric fragment key. When a screen starts another one,
 * the test reads the next started intent from the Robolectric shadow. When a result flows back,
 * the test feeds it in with receiveResult.
 */
package com.live.tv.mvp.fragment.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.live.tv.R;
import com.live.tv.ShopTest;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineScreensTest extends ShopTest {

    /**
     * Builds a fresh MineHomeFragment on screen 0 on each call, so calling it again after a login
     * change shows the new state. The idle lets the fragment's load requests reply before the
     * caller reads views.
     */
    private static ContentActivity mineTab() {
        ContentActivity activity = open(0);
        activity.replaceFragment(MineHomeFragment.newInstance());
        idle();
        return activity;
    }

    @Test
    public void aNicknameFromKey22IsSavedAndStays() {
        UserBean user = login("13900001001");
        ContentActivity profile = open(82);
        click(profile, R.id.tv_name_tittle);
        // The profile starts the nickname screen for a result, so the test takes that request
        // instead of a plain started intent.
        ShadowActivity.IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(22, request.intent.getIntExtra("key_fragment", 0));

        // Running screen 22 with the request's own intent and passing its result code and intent
        // to receiveResult replays the return trip to the profile.
        ContentActivity nick = open(22, request.intent);
        ((EditText) nick.findViewById(R.id.nickname_activity_name)).setText("小明");
        click(nick, R.id.tvRight);
        // Saving finishes the nickname screen, and the new name already shows on the profile
        // before btn_ok commits it.
        assertTrue(nick.isFinishing());
        shadowOf(profile).receiveResult(request.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("小明", text(profile, R.id.tv_name_content));

        // After btn_ok, both the in-memory user and a newly opened profile must show the new name.
        click(profile, R.id.btn_ok);
        assertTrue(profile.isFinishing());
        assertEquals("小明", SpSingleInstance.getSpSingleInstance().getUserBean().getUsername());
        assertEquals("小明", text(open(82), R.id.tv_name_content));
        // header_img went empty: the avatar is kept
        assertFalse(userInfo(user).getHeader_img().isEmpty());
    }

    @Test
    public void anAvatarFromThePickerIsShrunkUploadedAndSaved() throws Exception {
        // The picked image goes through the upload path. After btn_ok, the server's user record
        // must point at a URL under the server's files/ path.
        UserBean user = login("13900001008");
        ContentActivity profile = open(82);
        pickPicture(profile, profile.findViewById(R.id.upload_img), "me.png");
        click(profile, R.id.btn_ok);
        assertTrue(userInfo(user).getHeader_img().startsWith(server.url() + "files/"));
    }

    @Test
    public void theMessageListShowsTheServersMessages() {
        login("13900001002");
        ContentActivity news = open(50);
        // Tapping system_news starts screen 80. Opening it with that same intent must show the
        // title and the two messages the server returns.
        click(news, R.id.system_news);
        Intent next = shadowOf(news).getNextStartedActivity();
        assertEquals(80, next.getIntExtra("key_fragment", 0));
        ContentActivity messages = open(80, next);
        assertEquals("系统通知", text(messages, R.id.tvTitle));
        assertEquals(2, list(messages.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void logOutFromSettingsAndTheMineTabAsksForLogin() {
        login("13900001003");
        // While logged in, the mine tab hides btnLogin. Logging out must clear the singleton, the
        // saved userbean preference and the chat connection, and a rebuilt tab must show btnLogin
        // again.
        assertEquals(View.GONE, mineTab().findViewById(R.id.btnLogin).getVisibility());

        ContentActivity settings = open(87);
        click(settings, R.id.btn_logout);
        assertTrue(settings.isFinishing());
        assertNull(SpSingleInstance.getSpSingleInstance().getUserBean());
        assertNull(SPUtils.getObJ1(settings, "userbean", UserBean.class));
        assertFalse(EMClient.getInstance().isConnected());
        assertEquals(View.VISIBLE, mineTab().findViewById(R.id.btnLogin).getVisibility());
    }

    @Test
    public void aboutUsOpensItsWebPage() {
        login("13900001007");
        ContentActivity mine = mineTab();
        // The about-us entry starts screen 3 and carries the exact agreement page address in
        // key_url.
        click(mine, R.id.my_aboutus);
        Intent web = shadowOf(mine).getNextStartedActivity();
        assertEquals(3, web.getIntExtra("key_fragment", 0));
        assertEquals("http://shop.example//api/merchant/agreement/id/13", web.getStringExtra("key_url"));
    }

    @Test
    public void feedbackReachesTheServer() {
        login("13900001004");
        ContentActivity suggest = open(100);
        ((EditText) suggest.findViewById(R.id.et_suggest)).setText("希望多开直播");
        click(suggest, R.id.btn_submit);
        // server.feedback() exposes what was posted, so the text must reach the server before the
        // screen finishes.
        assertTrue(server.feedback().contains("希望多开直播"));
        assertTrue(suggest.isFinishing());
    }

    @Test
    public void myPointsAreThoseOfUserInfo() {
        UserBean user = login("13900001005");
        ContentActivity scores = open(81);
        // Screen 81 must show live_count from the user-center reply as the member's points.
        assertEquals(userInfo(user).getLive_count(), text(scores, R.id.tv_scores));
    }

    /**
     * Reads the member's user-center record straight from the API with uid and token, blocking on
     * the first emission, so assertions see the server's state and not a screen's.
     */
    private static UserCenterBean userInfo(UserBean user) {
        Map<String, String> map = uidToken(user);
        return api().getUserCenter(map).blockingFirst().getData();
    }

    @Test
    public void tokenFailedOnTheMineTabClearsTheUser() {
        // Logging the same number in twice leaves the first UserBean holding a token that the
        // second login replaced.
        UserBean user = login("13900001006");
        // A later login elsewhere gives the member a new token.
        login("13900001006");
        // Writing that older bean back to both the preferences and the singleton makes the mine
        // tab's request fail. The tab must then clear the saved user, show btnLogin and send
        // my_setting to screen 4.
        SPUtils.saveObJ1(app(), "userbean", user);
        SpSingleInstance.getSpSingleInstance().setUserBean(user);

        ContentActivity mine = mineTab();
        assertNull(SPUtils.getObJ1(mine, "userbean", UserBean.class));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btnLogin).getVisibility());
        click(mine, R.id.my_setting);
        assertEquals(4, shadowOf(mine).getNextStartedActivity().getIntExtra("key_fragment", 0));
    }

    @Test
    public void aFollowedShopShowsItsDescriptionAndItsMonthlySales() {
        UserBean user = login("13900001009");
        // Follows merchant m1 through the API, then reads month_sales from follow_list, so the
        // expected label uses whatever figure the server reports.
        Map<String, String> map = uidToken(user);
        map.put("user_id2", "m1");
        api().follow_merchants(map).blockingFirst();
        String sales = api().follow_list(map).blockingFirst().getData().getList().get(0).getMonth_sales();
        // The first row of screen 89 must show the shop's description in tv_level and the sales
        // with its prefix in tv_sale_num.
        View shop = list(open(89).findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("原创女装，每周上新", ((TextView) shop.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("月销量：" + sales, ((TextView) shop.findViewById(R.id.tv_sale_num)).getText().toString());
    }

    @Test
    public void aRefusalWithoutAMessageOnTheMineTabDoesNotCrashIt() throws Exception {
        login("13900001010");
        // A local HttpServer on a free port (port 0) answers every path with a bare {"code":0}
        // body, a refusal that carries no message. apiAt points the client at it.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        try {
            apiAt("http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
            // A crash in a reply's handler reaches RxJava's error handler.
            List<Throwable> crashes = new ArrayList<>();
            // The handler collects any exception thrown inside a reply handler, so an empty list
            // means the mine tab coped with the missing message.
            RxJavaPlugins.setErrorHandler(crashes::add);
            mineTab();
            assertTrue(crashes.isEmpty());
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            refusing.stop(0);
        }
    }

    @Test
    public void messageAddressAndCouponScreensKeepWhatTheyWereOpenedWithWhenRecreated() {
        UserBean user = login("13900001011");
        // recreate rebuilds the screen as after a configuration change. The item counts differ by
        // the type extra (2 for "2", 1 for "1"), which shows each screen kept its extra.
        ContentActivity messages = recreate(open(80, new Intent().putExtra("type", "2")));
        assertEquals(2, list(messages.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        ContentActivity notices = recreate(open(80, new Intent().putExtra("type", "1")));
        assertEquals(1, list(notices.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(list(recreate(open(86)).findViewById(R.id.coupon_list)).getAdapter().getItemCount() > 0);

        addAddress(user);
        // Opened with type 1, screen 85 acts as a chooser, so tapping the first address row must
        // finish it.
        ContentActivity choosing = recreate(open(85, new Intent().putExtra("type", 1)));
        list(choosing.findViewById(R.id.address_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(choosing.isFinishing());
    }
}

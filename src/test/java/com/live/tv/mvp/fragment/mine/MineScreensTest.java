package com.live.tv.mvp.fragment.mine;

import android.app.Activity;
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

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineScreensTest extends ShopTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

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
        ShadowActivity.IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(22, request.intent.getIntExtra("key_fragment", 0));

        ContentActivity nick = open(22, request.intent);
        ((EditText) nick.findViewById(R.id.nickname_activity_name)).setText("小明");
        click(nick, R.id.tvRight);
        assertTrue(nick.isFinishing());
        shadowOf(profile).receiveResult(request.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("小明", text(profile, R.id.tv_name_content));

        click(profile, R.id.btn_ok);
        assertTrue(profile.isFinishing());
        assertEquals("小明", SpSingleInstance.getSpSingleInstance().getUserBean().getUsername());
        assertEquals("小明", text(open(82), R.id.tv_name_content));
        // header_img went empty: the avatar is kept
        assertFalse(userInfo(user).getHeader_img().isEmpty());
    }

    @Test
    public void anAvatarFromThePickerIsShrunkUploadedAndSaved() throws Exception {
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
        assertTrue(server.feedback().contains("希望多开直播"));
        assertTrue(suggest.isFinishing());
    }

    @Test
    public void myPointsAreThoseOfUserInfo() {
        UserBean user = login("13900001005");
        ContentActivity scores = open(81);
        assertEquals(userInfo(user).getLive_count(), text(scores, R.id.tv_scores));
    }

    private static UserCenterBean userInfo(UserBean user) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", user.getMember_id());
        map.put("token", user.getApp_token());
        return app().getAppComponent().getAPIService().getUserCenter(map).blockingFirst().getData();
    }

    @Test
    public void tokenFailedOnTheMineTabClearsTheUser() {
        UserBean user = login("13900001006");
        // A later login elsewhere gives the member a new token.
        login("13900001006");
        SPUtils.saveObJ1(app(), "userbean", user);
        SpSingleInstance.getSpSingleInstance().setUserBean(user);

        ContentActivity mine = mineTab();
        assertNull(SPUtils.getObJ1(mine, "userbean", UserBean.class));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btnLogin).getVisibility());
        click(mine, R.id.my_setting);
        assertEquals(4, shadowOf(mine).getNextStartedActivity().getIntExtra("key_fragment", 0));
    }
}

package com.live.tv.mvp.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.live.tv.R;
import com.live.tv.ShopTest;
import com.live.tv.bean.UserBean;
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

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aNicknameFromKey22IsSavedAndStays() {
        login("13900001001");
        ContentActivity profile = open(82);
        profile.findViewById(R.id.tv_name_tittle).performClick();
        ShadowActivity.IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(22, request.intent.getIntExtra("key_fragment", 0));

        ContentActivity nick = open(22, request.intent);
        ((EditText) nick.findViewById(R.id.nickname_activity_name)).setText("小明");
        nick.findViewById(R.id.tvRight).performClick();
        assertTrue(nick.isFinishing());
        shadowOf(profile).receiveResult(request.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("小明", text(profile, R.id.tv_name_content));

        profile.findViewById(R.id.btn_ok).performClick();
        idle();
        assertTrue(profile.isFinishing());
        assertEquals("小明", SpSingleInstance.getSpSingleInstance().getUserBean().getUsername());
        assertEquals("小明", text(open(82), R.id.tv_name_content));
    }

    @Test
    public void theMessageListShowsTheServersMessages() {
        login("13900001002");
        ContentActivity messages = open(80, new Intent().putExtra("type", "2"));
        assertEquals("系统通知", text(messages, R.id.tvTitle));
        assertEquals(2, list(messages.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void logOutFromSettingsAndTheMineTabAsksForLogin() {
        login("13900001003");
        assertEquals(View.GONE, mineTab().findViewById(R.id.btnLogin).getVisibility());

        ContentActivity settings = open(87);
        settings.findViewById(R.id.btn_logout).performClick();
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
        mine.findViewById(R.id.my_aboutus).performClick();
        Intent web = shadowOf(mine).getNextStartedActivity();
        assertEquals(3, web.getIntExtra("key_fragment", 0));
        assertEquals("http://shop.example//api/merchant/agreement/id/13", web.getStringExtra("key_url"));
    }

    @Test
    public void feedbackReachesTheServer() {
        login("13900001004");
        ContentActivity suggest = open(100);
        ((EditText) suggest.findViewById(R.id.et_suggest)).setText("希望多开直播");
        suggest.findViewById(R.id.btn_submit).performClick();
        idle();
        assertTrue(server.feedback().contains("希望多开直播"));
        assertTrue(suggest.isFinishing());
    }

    @Test
    public void myPointsAreThoseOfUserInfo() {
        UserBean user = login("13900001005");
        ContentActivity scores = open(81);
        String points = app().getAppComponent().getAPIService().getUserCenter(uidToken(user)).blockingFirst().getData().getLive_count();
        assertEquals(points, text(scores, R.id.tv_scores));
    }

    private static Map<String, String> uidToken(UserBean user) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", user.getMember_id());
        map.put("token", user.getApp_token());
        return map;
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
        mine.findViewById(R.id.my_setting).performClick();
        assertEquals(4, shadowOf(mine).getNextStartedActivity().getIntExtra("key_fragment", 0));
    }
}

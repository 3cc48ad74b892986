package com.live.tv.mvp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.tv.R;
import com.live.tv.ShopTest;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.fragment.mine.MineHomeFragment;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginFragmentTest extends ShopTest {

    private ContentActivity login(String phone, String code) {
        ContentActivity activity = open(4);
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.yzm)).setText(code);
        activity.findViewById(R.id.btnLogin).performClick();
        idle();
        return activity;
    }

    @Test
    public void logsInBySmsCodeAndTheMineTabShowsTheName() {
        ContentActivity activity = open(4);
        ((EditText) activity.findViewById(R.id.phone)).setText("13800000001");
        activity.findViewById(R.id.yzm_tv).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.yzm)).setText(server.smsCode("13800000001"));
        activity.findViewById(R.id.btnLogin).performClick();
        idle();

        UserBean user = SpSingleInstance.getSpSingleInstance().getUserBean();
        assertNotNull(user);
        assertNotNull(SPUtils.getObJ1(activity, "userbean", UserBean.class));
        assertTrue(activity.isFinishing());

        ContentActivity mine = open(0);
        mine.replaceFragment(MineHomeFragment.newInstance());
        idle();
        assertEquals(user.getUsername(), ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.btnLogin).getVisibility());
    }

    @Test
    public void aMalformedPhoneAsksForThePhone() {
        login("12345", "123456");
        assertEquals(app().getString(R.string.login_activity_et_input_phone), ShadowToast.getTextOfLatestToast());
        assertNull(SpSingleInstance.getSpSingleInstance().getUserBean());
    }

    @Test
    public void aMissingCodeAsksForTheCode() {
        login("13800000002", "");
        assertEquals(app().getString(R.string.login_phone_yzm), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        ContentActivity activity = login("13800000003", "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(SpSingleInstance.getSpSingleInstance().getUserBean());
        assertTrue(!activity.isFinishing());
    }
}

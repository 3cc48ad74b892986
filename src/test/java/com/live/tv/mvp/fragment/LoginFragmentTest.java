/*
 * Covers the login screen opened as ContentActivity key 4. It tests login by SMS code, binding a
 * phone to a new WeChat account, the checks on phone and code, the server's answer to a wrong
 * code, and restoring the binding form after recreation. Success is judged by the UserBean held in
 * SpSingleInstance and saved under userbean, and by the screen finishing. Failures are judged by
 * the latest toast and an empty user.
 */
package com.live.tv.mvp.fragment;

import android.content.Intent;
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

    /**
     * Fills both fields and presses login without asking for a code first, so it only reaches
     * checks that need no code sent: the phone and code checks and a wrong code.
     */
    private ContentActivity login(String phone, String code) {
        ContentActivity activity = open(4);
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.yzm)).setText(code);
        click(activity, R.id.btnLogin);
        return activity;
    }

    @Test
    public void logsInBySmsCodeAndTheMineTabShowsTheName() {
        ContentActivity activity = open(4);
        ((EditText) activity.findViewById(R.id.phone)).setText("13800000001");
        // Asking for a code first makes the server issue one, which smsCode() then reads back for
        // the field below.
        click(activity, R.id.yzm_tv);
        ((EditText) activity.findViewById(R.id.yzm)).setText(server.smsCode("13800000001"));
        click(activity, R.id.btnLogin);

        UserBean user = SpSingleInstance.getSpSingleInstance().getUserBean();
        assertNotNull(user);
        assertNotNull(SPUtils.getObJ1(activity, "userbean", UserBean.class));
        assertTrue(activity.isFinishing());

        // A blank content screen hosts the mine fragment, which must show the logged-in name and
        // hide its login button.
        ContentActivity mine = open(0);
        mine.replaceFragment(MineHomeFragment.newInstance());
        idle();
        assertEquals(user.getUsername(), ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.btnLogin).getVisibility());
    }

    @Test
    public void aNewWeChatAccountBindsAPhoneAndLogsIn() {
        ContentActivity activity = open(4);
        // With a WeChat account not yet bound, the same screen switches to its phone binding mode,
        // told apart by its title.
        click(activity, R.id.wx);
        assertEquals("绑定手机", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        ((EditText) activity.findViewById(R.id.phone)).setText("13800000004");
        click(activity, R.id.yzm_tv);
        ((EditText) activity.findViewById(R.id.yzm)).setText(server.smsCode("13800000004"));
        click(activity, R.id.btnLogin);
        assertNotNull(SpSingleInstance.getSpSingleInstance().getUserBean());
        assertTrue(activity.isFinishing());

        // the account is bound now: WeChat alone logs in
        SpSingleInstance.getSpSingleInstance().setUserBean(null);
        click(open(4), R.id.wx);
        assertNotNull(SpSingleInstance.getSpSingleInstance().getUserBean());
    }

    @Test
    public void aMalformedPhoneAsksForThePhone() {
        // A five-digit phone fails the phone check, so no user is stored.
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
        // The code is well formed but not the one the server issued, so the toast carries the
        // server's own message.
        ContentActivity activity = login("13800000003", "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(SpSingleInstance.getSpSingleInstance().getUserBean());
        // The screen does not finish on a refused code.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aRotatedBindingFormKeepsItsModeAndThePhoneTyped() {
        // type 1 opens the binding mode directly; after recreate() both the mode and the typed
        // phone must still be there.
        ContentActivity activity = open(4, new Intent().putExtra("type", "1"));
        ((EditText) activity.findViewById(R.id.phone)).setText("13800000005");
        activity = recreate(activity);
        assertEquals("绑定手机", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("13800000005", ((EditText) activity.findViewById(R.id.phone)).getText().toString());
    }
}

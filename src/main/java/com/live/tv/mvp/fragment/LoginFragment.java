/*
 * Runs the sign-in screen, which has a login form and a phone-binding form, and the int field stye
 * records which form is showing (0 or 1). In the login form the user signs in with a phone number
 * and an SMS code, or through WeChat or QQ authorization. A third-party account the server reports
 * as unbound switches the screen to the binding form, where the phone and code are sent together
 * with the saved third-party fields. A non-empty tag argument opens only the binding form, which
 * then changes the phone of the stored user. Requests go through the presenter, and the view
 * callbacks hide the parentview progress overlay, show results, or finish.
 */
package com.live.tv.mvp.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.Guideline;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.king.base.util.StringUtils;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.FirstEvent;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.LoginFragmentPresenter;
import com.live.tv.mvp.view.ILoginFragmentView;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.util.TCUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录Fragment
 */

public class LoginFragment extends BaseFragment<ILoginFragmentView, LoginFragmentPresenter> implements ILoginFragmentView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvSignup)
    TextView tvSignup;
    @BindView(R.id.guideline)
    Guideline guideline;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.yzm)
    EditText yzm;
    @BindView(R.id.yzm_tv)
    TextView yzmTv;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.btnLogin)
    TextView btnLogin;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.wx)
    ImageView wx;
    @BindView(R.id.qq)
    ImageView qq;
    @BindView(R.id.imageView)
    ImageView imageView;
    /**
     * Read from the arguments in onCreate and fixed for the fragment's life; empty or null means
     * login mode, anything else means phone-binding mode.
     */
    private String tag;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;

    Unbinder unbinder;
    /**
     * Request parameters shared by the SMS-code request and the phone login, so keys stay between
     * calls until overwritten or removed; "state" is removed in showLogin, and "type" is only
     * added when tag is set.
     */
    private HashMap<String, String> map = new HashMap<String, String>();
    /**
     * Parameters for the third-party binding request, filled only when the binding form's button
     * is pressed; onComplete uses its own local map of the same name.
     */
    private HashMap<String, String> map1 = new HashMap<String, String>();
    /**
     * 倒计时防数次发送验证码
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long uintilFinished) {
            // Shows whole seconds left, e.g. 45000 ms remaining gives "45秒"; the code button stays
            // disabled for the whole 60 seconds.
            yzmTv.setText(uintilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Re-enables the code button; showLogin and showbangding also call this directly to
            // reset the label at once.
            yzmTv.setEnabled(true);
            yzmTv.setText("获取验证码");
        }
    };

    public static LoginFragment newInstance() {

        // Empty arguments leave tag null, so the screen opens in login mode.
        Bundle args = new Bundle();

        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any non-empty tag opens the fragment in phone-binding mode for the user already stored in
     * SpSingleInstance. Back then closes the fragment, and the button calls edit_phone.
     */
    public static LoginFragment newInstance(String tag) {

        Bundle args = new Bundle();

        LoginFragment fragment = new LoginFragment();
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initUI() {
        // Picks the starting form from tag, which onCreate has read from the arguments.
        if (TextUtils.isEmpty(tag)) {
            showLogin();
        } else {
            showbangding();
        }

        parentview.setBackgroundColor(ActivityCompat.getColor(context, R.color.translate));
    }

    /**
     * 0 while the login form shows, 1 while the binding form shows; it decides the SMS parameters
     * and which request the button sends.
     */
    private int stye = 0;

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);//订阅消息,必须先订阅才能收到发布的消息
        super.onCreate(savedInstanceState);
        // Both factories set arguments, so getArguments() is non-null when the fragment is created
        // through them.
        tag = getArguments().getString("tag");
    }

    @Override
    public void onDestroy() {
        // Cancelled with the fragment, so the countdown does not run on after it.
        timer.cancel();
        super.onDestroy();
        EventBus.getDefault().unregister(this);//不要忘记解除订阅
    }

    @Override
    public LoginFragmentPresenter createPresenter() {
        return new LoginFragmentPresenter(getApp());
    }

    /**
     * Third-party identity saved by authListener.onComplete and reused when the binding form is
     * submitted; they keep the last authorization's values.
     */
    private String state = "";
    private String username = "";
    private String header_img = "";
    private String openid = "";
    private String unionid = "";

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The overlay label reads "processing" while the third-party authorization runs.
            name.setText("正在处理");
            parentview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A fresh map per authorization, so no keys from an earlier platform remain.
            Map<String, String> map1 = new HashMap<String, String>();
            // Each platform gets its own state code: WeChat 1 with openid and unionid, QQ 2 and
            // Weibo 3 with uid as openid and an empty unionid.
            if (SHARE_MEDIA.WEIXIN == platform) {//微信登陆
                map1.put("state", "1");
                openid = data.get("openid");
                unionid = data.get("unionid");
                state = "1";
            } else if (SHARE_MEDIA.QQ == platform) {//QQ登陆
                map1.put("state", "2");
                openid = data.get("uid");
                unionid = "";
                state = "2";
            } else if (SHARE_MEDIA.SINA == platform) {//weibo登陆
                map1.put("state", "3");
                openid = data.get("uid");
                unionid = "";
                state = "3";
            }
            username = data.get("name");
            header_img = data.get("iconurl");
            map1.put("openid", openid);
            map1.put("wx_unionid", unionid);
            // Asks the server whether this third-party account already has a member; the answer
            // arrives in onIsExistMember.
            getPresenter().isExistMember(map1);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Hides the overlay so the user can try again or use phone login.
            parentview.setVisibility(View.GONE);
            ToastUtils.showToast(context.getApplicationContext(), "授权失败 " + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            parentview.setVisibility(View.GONE);
            ToastUtils.showToast(context.getApplicationContext(), "取消授权" + platform);
        }
    };

    @Override
    public void ongetlogin(final UserBean data) {
        // Logs out of the chat client before logging in with the account's chat credentials from
        // the server.
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(data.getHx_username().trim(), data.getHx_password(), new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Saving the user, posting FirstEvent("1") and closing happen whether or not the
                // chat login succeeds.
                saveUser(data);//保存到本地
                EventBus.getDefault().post(new FirstEvent("1"));
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // Same steps as onSuccess, so a chat login failure does not block the app login.
                saveUser(data);//保存到本地
                EventBus.getDefault().post(new FirstEvent("1"));
                finish();
            }
        });
    }

    @Override
    public void onSendSMS(String data) {
        parentview.setVisibility(View.GONE);
        ToastUtils.showToast(context.getApplicationContext(), "发送成功");
        // Disables the code button until the timer's onFinish re-enables it 60 seconds later.
        yzmTv.setEnabled(false);
        timer.start();
    }

    @Override
    public void onIsExistMember(UserBean data) {
        // Status "0" means the third-party account has no bound phone, so the binding form is
        // shown and the overlay is hidden.
        if ("0".equals(data.getStatus())) {//未绑定
            showbangding();
            parentview.setVisibility(View.GONE);
        } else {//绑定直接登陆
            // Bound accounts are logged in straight away with the returned user.
            ongetlogin(data);
        }
    }

    @Override
    public void editPhone(String data) {
        // Shows the server's message for the phone change and closes the screen.
        ToastUtils.showToast(context.getApplicationContext(), data);
        finish();
    }

    @Override
    public void showProgress() {
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Hides the overlay and shows the error message for any failed request.
        parentview.setVisibility(View.GONE);
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class has created the root view; unbinder releases them
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ivLeft, R.id.wx, R.id.qq, R.id.yzm_tv, R.id.btnLogin, R.id.tvSignup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft://返回
                // In login mode, back returns from the binding form to the login form; in
                // phone-binding mode it closes the screen.
                if (TextUtils.isEmpty(tag)) {
                    showLogin();
                } else {
                    finish();
                }
                break;
            case R.id.wx://微信
                UMShareAPI.get(context).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.qq://QQ
                UMShareAPI.get(context).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.yzm_tv://验证码
                // Concatenating with "" turns the Editable into its text.
                String sjh = "" + phone.getText();
                if (!TCUtils.isPhoneNumValid(phone.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(), R.string.login_activity_et_input_phone);
                    break;
                }
                map.put("mobile", sjh);
                // The binding form sends state 1 with the code request; showLogin removes it
                // again.
                if (stye == 1) {
                    map.put("state", "1");
                }
                // Phone-binding mode adds type 1 to every code request.
                if (!TextUtils.isEmpty(tag)) {
                    map.put("type", "1");
                }
                getPresenter().sendSMS(map);
                break;
            case R.id.btnLogin://登陆
                if (!TCUtils.isPhoneNumValid(phone.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(), R.string.login_activity_et_input_phone);
                    break;
                }
                if (StringUtils.isBlank(yzm.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(), R.string.login_phone_yzm);
                    break;
                }
                // Three cases: login form logs in by phone and code; binding form without tag
                // binds the third-party account; binding form with tag changes the stored user's
                // phone.
                if (stye == 1) {
                    if (TextUtils.isEmpty(tag)) {
                        // Sends the identity from the last authorization together with the phone
                        // and code.
                        map1.put("state", state);
                        map1.put("mobile", phone.getText().toString());
                        map1.put("yzm", yzm.getText().toString());
                        map1.put("openid", openid);
                        map1.put("username", username);
                        map1.put("header_img", header_img);
                        getPresenter().thirdLogin(map1);
                    } else {
                        // The stored user supplies uid and token; without one, binding is
                        // impossible, so the screen shows a failure and closes.
                        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                        if (userBean != null) {
                            // Local map for the phone change, separate from the shared map field.
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("uid", userBean.getMember_id());
                            map.put("token", userBean.getApp_token());
                            map.put("mobile", phone.getText().toString());
                            map.put("yzm", yzm.getText().toString());
                            getPresenter().edit_phone(map);
                        } else {
                            ToastUtils.showToast(context.getApplicationContext(), "绑定失败");
                            finish();
                        }
                    }
                } else {
                    // In login mode map never has state or type here, since showLogin removes
                    // state and type is only set with a tag.
                    map.put("mobile", phone.getText().toString());
                    map.put("yzm", yzm.getText().toString());
                    getPresenter().getLogin(map);
                }

                break;
            case R.id.tvSignup://用户协议
                // Opens the user agreement page in the in-app web view.
                startWeb("用户协议", "", "http://shop.example//api/Merchant/agreement/id/15", "0");
                break;
            default:
                break;
        }
    }

    /**
     * 显示登陆
     */
    private void showLogin() {
        stye = 0;
        // the binding form's state=1 must not go with the login form's code and login requests
        map.remove("state");
        topToolbar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        qq.setVisibility(View.VISIBLE);
        wx.setVisibility(View.VISIBLE);
        btnLogin.setText("登录");
        // Stops the countdown and resets the code button at once, so a countdown from the other
        // form does not carry over.
        timer.cancel();
        timer.onFinish();
        name.setText("正在登陆");
    }

    /**
     * 显示绑定手机
     */
    private void showbangding() {
        stye = 1;
        tvTitle.setText("绑定手机");
        topToolbar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.INVISIBLE);
        qq.setVisibility(View.GONE);
        wx.setVisibility(View.GONE);
        btnLogin.setText("绑定手机");
        timer.cancel();
        timer.onFinish();
        name.setText("正在处理");
    }

    /**
     * 是否安装微博
     */
    public boolean isWeiboInstalled() {
        // Scans all installed packages for the Weibo package name, compared in lower case, and
        // stops at the first match; false if there is no package manager.
        boolean result = false;
        PackageManager pm = context.getApplicationContext().getPackageManager();
        if (pm != null) {
            List<PackageInfo> infoList = pm.getInstalledPackages(0);
            for (PackageInfo info : infoList) {
                String pn = info.packageName.toLowerCase(Locale.ENGLISH);
                if ("com.sina.weibo".equals(pn)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
}

/*
 * Settings screen with a back arrow, a feedback entry, an about page and logout, all handled by
 * one click method that tells the views apart by id. Feedback opens the content page with key 100,
 * about opens a web page, and logout clears the saved user, the in-memory user and the chat login
 * before closing.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.live.tv.R;
import com.live.tv.mvp.base.SimpleFragment;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

/**
 * 设置
 * Feedback, about us and log out.
 */
public class SettingFragment extends SimpleFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public static SettingFragment newIntance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initUI() {
        tvTitle.setText("设置");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ivLeft, R.id.tv_suggest, R.id.tv_about, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_suggest://意见反馈
                // Key 100 makes the content activity show the feedback page.
                startActivity(contentIntent(100));
                break;
            case R.id.tv_about://关于我们
                startWeb("关于我们", "http://shop.example//api/merchant/agreement/id/13", "0");
                break;
            case R.id.btn_logout://退出登录
                // The stored and the in-memory user go, and the chat session with them; the mine
                // tab then asks for login again.
                SPUtils.saveObJ1(context, "userbean", null);
                SpSingleInstance.getSpSingleInstance().setUserBean(null);
                // Passing true asks the chat client to unbind the device's push token as it logs
                // out.
                EMClient.getInstance().logout(true);
                // Only this screen closes here; whatever screen is under it takes over.
                finish();
                break;
        }
    }
}

/*
 * Feedback screen: the submit button reads the text box, adds the uid and token of the stored user
 * when there is one, and sends it all through SuggestPresenter. On success onFeedBack shows the
 * server's message and closes the screen. On failure onError shows the error and keeps the screen
 * open, so the same text can be sent again.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.SuggestPresenter;
import com.live.tv.mvp.view.mine.ISuggestView;
import com.live.tv.util.SpSingleInstance;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 * The text is sent as it is; the server answers with the text shown before the screen closes.
 */
public class SuggestFragment extends BaseFragment<ISuggestView, SuggestPresenter> implements ISuggestView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_suggest)
    EditText etSuggest;

    public static SuggestFragment newIntance() {
        Bundle args = new Bundle();
        SuggestFragment fragment = new SuggestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_suggest;
    }

    @Override
    public void initUI() {
        tvTitle.setText("意见反馈");
    }

    @Override
    public void initData() {

    }

    @Override
    public SuggestPresenter createPresenter() {
        return new SuggestPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    /**
     * The screen stays open on failure, with the typed text still in the box.
     */
    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    /**
     * Only a successful answer closes the screen, so each visit sends at most one successful
     * submission.
     */
    @Override
    public void onFeedBack(String msg) {
        ToastUtils.showToast(context.getApplicationContext(), msg);
        finish();
    }

    @OnClick({R.id.ivLeft, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_submit://提交
                UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                // A new map on each tap, so nothing from an earlier attempt is carried over.
                Map<String, String> map = new HashMap<>();
                // Without a stored user only the content is sent.
                if (userBean != null) {
                    map.put("uid", userBean.getMember_id());
                    map.put("token", userBean.getApp_token());
                }
                // An empty box is sent as an empty content string.
                map.put("content", etSuggest.getText().toString());
                getPresenter().feedBack(map);
                break;
        }
    }
}

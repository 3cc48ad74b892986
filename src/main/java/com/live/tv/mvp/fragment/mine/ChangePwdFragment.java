package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.tv.R;
import com.live.tv.mvp.base.SimpleFragment;

/**
 * 修改密码
 * Only the title bar: login is by SMS code and the server has no password to change.
 */
public class ChangePwdFragment extends SimpleFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public static ChangePwdFragment newIntance() {
        Bundle args = new Bundle();
        ChangePwdFragment fragment = new ChangePwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.title_bar;
    }

    @Override
    public void initUI() {
        tvTitle.setText("修改密码");
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }
}

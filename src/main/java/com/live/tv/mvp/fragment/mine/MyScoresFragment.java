/*
 * Shows the user's points: initData sends the stored uid and token to the user request, and
 * onGetUser puts live_count into the points view. The back arrow closes the screen, and two rows
 * open help pages about using and earning points.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.MineHomePresenter;
import com.live.tv.mvp.view.mine.IMineHomeView;
import com.live.tv.util.SpSingleInstance;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的积分
 * The points are live_count of user_info, as on the mine tab; two rows open the help pages
 * about points.
 */
public class MyScoresFragment extends BaseFragment<IMineHomeView, MineHomePresenter> implements IMineHomeView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_scores)
    TextView tvScores;

    public static MyScoresFragment newIntance() {
        Bundle args = new Bundle();
        MyScoresFragment fragment = new MyScoresFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_my_scores;
    }

    @Override
    public void initUI() {
        tvTitle.setText("我的积分");
    }

    @Override
    public void initData() {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        Map<String, String> map = new HashMap<>();
        // uid and token are added only when a user is stored; otherwise the map stays empty and is
        // still sent.
        if (userBean != null) {
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());
        }
        // The answer arrives in onGetUser, or in onError, which only shows a toast.
        getPresenter().getUser(map);
    }

    @Override
    public MineHomePresenter createPresenter() {
        return new MineHomePresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    @Override
    public void onGetUser(UserCenterBean userCenterBean) {
        // live_count from the user centre answer is shown as the points.
        tvScores.setText(userCenterBean.getLive_count());
    }

    @OnClick({R.id.ivLeft, R.id.tv_score_use, R.id.tv_score_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_score_use:
                // Both help rows open a web page with a title and the agreement URL; only the
                // URL's id differs between the two rows.
                startWeb("积分的作用", "http://agreements.example//api/Merchant/agreement/id/6", "0");
                break;
            case R.id.tv_score_get:
                startWeb("如何获得积分", "http://agreements.example//api/Merchant/agreement/id/7", "0");
                break;
        }
    }
}

/*
 * Lets the user choose between order notices and system notices, each opening the same message
 * screen with a different type.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.tv.R;
import com.live.tv.mvp.base.SimpleFragment;

/**
 * 消息中心
 * Two rows open the message list (key 80): order notices with type "1", system notices with "2".
 */
public class NewsFragment extends SimpleFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public static NewsFragment newInstance() {
        Bundle args = new Bundle();
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initUI() {
        tvTitle.setText("消息");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ivLeft, R.id.order_news, R.id.system_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.order_news://订单通知
                startMessage("1");
                break;
            case R.id.system_news://系统通知
                startMessage("2");
                break;
        }
    }

    private void startMessage(String type) {
        // The type extra is the only thing that tells the message screen which kind of notice to
        // list.
        startActivity(contentIntent(80).putExtra("type", type));
    }
}

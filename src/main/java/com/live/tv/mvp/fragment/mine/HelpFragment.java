/*
 * Shows a help screen with a fixed title and six topic entries. Tapping an entry opens a web page
 * for that topic through startWeb, passing a title and an address, and tapping the back icon
 * closes the screen.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.tv.R;
import com.live.tv.mvp.base.SimpleFragment;

public class HelpFragment extends SimpleFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;



    /**
     * Puts an empty arguments bundle on the fragment, because nothing is read from its arguments.
     */
    public static HelpFragment newIntance() {
        Bundle args = new Bundle();
        HelpFragment fragment = new HelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_help;
    }

    @Override
    public void initUI() {
        tvTitle.setText("帮助");
    }

    @Override
    public void initData() {

    }

    /**
     * One handler serves all seven ids and uses the view id to pick an action. Each topic passes
     * its own title and address, and all six pass the same third argument "0". To add a topic, add
     * its id both to this list and to the switch.
     */
    @OnClick({R.id.ivLeft, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_one:
                startWeb("积分的作用","http://agreements.example//api/Merchant/agreement/id/6","0");
                break;
            case R.id.tv_two:
                startWeb("如何获得积分","http://agreements.example//api/Merchant/agreement/id/7","0");

                break;
            case R.id.tv_three:
                startWeb("不知道怎么购买商品","http://agreements.example//api/Merchant/agreement/id/8","0");
                break;
            case R.id.tv_four:
                startWeb("不知道怎么充值","http://agreements.example//api/Merchant/agreement/id/11","0");
                break;
            case R.id.tv_five:
                startWeb("去哪里看直播","http://agreements.example//api/Merchant/agreement/id/9","0");
                break;
            case R.id.tv_six:
                startWeb("主播当前讲的商品在哪买","http://agreements.example//api/Merchant/agreement/id/10","0");
                break;
        }
    }
}

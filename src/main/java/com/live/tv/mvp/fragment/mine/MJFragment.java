/*
 * Shows an agreement web page inside this screen, along with a bottom button whose action depends
 * on the Apply_state argument. initUI creates a WebFragment once and places it in the Content
 * container as a child fragment. onCreateView binds the views with ButterKnife and keeps the
 * Unbinder, which onDestroyView releases. Tapping the bottom view calls rz() when Apply_state is
 * "0" and startMyDataThreeFragment() otherwise.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.live.tv.R;
import com.live.tv.mvp.base.SimpleFragment;
import com.live.tv.mvp.fragment.WebFragment;

public class MJFragment extends SimpleFragment {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.bottom_v)
    TextView bottomV;
    /**
     * Read from the arguments in onCreate and only ever compared with "0".
     */
    private String Apply_state;
    @BindView(R.id.Content)
    FrameLayout Content;
    /**
     * Kept across view rebuilds, so each call to initUI places the same WebFragment instance
     * instead of creating a new one.
     */
    WebFragment webFragment;

    /**
     * Stores Apply_state under the same key that onCreate reads. getArguments() is non-null only
     * for instances built here.
     */
    public static MJFragment newInstance(String Apply_state) {
        Bundle args = new Bundle();
        MJFragment fragment = new MJFragment();
        args.putString("Apply_state", Apply_state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Apply_state = getArguments().getString("Apply_state");
    }

    /**
     * Set in onCreateView and released in onDestroyView. That release assumes onCreateView ran and
     * bound a view.
     */
    Unbinder unbinder;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_mj;
    }

    @Override
    public void initUI() {
        tvTitle.setText("成为卖家");
        if(webFragment==null){
            webFragment = WebFragment.newInstance("http://market.example//api/merchant/agreement/id/12", "成为卖家", "1");
        }
        // The page is hosted as a child fragment in the Content container, so its lifecycle
        // follows this fragment's.
        replaceChildFragment(R.id.Content,webFragment);
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view. Binding here fills the @BindView fields and the
        // @OnClick handler against that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the base class has handled view destruction, which releases the views
        // bound in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.ivLeft, R.id.bottom_v})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.bottom_v:
                // The literal is compared first, so a null Apply_state takes the else branch
                // instead of throwing.
                if ("0".equals(Apply_state)) {
                    rz();
                } else {
                    startMyDataThreeFragment();
                }
                break;
        }
    }
}

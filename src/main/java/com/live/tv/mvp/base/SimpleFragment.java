package com.live.tv.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.live.tv.mvp.activity.ContentActivity;

/**
 * A screen without a presenter. onCreateView inflates getRootViewId() and binds the views, and
 * returns that root, so subclasses may call super and bind again. initUI() then initData() run
 * once the view exists, with context already set.
 */
public abstract class SimpleFragment extends Fragment {

    /**
     * The host activity, set on attach.
     */
    protected Context context;

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getRootViewId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        initData();
    }

    /**
     * The host activity's intent, which carries the extras ContentActivity was started with.
     */
    public Intent getIntent() {
        return getActivity().getIntent();
    }

    public void finish() {
        getActivity().finish();
    }

    public void replaceChildFragment(@IdRes int id, Fragment fragment) {
        getChildFragmentManager().beginTransaction().replace(id, fragment).commit();
    }

    /**
     * An intent for ContentActivity showing the screen of the given key_fragment case.
     */
    protected Intent contentIntent(int key) {
        return new Intent(context, ContentActivity.class).putExtra("key_fragment", key);
    }

    /**
     * Hands value back under key to the screen that started the host activity for a result.
     */
    protected void setResultOk(String key, String value) {
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra(key, value));
    }

    public void startWeb(String title, String url, String type) {
        startActivity(contentIntent(3).putExtra("key_title", title).putExtra("key_url", url).putExtra("key_slug", type));
    }

    /**
     * Seller application, step 1.
     */
    public void rz() {
        startActivity(contentIntent(33));
    }

    public void startMyDataThreeFragment() {
        startActivity(contentIntent(35));
    }

    public void BlackSex(String sex) {
        setResultOk("sex", sex);
    }

    public void BlackNick(String name) {
        setResultOk("USERNAME", name);
    }

    public void BlackSig(String signature) {
        setResultOk("autograph", signature);
    }
}

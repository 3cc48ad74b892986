package com.live.tv.mvp.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.live.tv.App;

/**
 * An activity with a presenter. onCreate sets getRootViewId() as the content, binds the views,
 * creates and attaches the presenter, then runs initUI() and initData(); subclasses set their
 * window flags before calling super.onCreate.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity {

    private P mPresenter;

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();

    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootViewId());
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    public P getPresenter() {
        return mPresenter;
    }

    public App getApp() {
        return (App) getApplication();
    }

    protected void showErrorAndQuit(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }
}

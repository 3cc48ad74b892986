/*
 * Presenter for IRegisteredFragmentView that only passes the App up to BasePresenter and makes no
 * requests of its own.
 */
package com.live.tv.mvp.presenter;

import com.live.tv.App;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.IRegisteredFragmentView;

public class RegisteredFragmentpresenter  extends BasePresenter<IRegisteredFragmentView> {
    public RegisteredFragmentpresenter(App app) {
        super(app);
    }

}

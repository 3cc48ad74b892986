/*
 * Dagger factory for GoodsCommentsListPresenter. get() takes the App from the provider, builds the
 * presenter through its constructor, and then runs the members injector over the new instance.
 * create is the static entry point that wraps both dependencies into a factory.
 */
package com.live.tv.mvp.presenter.goods;

import com.live.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GoodsCommentsListPresenter_Factory implements Factory<GoodsCommentsListPresenter> {
    private final MembersInjector<GoodsCommentsListPresenter> goodsCommentsListPresenterMembersInjector;
    private final Provider<App> appProvider;

    public GoodsCommentsListPresenter_Factory(MembersInjector<GoodsCommentsListPresenter> goodsCommentsListPresenterMembersInjector, Provider<App> appProvider) {
        // These null checks run only when JVM assertions are enabled; otherwise the references are
        // stored unchecked.
        assert goodsCommentsListPresenterMembersInjector != null;
        this.goodsCommentsListPresenterMembersInjector = goodsCommentsListPresenterMembersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public GoodsCommentsListPresenter get() {
        // Every get() call builds a new presenter, since this factory caches nothing. Field
        // injection runs after the constructor has finished.
        return MembersInjectors.injectMembers(
                        goodsCommentsListPresenterMembersInjector,
                        new GoodsCommentsListPresenter(appProvider.get()));
    }

    public static Factory<GoodsCommentsListPresenter> create(
            MembersInjector<GoodsCommentsListPresenter> goodsCommentsListPresenterMembersInjector,
            Provider<App> appProvider) {
        return new GoodsCommentsListPresenter_Factory(
                goodsCommentsListPresenterMembersInjector, appProvider);
    }
}

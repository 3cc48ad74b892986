package com.live.tv.mvp.base;

/**
 * The base of the pages of a ViewPager; they work as any BaseFragment.
 */
public abstract class ViewPageBaseFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseFragment<V, P> {
}

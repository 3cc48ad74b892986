/*
 * Callback through which the feedback screen receives the server's reply.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.mvp.base.BaseView;

/**
 * Feedback screen callbacks.
 */
public interface ISuggestView extends BaseView {

    void onFeedBack(String msg);
}

/*
 * Declares nothing beyond BaseView, so an implementer owes only BaseView's methods.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.mvp.base.BaseView;

public interface IMyScoresView extends BaseView {

}

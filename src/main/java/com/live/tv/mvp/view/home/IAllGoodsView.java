/*
 * Declares nothing beyond BaseView, so it only narrows the type an implementer advertises.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.mvp.base.BaseView;

public interface IAllGoodsView extends BaseView {

}

/*
 * Two methods take a CommentBean with identical signatures; only the method called separates
 * onGetData from onGetMoreData.
 */
package com.live.tv.mvp.view.goods;

import com.live.tv.bean.CommentBean;
import com.live.tv.mvp.base.BaseView;

public interface IGoodsCommentsListView extends BaseView {

    void onGetData(CommentBean commentBean);

    void onGetMoreData(CommentBean comment);

}

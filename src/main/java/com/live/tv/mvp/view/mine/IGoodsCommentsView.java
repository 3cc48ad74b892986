/*
 * View contract taking one OrderBeanNew, a list of strings through onUploadCommentPicture, and a
 * String message through onGetData.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.OrderBeanNew;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IGoodsCommentsView extends BaseView {

    void onOneOrderDetail(OrderBeanNew orderBeanNew);

    void onUploadCommentPicture(List<String> img);

    void onGetData(String msg);

}

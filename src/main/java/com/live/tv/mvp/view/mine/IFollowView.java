/*
 * Takes FollowBean objects through onFollow and onMoreFollow, which share a signature, and a
 * String message through onDelFollow.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.FollowBean;
import com.live.tv.mvp.base.BaseView;

public interface IFollowView extends BaseView {

    void onFollow(FollowBean followBean);


    void onDelFollow(String msg);

    void onMoreFollow(FollowBean followBean);
}

/*
 * Shows the summary screen after one live broadcast ends. newInstance stores the streamer id and
 * the live id as arguments, and onCreate reads them back. initData then builds one request map
 * from the saved user's uid and token plus the live id, and asks the presenter for the live-end
 * data. onLiveEnd fills in the avatar, viewer count, name and the follow button. The same map is
 * reused for the follow request, and each onguanzhu reply flips the button text and the is_guanzhu
 * flag together.
 */
package com.live.tv.mvp.fragment.play;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.EndLiveBean;
import com.live.tv.bean.PlayerLiveOverBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.play.StopLivePresenter;
import com.live.tv.mvp.view.play.IStopLiveView;
import com.live.tv.util.SpSingleInstance;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播结束页面
 */
public class StopLiveFragment extends BaseFragment<IStopLiveView, StopLivePresenter> implements IStopLiveView {

    private String wang_hong_id;//网红ID
    private String live_id;//直播ID
    /**
     * True while the button offers "取消关注" (unfollow). onLiveEnd sets it from is_follow, and each
     * onguanzhu reply flips it.
     */
    private boolean is_guanzhu;

    @BindView(R.id.alias)
    TextView alias;
    @BindView(R.id.watch_count)
    TextView watchCount;
    @BindView(R.id.live_time)
    TextView liveTime;
    @BindView(R.id.back_to_home)
    TextView backToHome;
    @BindView(R.id.back_to_otherhome)
    TextView backToOtherhome;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.guanzhu_wanghong)
    TextView guanzhuWanghong;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.bg_icon)
    ImageView bgIcon;

    private UserBean userBean;
    /**
     * Shared by initData and the follow click. Keys added earlier stay in it, so later requests
     * carry uid, token and live_id, and once the first follow click adds user_id2, that key stays
     * too.
     */
    private Map<String,String> map=new HashMap<>();

    public static StopLiveFragment newInstance(String wang_hong_id, String live_id){
        Bundle bundle=new Bundle();
        StopLiveFragment stopLiveFragment=new StopLiveFragment();
        bundle.putString("wang_hong_id", wang_hong_id);
        bundle.putString("live_id", live_id);
        stopLiveFragment.setArguments(bundle);
        return stopLiveFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance. Without arguments, getArguments()
        // returns null and this line throws.
        wang_hong_id = getArguments().getString("wang_hong_id");
        live_id = getArguments().getString("live_id");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    @Override
    public int getRootViewId() {
        return  R.layout.activity_live_over;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {
        userBean= SpSingleInstance.getSpSingleInstance().getUserBean();

        // With no saved user, only live_id is sent; the request has no uid or token.
        if(userBean !=null) {
            map.put("uid",userBean.getMember_id());
            map.put("token",userBean.getApp_token());
        }
            map.put("live_id",live_id);
        getPresenter().getLiveEnd(map);
    }

    @Override
    public StopLivePresenter createPresenter() {
        return new StopLivePresenter(getApp());
    }

    @Override
    public void onStopLive(PlayerLiveOverBean playerLiveOverBean) {

    }

    @Override
    public void onLiveEnd(EndLiveBean data) {
        // An is_follow of "1" means not yet followed, so the button offers follow. "2" offers
        // unfollow. Any other value leaves the text as it was and the flag at its default of
        // false.
        if("1".equals(data.getIs_follow())){
            guanzhuWanghong.setText("关注");
            is_guanzhu=false;
        }else if("2".equals(data.getIs_follow())){
            guanzhuWanghong.setText("取消关注");
            is_guanzhu=true;
        }

        // The default avatar shows both while the image loads and when it fails to load.
        Glide.with(getContext()).load(data.getHeader_img()).placeholder(R.drawable.mine_default_avatar).error(R.drawable.mine_default_avatar).into(icon);
        watchCount.setText(data.getWatch_nums());
        nickname.setText(data.getUsername());
    }


    @OnClick({R.id.guanzhu_wanghong, R.id.back_to_otherhome, R.id.back_to_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guanzhu_wanghong://关注网红
                // The request also carries uid, token and live_id left in the map by initData.
                map.put("user_id2",wang_hong_id);
                getPresenter().getGUAN_ZHU(map);
                break;
            case R.id.back_to_otherhome://返回到网红主页
                startShop(wang_hong_id);
                break;
            case R.id.back_to_home://返回住页面
                finish();
                break;
        }
    }

    @Override
    public void onguanzhu(String data) {
        // The toggle uses the local flag, not the reply content. For example, if is_guanzhu is
        // true, the text becomes "关注" and the flag becomes false, so two replies bring the button
        // back where it started.
        if(is_guanzhu){
            guanzhuWanghong.setText("关注");
        }else {
            guanzhuWanghong.setText("取消关注");
        }
        is_guanzhu=!is_guanzhu;
    }
}

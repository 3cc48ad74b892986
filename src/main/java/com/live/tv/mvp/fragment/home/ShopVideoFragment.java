/*
 * Shows one shop's videos in a paged list and opens a clicked video in the record player. initData
 * loads page 1 through the presenter, which calls back onGetVideo to replace the rows or
 * onGetMoreVideo to append them; both end in refreshView, which decides whether another page
 * exists. The fields page and isMore are shared by refreshView and the load-more footer, so the
 * footer only asks for the page that refreshView last advanced to. A click remembers its row in
 * position, so the later onPlay callback bumps the watch count of that same row.
 */
package com.live.tv.mvp.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.SystemUtils;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.RecordBean;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.VideoBean;
import com.live.tv.mvp.activity.play.PlayerRecordLiveActivity;
import com.live.tv.mvp.adapter.home.VideoListAdapter;
import com.live.tv.mvp.base.ViewPageBaseFragment;
import com.live.tv.mvp.presenter.home.ShopVideoPresenter;
import com.live.tv.mvp.view.home.IShopVideoView;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：商店视频
 */

public class ShopVideoFragment extends ViewPageBaseFragment<IShopVideoView,ShopVideoPresenter> implements IShopVideoView{

    /**
     * Shop id sent to the server as "mid" on every list request.
     */
    private String shop_id;
    List<VideoBean.ListBean> list;

    private VideoListAdapter adapter;

    View loadMore; //加载更多

    private TextView tvTips,tvEmpty;

    private UserBean userBean;

    private Map<String,String> map=new HashMap<>();

    /**
     * Next page number to request; reset to 1 in initData and advanced by refreshView.
     */
    private int page=1;

    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView; //视频列表


    /**
     * True only when the last load filled a whole page, so the footer may fetch more.
     */
    private boolean isMore;

    /**
     * Row of the last clicked video, read by onPlay.
     */
    private int  position;

    /**
     * The id travels in the arguments under "shop_id", the key onCreate reads back, so onCreate
     * expects the fragment to be created through this method.
     */
    public static ShopVideoFragment newInstance(String id) {
        Bundle args = new Bundle();
        ShopVideoFragment fragment = new ShopVideoFragment();
        fragment.setArguments(args);
        args.putString("shop_id", id);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shop_id = getArguments().getString("shop_id");
    }

    @Override
    public int getRootViewId() {
        return R.layout.base_list;
    }

    @Override
    public void initUI() {
        loadMore=LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.load_more, null);
        tvTips = (TextView) easyRecyclerView.findViewById(R.id.tvTips);
        tvEmpty = (TextView)easyRecyclerView.findViewById(R.id.tvEmpty); //更新提示
        list=new ArrayList();
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new VideoListAdapter(context,list);
        easyRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Copies the fields the player needs into a RecordBean passed as the "RECORD_BEAN"
                // extra.
                VideoBean.ListBean bean = adapter.getItem(position);
                Intent intent = new Intent(getContext(),PlayerRecordLiveActivity.class);
                RecordBean liveRoom = new RecordBean();
                liveRoom.setPlay_img(bean.getVideo_img());
                liveRoom.setTitle(bean.getTitle());
                liveRoom.setDate(bean.getDate());
                liveRoom.setPlay_address(bean.getUrl());
                intent.putExtra("RECORD_BEAN",liveRoom);
                startActivity(intent);
                // Reports the play to the server by video_id, adding uid and token only for a
                // signed-in user; the reply arrives in onPlay.
                Map<String, String> map=new HashMap<>();
                if (userBean!=null){
                    map.put("uid", userBean.getMember_id());
                    map.put("token", userBean.getApp_token());
                }
                map.put("video_id", bean.getVideo_id());
                getPresenter().play_vido(map);
                // onPlay uses this row to find the item whose watch count it updates.
                ShopVideoFragment.this.position=position;
            }
        });
        adapter.setOnSelectListener(new VideoListAdapter.SelectListener() {
            @Override
            public void OnClick() {

            }
        });
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Skips the request when refreshView found the last page short; page already
                // points at the next page, e.g. 2 after a full first page of 10.
                if (isMore) {
                    if (loadMore!=null){
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    // Builds a new map rather than reusing the one from initData, with the same
                    // keys but the current page.
                    Map<String, String> map = new HashMap<>();
                    if (userBean!=null){
                        map.put("uid", userBean.getMember_id());
                        map.put("token", userBean.getApp_token());
                    }
                    map.put("page",""+page);
                    map.put("mid", shop_id);
                    getPresenter().getAll(map, page);
                }
            }

            @Override
            public void onMoreClick() {

            }
        });

    }

    @Override
    public void initData() {
        // Shows the loading state until the first reply reaches refreshView.
        easyRecyclerView.showProgress(); //显示正在加载
        userBean= SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean!=null){
            map.put("uid",userBean.getMember_id());
            map.put("token",userBean.getApp_token());
        }
        map.put("mid", shop_id);
        // Starts over from page 1; refreshView advances it once results arrive.
        page=1;
        map.put("page", ""+page);
        getPresenter().getAll(map, page);
    }
    @Override
    public ShopVideoPresenter createPresenter() {
        return new ShopVideoPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(context.getApplicationContext(),e.getMessage());
    }

    @Override
    public void onGetVideo(VideoBean bean) {
        // A fresh first page replaces whatever rows were shown.
        adapter.clear();;
        adapter.addAll(bean.getList());
        refreshView();
    }

    @Override
    public void onGetMoreVideo(VideoBean bean) {
        // Appends the next page to the rows already shown.
        adapter.addAll(bean.getList());
        refreshView();
    }

    @Override
    public void onPlay(String code) {
        // watch_nums is a string, so it is parsed, raised by one and stored back, e.g. "41"
        // becomes "42"; a non-numeric value throws NumberFormatException.
        int count=Integer.parseInt(adapter.getItem(position).getWatch_nums())+1;
        adapter.getItem(position).setWatch_nums(""+count);
        adapter.notifyItemChanged(position);
    }

    /**
     * Page size is taken as 10: after page 1 brings 10 rows, page becomes 2 and more may load; if
     * page 2 then brings 7 rows, 17 is below 20, so isMore turns false and the footer hides.
     */
    public void refreshView() {
        adapter.notifyDataSetChanged();
        easyRecyclerView.setRefreshing(false);
        if (adapter.getCount() == 0) {
            // With no rows, the empty view hints to pull down when online and reports no network
            // otherwise.
            if (SystemUtils.isNetWorkActive(context)) {
                tvEmpty.setText(R.string.swipe_down_to_refresh);
            } else {
                tvEmpty.setText(R.string.network_unavailable);
            }
            easyRecyclerView.showEmpty();
        }
        if (adapter.getCount() >= page * 10) {
                page++;
            isMore = true;
        } else {
            if (loadMore!=null){
                loadMore.setVisibility(View.GONE);
            }
            isMore = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

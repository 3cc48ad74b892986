/*
 * Plays a live stream for a viewer with the Qiniu PLVideoView player, joins the stream's chat
 * group and layers chat rows, danmaku, hearts, gift banners and a pinned goods image over the
 * video. initUI reads the signed-in user and the LookLiveBean intent extra, fills the shared
 * request map, prepares the player and joins the group. Playback starts in onResume, and the first
 * rendered frame triggers the enter() requests. Presenter results come back through the IPlayView
 * callbacks, and chat-room events arrive in onReceiveMsg, which routes them by type to handlers
 * that queue rows through notifyMsg. Several actions overwrite keys in the shared map (user_id,
 * gift_id, number, page, type), so each later request carries the values written last.
 */
package com.live.tv.mvp.activity.play;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMMessage;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.AnchorBean;
import com.live.tv.bean.GETMONEYBean;
import com.live.tv.bean.GiftBeans;
import com.live.tv.bean.HeadImageBean;
import com.live.tv.bean.IntoBean;
import com.live.tv.bean.LiveGoodsBean;
import com.live.tv.bean.LookLiveBean;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.bean.ZBinfo;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.adapter.newsAnchorAdapter;
import com.live.tv.mvp.base.BaseActivity;
import com.live.tv.mvp.im.TCChatEntity;
import com.live.tv.mvp.im.TCChatMsgListAdapter;
import com.live.tv.mvp.im.TCChatRoomMgr;
import com.live.tv.mvp.im.TCSimpleUserInfo;
import com.live.tv.mvp.presenter.play.PlayPresenter;
import com.live.tv.mvp.view.play.IPlayView;
import com.live.tv.util.RomUtils;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.util.TCFrequeControl;
import com.live.tv.util.danmaku.TCDanmuMgr;
import com.live.tv.util.like.TCHeartLayout;
import com.live.tv.view.AllGoodsLive;
import com.live.tv.view.MagicTextView;
import com.live.tv.view.live.GiftDialogFrament;
import com.live.tv.view.live.IntoDialogFragment;
import com.live.tv.view.live.NewsDialogFragment;
import com.live.tv.view.live.OtherIntoDialogFragment;
import com.live.tv.view.live.TCInputTextMsgDialog;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * 观看直播页面，底层采用七牛云播放器
 */

public class LivePlayerActivity extends BaseActivity<IPlayView, PlayPresenter> implements IPlayView, OtherIntoDialogFragment.OnOnclickListener, TCInputTextMsgDialog.OnTextSendListener, NewsDialogFragment.OnOnclickListener, TCChatRoomMgr.TCChatRoomListener, AllGoodsLive.onClickListener {
    /**
     * Chat list view, drawn by mChatMsgListAdapter from mArrayListChatEntity.
     */
    @BindView(R.id.im_msg_listview)
    ListView mListViewMsg;
    /**
     * Disabled while a profile request for the anchor is pending; onOtherUser or onError enables
     * it again.
     */
    @BindView(R.id.iv_head_icon)
    CircleImageView mHeadIcon;//主播头像
    /**
     * Shows the count from the latest avatar-page response, followed by "人".
     */
    @BindView(R.id.tv_member_counts)
    TextView mMemberCount;//成员列表
    /**
     * Both cover images stay visible until the player reports that video rendering has started.
     */
    @BindView(R.id.cover_image)
    ImageView coverView;//封面图片
    @BindView(R.id.cover_image2)
    ImageView coverView2;//封面图片
    /**
     * Shown once a pinned goods item is known, from onLiveGoods or a type-8 chat message; a click
     * opens that item using goods_id.
     */
    @BindView(R.id.gimg)
    CircleImageView gimg;//商品
    /**
     * Filled by onZBinfo with the room id.
     */
    @BindView(R.id.ID)
    TextView ID;//主播id
    /**
     * Visible only while the user does not follow the anchor; it is kept in step with is_guanzhu.
     */
    @BindView(R.id.tv_follow)
    TextView tv_follow;//关注、取消关注
    /**
     * Passed to mDanmuMgr in initUI, which draws every danmaku on it.
     */
    @BindView(R.id.danmakuView)
    IDanmakuView danmakuView;    //弹幕
    /**
     * Each gift banner row is a child here whose view tag is the gift id; the timer in clearTiming
     * and showGift both scan these children.
     */
    @BindView(R.id.llgiftcontent)
    LinearLayout llgiftcontent;//横向线性布局，用来装礼物小布局
    /**
     * Text comes unchanged from the onGetgetmoney result.
     */
    @BindView(R.id.midou_all_count)
    TextView midou_all_count;
    private StreamingProfile mStreamingProfile;
    /**
     * Gift picked most recently in the gift dialog; onSongLi reads it back to broadcast and draw
     * the banner.
     */
    private GiftBeans giftBean;
    /**
     * One instance serves every banner row, so a new count pulse ends the previous pulse even when
     * it belongs to another row.
     */
    private NumAnim giftNumAnim;
    /**
     * Shared enter animation for every new banner row.
     */
    private TranslateAnimation inAnim;
    private TranslateAnimation outAnim;
    private TCDanmuMgr mDanmuMgr;
    private TCHeartLayout mHeartLayout;
    private TCFrequeControl mLikeFrequeControl;
    private RecyclerView mUserAvatarList;//显示头像的RecyclerView
    /**
     * Holds only the page received last; the adapter keeps the rows gathered so far.
     */
    private List<HeadImageBean.ListBean> headImageList;
    private newsAnchorAdapter anchorAdapter;
    /**
     * Footer view for the avatar list; refreshView hides it when no more pages are expected.
     */
    View loadMore;
    /**
     * Read from the "lookliveBean" intent extra; supplies live id, room id, anchor id, play
     * address and share data.
     */
    private LookLiveBean lookLiveBean;
    /**
     * Set by refreshView; the load-more callback requests another page only while it is true.
     */
    private boolean isMore;
    /**
     * True while the user follows the anchor; it picks the follow request type and is flipped in
     * onGUAN_ZHU.
     */
    private boolean is_guanzhu;
    /**
     * Identity of the local user, reused as the sender for banners of gifts this user sends.
     */
    private TCSimpleUserInfo simpleUserInfo;
    /**
     * Set to ZHU_BO or GUAN_KAN before a profile request, so onOtherHome knows whose profile it
     * got.
     */
    private String tag;
    private String other_id;
    private PLVideoView mVideoView;                     // 播放控件
    private ProgressDialog mProgressDialog;             // 等待框
    private TCChatMsgListAdapter mChatMsgListAdapter;   // 消息列表适配器
    /**
     * Kept so the reconnect handler can set the same source again.
     */
    private String mVideoPath = null;                   // 播放地址
    /**
     * Backing list of the chat view; notifyMsg trims it so it never holds more than 1001 rows.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();       // 消息对象查询队列
    IntoDialogFragment IntoDialog;
    /**
     * Starts true, so a reconnect message that fires before the first onResume does nothing.
     */
    private boolean mIsActivityPaused = true;           // 是否切换到后台
    private boolean mIsInReadyState = false;            // 是否准备播放源
    private boolean mIsPublishStreamStarted = false;    // 是否已连接到播放源
    public boolean mIsConferenceStarted = false;        // 是否开启语音
    private UMImage mImage = null;                      // 分享发送到第三方的缩略图
    /**
     * Keeps the platform chosen last, and WEIXIN until a platform button is pressed.
     */
    private SHARE_MEDIA mShare_meidia = SHARE_MEDIA.WEIXIN; // 默认微信分享
    private String mShareUrl = "";                      // 分享连接地址
    private String mCoverUrl = "";                      // 分享的封面地址
    private String mTitle = "";                         // 分享的标题
    /**
     * Next avatar page to request; refreshView moves it forward when the list fills the current
     * page.
     */
    private int page = 1;                               //头像请求的开始位置
    private String publishAddr;
    TCInputTextMsgDialog mInputTextMsgDialog;
    /**
     * Balance from onGetmoney, given to the gift dialog as "ACCOUNTS"; it stays null until that
     * response arrives.
     */
    private String money;
    OtherIntoDialogFragment otherIntoDialogFragment;
    NewsDialogFragment newsDialogFragment;
    public final String ZHU_BO = "zhubo";
    public final String GUAN_KAN = "guankan";

    /**
     * Replaced as a whole by onGetGiftList and handed to each new gift dialog.
     */
    private ArrayList<GiftBeans> gift_list = new ArrayList<GiftBeans>();
    /**
     * Banner rows detached from llgiftcontent return here through their attach listener, and
     * addGiftView takes from here before inflating a new row.
     */
    private List<View> giftViewCollection = new ArrayList<>();  // 可复用的礼物视图

    /**
     * Runs the banner cleanup task from clearTiming every 3 seconds; onDestroy cancels it.
     */
    Timer timer = new Timer();
    private int currentTime = 10;
    private TCChatRoomMgr mTCChatRoomMgr;
    private UserBean userBean;
    /**
     * Created on the thread that builds the activity, which is the main thread; notifyMsg posts
     * list edits to it.
     */
    protected Handler mHandlers = new Handler();
    /**
     * Request parameters shared by all presenter calls; keys are added or overwritten in place,
     * never removed.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * Counts incoming praise messages.
     */
    private long lHeartCount = 0;
    private long mCurrentMemberCount = 0;// 成员数
    private long mTotalMemberCount = 0;
    private long mHeartCount = 0;
    /**
     * Goods list from onLiveGoods; the goods button passes it to AllGoodsLive.
     */
    private ArrayList<LiveGoodsBean> LiveGoodsBeanList = new ArrayList<>();
    private AllGoodsLive allGoodsLive;// 所有商品列表
    /**
     * Id of the pinned goods item; it stays empty until onLiveGoods or a goods message sets it.
     */
    private String goods_id = "";
    private boolean mIsLiveStreaming = true;
    private boolean isZan = true;

    /**
     * A window feature must be requested before any content view is set, so the flags and the
     * no-title request come ahead of super.onCreate.
     */
    @Nullable
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 全屏、点亮屏幕并保持常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_play;
    }

    /**
     * Call order matters here: the map must be filled before any presenter call, and startPlay
     * must create mVideoView before onResume calls start() on it.
     */
    @Override
    public void initUI() {
        mHeartLayout = (TCHeartLayout) findViewById(R.id.heart_layout);

        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        lookLiveBean = getIntent().getParcelableExtra("lookliveBean");

        // uid and token identify the viewer, and live_id the stream, in every request.
        map.put("uid", userBean.getMember_id());
        map.put("token", userBean.getApp_token());
        map.put("live_id", lookLiveBean.getLive_id());
        map.put("gift_id", "");//送礼物标记
        // user_id and member_id both begin as the anchor's id; profile clicks later overwrite
        // user_id, and onSongLi sets it back to the anchor.
        map.put("user_id", lookLiveBean.getUser_id());
        map.put("member_id", lookLiveBean.getUser_id());// 主播Id；主播自己Id

        // An empty play address goes to showErrorAndQuit; a non-empty one is kept in publishAddr.
        if (TextUtils.isEmpty(lookLiveBean.getPlay_address())) {
            showErrorAndQuit("创建直播房间失败,Error:");
        } else {
            publishAddr = lookLiveBean.getPlay_address();

        }


        mInputTextMsgDialog = new TCInputTextMsgDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(this);

        mDanmuMgr = new TCDanmuMgr(this);
        mDanmuMgr.setDanmakuView(danmakuView);

        otherIntoDialogFragment = new OtherIntoDialogFragment();
        otherIntoDialogFragment.setclickListener(this);
        newsDialogFragment = new NewsDialogFragment();
        newsDialogFragment.setclickListener(this);

        // startPlay only sets up the player and its source; playback begins when onResume calls
        // start().
        startPlay();//开始播放

        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mListViewMsg, mArrayListChatEntity);
        mListViewMsg.setAdapter(mChatMsgListAdapter);

        mShareUrl = lookLiveBean.getShare_url(); // 分享地址
        mImage = new UMImage(getApplicationContext(), lookLiveBean.getPlay_img());
        mTitle = lookLiveBean.getName();


        // 加入房间并开始接收消息
        mTCChatRoomMgr = TCChatRoomMgr.getInstance();
        mTCChatRoomMgr.setMessageListener(this);
        mTCChatRoomMgr.joinGroup(lookLiveBean.getRoom_id());


        // 头像列表
        mUserAvatarList = (RecyclerView) findViewById(R.id.rv_user_avatar);
        mUserAvatarList.setVisibility(View.VISIBLE);
        // The avatar strip scrolls horizontally, with the newest page appended to the end.
        mUserAvatarList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        headImageList = new ArrayList<>();


        // 点击事件
        loadMore = LayoutInflater.from(this).inflate(R.layout.load_more_view, null);
        anchorAdapter = new newsAnchorAdapter(this, headImageList);
        mUserAvatarList.setAdapter(anchorAdapter);
        // The footer's show callback drives paging: each time the footer comes into view it asks
        // for page while isMore holds.
        anchorAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Sends a copy of the shared map (uid, token, live_id) with the next page, and only
                // while refreshView() has flagged more pages.
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    HashMap<String, String> map = new HashMap<>(LivePlayerActivity.this.map);
                    map.put("page", "" + page);
                    getPresenter().getHeadImg(map, page);
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
        // Tapping an avatar asks for that member's profile; tapping one's own avatar only shows a
        // toast.
        anchorAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (anchorAdapter != null && headImageList.size() > 0) {
                    other_id = anchorAdapter.getItem(position).getMember_id();
                    if (!anchorAdapter.getItem(position).getMember_id().equals(userBean.getMember_id())) {
                        // user_id stays set to this member in the shared map until another action
                        // overwrites it.
                        map.put("user_id", other_id);
                        // GUAN_KAN keeps onOtherHome from opening a home page for this member.
                        tag = GUAN_KAN;
                        getPresenter().getGET_OTHER(map);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "这个是自己噢");
                    }
                }

            }
        });
        // Prepares the local sender identity and banner animations, and starts the banner cleanup
        // timer.
        initSongli();

        allGoodsLive = new AllGoodsLive();
        allGoodsLive.setOnClickListener(this);
        // The result lands in onLiveGoods, which picks the pinned item.
        getPresenter().GetGoods(map);
    }


    /**
     * On the first frame, the placeholder covers go and enter() sends the join-related requests;
     * every other info code is ignored.
     */
    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            switch (what) {
                case PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: // 视频开始渲染
                    // 隐藏占位封面
                    coverView.setVisibility(View.GONE);
                    coverView2.setVisibility(View.GONE);
                    // 播放成功后进入直播间
                    enter();

                    break;
                default:
                    break;
            }
            return false;
        }
    };
    // 播放异常事件
    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {

            boolean isNeedReconnect = false;
            switch (errorCode) {
                case -2002:
                    isNeedReconnect = true;
                    break;
                case -2001:
                    isNeedReconnect = false;
                    break;
                case -110: // 连接超时
                    isNeedReconnect = true;
                    break;
                case -11:
                    isNeedReconnect = false;
                    break;
                case -5: // 网络IO错误
                    isNeedReconnect = true;
                    break;
                default:
                    break;
            }
            if (isNeedReconnect) {
                sendReconnectMessage();
            } else {
                finish();
            }
            // Return true means the error has been handled
            // If return false, then `onCompletion` will be called
            return true;
        }
    };
    // 播放结束事件
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            finish();
        }
    };
    /**
     * Handles message 71, the reconnect request from sendReconnectMessage, on the main looper. It
     * does nothing while paused. With no network it schedules itself again, so an offline device
     * retries every 500 ms with a toast each time. Otherwise it sets the saved path again and
     * restarts playback.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 71) {
                if (mIsActivityPaused) {
                    return;
                }
                if (!RomUtils.isNetworkAvailable(LivePlayerActivity.this))  {
                    sendReconnectMessage();
                }else {
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                }

            }
        }
    };
    // 设置断网重连
    private void sendReconnectMessage() {
        ToastUtils.showToast(this.getApplication(), "正在重连...");
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(71), 500);
    }



    /**
     * Builds the player options for a live source: 10-second prepare and frame timeouts,
     * live-streaming mode and delay optimisation.
     */
    private void startPlay() {
        mVideoPath = lookLiveBean.getPlay_address();

        mVideoView = (PLVideoView) findViewById(R.id.VideoView);
        AVOptions options = new AVOptions();
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);//设置prepare超时时间(单位:ms)
        options.setInteger(AVOptions.KEY_GET_AV_FRAME_TIMEOUT, 10 * 1000);//设置帧超时时间(单位:ms)
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);//直播资源
        options.setInteger(AVOptions.KEY_DELAY_OPTIMIZATION, 1);

        // 解码方式: 1 硬解, 0 软解
        options.setInteger(AVOptions.KEY_MEDIACODEC, AVOptions.MEDIA_CODEC_SW_DECODE);
        // With start-on-prepared set to 0, playback waits for the explicit start() in onResume.
        options.setInteger(AVOptions.KEY_START_ON_PREPARED, 0);

        mVideoView.setAVOptions(options);

        // Fills the parent view, cropping the video where the aspect ratios differ.
        mVideoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);

        // This is used to set playback
        mVideoView.setVideoPath(mVideoPath);
    }

    @Override
    public void initData() {

    }

    @Override
    public PlayPresenter createPresenter() {
        return new PlayPresenter(getApp());
    }

    /**
     * Clearing the pause flag lets pending reconnect messages run again; the balance is fetched
     * again so the gift dialog sees a current value.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityPaused = false;
        mVideoView.start();
        getPresenter().get_money(map);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityPaused = true;
    }

    /**
     * Pausing in onStop rather than onPause keeps the video playing while the activity is only
     * partly hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mVideoView.pause();

    }

    /**
     * Stops the banner timer, releases the player and detaches from the shared chat manager so it
     * no longer calls back into this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mDanmuMgr != null) {
            mDanmuMgr.destroy();
            mDanmuMgr = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        mVideoView.stopPlayback();
        mTCChatRoomMgr.removeMsgListener();

    }

    /**
     * Back takes the same path as the close button, so leaving is reported to the server and the
     * chat group.
     */
    @Override
    public void onBackPressed() {
        end();
    }

    /**
     * Runs each time the player reports rendering start: it registers the viewer, loads the
     * balance, fetches the gift list and loads the room info for the header.
     */
    private void enter() {
        getPresenter().EnterLive(map);// 用户进入直播间
        getPresenter().get_get_money(map);// 获取余额
        getPresenter().getGiftlist(map);// 获取礼物列表
        getPresenter().get_ZBinfo(map);// 获取直播间信息
    }

    /**
     * Reports leaving, quits the chat group and closes.
     */
    private void end() {
        getPresenter().EndLive(map);// 离开直播间
        mTCChatRoomMgr.quitGroup(lookLiveBean.getRoom_id());
        finish();
    }

    /**
     * Writes page "1" into the shared map, where it stays for later requests, then reloads the
     * avatar list from the start.
     */
    private void imgs() {
        map.put("page", "1");// 刷新从第一页开始
        getPresenter().getHeadImg(map, 1);//主播列表
    }

    /**
     * All bottom-bar buttons, the goods thumbnail, the head icon and the follow button go through
     * this one switch.
     */
    @OnClick({R.id.gimg, R.id.btn_goods, R.id.btn_message_input, R.id.btn_gifts, R.id.btn_news, R.id.btn_share, R.id.btn_like, R.id.btn_close, R.id.iv_head_icon, R.id.tv_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gimg:
                // 进入详情
                Intent intent = new Intent(this, ContentActivity.class);
                intent.putExtra("key_fragment", 7);
                intent.putExtra("goods_id", goods_id);
                intent.putExtra("sellerId", lookLiveBean.getUser_id());//主播Id
                intent.putExtra("LIVE_ID", lookLiveBean.getLive_id());//直播ID
                startActivity(intent);
                break;
            case R.id.btn_goods:
                // A second press while the goods dialog is showing closes it; with no goods loaded
                // only a toast appears.
                if (LiveGoodsBeanList.size() > 0) {
                    Bundle args = new Bundle();
                    args.putParcelableArrayList("LiveGoodsBean", LiveGoodsBeanList);
                    allGoodsLive.setArguments(args);
                    if (allGoodsLive.isAdded()) {
                        allGoodsLive.dismiss();
                    } else {
                        allGoodsLive.show(getFragmentManager(), "AllGoodsLive");
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), "暂无商品");
                }


                break;
            case R.id.btn_message_input:
                showInputMsgDialog();

                break;
            case R.id.btn_gifts:
                showGiftDialog();
                break;
            case R.id.btn_news:
                showNewsDialog();
                break;
            case R.id.btn_share:
                showShareDialog();
                break;
            case R.id.btn_like:// 点赞统计
                // The heart is drawn locally at once, then the like is reported to the server and
                // broadcast to the group.
                if (mHeartLayout != null) {
                    mHeartLayout.addFavor();
                }
                getPresenter().give_praise(map);
                mTCChatRoomMgr.sendPraiseMessage();
                break;
            case R.id.btn_close:
                end();
                break;
            case R.id.iv_head_icon:

                // Resets user_id to the anchor, since an avatar tap may have changed it.
                map.put("user_id", lookLiveBean.getUser_id());
                tag = ZHU_BO;//对方身份标记
                getPresenter().getGET_OTHER(map);

                // Disabled to stop repeated requests; onOtherUser or onError turns it back on.
                mHeadIcon.setEnabled(false);
                break;


            case R.id.tv_follow:

                // type "2" asks to unfollow and "1" to follow, depending on the current state;
                // onGUAN_ZHU flips that state on success.
                map.put("user_id2", lookLiveBean.getUser_id());
                if (is_guanzhu) {
                    map.put("type", "2");

                } else {
                    map.put("type", "1");
                }

                getPresenter().getGUAN_ZHU(map);
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    /**
     * Any failed request turns the head icon back on, not only the profile request.
     */
    @Override
    public void onError(Throwable e) {
        mHeadIcon.setEnabled(true);
    }

    /**
     * The join prompt from the server becomes a chat notice, and the avatar list reloads.
     */
    @Override
    public void onEnterLive(IntoBean intoBean) {
        handleMemberTZMsg(intoBean);//通知显示
    }

    @Override
    public void onEndLive(String code) {
    }

    /**
     * A first-page result replaces the list. page is reset to 1 before refreshView, so the
     * full-page test compares against 20: 20 rows move page to 2 and allow more, while 15 rows
     * hide the footer.
     */
    @Override
    public void onGetHeadImgList(HeadImageBean list) {
        headImageList = list.getList();
        mMemberCount.setText(list.getCount() + "人");
        anchorAdapter.clear();
        anchorAdapter.addAll(headImageList);
        page = 1;// 列表重新从第一页开始
        refreshView();
    }

    /**
     * A further page is appended. With page at 2, 20 new rows give 40 ≥ 40, so page becomes 3; 7
     * new rows give 27 < 40, so paging stops.
     */
    @Override
    public void onGetMoreHeadImgList(HeadImageBean list) {
        headImageList = list.getList();
        mMemberCount.setText(list.getCount() + "人");
        anchorAdapter.addAll(headImageList);
        refreshView();
    }

    /**
     * Assumes 20 rows per page: the list counts as full while its size reaches page × 20, and only
     * then is the next page number prepared.
     */
    public void refreshView() {
        anchorAdapter.notifyDataSetChanged();
        if (anchorAdapter.getCount() == 0) {

        }
        if (anchorAdapter.getCount() >= page * 20) {
            page += 1;
            isMore = true;
        } else {
            if (loadMore != null) {
                loadMore.setVisibility(View.GONE);
            }
            isMore = false;
        }
    }

    /**
     * Reads is_guanzhu before flipping it: if the user was following, the follow button reappears
     * with an unfollow toast; otherwise it hides with a success toast.
     */
    @Override
    public void onGUAN_ZHU(String code) {

        if (is_guanzhu) {
            tv_follow.setVisibility(View.VISIBLE);
            ToastUtils.showToast(getApplicationContext(), "取消关注");
        } else {
            tv_follow.setVisibility(View.GONE);
            ToastUtils.showToast(getApplicationContext(), "关注成功");
        }
        is_guanzhu = !is_guanzhu;
    }

    /**
     * The profile request finished, so the head icon is enabled again before the profile dialog
     * opens.
     */
    @Override
    public void onOtherUser(UserCenterBean userCenterBean) {
        mHeadIcon.setEnabled(true);
        showOtherIntoDialog(userCenterBean);
    }

    @Override
    public void onGetGiftList(ArrayList<GiftBeans> giftBeans) {
        gift_list = giftBeans;
    }

    /**
     * After a gift is sent, both balances are reloaded and the gift is broadcast. The banner is
     * then drawn locally from simpleUserInfo filled with the gift's fields. user_id is set back to
     * the anchor before get_money, since a profile tap may have changed it.
     */
    @Override
    public void onSongLi(String code) {

        getPresenter().get_get_money(map);
        map.put("user_id", lookLiveBean.getUser_id());
        getPresenter().get_money(map);

        mTCChatRoomMgr.sendGiftMessage(giftBean);
        simpleUserInfo.setGift_id(giftBean.getGift_id());
        simpleUserInfo.setGiftimg(giftBean.getImg());
        simpleUserInfo.setGiftname(giftBean.getName());
        simpleUserInfo.setGift_num(giftBean.getGift_num());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Keyed by gift id, so if a row for this gift is on screen its count goes up by
                // one instead of adding a row.
                showGift(giftBean.getGift_id(), simpleUserInfo);

            }
        });
    }

    /**
     * The balance text may arrive off the main thread, so the view update is posted to it.
     */
    @Override
    public void onGetgetmoney(final String code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                midou_all_count.setText(code);
            }
        });

    }

    /**
     * Keeps the balance for the gift dialog and writes the current userBean to preferences and to
     * the shared instance.
     */
    @Override
    public void onGetmoney(GETMONEYBean bean) {
        money = bean.getMoney();
        SPUtils.saveObJ1(this, "userbean", userBean);
        SpSingleInstance.getSpSingleInstance().setUserBean(userBean);

    }

    /**
     * A null result leaves the previous list in place. Otherwise the first item whose is_top is
     * "1" becomes the pinned goods; if none matches, the thumbnail keeps its current state.
     */
    @Override
    public void onLiveGoods(ArrayList<LiveGoodsBean> bean) {
        if (bean != null) {
            LiveGoodsBeanList = bean;
            for (int i = 0; i < LiveGoodsBeanList.size(); i++) {
                if (LiveGoodsBeanList.get(i).getIs_top().equals("1")) {
                    goods_id = LiveGoodsBeanList.get(i).getGoods_id();
                    gimg.setVisibility(View.VISIBLE);
                    Glide.with(this).load(LiveGoodsBeanList.get(i).getGoods_img()).error(R.drawable.moren).diskCacheStrategy(DiskCacheStrategy.ALL).into(gimg);
                    break;
                }
            }
        }
    }

    /**
     * Nothing is updated unless the header image is non-empty. is_follow 1 means not following, so
     * the follow button shows; 2 means following, so it hides; any other value leaves both alone.
     */
    @Override
    public void onZBinfo(ZBinfo bean) {
        if (!TextUtils.isEmpty(bean.getHeader_img())) {
            Glide.with(this).load(bean.getHeader_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(mHeadIcon);
            ID.setText("ID号：" + bean.getRoom_id());
            if (bean.getIs_follow() == 1) {
                tv_follow.setVisibility(View.VISIBLE);
                is_guanzhu = false;
            } else if (bean.getIs_follow() == 2) {
                tv_follow.setVisibility(View.GONE);
                is_guanzhu = true;
            }
        }
    }

    @Override
    public void onpraise(String code) {
    }

    /**
     * Empty text is dropped, and so is text over 160 bytes in UTF-8. For example, 54 Chinese
     * characters at 3 bytes each make 162 bytes and are refused, while 53 make 159 and pass.
     * Accepted text is echoed locally as "我:" before it is sent.
     */
    @Override
    public void onTextSend(String msg, boolean danmuOpen) {
        if (msg.length() == 0)
            return;
        byte[] byte_num = new byte[0];
        try {
            byte_num = msg.getBytes("utf8");
            if (byte_num.length > 160) {
                ToastUtils.showToast(this, "请输入内容");
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }

        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("我:");
        entity.setContext(msg);
        entity.setType(0);
        notifyMsg(entity);
        // Danmaku mode also shows the text on the local danmaku layer with the user's own avatar
        // and name, and sends it as a danmaku message instead of plain text.
        if (danmuOpen) {
            if (mDanmuMgr != null) {
                // 这里加入本机发送的消息到弹幕界面显示
                mDanmuMgr.addDanmu(userBean.getHeader_img(), userBean.getUsername(), msg);
            }
            mTCChatRoomMgr.sendDanmuMessage(msg);
        } else {
            mTCChatRoomMgr.sendTextMessage(msg);
        }
    }

    @Override
    protected void showErrorAndQuit(String errorMsg) {
        super.showErrorAndQuit(errorMsg);
    }

    /**
     * List edits are posted to mHandlers, so callbacks from other threads change the adapter's
     * data only on the main thread.
     */
    private void notifyMsg(final TCChatEntity entity) {
        mHandlers.post(new Runnable() {
            @Override
            public void run() {
                //这里需要处理一下當消息堆積排隊過多
                if (mArrayListChatEntity.size() > 1000) {
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);
                    }
                }

                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * The input dialog is stretched to the full display width and opens with the soft keyboard
     * shown.
     */
    private void showInputMsgDialog() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }

    @Override
    public void onJoinGroupCallback(int code, String msg) {
    }

    @Override
    public void onSendMsgCallback(int code, EMMessage msg) {

    }

    /**
     * Routes chat events by type code to their handlers; any unlisted type is ignored.
     */
    @Override
    public void onReceiveMsg(int type, TCSimpleUserInfo userInfo, String content) {
        switch (type) {
            case 2:   // 用户加入直播
                handleMemberJoinMsg(userInfo);
                break;
            case 3:   // 用户退出直播
                handleMemberQuitMsg(userInfo);
                break;
            case 4:  // 点赞消息
                handlePraiseMsg(userInfo);
                break;
            case 5:  // 弹幕消息
                handleDanmuMsg(userInfo, content);
                break;
            case 1:  // 文本消息
                handleTextMsg(userInfo, content);
                break;
            case 6:   // 退出直播
                handleZBQuitMsg(userInfo);
                break;
            case 7:    // 礼物消息
                handleGiFtMsg(userInfo, content);
                break;
            case 8:
                handleShowGoods(userInfo, content);
                break;
        }
    }

    // 成员加入通知
    public void handleMemberJoinMsg(final TCSimpleUserInfo userInfo) {
        imgs();
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        if (userInfo.nickname.equals("")) {
            entity.setContext(userInfo.userid + "加入直播");
        } else {
            entity.setContext(userInfo.nickname + "加入直播");
        }

        entity.setType(1);
        notifyMsg(entity);
    }

    // 成员退出通知
    public void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {
        imgs();
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        if (userInfo.nickname.equals("")) {
            entity.setContext(userInfo.userid + "退出直播");
        } else {
            entity.setContext(userInfo.nickname + "退出直播");
        }

        entity.setType(2);
        notifyMsg(entity);
    }

    // 进入直播通知
    public void handleMemberTZMsg(IntoBean intoBean) {
        imgs();
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        entity.setContext(intoBean.getPrompt());
        entity.setType(2);
        notifyMsg(entity);
    }

    /**
     * When the anchor ends the stream, the end-of-live screen opens with the anchor and live ids
     * and this activity closes, all on the main thread.
     */
    public void handleZBQuitMsg(TCSimpleUserInfo userInfo) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ToastUtils.showToast(getApplicationContext(), R.string.live_end_tips);
                StopLive(lookLiveBean.getUser_id(), lookLiveBean.getLive_id());
                finish();
            }
        });

    }


    // 普通文本消息通知
    public void handleTextMsg(TCSimpleUserInfo userInfo, String text) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(userInfo.nickname);
        entity.setContext(text);
        entity.setType(0);
        notifyMsg(entity);
    }

    // 点赞消息通知
    public void handlePraiseMsg(TCSimpleUserInfo userInfo) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        if (userInfo.nickname.equals("")) {
            entity.setContext(userInfo.userid + "点了个赞");
        } else {
            entity.setContext(userInfo.nickname + "点了个赞");
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mHeartLayout != null) {
                    mHeartLayout.addFavor();
                }

            }
        });
        lHeartCount++;

        entity.setType(3);
        notifyMsg(entity);
    }

    // 文本弹幕消息通知
    public void handleDanmuMsg(TCSimpleUserInfo userInfo, String text) {
        // 群弹幕
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(userInfo.nickname);
        entity.setContext(text);
        entity.setType(0);
        notifyMsg(entity);

        if (mDanmuMgr != null) {
            mDanmuMgr.addDanmu(userInfo.headpic, userInfo.nickname, text);
        }

    }

    /**
     * The banner is keyed by the sender's gift id, so the same gift from anyone adds to one row.
     */
    public void handleGiFtMsg(final TCSimpleUserInfo userInfo, String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showGift(userInfo.gift_id, userInfo);
            }
        });
    }

    /**
     * An empty goods id hides the thumbnail; any other id becomes the pinned goods, and its image
     * is loaded on the main thread.
     */
    public void handleShowGoods(final TCSimpleUserInfo userInfo, String text) {
        if (userInfo.getGoods_id().equals("")) {
            gimg.setVisibility(View.GONE);
        } else {
            goods_id = userInfo.getGoods_id();

            // 更新UI
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Glide.with(LivePlayerActivity.this).load(userInfo.getGoods_img()).error(R.drawable.moren).diskCacheStrategy(DiskCacheStrategy.ALL).into(gimg);
                    gimg.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    /**
     * Opens the end-of-live screen in ContentActivity, passing the anchor id as wang_hong_id.
     */
    private void StopLive(String whid, String liveid) {

        Intent intent = new Intent(this, com.live.tv.mvp.activity.ContentActivity.class);
        intent.putExtra("key_fragment", 153);
        intent.putExtra("wang_hong_id", whid);
        intent.putExtra("LIVE_ID", liveid);
        startActivity(intent);
    }

    /**
     * Builds the message-list arguments from the local user's chat username and opens the dialog,
     * or closes it if it is already added.
     */
    public void showNewsDialog() {
        Bundle args = new Bundle();
        AnchorBean anchorBean = new AnchorBean();
        anchorBean.setAnchorId(userBean.getHx_username());
        anchorBean.setName(userBean.getHx_username());
        anchorBean.setPersonal_center(true);

        args.putSerializable("anchor", anchorBean);
        args.putBoolean("isNormalStyle", true);
        args.putInt("is_admin", 2);
        newsDialogFragment.setArguments(args);

        if (newsDialogFragment.isAdded()) {
            newsDialogFragment.dismiss();
        } else {
            newsDialogFragment.show(getFragmentManager(), "NewsDialogFragment");
        }
    }

    public void showNewsChatDialog(AnchorBean anchorBean) {

    }

    @Override
    public void sixin(AnchorBean anchorBean) {
        showNewsChatDialog(anchorBean);
    }

    @Override
    public void xiaoxi(EMMessage message) {

    }

    /**
     * The dialog is shown first; then its window content is replaced with the share layout,
     * stretched full width and docked at the bottom. Four platform buttons share through
     * mShareBtnClickListen, and the link button copies the share URL.
     */
    private void showShareDialog() {
        View view = getLayoutInflater().inflate(R.layout.share_dialog, null);
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();

        Window window = mDialog.getWindow();
        if (window != null) {
            window.setContentView(view);
            WindowManager.LayoutParams mParams = window.getAttributes();
            mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.white);
            window.setWindowAnimations(R.style.AnimBottom);
            window.setAttributes(mParams);
        }

        TextView btn_wx = (TextView) view.findViewById(R.id.btn_share_wx);
        TextView btn_circle = (TextView) view.findViewById(R.id.btn_share_circle);
        TextView btn_qq = (TextView) view.findViewById(R.id.btn_share_qq);
        TextView btn_qzone = (TextView) view.findViewById(R.id.btn_share_qzone);
        TextView btn_wb = (TextView) view.findViewById(R.id.btn_share_wb);
        TextView btn_url = (TextView) view.findViewById(R.id.btn_share_url);

        btn_wx.setOnClickListener(mShareBtnClickListen);
        btn_circle.setOnClickListener(mShareBtnClickListen);
        btn_qq.setOnClickListener(mShareBtnClickListen);
        btn_qzone.setOnClickListener(mShareBtnClickListen);
        btn_wb.setOnClickListener(mShareBtnClickListen);

        btn_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(lookLiveBean.getShare_url());
                ToastUtils.showToast(getApplicationContext(), "复制成功，可以发给朋友们了。");
                mDialog.dismiss();
            }
        });
    }

    // 分享方式选择
    private View.OnClickListener mShareBtnClickListen = new View.OnClickListener() {
        // Picks the platform from the button id; any other id, such as btn_share_wb, keeps the
        // previous value of mShare_meidia. Each press builds a fresh web share with the live's
        // URL, the cover thumbnail and a fixed title and description.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_share_circle:
                    mShare_meidia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case R.id.btn_share_wx:
                    mShare_meidia = SHARE_MEDIA.WEIXIN;
                    break;
                case R.id.btn_share_qq:
                    mShare_meidia = SHARE_MEDIA.QQ;
                    break;
                case R.id.btn_share_qzone:
                    mShare_meidia = SHARE_MEDIA.QZONE;
                    break;
                default:
                    break;
            }

            ShareAction shareAction = new ShareAction(LivePlayerActivity.this);
            mShareUrl = lookLiveBean.getShare_url();
            mTitle = "晨光直播";
            UMWeb web = new UMWeb(mShareUrl);
            web.setThumb(mImage);  //缩略图
            web.setTitle(mTitle);//标题
            web.setDescription("这么多人在观看晨光直播,快来加入吧");
            shareAction.withMedia(web);
            shareAction.setCallback(umShareListener);
            shareAction.setPlatform(mShare_meidia).share();

        }
    };

    /**
     * Logs the platform and turns each share outcome into a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtils.showToast(getApplicationContext(), "分享成功啦");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            ToastUtils.showToast(getApplicationContext(), "分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(getApplicationContext(), "分享取消了");

        }
    };

    /**
     * Share results come back through activity results, so they are forwarded to UMShareAPI so its
     * callbacks can fire.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the profile dialog with IS_ROLE_ANCHOR 0, or closes it if it is already added; any
     * exception is only logged.
     */
    private void showOtherIntoDialog(UserCenterBean userCenterBean) {
        try {
            Bundle args = new Bundle();
            args.putParcelable("usercenterbean", userCenterBean);
            args.putInt("IS_ROLE_ANCHOR", 0);

            otherIntoDialogFragment.setArguments(args);

            if (otherIntoDialogFragment.isAdded()) {
                otherIntoDialogFragment.dismiss();
            } else {
                otherIntoDialogFragment.show(getFragmentManager(), "OtherIntoDialogFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFollow(String other_id) {

    }

    @Override
    public void onNews(String hxusername, String username) {

    }

    /**
     * Sets the reply target in the input dialog before opening it.
     */
    @Override
    public void onATi(String username) {

        mInputTextMsgDialog.setReplyer(username);
        showInputMsgDialog();
    }

    /**
     * Opens the home page only when the last profile request was for the anchor; for other
     * viewers' profiles it does nothing.
     */
    @Override
    public void onOtherHome(UserCenterBean userCenterBean) {
        if (ZHU_BO.equals(tag)) {
            Intent intent = new Intent(this, ContentActivity.class);
            intent.putExtra("key_fragment", 257);
            intent.putExtra("member_id", userCenterBean.getMember_id());
            startActivity(intent);
        }
    }

    @Override
    public void onBanned() {
    }

    /**
     * Builds a gift dialog with the current gift list and balance. Its listener sends gifts, opens
     * the top-up screen or reloads the gift list.
     */
    private void showGiftDialog() {
        final GiftDialogFrament giftDialogFrament = new GiftDialogFrament();
        Bundle args = new Bundle();
        args.putParcelableArrayList("gift_list", gift_list);
        args.putString("ACCOUNTS", money);
        giftDialogFrament.setArguments(args);

        giftDialogFrament.setGiftListener(new GiftDialogFrament.GiftListener() {//送礼物监听
            @Override
            public void songli(GiftBeans giftBeans, int number) {
                giftBean = giftBeans;
                map.put("gift_id", giftBean.getGift_id());
                map.put("number", number + "");
                getPresenter().songli(map);
                giftDialogFrament.dismiss();
            }

            @Override
            public void startMoney() {
                Intent intent = new Intent(LivePlayerActivity.this, com.live.tv.mvp.activity.ContentActivity.class);
                intent.putExtra("key_fragment", 83);
                startActivity(intent);
            }

            @Override
            public void giftDate() {
                // Reloads the gift list; the result replaces gift_list in onGetGiftList.
                getPresenter().getGiftlist(map);
            }
        });
        if (giftDialogFrament.isAdded()) {
            giftDialogFrament.dismiss();
        } else {
            giftDialogFrament.show(getFragmentManager(), "GiftDialogFrament");
        }
    }

    /**
     * Fills simpleUserInfo with the local user's id, name and avatar for own-gift banners, loads
     * the banner animations and starts the cleanup timer.
     */
    private void initSongli() {
        simpleUserInfo = new TCSimpleUserInfo(userBean.getMember_id(), userBean.getUsername(), userBean.getHeader_img());
        inAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.gift_in);
        outAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.gift_out);

        giftNumAnim = new NumAnim();
        clearTiming();

    }

    // 每3秒移除一个超过3秒未刷新的礼物视图
    private void clearTiming() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (llgiftcontent != null) {
                            int count = llgiftcontent.getChildCount();
                            for (int i = 0; i < count; i++) {
                                final CircleImageView crvheadimage = (CircleImageView) llgiftcontent.getChildAt(i).findViewById(R.id.crvheadimage);
                                long nowtime = System.currentTimeMillis();
                                // The head image's tag holds the time of the row's last update,
                                // written by showGift.
                                long upTime = (long) crvheadimage.getTag();
                                if (nowtime - upTime >= 3000) {
                                    removeGiftView(i);
                                    break;
                                }
                            }
                        }
                    }
                });

            }
        };

        timer.schedule(timerTask, 0, 3000);

    }

    /**
     * Reuses a pooled row when one exists; otherwise inflates a new one with a 10-pixel top
     * margin. The detach listener is attached once at inflation and stays with the view, so every
     * row returns to the pool whenever it leaves the layout.
     */
    private View addGiftView() {
        View view;
        if (giftViewCollection.size() <= 0) {
            view = LayoutInflater.from(this).inflate(R.layout.item_gift1, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = 10;
            view.setLayoutParams(lp);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    giftViewCollection.add(v);
                }
            });
        } else {
            view = giftViewCollection.get(0);
            giftViewCollection.remove(view);
        }
        return view;
    }

    private void removeGiftView(final int index) {

        // The row is captured now, so the removal after the animation targets this view even if
        // its index has changed by then.
        final View removeView = llgiftcontent.getChildAt(index);
        // Each removal has its own 'out' animation, so its listener is not replaced by another's.
        final Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.gift_out);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The row itself goes, wherever other removals and new rows have moved it by now.
                llgiftcontent.removeView(removeView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // On the main thread this runs at once; from the timer it is already there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeView.startAnimation(outAnim);
            }
        });

    }

    /**
     * Shows or updates the banner for a gift id. With no row for the id and more than two rows
     * present, the older of the first two rows is removed: row 0 at 5000 ms and row 1 at 4000 ms
     * means row 1 goes. Any exception, such as a non-numeric gift_num, is only logged.
     */
    private void showGift(String tag, TCSimpleUserInfo bean) {
        try {
            View giftView = llgiftcontent.findViewWithTag(tag);
            if (giftView == null) {
                if (llgiftcontent.getChildCount() > 2) {

                    View giftView1 = llgiftcontent.getChildAt(0);
                    CircleImageView crvheadimage1 = (CircleImageView) giftView1.findViewById(R.id.crvheadimage);
                    long lastTime1 = (long) crvheadimage1.getTag();
                    View giftView2 = llgiftcontent.getChildAt(1);
                    CircleImageView crvheadimage2 = (CircleImageView) giftView2.findViewById(R.id.crvheadimage);
                    long lastTime2 = (long) crvheadimage2.getTag();
                    if (lastTime1 > lastTime2) {
                        removeGiftView(1);
                    } else {
                        removeGiftView(0);
                    }

                }
                String giftCount = bean.getGift_num();
                giftView = addGiftView();
                // The row's tag is the gift id, so later gifts with this id from any sender update
                // this row.
                giftView.setTag(tag);

                TextView username = (TextView) giftView.findViewById(R.id.username);
                TextView gift_name = (TextView) giftView.findViewById(R.id.gift_name);
                username.setText(bean.nickname);
                gift_name.setText("送了" + giftCount + "个" + bean.giftname + "");
                final CircleImageView crvheadimage = (CircleImageView) giftView.findViewById(R.id.crvheadimage);
                crvheadimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                ImageView crvheadimage_bz = (ImageView) giftView.findViewById(R.id.crvheadimage_bz);
                ImageView ivgift = (ImageView) giftView.findViewById(R.id.ivgift);
                Glide.with(this).load(bean.giftimg).into(ivgift);
                Glide.with(this).load(bean.headpic).into(crvheadimage);
                final MagicTextView giftNum = (MagicTextView) giftView.findViewById(R.id.giftNum);
                giftNum.setText("x" + giftCount);
                // Stamps the row with the current time for the cleanup timer and for the
                // oldest-row choice above.
                crvheadimage.setTag(System.currentTimeMillis());
                // The counter tag starts at the count shown, the first message's gift_num.
                giftNum.setTag(Integer.parseInt(giftCount));

                try {
                    llgiftcontent.addView(giftView);
                    llgiftcontent.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                giftView.startAnimation(inAnim);
                // inAnim is one shared object, so this listener replaces the one set for the
                // previous new row; the count pulse starts when the slide-in ends.
                inAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        giftNumAnim.start(giftNum);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            } else {
                CircleImageView crvheadimage = (CircleImageView) giftView.findViewById(R.id.crvheadimage);
                MagicTextView giftNum = (MagicTextView) giftView.findViewById(R.id.giftNum);
                // An existing row adds one to its count, whatever gift_num the new message
                // carries: x5 becomes x6. Its timestamp is refreshed, which keeps the row alive
                // for another cleanup period.
                final int showNum = (int) giftNum.getTag() + 1;

                giftNum.setText("x" + showNum);
                giftNum.setTag(showNum);
                crvheadimage.setTag(System.currentTimeMillis());// 记录刷新时间
                giftNumAnim.start(giftNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Pulses a view by scaling it from 1.5 to 1.0 on both axes over 200 ms with overshoot. Ending
     * the previous animator after dropping its listeners snaps that view to its final scale of 1.0
     * before the new pulse begins.
     */
    public class NumAnim {
        private Animator lastAnimator = null;

        public void start(View view) {
            if (lastAnimator != null) {
                lastAnimator.removeAllListeners();
                lastAnimator.end();
                lastAnimator.cancel();
            }

            ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1.0f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1.0f);

            AnimatorSet animSet = new AnimatorSet();
            lastAnimator = animSet;
            animSet.setDuration(200);
            animSet.setInterpolator(new OvershootInterpolator());
            animSet.playTogether(anim1, anim2);
            animSet.start();
        }
    }

    @Override
    public void onDelect(LiveGoodsBean bean) {

    }

    /**
     * Opens the detail screen for the goods item chosen in the goods dialog, with the anchor as
     * seller and the current live id.
     */
    @Override
    public void onPay(LiveGoodsBean bean) {
        Intent intent = new Intent(this, ContentActivity.class);
        intent.putExtra("key_fragment", 7);
        intent.putExtra("goods_id", bean.getGoods_id());
        intent.putExtra("sellerId", lookLiveBean.getUser_id());//主播Id
        intent.putExtra("LIVE_ID", lookLiveBean.getLive_id());//直播ID
        startActivity(intent);
    }
}

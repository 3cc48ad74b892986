/*
 * Declares the server API for login, live rooms, the mall, carts, orders, addresses, coupons and
 * payments as a Retrofit interface. Retrofit builds the implementation at runtime. Each call
 * returns an RxJava Observable that sends its request only when subscribed and emits the parsed
 * reply. Nearly every endpoint is a form-encoded POST whose fields come from a caller-built string
 * map, so the keys each endpoint expects are chosen by the callers, not fixed here. Every reply
 * except the start-up info is wrapped in HttpResult. Several paths are bound to two or three
 * methods that differ only in result type, so the caller decides how that endpoint's body is
 * parsed.
 */
package com.live.tv.http;

import com.live.tv.bean.AfterSaleDetailBean;
import com.live.tv.bean.AnchorListBean;
import com.live.tv.bean.AppStart;
import com.live.tv.bean.BackLiveBean;
import com.live.tv.bean.Banner;
import com.live.tv.bean.CityBean;
import com.live.tv.bean.ClassByGoodsBean;
import com.live.tv.bean.ClassListBean;
import com.live.tv.bean.CommentBean;
import com.live.tv.bean.ConfirmOrderBean;
import com.live.tv.bean.CouponBean;
import com.live.tv.bean.EndLiveBean;
import com.live.tv.bean.FollowBean;
import com.live.tv.bean.GETMONEYBean;
import com.live.tv.bean.GiftBeans;
import com.live.tv.bean.GoodsBean;
import com.live.tv.bean.GoodsHomeClass;
import com.live.tv.bean.GoodsInfoBean;
import com.live.tv.bean.HeadImageBean;
import com.live.tv.bean.HomeClassBean;
import com.live.tv.bean.HomeClassItemBean;
import com.live.tv.bean.IntoBean;
import com.live.tv.bean.LiveClassBean;
import com.live.tv.bean.LiveGoodsBean;
import com.live.tv.bean.LiveHomeClass;
import com.live.tv.bean.LiveListBean;
import com.live.tv.bean.LiveResultBean;
import com.live.tv.bean.LogisticsBean;
import com.live.tv.bean.LookLiveBean;
import com.live.tv.bean.MaterialBean;
import com.live.tv.bean.Merchants;
import com.live.tv.bean.MyAccountBean;
import com.live.tv.bean.MyCollectionBean;
import com.live.tv.bean.OkOrder;
import com.live.tv.bean.OrderBean;
import com.live.tv.bean.OrderBeanNew;
import com.live.tv.bean.OrderMessageBean;
import com.live.tv.bean.OrderRefundReasonBean;
import com.live.tv.bean.PayBean;
import com.live.tv.bean.PingPayBean;
import com.live.tv.bean.ReceiveAddressBean;
import com.live.tv.bean.RechargeBean;
import com.live.tv.bean.RecordBean;
import com.live.tv.bean.ShopCartBean;
import com.live.tv.bean.ShopClassBean;
import com.live.tv.bean.ShopInfoBean;
import com.live.tv.bean.ShoppingBean;
import com.live.tv.bean.ShowClassBean;
import com.live.tv.bean.ShowGoodsBean;
import com.live.tv.bean.SpecificationBean;
import com.live.tv.bean.SystemMessageBean;
import com.live.tv.bean.TopGoodsBean;
import com.live.tv.bean.UpgradeBean;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.bean.VideoBean;
import com.live.tv.bean.ZBinfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIService {

    /**
     * This is the only path without a leading slash. Retrofit resolves it against the full base
     * URL, keeping any path segment the base URL carries. The /api/ paths below are resolved from
     * the host root and drop that segment. For a base URL ending in /v2/, this request goes under
     * /v2/json/... while the others go to /api/... directly. The query parameters are constants in
     * the annotation and are sent unchanged on every call; changing them means editing the
     * annotation. The reply is parsed straight into AppStart with no HttpResult envelope, so the
     * usual result-code checks on HttpResult do not apply here.
     */
    @GET("json/page/app-data/info.json?v=3.0.1&os=1&ver=4")
    Observable<AppStart> getAppStartInfo();

    /**
     * 登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/login/message_login")
    Observable<HttpResult<UserBean>> getLogin(@FieldMap Map<String, String> params);

    /**
     * 手机是否是注册用户
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/login/is_exist_member")
    Observable<HttpResult<UserBean>> is_exist_member(@FieldMap Map<String, String> params);

    /**
     * 三方登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/login/third_login")
    Observable<HttpResult<UserBean>> third_login(@FieldMap Map<String, String> params);

    /**
     * 绑定第三方账号
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/login/bindingaccount")
    Observable<HttpResult<String>> bindingaccount(@FieldMap Map<String, String> params);

    /**
     * 获取验证码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/login/sendSMS")
    Observable<HttpResult<String>> sendSMS(@FieldMap Map<String, String> params);

    /**
     * 获取banner
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/index/banner_list")
    Observable<HttpResult<List<Banner>>> getBanner(@FieldMap Map<String, String> params);


    /**
     * Reads the live-room categories. The data part of HttpResult is declared as a List, so the
     * server must put a JSON array there. Any other shape fails in the response converter and
     * reaches the subscriber as an error rather than an empty list. An empty array gives an empty
     * list, which callers should handle before indexing into it.
     */
    @FormUrlEncoded
    @POST("/api/live/live_class")
    Observable<HttpResult<List<LiveClassBean>>> LiveClass(@FieldMap Map<String, String> params);

    /**
     * Retrofit sends the path exactly as written, letter case included, so any edit must keep it
     * character for character. The reply is a LiveResultBean object rather than a bare list,
     * unlike LiveClass above. Do not confuse this method with getliveList further down. The two
     * names differ only in the case of one letter, but they hit a different endpoint and parse
     * into different types.
     */
    @FormUrlEncoded
    @POST("/api/LIve/live_list")
    Observable<HttpResult<LiveResultBean>> getLiveList(@FieldMap Map<String, String> params);

    //第一大类
    @GET("/api/Mall/parent_class")
    Observable<HttpResult<List<ClassListBean>>> getClassList();

    //第二大类
    @FormUrlEncoded
    @POST("/api/Mall/seed_class")
    Observable<HttpResult<List<ClassByGoodsBean>>> getClassByGoods(@Field("class_uuid") String uuid);


    //商品列表
    @FormUrlEncoded
    @POST("/api/Mall/searchGoods")
    Observable<HttpResult<TopGoodsBean>> searchGoods(@FieldMap Map<String, String> params);

    //商品详情
    @FormUrlEncoded
    @POST("/api/Mall/goods_info")
    Observable<HttpResult<GoodsInfoBean>> getGoodsInfo(@FieldMap Map<String, String> params);

    //商品库存价格等好评率
    @FormUrlEncoded
    @POST("/api/Mall/get_specification")
    Observable<HttpResult<SpecificationBean>> getGoodsStock(@FieldMap Map<String, String> params);

    /**
     * Adds goods to the cart. The reply carries only a String, not the cart. To show the cart
     * after this call, subscribe to getShopCart again once this Observable has completed. If both
     * are fired at once, the cart read may be answered before the insert is applied.
     */
    @FormUrlEncoded
    @POST("/api/Mall/insertShopCar")
    Observable<HttpResult<String>> insertShopCar(@FieldMap Map<String, String> params);

    /**
     * The method name and the path differ, so search for the path rather than the name when
     * tracing what the server does. This is the only cart endpoint here that returns the cart
     * contents. delShopCar, plusShopCar and minusShopCar each return only a String, so the client
     * view of the cart must be refreshed from this call after any of them.
     */
    @FormUrlEncoded
    @POST("/api/Mall/getShopCars")
    Observable<HttpResult<ShopCartBean>> getShopCart(@FieldMap Map<String, String> params);

    //删除购物车商品
    @FormUrlEncoded
    @POST("/api/Mall/delShopCar")
    Observable<HttpResult<String>> delShopCar(@FieldMap Map<String, String> params);


    //购物车添加商品
    @FormUrlEncoded
    @POST("/api/Mall/plusShopCar")
    Observable<HttpResult<String>> plusShopCar(@FieldMap Map<String, String> params);

    //购物车删除商品
    @FormUrlEncoded
    @POST("/api/Mall/minusShopCar")
    Observable<HttpResult<String>> minusShopCar(@FieldMap Map<String, String> params);

    //修改个人信息
    @FormUrlEncoded
    @POST("/api/user/edit_user")
    Observable<HttpResult<String>> SaveUserCenter(@FieldMap Map<String, String> params);

    //查询个人信息
    @FormUrlEncoded
    @POST("/api/user/user_info")
    Observable<HttpResult<UserCenterBean>> getUserCenter(@FieldMap Map<String, String> params);


    //进入别的主播间的人
    @FormUrlEncoded
    @POST("/api/live/show_viewer")
    Observable<HttpResult<HeadImageBean>> getHeadImg(@FieldMap Map<String, String> params);

    //其他中心

    @FormUrlEncoded
    @POST("/api/live/other_center")
    Observable<HttpResult<UserCenterBean>> getOtherUser(@FieldMap Map<String, String> params);

    /**
     * 进入直播间
     */
    @FormUrlEncoded
    @POST("/api/live/into_live")
    Observable<HttpResult<IntoBean>> getEnter_live_room(@FieldMap Map<String, String> params);

    /**
     * 直播信息
     */
    @FormUrlEncoded
    @POST("/api/Live/live_info")
    Observable<HttpResult<LookLiveBean>> live_info(@FieldMap Map<String, String> params);

    /**
     * 退出直播间
     */
    @FormUrlEncoded
    @POST("/api/live/out_live")
    Observable<HttpResult<String>> getEnd_live_room(@FieldMap Map<String, String> params);


    /**
     * 关注或取消主播
     */
    @FormUrlEncoded
    @POST("/api/live/follow")
    Observable<HttpResult<String>> getGUAN_ZHU(@FieldMap Map<String, String> params);

    /**
     * 判断是否在直播
     */
    @FormUrlEncoded
    @POST("/api/live/check_anchor_state")
    Observable<HttpResult<String>> getIS_no_live(@FieldMap Map<String, String> params);


    /**
     * Like the other one-way live actions here (follow, out_live, give_gift), the reply is just a
     * String. The Observable is cold, so an unsubscribed call sends nothing. Each subscription
     * sends one more request, so re-subscribing after a retry or config change can send the praise
     * twice.
     */
    @FormUrlEncoded
    @POST("/api/live/give_praise")
    Observable<HttpResult<String>> give_praise(@FieldMap Map<String, String> params);

    /**
     * 作品集
     */
    @FormUrlEncoded
    @POST("/api/live/video_list")
    Observable<HttpResult<VideoBean>> getAllShopVideo(@FieldMap Map<String, String> params);

    //赠送列表
    @FormUrlEncoded
    @POST("/api/live/gift_list")
    Observable<HttpResult<ArrayList<GiftBeans>>> getGiftlist(@FieldMap Map<String, String> params);

    //赠送礼物
    @FormUrlEncoded
    @POST("/api/live/give_gift")
    Observable<HttpResult<String>> songli(@FieldMap Map<String, String> params);


    /**
     * app升级
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("/api/tools/upgrade")
    Observable<HttpResult<UpgradeBean>> upgrade(@FieldMap Map<String, String> params);

    /**
     * 首页列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Home/home_class")
    Observable<HttpResult<List<HomeClassItemBean>>> home_class(@FieldMap Map<String, String> params);


    /**
     * 首页穿搭
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Home/dress")
    Observable<HttpResult<List<HomeClassBean>>> dress(@FieldMap Map<String, String> params);


    /**
     * 首页城市
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Home/city")
    Observable<HttpResult<List<CityBean>>> city(@FieldMap Map<String, String> params);

    /**
     * 个人信息(获取余额等)
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/User/price_list")
    Observable<HttpResult<MyAccountBean>> getMyAccount(@FieldMap Map<String, String> params);

    /**
     * 用户通知
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/User/message")
    Observable<HttpResult<SystemMessageBean>> getMessageList(@FieldMap Map<String, String> params);

    /**
     * 订单通知
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/User/message")
    Observable<HttpResult<OrderMessageBean>> getOrderMessageList(@FieldMap Map<String, String> params);

    /**
     * 上传图片
     *
     * @param parts
     * @return
     */
    @Multipart
    @POST("/api/login/upload")
    Observable<HttpResult<List<String>>> getUploadPicture(@Part List<MultipartBody.Part> parts);

    /**
     * 上传图片
     *
     * @return
     */
    @POST("/api/login/upload")
    Observable<HttpResult<List<String>>> upLoad(@Body RequestBody requestBody);

    /**
     * 上传图片
     *
     * @return
     */
    @POST("/api/login/upload")
    Observable<HttpResult<List<String>>> upLoadImg(@Body RequestBody requestBody);

    /**
     * 客户获取自己的收藏列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Mall/collect")
    Observable<HttpResult<MyCollectionBean>> getCollectList(@FieldMap Map<String, String> params);

    /**
     * 客户删除收藏商品
     *
     * @param params object_uuid 收藏id  purchaser_uuid  客户id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Mall/del_collect")
    Observable<HttpResult<String>> getDelCollectList(@FieldMap Map<String, String> params);

    /**
     * 取消订单
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Order/cancelOrder")
    Observable<HttpResult<String>> delOrders(@FieldMap Map<String, String> params);

    /**
     * 查询客户地址
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Address/queryAddressList")
    Observable<HttpResult<List<ReceiveAddressBean>>> addressList(@FieldMap Map<String, String> params);


    /**
     * 查询默认收货地址
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Address/queryDefaultAddress")
    Observable<HttpResult<ReceiveAddressBean>> getDefaultAddress(@FieldMap Map<String, String> params);

    /**
     * 删除收货地址
     *
     * @param params address_uuid 地址id  purchaser_uuid 客户id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Address/delAddress")
    Observable<HttpResult<String>> delAddress(@FieldMap Map<String, String> params);

    //清除
    @FormUrlEncoded
    @POST("/api/Order/cancelTime")
    Observable<HttpResult<String>> cancelTime(@FieldMap Map<String, String> params);

    /**
     * 保存收货地址
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Address/insertAddress")
    Observable<HttpResult<String>> addAddress(@FieldMap Map<String, String> params);


    /**
     * 客户购买生成订单
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Order/insertMallOrder")
    Observable<HttpResult<OkOrder>> insertMallOrder(@FieldMap Map<String, String> params);

    /**
     * 商家获取所有的分类
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Mall/merchants_class")
    Observable<HttpResult<ArrayList<ShopClassBean>>> getAllShopClass(@FieldMap Map<String, String> params);

    /**
     * 商家获取所有商品
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Mall/merchants_goods")
    Observable<HttpResult<GoodsBean>> getAllShopGoods(@FieldMap Map<String, String> params);

    /**
     * 生成订单获取商品信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Order/confirmOrderInfo")
    Observable<HttpResult<ConfirmOrderBean>> confirmOrderInfo(@FieldMap Map<String, String> params);

    /**
     * 立即购买订单获取商品信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Order/confirmGoodsInfo")
    Observable<HttpResult<ConfirmOrderBean>> confirmGoodsInfo(@FieldMap Map<String, String> params);

    /**
     * 获取订单列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Order/queryOrderByState")
    Observable<HttpResult<OrderBean>> selectOrderList(@FieldMap Map<String, String> params);

    /**
     * 催支付、催发货
     *
     * @param params order_state 1  催支付   2  催发货     order_uuid    订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Order/hurry_order")
    Observable<HttpResult<String>> hurry_order(@FieldMap Map<String, String> params);

    /**
     * 申请退款
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Order/apply_refund")
    Observable<HttpResult<String>> apply_refund(@FieldMap Map<String, String> params);


    /**
     * 根据快递编号查询物流进度
     *
     * @param params express_number 快递单号
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Express/getTracesByJson")
    Observable<HttpResult<LogisticsBean>> getTracesByJson(@FieldMap Map<String, String> params);

    /**
     * 取消退款申请
     * @param params order_uuid 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Order/del_refund")
    Observable<HttpResult<String>> del_refund(@FieldMap Map<String, String> params);

    /**
     * 获取订单详情
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Order/queryOrderView")
    Observable<HttpResult<OrderBeanNew>> getOneOrderDetail(@FieldMap Map<String, String> params);

    /**
     * 确认收货
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Order/receiveOrder")
    Observable<HttpResult<String>> receiveOrders(@FieldMap Map<String, String> params);

    /**
     * 售后服务,售后列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Order/refund_order")
    Observable<HttpResult<AfterSaleDetailBean>> refund_order(@FieldMap Map<String, String> params);

    /**
     * 获取订单退货理由
     *
     * @return
     */
    @GET("/api/Order/order_refund_reason")
    Observable<HttpResult<List<OrderRefundReasonBean>>> order_refund_reason();

    /**
     * 查询单个订单售后详情
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Order/refund_order_view")
    Observable<HttpResult<AfterSaleDetailBean.ListBean>> refund_order_view(@FieldMap Map<String, String> params);

    /**
     * 申请退货
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Order/return_order")
    Observable<HttpResult<String>> return_order(@FieldMap Map<String, String> params);

    /**
     * 订单评价
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Order/comment_goods")
    Observable<HttpResult<String>> comment_goods(@FieldMap Map<String, String> params);


    /**
     * 订单提交支付接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Pingxx/ping")
    Observable<HttpResult<PayBean>> pingPayzfb(@FieldMap Map<String, String> params);

    /**
     * 订单提交支付接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Pingxx/ping")
    Observable<HttpResult<PingPayBean>> pingPayWX(@FieldMap Map<String, String> params);

    /**
     * 订单提交支付接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Pingxx/ping1")
    Observable<HttpResult<PayBean>> orderPay(@FieldMap Map<String, String> params);

    /**
     * 订单提交支付接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Pingxx/ping1")
    Observable<HttpResult<PingPayBean>> orderPayWX(@FieldMap Map<String, String> params);

    /**
     * 订单提交支付接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Pingxx/ping2")
    Observable<HttpResult<PingPayBean>> ping2PayWX(@FieldMap Map<String, String> params);

    /**
     * 订单提交支付接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Pingxx/ping2")
    Observable<HttpResult<PayBean>> ping2Payzfb(@FieldMap Map<String, String> params);

    /**
     * 直播结束数据
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/live/live_end")
    Observable<HttpResult<EndLiveBean>> getLiveEnd(@FieldMap Map<String, String> params);

    /**
     * 获取收益
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/live/get_get_money")
    Observable<HttpResult<String>> get_get_money(@FieldMap Map<String, String> params);

    /**
     * 提交支付保证金
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Order/insert_merchants_deposit")
    Observable<HttpResult<PayBean>> depositPay(@FieldMap Map<String, String> params);

    /**
     * 提交支付保证金
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Order/insert_merchants_deposit")
    Observable<HttpResult<PingPayBean>> depositPayWX(@FieldMap Map<String, String> params);

    /**
     * 删除收藏主播
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/User/del_user_follow")
    Observable<HttpResult<String>> del_user_follow(@FieldMap Map<String, String> params);

    /**
     * 清空收藏主播
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/User/del_all_follow")
    Observable<HttpResult<String>> del_all_follow(@FieldMap Map<String, String> params);

    /**
     * 获取推流布置商品
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/merchant/live_goods")
    Observable<HttpResult<ArrayList<LiveGoodsBean>>> getPushGoods(@FieldMap Map<String, String> params);

    /**
     * 获取直播商品
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/merchant/merchants_class_goods")
    Observable<HttpResult<GoodsBean>> getLiveGoods(@FieldMap Map<String, String> params);

    /**
     * 获取商铺信息
     *
     * @param params merchants_uuid    商户ID
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Mall/merchants_info")
    Observable<HttpResult<ShopInfoBean>> getShopInfo(@FieldMap Map<String, String> params);

    /**
     * 客户收藏
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Mall/goods_collect")
    Observable<HttpResult<String>> collect(@FieldMap Map<String, String> params);

    /**
     * 获取商品评论
     *
     * @param params goods_uuid   商品id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Mall/goods_comment")
    Observable<HttpResult<CommentBean>> getGoodsCommentsListData(@FieldMap Map<String, String> params);

    /**
     * 展示店铺
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Mall/showMerchants")
    Observable<HttpResult<List<Merchants.ListBean>>> showMerchants(@FieldMap Map<String, String> params);

    /**
     * 我关注的主播列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/User/user_follow")
    Observable<HttpResult<FollowBean>> follow_list(@FieldMap Map<String, String> params);

    /**
     * 关注店铺
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/User/follow_merchants")
    Observable<HttpResult<String>> follow_merchants(@FieldMap Map<String, String> params);


    /**
     * 直播回播
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/live/playback_list")
    Observable<HttpResult<BackLiveBean>> playback_list(@FieldMap Map<String, String> params);

    /**
     * 直播回播回播加1
     *
     * @param params   video_uuid 直播id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/live/play_video")
    Observable<HttpResult<String>> play_video(@FieldMap Map<String, String> params);

    /**
     * 我的优惠券
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/User/my_coupon")
    Observable<HttpResult<CouponBean>> my_coupon(@FieldMap Map<String, String> params);

    /**
     * 确认订单优惠券
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/User/confirm_coupon")
    Observable<HttpResult<List<CouponBean.ListBean>>> confirm_coupon(@FieldMap Map<String, String> params);

    /**
     * 设置默认收货地址
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Address/saveDefaultAddress")
    Observable<HttpResult<String>> defaultAddress(@FieldMap Map<String, String> params);

    /**
     * 意见反馈
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/User/feedback")
    Observable<HttpResult<String>> feedBack(@FieldMap Map<String, String> params);

    /**
     * 搜索店铺
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Mall/searchMerchants")
    Observable<HttpResult<ShoppingBean>> searchMerchants(@FieldMap Map<String, String> params);


    /**
     * 商品分类
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Mall/showGoodsClass")
    Observable<HttpResult<List<ShowClassBean>>> showClass(@FieldMap Map<String, String> params);


    /**
     * 展示商品
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Mall/showGoods")
    Observable<HttpResult<List<ShowGoodsBean>>> showGoods(@FieldMap Map<String, String> params);

    /**
     * 店铺相关推荐
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Mall/maybeEnjoy")
    Observable<HttpResult<List<ShowGoodsBean.ShowGoods>>> getmaybeEnjoy(@FieldMap Map<String, String> params);

    /**
     * 店铺搜索
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Mall/merchants_class_goods")
    Observable<HttpResult<GoodsBean>> merchants_class_goods(@FieldMap Map<String, String> params);

    /**
     * 店铺认证
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Merchant/message_authentication")
    Observable<HttpResult<String>> authentication(@FieldMap Map<String, String> params);

    /**
     * 认证资料
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Merchant/material_info")
    Observable<HttpResult<MaterialBean>> material_info(@FieldMap Map<String, String> params);

    /**
     * 提交认证
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Merchant/sub_material")
    Observable<HttpResult<String>> sub_material(@FieldMap Map<String, String> params);

    /**
     * 获取历史直播
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/live/merchants_live")
    Observable<HttpResult<RecordBean>> merchants_live(@FieldMap Map<String, String> params);

    /**
     * Despite the name, this is a different method from getLiveList above. The two differ only in
     * the case of the l. This one posts to anchor_live_list and parses into LiveListBean, while
     * the other posts to live_list and parses into LiveResultBean. Calling the wrong one still
     * compiles, because both take the same map type. It then fails only at parse time or shows the
     * wrong data.
     */
    @FormUrlEncoded
    @POST("/api/live/anchor_live_list")
    Observable<HttpResult<LiveListBean>> getliveList(@FieldMap Map<String, String> params);

    //获取我的收益
    @FormUrlEncoded
    @POST("/api/live/get_money")
    Observable<HttpResult<GETMONEYBean>> get_money(@FieldMap Map<String, String> params);


    //修改手机号
    @FormUrlEncoded
    @POST("/api/User/edit_phone")
    Observable<HttpResult<String>> edit_phone(@FieldMap Map<String, String> params);

    //查询直播信息
    @FormUrlEncoded
    @POST("/api/live/get_live_info")
    Observable<HttpResult<ZBinfo>> get_live_info(@FieldMap Map<String, String> params);


    /**
     * Returns the whole Merchants object. showMerchants instead parses its reply as a bare list of
     * the nested Merchants.ListBean type. The two reply shapes are not interchangeable. A caller
     * moving between these endpoints must change both the method and how it reads the result.
     */
    @FormUrlEncoded
    @POST("/api/live/merchants_list")
    Observable<HttpResult<Merchants>> Merchants_list(@FieldMap Map<String, String> params);

    /**
     * The method name does not match the path, which is tag_live_list. Look up the path when
     * checking server behaviour. The reply is parsed into LiveHomeClass. class_goods below has the
     * same calling shape for the mall side, but the two result types differ and cannot be swapped.
     */
    @FormUrlEncoded
    @POST("/api/live/tag_live_list")
    Observable<HttpResult<LiveHomeClass>> class_live(@FieldMap Map<String, String> params);

    /**
     * Same form-map calling shape as class_live, but sent to the Mall path class_goods and parsed
     * into GoodsHomeClass. Paging or filter keys, if any, go in the caller's map, since nothing
     * here fixes them. A missing key is still sent as a request, not rejected by the client.
     */
    @FormUrlEncoded
    @POST("/api/Mall/class_goods")
    Observable<HttpResult<GoodsHomeClass>> class_goods(@FieldMap Map<String, String> params);

    /**
     * Fetches an anchor list parsed into AnchorListBean. This is a separate endpoint from
     * anchor_live_list (getliveList) and from user_follow (follow_list), each with its own result
     * type. Code showing several anchor lists must use the method whose type its adapter expects.
     */
    @FormUrlEncoded
    @POST("/api/live/anchor_list")
    Observable<HttpResult<AnchorListBean>> getAnchorList(@FieldMap Map<String, String> params);

    /**
     * Reads recharge history into RechargeBean. Like the other reads here, it sends nothing until
     * subscribed. Each subscription sends a fresh POST, so a list that pages or refreshes must
     * re-subscribe with the updated map, not reuse a finished Observable.
     */
    @FormUrlEncoded
    @POST("/api/User/recharge_record")
    Observable<HttpResult<RechargeBean>> recharge_record(@FieldMap Map<String, String> params);

    /**
     * Claims a coupon. The reply is only a String, so the new coupon is not returned. To see it,
     * call my_coupon, or confirm_coupon when an order is being confirmed, after this call
     * completes successfully. Sending it again with the same map issues a second request; nothing
     * on the client side prevents a duplicate claim.
     */
    @FormUrlEncoded
    @POST("/api/User/draw_coupon")
    Observable<HttpResult<String>> draw_coupon(@FieldMap Map<String, String> params);
}

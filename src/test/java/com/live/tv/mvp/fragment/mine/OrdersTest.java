/*
 * Robolectric tests that move orders through their states on numbered screens. Screen 97 is the
 * order list filtered by a state extra, 32 an order's detail, 24 its logistics, 104 its review, 25
 * the refund form, 98 the after-sale list and 256 a refund's detail. Each test logs in its own
 * number and reaches the state it needs either through the UI or by calling the API directly, as
 * newOrder and receiveOrders do. It then checks both the rendered text and what the API reports.
 * Dialogs and toasts are read through Robolectric's shadows, and recreate checks that each screen
 * rebuilds from its launch extras.
 */
package com.live.tv.mvp.fragment.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.live.tv.R;
import com.live.tv.ShopTest;
import com.live.tv.bean.CommentBean;
import com.live.tv.bean.OrderBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.adapter.mine.MyOrderListAdapter;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders, an order's detail, its parcel, its review and a refund of one of its goods, against
 * the stand-in server. Each new member has one shipped order of one 纯棉白T恤 (g2).
 */
public class OrdersTest extends ShopTest {

    /**
     * The member's orders of a state, "0" all, as the server has them.
     */
    private static List<OrderBean.ListBean> orders(UserBean user, String state) {
        // Adds order_state to the uid/token map and blocks on the first reply. The tests use "1"
        // for unpaid orders and "3" for the shipped one.
        Map<String, String> map = uidToken(user);
        map.put("order_state", state);
        return api().selectOrderList(map).blockingFirst().getData().getList();
    }

    /**
     * Buys one 碎花连衣裙 (g1, red, S) to a new address, unpaid; its order_merchants_id.
     */
    private static String newOrder(UserBean user) {
        // addAddress makes the address list non-empty, so get(0) yields an id for the order's
        // json.
        addAddress(user);
        String addressId = api().addressList(uidToken(user)).blockingFirst().getData().get(0).getAddress_id();
        Map<String, String> map = uidToken(user);
        // The json orders goods g1 with specification g1a-g1c and quantity 1 from merchant m1. The
        // returned order_id is what later assertions match against order_merchants_id.
        map.put("json", "{\"address_id\":\"" + addressId + "\",\"orderBeans\":[{\"merchants_id\":\"m1\","
                + "\"order_type\":\"goods\",\"orderGoodsBeans\":[{\"goods_id\":\"g1\",\"specification_id\":\"g1a-g1c\",\"goods_num\":\"1\"}]}]}");
        return api().insertMallOrder(map).blockingFirst().getData().getOrder_id();
    }

    /**
     * Reads a TextView's text under any view, so rows inside a list can be checked as well as
     * whole screens.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(View list, int position) {
        // Returns the item view bound at a position. If the row is not laid out,
        // findViewHolderForAdapterPosition returns null and this throws.
        return list(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Joins the labels of the visible operation buttons, in the order 1, 2, 3, with single spaces
     * and skips hidden ones. For example, with only buttons 1 and 3 visible it gives "A C", and
     * with none it gives an empty string after trim.
     */
    private static String buttons(Activity detail) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.operation_button1, R.id.operation_button2, R.id.operation_button3}) {
            if (detail.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.append(text(detail, id)).append(' ');
            }
        }
        return shown.toString().trim();
    }

    @Test
    public void aNewOrderIsToPayUntilCancelled() {
        UserBean user = login("13900007001");
        String id = newOrder(user);
        ContentActivity toPay = open(97, new Intent().putExtra("state", "1"));
        MyOrderListAdapter adapter = (MyOrderListAdapter) list(toPay.findViewById(R.id.recyclerView)).getAdapter();
        // The to-pay list must hold exactly the new order.
        assertEquals(1, adapter.getCount());
        assertEquals(id, adapter.getItem(0).getOrder_merchants_id());

        View order = row(toPay.findViewById(R.id.recyclerView), 0);
        assertEquals("取消订单", text(order, R.id.tv_two));
        // Cancelling through tv_two must show a toast and drop the order from this list. Under
        // tab_all the order reappears as closed, with all three row buttons gone.
        order.findViewById(R.id.tv_two).performClick();
        idle();
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, adapter.getCount());
        click(toPay, R.id.tab_all);
        View closed = row(toPay.findViewById(R.id.recyclerView), 0);
        assertEquals("交易已关闭", text(closed, R.id.tv_state));
        for (int button : new int[]{R.id.tv_one, R.id.tv_two, R.id.tv_three}) {
            assertEquals(View.GONE, closed.findViewById(button).getVisibility());
        }
    }

    @Test
    public void payingAgainGoesToPingppAndTheOrderStaysToPay() {
        UserBean user = login("13900007002");
        String id = newOrder(user);
        ContentActivity detail = open(32, new Intent().putExtra("order_id", id));
        assertEquals("等待付款", text(detail, R.id.top_tittle));
        assertEquals("联系商家 取消订单 付款", buttons(detail));

        // The payment button opens a channel dialog. The negative button is the choice here, and
        // the charge handed to Ping++ must name alipay.
        click(detail, R.id.operation_button3);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        ShadowActivity.IntentForResult payment = shadowOf(detail).getNextStartedActivityForResult();
        assertTrue(payment.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains("\"channel\":\"alipay\""));
        // A "fail" pay_result returned to the detail must show the failure toast and leave the
        // server's order in wait_pay.
        shadowOf(detail).receiveResult(payment.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "fail"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("wait_pay", orders(user, "1").get(0).getOrder_state());
    }

    @Test
    public void theShippedOrderShowsItsGoodsTotalAndParcel() {
        UserBean user = login("13900007003");
        // The order comes from state 3. The expected total is the server's order_actual_price with
        // a ¥ prefix.
        OrderBean.ListBean shipped = orders(user, "3").get(0);
        ContentActivity detail = open(32, new Intent().putExtra("order_id", shipped.getOrder_merchants_id()));
        assertEquals("等待收货", text(detail, R.id.top_tittle));
        assertEquals("¥" + shipped.getOrder_actual_price(), text(detail, R.id.total_price));
        View goods = row(detail.findViewById(R.id.goods_recycle), 0);
        assertEquals("纯棉白T恤", text(goods, R.id.goods_name));
        // In this state the goods row hides order_state_btn, and operation_button2 opens screen
        // 24.
        assertEquals(View.GONE, goods.findViewById(R.id.order_state_btn).getVisibility());
        assertEquals("联系商家 查看物流 确认收货", buttons(detail));

        click(detail, R.id.operation_button2);
        Intent tracking = shadowOf(detail).getNextStartedActivity();
        assertEquals(24, tracking.getIntExtra("key_fragment", 0));
        // Screen 24, opened with the detail's intent, must show the parcel number and five trace
        // entries. Its first row is the newest entry, and that row's time also heads the screen.
        ContentActivity logistics = open(24, tracking);
        assertEquals(shipped.getLogistics_no(), text(logistics, R.id.order_no));
        assertEquals("运送中", text(logistics, R.id.order_type));
        assertEquals(5, list(logistics.findViewById(R.id.wuliu_list)).getAdapter().getItemCount());
        View newest = row(logistics.findViewById(R.id.wuliu_list), 0);
        assertEquals("快件正在派送中", text(newest, R.id.address_tv));
        assertEquals(text(newest, R.id.time_tv), text(logistics, R.id.time));
    }

    @Test
    public void aReceivedOrderIsReviewedAndTheReviewShowsInTheGoodsComments() throws IOException {
        UserBean user = login("13900007004");
        String id = orders(user, "3").get(0).getOrder_merchants_id();
        ContentActivity toReceive = open(97, new Intent().putExtra("state", "3"));
        View order = row(toReceive.findViewById(R.id.recyclerView), 0);
        assertEquals("确认收货", text(order, R.id.tv_three));
        // Confirming receipt from the list's tv_three changes the detail's third button to review.
        // That button passes order_merchants_id to screen 104.
        order.findViewById(R.id.tv_three).performClick();
        idle();
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());

        ContentActivity detail = open(32, new Intent().putExtra("order_id", id));
        assertEquals("联系商家 查看物流 评价", buttons(detail));
        click(detail, R.id.operation_button3);
        Intent reviewing = shadowOf(detail).getNextStartedActivity();
        assertEquals(id, reviewing.getStringExtra("order_merchants_id"));

        ContentActivity review = open(104, reviewing);
        // The first goods is read as a child of goods_list, so the rating, text and picture below
        // all belong to that goods.
        View goods = ((ViewGroup) review.findViewById(R.id.goods_list)).getChildAt(0);
        ((RatingBar) goods.findViewById(R.id.comment_mark)).setRating(4);
        ((EditText) goods.findViewById(R.id.comment_desc)).setText("很合身");
        pickPicture(review, goods.findViewById(R.id.comment_img1), "shirt.png");
        click(review, R.id.submit);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(review.isFinishing());

        // The comment list for g2, page 1, is fetched without uid or token. Its first entry must
        // carry the text, the mark "4" as a string and an image under the server's files/ URL.
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", "g2");
        map.put("p", "1");
        CommentBean.Comment first = api().getGoodsCommentsListData(map).blockingFirst().getData().getComment().get(0);
        assertEquals("很合身", first.getComment_desc());
        assertEquals("4", first.getMark());
        assertTrue(first.getImg().get(0).startsWith(server.url() + "files/"));
        assertEquals("end", orders(user, "0").get(0).getOrder_state());
    }

    @Test
    public void aRefundIsAppliedForThenListedOpenedAndWithdrawn() throws IOException {
        UserBean user = login("13900007005");
        String id = orders(user, "3").get(0).getOrder_merchants_id();
        // The order is received through the API first. The goods row's rl_order_state_btn then
        // starts screen 25.
        api().receiveOrders(orderMap(user, id)).blockingFirst();
        ContentActivity detail = open(32, new Intent().putExtra("order_id", id));
        row(detail.findViewById(R.id.goods_recycle), 0).findViewById(R.id.rl_order_state_btn).performClick();
        Intent refunding = shadowOf(detail).getNextStartedActivity();
        assertEquals(25, refunding.getIntExtra("key_fragment", 0));

        ContentActivity apply = open(25, refunding);
        click(apply, R.id.refund_way_con);
        // Item index 2 of the reason dialog is the reason the next assertion reads back.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("质量问题", text(apply, R.id.refund_way_con));
        ((EditText) apply.findViewById(R.id.refund_instructions_con)).setText("领口开线");
        pickPicture(apply, apply.findViewById(R.id.credentials_1), "collar.png");
        click(apply, R.id.apply_refund);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(apply.isFinishing());

        // Screen 98 must list the refund as awaiting review. Tapping it starts screen 256, which
        // must show the reason and the quantity x1.
        ContentActivity afterSale = open(98);
        View refund = row(afterSale.findViewById(R.id.recyclerView), 0);
        assertEquals("等待审核", text(refund, R.id.tv_state));
        refund.performClick();
        ContentActivity opened = open(256, shadowOf(afterSale).getNextStartedActivity());
        assertEquals("退款原因：质量问题", text(opened, R.id.refund_way));
        assertEquals("x1", text(opened, R.id.num));

        // Withdrawing through operation_button3 must leave the member's refund_order list empty.
        click(opened, R.id.operation_button3);
        assertEquals("已取消退款申请", ShadowToast.getTextOfLatestToast());
        assertEquals(0, api().refund_order(uidToken(user)).blockingFirst().getData().getList().size());
    }

    /**
     * Builds the uid/token map plus order_merchants_id, the shape that receiveOrders and
     * getOneOrderDetail take.
     */
    private static Map<String, String> orderMap(UserBean user, String id) {
        Map<String, String> map = uidToken(user);
        map.put("order_merchants_id", id);
        return map;
    }

    /**
     * The refund screen for the first goods of user's shipped order, received.
     */
    private static ContentActivity applyRefund(UserBean user) {
        // The order is received and its first goods id is read from the order detail, so screen 25
        // opens with refund_order_id, goods_id and state wait_assessment.
        String id = orders(user, "3").get(0).getOrder_merchants_id();
        api().receiveOrders(orderMap(user, id)).blockingFirst();
        String goodsId = api().getOneOrderDetail(orderMap(user, id)).blockingFirst().getData().getOrderBeans().get(0).getOrder_goods_id();
        ContentActivity apply = open(25, new Intent().putExtra("refund_order_id", id).putExtra("goods_id", goodsId)
                .putExtra("state", "wait_assessment"));
        return apply;
    }

    @Test
    public void aRefundAsksForAReasonAndACountWithinTheBoughtOne() {
        UserBean user = login("13900007006");
        ContentActivity apply = applyRefund(user);
        // With one item bought, both add and reduction are refused by toasts and the count stays
        // 1.
        assertEquals("1", text(apply, R.id.refund_number));

        click(apply, R.id.add);
        assertEquals("不能大于购买数量", ShadowToast.getTextOfLatestToast());
        click(apply, R.id.reduction);
        assertEquals("数量不能小于1", ShadowToast.getTextOfLatestToast());
        // Submitting without a reason is refused, and no refund reaches the server.
        click(apply, R.id.apply_refund);
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(apply, R.id.refund_number));
        assertEquals(0, api().refund_order(uidToken(user)).blockingFirst().getData().getList().size());
    }

    @Test
    public void aReturnAndRefundReachesTheServerAsType2() throws IOException {
        UserBean user = login("13900007007");
        ContentActivity apply = applyRefund(user);
        click(apply, R.id.refund_way_con);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // yes_received_goods marks the request as return-and-refund.
        click(apply, R.id.yes_received_goods);
        click(apply, R.id.apply_refund);

        // Posts to refund_order with a plain OkHttp call so the raw JSON can be matched for the
        // refund_type field as text.
        FormBody form = new FormBody.Builder().add("uid", user.getMember_id()).add("token", user.getApp_token()).build();
        String refunds = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "api/Order/refund_order").post(form).build())
                .execute().body().string();
        assertTrue(refunds.contains("\"refund_type\":\"2\""));
    }

    @Test
    public void aProofUploadRefusedAfterALoginElsewhereIsShownAndNothingIsSent() throws IOException {
        UserBean user = login("13900007008");
        ContentActivity apply = applyRefund(user);
        click(apply, R.id.refund_way_con);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        pickPicture(apply, apply.findViewById(R.id.credentials_1), "seam.png");
        // A second login after the proof picture is chosen leaves the apply screen holding the
        // older token.
        user = login("13900007008");
        // Submitting must show the server's "token failed" message as a toast, not as
        // ERROEDialogFragment. The list under the new token must stay empty.
        click(apply, R.id.apply_refund);
        assertEquals("token failed", ShadowToast.getTextOfLatestToast());
        assertNull(apply.getFragmentManager().findFragmentByTag("ERROEDialogFragment"));
        assertEquals(0, api().refund_order(uidToken(user)).blockingFirst().getData().getList().size());
    }

    @Test
    public void aRecreatedRefundFormAndRefundDetailKeepTheirGoodsAndRefund() {
        UserBean user = login("13900007009");
        // The recreated form must still show the goods named by its extras and still submit.
        ContentActivity apply = recreate(applyRefund(user));
        assertEquals("纯棉白T恤", text(apply, R.id.goods_name));
        click(apply, R.id.refund_way_con);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        click(apply, R.id.apply_refund);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());

        ContentActivity afterSale = open(98);
        row(afterSale.findViewById(R.id.recyclerView), 0).performClick();
        // The refund detail, recreated from the after-sale intent, must keep its reason.
        ContentActivity opened = recreate(open(256, shadowOf(afterSale).getNextStartedActivity()));
        assertEquals("退款原因：质量问题", text(opened, R.id.refund_way));
    }

    @Test
    public void recreatedOrderScreensKeepTheirOrder() {
        UserBean user = login("13900007010");
        String shipped = orders(user, "3").get(0).getOrder_merchants_id();
        String id = newOrder(user);
        // Each recreated screen must keep its launch extras. The to-pay list holds only the new
        // unpaid order, and the new order's detail still shows awaiting payment.
        ContentActivity toPay = recreate(open(97, new Intent().putExtra("state", "1")));
        assertEquals(1, ((MyOrderListAdapter) list(toPay.findViewById(R.id.recyclerView)).getAdapter()).getCount());
        assertEquals("等待付款", text(recreate(open(32, new Intent().putExtra("order_id", id))), R.id.top_tittle));

        ContentActivity detail = recreate(open(32, new Intent().putExtra("order_id", shipped)));
        click(detail, R.id.operation_button2);
        // Logistics recreated from the detail's intent must still show the shipped order's parcel,
        // and the recreated review form must still hold one goods row.
        ContentActivity logistics = recreate(open(24, shadowOf(detail).getNextStartedActivity()));
        assertEquals(orders(user, "3").get(0).getLogistics_no(), text(logistics, R.id.order_no));

        ContentActivity review = recreate(open(104, new Intent().putExtra("order_merchants_id", shipped)));
        assertEquals(1, ((ViewGroup) review.findViewById(R.id.goods_list)).getChildCount());
    }
}

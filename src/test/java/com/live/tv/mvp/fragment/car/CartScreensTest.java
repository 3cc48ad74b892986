/*
 * Drives the cart (screen 103), the order screen (101) and the pay result (102). It also covers
 * the address list (85), the coupon tabs (86) and the balance screens (83, 84). Goods and orders
 * are set up through blocking api() calls for a freshly logged-in user. Payment starts from a
 * popup whose Alipay or WeChat item starts a screen for a result. The tests pay it, answer it
 * unpaid, or hand back a cancel result themselves, then read the toast, the result screen and the
 * orders the server keeps. The totals follow from the seeded prices: g2 at 39, g3 at 129 and g5 at
 * 88.
 */
package com.live.tv.mvp.fragment.car;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.live.tv.R;
import com.live.tv.ShopTest;
import com.live.tv.bean.ConfirmOrderBean;
import com.live.tv.bean.OrderBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart, checkout and pay, addresses, coupons and the balance, against the stand-in server.
 */
public class CartScreensTest extends ShopTest {

    /**
     * The cart of user after adding one piece of each goods (pairs of goods id, specification id).
     */
    private static ContentActivity cart(UserBean user, String... goodsAndSpecifications) {
        // Arguments are read in pairs, and an odd count throws ArrayIndexOutOfBoundsException.
        // Each insertShopCar call blocks until the server has answered, so the cart opens with
        // every goods already stored.
        for (int i = 0; i < goodsAndSpecifications.length; i += 2) {
            api().insertShopCar(goods(user, goodsAndSpecifications[i], goodsAndSpecifications[i + 1])).blockingFirst();
        }
        return open(103);
    }

    /**
     * The order screen buying one goods at once (as from the product page).
     */
    private static ContentActivity confirm(UserBean user, String goodsId, String specificationId) {
        // Confirms through the API and passes the returned bean to the order screen as its
        // ConfirmOrderBean extra.
        ConfirmOrderBean bean = api().confirmGoodsInfo(goods(user, goodsId, specificationId)).blockingFirst().getData();
        return open(101, new Intent().putExtra("ConfirmOrderBean", bean));
    }

    /**
     * Taps pay and Alipay: the order is made and the Ping++ stand-in started for its charge.
     */
    private static ShadowActivity.IntentForResult payByAlipay(ContentActivity confirm) {
        click(confirm, R.id.tv_ok);
        // The pay chooser is a popup window, reached through the application's shadow rather than
        // the activity's.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.alipay).performClick();
        idle();
        // The intent for result is returned, so each test decides how the payment ends.
        return shadowOf(confirm).getNextStartedActivityForResult();
    }

    /**
     * The pay result screen the order screen opened last.
     */
    private static ContentActivity payResult(ContentActivity confirm) {
        Intent intent = shadowOf(confirm).getNextStartedActivity();
        // Fails early if the screen started last is not the pay result.
        assertEquals(102, intent.getIntExtra("key_fragment", 0));
        return open(102, intent);
    }

    @Test
    public void plusAddsThePriceToTheSelectedTotal() {
        ContentActivity cart = cart(login("13900006001"), "g2", "g2a");
        // Check all selects the only row, g2 at 39.0. Plus raises its count to 2, the total to 2 ×
        // 39 = 78.0, and the field with id tv_cancle to 2.
        click(cart, R.id.check_all);
        assertEquals("￥39.0", text(cart, R.id.tv_total_price));

        click(cart, R.id.add);
        assertEquals("￥78.0", text(cart, R.id.tv_total_price));
        assertEquals("2", text(cart, R.id.tv_cancle));
    }

    /**
     * The check spot of the cart row showing goods name, below root.
     */
    private static View spot(View root, String name) {
        // Children are searched first, so the deepest view holding the named tv_name answers. The
        // name view itself has no spot and yields null, so the search climbs until it reaches a
        // row that holds both the name and its spot.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = spot(((ViewGroup) root).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        // findViewById also matches root itself, so at row level it returns that row's own name
        // view.
        TextView goods = root.findViewById(R.id.tv_name);
        return goods != null && name.equals(goods.getText().toString()) ? root.findViewById(R.id.spot) : null;
    }

    @Test
    public void goodsUncheckedAfterCheckAllStayOutOfTheOrder() {
        UserBean user = login("13900006011");
        addAddress(user);
        ContentActivity cart = cart(user, "g2", "g2a", "g3", "g3a");
        // The 丝绒口红 row (g3) is checked, check all is pressed, then the row is unchecked again.
        // Only g2 stays selected, so the order totals 39.00.
        spot(cart.findViewById(R.id.rv_shoppingcart), "丝绒口红").performClick();
        click(cart, R.id.check_all);
        spot(cart.findViewById(R.id.rv_shoppingcart), "丝绒口红").performClick();
        idle();
        click(cart, R.id.tv_ok);

        ContentActivity confirm = open(101, shadowOf(cart).getNextStartedActivity());
        assertEquals("39.00", text(confirm, R.id.tv_total_price));
    }

    @Test
    public void checkAllAfterAPartialSelectionSelectsAllAtTheirTotal() {
        ContentActivity cart = cart(login("13900006012"), "g2", "g2a", "g3", "g3a");
        // The 纯棉白T恤 row (g2) alone, raised to 2 pieces, gives 78.0; check all adds g3's 129 for
        // 207.0.
        spot(cart.findViewById(R.id.rv_shoppingcart), "纯棉白T恤").performClick();
        click(cart, R.id.add);
        assertEquals("￥78.0", text(cart, R.id.tv_total_price));
        click(cart, R.id.check_all);
        assertEquals("￥207.0", text(cart, R.id.tv_total_price));

        // Unchecking 丝绒口红 and checking all again must select it once more, giving 207.0 again
        // rather than counting g2 twice or leaving g3 out.
        spot(cart.findViewById(R.id.rv_shoppingcart), "丝绒口红").performClick();
        click(cart, R.id.check_all);
        assertEquals("￥207.0", text(cart, R.id.tv_total_price));
    }

    @Test
    public void aRotatedCartKeepsItsBackArrow() {
        login("13900006013");
        ContentActivity cart = recreate(open(103));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ivLeft).getVisibility());
    }

    @Test
    public void deletingTheSelectionAfterTheQuestionEmptiesTheCart() {
        ContentActivity cart = cart(login("13900006010"), "g2", "g2a", "g5", "g5a");
        // In edit mode the settle button deletes the selection after a confirmation dialog, which
        // is answered yes here.
        click(cart, R.id.tv_edit);
        click(cart, R.id.check_all);
        click(cart, R.id.tv_ok);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // An empty cart hides its list and shows the recommendations instead.
        assertEquals(View.GONE, cart.findViewById(R.id.rv_shoppingcart).getVisibility());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.rv_recommend).getVisibility());
    }

    @Test
    public void settlingWithNothingSelectedAsksForGoods() {
        ContentActivity cart = cart(login("13900006002"), "g2", "g2a");
        click(cart, R.id.tv_ok);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoGoodsCheckedOutMakeOrdersThatStayUnpaid() {
        UserBean user = login("13900006003");
        addAddress(user);
        ContentActivity cart = cart(user, "g2", "g2a", "g5", "g5a");
        click(cart, R.id.check_all);
        click(cart, R.id.tv_ok);
        ContentActivity confirm = open(101, shadowOf(cart).getNextStartedActivity());
        // 39 for g2 plus 88 for g5 makes 127.00.
        assertEquals("127.00", text(confirm, R.id.tv_total_price));

        answer(confirm, payByAlipay(confirm));
        assertEquals("支付失败", text(payResult(confirm), R.id.tv_state));
        Map<String, String> map = uidToken(user);
        // order_state 1 is the filter sent; both goods came back as separate orders still marked
        // wait_pay.
        map.put("order_state", "1");
        OrderBean unpaid = api().selectOrderList(map).blockingFirst().getData();
        assertEquals(2, unpaid.getList().size());
        assertEquals("wait_pay", unpaid.getList().get(0).getOrder_state());
    }

    @Test
    public void aCouponComesOffAndAPaidPaymentShowsSuccess() throws Exception {
        UserBean user = login("13900006004");
        addAddress(user);
        ContentActivity confirm = confirm(user, "g3", "g3a");
        click(confirm, R.id.tv_coupon_price_tittle);
        View coupons = ((DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("ConfirmOrderFragment")).getView();
        // The first coupon is picked and confirmed in the dialog fragment tagged
        // ConfirmOrderFragment: 129 for g3 less the coupon gives 109.0.
        list(coupons).findViewHolderForAdapterPosition(0).itemView.performClick();
        coupons.findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals("109.0", text(confirm, R.id.tv_total_price));

        pay(confirm, payByAlipay(confirm));
        assertEquals("支付成功", text(payResult(confirm), R.id.tv_state));
    }

    @Test
    public void aCancelledPaymentSaysSoAndShowsTheNotPaidState() {
        UserBean user = login("13900006005");
        addAddress(user);
        ContentActivity confirm = confirm(user, "g8", "g8a");
        ShadowActivity.IntentForResult request = payByAlipay(confirm);
        // The test returns the cancel result itself, with RESULT_OK and pay_result cancel, rather
        // than through pay() or answer().
        shadowOf(confirm).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        idle();
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals("支付失败", text(payResult(confirm), R.id.tv_state));
    }

    @Test
    public void withoutAUsableCouponTheOrderSaysSo() {
        ContentActivity confirm = confirm(login("13900006006"), "g8", "g8a");
        click(confirm, R.id.tv_coupon_price_tittle);
        // g8 has no coupon this user can use, so the toast is the only result checked.
        assertEquals("没有可用优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAddressMadeInTheAddressScreenIsPickedForTheOrder() {
        UserBean user = login("13900006007");
        ContentActivity confirm = confirm(user, "g2", "g2a");
        click(confirm, R.id.address_view);
        // The address screen is started for a result; its intent is opened as screen 85, and its
        // result is later handed back here.
        ShadowActivity.IntentForResult request = shadowOf(confirm).getNextStartedActivityForResult();
        ContentActivity addresses = open(85, request.intent);

        click(addresses, R.id.tv_add);
        ((EditText) addresses.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) addresses.findViewById(R.id.et_mobile)).setText("13900008888");
        click(addresses, R.id.tv_region);
        // the CityPicker stand-in: its bar of cancel, title and confirm over the lists
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        ((EditText) addresses.findViewById(R.id.et_detail)).setText("文三路2号");
        click(addresses, R.id.tv_save);
        // Picking the first row, the saved address, finishes the screen with a result.
        list(addresses.findViewById(R.id.address_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(addresses.isFinishing());

        // The address screen's result code and intent are fed to the order screen, which must then
        // show the picked name.
        shadowOf(confirm).receiveResult(request.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("赵六", text(confirm, R.id.name));
    }

    @Test
    public void theCouponTabsListTheUsersCoupons() {
        login("13900006008");
        ContentActivity coupons = open(86);
        // Two coupons on the first tab; the expired tab shows the seeded coupon 满200减50.
        assertEquals(2, list(coupons.findViewById(R.id.coupon_list)).getAdapter().getItemCount());
        click(coupons, R.id.tab_expired);
        assertEquals("满200减50", text(coupons, R.id.coupon_name));
    }

    @Test
    public void aTopUpStaysUnpaid() {
        login("13900006009");
        ContentActivity account = open(83);
        // The first top-up amount is paid through WeChat from the popup and answered as unpaid.
        list(account.findViewById(R.id.recycleView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.WX).performClick();
        idle();
        answer(account, shadowOf(account).getNextStartedActivityForResult());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A new account screen still shows 100, and screen 84 shows its empty view, so the failed
        // top-up changed nothing.
        assertEquals("100", text(open(83), R.id.tv_account_content));
        assertEquals(View.VISIBLE, open(84).findViewById(R.id.tvEmpty).getVisibility());
    }
}

/*
 * Robolectric tests that drive the mall screens of ContentActivity from start to finish. Each test
 * opens a screen through ShopTest's open with a fragment key and extras, then acts on its views by
 * click, by tap or by calling the page's JavaScript bridge. It then checks texts, visibility,
 * toasts, the next started activity or the server's cart. Timing of replies is controlled by
 * swapping RxJava's io scheduler for a TestScheduler and triggering its queued actions round by
 * round. Started activities are read through next, which takes them off Robolectric's queue, so
 * each check consumes the intent it reads.
 */
package com.live.tv.mvp.fragment.goods;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.live.tv.R;
import com.live.tv.ShopTest;
import com.live.tv.bean.ConfirmOrderBean;
import com.live.tv.bean.ShopCartBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.fragment.SearchShopFragment;
import com.live.tv.mvp.fragment.image.ShowPictureActivity;
import com.live.tv.util.SpSingleInstance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MallScreensTest extends ShopTest {

    /**
     * The text of view id in row position of the list.
     */
    private static String text(RecyclerView list, int position, int id) {
        // Looks the row up by adapter position, so that row must already be bound and laid out. An
        // unbound row gives a null holder and ends in a NullPointerException rather than an
        // assertion failure.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * As ShopTest.click, for a view found otherwise than by an id of the activity.
     */
    private static void tap(RecyclerView list, int position) {
        // Clicks the row's whole item view. Like text, this needs that row bound.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static Intent next(ContentActivity activity) {
        // Takes the oldest intent the activity started and not yet read, or null when there is
        // none. A second call sees the next start, not the same one again.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aClassListsItsGoodsAndATapOpensOne() {
        // The classes must come after the first layout, as over a network: it makes the banner
        // they load into.
        TestScheduler network = new TestScheduler();
        // From here every io-scheduled request waits inside network until triggerActions, so the
        // screen finishes its first layout before any reply arrives.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        ContentActivity classes = open(49);
        // Each round runs the requests queued so far, and idle then lets the main looper handle
        // their replies. A request made while a reply is handled waits for the next round, so two
        // rounds are needed here.
        for (int reply = 0; reply < 2; reply++) {
            network.triggerActions();
            idle();
        }
        RecyclerView sub = list(classes.findViewById(R.id.goods_rv));
        // the banner, then the first class's two sub-classes
        assertEquals("连衣裙", text(sub, 1, R.id.title));
        tap(sub, 1);
        // Immediate io is restored before the goods screen opens, so that screen loads without
        // manual triggering.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());

        // The screen is built from the intent the row tap started, so it gets exactly the extras
        // the class list passed.
        ContentActivity goods = open(9, next(classes));
        RecyclerView found = list(goods.findViewById(R.id.recycleView));
        assertEquals("碎花连衣裙", text(found, 0, R.id.tv_name));
        tap(found, 0);
        Intent info = next(goods);
        // A goods row starts the product screen, recognised by key_fragment 7 and the goods id g1
        // of the first row.
        assertEquals(7, info.getIntExtra("key_fragment", 0));
        assertEquals("g1", info.getStringExtra("goods_id"));
    }

    @Test
    public void aKeywordFindsTheGoodsByName() {
        // The search screen is opened with an empty shop_id extra. Before any search, the
        // suggestions under R.id.fragment already hold rows.
        ContentActivity search = open(17, new Intent().putExtra("shop_id", ""));
        // before a search: goods the user may like
        assertTrue(list(search.findViewById(R.id.fragment)).getAdapter().getItemCount() > 0);

        ((EditText) search.findViewById(R.id.edit_search)).setText("口红");
        // A search hides the suggestion area and fills recyclerView with matches. Exactly one
        // goods name contains the keyword, so the count is 1.
        click(search, R.id.btn_search);
        assertEquals(View.GONE, search.findViewById(R.id.fragment).getVisibility());
        RecyclerView found = list(search.findViewById(R.id.recyclerView));
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("丝绒口红", text(found, 0, R.id.tv_name));
    }

    @Test
    public void anEmptyKeywordOnlyAsksForOne() {
        ContentActivity search = open(17, new Intent().putExtra("shop_id", ""));
        ((EditText) search.findViewById(R.id.edit_search)).setText("  ");
        // The keyword is only spaces, yet the empty-keyword toast appears and the suggestions stay
        // visible. The text is therefore trimmed before it is checked.
        click(search, R.id.btn_search);
        assertEquals(app().getString(R.string.tips_search_keywords_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.fragment).getVisibility());
    }

    /**
     * The cart dialog of goodsId's product page, opened by "加入购物车".
     */
    private static View cartDialog(String goodsId) {
        // Clicks addCar on the product screen of goodsId and returns the view of the dialog
        // fragment tagged carDialogFragment. If the click showed no dialog, the lookup is null and
        // the getView call throws.
        ContentActivity goods = open(7, new Intent().putExtra("goods_id", goodsId));
        click(goods, R.id.addCar);
        return ((DialogFragment) goods.getSupportFragmentManager().findFragmentByTag("carDialogFragment")).getView();
    }

    @Test
    public void aPickedSpecificationGoesToTheCart() {
        // The user is kept so its uid and token can read the cart from the API afterwards.
        UserBean user = login("13900005001");
        View sheet = cartDialog("g2");
        // g2 has one group, sizes M and L
        RecyclerView groups = list(sheet);
        // The chips of the first specification group. Child 1 is the second size, L by the comment
        // above.
        ViewGroup chips = (ViewGroup) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mFlexboxLayout_hot);
        click(chips.getChildAt(1));
        // One plus from the starting quantity of 1 makes the count 2, which is the goods_num
        // checked below.
        click(sheet.findViewById(R.id.tv_plus));
        click(sheet.findViewById(R.id.tv_ok));

        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // Reads the cart straight from the API and blocks for the first reply. The added goods
        // must be the first goods of the first valid group.
        ShopCartBean.ValidDataBean.GoodsBean line = api()
                .getShopCart(uidToken(user)).blockingFirst().getData().getValid_data().get(0).getGoods().get(0);
        assertEquals("g2", line.getGoods_id());
        assertEquals("2", line.getGoods_num());
    }

    @Test
    public void withoutAWholeSpecificationNothingGoesToTheCart() {
        login("13900005002");
        View sheet = cartDialog("g1");
        // the price over all specifications of g1
        assertEquals("￥99.00-109.00", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        // Confirming without a full choice only shows a toast, and nothing reaches the cart.
        click(sheet.findViewById(R.id.tv_ok));
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCollectedGoodsIsInMyCollectionsTillRemoved() {
        login("13900005003");
        ContentActivity goods = open(7, new Intent().putExtra("goods_id", "g3"));
        // Clicking sc on the product page collects g3 for the logged-in member, and the screen
        // opened with 96 then lists it.
        click(goods, R.id.sc);

        ContentActivity mine = open(96);
        RecyclerView collected = list(mine.findViewById(R.id.recyclerView));
        assertEquals("丝绒口红", text(collected, 0, R.id.tv_name));
        tap(collected, 0);
        assertEquals("g3", next(mine).getStringExtra("goods_id"));

        // Cancelling the only collected row leaves the list empty, so tvEmpty becomes visible.
        click(collected.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cancle));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void tokenFailedOnTheProductPageGoesToLogin() {
        UserBean stale = login("13900005004");
        // A later login elsewhere gives the member a new token.
        login("13900005004");
        // Puts the first user back as the app's current user. That user's token was replaced by
        // the second login, so the product page's request fails on its token.
        SpSingleInstance.getSpSingleInstance().setUserBean(stale);

        ContentActivity goods = open(7, new Intent().putExtra("goods_id", "g1"));
        // The token failure clears the stored user and starts the screen with key_fragment 4.
        assertNull(SpSingleInstance.getSpSingleInstance().getUserBean());
        assertEquals(4, next(goods).getIntExtra("key_fragment", 0));
    }

    @Test
    public void theSellerIsCalledAfterAYes() {
        // With CALL_PHONE already granted, the call follows the dialog's yes directly, with no
        // permission request in between.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        ContentActivity goods = open(7, new Intent().putExtra("goods_id", "g1"));
        click(goods, R.id.kf);
        // The kf click only shows a confirmation dialog, and nothing starts until its positive
        // button is pressed.
        assertNull(next(goods));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = next(goods);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
    }

    @Test
    public void theCommentsAndTheirPicturesOpen() {
        // The comments screen takes goods_id and goods_name, and tv_num shows the comment count in
        // parentheses.
        ContentActivity comments = open(105, new Intent().putExtra("goods_id", "g1").putExtra("goods_name", "碎花连衣裙"));
        assertEquals("(2)", ((TextView) comments.findViewById(R.id.tv_num)).getText().toString());
        RecyclerView list = list(comments.findViewById(R.id.recyclerView));
        assertEquals("面料舒服，颜色和图片一样", text(list, 0, R.id.content));
        // The first comment's own picture list. Tapping its second picture must open the viewer at
        // index 1.
        RecyclerView pictures = list(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_recyclerView));
        tap(pictures, 1);

        Intent intent = next(comments);
        assertEquals(ShowPictureActivity.class.getName(), intent.getComponent().getClassName());
        ViewPager pager = pictures(intent);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    private static ViewPager pictures(Intent intent) {
        // Builds and sets up the viewer from exactly this intent. The cast below works only when
        // the content root's first child is the ViewPager.
        ShowPictureActivity activity = Robolectric.buildActivity(ShowPictureActivity.class, intent).setup().get();
        return (ViewPager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void aPositionGivenAsTextOpensThatPictureToo() {
        // Here position is the String "1" rather than an int, and the viewer must still open at
        // index 1.
        Intent intent = new Intent(app(), ShowPictureActivity.class)
                .putExtra("imagelist", new ArrayList<>(Arrays.asList("a.png", "b.png"))).putExtra("position", "1");
        assertEquals(1, pictures(intent).getCurrentItem());
    }

    @Test
    public void theGoodsPageShowsItsGoodsAndCanDrawACoupon() throws Exception {
        login("13900005005");
        ContentActivity goods = open(7, new Intent().putExtra("goods_id", "g1"));
        WebView page = (WebView) goods.findViewById(R.id.webView);
        // The product page is a WebView whose last loaded URL carries the goods id as a query
        // parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("goods_id=g1"));

        // Calls the bridge registered under the name android, as page script would. It is called
        // by reflection because only that name is used here; idle then lets the coupon reply show
        // its toast.
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        bridge.getClass().getMethod("drawCoupon", String.class).invoke(bridge, "cp4");
        idle();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recreatedScreensKeepWhatTheyWereOpenedWith() {
        // Each screen below is recreated right after opening, as on a rotation, and must rebuild
        // from its saved state what it first got from its intent.
        ContentActivity goodsOfClass = open(9, new Intent().putExtra("class_uuid", "c11").putExtra("USERNAME", "连衣裙"));
        goodsOfClass = recreate(goodsOfClass);
        assertEquals("连衣裙", text(goodsOfClass, R.id.tvTitle));
        RecyclerView found = list(goodsOfClass.findViewById(R.id.recycleView));
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("碎花连衣裙", text(found, 0, R.id.tv_name));

        ContentActivity comments = recreate(open(105, new Intent().putExtra("goods_id", "g1").putExtra("goods_name", "碎花连衣裙")));
        assertEquals("碎花连衣裙", text(comments, R.id.goods_detail));
        assertEquals("(2)", text(comments, R.id.tv_num));

        ContentActivity goods = recreate(open(7, new Intent().putExtra("goods_id", "g3")));
        assertTrue(shadowOf((WebView) goods.findViewById(R.id.webView)).getLastLoadedUrl().contains("goods_id=g3"));

        ContentActivity classes = open(0);
        // replaceFragment puts the class fragment into the screen opened with 0. idle lets the
        // transaction and its load finish before the recreation.
        classes.replaceFragment(GoodsClassFragment.newInstance("c2", "美妆", ""));
        idle();
        classes = recreate(classes);
        assertEquals("美妆", text(classes, R.id.dp_bt));

        UserBean user = login("13900005006");
        // The order bean comes from a real confirm reply for g3 with specification g3a. After
        // recreation, the confirm screen must still show that bean's amount.
        ConfirmOrderBean order = api().confirmGoodsInfo(goods(user, "g3", "g3a")).blockingFirst().getData();
        ContentActivity confirm = recreate(open(101, new Intent().putExtra("ConfirmOrderBean", order)));
        assertEquals(order.getAmount(), text(confirm, R.id.tv_total_price));

        // A state of "1" must still show the paid text after recreation.
        ContentActivity paid = recreate(open(102, new Intent().putExtra("state", "1").putExtra("order_id", "o1")));
        assertEquals("支付成功", text(paid, R.id.tv_state));

        ContentActivity shopClass = recreate(open(19, new Intent().putExtra("type", "新品").putExtra("shop_id", "m1")));
        assertEquals("新品", text(shopClass, R.id.tvTitle));

        // a search after the rotation still runs in the shop page
        ContentActivity search = recreate(open(16));
        ((EditText) search.findViewById(R.id.etKey)).setText("阿杰");
        click(search, R.id.tvRight);
        Fragment shops = null;
        // Scans the child fragments of the first screen fragment and keeps the last
        // SearchShopFragment found. If none is found, shops stays null and the next line throws.
        for (Fragment page : search.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            shops = page instanceof SearchShopFragment ? page : shops;
        }
        assertEquals("阿杰美妆", text(list(shops.getView()), 0, R.id.tv_name));
    }

    /**
     * From now on the app's requests fail, as without a network: its API is at a closed port.
     */
    private static void offline() throws ReflectiveOperationException {
        // Nothing listens on port 1 of the loopback address, so every request fails on connecting.
        apiAt("http://127.0.0.1:1/");
    }

    @Test
    public void aFailedListSaysSoInsteadOfWaiting() throws Exception {
        // While offline, each list screen must show tvTips instead of staying in its loading
        // state. The goods list also hides parentview.
        offline();
        ContentActivity goodsOfClass = open(9, new Intent().putExtra("class_uuid", "c11").putExtra("USERNAME", "连衣裙"));
        assertEquals(View.GONE, goodsOfClass.findViewById(R.id.parentview).getVisibility());
        assertEquals(View.VISIBLE, goodsOfClass.findViewById(R.id.tvTips).getVisibility());

        ContentActivity comments = open(105, new Intent().putExtra("goods_id", "g1").putExtra("goods_name", "碎花连衣裙"));
        assertEquals(View.VISIBLE, comments.findViewById(R.id.tvTips).getVisibility());

        ContentActivity classes = open(0);
        classes.replaceFragment(GoodsClassFragment.newInstance("c2", "美妆", ""));
        idle();
        assertEquals(View.VISIBLE, classes.findViewById(R.id.tvTips).getVisibility());
    }

    @Test
    public void theGoodsPageWaitsForItsInfoBeforeItsButtonsAndLinkGoOn() throws Exception {
        TestScheduler network = new TestScheduler();
        // Holds every reply, so the buttons below are clicked before the goods info exists.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        ContentActivity goods = open(7, new Intent().putExtra("goods_id", "g1"));
        // None of these clicks may start a screen or show the cart dialog while the info is
        // missing.
        for (int id : new int[]{R.id.dp, R.id.infobtn, R.id.pjbtn, R.id.addCar, R.id.pay}) {
            click(goods, id);
        }
        assertNull(next(goods));
        assertNull(goods.getSupportFragmentManager().findFragmentByTag("carDialogFragment"));

        // the goods info has come, the shop info not yet
        network.triggerActions();
        idle();
        WebView page = (WebView) goods.findViewById(R.id.webView);
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        // With only the goods reply in, jumpZhibo starts nothing, so it also needs the shop reply.
        bridge.getClass().getMethod("jumpZhibo").invoke(bridge);
        idle();
        assertNull(next(goods));

        // The second trigger delivers the shop info. The same bridge call then starts a screen
        // with that shop's member_id, a1.
        network.triggerActions();
        idle();
        bridge.getClass().getMethod("jumpZhibo").invoke(bridge);
        idle();
        assertEquals("a1", next(goods).getStringExtra("member_id"));
    }

    @Test
    public void theSellerIsCalledOnceTheCallIsAllowed() {
        // CALL_PHONE is not granted here, so the yes starts the system's permission request, which
        // is read as its intent.
        ContentActivity goods = open(7, new Intent().putExtra("goods_id", "g1"));
        click(goods, R.id.kf);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // the system asks the user
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(goods).getAction());

        ShadowActivity.PermissionsRequest request = shadowOf(goods).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Grants the permission and feeds the result back with the same request code, after which
        // the screen places the call.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        goods.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        Intent call = next(goods);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
    }
}

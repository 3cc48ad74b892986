/*
 * Walks the seller application. From the mine tab, the seller entry opens screen 36, whose button
 * leads to step one (33) for a new applicant or to the state page (35) once an application exists.
 * Step one checks name and phone and starts step two (34), which needs three pictures and then
 * asks for the deposit. The state page shows the application and offers the deposit until it is
 * paid. Deposits go through payDeposit(), and results are checked on screen and, through
 * material(), against what the server stored.
 */
package com.live.tv.mvp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.live.tv.R;
import com.live.tv.ShopTest;
import com.live.tv.bean.MaterialBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.fragment.mine.MineHomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SellerTest extends ShopTest {

    /**
     * Sets the text of the EditText with that id; the id must name an EditText in activity.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks the view below root that shows text.
     */
    private static boolean clickText(View root, String text) {
        // Depth first: a TextView whose text matches returns its own performClick() result. A
        // match with no click listener gives false, and the search then goes on with later
        // siblings.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        // The ViewGroup test sits in the loop condition, so a plain view ends the loop at once and
        // returns false.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pays the deposit with the chooser's item (0 WeChat, 1 Alipay): paid is played by the
     * test (pay), unpaid is the Ping++ stand-in's answer.
     */
    private static void payDeposit(Activity screen, int item, boolean paid) throws Exception {
        // Item 0 or 1 of the latest AlertDialog starts the payment screen for a result, which is
        // taken here and then either paid or answered as unpaid.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        if (paid) {
            pay(screen, request);
        } else {
            answer(screen, request);
        }
    }

    private static MaterialBean material(UserBean user) {
        // material_info with the user's uid and token; blockingFirst() returns the stored
        // application, so tests can check the server side.
        Map<String, String> map = uidToken(user);
        return api().material_info(map).blockingFirst().getData();
    }

    /**
     * The seller entry of the mine tab, then MJFragment's button: the screen it opens.
     */
    private static Intent fromMineTab() {
        ContentActivity mine = open(0);
        mine.replaceFragment(MineHomeFragment.newInstance());
        idle();
        click(mine, R.id.my_sale);
        // The seller entry's intent is opened as screen 36; the intent from its bottom button is
        // what callers check for 33 or 35.
        ContentActivity mj = open(36, shadowOf(mine).getNextStartedActivity());
        click(mj, R.id.bottom_v);
        return shadowOf(mj).getNextStartedActivity();
    }

    @Test
    public void aUserAppliesFromTheMineTabAndTheStatePageShowsItWithTheDepositUnpaid() throws Exception {
        UserBean user = login("13900010001");
        Intent step = fromMineTab();
        assertEquals(33, step.getIntExtra("key_fragment", 0));
        ContentActivity one = open(33, step);
        type(one, R.id.et_name, "王小二");
        type(one, R.id.et_phone, "13900010001");
        type(one, R.id.et_shop, "小二杂货");
        type(one, R.id.et_address, "西街 1 号");
        type(one, R.id.et_business_number, "91310000");
        click(one, R.id.select_area);
        // The area picker dialog's confirm button is reached by its text; a false result means no
        // view showing 确定 took the click.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        idle();
        click(one, R.id.btn_ok);

        ContentActivity two = open(34, shadowOf(one).getNextStartedActivity());
        assertEquals("小二杂货", text(two, R.id.shop_name));
        click(two, R.id.btn_ok);
        // With no pictures yet, the licence is asked for first and step two does not move on.
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.business_img, R.id.idcard_front, R.id.idcard_back}) {
            // Each picture gets a distinct file name built from its view id: one for the licence
            // and one for each side of the ID card.
            pickPicture(two, two.findViewById(id), "card" + id + ".png");
        }
        click(two, R.id.btn_ok);
        // WeChat, left unpaid: the step still finishes and starts the state page, with the deposit
        // recorded as unpaid.
        payDeposit(two, 0, false);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(two.isFinishing());

        assertEquals(35, shadowOf(two).getNextStartedActivity().getIntExtra("key_fragment", 0));
        // Coming back through the mine tab now leads to the state page, because the application
        // exists.
        step = fromMineTab();
        assertEquals(35, step.getIntExtra("key_fragment", 0));
        ContentActivity three = open(35, step);
        assertEquals("王小二", text(three, R.id.name));
        assertEquals("审核中", text(three, R.id.apply_state));
        assertTrue(text(three, R.id.deposit).endsWith("未缴纳"));
        assertEquals(View.VISIBLE, three.findViewById(R.id.btn_ok).getVisibility());
        MaterialBean material = material(user);
        // The uploaded back of the ID card is stored as a URL under the test server's files path.
        assertTrue(material.getIdcard_back().startsWith(server.url() + "files/"));
        assertEquals("0", material.getDeposit_state());
    }

    @Test
    public void anEmptyNameOrAWrongPhoneStopsStepOne() {
        login("13900010002");
        ContentActivity one = open(33);
        // The phone is set but the name is empty, so the name check answers first; after that, a
        // seven-digit phone is refused.
        type(one, R.id.et_phone, "13900010002");
        click(one, R.id.btn_ok);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        type(one, R.id.et_name, "李四");
        type(one, R.id.et_phone, "1390001");
        click(one, R.id.btn_ok);
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        // Neither refusal started step two.
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void theStatePageAsksForTheDepositUntilItIsPaid() throws Exception {
        UserBean user = login("13900010003");
        // Builds the application through the API rather than the screens. The same map is reused,
        // so sub_material is also sent the contact fields and the uid and token.
        Map<String, String> map = uidToken(user);
        map.put("contact_name", "赵五");
        map.put("contact_mobile", "13900010003");
        map.put("merchants_name", "五金店");
        api().authentication(map).blockingFirst();
        map.put("business_img", server.url() + "img/licence.png");
        api().sub_material(map).blockingFirst();

        ContentActivity three = open(35);
        click(three, R.id.btn_ok);
        // The first try, with Alipay, is left unpaid: the deposit stays unpaid and the button
        // stays.
        payDeposit(three, 1, false);
        assertTrue(text(three, R.id.deposit).endsWith("未缴纳"));
        assertEquals(View.VISIBLE, three.findViewById(R.id.btn_ok).getVisibility());

        click(three, R.id.btn_ok);
        // The second try, with WeChat, is paid: a success toast appears, the deposit shows as
        // paid, the button hides, and the server holds deposit_state 1.
        payDeposit(three, 0, true);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(text(three, R.id.deposit).endsWith("已缴纳"));
        assertEquals(View.GONE, three.findViewById(R.id.btn_ok).getVisibility());
        assertEquals("1", material(user).getDeposit_state());
    }

    @Test
    public void aRecreatedSellerPageStillSendsANewApplicantToStepOne() {
        login("13900010004");
        // Apply_state 0 marks a new applicant; after recreate() the button must still lead to step
        // one.
        ContentActivity mj = recreate(open(36, new Intent().putExtra("Apply_state", "0")));
        click(mj, R.id.bottom_v);
        assertEquals(33, shadowOf(mj).getNextStartedActivity().getIntExtra("key_fragment", 0));
    }
}

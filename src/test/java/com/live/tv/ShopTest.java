package com.live.tv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.live.tv.bean.UserBean;
import com.live.tv.di.AppComponent;
import com.live.tv.http.APIService;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.server.ShopServer;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;
import com.pingplusplus.android.PaymentActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the app talks to a stand-in shop server started for the class, and
 * its io work runs at once on the calling thread, so a click has reached the server when
 * performClick returns; idle() then delivers the replies on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    protected static ShopServer server;

    @BeforeClass
    public static void startServer() {
        server = ShopServer.start();
        System.setProperty("live.tv.base_url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void runIoAtOnce() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /**
     * The screens of earlier tests are never destroyed, so they stay registered on the default
     * EventBus and would answer this test's events (a cart reload on FirstEvent "1") through the
     * stopped server of their own test class; each test gets a new default EventBus.
     */
    @Before
    public void newEventBus() throws ReflectiveOperationException {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void resetRx() {
        // Runs what the test left posted: ButterKnife's clicks stay off after a click until its
        // re-enabling runs, and the looper is cleared before the next test.
        idle();
        RxJavaPlugins.reset();
    }

    /**
     * Clicks view id of activity and delivers what follows (ButterKnife takes one click of its
     * views per pass of the main looper).
     */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Clicks view and delivers what follows.
     */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A map with user's uid and token, as the app's requests start.
     */
    protected static Map<String, String> uidToken(UserBean user) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", user.getMember_id());
        map.put("token", user.getApp_token());
        return map;
    }

    /**
     * The app's own API client, pointed at the stand-in server.
     */
    protected static APIService api() {
        return app().getAppComponent().getAPIService();
    }

    /**
     * The request for one of goodsId in specificationId, bought outside a live room.
     */
    protected static Map<String, String> goods(UserBean user, String goodsId, String specificationId) {
        Map<String, String> map = uidToken(user);
        map.put("goods_id", goodsId);
        map.put("specification_id", specificationId);
        map.put("goods_num", "1");
        map.put("seller", "");
        map.put("live_id", "");
        return map;
    }

    /**
     * Adds an address for user through the app's API.
     */
    protected static void addAddress(UserBean user) {
        Map<String, String> map = uidToken(user);
        map.put("address_name", "王五");
        map.put("address_mobile", "13900009999");
        map.put("address_province", "浙江省");
        map.put("address_city", "杭州市");
        map.put("address_country", "西湖区");
        map.put("address_detailed", "文三路1号");
        api().addAddress(map).blockingFirst();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /**
     * Logs phone in by SMS code through the app's API and stores the user as LoginFragment does.
     */
    protected static UserBean login(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        api().sendSMS(map).blockingFirst();
        map.put("yzm", server.smsCode(phone));
        UserBean user = api().getLogin(map).blockingFirst().getData();
        SPUtils.saveObJ1(app(), "userbean", user);
        SpSingleInstance.getSpSingleInstance().setUserBean(user);
        return user;
    }

    /**
     * Puts a picture (name, 800x600) in the phone's Pictures folder, where the Boxing picker takes
     * the newest, taps view of activity, which opens the picker, and hands its answer back.
     */
    protected static void pickPicture(Activity activity, View view, String name) throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        view.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        BoxingActivity picker = Robolectric.buildActivity(BoxingActivity.class, pick.intent).setup().get();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /**
     * Runs the Ping++ stand-in on the payment request of screen and hands its answer back.
     */
    protected static void answer(Activity screen, ShadowActivity.IntentForResult request) {
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, request.intent).setup().get();
        shadowOf(screen).receiveResult(request.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        idle();
    }

    /**
     * Plays a paid payment of request in the test: the server hears of it and screen gets "success".
     */
    protected static void pay(Activity screen, ShadowActivity.IntentForResult request) throws JSONException {
        server.paid(new JSONObject(request.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getString("order_no"));
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        idle();
    }

    /**
     * From now on the app's requests go to baseUrl instead of the stand-in server.
     */
    protected static void apiAt(String baseUrl) throws ReflectiveOperationException {
        Field component = App.class.getDeclaredField("mAppComponent");
        component.setAccessible(true);
        component.set(app(), new AppComponent(baseUrl));
    }

    /**
     * ContentActivity showing the screen of key, with the given extras already in intent.
     */
    protected static ContentActivity open(int key, Intent intent) {
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class,
                intent.setClass(app(), ContentActivity.class).putExtra("key_fragment", key)).setup().get();
        idle();
        return activity;
    }

    protected static ContentActivity open(int key) {
        return open(key, new Intent());
    }

    /**
     * activity as the system recreates it after a rotation, from the state the old one saved.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreate(T activity) {
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
        T recreated = Robolectric.buildActivity((Class<T>) activity.getClass(), activity.getIntent()).setup(state).get();
        idle();
        return recreated;
    }

    /**
     * The first RecyclerView in view (an EasyRecyclerView's list), or null.
     */
    protected static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

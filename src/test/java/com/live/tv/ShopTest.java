package com.live.tv;

import android.content.Intent;
import android.os.Looper;

import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.server.ShopServer;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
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
        app().getAppComponent().getAPIService().sendSMS(map).blockingFirst();
        map.put("yzm", server.smsCode(phone));
        UserBean user = app().getAppComponent().getAPIService().getLogin(map).blockingFirst().getData();
        SPUtils.saveObJ1(app(), "userbean", user);
        SpSingleInstance.getSpSingleInstance().setUserBean(user);
        return user;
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
}

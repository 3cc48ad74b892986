package com.live.tv.mvp.fragment.play;

import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.live.tv.App;
import com.live.tv.bean.UserBean;
import com.live.tv.http.APIService;
import com.live.tv.server.ShopServer;
import com.live.tv.util.SpSingleInstance;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The live screens against the stand-in server, with every request answered at once on the
 * calling thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LiveTestBase {

    protected static ShopServer server;

    @BeforeClass
    public static void startServer() {
        server = ShopServer.start();
        System.setProperty("live.tv.base_url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("live.tv.base_url");
    }

    @Before
    public void synchronousRequests() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        EMClient.getInstance().logout(true);
    }

    /**
     * A new member logs in with an SMS code, in the app and in the IM client, as LoginFragment
     * does.
     */
    protected static UserBean logIn(String phone) {
        APIService api = ((App) RuntimeEnvironment.getApplication()).getAppComponent().getAPIService();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        api.sendSMS(map).blockingFirst();
        map.put("yzm", server.smsCode(phone));
        UserBean user = api.getLogin(map).blockingFirst().getData();
        SpSingleInstance.getSpSingleInstance().setUserBean(user);
        EMClient.getInstance().login(user.getHx_username(), user.getHx_password(), new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        return user;
    }

    /**
     * Taps a view and lets the main thread run: ButterKnife ignores further clicks until then.
     */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps row position of the first list under root, laid out first.
     */
    protected static void clickItem(View root, int position) {
        RecyclerView list = recyclerView(root);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static RecyclerView recyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = recyclerView(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}

/*
 * Runs three presenters against a ShopServer started once for the class. The app's base URL is
 * pointed at that server through a system property. Each test attaches a recording view, fires one
 * request, then pumps the main looper until the view records data or an error. A test then checks
 * either that error is null and data arrived, or what the error message says.
 */
package com.live.tv.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.live.tv.App;
import com.live.tv.bean.ClassByGoodsBean;
import com.live.tv.bean.ClassListBean;
import com.live.tv.bean.GoodsHomeClass;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.base.BaseView;
import com.live.tv.mvp.presenter.goods.ClassPresenter;
import com.live.tv.mvp.presenter.goods.GoodsClassPresenter;
import com.live.tv.mvp.presenter.mine.MineHomePresenter;
import com.live.tv.mvp.view.goods.IClassView;
import com.live.tv.mvp.view.goods.IGoodsClassView;
import com.live.tv.mvp.view.mine.IMineHomeView;
import com.live.tv.server.ShopServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Presenters against the stand-in server: data reaches the view; a refused reply reaches
 * onError with the server's text.
 */
@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    private static ShopServer server;

    @BeforeClass
    public static void startServer() {
        // One server is shared by every test in the class.
        server = ShopServer.start();
        // read when App is created, before each test
        System.setProperty("live.tv.base_url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps later test classes from reading the URL of this class's
        // stopped server.
        System.clearProperty("live.tv.base_url");
    }

    @Test
    public void categoriesReachTheView() {
        ClassView view = new ClassView();
        ClassPresenter presenter = new ClassPresenter(app());
        presenter.attachView(view);
        presenter.getGoodsClass();
        await(view);
        // Checking error first makes a refused reply show up as a failed assertion rather than a
        // null classes list.
        assertNull(view.error);
        assertFalse(view.classes.isEmpty());
        assertNotNull(view.classes.get(0).getClass_uuid());
    }

    @Test
    public void refusedReplyReachesOnErrorWithItsMessage() {
        GoodsClassView view = new GoodsClassView();
        GoodsClassPresenter presenter = new GoodsClassPresenter(app());
        presenter.attachView(view);
        Map<String, String> map = new HashMap<>();
        // The test expects the server to refuse this shop id with the text "店铺不存在".
        map.put("merchants_id", "no-such-shop");
        presenter.getClass(map);
        await(view);
        assertEquals("店铺不存在", view.error.getMessage());
    }

    @Test
    public void wrongTokenIsTokenFailed() {
        MineHomeView view = new MineHomeView();
        MineHomePresenter presenter = new MineHomePresenter(app());
        presenter.attachView(view);
        Map<String, String> map = new HashMap<>();
        map.put("uid", "1");
        // "stale" does not match the token of uid 1, so the reply is expected to reach onError as
        // "token failed".
        map.put("token", "stale");
        presenter.getUser(map);
        await(view);
        assertEquals("token failed", view.error.getMessage());
    }

    private static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper, where replies are delivered, until the view heard back (5 s at most).
     */
    private static void await(Recorder view) {
        // The loop makes at most 500 passes of 10 ms each and stops as soon as the view is
        // answered. If no answer comes, the loop simply ends and the test's assertions report the
        // missing reply.
        for (int i = 0; i < 500 && !view.answered; i++) {
            try {
                // The sleep gives the request time to finish off the main thread. Its reply is
                // posted to the main looper, which Robolectric runs only when it is idled.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is turned into an AssertionError so that it fails the test, since
                // await declares no checked exceptions.
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * showProgress and onCompleted stay empty because only the outcome matters here. answered is
     * set by onError and by each subclass's data callback.
     */
    private abstract static class Recorder implements BaseView {
        boolean answered;
        Throwable error;

        @Override
        public void showProgress() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // The throwable is kept so a test can compare its message.
            error = e;
            answered = true;
        }
    }

    private static class ClassView extends Recorder implements IClassView {
        List<ClassListBean> classes;

        @Override
        public void onGetClass(List<ClassListBean> classListBean) {
            classes = classListBean;
            // The list is stored before answered is set, so the data is in place when await stops.
            answered = true;
        }

        /**
         * Not used by these tests, so it never sets answered.
         */
        @Override
        public void onGetGoods(List<ClassByGoodsBean> classByGoodsBeans) {
        }
    }

    private static class GoodsClassView extends Recorder implements IGoodsClassView {
        @Override
        public void onGoodsHomeClass(GoodsHomeClass goodsHomeClass) {
            // Only marks the reply; this test waits for an error and does not inspect the data.
            answered = true;
        }
    }

    private static class MineHomeView extends Recorder implements IMineHomeView {
        @Override
        public void onGetUser(UserCenterBean userCenterBean) {
            answered = true;
        }
    }
}

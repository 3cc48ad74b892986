package com.live.tv.mvp.fragment.play;

import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.live.tv.ShopTest;
import com.live.tv.bean.UserBean;

import org.junit.After;

/**
 * The live screens: their user is logged in to the IM client too.
 */
public abstract class LiveTestBase extends ShopTest {

    /**
     * For IM calls whose outcome the test reads elsewhere.
     */
    protected static final EMCallBack IGNORED = new EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String message) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    @After
    public void logOutOfIm() {
        EMClient.getInstance().logout(true);
    }

    /**
     * Logs phone in to the app and to the IM client, as LoginFragment does.
     */
    protected static UserBean logIn(String phone) {
        UserBean user = login(phone);
        EMClient.getInstance().login(user.getHx_username(), user.getHx_password(), IGNORED);
        return user;
    }

    /**
     * Taps row position of the first list under root, laid out first.
     */
    protected static void clickItem(View root, int position) {
        RecyclerView list = list(root);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }
}

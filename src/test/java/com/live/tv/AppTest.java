/*
 * Checks that App.onCreate restores the user saved under "userbean" into the SpSingleInstance
 * singleton, and that after null is saved the next onCreate leaves the singleton empty.
 */
package com.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.live.tv.bean.UserBean;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login saved with SPUtils is the logged-in user of the next start, until it is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void savedLoginSurvivesARestartUntilCleared() {
        App app = (App) RuntimeEnvironment.getApplication();
        UserBean user = new UserBean();
        user.setUsername("amy");
        SPUtils.saveObJ1(app, "userbean", user);
        // Clearing the singleton first means the name checked below can only come from what
        // onCreate reads back.
        SpSingleInstance.getSpSingleInstance().setUserBean(null);

        app.onCreate();
        assertEquals("amy", SpSingleInstance.getSpSingleInstance().getUserBean().getUsername());

        SPUtils.saveObJ1(app, "userbean", null);
        app.onCreate();
        assertNull(SpSingleInstance.getSpSingleInstance().getUserBean());
    }
}

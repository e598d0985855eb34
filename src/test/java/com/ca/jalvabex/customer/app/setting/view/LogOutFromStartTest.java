package com.ca.jalvabex.customer.app.setting.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: logging out. From the Account tab's settings the signed-in user logs out after confirming:
 * the session ends on the server, and the Account tab offers the log-in again.
 */
@RunWith(RobolectricTestRunner.class)
public class LogOutFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void confirmingEndsTheSessionAndTheAccountTabOffersTheLogIn() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click(R.id.iv_setting_icon).click(R.id.tv_logout_user_info);
        app.click(app.top().getString(R.string.dialogBtn_exit));
        idle(() -> app.top() instanceof MainActivityV2);
        assertFalse(UserInfoHolder.getmInstance().isLogin());
        app.waitFor(app.top().getString(R.string.mine_user_not_login_label));
        assertTrue(server.log().contains("logged out u1001"));
    }
}

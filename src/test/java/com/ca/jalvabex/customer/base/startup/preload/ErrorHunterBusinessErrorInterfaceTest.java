/*
 * Points the app at a stub server that gives every request the same login-expired body, then opens
 * the invalid-coupons page as an email user. It checks that the page then starts the login
 * activity and that the user holder reports the user as signed out. The server lives for the whole
 * class. Before any activity is built, the test registers the activity stack tracker and sets a
 * login type. Its finally block undoes both and ends the login flow, so other tests in the same
 * process start without them.
 */
package com.ca.jalvabex.customer.base.startup.preload;

import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.view.FTLoginActivity;
import ca.jalvabex.android.manager.ActivityStackManager;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.coupon.list.view.InvalidCouponsActivity;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 2.12: a request the server answers with an expired login logs the user out and opens the login page. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHunterBusinessErrorInterfaceTest {

    /**
     * Shared by the class's tests: created once in startServer and closed once in stopServer.
     */
    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The handler ignores the request r and returns the same JSON each time, so whichever call
        // the coupons page makes first gets the code 1310 answer.
        server = Server.start(r -> "{\"code\":1310,\"msg\":\"login expired\",\"data\":null}");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void anExpiredLoginLogsOutAndOpensTheLoginPage() {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before any activity is built so the stack manager sees every activity this
        // test creates; finally unregisters it.
        app.registerActivityLifecycleCallbacks(ActivityStackManager.getInstance()); // as after the privacy consent
        // The holder is a static instance shared across tests, so finally puts the login type back
        // to null.
        UserInfoHolder.getmInstance().setLoginType("email");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Under Robolectric this only records the intent; nextStarted(from) below takes it, so the
        // page is built from the same intent the production starter builds.
        InvalidCouponsActivity.Companion.startInvalidCouponsActivity(from);
        try (ActivityController<InvalidCouponsActivity> page =
                     Robolectric.buildActivity(InvalidCouponsActivity.class, nextStarted(from)).setup()) {
            // The login intent is taken from the coupons page's own started activities, so the
            // page must have launched it while the expired answer was handled during setup.
            Intent login = nextStarted(page.get());
            assertNotNull(login);
            assertEquals(FTLoginActivity.class.getName(), login.getComponent().getClassName());
            assertFalse(UserInfoHolder.getmInstance().isLogin());
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
            app.unregisterActivityLifecycleCallbacks(ActivityStackManager.getInstance());
            // Ends the login flow opened by the expired answer so the manager's state does not
            // carry into later tests.
            FTLoginUnifyManager.getInstance().finishLogin();
        }
    }
}

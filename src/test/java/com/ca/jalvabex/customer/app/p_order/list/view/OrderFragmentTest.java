/*
 * Checks that the Orders tab fragment swaps the child in fl_order_list_container to follow the
 * login state. Logged out, the tab is attached to a bare activity and shows OrderUnLoginFragment,
 * whose login button starts FTLoginActivity. LoginSubscription.loginIn then switches the child to
 * OrderLoginFragment, and loginOut switches it back. A local server is started once, and four
 * buildconfig URL properties are pointed at it so the tab's network calls go there.
 */
package com.ca.jalvabex.customer.app.p_order.list.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.obsever.LoginSubscription;
import ca.jalvabex.android.login.view.FTLoginActivity;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import java.util.HashMap;
import localserver.LocalServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the Orders tab. Logged out it shows the login prompt, whose button opens the login; when
 * the user logs in the tab swaps to the order lists, and back to the prompt on log-out.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
        // Each of these four base-URL properties is set to the local server's base URL.
        for (String name : new String[] {"BASE_URL_V2", "BASE_URL", "GATEWAY_URL", "TRACKER_URL"}) {
            System.setProperty("buildconfig." + name, server.baseUrl());
        }
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static Fragment shown(OrderFragment tab) {
        // Idles the main looper first, so a child swap posted by a login change has finished
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return tab.getChildFragmentManager().findFragmentById(R.id.fl_order_list_container);
    }

    @Test
    public void loggedOutTheTabAsksToLogInAndFollowsTheLoginState() {
        // Login state lives in process-wide singletons, so the test logs out first to start from
        // the prompt whatever an earlier test left.
        LoginSubscription.getInstance().loginOut();
        FTLoginUnifyManager.getInstance().finishLogin(); // no login flow left open by an earlier test
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderFragment tab = new OrderFragment();
        // commitNow attaches the tab and creates its view before shown looks for the child.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        Fragment child = shown(tab);
        assertTrue(String.valueOf(child), child instanceof OrderUnLoginFragment);
        child.requireView().findViewById(R.id.tv_login).performClick();
        // The login screen is only recorded as started; its intent is checked by class name.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(FTLoginActivity.class.getName(), login.getComponent().getClassName());

        // The login type is set before logging in, and the finally block resets it even when the
        // assertion inside fails.
        UserInfoHolder.getmInstance().setLoginType("email");
        try {
            // Logs in with an empty map; the tab is expected to react to the login event alone.
            LoginSubscription.getInstance().loginIn(new HashMap<>());
            child = shown(tab);
            assertTrue(String.valueOf(child), child instanceof OrderLoginFragment);
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null); // logged out again for the tests after this one
        }

        // Logging out again must bring back the prompt on the same tab instance.
        LoginSubscription.getInstance().loginOut();
        child = shown(tab);
        assertTrue(String.valueOf(child), child instanceof OrderUnLoginFragment);
    }
}

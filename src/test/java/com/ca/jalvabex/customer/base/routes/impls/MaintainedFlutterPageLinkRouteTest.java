/*
 * Checks two paths that end on Flutter hosts, started from a bare FragmentActivity. A Flutter link
 * built with its login flag set must open the login page when nobody is signed in, and the pickup
 * map route must open PickupFlutterFragmentActivity with a "route" extra whose query carries the
 * given source. FTLoginUnifyManager is shared across tests, so its login flow is closed both
 * before and after each one, keeping a flow left open from changing where a link goes.
 */
package com.ca.jalvabex.customer.base.routes.impls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.view.FTLoginActivity;
import ca.jalvabex.app.ft_flutter_util.FTFlutterFragmentActivity;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickupFlutterFragmentActivity;
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickupMapRoute;
import com.ca.jalvabex.customer.base.startup.async.JustRouterStartupInitializer;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.google.gson.Gson;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 20.1, 20.2 / 22.1: a flutter link that needs login opens the login page first; the Pickup tab opens the pickup map host. */
@RunWith(RobolectricTestRunner.class)
public class MaintainedFlutterPageLinkRouteTest {

    /**
     * Built fresh in setup and destroyed in closeThePage.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity page;

    @Before
    public void registerTheRoutesInACity() {
        FTLoginUnifyManager.getInstance().finishLogin(); // no login flow left open by an earlier test
        // Routes are registered as the app's start-up registers them, then the city is marked as
        // served.
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication());
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true}", SearchConfigBeanV2.class));
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        page = controller.get();
    }

    @After
    public void closeThePage() {
        // Closes any login flow the login-link test opened, so the next test starts without one.
        FTLoginUnifyManager.getInstance().finishLogin();
        controller.destroy();
    }

    private static String route(Intent intent) {
        // Flutter hosts receive their target page as one string extra named "route".
        return intent.getStringExtra("route");
    }

    @Test
    public void aFlutterLinkThatNeedsLoginOpensTheLoginPageFirst() {
        // The true argument marks the link as needing login; with no login type set, the manager
        // must start the login activity instead of the page.
        LinkSkipActivityManager.INSTANCE.startSkipActivity(page,
                RouteLinkBuilder.INSTANCE.buildFlutterLink("jalvabex://takeout/user-address", true, null), 1, null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(FTLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void thePickupTabOpensThePickupMapHostWithItsSource() {
        PickupMapRoute.getInstance().skipToFlutterPickupMap(page, "Pickup", null);
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(PickupFlutterFragmentActivity.class.getName(), map.getComponent().getClassName());
        Uri route = Uri.parse(route(map));
        // The route itself is the failure message, so a mismatch shows what was built.
        assertTrue(route.toString(), route.toString().startsWith("jalvabex://takeout/map_pickup_home?"));
        // The source must be "Pickup" exactly as passed to skipToFlutterPickupMap.
        assertEquals("Pickup", route.getQueryParameter("source"));
    }
}

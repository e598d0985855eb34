/*
 * Follows a SELECT_USER_ADDRESS link while signed in and checks the Flutter route it opens. Setup
 * registers the routes, marks the city as served, sets a login type and saves the hot config
 * cache; teardown restores that cache, logs out, closes any login flow and destroys the page. open
 * looks for the started intent on the page first and then on the application. The test expects the
 * order's restaurant and address ids copied through, "TRUE" turned into "true", and
 * isPickupAvailable added as "false".
 */
package com.ca.jalvabex.customer.base.routes.impls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.cache.HotConfigCacheUtil;
import ca.jalvabex.common.entity.HotConfigBean;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean;
import com.ca.jalvabex.customer.app.message_v2.view.MyMessageListActivityV2;
import com.ca.jalvabex.customer.base.startup.async.JustRouterStartupInitializer;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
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

/** Job 12.5: the address-choice link opens the Flutter address page with the order's values. */
@RunWith(RobolectricTestRunner.class)
public class UserLinkRoutesTest {

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity page;
    /**
     * Snapshot of the process-wide hot config, taken in setup and put back in teardown.
     */
    private HotConfigBean configBefore;

    @Before
    public void signInInACity() {
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication());
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true}", SearchConfigBeanV2.class));
        UserInfoHolder.getmInstance().setLoginType("mobile");
        // Read before the test can change it, so teardown can restore it.
        configBefore = HotConfigCacheUtil.Companion.getInstance().getHotConfigCacheData();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        page = controller.get();
    }

    @After
    public void logOutAndClose() {
        UserInfoHolder.getmInstance().setLoginType(null);
        HotConfigCacheUtil.Companion.getInstance().setHotConfigCacheData(
                configBefore != null ? configBefore : new Gson().fromJson("{}", HotConfigBean.class));
        FTLoginUnifyManager.getInstance().finishLogin();
        controller.destroy();
    }

    private Intent open(RouteEnums route, Map<String, String> query) {
        // Every link here uses shipping type 1.
        LinkSkipActivityManager.INSTANCE.startSkipActivity(page, RouteLinkBuilder.INSTANCE.buildLink(route, query), 1, null);
        Intent next = shadowOf(page).getNextStartedActivity();
        // Falls back to the application's started intents when the page started none.
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theAddressChoiceOpensTheFlutterPageWithTheOrdersValues() {
        Uri route = Uri.parse(open(RouteEnums.SELECT_USER_ADDRESS,
                Map.of("restaurantId", "77", "addressId", "42", "isConfirmOrderPage", "TRUE")).getStringExtra("route"));
        assertEquals("/select-delivery-address", route.getPath());
        assertEquals("77", route.getQueryParameter("restaurantId"));
        assertEquals("42", route.getQueryParameter("addressId"));
        // "TRUE" in the link comes out as "true", so the route lower-cases the flag.
        assertEquals("true", route.getQueryParameter("isConfirmOrderPage"));
        // isPickupAvailable was not in the link; the route adds it as "false".
        assertEquals("false", route.getQueryParameter("isPickupAvailable"));
    }
}

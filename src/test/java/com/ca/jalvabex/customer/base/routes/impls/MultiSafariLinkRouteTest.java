/*
 * Checks that LinkRouteManager refuses a SAFARI link whose query parameter is not JSON. Setup runs
 * the app's cache start-up step, marks the city as served, registers MultiSafariLinkRoute by hand
 * and builds a page. navigate passes two callbacks that put successes and failures into instance
 * lists, which are fresh for each test. Here the query decodes to a url=... pair, so no activity
 * may start and exactly one ParamsConvert error must be reported.
 */
package com.ca.jalvabex.customer.base.routes.impls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import com.ca.jalvabex.customer.base.startup.preload.CacheLibStartupInitializer;
import com.ca.jalvabex.domain.logic.route.LinkRouteManager;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteExceptions;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A safari ft_link whose query is no JSON opens nothing and fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MultiSafariLinkRouteTest {

    private final List<String> opened = new ArrayList<>();
    /**
     * Filled by the failure callback; the test expects exactly one entry.
     */
    private final List<Throwable> errors = new ArrayList<>();
    private FragmentActivity page;

    @Before
    public void openAPageInACity() {
        new CacheLibStartupInitializer().create(RuntimeEnvironment.getApplication()); // the app's cache start-up step
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true}", SearchConfigBeanV2.class));
        // Registers the route under test directly instead of running the router initializer.
        LinkRouteManager.INSTANCE.registerRoute(new MultiSafariLinkRoute());
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void navigate(String link) {
        // The callbacks are Kotlin functions returning Unit, so each lambda has to return
        // Unit.INSTANCE.
        LinkRouteManager.INSTANCE.navigate(page, link, null, null,
                ok -> { opened.add(ok); return Unit.INSTANCE; },
                e -> { errors.add(e); return Unit.INSTANCE; });
    }

    @Test
    public void aSafariLinkWhoseQueryIsNotJsonOpensNothingAndFails() {
        navigate(RouteEnums.SAFARI.fullLink() + "?query=url%3Dhttps%3A%2F%2Fgov.example");
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(1, errors.size());
        // The error itself is the failure message, so a different exception type shows what was
        // thrown.
        assertTrue(errors.get(0).toString(), errors.get(0) instanceof RouteExceptions.ParamsConvert);
    }
}

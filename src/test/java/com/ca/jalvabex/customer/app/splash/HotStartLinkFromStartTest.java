package com.ca.jalvabex.customer.app.splash;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.view.EnRestaurantsListActivity;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job: a link reaching the launcher while the app runs (a push or an app link) opens its page over
 * the running app (the Asian restaurants: only Chinese ones in Toronto), and the splash it came
 * through closes.
 */
@RunWith(RobolectricTestRunner.class)
public class HotStartLinkFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aLinkToTheRunningAppOpensItsListAndTheSplashCloses() {
        AppFromStart app = AppFromStart.toMainScreen();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), EnSplashActivityCompat.class)
                .putExtra("url", RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.RESTAURANT_LIST, Map.of("shippingType", "1", "link", "asian")));
        ActivityController<EnSplashActivityCompat> splash = Robolectric.buildActivity(EnSplashActivityCompat.class, push);
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.setup();
        assertTrue(splash.get().isFinishing());
        View list = app.await(EnRestaurantsListActivity.class).getWindow().getDecorView();
        UiTests.idle(() -> UiTests.findText(list, "Chinese") != null, 10_000);
        assertNull(UiTests.findText(list, "Pizza"));
    }
}

/*
 * Brings the whole app to its main screen, then launches the splash activity with a
 * restaurant-list link, the way an incoming link would. The link carries another city's name,
 * country, region id and coordinates. The test waits for the prompt to switch address and confirms
 * it. It then waits for the other city's home content, and last for the list activity to show its
 * categories.
 */
package com.ca.jalvabex.customer.app.p_main.main.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.view.EnRestaurantsListActivity;
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat;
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
 * Job: an app link for another city. A link to Vancouver's Asian restaurants reaches the app
 * running in Toronto; the app asks to switch the address, and once switched shows Vancouver's home
 * and then the linked list (Japanese and Chinese there).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinkCityFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aLinkForVancouverSwitchesTheAddressThenOpensItsList() {
        AppFromStart app = AppFromStart.toMainScreen();
        // The city parameters are joined with "&" after the builder's link, so they extend its
        // query instead of starting one.
        String link = RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.RESTAURANT_LIST, Map.of("shippingType", "1", "link", "asian"))
                + "&city=Vancouver&country=CA&wechatId=2&lat=49.2827&lng=-123.1207";
        ActivityController<EnSplashActivityCompat> splash = Robolectric.buildActivity(EnSplashActivityCompat.class,
                new Intent(RuntimeEnvironment.getApplication(), EnSplashActivityCompat.class).putExtra("url", link));
        // Makes isTaskRoot() return false for the splash, so it sees itself as opened over the
        // main screen that is already running, not as the first activity of the task.
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.setup();
        UiTests.waitForText("This link is for Vancouver. Switch your address to Vancouver?");
        app.click(R.id.tv_right);
        UiTests.waitForText("Granville Sushi Bar");
        View list = app.await(EnRestaurantsListActivity.class).getWindow().getDecorView();
        // Waits up to 10 seconds for the first category to appear. Once it has, the list is loaded
        // and the next lookup can check at once.
        UiTests.idle(() -> UiTests.findText(list, "Japanese") != null, 10_000);
        UiTests.findText(list, "Chinese");
    }
}

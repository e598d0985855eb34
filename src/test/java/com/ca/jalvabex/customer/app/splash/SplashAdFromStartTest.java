package com.ca.jalvabex.customer.app.splash;

import android.content.Intent;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.member_v2.view.MemberRestaurantListActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the splash ad. The first start's main screen fetches the city's splash ad file from the
 * stand-in; the next start shows it with its countdown, and a tap opens the ad's link.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theNextStartShowsTheFetchedAdWhoseTapOpensItsLink() {
        AppFromStart app = AppFromStart.toMainScreen();
        UiTests.idle(() -> server.requests().contains("/home/art/264653.png 200"), 15_000);
        app.back();
        app.open(new Intent(RuntimeEnvironment.getApplication(), EnSplashActivityCompat.class));
        app.click(R.id.cl_ad_btn_layout).await(MemberRestaurantListActivity.class);
        UiTests.waitForText("Queen Street Noodle House");
    }
}

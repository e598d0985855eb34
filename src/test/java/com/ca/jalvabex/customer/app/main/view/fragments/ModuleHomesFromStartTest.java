package com.ca.jalvabex.customer.app.main.view.fragments;

import static org.junit.Assert.assertEquals;

import ca.jalvabex.android.login.view.FTLoginActivity;
import ca.jalvabex.app.ft_flutter_util.FTFlutterFragmentActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs: the reviews and local-life module homes, as far as their native side goes. The module tabs
 * of the home (from the stand-in's config) switch the bottom bar to the module's; the reviews
 * module's "Discover" opens its Flutter search page, the local-life "Messages" asks a signed-out
 * user to sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleHomesFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theModuleTabsSwitchTheBarAndItsTabsOpenTheirPages() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.click("Reviews");
        FTFlutterFragmentActivity discover = app.click("Discover").await(FTFlutterFragmentActivity.class);
        assertEquals("jalvabex://dianping/product-search-result?entranceSource=homeNavGroup",
                discover.getIntent().getStringExtra("route"));
        app.back();
        app.click("Local life");
        UiTests.waitForText("Services");
        app.click("Messages").await(FTLoginActivity.class);
    }
}

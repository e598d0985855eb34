package com.ca.jalvabex.customer.app.main.view;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the main screen. Its bottom bar is the one the stand-in configures (Home, Deals, Orders,
 * Account); a tab shows its page; a link to the main page naming a home module (the reviews module)
 * brings it forward with that module and its own bottom bar.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theTabsShowTheirPagesAndALinkSwitchesTheModule() {
        AppFromStart app = AppFromStart.toMainScreen();
        View main = app.top().getWindow().getDecorView();
        UiTests.idle(() -> UiTests.findText(main, "Deals") != null, 10_000);
        app.click("Account");
        UiTests.waitForText(app.top().getString(R.string.mine_user_not_login_label));
        app.link(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.MAIN, Map.of("homeTopTabType", "MERCHANT_REVIEW")));
        View reviews = app.await(MainActivityV2.class).getWindow().getDecorView();
        UiTests.idle(() -> UiTests.findText(reviews, "Discover") != null, 10_000);
        assertNotNull(UiTests.findText(reviews, "Post"));
    }
}

package com.ca.jalvabex.customer.app.setting.privacy.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the privacy switches. From the Account tab's settings the signed-in user opens the privacy
 * management, turns the personalised recommendations off after confirming, and the page shows
 * them off when opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacySwitchFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theRecommendationsTurnedOffStayOff() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click(R.id.iv_setting_icon).click(R.id.rl_privacy_manager_setting);
        View recommend = app.top(PrivacyManagerActivity.class).findViewById(R.id.iv_switch_recommend);
        idle(recommend::isSelected);
        assertTrue(recommend.isSelected());

        app.click(R.id.iv_switch_recommend).click(app.top().getString(R.string.privacy_manager_recommend_close_dialog_close));
        idle(() -> !recommend.isSelected());
        assertTrue(server.log().contains("u1001 turned recommend off"));
        app.back().click(R.id.rl_privacy_manager_setting);
        View reopened = app.top(PrivacyManagerActivity.class).findViewById(R.id.iv_switch_recommend);
        idle(() -> server.requests().stream().filter("/settings/switches 200"::equals).count() == 3); // read, turned off, read again
        assertFalse(reopened.isSelected());
    }
}

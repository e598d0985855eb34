package com.ca.jalvabex.customer.app.p_goods.group.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the fan-deals landing page. From the main screen the app follows the fan-deals link (as its
 * home fan-deals widget does); the page lists the deals of the user's city (Toronto): goods its
 * restaurants sell under their usual price, and not those of another city. Its share icon opens
 * the share sheet, whose More hands the page's link and the deals' summary to the system share.
 */
@RunWith(RobolectricTestRunner.class)
public class FanDealsLandingFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theDealsOfTheUsersCityAreListedAndShared() {
        AppFromStart app = AppFromStart.toMainScreen().link("ft_link://app/skip/fan_deals");
        app.waitFor("Wonton Noodle Soup");
        app.waitFor("Vegetable Dumplings");
        assertNull(UiTests.findText("Fries"));

        LandingFanDealsGoodsActivity landing = app.top(LandingFanDealsGoodsActivity.class);
        app.click(R.id.iv_share);
        View more = app.waitFor(landing.getString(R.string.ui_share_system));
        while (!more.isClickable()) {
            more = (View) more.getParent();
        }
        more.performClick();
        UiTests.idle();
        Intent send = shadowOf(landing).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ft_link://app/skip/fan_deals", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}

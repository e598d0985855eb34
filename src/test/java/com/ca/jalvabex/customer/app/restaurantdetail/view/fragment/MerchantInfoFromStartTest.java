package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment;

import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the merchant info tab. The user opens Queen Street Noodle House from the home list and its
 * Merchant tab: the tab shows the restaurant's address, its phone, its hours by day (in the region's
 * time, named by the location config) and its licence.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantInfoFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theMerchantTabShowsAddressHoursAndLicence() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.follow();
        app.click("Queen Street Noodle House").click("Merchant");
        app.waitFor("312 Queen St W, Toronto");
        app.waitFor("416-555-0101");
        app.waitFor("Wednesday");
        app.waitFor("(Toronto)");
        app.waitFor("Toronto Food Premises Licence B-10101");
    }
}

package com.ca.jalvabex.customer.app.groupdelivery.view;

import static org.junit.Assert.assertNull;

import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: corporate dining. A signed-in user opens it from the Account tab; once the company e-mail is
 * checked, the corporate dining page lists the company's group deliveries of the first day one
 * runs (the noodle lunch of Maple Foods, from Queen Street Noodle House) and not the public ones.
 */
@RunWith(RobolectricTestRunner.class)
public class CorporateDiningFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theCheckedCompanysGroupDeliveriesAreListed() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.checkCompanyEmail("maple.lee@maplefoods.example");
        app.follow();
        app.top(CorporateDiningActivity.class);
        app.waitFor("Noodle lunch for Maple Foods");
        app.waitFor("Queen Street Noodle House");
        assertNull(UiTests.findText("Dinner together downtown"));
    }
}

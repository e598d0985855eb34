package com.ca.jalvabex.customer.app.splash.view;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: a version under store review (the stand-in's hot config lists 1.1) lets the user choose the
 * city by hand: the first start learns the switch from the hot config, the next start asks for the
 * city, and the chosen city's home opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceAddressFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
        System.setProperty("buildconfig.VERSION_NAME", "1.1");
    }

    @Test
    public void theNextStartOfAReviewedVersionAsksForTheCityAndOpensItsHome() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.back();
        app.open(new Intent(RuntimeEnvironment.getApplication(), EnSplashActivityCompat.class));
        app.await(ChoiceAddressActivity.class);
        app.click("Vancouver").await(MainActivityV2.class);
        assertTrue(UiTests.waitForText("Granville Sushi Bar").isShown());
    }
}

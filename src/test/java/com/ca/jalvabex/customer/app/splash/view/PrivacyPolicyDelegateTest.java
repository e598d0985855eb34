package com.ca.jalvabex.customer.app.splash.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the first start asks for the privacy consent in two steps; a user who refuses is asked
 * again, may go back to the policy, and leaves the app when refusing for good.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyDelegateTest {

    /**
     * The delegate is a process-wide singleton that keeps the preferences of the first application
     * it saw; Robolectric makes a new application (with empty preferences) for every test, so the
     * kept ones may hold an earlier test's consent. A fresh process has none kept.
     */
    @Before
    public void aFreshInstall() throws Exception {
        Field kept = PrivacyPolicyDelegate.class.getDeclaredField("mSharedPreferences");
        kept.setAccessible(true);
        kept.set(PrivacyPolicyDelegate.getInstance(), null);
    }

    @Test
    public void refusingTwiceClosesTheSplashWithoutConsentAndGoingBackShowsThePolicyAgain() {
        Activity splash = Robolectric.buildActivity(EnSplashActivityCompat.class).setup().get();
        String disagree = splash.getString(R.string.dialogTitle_dialogBtn_disagree);
        String exit = splash.getString(R.string.dialogBtn_exitApp);

        waitForText(disagree).performClick();
        waitForText(splash.getString(R.string.dialogBtn_goAgree)).performClick();
        waitForText(disagree).performClick();
        assertFalse(splash.isFinishing());

        waitForText(exit).performClick();
        idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(PrivacyPolicyDelegate.getInstance().isAgreementPrivacyPolicy(splash));
    }

}

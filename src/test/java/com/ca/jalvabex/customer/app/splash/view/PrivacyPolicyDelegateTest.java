package com.ca.jalvabex.customer.app.splash.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (the dialogs animate in) until a shown view has the text. */
    private static View waitForText(String text) {
        long end = System.currentTimeMillis() + 5_000;
        View found;
        do {
            idle();
            found = findText(text);
            if (found == null) {
                SystemClock.sleep(50);
                shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            }
        } while (found == null && System.currentTimeMillis() < end);
        assertNotNull("no view shows \"" + text + "\"", found);
        return found;
    }

    private static View findText(String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View view = findText(root, text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

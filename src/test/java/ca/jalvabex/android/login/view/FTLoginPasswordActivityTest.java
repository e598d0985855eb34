/*
 * Checks that the password login page, started through its static starter from a bare host and
 * rebuilt from the recorded intent, finishes with RESULT_OK when the SMS-code link is tapped and
 * hands the typed phone back in INTENT_PHONE_NUM.
 */
package ca.jalvabex.android.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.login.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Password login: "SMS code" returns the number to the login page. */
@RunWith(RobolectricTestRunner.class)
public class FTLoginPasswordActivityTest {

    @Test
    public void smsCodeLoginHandsTheNumberBackToTheLoginPage() {
        FragmentActivity login = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The arguments after the host are passed through as given; only the phone number is
        // checked on the way back.
        FTLoginPasswordActivity.startActivity(login, "CA", "1", "4165550123", 5);
        try (ActivityController<FTLoginPasswordActivity> page =
                     Robolectric.buildActivity(FTLoginPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup()) {
            page.get().findViewById(R.id.tv_login_by_sms_code).performClick();
            // Checked while the controller still holds the page; isFinishing being true shows the
            // click called finish.
            assertTrue(page.get().isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(page.get()).getResultCode());
            assertEquals("4165550123", shadowOf(page.get()).getResultIntent().getStringExtra("INTENT_PHONE_NUM"));
        }
    }
}

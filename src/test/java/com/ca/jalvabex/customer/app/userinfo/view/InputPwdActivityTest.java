/*
 * Opens the new-password page under the base application. It fills both password fields three
 * times, taps confirm and reads the toast each time: a blank first entry, an empty second entry,
 * and two entries that differ. Each case must give its own reason, and the page must stay open.
 */
package com.ca.jalvabex.customer.app.userinfo.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.customer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job: set a new password (Profile → change password, after the SMS code); the page checks the two entries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class InputPwdActivityTest {

    /**
     * Clears earlier toasts first, so a tap that shows none returns null rather than the previous
     * reason. It then drains the main looper, so the toast the click posts is shown before it is
     * read.
     */
    private static String confirm(InputPwdActivity page, String password, String again) {
        ((EditText) page.findViewById(R.id.et_input_psw)).setText(password);
        ((EditText) page.findViewById(R.id.et_input_psw_again)).setText(again);
        ShadowToast.reset();
        page.findViewById(R.id.tv_confirm_psw_finished_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aMissingOrMismatchedPasswordIsRefusedWithItsReason() {
        try (ActivityController<InputPwdActivity> controller =
                     Robolectric.buildActivity(InputPwdActivity.class).setup()) {
            InputPwdActivity page = controller.get();

            // Passes only if an entry of spaces alone counts as missing.
            assertEquals(page.getString(R.string.loginToast_input_password), confirm(page, "   ", "secret1"));
            assertEquals(page.getString(R.string.loginToast_inputPasswordAgain), confirm(page, "secret1", ""));
            assertEquals(page.getString(R.string.loginToast_inputPasswordNotMatch), confirm(page, "secret1", "secret2"));
            // No refusal may close the page.
            assertEquals(false, page.isFinishing());
        }
    }
}

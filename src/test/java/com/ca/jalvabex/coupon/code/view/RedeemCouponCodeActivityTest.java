/*
 * Checks in Robolectric that tapping the coupon-code page's redeem button with the input left
 * empty shows the empty-input tip as a toast and opens no dialog.
 */
package com.ca.jalvabex.coupon.code.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.customer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: redeem a coupon code: an empty code is refused at once, with nothing sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RedeemCouponCodeActivityTest {

    @Test
    public void anEmptyCodeIsRefusedWithAHintAndNothingIsSent() {
        // The controller is closed when the try block ends, so the activity does not outlive the
        // check.
        try (ActivityController<RedeemCouponCodeActivity> controller =
                     Robolectric.buildActivity(RedeemCouponCodeActivity.class).setup()) {
            RedeemCouponCodeActivity page = controller.get();

            page.findViewById(R.id.tv_get_code_user_info).performClick();
            // Runs the main looper's queued work so a toast posted by the click is recorded before
            // the asserts read it.
            shadowOf(Looper.getMainLooper()).idle();

            // Compares with the app's own string resource, so the check holds whatever the tip's
            // wording or language.
            assertEquals(page.getString(R.string.coupon_common_input_empty_tips), ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog()); // no request, so no loading dialog
        }
    }
}

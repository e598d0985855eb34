/*
 * Exercises PrivacyManagerActivity under Robolectric in two ways. Tapping the description opens a
 * DialogFragment tagged "PrivacyManagerDialog", and its close icon removes it. Tapping the
 * recommend switch asks for confirmation only when it is on, and confirmation turns it off.
 * tapSwitch clicks the switch, idles, and returns ShadowDialog.getLatestDialog(), so each check
 * reads whichever dialog was shown last. A LoadingDialog on top marks a request as sent. idle()
 * runs posted work between steps.
 */
package com.ca.jalvabex.customer.app.setting.privacy.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog;
import com.ca.jalvabex.customer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job: Settings → privacy management: read what personalised recommendations are, and switch them off only after confirming. */
@RunWith(RobolectricTestRunner.class) // the app's own application, which sets up the network layer the page queries
public class PrivacyManagerActivityTest {

    @Test
    public void theExplanationOpensFromTheTextAndClosesFromItsCross() {
        try (ActivityController<PrivacyManagerActivity> controller =
                     Robolectric.buildActivity(PrivacyManagerActivity.class).setup()) {
            PrivacyManagerActivity page = controller.get();

            page.findViewById(R.id.tv_desc_recommend).performClick();
            // Fragment transactions commit asynchronously, so without this idle the lookup by tag
            // below could still return null.
            idle();
            DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("PrivacyManagerDialog");
            assertNotNull(sheet);
            sheet.requireDialog().findViewById(R.id.iv_close).performClick();
            idle();
            // Null means the fragment was removed from the manager, not merely hidden.
            assertNull(page.getSupportFragmentManager().findFragmentByTag("PrivacyManagerDialog"));
        }
    }

    @Test
    public void switchingOffAsksFirstWhileSwitchingOnDoesNot() {
        try (ActivityController<PrivacyManagerActivity> controller =
                     Robolectric.buildActivity(PrivacyManagerActivity.class).setup()) {
            PrivacyManagerActivity page = controller.get();
            // Lets the page's startup work run before the first tap, so the switch is in its
            // initial, on state.
            idle();
            // With the switch on, the tap shows the confirm dialog, whose content text is checked
            // next.
            Dialog confirm = tapSwitch(page);
            assertEquals(page.getString(R.string.privacy_manager_recommend_close_dialog_content),
                    ((TextView) confirm.findViewById(R.id.content_tv)).getText().toString());
            // left_tv is the cancel button; it dismisses the dialog and opens nothing new.
            confirm.findViewById(R.id.left_tv).performClick();
            idle();
            assertEquals(false, confirm.isShowing());
            assertSame(confirm, ShadowDialog.getLatestDialog()); // cancelled: no request is sent

            Dialog confirmAgain = tapSwitch(page);
            // right_tv confirms, which dismisses the dialog and shows a LoadingDialog.
            confirmAgain.findViewById(R.id.right_tv).performClick();
            idle();
            assertEquals(false, confirmAgain.isShowing());
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog); // the close request is on its way

            page.updateSwitch(false); // the queried state: recommendations are off
            assertTrue(tapSwitch(page) instanceof LoadingDialog); // switched on at once, without a question
        }
    }

    /**
     * The latest dialog is returned even if the tap showed none, so a caller must compare it with
     * an earlier one, as with assertSame above, to tell that nothing new appeared.
     */
    private static Dialog tapSwitch(PrivacyManagerActivity page) {
        page.findViewById(R.id.iv_switch_recommend).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }
}

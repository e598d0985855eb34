/*
 * Tests the pin-code dialog shown after paying, with its timing driven by the paused main looper's
 * clock. show() builds a host, shows the dialog and idles. One test checks the code and then steps
 * the clock. At 1.5 s the dialog is still open with 2 or 1 seconds left on the button, and by 3.5
 * s it has closed by itself. The other test passes true as the second field and expects the code
 * layout hidden and the remarks shown.
 */
package com.ca.jalvabex.android.orders.complete.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.order.R;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.model.order.success.ConfirmationCodeBean;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: after paying, the order's pickup pin code pops up and closes by itself after a 3-second countdown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PinCodePromptDialogTest {

    private static PinCodePromptDialog show(ConfirmationCodeBean code) {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PinCodePromptDialog dialog = new PinCodePromptDialog(page, code);
        dialog.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void theCodeIsShownWithTheSecondsLeftAndTheDialogClosesWhenTheyRunOut() {
        // A null second field leaves the code visible.
        PinCodePromptDialog dialog = show(new ConfirmationCodeBean("4821", null));

        assertEquals("4821", ((TextView) dialog.findViewById(R.id.pin_code_tv)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pin_code_layout).getVisibility());

        // idleFor moves the looper clock 1.5 s ahead and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(dialog.isShow());
        String button = ((TextView) dialog.findViewById(R.id.confirm_tv)).getText().toString();
        String oneLeft = dialog.getResources().getString(R.string.order_pay_success_pin_code_dialog_button_regex, "1");
        String twoLeft = dialog.getResources().getString(R.string.order_pay_success_pin_code_dialog_button_regex, "2");
        // 1.5 s sits between countdown ticks, so the button may read either 2 or 1 seconds left,
        // depending on how the ticks are counted.
        assertTrue(button, button.equals(oneLeft) || button.equals(twoLeft));

        // Another 2 s brings the total to 3.5 s, past the 3 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("closes by itself after 3 s", dialog.isShow());
    }

    @Test
    public void aHiddenCodeShowsTheRemarkInsteadOfTheCode() {
        // true as the second field hides the code and shows the remarks instead.
        PinCodePromptDialog dialog = show(new ConfirmationCodeBean("4821", true));

        assertEquals(View.GONE, dialog.findViewById(R.id.pin_code_layout).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_additional_remarks).getVisibility());
    }
}

/*
 * Drives the custom top-up amount dialog under Robolectric. The dialog sits over a bare
 * FragmentActivity and starts at "20", with a range of 10 to 500 and the unit "$"; every amount
 * passed to its callback is recorded in a list. The confirm helper types text, presses the right
 * button and drains the main looper, so the dialog's reaction is in place before each check.
 * Amounts out of range must show the min or max message, keep the dialog open and record nothing.
 * An amount in range closes the dialog and is handed on.
 */
package com.ca.jalvabex.customer.app.payment.wallet.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.customer.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: topping up the wallet, the user types their own amount; it is taken only inside the allowed range. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WalletRechargeCustomAmountInputDialogTest {

    /**
     * Typing and clicking in one step lets the test confirm several entries in a row. The final
     * idle runs whatever the click queued on the main thread before the caller asserts.
     */
    private static void confirm(WalletRechargeCustomAmountInputDialog dialog, String typed) throws InterruptedException {
        Thread.sleep(600); // the button drops clicks within 500 ms (wall clock) of the last one
        ((EditText) dialog.findViewById(R.id.et_amount_input)).setText(typed);
        dialog.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAmountOutsideTheRangeShowsWhyAndOneInsideIsTakenWithoutTrailingZeros() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Collects each amount the callback receives; the final check compares its string form.
        List<String> taken = new ArrayList<>();
        // as WalletRechargeActivity shows it for the custom amount tile
        WalletRechargeCustomAmountInputDialog dialog = new WalletRechargeCustomAmountInputDialog(page,
                new RechargeCustomAmountViewModel("20", 10.0, 500.0, "$", null),
                amount -> {
                    taken.add(amount);
                    // The callback is a Kotlin function type returning Unit, so the Java lambda
                    // must return Unit.INSTANCE.
                    return kotlin.Unit.INSTANCE;
                });
        dialog.showDialog();
        // Draining the looper after showing makes the dialog's views exist and be filled before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = dialog.findViewById(R.id.et_amount_input);
        // The initial amount from the view model is prefilled into the input.
        assertEquals("20", input.getText().toString());
        TextView error = dialog.findViewById(R.id.tv_error_desc);
        assertEquals(View.GONE, error.getVisibility());

        confirm(dialog, "5");
        // 5 is below the minimum of 10.0, so the min message appears, formatted with unit plus
        // minimum as "$10".
        assertEquals(page.getString(R.string.wallet_recharge_input_min_confirm, "$10"), error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
        confirm(dialog, "600");
        // 600 exceeds 500.0, so the error text switches to the max message, "$500".
        assertEquals(page.getString(R.string.wallet_recharge_input_max_confirm, "$500"), error.getText().toString());
        assertTrue(dialog.isShow());
        // Neither rejected entry reached the callback.
        assertTrue(taken.isEmpty());

        input.setText("25.50");
        // A plain edit, with no click, is enough to hide the error again.
        assertEquals("an edit clears the error", View.GONE, error.getVisibility());
        confirm(dialog, "25.50");
        // "25.50" is within range and reaches the callback as "25.5", with its trailing zero
        // dropped.
        assertEquals("[25.5]", taken.toString());
        assertFalse(dialog.isShow());
    }
}

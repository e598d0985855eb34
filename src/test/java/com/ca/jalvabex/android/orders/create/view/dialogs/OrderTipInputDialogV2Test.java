/*
 * Drives the custom-tip dialog the way the order page shows it: a range of 1.0 to 50.0 with "5"
 * prefilled, and a completion callback that records currency plus tip. A series of confirms then
 * types text, taps the right button and drains the main looper so each toast or dismissal lands
 * before the asserts. Refused inputs must leave the dialog open and the callback unused; only the
 * final in-range amount reaches the list.
 */
package com.ca.jalvabex.android.orders.create.view.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.order.R;
import ca.jalvabex.common.base.BaseApplication;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job: on the order page the user types a custom tip; only an amount inside the allowed range is taken. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OrderTipInputDialogV2Test {

    /**
     * Sleeps before every confirm, the first included, so no two taps in one test ever fall inside
     * the button's ignore window; otherwise a later tap is dropped and the toast asserts read the
     * previous message.
     */
    private static void confirm(OrderTipInputDialogV2 dialog, String typed) throws InterruptedException {
        Thread.sleep(600); // the button drops clicks within 500 ms (wall clock) of the last one
        ((EditText) dialog.findViewById(R.id.tip_input_edit_text)).setText(typed);
        dialog.findViewById(R.id.right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBlankOrOutOfRangeTipIsRefusedWithAToastAndAnAmountInRangeIsTaken() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> taken = new ArrayList<>();
        // as OrderCreateTipSelectCardView.displayCustomTipInputDialog shows it
        OrderTipInputDialogV2 dialog = new OrderTipInputDialogV2(page);
        // Bounds are min 1.0 and max 50.0; the error toasts print these doubles back as "1.0" and
        // "50.0", which the expected strings below match.
        dialog.setCustomTipInfo(new OrderTipCustomTipModel("Tip the rider", 1.0, 50.0), "$", "5");
        dialog.setTipInputComplete((currency, tip) -> {
            taken.add(currency + tip);
            return kotlin.Unit.INSTANCE;
        });
        dialog.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", ((EditText) dialog.findViewById(R.id.tip_input_edit_text)).getText().toString());
        assertEquals("Tip the rider", ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());

        // A whitespace-only entry gets the generic enter-a-tip message, not a range error.
        confirm(dialog, " ");
        assertEquals(page.getString(R.string.order_confirm_order_input_tips), ShadowToast.getTextOfLatestToast());
        confirm(dialog, "0.5");
        assertEquals(page.getString(R.string.order_confirm_tip_input_min_error, "$", "1.0"),
                ShadowToast.getTextOfLatestToast());
        // 50.01 is one cent over the max, so anything above 50.0 is refused.
        confirm(dialog, "50.01");
        assertEquals(page.getString(R.string.order_confirm_tip_input_max_error, "$", "50.0"),
                ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShow());
        assertTrue(taken.isEmpty());

        confirm(dialog, "12");
        // Currency and tip arrive separately; joined, they must read "$12", so the tip comes back
        // as typed.
        assertEquals("[$12]", taken.toString());
        assertFalse(dialog.isShow());
    }
}

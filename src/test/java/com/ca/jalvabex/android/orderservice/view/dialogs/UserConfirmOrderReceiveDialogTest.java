/*
 * Shows the receipt question for order SN42 with a callback that records each (order number,
 * received) pair. Every tap waits out the buttons' click guard and then advances the looper by two
 * seconds. The test checks that confirming before any choice sends nothing, that picking one
 * choice clears the other, and that confirm is then enabled and sends exactly one answer carrying
 * the order number and true.
 */
package com.ca.jalvabex.android.orderservice.view.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ca.jalvabex.common.base.BaseApplication;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.model.order.service.OrderUserConfirmReceiveBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: the user tells whether an order arrived; the answer goes back with the order number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserConfirmOrderReceiveDialogTest {

    /**
     * Each entry is an {orderSn, received} pair, as the callback delivers them.
     */
    private final List<Object[]> answers = new ArrayList<>();

    private UserConfirmOrderReceiveDialog show() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The order number comes first; the other strings are the shop and the texts shown.
        OrderUserConfirmReceiveBean info = new OrderUserConfirmReceiveBean(
                "SN42", null, "Noodle Bar", "Did your order arrive?", "Tell us", "Yes", "No");
        UserConfirmOrderReceiveDialog dialog = new UserConfirmOrderReceiveDialog(page, info,
                (orderSn, received) -> {
                    answers.add(new Object[] {orderSn, received});
                    return kotlin.Unit.INSTANCE;
                });
        dialog.showDialog();
        idle();
        return dialog;
    }

    private static void idle() {
        // Moves the main looper's clock two seconds ahead, so work posted with a delay up to that
        // long runs too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A tap past the buttons' no-double-click window, which reads the wall clock. */
    private static void tap(UserConfirmOrderReceiveDialog dialog, int id) throws InterruptedException {
        Thread.sleep(600);
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void theChoiceGoesBackWithTheOrderAndOnlyOneStaysSelected() throws InterruptedException {
        UserConfirmOrderReceiveDialog dialog = show();

        // With nothing chosen yet, confirm must not call back.
        tap(dialog, R.id.tv_sure);
        assertTrue("no answer before a choice", answers.isEmpty());

        // Not-received is chosen first so that received, picked next, has to clear it.
        tap(dialog, R.id.view_user_un_receive);
        tap(dialog, R.id.view_user_receive);
        View notReceived = dialog.findViewById(R.id.view_user_un_receive);
        assertFalse("picking one choice clears the other", notReceived.isSelected());
        assertTrue(dialog.findViewById(R.id.tv_sure).isEnabled());

        tap(dialog, R.id.tv_sure);
        assertEquals(1, answers.size());
        assertEquals("SN42", answers.get(0)[0]);
        // Received was chosen last, so the answer is TRUE.
        assertEquals(Boolean.TRUE, answers.get(0)[1]);
    }
}

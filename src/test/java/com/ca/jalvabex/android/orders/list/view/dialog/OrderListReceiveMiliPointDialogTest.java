/*
 * Opens the points dialog with 1200 points, as the order list's claim button does, and wires its
 * use-points listener to record a "task centre" open. The test then checks that the total is shown
 * unchanged and that tapping use-points, after the click-guard delay and a drained looper, calls
 * the listener once and closes the dialog.
 */
package com.ca.jalvabex.android.orders.list.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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

/** Job: claiming points from the order list shows the new total; "use points" leads on to the task centre. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OrderListReceiveMiliPointDialogTest {

    /**
     * Per-instance, so each test sees only its own opens.
     */
    private final List<String> opened = new ArrayList<>();

    /** Shown the way the order list's claim button shows it. */
    private OrderListReceiveMiliPointDialog show(int points) {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The points go in through the constructor; 1200 must show as "1200", with no grouping
        // separator.
        OrderListReceiveMiliPointDialog dialog = new OrderListReceiveMiliPointDialog(page, points);
        dialog.setInterestPointClickListener(() -> {
            opened.add("task centre");
            return kotlin.Unit.INSTANCE;
        });
        dialog.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void tap(OrderListReceiveMiliPointDialog dialog, int id) throws InterruptedException {
        // The sleep runs before every tap, including the first.
        Thread.sleep(600); // past the buttons' no-double-click window, which reads the wall clock
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTotalIsShownAndUsingThePointsOpensTheTaskCentreAndCloses() throws InterruptedException {
        OrderListReceiveMiliPointDialog dialog = show(1200);
        assertEquals("1200", ((TextView) dialog.findViewById(R.id.tv_mili_point)).getText().toString());

        tap(dialog, R.id.tv_interest_mili_point);

        assertEquals(List.of("task centre"), opened);
        // The same tap that runs the listener must also dismiss the dialog.
        assertFalse(dialog.isShow());
    }
}

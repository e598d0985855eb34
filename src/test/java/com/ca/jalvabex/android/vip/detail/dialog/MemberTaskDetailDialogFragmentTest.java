/*
 * Shows the member task dialog from a plain activity, with a task that Gson parses from TASK. The
 * main looper is then idled so the fragment is committed and can be found by its tag. The test
 * reads the header, the description, the order-count card and the missing order-amount card
 * through the dialog's views, then taps close and checks the fragment is gone.
 */
package com.ca.jalvabex.android.vip.detail.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import ca.jalvabex.android.login.R;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.model.vip.VipTaskDetail;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job: on the VIP page the member taps a grade task and sees what it asks and how far they are. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MemberTaskDetailDialogFragmentTest {

    /**
     * Only orderTask is given, with no amount task, so the order-amount card is expected to be
     * hidden. progress is 4 while progressDesc reads "0/5".
     */
    private static final String TASK = "{\"title\":\"Keep Gold\",\"description\":\"Finish one task this month\","
            + "\"orderTask\":{\"title\":\"Orders\",\"ruleText\":\"5 orders\",\"progress\":4,"
            + "\"progressDesc\":\"0/5\",\"isCompleted\":true,\"isNearest\":true}}";

    /**
     * Searching under a given parent matters because several cards reuse the same tv_title id.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theTaskShowsItsTitleAndOrderCardMarkedCompletedWithItsBarHidesTheMissingOneAndCloses() {
        // The try-with-resources closes the controller, ending the activity even when an assertion
        // fails.
        try (ActivityController<AppCompatActivity> controller =
                     Robolectric.buildActivity(AppCompatActivity.class).setup()) {
            AppCompatActivity page = controller.get();
            MemberTaskDetailDialogFragment.Companion.show(page.getSupportFragmentManager(),
                    new Gson().fromJson(TASK, VipTaskDetail.class));
            // Without idling, the show transaction would not have run and the tag lookup would
            // return null.
            shadowOf(Looper.getMainLooper()).idle();
            MemberTaskDetailDialogFragment shown = (MemberTaskDetailDialogFragment)
                    page.getSupportFragmentManager().findFragmentByTag("MemberTaskDetailDialogFragment");
            Dialog dialog = shown.requireDialog();

            View root = dialog.findViewById(R.id.tv_description).getRootView();
            // The title is searched under the close button's parent, because a search from the
            // root could find a card's tv_title first.
            android.view.ViewGroup top = (android.view.ViewGroup) dialog.findViewById(R.id.iv_close).getParent();
            assertEquals("Keep Gold", ((TextView) top.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("Finish one task this month", text(root, R.id.tv_description));
            View orders = dialog.findViewById(R.id.order_count_task_info_card);
            assertEquals(View.VISIBLE, orders.getVisibility());
            assertEquals("Orders", text(orders, R.id.tv_title));
            // The progress text is the progressDesc string as sent, not something computed from
            // the progress field.
            assertEquals("0/5", text(orders, R.id.tv_task_progress));
            assertEquals(page.getString(R.string.vip_detail_task_info_status_completed), text(orders, R.id.tv_label));
            // The bar is expected to read 10, not the 4 in TASK's progress field, so the bar does
            // not show that field's raw value.
            assertEquals(10, ((ProgressBar) orders.findViewById(R.id.mine_progress_bar_vip)).getProgress());
            assertEquals(View.GONE, dialog.findViewById(R.id.order_amount_task_info_card).getVisibility());

            dialog.findViewById(R.id.iv_close).performClick();
            // Dismissal is also posted, so the looper is idled again before checking that the
            // fragment was removed.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(page.getSupportFragmentManager().findFragmentByTag("MemberTaskDetailDialogFragment"));
        }
    }
}

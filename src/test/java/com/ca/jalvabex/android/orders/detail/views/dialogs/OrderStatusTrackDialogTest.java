/*
 * Builds status steps from JSON with Gson, shows the tracking dialog through its static entry
 * point and reads the rows of its RecyclerView. From the asserts, step i sits at list position
 * 2i+1 and its note at 2i+2. For example, the second step (i=1) is at 3 and its note is at 4. A
 * highlight of 1 marks the current step and -1 a later one. The tests check text, colour and note
 * visibility per row, the list height switching from wrap_content to a fixed height once there are
 * eight steps, that showing again replaces the dialog, and that a status card without the arrow
 * never opens the track.
 */
package com.ca.jalvabex.android.orders.detail.views.dialogs;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusInfoCardBean;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusTrackBean;
import com.ca.jalvabex.customer.app.orderdetail.view.card.OrderDetailStatusInfoCard;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: on the order detail the user opens the status track: each step with its time, the current one highlighted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OrderStatusTrackDialogTest {

    /**
     * The fragment tag under which every lookup here expects showDialog to register the dialog.
     */
    private static final String TAG = "OrderStatusTrackDialog";

    /** A step as the order detail answer carries it. */
    private static OrderDetailStatusTrackBean step(String title, int highlight, String schedule) {
        // Going through Gson fills the bean as the order detail response would. The time is
        // derived from highlight: 1 gives "12:01", and -1 gives "12:0-1".
        JsonObject json = new JsonObject();
        json.addProperty("title", title);
        json.addProperty("time", "12:0" + highlight);
        json.addProperty("highlight", highlight);
        json.addProperty("schedule", schedule);
        return new Gson().fromJson(json, OrderDetailStatusTrackBean.class);
    }

    /** Shown as OrderDetailActivity.doShowOrderStatusTrackingDialog shows it. */
    private static RecyclerView show(FragmentManager manager, List<OrderDetailStatusTrackBean> steps) {
        // A new ArrayList is handed over, so the caller's list, often an immutable List.of, is not
        // the one passed in.
        OrderStatusTrackDialog.showDialog(manager, new ArrayList<>(steps));
        // Draining the looper commits the fragment transaction, so findFragmentByTag below finds
        // the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((DialogFragment) manager.findFragmentByTag(TAG)).requireDialog().findViewById(R.id.tracking_list);
        idle();
        return list;
    }

    /** The list's row at the position, on the screen. */
    private static View row(RecyclerView list, int position) {
        return scrollTo(list.getLayoutManager().findViewByPosition(position));
    }

    @Test
    public void eachStepShowsInOrderWithTheCurrentOneHighlightedAndItsNote() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = show(page.getSupportFragmentManager(), List.of(
                step("Order placed", 0, " "), step("Rider on the way", 1, "Arrives in 10 min"), step("Delivered", -1, null)));

        // Three steps leave the list at wrap_content; the next test shows the fixed height taking
        // over at eight.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, list.getLayoutParams().height);
        // Position 3 is the second step (2·1+1), the one with highlight 1, so it carries the
        // highlight colour.
        TextView current = row(list, 3).findViewById(R.id.status_str);
        assertEquals("Rider on the way", current.getText().toString());
        assertEquals(ContextCompat.getColor(page, R.color.common_color_13c2c2), current.getCurrentTextColor());
        // Position 5 is the third step, whose highlight of -1 gives the grey colour.
        TextView next = row(list, 5).findViewById(R.id.status_str);
        assertEquals("Delivered", next.getText().toString());
        assertEquals(ContextCompat.getColor(page, R.color.common_color_999999), next.getCurrentTextColor());
        assertEquals("Arrives in 10 min", ((TextView) row(list, 4).findViewById(R.id.tv_schedule)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.cl_content).getVisibility());
        // Position 2 is the note of the first step, whose schedule is a single space; a
        // whitespace-only note counts as blank and hides the bubble.
        assertEquals("a blank note shows no bubble", View.GONE,
                list.getLayoutManager().findViewByPosition(2).findViewById(R.id.cl_content).getVisibility());

        scrollTo(((DialogFragment) page.getSupportFragmentManager().findFragmentByTag(TAG)).requireDialog()
                .findViewById(R.id.close_iv)).performClick();
        // The dismissal only commits after the looper drains, which is why the fragment is gone by
        // the next line.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getSupportFragmentManager().findFragmentByTag(TAG));
    }

    @Test
    public void eightStepsOrMoreScrollInAFixedHeightAndReopeningReplacesTheDialog() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = page.getSupportFragmentManager();
        List<OrderDetailStatusTrackBean> steps = new ArrayList<>();
        // Seven steps stay under the fixed-height threshold; this first show is only there to be
        // replaced.
        for (int i = 0; i < 7; i++) {
            steps.add(step("Step " + i, 0, null));
        }
        show(manager, steps);
        DialogFragment first = (DialogFragment) manager.findFragmentByTag(TAG);

        // The eighth step crosses the threshold, and the second show reuses the same tag.
        steps.add(step("Step 7", 1, null));
        RecyclerView list = show(manager, steps);

        float density = page.getResources().getDisplayMetrics().density;
        // The fixed height is 394 dp converted with the display density and rounded; at density
        // 2.0 that would be 788 px.
        assertEquals(Math.round(394 * density), list.getLayoutParams().height);
        // A different instance and a single fragment together show the old dialog was removed
        // rather than stacked.
        assertNotSame(first, manager.findFragmentByTag(TAG));
        assertEquals(1, manager.getFragments().size());
    }

    /** Two notes of different lengths: each bubble is drawn at the size of its own row. */
    @Test
    public void eachNoteBubbleIsDrawnAtItsOwnSize() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = show(page.getSupportFragmentManager(), List.of(step("Order placed", 0, "Paid"),
                step("Rider on the way", 1, "Picked up\nLeaving the store\nArrives in 10 min"), step("Delivered", -1, null)));

        // Positions 2 and 4 are the notes of the first and second steps, one line against three
        // lines.
        for (int position : new int[] {2, 4}) {
            View bubble = row(list, position).findViewById(R.id.cl_content);
            // Background bounds that match each bubble's own height mean the drawable is sized per
            // row, not kept at another row's size.
            assertEquals(bubble.getHeight(), bubble.getBackground().getBounds().height());
        }
    }

    /** A status card the server sends without the arrow has no track entry: a tap on its status row opens nothing. */
    @Test
    public void aStatusRowWithoutTheArrowDoesNotOpenTheTrack() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderDetailStatusInfoCard card = new OrderDetailStatusInfoCard(page);
        page.setContentView(card);
        boolean[] opened = new boolean[1];
        // A one-element array lets the lambda record the call while the variable itself stays
        // effectively final.
        card.setOnTrackingStatusClickListener(steps -> opened[0] = true);
        OrderDetailStatusInfoCardBean bean = new OrderDetailStatusInfoCardBean();
        bean.setStatusString("Preparing your food");
        bean.setShowArrow(false);
        // A track list is bound, so the missing arrow is the only thing that can keep the track
        // closed.
        card.bindData(2, bean, List.of(step("Order placed", 1, null)), null, null, null, null);
        idle();

        View row = card.findViewById(R.id.order_status_view);
        // A real down/up pair 50 ms apart is sent instead of performClick, so whatever touch
        // handling the row has is exercised.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 0, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 1, 0, 0));
        idle();
        assertFalse("the track opened", opened[0]);
    }
}

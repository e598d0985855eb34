/*
 * Tests the cancel-reason page. The companion's startActivity is given a CapturingLauncher, and
 * the intent it captures builds the activity. The first test checks that continuing does nothing
 * before a reason is picked. It then picks the second reason and types past the cap, expecting its
 * id and the capped text back as an OK result. The second test binds one view holder to two
 * reasons and checks that the first reason's typed text is unchanged.
 */
package com.ca.jalvabex.android.vip.manager.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.android.login.R;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.model.vip.CloseReasonResult;
import com.ca.jalvabex.model.vip.VipCancelSubscribeReasonData;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Job: giving a reason for cancelling VIP; the page returns the picked reason with the text typed for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VipSubscribeCancelReasonActivityTest {

    /** Catches the intent VipSubscribeCancelReasonActivity.startActivity builds. */
    private static class CapturingLauncher extends ActivityResultLauncher<Intent> {
        /**
         * Null until launch is called; the test builds the page from it.
         */
        Intent launched;
        /**
         * Only records the intent; nothing is started.
         */
        @Override public void launch(Intent input, ActivityOptionsCompat options) { launched = input; }
        @Override public void unregister() { }
        /**
         * Reports the start-for-result contract, so the launcher's type matches what the starter
         * expects.
         */
        @Override public ActivityResultContract<Intent, ?> getContract() { return new ActivityResultContracts.StartActivityForResult(); }
    }

    @Test
    public void nothingIsReturnedUntilAReasonIsPickedThenItsTypeAndCappedTextComeBack() throws InterruptedException {
        CapturingLauncher launcher = new CapturingLauncher();
        VipSubscribeCancelReasonActivity.Companion.startActivity(launcher, RuntimeEnvironment.getApplication(),
                // An ArrayList, as Gson gives VipRetentionInfoData.closeReasons.
                new ArrayList<>(List.of(new VipCancelSubscribeReasonData("1", "Rarely order", null, false),
                        new VipCancelSubscribeReasonData("9", "Other", null, false))));
        // Building from the captured intent gives the page exactly the extras the companion
        // packed.
        ActivityController<VipSubscribeCancelReasonActivity> controller =
                Robolectric.buildActivity(VipSubscribeCancelReasonActivity.class, launcher.launched).setup();
        VipSubscribeCancelReasonActivity page = controller.get();
        ShadowActivity shadow = shadowOf(page);
        RecyclerView list = page.findViewById(R.id.rv_reason_list);
        // The list is populated asynchronously, so the looper is idled before counting rows.
        idle();
        assertEquals(2, list.getAdapter().getItemCount());

        // No reason picked: "continue to cancel" does nothing.
        scrollTo(page.findViewById(R.id.tv_continue_to_close_subscribe)).performClick();
        // With no reason picked, the tap does not finish the page.
        assertFalse(page.isFinishing());

        // Position 1 is the reason with id "9", the second item passed in.
        View other = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, other.findViewById(R.id.et_reason_detail).getVisibility());
        scrollTo(other.findViewById(R.id.iv_reason_select)).performClick();
        idle();
        // The holder is fetched again after idling, because picking may rebind the row with a
        // different view.
        other = list.findViewHolderForAdapterPosition(1).itemView;
        EditText detail = other.findViewById(R.id.et_reason_detail);
        assertEquals(View.VISIBLE, scrollTo(detail).getVisibility());
        // Only the picked row shows its text box.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.et_reason_detail).getVisibility());
        // 150 characters is more than the cap, so the result below must come back cut to
        // MAX_REASON_LENGTH characters.
        detail.setText("x".repeat(150));

        // The button ignores repeat taps for a window measured on the wall clock, which the
        // Robolectric looper does not advance.
        Thread.sleep(600); // past the button's no-double-click window, which reads the wall clock
        scrollTo(page.findViewById(R.id.tv_continue_to_close_subscribe)).performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // This overload of getParcelableExtra, taking a class, is the one added in API 33.
        CloseReasonResult result = shadow.getResultIntent()
                .getParcelableExtra(VipSubscribeCancelReasonActivity.KEY_CLOSE_REASON_RESULT, CloseReasonResult.class);
        assertNotNull(result);
        // The picked id with the typed text cut to the cap, showing the cap applies to the
        // returned text.
        assertEquals(new CloseReasonResult("9", "x".repeat(MaxLengthFilter.MAX_REASON_LENGTH)), result);
    }

    /** The list reuses a row's holder for another reason: the text typed for the first reason stays its own. */
    @Test
    public void aRowReusedForAnotherReasonLeavesTheTextTypedForTheFirst() {
        CloseReasonAdapter adapter = new CloseReasonAdapter();
        VipCancelSubscribeReasonData rarely = new VipCancelSubscribeReasonData("1", "Rarely order", "Too far", false);
        // The second reason is already selected and has its own text, so binding it has something
        // to write into the row.
        adapter.setNewData(List.of(rarely, new VipCancelSubscribeReasonData("9", "Other", "Too pricey", true)));
        RecyclerView list = new RecyclerView(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        // Binding position 0 and then position 1 into the same holder is what a scrolled list does
        // when it reuses a row.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // The first reason keeps "Too far", so rebinding the row for the second reason did not
        // write into the first reason's data.
        assertEquals("Too far", rarely.getReasonContent());
    }
}

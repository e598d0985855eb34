/*
 * Shows the cancel-subscription dialog through its companion, with the retention flag true and a
 * chosen reason. A listener records which of its three callbacks fire. After idling the main
 * looper, the test taps the close-subscribe button. It expects only the reward callback, receiving
 * the same reason, and expects the dialog to be gone.
 */
package com.ca.jalvabex.android.vip.manager.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import ca.jalvabex.android.login.R;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.model.vip.CloseReasonResult;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: cancelling VIP auto-renewal; when the server asks for retention, "cancel" hands the reason on to the reward offer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VipCancelSubscribeDialogFragmentTest {

    @Test
    public void cancellingWithRetentionPassesTheChosenReasonToTheRewardOfferAndCloses() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager manager = page.getSupportFragmentManager();
        List<String> calls = new ArrayList<>();
        // A one-slot array, because the anonymous listener cannot assign a local variable.
        CloseReasonResult[] handedOn = new CloseReasonResult[1];
        CloseReasonResult reason = new CloseReasonResult("3", "too expensive");

        // As VipManagerActivity.showVipCancelSubscribeDialog does.
        VipCancelSubscribeDialogFragment dialog = VipCancelSubscribeDialogFragment.Companion
                .showDialog(manager, null, true, reason);
        // The listener is attached before the looper is idled and before any click, so the tap
        // below reaches it.
        dialog.setVipCloseSubscribeClickListener(new VipCloseSubscribeClickListener() {
            @Override public void onSkipRewardTipsDialog(CloseReasonResult r) { calls.add("reward"); handedOn[0] = r; }
            @Override public void onClosedVipSubscribe(String msg) { calls.add("closed"); }
            @Override public void onContinueToUse() { calls.add("keep"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is not cancelable, so a back press cannot close it without a choice.
        assertFalse("back press must not dismiss it", dialog.isCancelable());

        dialog.requireDialog().findViewById(R.id.tv_close_subscribe).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With retention on, cancelling only hands over to the reward offer. Neither "closed" nor
        // "keep" is called.
        assertEquals(List.of("reward"), calls);
        assertEquals(reason, handedOn[0]);
        // The tag lookup coming back null shows the dialog dismissed itself after handing the
        // reason on.
        assertNull(manager.findFragmentByTag("VipCancelSubscribeDialogFragment"));
    }
}

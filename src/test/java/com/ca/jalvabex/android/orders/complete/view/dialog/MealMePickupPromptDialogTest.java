/*
 * Tests the pickup prompt dialog. HTML content must show as plain text, and the dialog must be
 * exactly 300dp wide. The back key and a tap on the dialog's parent must leave it open, and only
 * the confirm button may close it.
 */
package com.ca.jalvabex.android.orders.complete.view.dialog;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.order.R;
import ca.jalvabex.common.base.BaseApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job: after a MealMe pickup order is paid, the user is told whom to ask for it and must confirm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MealMePickupPromptDialogTest {

    @Test
    public void theContactIsShownAndOnlyConfirmClosesTheDialog() throws InterruptedException {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MealMePickupPromptDialog dialog = new MealMePickupPromptDialog(page, "Ask <b>Alex</b> at door 3");
        dialog.showDialog();
        shadowOf(Looper.getMainLooper()).idle();

        // The <b> tags are rendered, not shown, so the plain string loses them.
        assertEquals("Ask Alex at door 3", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        idle();
        // The expected width is 300 dp in pixels, rounded. For example, density 1.0 gives 300 px
        // and 2.0 gives 600 px.
        assertEquals("at most 300dp wide", Math.round(300 * page.getResources().getDisplayMetrics().density), scrollTo(dialog).getWidth());

        Dialog window = ShadowDialog.getLatestDialog();
        // A full DOWN and UP pair is sent, since a back press may act only on the key going up.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The tap is sent to the dialog's parent view, which stands in for a tap outside the
        // dialog.
        scrollTo((View) dialog.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("back and a tap outside do not close it", dialog.isShow());

        // The confirm tap comes only after 600 ms of wall-clock time.
        Thread.sleep(600);
        scrollTo(dialog.findViewById(R.id.tv_confirm)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShow());
        // Both the dialog's own flag and the platform window must report it closed.
        assertFalse(window.isShowing());
    }
}

/*
 * Checks the dialog that asks the user to confirm giving up the VIP card on the order page. untick
 * registers a fragment result listener for "cancel_vip_request", shows the dialog and returns it.
 * Each delivered "cancel_vip_state" is appended to cancelled. The test confirms once and declines
 * once, expecting true then false. It also checks that showing the dialog again while one is open
 * returns the same dialog.
 */
package com.ca.jalvabex.customer.app.p_vip.order.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.customer.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: on the order page the user unticks the VIP card and is asked to confirm giving it up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OrderVipConfirmDialogFragmentTest {

    /**
     * Collects results in delivery order across every untick call of the test.
     */
    private final List<Boolean> cancelled = new ArrayList<>();

    /** Listens and shows as OrderVipCardView does when its VIP card is unticked. */
    private AlertDialog untick(AppCompatActivity page) {
        FragmentManager manager = page.getSupportFragmentManager();
        // Registering again under the same key replaces the earlier listener, so repeated untick
        // calls do not deliver each result twice.
        manager.setFragmentResultListener("cancel_vip_request", page, (key, result) -> {
            if (result.containsKey("cancel_vip_state")) cancelled.add(result.getBoolean("cancel_vip_state"));
        });
        OrderVipConfirmDialogFragment.showDialog(manager);
        // Idling commits the show transaction so the fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) manager.findFragmentByTag(OrderVipConfirmDialogFragment.TAG)).requireDialog();
    }

    @Test
    public void confirmingGivesUpTheCardAndKeepingItDoesNot() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager manager = page.getSupportFragmentManager();

        AlertDialog ask = untick(page);
        assertEquals(page.getString(R.string.dialog_canceledBuyVip_btnConfirm),
                ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // A second show while the dialog is open yields the same dialog rather than a second one.
        assertSame("a second tap does not stack", ask, untick(page));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming removes the fragment, so the next untick shows a fresh dialog.
        assertNull(manager.findFragmentByTag(OrderVipConfirmDialogFragment.TAG));

        untick(page).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // One true from the confirm, then one false from the decline; a duplicate delivery would
        // break this equality.
        assertEquals(List.of(true, false), cancelled);
    }
}

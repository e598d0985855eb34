/*
 * Tests the errand remark sheet, opened on a bare FragmentActivity with input settings whose
 * length limit is 10. Whatever the sheet's callback hands back is collected in a list. One test
 * types 11 characters and expects the text cut to at most 10, with a toast naming the limit, and
 * the cut text delivered on confirm. A second expects exactly 10 characters kept whole. A third
 * expects that confirming an unchanged remark delivers nothing yet still closes the sheet.
 * Fragment transactions are executed directly rather than by idling the looper.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandRemarkInputInfoData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job: write the remark of an errand order; it is cut at the order's length limit and handed back to the order page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ErrandRemarkDialogFragmentTest {

    /**
     * An instance field, so it starts empty in each test, since JUnit makes a new test object per
     * test method.
     */
    private final List<String> handedBack = new ArrayList<>();

    private ErrandRemarkDialogFragment open(FragmentActivity orderPage, String remark) {
        // The 10 here is the limit that both the cut and the toast text are checked against.
        ErrandRemarkInputInfoData info = new ErrandRemarkInputInfoData("Tell the rider", 10, Collections.singletonList("Call me"));
        // The callback records each delivered remark and returns Unit.INSTANCE because it is a
        // Kotlin function type.
        ErrandRemarkDialogFragment dialog = ErrandRemarkDialogFragment.Companion.showDialog(orderPage,
                orderPage.getSupportFragmentManager(), remark, info, r -> { handedBack.add(r); return Unit.INSTANCE; });
        // Commits the show transaction at once, so requireDialog can find the sheet's views right
        // after.
        orderPage.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    private static void settle(FragmentActivity orderPage) {
        orderPage.getSupportFragmentManager().executePendingTransactions(); // the sheet's input keeps requesting frames, so the looper is not idled
    }

    @Test
    public void aTooLongRemarkIsCutWithAWarningAndTheNewRemarkReachesTheOrder() {
        FragmentActivity orderPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ErrandRemarkDialogFragment dialog = open(orderPage, "no onions");
        EditText input = dialog.requireDialog().findViewById(R.id.et_remark_dialog_input);
        assertEquals("no onions", input.getText().toString());

        // Eleven characters, one over the limit of 10.
        input.setText("12345678901");
        String cut = input.getText().toString();
        // The check accepts any cut text of at most 10 characters that starts with the first nine
        // typed ones.
        assertTrue(cut, cut.length() <= 10 && cut.startsWith("123456789"));
        // The expected toast is the tips string resource formatted with the limit 10.
        assertEquals(orderPage.getString(R.string.errand_order_input_remark_dialog_tips, 10), ShadowToast.getTextOfLatestToast());

        dialog.requireDialog().findViewById(R.id.tv_remark_dialog_sure).performClick();
        settle(orderPage);
        // The remark delivered is the cut text, not the 11 characters that were typed.
        assertEquals(Collections.singletonList(cut), handedBack);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aRemarkOfExactlyTheLimitIsKeptWholeAndReachesTheOrder() {
        FragmentActivity orderPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ErrandRemarkDialogFragment dialog = open(orderPage, "no onions");
        EditText input = dialog.requireDialog().findViewById(R.id.et_remark_dialog_input);

        // Exactly the limit: the boundary case, where nothing may be cut.
        input.setText("1234567890");
        assertEquals("1234567890", input.getText().toString());

        dialog.requireDialog().findViewById(R.id.tv_remark_dialog_sure).performClick();
        settle(orderPage);
        assertEquals(Collections.singletonList("1234567890"), handedBack);
    }

    @Test
    public void anUnchangedRemarkIsNotSentAgain() {
        FragmentActivity orderPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ErrandRemarkDialogFragment dialog = open(orderPage, "no onions");

        // Confirms with "no onions", the same remark the sheet was opened with.
        dialog.requireDialog().findViewById(R.id.tv_remark_dialog_sure).performClick();
        settle(orderPage);
        // An unchanged remark is not handed back, yet the next check shows the sheet is still
        // dismissed.
        assertTrue(handedBack.isEmpty());
        assertFalse(dialog.isAdded());
    }
}

/*
 * Robolectric test of the dialog that invites the user to the app store. show() builds a host
 * activity and registers a callback that records submit and dismiss events into events. It then
 * feeds the dialog Gson-parsed info and idles the main looper so the dialog lays out. The test
 * passes a blank buttonPop, checks that the tag bubble stays hidden, and checks that a plain
 * dismiss reports a null click type.
 */
package com.ca.jalvabex.android.evaluate.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.order.R;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.model.order.evaluate.AppEvaluateJumpStoreDialogInfo;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: after rating the app, the user is invited to the app store for a reward; the caller learns how it closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AppEvaluateJumpStoreDialogTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * buttonPop is spliced into the JSON unescaped, so it must not contain quotes.
     */
    private AppEvaluateJumpStoreDialog show(String buttonPop) {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppEvaluateJumpStoreDialog dialog = new AppEvaluateJumpStoreDialog(page, new AppEvaluateJumpStoreDialogCallback() {
            @Override public void submit() { events.add("submit"); }
            @Override public void onDismiss(String clickType) { events.add("closed " + clickType); }
        });
        // As the server sends it.
        dialog.showDialog(new Gson().fromJson("{\"title\":\"Thanks for rating\",\"subTitle\":\"Rate us on the store\","
                + "\"buttonPop\":\"" + buttonPop + "\",\"buttonContent\":\"Go now\",\"rewardInterval\":30}",
                AppEvaluateJumpStoreDialogInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void closingWithoutTheButtonReportsNoChoiceAndNoBubbleWithoutItsText() {
        // A single space counts as no bubble text, so the tag view stays GONE.
        AppEvaluateJumpStoreDialog dialog = show(" ");
        assertEquals(View.GONE, dialog.findViewById(R.id.bl_tag).getVisibility());

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // clickType arrives as null, and "closed " + null concatenates to "closed null". No submit
        // event was recorded.
        assertEquals(List.of("closed null"), events);
    }
}

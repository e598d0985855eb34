/*
 * Robolectric test of the share sheet. A helper opens FTShareDialog in a set-up activity with a
 * given item list, lets the main looper run and clicks one row of its RecyclerView. A shared
 * listener writes each callback into a list as a string. The test taps a custom item, then an item
 * whose platform is unknown, and checks the exact callback sequence and that the fragment is still
 * attached under its tag.
 */
package com.jalvabex.ca.share;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.jalvabex.ca.share.core.copy.CopyShareData;
import com.jalvabex.ca.share.model.ShareItemBean;
import com.jalvabex.ca.share.model.ShareModel;
import com.jalvabex.ca.share.model.ShareResult;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import static org.robolectric.Shadows.shadowOf;

/** Job: the share sheet; a tapped item goes to its platform's share, or only to the page's listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FTShareDialogTest {

    /**
     * Callback log in arrival order. JUnit 4 makes a new test instance for each test method, so
     * each test starts with this list empty.
     */
    private final List<String> events = new ArrayList<>();

    private final OnShareItemClickListener listener = new OnShareItemClickListener() {
        @Override
        public void onShareIntercept(ShareItemBean data) {
            events.add("intercept " + data.getPlatform());
        }

        @Override
        public void onShareSuccess(ShareItemBean data) {
            events.add("success " + data.getPlatform());
        }

        @Override
        public void onShareFail(ShareItemBean data, int code, String msg) {
            // Keeps the code but not the message, so the assertion checks the result code without
            // depending on any message text.
            events.add("fail " + data.getPlatform() + " " + code);
        }
    };

    /** Shows the sheet with the items on a page and taps the item at the position. */
    private void tap(AppCompatActivity page, int position, ShareItemBean... items) {
        FTShareDialog dialog = new FTShareDialog();
        dialog.setOnShareItemClickListener(listener);
        dialog.showShareDialog(page.getSupportFragmentManager(), new ShareModel("Share", List.of(items)), "share_dialog", 0);
        // Runs the posted fragment transaction so that the dialog and its list exist before
        // getDialog() is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.getDialog().findViewById(R.id.share_rv);
        idle();
        // The position is a 0-based index into the items given.
        scrollTo(list.getLayoutManager().findViewByPosition(position)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void customItemsGoOnlyToThePageAndUnknownPlatformsFailWithTheSheetOpen() {
        try (ActivityController<AppCompatActivity> controller =
                     Robolectric.buildActivity(AppCompatActivity.class).setup()) {
            AppCompatActivity page = controller.get();
            // The rows are copy at 0, custom at 1 and fax at 2, so this taps the custom item.
            tap(page, 1, new ShareItemBean("copy", null, null, new CopyShareData("x")),
                    new ShareItemBean("custom", null, null, null),
                    new ShareItemBean("fax", null, null, null));
            FTShareDialog dialog = (FTShareDialog) page.getSupportFragmentManager().findFragmentByTag("share_dialog");
            RecyclerView list = dialog.getDialog().findViewById(R.id.share_rv);
            // No looper idle comes between this click and the assertion below, so the test expects
            // the fail callback to be recorded during the click itself.
            scrollTo(list.getLayoutManager().findViewByPosition(2)).performClick();

            assertEquals(List.of("intercept custom", "fail fax " + ShareResult.UNSUPPORT.getCode()), events);
            assertNotNull(page.getSupportFragmentManager().findFragmentByTag("share_dialog"));
        }
    }
}

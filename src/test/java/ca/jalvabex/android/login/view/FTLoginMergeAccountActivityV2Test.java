/*
 * Tests the V2 merge page against a local server that lists two related accounts and answers the
 * merge call with a logged-in user. The page is launched through its companion starter from a bare
 * activity, and the recorded intent is replayed into a built page. The test picks the second
 * account, confirms on the page and again in the dialog, then waits for the shared UserInfoHolder
 * to report a login. It checks for one merge request and the returned user id. A recursive view
 * search finds the dialog's button among views showing the same text.
 */
package ca.jalvabex.android.login.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.android.login.R;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.Gson;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 2.7: a login with several accounts lists them; the picked one, once confirmed, is merged into and logged in. */
@RunWith(RobolectricTestRunner.class)
public class FTLoginMergeAccountActivityV2Test {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The related list holds two accounts (A/Ann, B/Bob), so the test waits for a count of
        // two; the merge reply carries userId U9, which the holder must end with.
        server = Server.start(r -> r.path.endsWith("/userRelated")
                ? "{\"code\":0,\"msg\":\"\",\"data\":[{\"idToken\":\"A\",\"userInfoVo\":{\"nickname\":\"Ann\"}},"
                + "{\"idToken\":\"B\",\"userInfoVo\":{\"nickname\":\"Bob\"}}]}"
                : r.path.endsWith("/mergeUser") ? "{\"code\":0,\"msg\":\"\",\"data\":{\"userId\":\"U9\",\"idToken\":\"i\","
                + "\"refreshToken\":\"r\",\"userInfoVo\":{\"lastUsedLoginMethod\":\"NEW_MOBILE\"}}}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Depth-first search: the view itself is checked before its children, children in index order,
     * so the first match in that order is returned, or null if none.
     */
    private static View button(View view, String text) {
        // Requiring a click listener as well as equal text skips a plain message view with the
        // same words and lands on the clickable button.
        if (view.hasOnClickListeners() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test inside the loop condition ends the loop at once for leaf views, so
        // the cast only runs on groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void thePickedAccountIsMergedIntoAndLoggedIn() {
        FragmentActivity login = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The JSON becomes a UserCenterInfo with token T and hasMore true; the starter's intent is
        // read back from the host and replayed below.
        FTLoginMergeAccountActivityV2.Companion.startActivity(login, new Gson().fromJson("{\"idToken\":\"T\",\"hasMore\":true}",
                ca.jalvabex.common.entity.UserCenterInfo.class));
        try (ActivityController<FTLoginMergeAccountActivityV2> page = Robolectric.buildActivity(
                FTLoginMergeAccountActivityV2.class, shadowOf(login).getNextStartedActivity()).setup()) {
            RecyclerView list = page.get().findViewById(R.id.rv_account_list);
            // Waits until the adapter holds both accounts from the server before picking one.
            idle(() -> list.getAdapter().getItemCount() == 2);
            // findContainingItemView climbs from the "Bob" text to its list row, so the click goes
            // to the whole row.
            scrollTo(list.findContainingItemView(waitForText("Bob"))).performClick();
            scrollTo(page.get().findViewById(R.id.tv_confirm_merge)).performClick();
            String confirm = page.get().getString(R.string.ft_login_account_list_merge_dialog_confirm_btn);
            // getRootView reaches the root of the window holding the found text, and button() then
            // picks the clickable view with that text from it.
            button(waitForText(confirm).getRootView(), confirm).performClick(); // the message reads the same here
            idle(() -> UserInfoHolder.getmInstance().isLogin());
            // One confirm must produce exactly one merge call.
            assertEquals(1, server.to("/mergeUser").size());
            assertEquals("U9", UserInfoHolder.getmInstance().getUserId());
            assertTrue(UserInfoHolder.getmInstance().isLogin());
        } finally {
            // Runs even when an assertion fails, resetting the login type on the holder singleton
            // that other tests share.
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }
}

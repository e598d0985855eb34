/*
 * Drives the app from launch against a local server to check the Account tab in two ways. The
 * first test walks the tab signed out, then signs in and checks the name card. It also checks the
 * analytics log written by a tap on the help entry. The second test hosts the tab's fragment in a
 * bare activity and destroys it. It then inspects the recent-session manager's private listener
 * map by reflection. Both tests use the server started once for the class.
 */
package com.ca.jalvabex.customer.app.mine_v3.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.im.api.FTIMSDKManager;
import ca.jalvabex.android.im.api.recent.RecentSessionManager;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Job: the Account tab. Signed out it offers the log-in, the functions (coupons, vouchers) and the
 * region's entries (school meals, corporate dining); signed in, the user card shows the nickname,
 * and a tap on the help entry is tracked as a help click.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTabFromStartTest {

    /**
     * Runs once before any test in the class, so every test talks to the same server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theTabShowsItsCardsSignedOutAndTheUserSignedIn() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.click("Account");
        // The label is read from the top activity's resources, so the check follows the string
        // resource rather than a fixed wording.
        String logIn = app.top().getString(R.string.mine_user_not_login_label);
        app.waitFor(logIn);
        for (String entry : new String[] {"Coupons", "Vouchers", "School meals", "Corporate dining"}) {
            app.waitFor(entry);
        }
        // The same view object is read before and after signing in, so the second assertion proves
        // this view itself now shows the user's name.
        TextView name = app.top().findViewById(R.id.tv_user_name);
        assertEquals(logIn, name.getText().toString());

        app.signIn("2065550103");
        assertEquals("Riley Park", name.getText().toString());

        // Clearing the log first means the assertions below see only entries written by the one
        // tap on help.
        ShadowLog.clear();
        app.click(R.id.cl_mine_help);
        // All messages under the tracking tag are joined into one string, which is also passed as
        // the failure message so a failed assertion prints what was logged.
        String tracked = ShadowLog.getLogsForTag("GrowingIO").stream().map(log -> log.msg).collect(Collectors.joining("\n"));
        assertTrue(tracked, tracked.contains("AccountPageGetHelpClick"));
        // The invite entry's event must not appear, which catches a help tap that fires the wrong
        // event or both events.
        assertFalse(tracked, tracked.contains("AccountInviteFriendsClick"));
    }

    @Test
    public void aDestroyedAccountTabLeavesNoOrderMessageListener() throws Exception {
        AppFromStart.toMainScreen();
        // A bare FragmentActivity hosts the fragment, so only the fragment's own registration is
        // involved; commitNow attaches it synchronously before the activity is driven through
        // pause, stop and destroy.
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        page.pause().stop().destroy();

        // The map is private, so reflection reads it from the instance the SDK manager hands out;
        // each value wraps its listener in a field named listener.
        Field listeners = RecentSessionManager.class.getDeclaredField("customListeners");
        listeners.setAccessible(true);
        for (Object registered : ((Map<?, ?>) listeners.get(FTIMSDKManager.getInstance().getIRecentSessionManager())).values()) {
            Field listener = registered.getClass().getDeclaredField("listener");
            listener.setAccessible(true);
            String type = listener.get(registered).getClass().getName();
            // Classes declared inside the fragment have names starting with the fragment's name
            // plus $, so any such listener still registered after destroy fails the test, with its
            // class name as the message.
            assertFalse(type, type.startsWith(MineFragment.class.getName() + "$"));
        }
    }
}

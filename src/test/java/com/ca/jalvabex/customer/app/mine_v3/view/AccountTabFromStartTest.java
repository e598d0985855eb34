package com.ca.jalvabex.customer.app.mine_v3.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import java.util.stream.Collectors;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Job: the Account tab. Signed out it offers the log-in, the functions (coupons, vouchers) and the
 * region's entries (school meals, corporate dining); signed in, the user card shows the nickname,
 * and a tap on the help entry is tracked as a help click.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTabFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theTabShowsItsCardsSignedOutAndTheUserSignedIn() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.click("Account");
        String logIn = app.top().getString(R.string.mine_user_not_login_label);
        app.waitFor(logIn);
        for (String entry : new String[] {"Coupons", "Vouchers", "School meals", "Corporate dining"}) {
            app.waitFor(entry);
        }
        TextView name = app.top().findViewById(R.id.tv_user_name);
        assertEquals(logIn, name.getText().toString());

        app.signIn("2065550103");
        assertEquals("Riley Park", name.getText().toString());

        ShadowLog.clear();
        app.click(R.id.cl_mine_help);
        String tracked = ShadowLog.getLogsForTag("GrowingIO").stream().map(log -> log.msg).collect(Collectors.joining("\n"));
        assertTrue(tracked, tracked.contains("AccountPageGetHelpClick"));
        assertFalse(tracked, tracked.contains("AccountInviteFriendsClick"));
    }
}

/*
 * Drives the password change end to end through the running app and its local server: sign in,
 * open the code page from the personal info, type the code the server recorded, then try two
 * passwords on the same page. The order matters: the code can only be read after the app asked for
 * it, and the refused password must be typed before the accepted one, since both go into the same
 * two fields. The server handle is kept so the test can read its log at the end.
 */
package com.ca.jalvabex.customer.app.userinfo.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: changing the password. From the personal info a code goes to the account's phone; once it
 * is checked, a password the server refuses (no digit) is explained, and a new one replaces the old.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theCodeOnThePhoneLetsANewPasswordReplaceTheOld() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click(R.id.tv_user_name).click(R.id.ll_password_user_info).click(R.id.tv_get_code_user_info);
        app.top(UpdateUserSmsCodeActivity.class);
        // The code comes from what the server recorded for this phone, so it matches the one just
        // requested.
        app.type(R.id.sms_code_input_view, AppFromStart.lastCode("4165550101"));
        idle(() -> app.top() instanceof InputPwdActivity);
        app.follow();
        app.top(InputPwdActivity.class);

        app.type(R.id.et_input_psw, "maplesyrup").type(R.id.et_input_psw_again, "maplesyrup").click(R.id.tv_confirm_psw_finished_reset);
        idle(() -> ShadowToast.getTextOfLatestToast() != null);
        // "maplesyrup" has letters but no digit, so the server's reason is shown as a toast and
        // the page stays open.
        assertEquals("A password has 6 to 20 characters, with letters and digits", ShadowToast.getTextOfLatestToast());

        app.type(R.id.et_input_psw, "maple2030").type(R.id.et_input_psw_again, "maple2030").click(R.id.tv_confirm_psw_finished_reset);
        idle(() -> app.top() instanceof UserInfoV2Activity);
        app.top(UserInfoV2Activity.class);
        // Getting back to the profile alone would not prove the change reached the back end; the
        // server log does.
        assertTrue(server.log().contains("password changed for u1001"));
    }
}

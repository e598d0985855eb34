/*
 * Drives the forgot-password flow through the whole app from its main screen, against a local
 * server started once for the class. The phone is typed on the login page before moving to
 * password login and then to the forgot page. A code is requested, and a terms dialog is accepted
 * if one appears. The code the server last issued for that number is typed, and the flow goes on
 * to the reset page. The new password is typed twice, and the test waits until the user is signed
 * in with the main screen on top, then checks the user id and the server's log.
 */
package ca.jalvabex.android.login.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import ca.jalvabex.android.login.view.sms.FTLoginSmsForgetPwdActivity;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: forgot password. From the password login the user asks for a reset: a code goes to the
 * phone, the code page checks it, the new password (typed twice) replaces the old one and signs
 * the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Kept in a field so the test can read the server's log at the end.
        server = AppFromStart.startServer();
    }

    @Test
    public void theCodeSentToThePhoneSetsANewPasswordAndSignsIn() {
        AppFromStart app = AppFromStart.toMainScreen();
        // The label is read from resources instead of hard-coded, so the click matches whatever
        // text the card shows.
        app.click("Account").click(app.top().getString(R.string.mine_user_not_login_label));
        app.type(R.id.et_login_mobile, "4165550101").click(R.id.tv_to_mobile_login).click(R.id.tv_forget_pwd);
        FTLoginForgetPwdActivity forgot = app.top(FTLoginForgetPwdActivity.class);
        app.click(R.id.tv_get_sms_code);
        // The terms dialog may or may not be shown; when it is, its bottom view must be tapped
        // before the code page opens.
        DialogFragment terms = (DialogFragment) forgot.getSupportFragmentManager().findFragmentByTag("LoginPrivacyDialog");
        if (terms != null) {
            app.tap(terms.requireView().findViewById(R.id.tv_bottom));
        }
        app.top(FTLoginSmsForgetPwdActivity.class);
        // lastCode returns the code the server issued for this number, so the test types exactly
        // what was sent.
        app.type(R.id.vcv_code, AppFromStart.lastCode("4165550101"));
        app.follow();
        app.top(FTLoginResetPwdActivity.class);

        // Both fields get the same value before the reset button is clicked.
        app.type(R.id.ft_password_input_view, "maple2030").type(R.id.ft_password_confirm_input_view, "maple2030");
        app.click(R.id.tv_reset_pwd);
        // Waits for both the login flag and the main screen on top before the checks run.
        idle(() -> UserInfoHolder.getmInstance().isLogin() && app.top() instanceof MainActivityV2);
        assertEquals("u1001", UserInfoHolder.getmInstance().getUserId());
        // The server log must record the reset for the same user id the holder now reports.
        assertTrue(server.log().contains("password reset for u1001"));
    }
}

package ca.jalvabex.android.login.view.sms;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import ca.jalvabex.android.login.view.FTLoginBindEmailActivity;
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
 * Job: signing up with the SMS code and an invite code. A phone no account has gets a code; a
 * wrong code is refused on the code page (its boxes emptied), the right one creates the account,
 * invited by the code's owner; the new user skips adding an e-mail and the Account tab shows the
 * phone.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeSignUpFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aNewPhoneSignsUpInvitedByTheCodesOwner() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.click("Account").click(app.top().getString(R.string.mine_user_not_login_label));
        app.click(R.id.tv_invite_code_entrance).type(R.id.ft_normal_input, "MAPLE1");
        app.type(R.id.et_login_mobile, "4165550177").click(R.id.tv_get_verification_code);
        FTLoginSmsCodeLoginActivity codePage = app.top(FTLoginSmsCodeLoginActivity.class);

        String code = AppFromStart.lastCode("4165550177");
        app.type(R.id.vcv_code, code.equals("000000") ? "000001" : "000000");
        View error = codePage.findViewById(R.id.tv_code_verification_error);
        idle(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());

        app.type(R.id.vcv_code, code).follow();
        app.top(FTLoginBindEmailActivity.class);
        app.click(R.id.tv_skip_bind_email);
        idle(() -> app.top() instanceof MainActivityV2);
        app.waitFor("4165550177");
        assertTrue(UserInfoHolder.getmInstance().isLogin());
        assertTrue(server.log().stream().anyMatch(line -> line.matches("signed up u\\d+ with \\+1 4165550177, invited by u1001")));
    }
}

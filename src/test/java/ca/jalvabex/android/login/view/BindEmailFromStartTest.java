/*
 * Walks the app from its home screen through sign-up with a phone number not yet known. It uses
 * the last code the server sent to that number. It then types an e-mail on the bind page and waits
 * until the user is signed in on the home screen. It checks that the signed-in user's e-mail is
 * the bound one, and that the server logged an update of only the email field.
 */
package ca.jalvabex.android.login.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * Job: binding an e-mail. A new phone signs up with its code; the page that follows takes the
 * user's e-mail, which the account keeps, and the user is signed in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindEmailFromStartTest {

    /**
     * Kept so the test can read the server log after the flow.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theNewAccountKeepsTheEmailTheUserBinds() {
        AppFromStart app = AppFromStart.toMainScreen();
        // With nobody signed in, the Account tab shows the not-logged-in label, which opens the
        // login page.
        app.click("Account").click(app.top().getString(R.string.mine_user_not_login_label));
        app.type(R.id.et_login_mobile, "4165550166").click(R.id.tv_get_verification_code);
        // lastCode reads the code the server sent to this number, and follow starts the page the
        // code entry opens.
        app.type(R.id.vcv_code, AppFromStart.lastCode("4165550166")).follow();
        // A new number leads to the bind-email page rather than straight to the home screen.
        app.top(FTLoginBindEmailActivity.class);

        app.type(R.id.ft_login_email_input, "new.user@example.com").click(R.id.tv_bind_email);
        // Both must hold: signed in and home on top, which only happens once binding has finished.
        idle(() -> UserInfoHolder.getmInstance().isLogin() && app.top() instanceof MainActivityV2);
        assertEquals("new.user@example.com", UserInfoHolder.getmInstance().getUserInfoEmail());
        // The pattern takes any generated user id, but the updated fields must be exactly [email].
        assertTrue(server.log().stream().anyMatch(line -> line.matches("updated u\\d+: \\[email\\]")));
    }
}

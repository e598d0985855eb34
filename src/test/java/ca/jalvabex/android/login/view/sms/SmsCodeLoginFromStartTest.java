package ca.jalvabex.android.login.view.sms;

import static org.junit.Assert.assertEquals;

import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: SMS-code login. From the main screen the user opens the Account tab, taps its log-in card,
 * types the phone of an account, gets a code (the stand-in's log holds it), types it, and is back
 * on the Account tab, which shows the account's nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeLoginFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theCodeSentToThePhoneSignsItsAccountIn() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.waitFor("Maple Lee");
        assertEquals("u1001", UserInfoHolder.getmInstance().getUserId());
    }
}

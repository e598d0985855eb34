package ca.jalvabex.android.login.captcha;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.jalvabex.android.login.view.FTLoginActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: the captcha challenge. A phone that asks for a fourth code within ten minutes gets the
 * server's human check instead; the captcha's stand-in never passes and says it could not be
 * loaded, and no code page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptchaFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aFourthCodeAsksForTheCaptchaWhichNeverPasses() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.click("Account").click(app.top().getString(R.string.mine_user_not_login_label));
        app.type(R.id.et_login_mobile, "4165550101");
        for (int i = 0; i < 3; i++) {
            app.click(R.id.tv_get_verification_code).back();
        }
        idle(() -> false, 600);
        app.click(R.id.tv_get_verification_code);
        idle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The security check could not be loaded", ShadowToast.getTextOfLatestToast());
        app.top(FTLoginActivity.class);
        assertTrue(server.log().contains("captcha asked of 1 4165550101"));
    }
}

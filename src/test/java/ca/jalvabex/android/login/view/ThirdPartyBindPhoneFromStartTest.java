package ca.jalvabex.android.login.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import ca.jalvabex.android.login.view.sms.FTLoginSmsBindPhoneActivity;
import ca.jalvabex.android.thirdlogin.constants.FtLoginType;
import ca.jalvabex.android.thirdlogin.intel.FtThirdLogin;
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
 * Job: binding a phone after a third-party sign-in. A user signed in at Google taps its icon on
 * the login page; the account the stand-in makes for that Google user has no phone, so the app
 * asks for one and sends a code to it; with the code the phone is bound, and the new user (who
 * skips the e-mail) is signed in by Google with that phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyBindPhoneFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aGoogleUserBindsAPhoneAndIsSignedInWithIt() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.click("Account").click(app.top().getString(R.string.mine_user_not_login_label));
        FtThirdLogin.signInAtProvider(FtLoginType.GOOGLE, "google-user-8841");
        // the row shows the config's ways in its order: WeChat, Google, Facebook
        app.scrollTo(((ViewGroup) app.top(FTLoginActivity.class).findViewById(R.id.login_third_ways)).getChildAt(1)).performClick();
        app.await(FTLoginBindPhoneActivity.class);

        app.type(R.id.et_login_mobile, "4165550155").click(R.id.tv_get_sms_code);
        app.top(FTLoginSmsBindPhoneActivity.class);
        app.type(R.id.vcv_code, AppFromStart.lastCode("4165550155")).follow();
        app.top(FTLoginBindEmailActivity.class);
        app.click(R.id.tv_skip_bind_email);
        idle(() -> app.top() instanceof MainActivityV2);
        assertTrue(UserInfoHolder.getmInstance().isLoginByGoogle());
        assertEquals("4165550155", UserInfoHolder.getmInstance().getUserInfoContactMobile());
        assertTrue(server.log().stream().anyMatch(line -> line.matches("bound \\+1 4165550155 to u\\d+")));
    }
}

/*
 * Tests the phone-binding page against a local server started once for the class, which answers
 * the captcha-send route with a success body and every other path with Server.OK. The first test
 * seeds the login manager's singleton temp user with a token and a last login method but no phone.
 * It then starts login from a bare host, replays the recorded intent into the bind page, types a
 * number and taps for a code. Finally it checks both the request body and the extras handed to the
 * code page. The second test opens the page with no intent and checks it still moves on.
 */
package ca.jalvabex.android.login.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.R;
import ca.jalvabex.android.login.view.sms.FTLoginSmsBindPhoneActivity;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.entity.UserInfoVoBean;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 2.5: an account from a third-party login without a phone is sent to bind one; the code page opens for it. */
@RunWith(RobolectricTestRunner.class)
public class FTLoginBindPhoneActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The lambda sees each request; only a path ending in the send route gets the JSON with
        // code 0, so the page treats the code as sent.
        server = Server.start(r -> r.path.endsWith("/captcha/send/v2")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"sendKind\":\"SMS\",\"countDown\":60}}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        // The server is static and shared by both tests, so it is closed once after all of them.
        server.close();
    }

    @Test
    public void anUnboundAccountBindsThePhoneItTypes() {
        UserCenterInfo unbound = new UserCenterInfo();
        unbound.setIdToken("TOKEN-9");
        unbound.setUserInfoVo(new UserInfoVoBean());
        // This value is what the code page must receive as INTENT_USER_LOGIN_TYPE further down.
        unbound.getUserInfoVo().setLastUsedLoginMethod("wechat");
        // The manager is a singleton, so this user stays set for later tests unless the finally
        // block clears it.
        FTLoginUnifyManager.getInstance().setTempUserInfo(unbound);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            FTLoginUnifyManager.getInstance().startLogin(host);
            // Under Robolectric the start is only recorded on the host; the intent is read back
            // and passed to buildActivity so the page gets the extras startLogin put on it.
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(FTLoginBindPhoneActivity.class.getName(), intent.getComponent().getClassName());
            try (ActivityController<FTLoginBindPhoneActivity> controller =
                         Robolectric.buildActivity(FTLoginBindPhoneActivity.class, intent).setup()) {
                FTLoginBindPhoneActivity page = controller.get();
                ((EditText) page.findViewById(R.id.et_login_mobile)).setText("4165550123");
                // Runs queued main-thread work so whatever the typed text triggers is done before
                // the button is clicked.
                idle();
                page.findViewById(R.id.tv_get_sms_code).performClick();
                Intent next = nextStarted(page);
                // Reads the first recorded request to the send route; its JSON body must carry the
                // typed number and the bind_mobile source.
                JsonObject sent = server.to("/captcha/send/v2").get(0).json();
                assertEquals("4165550123", sent.get("mobile").getAsString());
                assertEquals("bind_mobile", sent.get("source").getAsString());
                assertEquals(FTLoginSmsBindPhoneActivity.class.getName(), next.getComponent().getClassName());
                assertEquals("4165550123", next.getStringExtra("INTENT_PHONE_NUM"));
                assertEquals("TOKEN-9", next.getStringExtra("INTENT_USER_ID_TOKEN"));
                assertEquals("wechat", next.getStringExtra("INTENT_USER_LOGIN_TYPE"));
            }
        } finally {
            // Both the temp user and the login process are reset so the singleton's state does not
            // reach the second test, which expects no account.
            FTLoginUnifyManager.getInstance().setTempUserInfo(null);
            FTLoginUnifyManager.getInstance().resetLoginProcess();
        }
    }

    @Test
    public void aPageOpenedWithoutAccountStillMovesOnAfterTheCodeIsSent() {
        // Built with no intent, so the page has no token or login-type extra; the number comes
        // only from the typed field.
        try (ActivityController<FTLoginBindPhoneActivity> controller =
                     Robolectric.buildActivity(FTLoginBindPhoneActivity.class).setup()) {
            FTLoginBindPhoneActivity page = controller.get();
            ((EditText) page.findViewById(R.id.et_login_mobile)).setText("4165550123");
            idle();
            page.findViewById(R.id.tv_get_sms_code).performClick();
            Intent next = nextStarted(page);
            assertEquals(FTLoginSmsBindPhoneActivity.class.getName(), next.getComponent().getClassName());
            // With no login type to pass on, the page still puts the extra, as an empty string
            // rather than leaving it out.
            assertEquals("", next.getStringExtra("INTENT_USER_LOGIN_TYPE"));
        }
    }
}

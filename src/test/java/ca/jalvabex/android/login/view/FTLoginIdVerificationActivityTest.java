package ca.jalvabex.android.login.view;

import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.login.R;
import ca.jalvabex.android.login.view.sms.FTLoginSmsCodeLoginActivity;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 2.4: a login the server wants checked shows the account's phone; a device-check code goes to it. */
@RunWith(RobolectricTestRunner.class)
public class FTLoginIdVerificationActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/captcha/send/v2")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"sendKind\":\"SMS\",\"countDown\":50}}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theAccountsPhoneGetsADeviceCheckCode() {
        FragmentActivity login = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FTLoginIdVerificationActivity.startActivity(login, "1", "CA", "4165550123", null); // as the password login passes them
        Intent intent = shadowOf(login).getNextStartedActivity();
        try (ActivityController<FTLoginIdVerificationActivity> controller =
                     Robolectric.buildActivity(FTLoginIdVerificationActivity.class, intent).setup()) {
            FTLoginIdVerificationActivity page = controller.get();
            String shown = ((TextView) page.findViewById(R.id.tv_phone_num)).getText().toString();
            assertTrue(shown, shown.replaceAll("\\D", "").endsWith("14165550123"));

            page.findViewById(R.id.tv_get_sms_code).performClick();
            Intent next = nextStarted(page);
            JsonObject sent = server.to("/captcha/send/v2").get(0).json();
            assertEquals("4165550123", sent.get("mobile").getAsString());
            assertEquals("check_device", sent.get("source").getAsString());
            assertEquals(FTLoginSmsCodeLoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("4165550123", next.getStringExtra("INTENT_PHONE_NUM"));
            assertEquals(50L, next.getLongExtra("INTENT_COUNTDOWN_TIME", 0));
        }
    }
}

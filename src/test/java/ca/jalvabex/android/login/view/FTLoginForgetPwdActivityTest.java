package ca.jalvabex.android.login.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.login.R;
import ca.jalvabex.android.login.view.sms.FTLoginSmsForgetPwdActivity;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 2.8: forgot password. The number from the password login gets a reset code and the code page opens for it. */
@RunWith(RobolectricTestRunner.class)
public class FTLoginForgetPwdActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/captcha/send/v2")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"sendKind\":\"SMS\",\"countDown\":45}}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theNumberGetsAResetCodeAndTheCodePageOpens() {
        FragmentActivity passwordLogin = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FTLoginForgetPwdActivity.startActivity(passwordLogin, "CA", "1", "4165550123", 3);
        Intent intent = shadowOf(passwordLogin).getNextStartedActivity();
        try (ActivityController<FTLoginForgetPwdActivity> controller =
                     Robolectric.buildActivity(FTLoginForgetPwdActivity.class, intent).setup()) {
            FTLoginForgetPwdActivity page = controller.get();
            assertTrue(page.findViewById(R.id.tv_get_sms_code).isEnabled());
            page.findViewById(R.id.tv_get_sms_code).performClick();
            idle(() -> false, 300);
            DialogFragment privacy = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("LoginPrivacyDialog");
            if (privacy != null) {
                privacy.requireView().findViewById(R.id.tv_bottom).performClick();
            }
            Intent next = nextStarted(page);
            JsonObject sent = server.to("/captcha/send/v2").get(0).json();
            assertEquals("4165550123", sent.get("mobile").getAsString());
            assertEquals("forget_password", sent.get("source").getAsString());
            assertEquals(FTLoginSmsForgetPwdActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("4165550123", next.getStringExtra("INTENT_PHONE_NUM"));
            assertEquals(45L, next.getLongExtra("INTENT_COUNTDOWN_TIME", 0));
        }
    }
}

package ca.jalvabex.android.login.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.login.R;
import com.ca.jalvabex.customer.app.groupdelivery.view.CorporateDiningActivity;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 2.10: corporate dining asks for the company e-mail; a code goes to it, and the verified code binds it. */
@RunWith(RobolectricTestRunner.class)
public class FTVerifyCompanyIdentityActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/companyMeal/bindEmail")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"emailBound\":true,\"defaultInstitutionId\":\"I5\"}}"
                : "{\"code\":0,\"msg\":\"\",\"data\":{\"countDown\":30}}");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void aCodeIsSentToTheCompanyMailAndTheVerifiedCodeBindsIt() {
        FragmentActivity link = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FTVerifyCompanyIdentityActivity.startActivity(link, "I5");
        Intent intent = shadowOf(link).getNextStartedActivity();
        try (ActivityController<FTVerifyCompanyIdentityActivity> controller =
                     Robolectric.buildActivity(FTVerifyCompanyIdentityActivity.class, intent).setup()) {
            FTVerifyCompanyIdentityActivity page = controller.get();
            TextView send = page.findViewById(R.id.tv_send_code);
            ((EditText) page.findViewById(R.id.et_email)).setText("amy@acme.example");
            send.performClick();
            idle(() -> !send.isEnabled());
            JsonObject sent = server.to("/companyMeal/sendEmailCaptcha").get(0).json();
            assertEquals("amy@acme.example", sent.get("email").getAsString());
            assertEquals("I5", sent.get("institutionId").getAsString());
            assertFalse("no second code during the countdown", send.isEnabled());

            TextView confirm = page.findViewById(R.id.tv_verify_confirm);
            ((EditText) page.findViewById(R.id.et_verify_code)).setText("12345");
            assertFalse(confirm.isEnabled());
            ((EditText) page.findViewById(R.id.et_verify_code)).setText("123456");
            assertTrue(confirm.isEnabled());
            confirm.performClick();
            assertEquals(CorporateDiningActivity.class.getName(), nextStarted(page).getComponent().getClassName());
            JsonObject bound = server.to("/companyMeal/bindEmail").get(0).json();
            assertEquals("123456", bound.get("captcha").getAsString());
            assertEquals("amy@acme.example", bound.get("email").getAsString());
            assertTrue(page.isFinishing());
        }
    }
}

package ca.jalvabex.android.login.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.login.R;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Password login: an account the server wants checked goes to the device check; "SMS code" returns the number. */
@RunWith(RobolectricTestRunner.class)
public class FTLoginPasswordActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> !r.path.endsWith("/single/login") ? Server.OK
                : "{\"code\":0,\"msg\":\"\",\"data\":{\"userId\":\"U8\",\"idToken\":\"i\",\"refreshToken\":\"r\",\"needDeviceCheck\":"
                + r.body.contains("\"check\"") + ",\"userInfoVo\":{\"lastUsedLoginMethod\":\"PASSWORD\"}}}");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static ActivityController<FTLoginPasswordActivity> open(FragmentActivity login) {
        FTLoginPasswordActivity.startActivity(login, "CA", "1", "4165550123", 5);
        return Robolectric.buildActivity(FTLoginPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    private static JsonObject logIn(FTLoginPasswordActivity page, String password) {
        ((EditText) page.findViewById(R.id.et_pwd_input)).setText(password);
        int before = server.to("/single/login").size();
        page.findViewById(R.id.tv_confirm_to_login).performClick();
        idle(() -> server.to("/single/login").size() > before);
        List<Server.Request> logins = server.to("/single/login");
        return logins.get(logins.size() - 1).json();
    }

    @Test
    public void anAccountTheServerWantsCheckedGoesToTheDeviceCheck() {
        FragmentActivity login = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try (ActivityController<FTLoginPasswordActivity> page = open(login)) {
            logIn(page.get(), "check");
            Intent next = nextStarted(page.get());
            assertEquals(FTLoginIdVerificationActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(!UserInfoHolder.getmInstance().isLogin());
        }
    }

    @Test
    public void smsCodeLoginHandsTheNumberBackToTheLoginPage() {
        FragmentActivity login = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try (ActivityController<FTLoginPasswordActivity> page = open(login)) {
            page.get().findViewById(R.id.tv_login_by_sms_code).performClick();
            assertTrue(page.get().isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(page.get()).getResultCode());
            assertEquals("4165550123", shadowOf(page.get()).getResultIntent().getStringExtra("INTENT_PHONE_NUM"));
        }
    }
}

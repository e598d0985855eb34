package ca.jalvabex.android.login.view.sms;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.login.R;
import ca.jalvabex.android.login.view.FTLoginBindEmailActivity;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 2.3 (and 2.6): the typed SMS code logs the number in; a refused code empties the boxes; a new user binds an e-mail. */
@RunWith(RobolectricTestRunner.class)
public class FTLoginSmsCodeLoginActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> !r.path.endsWith("/single/login") ? Server.OK
                : r.body.contains("\"000000\"") ? "{\"code\":1001,\"msg\":\"wrong code\",\"data\":null}"
                : "{\"code\":0,\"msg\":\"\",\"data\":{\"userId\":\"U7\",\"idToken\":\"i\",\"refreshToken\":\"r\",\"isNew\":"
                + r.body.contains("\"222222\"") + ",\"userInfoVo\":{\"lastUsedLoginMethod\":\"NEW_MOBILE\"}}}");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static EditText input(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup || child instanceof EditText) {
                EditText found = input(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ActivityController<FTLoginSmsCodeLoginActivity> open() {
        FragmentActivity login = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FTLoginSmsCodeLoginActivity.startActivity(login, "1", "CA", "4165550123", "login", "SMS", new ArrayList<>(), 60);
        return Robolectric.buildActivity(FTLoginSmsCodeLoginActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
    }

    @Test
    public void theTypedCodeLogsTheNumberIn() {
        try (ActivityController<FTLoginSmsCodeLoginActivity> page = open()) {
            input(page.get().findViewById(R.id.vcv_code)).setText("123456");
            idle(() -> UserInfoHolder.getmInstance().isLogin());
            List<Server.Request> logins = server.to("/single/login");
            JsonObject sent = logins.get(logins.size() - 1).json();
            assertEquals("123456", sent.get("captcha").getAsString());
            assertEquals("4165550123", sent.get("mobile").getAsString());
            assertEquals("NEW_MOBILE", sent.get("loginMethod").getAsString());
            assertEquals("U7", UserInfoHolder.getmInstance().getUserId());
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }

    @Test
    public void aRefusedCodeEmptiesTheBoxesAndShowsTheError() {
        try (ActivityController<FTLoginSmsCodeLoginActivity> page = open()) {
            EditText code = input(page.get().findViewById(R.id.vcv_code));
            code.setText("000000");
            View error = page.get().findViewById(R.id.tv_code_verification_error);
            idle(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals("", code.getText().toString());
            assertTrue(!UserInfoHolder.getmInstance().isLogin());
        }
    }

    @Test
    public void aNewUserIsAskedToBindAnEmail() {
        try (ActivityController<FTLoginSmsCodeLoginActivity> page = open()) {
            input(page.get().findViewById(R.id.vcv_code)).setText("222222");
            Intent next = nextStarted(page.get());
            assertEquals(FTLoginBindEmailActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }
}

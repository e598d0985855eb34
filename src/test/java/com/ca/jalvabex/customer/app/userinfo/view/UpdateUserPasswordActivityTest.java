package com.ca.jalvabex.customer.app.userinfo.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 16.6: from the profile the user changes the password: a code goes to the stored mobile and the code page opens. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserPasswordActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.contains("/api/usercenter/public/captcha/send")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"sendKind\":\"sms\",\"allKind\":[\"sms\"],\"countDown\":60}}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theCodeGoesToTheStoredMobileAndTheCodePageOpens() {
        CacheUtils.init(RuntimeEnvironment.getApplication());
        UserInfoVoBean user = new UserInfoVoBean();
        user.setContactMobile("4165550100");
        user.setContactMobileCountryCode("+1");
        user.setContactMobileCountryName("CA");
        UserInfoHolder.getmInstance().setUserInfoBean(user);
        try (ActivityController<UserInfoV2Activity> profile = Robolectric.buildActivity(UserInfoV2Activity.class).setup()) {
            profile.get().findViewById(R.id.ll_password_user_info).performClick();
            try (ActivityController<UpdateUserPasswordActivity> controller =
                         Robolectric.buildActivity(UpdateUserPasswordActivity.class, nextStarted(profile.get())).setup()) {
                UpdateUserPasswordActivity page = controller.get();
                assertEquals("4165550100", ((EditText) page.findViewById(R.id.et_input_content)).getText().toString());
                page.findViewById(R.id.tv_get_code_user_info).performClick();
                Intent code = nextStarted(page);

                JsonObject sent = server.to("/captcha/send/v2").get(0).json();
                assertEquals("4165550100", sent.get("mobile").getAsString());
                assertEquals("+1", sent.get("mobileCountryCode").getAsString());
                assertEquals("change_password", sent.get("source").getAsString());
                assertEquals(UpdateUserSmsCodeActivity.class.getName(), code.getComponent().getClassName());
                assertEquals("4165550100", code.getStringExtra("INTENT_PHONE_NUM"));
                assertEquals("change_password", code.getStringExtra("INTENT_ACTIVITY_FROM"));
            }
        } finally {
            UserInfoHolder.getmInstance().setUserInfoBean(null);
        }
    }
}

package com.ca.jalvabex.customer.app.userinfo.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: from the profile the user changes the mobile. No number, or the current one, is refused
 * with a reason and no code is sent; a new number gets a code by SMS and the code page opens for
 * that number.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserMobileActivityTest {

    /** The server: a code request is answered "sent by SMS, 60 s"; the requests are kept. */
    private static Server server;
    private static final List<JsonObject> codeRequests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":{}}";
            if (r.path.contains("/api/usercenter/public/captcha/send")) {
                codeRequests.add(r.json());
                answer = "{\"code\":0,\"msg\":\"\",\"data\":{\"sendKind\":\"sms\",\"allKind\":[\"sms\",\"phone\"],\"countDown\":60}}";
            }
            return answer;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @After
    public void forgetUser() {
        UserInfoHolder.getmInstance().setUserInfoBean(null);
    }

    private static void getCode(UpdateUserMobileActivity page, String typed) {
        ((EditText) page.findViewById(R.id.et_input_content)).setText(typed);
        page.findViewById(R.id.tv_get_code_user_info).performClick();
        idle();
    }

    @Test
    public void noOrTheSameNumberIsRefusedAndANewNumberGetsACodeAndTheCodePage() {
        codeRequests.clear();
        CacheUtils.init(RuntimeEnvironment.getApplication());
        UserInfoVoBean user = new UserInfoVoBean();
        user.setContactMobile("4165550100");
        user.setContactMobileCountryCode("+1");
        user.setContactMobileCountryName("CA");
        UserInfoHolder.getmInstance().setUserInfoBean(user);
        UpdateUserMobileActivity page = Robolectric.buildActivity(UpdateUserMobileActivity.class).setup().get();

        getCode(page, "");
        assertEquals(page.getString(R.string.user_info_tips_input_phone), ShadowToast.getTextOfLatestToast());
        getCode(page, "416-555-0100");
        assertEquals(page.getString(R.string.user_info_tips_input_phone_same), ShadowToast.getTextOfLatestToast());
        assertTrue(codeRequests.isEmpty());

        getCode(page, "6475550123");
        Intent next = nextStarted(page);
        assertEquals(1, codeRequests.size());
        JsonObject sent = codeRequests.get(0);
        assertEquals("6475550123", sent.get("mobile").getAsString());
        assertEquals("+1", sent.get("mobileCountryCode").getAsString());
        assertEquals("CA", sent.get("mobileCountryName").getAsString());
        assertEquals("change_bind_mobile", sent.get("source").getAsString());
        assertEquals(page.getString(R.string.user_info_tips_pass_code_had_send), ShadowToast.getTextOfLatestToast());

        assertNotNull("the code page did not open", next);
        assertEquals(UpdateUserSmsCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6475550123", next.getStringExtra("INTENT_PHONE_NUM"));
        assertEquals("change_bind_mobile", next.getStringExtra("INTENT_ACTIVITY_FROM"));
        assertEquals("sms", next.getStringExtra("INTENT_CURRENT_VERIFY_CODE_TYPE"));
    }
}

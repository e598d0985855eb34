package com.ca.jalvabex.customer.app.userinfo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
    private static HttpServer server;
    private static final List<JsonObject> codeRequests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":{}}";
            if (exchange.getRequestURI().getPath().contains("/api/usercenter/public/captcha/send")) {
                codeRequests.add(JsonParser.parseString(body).getAsJsonObject());
                answer = "{\"code\":0,\"msg\":\"\",\"data\":{\"sendKind\":\"sms\",\"allKind\":[\"sms\",\"phone\"],\"countDown\":60}}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
        for (String name : new String[] {"BASE_URL_V2", "BASE_URL", "GATEWAY_URL", "TRACKER_URL"}) {
            System.setProperty("buildconfig." + name, url);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @After
    public void forgetUser() {
        UserInfoHolder.getmInstance().setUserInfoBean(null);
    }

    private static void getCode(UpdateUserMobileActivity page, String typed) {
        ((EditText) page.findViewById(R.id.et_input_content)).setText(typed);
        page.findViewById(R.id.tv_get_code_user_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        Intent next = null;
        long end = System.currentTimeMillis() + 10_000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(page).getNextStartedActivity();
            SystemClock.sleep(50);
        }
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

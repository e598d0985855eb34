package com.ca.jalvabex.customer.app.userinfo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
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
 * Job: from the profile the user changes the nickname. The typed name is sent; a saved name
 * becomes the kept user's, with a confirmation, and the page closes; a name the server refuses is
 * explained and the user stays to try another.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateNickNameActivityTest {

    /** The server: "Admin" is refused; any other nickname is saved and the user sent back. */
    private static HttpServer server;
    private static final List<String> sent = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":{}}";
            if (exchange.getRequestURI().getPath().endsWith("/api/usercenter/public/updateUserInfo")) {
                String nickname = JsonParser.parseString(body).getAsJsonObject().get("nickname").getAsString();
                sent.add(nickname);
                answer = nickname.equals("Admin")
                        ? "{\"code\":40012,\"msg\":\"This nickname is not allowed\",\"data\":null}"
                        : "{\"code\":0,\"msg\":\"\",\"data\":{\"nickname\":\"" + nickname + "\"}}";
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

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
    }

    @Test
    public void aRefusedNameIsExplainedAndASavedNameBecomesTheUsersAndClosesThePage() {
        sent.clear();
        CacheUtils.init(RuntimeEnvironment.getApplication());
        UserInfoVoBean user = new UserInfoVoBean();
        user.setNickname("Ana");
        UserInfoHolder.getmInstance().setUserInfoBean(user);
        UpdateNickNameActivity page = Robolectric.buildActivity(UpdateNickNameActivity.class).setup().get();
        EditText input = page.findViewById(R.id.et_input_content);

        input.setText("Admin");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "This nickname is not allowed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("Admin"), sent);
        assertEquals("This nickname is not allowed", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals("Ana", UserInfoHolder.getmInstance().getUserInfoBean().getNickname());

        input.setText("Ana Bee");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(page::isFinishing);
        assertEquals(List.of("Admin", "Ana Bee"), sent);
        assertTrue(page.isFinishing());
        assertEquals(page.getString(R.string.user_info_modify_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("Ana Bee", UserInfoHolder.getmInstance().getUserInfoBean().getNickname());
    }
}

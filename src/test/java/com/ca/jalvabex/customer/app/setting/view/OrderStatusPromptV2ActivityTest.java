package com.ca.jalvabex.customer.app.setting.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

/**
 * Job: Settings → order-status notifications. The page shows the user's app-push and SMS
 * switches; a tap sends both switches to the server, and the page and the kept user follow the
 * server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusPromptV2ActivityTest {

    /** The server: the user update answers with the user as saved (app push off, SMS on); bodies kept. */
    private static Server server;
    private static final List<JsonObject> updates = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":{}}";
            if (r.path.endsWith("/api/usercenter/public/updateUserInfo")) {
                updates.add(r.json());
                answer = "{\"code\":0,\"msg\":\"\",\"data\":{\"nickname\":\"Ana\",\"enableAppPush\":false,\"enableSmsPush\":true}}";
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

    @Test
    public void aSwitchTapSendsBothSwitchesAndThePageFollowsTheSavedUser() {
        updates.clear();
        CacheUtils.init(RuntimeEnvironment.getApplication());
        UserInfoVoBean user = new UserInfoVoBean();
        user.setEnableAppPush(true);
        user.setEnableSmsPush(false);
        UserInfoHolder.getmInstance().setUserInfoBean(user);
        OrderStatusPromptV2Activity page = Robolectric.buildActivity(OrderStatusPromptV2Activity.class).setup().get();
        View appPush = page.findViewById(R.id.iv_jalvabex_reminder);
        View sms = page.findViewById(R.id.iv_note_reminder);
        assertTrue(appPush.isSelected());
        assertFalse(sms.isSelected());

        sms.performClick();
        idle(() -> !appPush.isSelected());
        assertEquals(1, updates.size());
        JsonObject sent = updates.get(0);
        assertTrue(sent.get("enableAppPush").getAsBoolean());
        assertTrue(sent.get("enableSmsPush").getAsBoolean());
        assertFalse("only the switches are sent", sent.has("nickname"));

        // The server's answer wins on the page and in the kept user.
        assertFalse(appPush.isSelected());
        assertTrue(sms.isSelected());
        assertEquals("Ana", UserInfoHolder.getmInstance().getUserInfoBean().getNickname());
        assertFalse(UserInfoHolder.getmInstance().getUserInfoBean().isEnableAppPush());
    }
}

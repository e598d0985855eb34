package com.ca.jalvabex.customer.app.mainv2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import ca.jalvabex.android.im.business.session.activity.FTMessageActivity;
import ca.jalvabex.android.push.PushManager;
import cn.jpush.android.api.JPushInterface;
import com.ca.jalvabex.coupon.list.view.MineCouponsActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 17.7 from the start: once the user agreed to the privacy policy the push client is started
 * and registered; a push that arrives while the app is open shows at the top of the page, and a tap
 * opens its link, or for a chat message the chat of its session.
 */
@RunWith(RobolectricTestRunner.class)
public class PushFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    /** The push client's broadcast of a notification that arrived, as JPush sends it. */
    private static void arrives(int id, String title, String content, String extras) {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(context.getPackageName())
                .putExtra(JPushInterface.EXTRA_MSG_ID, "msg-" + id).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, id)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title).putExtra(JPushInterface.EXTRA_ALERT, content)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        UiTests.idle();
    }

    @Test
    public void aPushShownInTheAppOpensItsLinkOrChat() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        assertNotNull(PushManager.getInstance().getJPushRegistrationId());

        arrives(7, "New coupons for you", "Three coupons are waiting in your account.",
                "{\"url\": \"ft_link://app/skip/couponlist\", \"city\": \"Toronto\", \"country\": \"CA\", "
                        + "\"wechatId\": \"1\", \"lat\": \"43.6532\", \"lng\": \"-79.3832\"}");
        app.click("New coupons for you");
        app.await(MineCouponsActivity.class);
        app.back();

        arrives(8, "Nina Patel", "I am at your door.",
                "{\"type\": \"IM\", \"sessionId\": \"rider-1002\", \"userId\": \"u1001\"}");
        View card = UiTests.waitForText("I am at your door.");
        while (!card.isClickable()) {
            card = (View) card.getParent();
        }
        card.performClick();
        UiTests.idle();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FTMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("rider-1002", chat.getStringExtra(FTMessageActivity.EXTRA_ACCOUNT));
    }
}

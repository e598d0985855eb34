/*
 * Drives the app from launch to the Account tab while signed in, and checks the unread count on
 * its message icon. It then walks the message centre and one category list. Finally it opens a
 * message that links to the coupons page and checks that the count has dropped by one after the
 * return.
 */
package com.ca.jalvabex.customer.app.message_v2.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.coupon.list.view.MineCouponsActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the message centre from the Account tab's bell: each kind with its newest message, one
 * kind's list, and a message read there (the stand-in keeps it read: the bell's count drops).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theCentreShowsEachKindAndKeepsAMessageRead() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click("Account");
        TextView unread = app.top().findViewById(R.id.tv_msg_red_point_count);
        // The count comes in after the tab opens, so it is polled for up to ten seconds rather
        // than read at once.
        UiTests.idle(() -> "5".contentEquals(unread.getText()), 10_000);
        assertEquals("5", unread.getText().toString());

        app.click(R.id.iv_msg_icon);
        app.top(MyMessageListActivityV2.class);
        app.waitFor("Password changed");
        app.waitFor("New coupons for you");
        app.click("Offers");
        app.top(MessageListActivityV2.class);
        app.waitFor("Free delivery this weekend");
        app.back();

        // The unread coupons message is opened from the centre's list. Reading it is what the
        // count check below depends on.
        app.click("New coupons for you");
        app.top(MineCouponsActivity.class);
        // The two backs leave the coupons page and then the message centre, returning to the
        // Account tab whose count view is still held in unread.
        app.back().back();
        UiTests.idle(() -> "4".contentEquals(unread.getText()), 10_000);
        assertEquals("4", unread.getText().toString());
    }
}

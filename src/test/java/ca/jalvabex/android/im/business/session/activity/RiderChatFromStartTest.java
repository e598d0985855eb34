/*
 * Starts the app on its home screen, signs in, and opens an order's detail page through the same
 * route link a push about the order carries. It taps the chat entry and checks the chat page's
 * intent: its class, and an account extra built from the order id. It then starts that page and
 * expects it to report, by toast, that messages are unavailable. The order page is on top again
 * afterwards.
 */
package ca.jalvabex.android.im.business.session.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: chat with the rider from the page of an order on its way: the chat page opens on the rider's
 * session of the order and, the IM service being signed out, says messages are not available.
 */
@RunWith(RobolectricTestRunner.class)
public class RiderChatFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The returned server is not kept, because this test reads only the app's state, not the
        // server log.
        AppFromStart.startServer();
    }

    @Test
    public void theChatOpensOnTheRidersSessionAndSaysItIsUnavailable() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        // Builds the order-detail link for order 1002 and opens it as an incoming link would.
        app.link(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.ORDER_DETAIL, Collections.singletonMap("id", "1002")));
        // Waits until the order's rider is on screen, which means the order data has loaded.
        app.waitFor("Nina Patel");
        OrderDetailActivity order = app.top(OrderDetailActivity.class);
        // The chat entry may sit below the fold, so it is scrolled into view before the click.
        app.scrollTo(order.findViewById(R.id.fl_im)).performClick();
        // peekNextStartedActivity leaves the intent queued, so the check below and app.follow can
        // both use it.
        UiTests.idle(() -> shadowOf(order).peekNextStartedActivity() != null, 10_000);
        Intent chat = shadowOf(order).peekNextStartedActivity();
        assertEquals(FTMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat account is the literal rider- prefix plus the order id, so order 1002 gives
        // rider-1002.
        assertEquals("rider-1002", chat.getStringExtra(FTMessageActivity.EXTRA_ACCOUNT));
        // Starts the queued chat page, which shows the unavailable toast while the IM service is
        // signed out.
        app.follow();
        assertEquals(order.getString(R.string.system_message_list_error), ShadowToast.getTextOfLatestToast());
        app.top(OrderDetailActivity.class);
    }
}

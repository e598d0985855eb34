package ca.jalvabex.android.udesk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.ca.jalvabex.android.vip.detail.view.MemberDetailActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.WebPages;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 17.6 from the start: in Vancouver, where the Account help opens the customer-service chat,
 * the signed-in user's chat page lists their orders, and its bridge actions open the order's page
 * and the membership page.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theAccountHelpOpensTheChatWhoseActionsOpenTheAppsPages() throws Exception {
        AppFromStart.deviceAt(RuntimeEnvironment.getApplication(), 49.2827, -123.1207);
        AppFromStart app = AppFromStart.fromLauncher();
        app.follow();
        app.signIn("4165550101").click("Account").click(R.id.cl_mine_help);
        UDeskSessionActivity chat = app.top(UDeskSessionActivity.class);
        WebView web = (WebView) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals(server.baseUrl() + "udesk/chat", url.buildUpon().clearQuery().build().toString());
        assertEquals("USER_CENTER", url.getQueryParameter("source"));
        WebPages page = WebPages.load(web);
        assertTrue(page.html, page.html.contains("Order 1002 from Harbourfront Pizza"));
        page.tap("Details of order 1002");
        app.follow();
        app.top(OrderDetailActivity.class);
        app.waitFor(R.id.receipt_info_card_view, "Harbourfront Pizza");
        app.back();
        page.tap("Membership");
        assertEquals(MemberDetailActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Drives the app from a fresh start through a paid pickup order, its cancellation and a second
 * order paid from the Orders tab, then checks the red packet dialog that the pay-success page
 * shows. The static server is started once for the class, and the test reads its base URL to build
 * the expected lottery link. The link is checked twice: in the dialog's JSON arguments, and on the
 * clipboard after the dialog's web page shares it through the share sheet's copy-link entry. Each
 * click acts on whatever page the step before left on top, so the steps only work in this order.
 */
package com.ca.jalvabex.customer.app.order.view;

import static com.ca.jalvabex.customer.app.p_order.list.view.OrdersTabFromStartTest.tapInList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.fragment.app.DialogFragment;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.hybrid.plugins.share.CallSharePlugin;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.payresult_v2.view.OrderPaySuccessActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import com.ca.jalvabex.testing.WebPages;
import localserver.LocalServer;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 18.1 and 19.3, the red packet that shares an order: Maple Lee's first paid order (spring rolls,
 * cancelled with the refund to her balance) takes the store-rating question; then she pays her
 * Kensington Dumplings order 1003 from the Orders tab with her balance. Its pay-success page gets the
 * stand-in's SHARE_ORDER red packet with the order's lottery link, and the red packet's page shares
 * that link through the share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketShareFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theRedPacketSharesThePaidOrdersLink() throws Exception {
        AppFromStart app = OrderFromStart.pickupOrderPage(3);
        OrderFromStart.placeUntilPaid(app);
        // The pay-success and order pages sit above the main screen; going back one page at a time
        // uncovers its Orders tab.
        while (!(app.top() instanceof MainActivityV2)) {
            app.back();
        }
        app.click("Orders").click("Not now");
        View row = app.waitFor(R.id.rv_order_list, "Spring Rolls x3");
        // Climbs from the matched text to the order card's root, so that the Cancel below is
        // sought inside this order's card and not another order's.
        while (row.getId() != R.id.v_order_list_map) {
            row = (View) row.getParent();
        }
        app.click(row, "Cancel");
        app.click("Ordered the wrong dish").click(R.id.confirm_layout).click("Wallet balance").click("Confirm").click(R.id.confirm_layout);

        tapInList(app, R.id.rv_order_list, "Pay now");
        app.click("Pay $23.99");
        UiTests.idle(() -> {
            app.follow();
            return app.top() instanceof OrderPaySuccessActivity;
        });
        OrderPaySuccessActivity page = app.top(OrderPaySuccessActivity.class);
        // The dialog tagged "native" arrives after the page opens, so the test polls until it is
        // attached.
        UiTests.idle(() -> page.getSupportFragmentManager().findFragmentByTag("native") != null);
        DialogFragment packet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("native");
        String link = server.baseUrl() + "lottery/group?orderNo=1003";
        // The link sits at shareOrderData.share[0].data[0].url inside the JSON string of the
        // dialog's "extra" argument.
        JSONObject shareOrderData = new JSONObject(packet.requireArguments().getString("extra")).getJSONObject("shareOrderData");
        assertEquals(link, shareOrderData.getJSONArray("share").getJSONObject(0).getJSONArray("data").getJSONObject(0).getString("url"));
        // The dialog's root view holds the red packet's web view as its first child.
        WebPages redPacket = WebPages.load((WebView) ((ViewGroup) packet.requireView()).getChildAt(0));
        assertEquals("You got a red packet", redPacket.title());

        redPacket.tap("Share with friends");
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(CallSharePlugin.SHARE);
        app.click(sheet.requireDialog().findViewById(com.jalvabex.ca.share.R.id.share_rv), page.getString(R.string.share_copyLink));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Only the end of the copied text is compared, so text before the link does not fail the
        // test.
        assertTrue(copied, copied.endsWith(link));
    }
}

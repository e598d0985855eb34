package com.ca.jalvabex.customer.app.dryingsheet.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: sharing an order and my shared orders. The Orders tab's banner shares the user's latest
 * delivered order: the share panel copies its link, and the order is then listed among the user's
 * shared orders.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareOrderFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theBannerSharesTheLatestOrderWhichIsThenListedAsShared() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101").click("Orders").click("Not now");
        // The banner heads the list, above the orders, where the user sees it on opening the tab.
        View list = app.top(MainActivityV2.class).findViewById(R.id.rv_order_list);
        idle(() -> list.findViewById(R.id.banner_iv) != null, 10_000);
        app.tap((View) list.findViewById(R.id.banner_iv).getParent());
        app.click(app.top().getString(R.string.share_copyLink));
        ClipboardManager clipboard = (ClipboardManager) app.top().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
        assertTrue(copied, copied.contains("share/order?sn=1001"));
        app.waitFor(R.id.rv_order_list, "Queen Street Noodle House");

        app.link(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.SHARE_ORDERS, Collections.emptyMap()));
        app.top(MyDryingSheetActivity.class);
        app.waitFor("Queen Street Noodle House");
        app.waitFor("Beef Noodle Soup x1, Spring Rolls x2");
    }
}

/*
 * Opens the subscription page through its companion with "gold" from a plain host, while logged
 * in. The local server answers the manage-info call with a renewal tip, a records title, one
 * record and a footer holding only a space, and answers everything else with Server.OK. The test
 * waits until the list has rows, checks their count and texts, and always clears the login type
 * afterwards.
 */
package com.ca.jalvabex.android.vip.manager.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 14.2: the subscription page shows the renewal tip and the purchase records under their title; a blank part gives no row. */
@RunWith(RobolectricTestRunner.class)
public class VipManagerActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        // footerTips is a single space, so it counts as blank. The list is therefore expected to
        // hold exactly the tip, the title and the one record.
        server = Server.start(r -> r.path.endsWith("/user_status/manage/info")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"renewalTips\":\"Renews on 1 May\",\"recordsTitle\":\"Purchases\","
                + "\"records\":[{\"title\":\"Gold monthly\",\"statusDesc\":\"Paid\",\"isRefund\":false}],\"footerTips\":\" \"}}"
                : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theRenewalTipAndTheRecordsAreListed() {
        // The login type is a shared singleton value, so it is reset in the finally block below.
        UserInfoHolder.getmInstance().setLoginType("email");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VipManagerActivity.Companion.startActivity(from, "gold");
        try (ActivityController<VipManagerActivity> page =
                     Robolectric.buildActivity(VipManagerActivity.class, nextStarted(from)).setup()) {
            RecyclerView list = page.get().findViewById(R.id.rv_vip_records);
            // Loading is asynchronous, so the test waits for the adapter to have rows before
            // counting them.
            idle(() -> list.getAdapter().getItemCount() > 0);
            // Three rows: the renewal tip, the records title and the one record. The blank footer
            // adds no row.
            assertEquals(3, list.getAdapter().getItemCount());
            // Idling again lets the rows bind, so their texts can be found.
            idle();
            for (String text : new String[] {"Renews on 1 May", "Purchases", "Gold monthly", "Paid"}) {
                assertNotNull(text, findText(list, text));
            }
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }
}

package com.ca.jalvabex.customer.app.address.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.layout;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.address.model.BulkAddressBean;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 12.6: a bulk delivery's addresses are listed with the server's note; the picked one goes back to the order. */
@RunWith(RobolectricTestRunner.class)
public class BulkAddressActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/api/search/addresses/v3/bulk_address")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"desc\":\"Pick the drop point of your group\",\"addressList\":["
                + "{\"id\":11,\"address\":\"Gate A, 1 King St\"},{\"id\":12,\"address\":\"Lobby, 9 Queen St\"}]}}"
                : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theBulkAddressesAreListedAndThePickedOneIsHandedBack() {
        try (ActivityController<FragmentActivity> checkout = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            FragmentActivity from = checkout.get();
            BulkAddressActivity.Companion.startBulkAddressActivity(from, "BULK-7", from.getActivityResultRegistry()
                    .register("bulk", new ActivityResultContracts.StartActivityForResult(), result -> { }));
            try (ActivityController<BulkAddressActivity> controller =
                         Robolectric.buildActivity(BulkAddressActivity.class, nextStarted(from)).setup()) {
                BulkAddressActivity page = controller.get();
                RecyclerView list = page.findViewById(R.id.lot_address_list);
                idle(() -> list.getAdapter().getItemCount() == 2);
                assertEquals("BULK-7", server.to("/bulk_address").get(0).query.replaceAll(".*bulk_delivery_sn=([^&]*).*", "$1"));
                assertEquals(View.VISIBLE, page.findViewById(R.id.prompt_layout).getVisibility());
                assertNotNull(findText(page.findViewById(R.id.desc_tv).getRootView(), "Pick the drop point of your group"));

                View row = layout(list).getLayoutManager().findViewByPosition(1);
                assertNotNull(findText(row, "Lobby, 9 Queen St"));
                row.performClick();
                assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
                BulkAddressBean picked = shadowOf(page).getResultIntent()
                        .getParcelableExtra(BulkAddressActivity.KEY_BULK_DELIVERY_ADDRESS);
                assertEquals(12L, picked.getId());
                assertEquals(true, page.isFinishing());
            }
        }
    }
}

package com.ca.jalvabex.android.vip.detail.dialog;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.login.R;
import com.ca.jalvabex.model.coupon.Coupon;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: on the VIP page the user redeems an exchange code. A blank code asks for one and sends
 * nothing; a redeemed code refreshes the VIP offer with the coupon it gave and turns the button
 * into "activate now", which opens the pay sheet and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class VipExchangeCodeDialogTest {

    /** The server: the redeem call answers with one coupon; every redeem body is kept. */
    private static Server server;
    private static final List<JsonObject> redeems = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":{}}";
            if (r.path.endsWith("/api/couponservice/public/code/redeem")) {
                redeems.add(r.json());
                answer = "{\"code\":0,\"msg\":\"\",\"data\":{\"summaryDesc\":\"1 coupon\","
                        + "\"couponList\":[null,{\"id\":\"C77\",\"typeName\":\"vip\"}]}}";
            }
            return answer;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void aRedeemedCodeRefreshesTheOfferAndTheButtonThenActivatesTheMembership() throws InterruptedException {
        redeems.clear();
        List<String> events = new ArrayList<>();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As the VIP page shows it.
        VipExchangeCodeDialog dialog = new VipExchangeCodeDialog(page, page,
                coupon -> { events.add("refresh " + (coupon == null ? null : ((Coupon) coupon).getId())); return kotlin.Unit.INSTANCE; },
                () -> { events.add("pay sheet"); return kotlin.Unit.INSTANCE; });
        dialog.showDialog();
        idle();
        TextView button = dialog.findViewById(R.id.tv_exchange_code_sure);

        // A blank code: a prompt, no request.
        ((EditText) dialog.findViewById(R.id.et_exchange_code_input)).setText("   ");
        button.performClick();
        idle();
        assertEquals(page.getString(R.string.vip_detail_info_center_code), ShadowToast.getTextOfLatestToast());
        assertTrue(redeems.isEmpty());

        ((EditText) dialog.findViewById(R.id.et_exchange_code_input)).setText("VIP-2026");
        Thread.sleep(600); // past the button's no-double-click window, which reads the wall clock
        button.performClick();
        idle(() -> !events.isEmpty());
        assertEquals(1, redeems.size());
        assertEquals("VIP-2026", redeems.get(0).get("code").getAsString());
        assertEquals(3, redeems.get(0).get("pageFrom").getAsInt());
        assertEquals(List.of("refresh C77"), events);
        assertEquals(View.GONE, dialog.findViewById(R.id.cl_exchange_code_sure).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cl_exchange_code_activate).getVisibility());
        assertEquals(page.getString(R.string.vip_detail_exchange_activate_now), button.getText().toString());

        Thread.sleep(600);
        button.performClick();
        idle();
        assertEquals(List.of("refresh C77", "pay sheet"), events);
        assertEquals(1, redeems.size());
        assertFalse(dialog.isShow());
    }
}

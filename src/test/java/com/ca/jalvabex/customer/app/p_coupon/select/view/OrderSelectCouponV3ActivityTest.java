/*
 * A local Server answers the coupon-list request with a usable coupon C1 and an unusable one C2,
 * and answers any other path with Server.OK. The picker is started through its companion starter
 * from a bare host activity, and the recorded intent is used to build the picker, so its extras
 * are the ones the starter packs. The test then checks what the request carried, taps the unusable
 * coupon, the usable one and confirm, and reads the result the picker set.
 */
package com.ca.jalvabex.customer.app.p_coupon.select.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;
import com.ca.jalvabex.model.coupon.Coupon;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 8.4: the order page's coupon picker lists the order's coupons; the chosen one goes back, an unusable one says why. */
@RunWith(RobolectricTestRunner.class)
public class OrderSelectCouponV3ActivityTest {

    /**
     * Shared by the class: started once before all tests and closed after them. Recorded requests
     * build up across tests.
     */
    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Paths ending in /preOrder/couponList get the two-coupon JSON. Its order puts C1 at
        // adapter position 0 and C2 at position 1.
        server = Server.start(r -> r.path.endsWith("/preOrder/couponList")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"couponList\":[{\"canUse\":true,\"card\":{\"id\":\"C1\"}},"
                + "{\"canUse\":false,\"cannotUseContent\":\"Not for this restaurant\",\"card\":{\"id\":\"C2\"}}]}}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theChosenCouponGoesBackToTheOrder() throws Exception {
        FragmentActivity order = Robolectric.buildActivity(FragmentActivity.class).create().get();
        // The launcher is registered on the host and its callback ignores the result, because the
        // result is read from the picker's shadow below.
        OrderSelectCouponV3Activity.Companion.startActivity(order,
                new OrderRequestEntity.Builder().setRestaurantId("R5").setShippingType(1).build(), null, null, false,
                order.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> { }));
        // Robolectric does not start the activity. It keeps the intent the starter sent, which is
        // used to build the real picker.
        Intent intent = shadowOf(order).getNextStartedActivity();
        // Set before the picker is created and cleared in finally whatever the outcome, so later
        // tests start without it.
        UserInfoHolder.getmInstance().setLoginType("email");
        try (ActivityController<OrderSelectCouponV3Activity> controller =
                     Robolectric.buildActivity(OrderSelectCouponV3Activity.class, intent).setup()) {
            OrderSelectCouponV3Activity page = controller.get();
            RecyclerView list = page.findViewById(R.id.rv_coupons);
            // Waits until both coupons are in the adapter. The plain idle() that follows drains
            // the main-looper work still queued.
            idle(() -> list.getAdapter().getItemCount() >= 2);
            idle();
            // restaurant_id travels in the JSON body and shippingType in the query string. The
            // assert message prints the query if the check fails.
            Server.Request asked = server.to("/preOrder/couponList").get(0);
            assertEquals("R5", asked.json().get("restaurant_id").getAsString());
            assertTrue(asked.query, asked.query.contains("shippingType=1"));

            // Position 1 is C2, so the tap shows its cannotUseContent as a toast.
            scrollTo(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.cl_coupon_content)).performClick();
            idle();
            assertEquals("Not for this restaurant", ShadowToast.getTextOfLatestToast());
            Thread.sleep(600); // a second tap within 500 ms is dropped
            scrollTo(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.cl_coupon_content)).performClick();
            idle();
            // Choosing a usable coupon keeps the page open; only the confirm button finishes it
            // with RESULT_OK.
            assertFalse(page.isFinishing());
            Thread.sleep(600);
            scrollTo(page.findViewById(R.id.ll_confirm_selected)).performClick();
            assertTrue(page.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            // The chosen Coupon comes back as a parcelable extra under this key.
            Coupon chosen = shadowOf(page).getResultIntent().getParcelableExtra("KEY_SELECT_COUPONS_SELECTED");
            assertEquals("C1", chosen.getCard().getId());
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }
}

package com.ca.jalvabex.customer.app.order.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.couponsV2.view.OrderPackageCouponsDetailActivity;
import com.ca.jalvabex.testing.AppFromStart;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 8.2, 8.5 and 8.10: four spring rolls ($22.00) checked out from the restaurant page's mini
 * cart. The order page takes the user's best coupon (10% off over $20: -$2.20, so $22.86 with the
 * $3.06 delivery fee); the coupon picker lists the user's coupons with what one still needs; a
 * delivery time slot picked in the time picker is the one the re-priced order shows; the coupon
 * package offered with the order shows its coupons; bought with the order it adds its $2.99
 * ($25.85), and its own coupon ($3 off), picked in the coupon picker, replaces the 10% one ($25.05).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderChoicesFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theCouponAndTheTimeSlotAreTheOrdersChoices() {
        AppFromStart app = OrderFromStart.springRollsInCart(4);
        app.click("Checkout");
        app.top(ConfirmOrderActivity.class);
        app.waitFor("10% off orders over $20, up to $4");
        app.waitFor("$22.86");

        app.click("-$2.20");
        app.waitFor("Add $8.00 more to use it");
        app.back();

        app.click(R.id.confirm_order_appoint_time);
        List<View> slots = new ArrayList<>();
        collect(app.waitFor("Today").getRootView(), R.id.time_tv, slots);
        String slot = ((TextView) slots.get(2)).getText().toString();
        app.tap(row(slots.get(2)));
        idle(() -> false, 1500);
        TextView shown = (TextView) app.scrollTo(app.top().findViewById(R.id.confirm_order_appoint_time_title));
        assertEquals(slot, shown.getText().toString());

        app.click("Details");
        app.top(OrderPackageCouponsDetailActivity.class);
        app.waitFor("$3 off orders over $15");
        app.back();
        app.click(R.id.iv_selected_package);
        app.waitFor("$25.85");
        app.click(app.top().getString(R.string.dialogBtn_confirm));
        RecyclerView coupons = app.top().findViewById(R.id.rv_coupons);
        idle(() -> coupons.getAdapter().getItemCount() > 2);
        // the package's coupon comes before the coupons points buy, one of which has the same name
        app.clickIn(R.id.cl_coupon_content, "$3 off orders over $15");
        app.click(R.id.ll_confirm_selected);
        app.waitFor("$25.05");
        assertEquals("$25.05", ((TextView) app.scrollTo(app.top().findViewById(R.id.confirm_order_total_price))).getText().toString());
    }

    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }
}

/*
 * Builds the mini cart price view four times from beans that share a final price of CA$20.00 and
 * an original price of CA$25.00 and differ only in the extra fields each case adds. Each case then
 * reads which layout is visible and what its text views hold, so the four cases together fix the
 * order in which the estimate, the discount total and the plain price take over.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.model.good.MiniShopCartBean;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Rule: the mini cart's price shows, in this order of precedence, the estimated price after coupons (with its
 * wording per cart experiment group), the price with the discount total, or the plain price with the struck price.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniShopCartPriceViewTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static MiniShopCartPriceView show(FragmentActivity page, String favorable) {
        MiniShopCartPriceView view = new MiniShopCartPriceView(page);
        // The favorable fragment is spliced after the original price and before the closing
        // braces, so it must be empty or begin with a comma.
        view.updateViewWithData(new Gson().fromJson("{\"priceFavorable\":{\"moneyCode\":\"CA$\",\"finalPrice\":\"CA$20.00\","
                + "\"originPrice\":\"CA$25.00\"" + favorable + "}}", MiniShopCartBean.class));
        return view;
    }

    @Test
    public void theEstimateWinsOverTheDiscountWhichWinsOverThePlainPrice() {
        // The controller is closed at the end of the try block, which tears down the host
        // activity.
        try (ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            FragmentActivity page = controller.get();
            // With no discount fields, the plain price row shows CA$20.00 with CA$25.00 as the
            // struck price, and the coupon layout stays hidden.
            MiniShopCartPriceView plain = show(page, "");
            assertEquals(View.VISIBLE, plain.findViewById(R.id.ll_price).getVisibility());
            assertEquals(View.GONE, plain.findViewById(R.id.cl_coupon_applied_layout).getVisibility());
            assertEquals("CA$20.00", text(plain, R.id.price_tv));
            assertEquals("CA$25.00", text(plain, R.id.dash_price_tv));

            // A discount total alone switches to the coupon layout showing the final price and the
            // total, with no description.
            MiniShopCartPriceView discounted = show(page, ",\"totalDiscountPrice\":\"Saved CA$5.00\"");
            assertEquals(View.GONE, discounted.findViewById(R.id.ll_price).getVisibility());
            assertEquals("CA$20.00", text(discounted, R.id.tv_coupon_applied_price));
            assertEquals("Saved CA$5.00", text(discounted, R.id.tv_coupon_applied_price_discount));
            assertEquals(View.GONE, discounted.findViewById(R.id.tv_coupon_applied_price_desc).getVisibility());

            // The estimate replaces the final price, here CA$17.00 instead of CA$20.00, adds the
            // default description and shows the original price struck.
            MiniShopCartPriceView estimated = show(page, ",\"totalDiscountPrice\":\"Saved CA$8.00\",\"estimatedPriceV2\":\"CA$17.00\"");
            assertEquals("CA$17.00", text(estimated, R.id.tv_coupon_applied_price));
            assertEquals(page.getString(R.string.restaurant_details_mini_shop_coupon_applied_desc),
                    text(estimated, R.id.tv_coupon_applied_price_desc));
            assertEquals("CA$25.00", text(estimated, R.id.coupon_applied_dash_price));

            // Experiment group T under cartDetailV7 keeps the estimate but uses the other wording
            // and hides the struck price.
            MiniShopCartPriceView group = show(page, ",\"estimatedPriceV2\":\"CA$17.00\",\"abGroupMap\":{\"cartDetailV7\":\"T\"}");
            assertEquals(page.getString(R.string.restaurant_details_mini_shop_after_coupon_applied),
                    text(group, R.id.tv_coupon_applied_price_desc));
            assertEquals(View.GONE, group.findViewById(R.id.coupon_applied_dash_price).getVisibility());
        }
    }
}

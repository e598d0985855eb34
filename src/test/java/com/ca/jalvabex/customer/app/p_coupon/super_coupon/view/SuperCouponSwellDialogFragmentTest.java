/*
 * The swell dialog is shown through its companion newInstance on a bare host activity and found by
 * its fragment tag. The test checks the texts bound from SuperCouponSwellData, shows the dialog
 * again for another coupon, then taps the use-as-it-is button. A listener records each callback as
 * a string in heard, so the last assertion checks both which callbacks fired and their order.
 */
package com.ca.jalvabex.customer.app.p_coupon.super_coupon.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.SuperCouponSwellData;
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.SuperCouponSwellDataBuilder;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: on a restaurant page the user is offered to swell a super coupon, or to use it as it is. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SuperCouponSwellDialogFragmentTest {

    /**
     * Tag the dialog is expected to be added under; every lookup goes through it.
     */
    private static final String TAG = "SuperCouponSwellDialogFragment";

    /**
     * An instance field, and JUnit creates a fresh test instance for each test, so the list starts
     * empty each time.
     */
    private final List<String> heard = new ArrayList<>();

    private final SuperCouponSwellListener listener = new SuperCouponSwellListener() {
        @Override
        public void onUseCouponClicked(String couponId) {
            heard.add("use " + couponId);
        }

        @Override
        public void dialogDismiss() {
            heard.add("closed");
        }
    };

    /** Built and shown as RestaurantActivity does for a coupon that can swell. */
    private void show(FragmentActivity page, String couponId) {
        // Price "5" with currency "$" is expected to show as "$5". Max "12" and reward "3" are
        // filled into format strings together with the currency.
        SuperCouponSwellDataBuilder builder = new SuperCouponSwellDataBuilder();
        builder.restaurantId("R9");
        builder.couponPrice("5");
        builder.couponRule("Orders over $30");
        builder.couponId(couponId);
        builder.maxSwellPrice("12");
        builder.rewardPrice("3");
        builder.currency("$");
        SuperCouponSwellData data = builder.build();
        SuperCouponSwellDialogFragment.Companion.newInstance(page.getSupportFragmentManager(), data, page, listener);
        // Runs the pending fragment transactions so that the dialog can be found by its tag right
        // after this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCouponShowsWithWhatItCanSwellToAndUsingItAsItIsHandsItBack() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = page.getSupportFragmentManager();
        show(page, "C1");
        DialogFragment dialog = (DialogFragment) manager.findFragmentByTag(TAG);
        View view = dialog.requireView();

        assertEquals("$5", ((TextView) view.findViewById(R.id.tv_swell_coupon_price)).getText().toString());
        assertEquals("Orders over $30", ((TextView) view.findViewById(R.id.tv_swell_coupon_rule)).getText().toString());
        // The expected text comes from the same string resource with the same arguments, so the
        // check does not depend on the resource's wording.
        assertEquals(page.getString(R.string.super_coupon_swell_max_price, "$", "12"),
                ((TextView) view.findViewById(R.id.tv_swell_max_price)).getText().toString());
        assertEquals(page.getString(R.string.super_coupon_swell_reward_price, "$", "3"),
                ((TextView) view.findViewById(R.id.tv_swell_reward_price)).getText().toString());

        // Shown for C2 while the C1 dialog is still open. The same instance remains, which is why
        // the tap below reports C1.
        show(page, "C2");
        assertSame("a second offer does not stack", dialog, manager.findFragmentByTag(TAG));

        view.findViewById(R.id.tv_swell_use).performClick();
        // Lets the dismissal finish, so the tag lookup returns null and both callbacks have been
        // recorded: "use C1", then "closed".
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.findFragmentByTag(TAG));
        assertEquals(List.of("use C1", "closed"), heard);
    }
}

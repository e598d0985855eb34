/*
 * Lays out two 50-pixel views in a frame: the coupon at the top left, and the price 200 pixels to
 * the right and 400 down. It starts the coupon flight between them, then checks the last child
 * added to the window's decor view. That child's first child must be an ImageView that is shown.
 * The class runs with native graphics.
 */
package com.ca.jalvabex.customer.app.p_order.create.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job: on the order page a changed coupon flies as an icon from the coupon line to the price. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponParabolaAnimationManagerTest {

    @Test
    public void theCouponIconIsSeenWhenItsFlightStarts() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = new FrameLayout(page);
        View coupon = new View(page);
        View price = new View(page);
        content.addView(coupon, new FrameLayout.LayoutParams(50, 50));
        FrameLayout.LayoutParams atPrice = new FrameLayout.LayoutParams(50, 50);
        atPrice.leftMargin = 200;
        atPrice.topMargin = 400;
        content.addView(price, atPrice);
        page.setContentView(content);
        // Running the pending layout gives both views their final positions before the flight
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();

        CouponParabolaAnimationManager.getInstance().startCouponParabolaAnimation(
                page, coupon, price, R.drawable.coupon_old_friend_guide_red_package_bg_icon, null);
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        // The check looks for the icon in the decor view's last child, where the overlay is
        // expected to be added on top of the content.
        View icon = ((ViewGroup) decor.getChildAt(decor.getChildCount() - 1)).getChildAt(0);
        assertTrue(icon instanceof ImageView);
        assertTrue(icon.isShown());
    }
}

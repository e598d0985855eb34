/*
 * Gives BasePopupWindowV2 a minimal subclass that keeps the view passed to initView, then shows it
 * over a FragmentActivity in two ways. Shown at a location, the content must be visible and its
 * window must carry the dim-behind flag. Shown as a drop-down and then dismissed, the content must
 * be detached from its window. idle runs the posted work after each show or dismiss.
 */
package com.ca.jalvabex.customer.widget.popupwindow;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The popup base shows its content over a dimmed screen, and goes away again when dismissed. */
@RunWith(RobolectricTestRunner.class)
public class BasePopupWindowV2Test {

    /**
     * The smallest subclass the base accepts: a layout to inflate and an initView that keeps the
     * view it is given.
     */
    private static final class Popup extends BasePopupWindowV2 {
        /**
         * Set by initView; the tests reach the popup's window and attachment state through it.
         */
        View content;

        Popup(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected int getLayoutId() {
            // An existing app layout, so there is real content to inflate.
            return R.layout.layout_shared_delivery_member;
        }

        @Override
        protected void initView(View mMenuView) {
            content = mMenuView;
        }
    }

    @Test
    public void aPopupNeverShownBeforeShowsAtALocationOverADimmedScreen() {
        try (ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            Popup popup = new Popup(host.get());
            popup.showAsLocation(host.get().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            // Lets the posted show work run, so the popup's window is attached before the checks.
            idle();
            assertTrue(popup.content.isShown());
            // The content's root view is the popup window's root; its layout params are the window
            // params that hold the flags.
            WindowManager.LayoutParams window = (WindowManager.LayoutParams) popup.content.getRootView().getLayoutParams();
            // A nonzero result of the mask means FLAG_DIM_BEHIND is set.
            assertNotEquals(0, window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Test
    public void aShownPopupGoesAwayWhenDismissed() {
        try (ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            Popup popup = new Popup(host.get());
            popup.showAsDropDown(host.get().getWindow().getDecorView());
            idle();
            popup.dismiss();
            idle();
            // After dismiss and idle, the content must no longer be attached to any window.
            assertFalse(popup.content.isAttachedToWindow());
        }
    }
}

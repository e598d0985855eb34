package com.ca.jalvabex.android.orders.complete.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.base.startup.async.JustRouterStartupInitializer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 9.7: after paying a price difference the success page tells about the dispatch, and "I know" goes home. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePaySuccessActivityTest {

    @Test
    public void aPaidPriceDifferenceShowsTheDispatchTipAndGoesBackToTheMainPage() {
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication()); // the app's router start-up step
        FragmentActivity cashier = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OnlinePaySuccessActivity.Companion.startOnlinePaySuccessActivity(cashier, true);
        Intent intent = shadowOf(cashier).getNextStartedActivity();
        try (ActivityController<OnlinePaySuccessActivity> controller =
                     Robolectric.buildActivity(OnlinePaySuccessActivity.class, intent).setup()) {
            OnlinePaySuccessActivity page = controller.get();
            assertEquals(View.VISIBLE, page.findViewById(R.id.tv_dispatch_tips_online_success).getVisibility());
            page.findViewById(R.id.tv_i_know_online_success).performClick();
            idle();
            Intent next = shadowOf(page).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertEquals(MainActivityV2.class.getName(), next.getComponent().getClassName());
        }
        OnlinePaySuccessActivity.Companion.startOnlinePaySuccessActivity(cashier, false);
        try (ActivityController<OnlinePaySuccessActivity> controller = Robolectric.buildActivity(
                OnlinePaySuccessActivity.class, shadowOf(cashier).getNextStartedActivity()).setup()) {
            assertEquals(View.GONE, controller.get().findViewById(R.id.tv_dispatch_tips_online_success).getVisibility());
        }
    }
}

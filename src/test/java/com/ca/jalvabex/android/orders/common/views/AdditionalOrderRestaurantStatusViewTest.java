/*
 * Checks the add-on header's countdown title when the template carries a literal '%' besides the
 * %1$s slot. The view is set as the host's content and fed a model whose end time is 90 s past now
 * on the elapsed-realtime clock. After the looper idles, the title must show the remaining time in
 * place of %1$s.
 */
package com.ca.jalvabex.android.orders.common.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.order.R;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderBenefitDisplayType;
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderHeaderUiModel;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** Job 10.5: the add-on header of the order detail counts down in its title, a title with a '%' of its own too. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AdditionalOrderRestaurantStatusViewTest {

    @Test
    public void aCountdownTitleWithAPercentShowsTheTimeLeft() {
        try (ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            AdditionalOrderRestaurantStatusView header = new AdditionalOrderRestaurantStatusView(host.get());
            host.get().setContentView(header);
            // The end time is measured on SystemClock.elapsedRealtime, the same clock the
            // countdown must use.
            header.updateViewWithData(new AdditionalOrderHeaderUiModel("Save 10% in %1$s", "", null, Collections.emptyList(),
                    null, SystemClock.elapsedRealtime() + 90_000, AdditionalOrderBenefitDisplayType.DELIVERY));
            // Robolectric's paused looper does not move the clock on idle(), so exactly 90 000 ms
            // remain: 90 s is 1 min 30 s, which shows as 01:30.
            shadowOf(Looper.getMainLooper()).idle();

            TextView title = header.findViewById(R.id.restaurant_status_title);
            // strip() drops surrounding whitespace, so only the text itself is compared.
            assertEquals("Save 10% in 01:30", title.getText().toString().strip());
        }
    }
}

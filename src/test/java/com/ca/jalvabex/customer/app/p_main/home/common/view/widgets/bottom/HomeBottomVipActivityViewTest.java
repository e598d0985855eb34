/*
 * Binds the bottom VIP view to a bean of activity type adminPrimeTips parsed from JSON. It then
 * reads the tracking-tag log entries written during the binding and expects one of them to name
 * the popup view. Clearing the log right after the view is built keeps entries from activity setup
 * out of the check.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.bottom;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.app.homev2.model.DiscountPerceptionBean;
import com.google.gson.Gson;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job: the home's bottom VIP offer is reported as browsed when it is shown. */
@RunWith(RobolectricTestRunner.class)
public class HomeBottomVipActivityViewTest {

    @Test
    public void aShownVipOfferIsReportedAsBrowsed() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeBottomVipActivityView view = new HomeBottomVipActivityView(home);
        ShadowLog.clear();
        view.updateViewWithData(new Gson().fromJson("{\"id\":\"V1\",\"activityType\":\"adminPrimeTips\","
                + "\"primeDto\":{\"title\":\"Go Prime\",\"subTitle\":\"Free delivery\",\"btnTitle\":\"Join\"}}",
                DiscountPerceptionBean.class));
        // Joins every message under that tag into one string. A single contains check then
        // searches all of them, and the failure message shows them all.
        String tracked = ShadowLog.getLogsForTag("GrowingIO").stream().map(log -> log.msg).collect(Collectors.joining("\n"));
        assertTrue(tracked, tracked.contains("HomeBottomActivityPopupView"));
    }
}

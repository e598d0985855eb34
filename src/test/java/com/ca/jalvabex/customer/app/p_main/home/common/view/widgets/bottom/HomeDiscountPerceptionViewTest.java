/*
 * Binds the coupon reminder view twice, with beans that differ only in id, then checks the
 * tracking log. There must be exactly two browse entries, in binding order, and each must carry
 * its own bean's id as couponId. Clearing the log after the view is built keeps setup entries out
 * of the count.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.bottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.app.homev2.model.DiscountPerceptionBean;
import com.google.gson.Gson;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job: the home's bottom coupon reminder reports each bean it is shown with as browsed. */
@RunWith(RobolectricTestRunner.class)
public class HomeDiscountPerceptionViewTest {

    @Test
    public void eachBoundReminderIsReportedAsBrowsedWithItsOwnId() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeDiscountPerceptionView view = new HomeDiscountPerceptionView(home);
        ShadowLog.clear();
        view.bindData(bean("P1"));
        view.bindData(bean("P2"));
        List<String> browsed = ShadowLog.getLogsForTag("GrowingIO").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("CouponRemindSuspensionPopupView")).collect(Collectors.toList());
        assertEquals(browsed.toString(), 2, browsed.size());
        assertTrue(browsed.get(0), browsed.get(0).contains("\"couponId\":\"P1\""));
        assertTrue(browsed.get(1), browsed.get(1).contains("\"couponId\":\"P2\""));
    }

    /**
     * Builds a couponTips bean with the given id. The user group, texts and colour are fixed, so
     * two beans differ only by id.
     */
    private static DiscountPerceptionBean bean(String id) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"activityType\":\"couponTips\",\"userGroup\":\"new\","
                + "\"imageText\":{\"largeText\":\"$5 off\",\"smallText\":\"Today only\",\"bgColor\":\"#FF5500\"}}",
                DiscountPerceptionBean.class);
    }
}

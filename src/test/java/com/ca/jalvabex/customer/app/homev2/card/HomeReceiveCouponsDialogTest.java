/*
 * Tests HomeReceiveCouponsDialog with a bundle parsed from JSON whose endTime lies sixty seconds
 * after ApplicationMemory's server timestamp. Time is moved forward by idling Robolectric's main
 * looper. The first test records each listener callback in told. Before the end, a claim tap
 * reports and a rules tap does not. After 61 seconds the time-out is reported once, the timer
 * hides and the bean is marked ended; from then on a rules tap reports and a claim tap does not.
 * The second test uses the constructor without a listener and checks that the coupon row still
 * shows after the countdown.
 */
package com.ca.jalvabex.customer.app.homev2.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import ca.jalvabex.common.cache.ApplicationMemory;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.homev2.model.DiscountPerceptionBean;
import com.google.gson.Gson;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the home's coupon bundle is offered in a bottom dialog with a countdown. While it runs the
 * claim button claims; when it runs out the button shows the end, the home is told, claim taps
 * stop and the rules text opens instead.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeReceiveCouponsDialogTest {

    @Test
    public void theBundleCanBeClaimedUntilItsCountdownEndsThenOnlyItsRulesOpen() {
        // Each callback adds its kind and the bean id, so the order of reports can be compared as
        // a list.
        List<String> told = new ArrayList<>();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As the home's bottom bar receives it: a bundle that ends in a minute.
        long end = ApplicationMemory.getInstance().getServerTimeStamp() + 60_000;
        DiscountPerceptionBean bean = new Gson().fromJson("{\"id\":\"P1\",\"activityType\":\"coupon\","
                + "\"couponDto\":{\"buttonStatus\":1,\"endTime\":" + end + ",\"title\":\"Welcome pack\","
                + "\"category\":\"New users\",\"btnText\":\"Claim\",\"description\":\"See the rules\","
                + "\"couponList\":[{\"id\":7,\"couponType\":1,\"title\":\"$5 off\",\"isFixed\":true,\"fixed\":\"5\"}]}}",
                DiscountPerceptionBean.class);
        // The listener receives the bound bean, so each entry ends with its id, P1.
        HomeReceiveCouponsDialog dialog = new HomeReceiveCouponsDialog(home, new HomeReceiveCouponsDialog.OnDialogClickListener() {
            @Override public void onCouponsDescribeClick(DiscountPerceptionBean b) { told.add("rules " + b.getId()); }
            @Override public void onReceiveCouponClick(DiscountPerceptionBean b) { told.add("claim " + b.getId()); }
            @Override public void onTimeOut(DiscountPerceptionBean b) { told.add("ended " + b.getId()); }
        });
        dialog.bindData(bean);
        dialog.showDialog();
        // Under Robolectric, queued main-looper work runs only when the test idles the looper, so
        // the views are bound only after this call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Welcome pack", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        View timer = dialog.findViewById(R.id.receive_time);
        assertEquals(View.VISIBLE, timer.getVisibility());

        dialog.findViewById(R.id.tv_coupons_describe).performClick();
        dialog.findViewById(R.id.receive_loading_button_view).performClick();
        // The rules tap came first but reported nothing, so while the countdown runs, only the
        // claim tap reports.
        assertEquals(List.of("claim P1"), told);

        // Advancing 61 seconds passes the 60-second end by one second, so the countdown's finish
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(List.of("claim P1", "ended P1"), told);
        assertEquals(View.GONE, timer.getVisibility());
        // The end is marked on the bound bean itself.
        assertEquals(true, bean.getCouponDto().isCouponsRedemptionEnds());

        dialog.findViewById(R.id.receive_loading_button_view).performClick();
        dialog.findViewById(R.id.tv_coupons_describe).performClick();
        // The taps run in reverse order here, and only the rules tap reports, so after the end a
        // claim tap is ignored.
        assertEquals(List.of("claim P1", "ended P1", "rules P1"), told);
    }

    @Test
    public void theBundlesCouponStillShowsAfterItsCountdownEnds() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        long end = ApplicationMemory.getInstance().getServerTimeStamp() + 60_000;
        DiscountPerceptionBean bean = new Gson().fromJson("{\"id\":\"P1\",\"activityType\":\"coupon\","
                + "\"couponDto\":{\"buttonStatus\":1,\"endTime\":" + end + ",\"title\":\"Welcome pack\","
                + "\"couponList\":[{\"id\":7,\"couponType\":1,\"title\":\"$5 off\",\"isFixed\":true,\"fixed\":\"5\"}]}}",
                DiscountPerceptionBean.class);
        // This constructor takes no listener, so this test checks only the coupon list.
        HomeReceiveCouponsDialog dialog = new HomeReceiveCouponsDialog(home);
        dialog.bindData(bean);
        dialog.showDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        RecyclerView list = dialog.findViewById(R.id.rv_coupons_list);
        // The list lays out one child for the bundle's single coupon, even after the countdown has
        // ended.
        assertEquals(1, list.getChildCount());
        assertEquals("$5 off", ((TextView) list.getChildAt(0).findViewById(R.id.tv_coupon_name)).getText().toString());
    }
}

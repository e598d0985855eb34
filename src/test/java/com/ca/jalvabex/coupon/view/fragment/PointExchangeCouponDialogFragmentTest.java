/*
 * Shows the points-exchange coupon dialog on a bare FragmentActivity, against a local server
 * started once for the class, and checks what it displays and what exchanging does. The server
 * records each request body that mentions cardId and answers every request with one success body
 * carrying coupon C77 of type points. The test opens the dialog through its companion, reads the
 * views of the fragment found by tag, clicks submit, then waits for the callback to fill a
 * one-slot array. It asserts the callback value, the single recorded body, the success toast and
 * that the fragment is gone.
 */
package com.ca.jalvabex.coupon.view.fragment;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.UiTests.Server;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: exchange restaurant points for a coupon (restaurant detail, market). The dialog shows the
 * points and the coupon; exchanging sends the card and hands the coupon received to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PointExchangeCouponDialogFragmentTest {

    /**
     * Must match the tag the dialog is added under, or findFragmentByTag returns null and
     * requireView throws.
     */
    private static final String TAG = "PointExchangeCouponDialogFragment";
    /** The server: the exchange of card "card-9" answers a coupon; the bodies that carry a card kept. */
    private static Server server;
    /**
     * The server's handler adds to this list and the test reads it, so a concurrent list is used;
     * it is static and never cleared, so the size check counts bodies from every test in the
     * class.
     */
    private static final List<String> sent = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            // Only bodies carrying a card are kept, so other requests made while the dialog opens
            // do not change the count.
            if (r.body.contains("cardId")) {
                sent.add(r.body);
            }
            return "{\"code\":0,\"msg\":\"\",\"data\":{\"couponId\":\"C77\",\"typeName\":\"points\"}}";
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void aPercentCouponIsShownAndExchangingHandsTheCouponToThePage() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the lambda write a result, since it can only capture
        // effectively final locals.
        String[] received = new String[1];
        // as RestaurantDetailChPresenter shows it
        PointExchangeCouponDialogFragment.Companion.displayPointExchangeCouponDialog(page.getSupportFragmentManager(), page,
                "card-9", new PointExchangeCouponDialogUIModel(300, null, "Queen Street Noodle House", "$", "5.00",
                        "Orders over $30", "15%"),
                (couponId, typeName) -> {
                    // With couponId C77 and typeName points this stores "C77/points".
                    received[0] = couponId + "/" + typeName;
                    // The callback is a Kotlin function returning Unit, so the Java lambda must
                    // return Unit.INSTANCE.
                    return kotlin.Unit.INSTANCE;
                });
        idle();
        View dialog = page.getSupportFragmentManager().findFragmentByTag(TAG).requireView();
        assertEquals("15%", ((TextView) dialog.findViewById(R.id.tv_coupon_price)).getText().toString());
        // With "15%" given as the price, the unit label is hidden and the percent label shown.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_unit).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_coupon_percent).getVisibility());
        // The points line is the formatted resource with 300 filled in, not a literal, so it
        // follows the resource's wording.
        assertEquals(page.getString(R.string.coupon_point_exchange_point_count_regex, "300"),
                ((TextView) dialog.findViewById(R.id.tv_point_exchange)).getText().toString());

        dialog.findViewById(R.id.tv_exchange_submit).performClick();
        // Waits on the callback instead of a fixed time, since the exchange goes through the
        // server.
        idle(() -> received[0] != null);
        assertEquals("C77/points", received[0]);
        // Exactly one card-carrying body arrived, so the exchange was sent once, with card-9.
        assertEquals(1, sent.size());
        assertEquals(true, sent.get(0).contains("\"cardId\":\"card-9\""));
        assertEquals(page.getString(R.string.coupon_exchange_sucess), ShadowToast.getTextOfLatestToast());
        // After success the fragment was removed, so looking up its tag yields null.
        assertNull(page.getSupportFragmentManager().findFragmentByTag(TAG));
    }
}

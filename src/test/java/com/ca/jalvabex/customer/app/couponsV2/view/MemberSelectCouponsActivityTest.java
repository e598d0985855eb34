/*
 * Tests the member coupon picker, opened with the intent the VIP purchase flow builds through
 * FeatureMainProviderImpl with prime type "gold". A class-wide local server answers the membership
 * coupon-list request with two coupons, usable M1 and unusable M2, and records the primeType sent
 * in the request body. Every other path gets an empty success body. The first test checks three
 * things: the prime type reaches the server, the unusable row shows its reason and leaves the page
 * open, and the usable row returns as the result. The second test checks that the no-coupon option
 * returns without a coupon.
 */
package com.ca.jalvabex.customer.app.couponsV2.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import ca.jalvabex.common.utils.UserInfoHolder;
import android.content.Intent;
import android.view.View;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.FeatureMainProviderImpl;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.model.coupon.Coupon;
import com.ca.jalvabex.testing.UiTests.Server;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: buying a membership, the user picks one of the member coupons (or none); a coupon that cannot be used
 * tells why and is not taken.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberSelectCouponsActivityTest {

    /**
     * One page of results (hasNext false). M2's cannotUseContent is the text the toast must show.
     */
    private static final String COUPONS = "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"couponList\":["
            + "{\"canUse\":true,\"card\":{\"id\":\"M1\"}},"
            + "{\"canUse\":false,\"cannotUseContent\":\"Only for orders over $20\",\"card\":{\"id\":\"M2\"}}]}}";

    private static Server server;
    /**
     * Never cleared, so entries pile up across tests; only the first is read.
     */
    private static final List<String> primeTypes = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":{}}";
            if (r.path.endsWith("/membership/couponList")) {
                // primeType is read from the request's JSON body, not from the query.
                primeTypes.add(r.json().get("primeType").getAsString());
                answer = COUPONS;
            }
            return answer;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** The intent the VIP purchase dialog's launch builds, through the feature provider. */
    private static Intent launchedFromVipPurchase() {
        // Only create() is called, because AndroidX requires registerForActivityResult before the
        // activity is started.
        FragmentActivity vip = Robolectric.buildActivity(FragmentActivity.class).create().get();
        ActivityResultLauncher<Intent> launcher = vip.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> { });
        new FeatureMainProviderImpl().startMemberSelectCouponsActivity(launcher, vip, "gold");
        return shadowOf(vip).getNextStartedActivity();
    }

    private static RecyclerView loadedList(Activity page) {
        RecyclerView list = page.findViewById(R.id.rv_coupons);
        // The list must hold both coupons from COUPONS. The further idle() runs before rows are
        // looked up by position.
        idle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        idle();
        return list;
    }

    @Test
    public void theChosenMemberCouponGoesBackAndAnUnusableOneSaysWhy() {
        UserInfoHolder.getmInstance().setLoginType("email"); // member coupons are listed for a signed-in user
        try (ActivityController<MemberSelectCouponsActivity> controller =
                     Robolectric.buildActivity(MemberSelectCouponsActivity.class, launchedFromVipPurchase()).setup()) {
            MemberSelectCouponsActivity page = controller.get();
            RecyclerView list = loadedList(page);
            assertEquals("gold", primeTypes.get(0));

            // Position 1 is M2, the unusable coupon. scrollTo brings it on screen before the
            // click.
            scrollTo(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.cl_coupon_content)).performClick();
            idle();
            assertEquals("Only for orders over $20", ShadowToast.getTextOfLatestToast());
            // The page staying open shows that the unusable coupon was not taken.
            assertFalse(page.isFinishing());

            // Position 0 is M1, the usable coupon.
            scrollTo(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.cl_coupon_content)).performClick();
            idle();
            assertTrue(page.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            Coupon chosen = shadowOf(page).getResultIntent().getParcelableExtra("KEY_SELECT_COUPONS_SELECTED");
            assertEquals("M1", chosen.getCard().getId());
        } finally {
            // The login type is reset so later tests do not start signed in.
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }

    @Test
    public void choosingNoCouponReturnsWithoutOne() {
        try (ActivityController<MemberSelectCouponsActivity> controller =
                     Robolectric.buildActivity(MemberSelectCouponsActivity.class, launchedFromVipPurchase()).setup()) {
            MemberSelectCouponsActivity page = controller.get();
            View none = page.findViewById(R.id.tv_not_use_coupons);
            assertEquals(View.VISIBLE, none.getVisibility());

            scrollTo(none).performClick();
            assertTrue(page.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            // Both outcomes finish with RESULT_OK; choosing no coupon is told apart by the missing
            // result intent.
            assertNull(shadowOf(page).getResultIntent());
        }
    }
}

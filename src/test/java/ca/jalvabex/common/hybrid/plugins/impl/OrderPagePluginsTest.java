/*
 * Covers the order page's bridge plugins inside CommonHybridWebView: the remark round trip through
 * FillInNoteActivity, the remark cache kept per restaurant, the shipping address id cached in
 * FTApplication's config, and the notices sent to registered restaurant pages. Each test posts a
 * bridge message, then reads the started intent, the web view's last result or the shared state.
 * The note page's result is fed back to the order page with callOnActivityResult, under
 * StartModifyOrderRemarkPlugin's request code. Observers registered with the app-wide subscription
 * instance are removed in finally.
 */
package ca.jalvabex.common.hybrid.plugins.impl;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.post;
import static com.ca.jalvabex.testing.UiTests.resultOf;
import static com.ca.jalvabex.testing.UiTests.webOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.widget.AppCompatEditText;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.note.FillInNoteActivity;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job: the order web page lets the user write an order remark on the note page (startModifyOrderRemark),
 * reloads the remark kept for the restaurant (loadOrderRemarkCache) and keeps the chosen shipping address
 * for the next checkout (cacheOrderShippingAddressId); the placed order forgets the remark (orderCreateSuccess) and
 * tells the open restaurant page of a changed shipping type or cart (orderCreateNotify...).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPagePluginsTest {

    /**
     * Every test opens a fresh order page at the same URL.
     */
    private static ActivityController<CommonHybridWebView> openOrderPage() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonHybridWebView.class)
                .putExtra("url", "https://pages.example/order");
        return Robolectric.buildActivity(CommonHybridWebView.class, open).setup();
    }

    @Test
    public void theRemarkWrittenOnTheNotePageReachesTheOrderPageAndIsKeptForTheRestaurant() throws Exception {
        try (ActivityController<CommonHybridWebView> order = openOrderPage()) {
            CommonHybridWebView page = order.get();
            // defaultRemark, remarkHint and remarkList become the note page extras checked below;
            // restaurantId is the key of the cache read later.
            post(webOf(page), "startModifyOrderRemark", "{\"defaultRemark\":\"no ice\",\"remarkHint\":\"Any requests?\","
                    + "\"remarkList\":[\"no spice\"],\"restaurantId\":\"4242\"}");

            Intent notePage = shadowOf(page).getNextStartedActivity();
            assertEquals(FillInNoteActivity.class.getName(), notePage.getComponent().getClassName());
            assertEquals("no ice", notePage.getStringExtra("KEY_FILL_NOTE_CONTENT"));
            assertEquals("Any requests?", notePage.getStringExtra("KEY_FILL_NOTE_CONTENT_HINT"));
            assertEquals(Arrays.asList("no spice"), notePage.getStringArrayListExtra("KEY_FILL_NOTE_REMARK_TAGS"));

            // The note page is built from the very intent the plugin started, so it gets the
            // default remark and the tag list.
            try (ActivityController<FillInNoteActivity> note =
                         Robolectric.buildActivity(FillInNoteActivity.class, notePage).setup()) {
                AppCompatEditText input = note.get().findViewById(R.id.et_content_note);
                input.setText("extra sauce");
                // The back press makes the note page set its result with the typed text. That code
                // and intent then reach the order page under the plugin's request code.
                note.get().getOnBackPressedDispatcher().onBackPressed();
                shadowOf(page).callOnActivityResult(StartModifyOrderRemarkPlugin.REQUEST_CODE_ORDER_REMARK,
                        shadowOf(note.get()).getResultCode(), shadowOf(note.get()).getResultIntent());
            }
            // idle lets the plugin's answer reach the web view before its last result is read.
            idle();
            JSONObject result = resultOf(webOf(page));
            assertEquals(0, result.getInt("status"));
            assertEquals("extra sauce", result.getJSONObject("data").getString("startModifyOrderRemark"));

            // The cache is kept per restaurant: 4242 holds extra sauce, while 77 was never written
            // and reads as an empty string.
            post(webOf(page), "loadOrderRemarkCache", "{\"restaurantId\":\"4242\"}");
            assertEquals("extra sauce", resultOf(webOf(page)).getJSONObject("data").getString("remark"));
            post(webOf(page), "loadOrderRemarkCache", "{\"restaurantId\":\"77\"}");
            assertEquals("", resultOf(webOf(page)).getJSONObject("data").getString("remark"));

            // orderCreateSuccess takes no parameters and clears the remark, so 4242 reads as empty
            // afterwards.
            post(webOf(page), "orderCreateSuccess", "{}");
            post(webOf(page), "loadOrderRemarkCache", "{\"restaurantId\":\"4242\"}");
            assertEquals("", resultOf(webOf(page)).getJSONObject("data").getString("remark"));
        }
    }

    @Test
    public void aCancelledNotePageReturnsNoRemarkAndATagListThatIsNoListOpensNothing() throws Exception {
        try (ActivityController<CommonHybridWebView> order = openOrderPage()) {
            CommonHybridWebView page = order.get();
            // remarkList is a string here, not an array: no page starts and no JavaScript runs, so
            // the page gets no answer at all.
            post(webOf(page), "startModifyOrderRemark", "{\"remarkList\":\"no spice\"}");
            assertNull(shadowOf(page).getNextStartedActivity());
            assertNull(shadowOf(webOf(page)).getLastEvaluatedJavascript());

            // With only a restaurant id, the note page still opens.
            post(webOf(page), "startModifyOrderRemark", "{\"restaurantId\":\"4243\"}");
            assertEquals(FillInNoteActivity.class.getName(),
                    shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            // A cancel with no intent still answers status 0, with startModifyOrderRemark null in
            // the data rather than an error.
            shadowOf(page).callOnActivityResult(StartModifyOrderRemarkPlugin.REQUEST_CODE_ORDER_REMARK,
                    Activity.RESULT_CANCELED, null);
            idle();
            JSONObject result = resultOf(webOf(page));
            assertEquals(0, result.getInt("status"));
            assertTrue(result.getJSONObject("data").isNull("startModifyOrderRemark"));
        }
    }

    @Test
    public void theChosenAddressIdIsKeptForTheNextCheckoutAndAnUnreadableOneClearsIt() {
        try (ActivityController<CommonHybridWebView> order = openOrderPage()) {
            // addressId arrives as a string and is stored as a Long, e.g. "9001" becomes 9001L.
            post(webOf(order.get()), "cacheOrderShippingAddressId", "{\"addressId\":\"9001\"}");
            assertEquals(Long.valueOf(9001L), FTApplication.getConfig().getOrderShippingAddressIdCache());

            // 4.2 is not a whole number, so the cache is cleared to null instead of keeping 9001.
            post(webOf(order.get()), "cacheOrderShippingAddressId", "{\"addressId\":\"4.2\"}");
            assertNull(FTApplication.getConfig().getOrderShippingAddressIdCache());
        }
    }

    /** A restaurant page open behind the order page, as it registers for the order page's notices. */
    private static final class RestaurantPage implements RestaurantSingleTaskSubscription.RestaurantSingleTaskObserver {
        /**
         * Each notice is recorded as text, so a test can compare the kind and order of the calls.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        public void onSingleTask(String restaurantId, Integer shippingType, Boolean isReFresh) {
            // isReFresh true marks a cart refresh and anything else a shipping-type change, e.g.
            // "refresh 4242/1" or "shipping 4242/2".
            heard.add((Boolean.TRUE.equals(isReFresh) ? "refresh " : "shipping ") + restaurantId + "/" + shippingType);
        }

        @Override
        public void finishPage(String restaurantId) {
            heard.add("closed " + restaurantId);
        }
    }

    @Test
    public void theEarliestRestaurantPageFollowsTheOrderPagesShippingTypeAndCartAndLaterCopiesClose() {
        // Two pages register for 4242, first then second, and one page registers for 77.
        RestaurantPage first = new RestaurantPage();
        RestaurantPage second = new RestaurantPage();
        RestaurantPage other = new RestaurantPage();
        RestaurantSingleTaskSubscription pages = RestaurantSingleTaskSubscription.Companion.getInstance();
        pages.registerRestaurantSingleTaskObserver("4242", first);
        pages.registerRestaurantSingleTaskObserver("4242", second);
        pages.registerRestaurantSingleTaskObserver("77", other);
        try (ActivityController<CommonHybridWebView> order = openOrderPage()) {
            // shippingType is sent as the string 2, the number 1 and the string 1.5, in that
            // order.
            post(webOf(order.get()), "orderCreateNotifyChangeShippingType", "{\"restaurantId\":\"4242\",\"shippingType\":\"2\"}");
            post(webOf(order.get()), "orderCreateNotifyShopCartRefresh", "{\"restaurantId\":\"4242\",\"shippingType\":1}");
            post(webOf(order.get()), "orderCreateNotifyShopCartRefresh", "{\"restaurantId\":\"4242\",\"shippingType\":\"1.5\"}");

            // Only the first page registered for 4242 hears the notices. The notice with 1.5
            // produces nothing for any page, so only two notices count.
            assertEquals(Arrays.asList("shipping 4242/2", "refresh 4242/1"), first.heard);
            // The later 4242 page is told to close once for each notice that was delivered, twice
            // here; the page for 77 hears nothing.
            assertEquals(Arrays.asList("closed 4242", "closed 4242"), second.heard);
            assertTrue(other.heard.isEmpty());
        } finally {
            // The subscription is an app-wide instance, so the observers are removed even when an
            // assertion fails.
            pages.unregisterRestaurantSingleTaskObserver("4242", first);
            pages.unregisterRestaurantSingleTaskObserver("4242", second);
            pages.unregisterRestaurantSingleTaskObserver("77", other);
        }
    }
}

/*
 * Launches the pickup search page directly with the extras a pickup page passes, puts text in its
 * search box and fires the keyboard's search action, then checks whether the page finished and
 * what result it set. searchFrom builds the intent and search runs the action. Each test owns its
 * ActivityController in try-with-resources so the activity is closed at the end.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.ca.jalvabex.customer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job: search pickup restaurants by keyword; the searched word goes back to the pickup page that asked. */
@RunWith(RobolectricTestRunner.class)
public class PickUpRestaurantSearchListActivityTest {

    /**
     * The keyword extra fills the search box when the page opens, as the first test checks with
     * "sushi".
     */
    private static Intent searchFrom(String keyword) {
        return new Intent(RuntimeEnvironment.getApplication(), PickUpRestaurantSearchListActivity.class)
                .putExtra("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", "1")
                .putExtra("KEY_RESTAURANTS_KEYWORD", keyword);
    }

    private static void search(PickUpRestaurantSearchListActivity page) {
        EditText box = page.findViewById(R.id.et_search_restaurant);
        // Fires the keyboard's search action on the box; idling the main looper lets the page
        // handle it before the asserts.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSearchedWordGoesBackTrimmedToThePageThatAsked() {
        // With a request code set, the page hands the searched word back as RESULT_OK data.
        Intent intent = searchFrom("sushi").putExtra(PickUpRestaurantSearchListActivity.KEY_REQUEST_CODE, 12);
        try (ActivityController<PickUpRestaurantSearchListActivity> controller =
                     Robolectric.buildActivity(PickUpRestaurantSearchListActivity.class, intent).setup()) {
            PickUpRestaurantSearchListActivity page = controller.get();
            EditText box = page.findViewById(R.id.et_search_restaurant);
            assertEquals("sushi", box.getText().toString());
            // On open the page shows the fragment tagged TYPE_RECOMMEND.
            assertNotNull(page.getSupportFragmentManager().findFragmentByTag("TYPE_RECOMMEND"));

            // Spaces at both ends are trimmed: "  ramen bar  " comes back as "ramen bar".
            box.setText("  ramen bar  ");
            search(page);

            assertTrue(page.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            Intent result = shadowOf(page).getResultIntent();
            assertEquals("ramen bar", result.getStringExtra(PickUpRestaurantSearchListActivity.KEY_EXTRA_KEY_WORD));
        }
    }

    @Test
    public void aBlankSearchKeepsThePageOpenAndWithoutARequestCodeNoWordIsReturned() {
        try (ActivityController<PickUpRestaurantSearchListActivity> controller =
                     Robolectric.buildActivity(PickUpRestaurantSearchListActivity.class, searchFrom(null)).setup()) {
            PickUpRestaurantSearchListActivity page = controller.get();
            EditText box = page.findViewById(R.id.et_search_restaurant);
            // A box of only spaces trims to nothing, so the search is ignored and the page stays
            // open.
            box.setText("   ");
            search(page);
            assertFalse(page.isFinishing());

            box.setText("dumplings");
            search(page);
            assertTrue(page.isFinishing());
            // Without KEY_REQUEST_CODE the page still closes but sets no result: the default
            // RESULT_CANCELED and no intent.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
            assertNull(shadowOf(page).getResultIntent());
        }
    }
}

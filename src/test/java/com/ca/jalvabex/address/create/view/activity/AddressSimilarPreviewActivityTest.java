/*
 * Robolectric tests of the page that shows similar addresses on a large map and returns the one
 * the user picks. A fake result launcher catches the Intent built by the companion's
 * startActivity, so each test opens the page with the same extras a real caller would send. A
 * recursive view search then finds a marker by its name label. One test checks that a tapped
 * marker's placeId comes back with RESULT_OK when the user presses back. The other checks that an
 * empty marker list makes the page finish at once with RESULT_CANCELED.
 */
package com.ca.jalvabex.address.create.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;
import ca.jalvabex.android.address.R;
import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.address.create.view.widgets.AddressSimilarMarkerDrawerModel;
import com.ca.jalvabex.model.address.AddressSearchModel;
import com.ca.jalvabex.model.address.request.SaveAddressRequest;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job: saving an address, the user checks the similar addresses on a big map and picks the one meant. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddressSimilarPreviewActivityTest {

    @Before
    public void startCaches() {
        // As CacheLibStartupInitializer does at app start; the map reads its logo switch from it.
        CacheUtils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the place from JSON with Gson, so every marker sits at the same lat 43.64, lon -79.38
     * and differs only by placeId and name. Both strings are spliced into the JSON unescaped, so
     * they must not contain quotes or backslashes.
     */
    private static AddressSimilarMarkerDrawerModel marker(String placeId, String name, boolean selected) {
        AddressSearchModel place = new Gson().fromJson("{\"placeId\":\"" + placeId + "\",\"businessAddress\":\"" + name
                + "\",\"location\":{\"lat\":\"43.64\",\"lon\":\"-79.38\"}}", AddressSearchModel.class);
        return new AddressSimilarMarkerDrawerModel(place, selected);
    }

    /** The intent AddressSimilarDialogFragment launches when the small map is tapped. */
    private static Intent previewIntent(List<AddressSimilarMarkerDrawerModel> markers) {
        // Collects every Intent passed to the fake launcher. No activity is ever started from
        // here.
        List<Intent> launched = new ArrayList<>();
        // The launcher only records its input. unregister does nothing, and getContract exists
        // only to satisfy the interface.
        ActivityResultLauncher<Intent> launcher = new ActivityResultLauncher<Intent>() {
            @Override
            public void launch(Intent input, ActivityOptionsCompat options) {
                launched.add(input);
            }

            @Override
            public void unregister() {
            }

            @Override
            public ActivityResultContract<Intent, ?> getContract() {
                // StartActivityForResult matches the launcher's Intent input type.
                return new ActivityResultContracts.StartActivityForResult();
            }
        };
        List<AddressSearchModel> places = new ArrayList<>();
        // The places list mirrors the markers one for one and in the same order.
        for (AddressSimilarMarkerDrawerModel m : markers) places.add(m.getAddressData());
        AddressSimilarPreviewActivity.Companion.startActivity(RuntimeEnvironment.getApplication(), launcher,
                new SaveAddressRequest(), places, markers);
        // Takes the first recorded launch. If startActivity never calls launch, this throws
        // IndexOutOfBoundsException instead of returning null.
        return launched.get(0);
    }

    /**
     * Depth-first search in child order that returns the first match, or null when nothing
     * matches.
     */
    private static View markerNamed(View view, String name) {
        // A view matches only if it is a TextView with the marker-name id and exactly this text.
        // contentEquals compares the CharSequence itself, so styled text still matches.
        if (view instanceof TextView && view.getId() == R.id.tv_address_similar_marker_name
                && name.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = markerNamed(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theMarkerPickedOnTheBigMapGoesBackWhenTheUserLeaves() throws InterruptedException {
        Intent open = previewIntent(List.of(marker("P1", "Tower A", true), marker("P2", "Tower B", false)));
        try (ActivityController<AddressSimilarPreviewActivity> controller =
                     Robolectric.buildActivity(AddressSimilarPreviewActivity.class, open).setup()) {
            AddressSimilarPreviewActivity page = controller.get();

            // Waits 600 ms of wall-clock time, not looper time, before looking for the markers.
            Thread.sleep(600);
            // If no label reads "Tower B", towerB is null and the next line throws
            // NullPointerException.
            View towerB = markerNamed(page.getWindow().getDecorView(), "Tower B");
            ((View) towerB.getParent()).performClick();
            // Runs the work posted by the click before back is pressed, so the selection is
            // recorded first.
            shadowOf(Looper.getMainLooper()).idle();
            page.getOnBackPressedDispatcher().onBackPressed();

            assertTrue(page.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            // Tower B was built with placeId "P2", and that id comes back under this extra key.
            assertEquals("P2", shadowOf(page).getResultIntent().getStringExtra("RESULT_KEY_SELECTED_PLACE_ID"));
        }
    }

    @Test
    public void withoutMarkersThePageClosesAtOnceAsCancelled() {
        Intent open = previewIntent(new ArrayList<>());
        try (ActivityController<AddressSimilarPreviewActivity> controller =
                     Robolectric.buildActivity(AddressSimilarPreviewActivity.class, open).setup()) {
            // Only setup runs here, with no interaction, so the empty list alone makes the page
            // finish.
            assertTrue(controller.get().isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
        }
    }
}

/*
 * Tests two country pickers. The first builds the login picker visible so its views are measured,
 * waits for the list and works out the index bar's letters by binding the adapter's sticky header
 * for each row. It then taps the bar in the middle of the C row and expects the first row under C
 * to be the first visible item. The second builds the address page's picker, taps Canada and
 * checks that the result carries both the address-form bean and the login bean.
 */
package ca.jalvabex.android.login.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.android.login.R;
import ca.jalvabex.android.login.adapter.CountryCodeAdapter;
import ca.jalvabex.android.widgets.selectcountry.FTSelectCountryActivity;
import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.common.widgets.QuickIndexBar;
import com.ca.jalvabex.testing.UiTests;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 2.9: pick a phone country code. The list comes from the shipped area file, grouped under
 * sticky letters with an index bar; the tapped country goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCountryActivityTest {

    @Test
    public void touchingALetterOfTheIndexBarBringsItsFirstCountryToTheTop() {
        // visible() attaches the window, so the bar and list get real sizes, which the tap
        // position below is computed from.
        ActivityController<SelectCountryActivity> controller =
                Robolectric.buildActivity(SelectCountryActivity.class).setup().visible();
        SelectCountryActivity page = controller.get();
        RecyclerView list = waitForList(page);
        QuickIndexBar bar = page.findViewById(R.id.quick_index_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // The bar holds one row per group with countries: "Hot", then the letters. Touch "C".
        List<String> letters = lettersOf(list);
        // The bar's row index for C equals C's index in this list, since the bar shows one row per
        // group in list order.
        int letterRow = letters.indexOf("C");
        int firstC = 0;
        // Counts rows until the first one whose header is C; that adapter position is what the tap
        // should bring to the top.
        while (!"C".equals(headerAt(list, firstC))) {
            firstC++;
        }
        // A positive index also shows C was found, since indexOf returns -1 when it is missing.
        assertTrue(letterRow > 0);
        // Example: a bar 520 px tall with 26 rows gives 20 px per row; with C at index 3 the tap
        // lands at y = 20 × 3.5 = 70, the middle of C's row.
        float rowHeight = bar.getHeight() / (float) letters.size();
        UiTests.tap(bar, bar.getWidth() / 2f, rowHeight * (letterRow + 0.5f));
        idle();

        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        // After the tap and idle, the list's first visible item must be the first C row.
        assertEquals(firstC, manager.findFirstVisibleItemPosition());
        // The controller is not in a try-with-resources block here, so the page is taken through
        // pause, stop and destroy by hand.
        controller.pause().stop().destroy();
    }

    @Test
    public void theAddressPagesPickerAlsoReturnsTheCodeInTheAddressForm() {
        ActivityController<FTSelectCountryActivity> controller =
                Robolectric.buildActivity(FTSelectCountryActivity.class).setup().visible();
        FTSelectCountryActivity page = controller.get();
        RecyclerView list = waitForList(page);
        // rowNamed searches only the rows currently laid out; scrollTo then brings the found row
        // into view before clicking.
        UiTests.scrollTo(rowNamed(list, "Canada")).performClick();

        Intent result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // One tap fills two different CountryCodeBean types: the address widget's model under
        // FT_INTENT_COUNTRY_DATA and the login area model under INTENT_COUNTRY_DATA.
        ca.jalvabex.android.widgets.selectcountry.model.CountryCodeBean address =
                result.getParcelableExtra(FTSelectCountryActivity.FT_INTENT_COUNTRY_DATA);
        // The address bean holds the dial code and the short code as its name, while the login
        // bean holds the full area name.
        assertEquals("1", address.getCountry_code());
        assertEquals("CA", address.getCountry_name());
        CountryCodeBean login = result.getParcelableExtra("INTENT_COUNTRY_DATA");
        assertEquals("Canada", login.getAreaName());
        controller.pause().stop().destroy();
    }

    /** The letters of the rows' sticky headers, in list order, each once. */
    private static List<String> lettersOf(RecyclerView list) {
        // The contains check keeps each letter at its first occurrence, so the order follows the
        // list.
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (!letters.contains(headerAt(list, i))) {
                letters.add(headerAt(list, i));
            }
        }
        return letters;
    }

    /** The text of the sticky header the row at the position sits under. */
    private static String headerAt(RecyclerView list, int position) {
        CountryCodeAdapter adapter = (CountryCodeAdapter) list.getAdapter();
        // A fresh header holder is created and bound for the position, and its title text is read,
        // so rows off screen can be checked without scrolling.
        RecyclerView.ViewHolder header = adapter.onCreateHeaderViewHolder(list);
        adapter.onBindHeaderViewHolder(header, position);
        return ((TextView) header.itemView.findViewById(R.id.title)).getText().toString();
    }

    private static RecyclerView waitForList(Activity page) {
        RecyclerView list = page.findViewById(R.id.recycler);
        // The list fills after the page is set up, so the test idles until at least one row is
        // present.
        idle(() -> list.getAdapter().getItemCount() > 0);
        assertTrue("the country list is loaded", list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static View rowNamed(RecyclerView list, String name) {
        // Looks only at child views that are attached, not at all adapter positions.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView nameView = row.findViewById(R.id.country_name_tv);
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return row;
            }
        }
        // assertNotNull on null always fails, with a message naming the missing row; the return
        // after it is only there to satisfy the compiler.
        assertNotNull("row " + name, null);
        return null;
    }
}

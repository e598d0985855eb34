/*
 * Opens the remark page with intents shaped like the order page's, types text, leaves with back,
 * then reads the history remarks cache to see what was kept. Before each test the cache startup
 * initializer runs on the Robolectric application, because the page and CacheManager use that
 * cache. writeNote is the shared path for the history tests. The length test builds its own intent
 * with a prefilled note.
 */
package com.ca.jalvabex.customer.business.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ca.jalvabex.common.base.BaseApplication;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.jalvabex.ca.common.widgets.basic.AppCompatEditText;
import java.util.ArrayList;
import java.util.Arrays;
import com.ca.jalvabex.customer.base.startup.preload.CacheLibStartupInitializer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job: write an order remark, with the history tags kept on the phone and the restaurant's tags. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class) // the base of the app's application class, which keeps it for the pages
public class FillInNoteActivityTest {

    @Before
    public void startTheCaches() {
        // Runs before each test so the cache library is ready before writeNote or history() touch
        // it.
        new CacheLibStartupInitializer().create(RuntimeEnvironment.getApplication());
    }

    /** Opens the page the way the order page's intent does, types a note, leaves with back. */
    private Intent writeNote(String typed, String... restaurantTags) {
        // putStringArrayListExtra needs an ArrayList, so the varargs are copied; with no tags
        // given the page gets an empty list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillInNoteActivity.class)
                .putExtra("KEY_FILL_NOTE_REMARK_RESTAURANT_ID", "42")
                .putStringArrayListExtra("KEY_FILL_NOTE_REMARK_TAGS", new ArrayList<>(Arrays.asList(restaurantTags)));
        try (ActivityController<FillInNoteActivity> controller =
                     Robolectric.buildActivity(FillInNoteActivity.class, intent).setup()) {
            FillInNoteActivity page = controller.get();
            AppCompatEditText input = page.findViewById(R.id.et_content_note);
            input.setText(typed);
            // Leaving uses the back dispatcher, not a save button; the next two checks show back
            // alone finishes the page with a result.
            page.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(page.isFinishing());
            // The test expects this exact result code on the way back to the order page.
            assertEquals(16387, shadowOf(page).getResultCode());
            // Read before the try closes the controller.
            return shadowOf(page).getResultIntent();
        }
    }

    @Test
    public void aKeptNoteLongerThanTheLimitOpensCutWithTheCursorAtItsEnd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillInNoteActivity.class)
                .putExtra("KEY_FILL_NOTE_CONTENT", "a".repeat(120));
        try (ActivityController<FillInNoteActivity> controller =
                     Robolectric.buildActivity(FillInNoteActivity.class, intent).setup()) {
            AppCompatEditText input = controller.get().findViewById(R.id.et_content_note);
            // A 120-character note is cut to 100, and both text length and selection end are 100,
            // so the cursor sits at the end.
            assertEquals(100, input.getText().length());
            assertEquals(100, input.getSelectionEnd());
        }
    }

    private static String history() {
        return CacheManager.getHistoryRemarks(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aNoteEqualToARestaurantTagOrEmptyIsNotKept() {
        // First call: the note equals one of the restaurant's tags. Second: spaces only. Neither
        // may reach the history.
        writeNote("no spice", "no spice");
        writeNote("   ");

        assertFalse(history().contains("no spice"));
        // The whitespace-only note must leave no stored entry whose note is empty.
        assertFalse(history().contains("\"note\":\"\""));
    }

    @Test
    public void theHistoryKeepsTheFiveNewestNotesWithoutRepeats() {
        // Trace: six distinct notes keep the five newest, two to six, and drop one. Writing
        // "three" again moves it to the front without a copy, so the newest-first order is three,
        // six, five, four, two, which the checks below test in part.
        for (String note : new String[] {"one", "two", "three", "four", "five", "six", "three"}) {
            writeNote(note);
        }

        String kept = history();
        assertFalse(kept.contains("one"));
        assertEquals(kept.indexOf("three"), kept.lastIndexOf("three"));
        assertTrue(kept.indexOf("three") < kept.indexOf("six"));
        assertTrue(kept.indexOf("six") < kept.indexOf("two"));
    }
}

package com.ca.jalvabex.customer.app.restaurantdetail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the menu's categories. The user opens Queen Street Noodle House from the home list and scrolls
 * its menu: the category strip shows the menu's categories by name; tapping Sides brings the menu to
 * that category.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuCategoriesFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theCategoryStripNamesTheCategoriesAndJumpsToOne() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.follow();
        app.click("Queen Street Noodle House");
        app.waitFor("Spring Rolls");
        View strip = app.top().findViewById(R.id.category_card);
        RecyclerView menu = app.top().findViewById(R.id.goods_list_view_en);
        // the user swipes the menu up until the category strip shows
        app.waitFor(R.id.category_card, "Noodle Soups");
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertNull(UiTests.findText(menu, "Sides"));
        app.clickInList(R.id.category_card, "Sides");
        // Sides, the last category, comes on the screen (the menu ends below it)
        UiTests.idle(() -> UiTests.findText(menu, "Sides") != null, 10_000);
        assertNotNull(UiTests.findText(menu, "Sides"));
    }
}

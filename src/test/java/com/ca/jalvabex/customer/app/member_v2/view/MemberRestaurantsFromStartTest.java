package com.ca.jalvabex.customer.app.member_v2.view;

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
 * Job: the members-only list. The home's "Members" entrance opens the restaurants with member
 * deals in the user's city, narrowed to the entrance's deal (free delivery for members).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberRestaurantsFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theMembersEntranceListsTheRestaurantsWithItsDeal() {
        AppFromStart app = AppFromStart.toMainScreen();
        RecyclerView entrances = app.top().findViewById(R.id.rv_entrance_en);
        // The user swipes along the entrances until Members shows.
        for (int i = 0; i < entrances.getAdapter().getItemCount() && UiTests.findText(entrances, "Members") == null; i++) {
            app.swipe(entrances, entrances.getWidth() / 2, 0);
        }
        View list = app.click("Members").await(MemberRestaurantListActivity.class).getWindow().getDecorView();
        UiTests.idle(() -> UiTests.findText(list, "Danforth Souvlaki") != null, 10_000);
        assertNotNull(UiTests.findText(list, "Queen Street Noodle House"));
        assertNull(UiTests.findText(list, "Harbourfront Pizza"));
    }
}

package com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: favourites on the Chinese pages. A signed-in user who picked Chinese saves Queen Street
 * Noodle House from its Chinese page; the home's Saved entrance opens the Chinese favourites list,
 * which shows it and no restaurant left unsaved.
 */
@RunWith(RobolectricTestRunner.class)
public class ChineseFavouritesFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aSavedRestaurantIsListed() {
        AppFromStart.deviceInToronto(RuntimeEnvironment.getApplication());
        AppFromStart app = AppFromStart.toMainScreen(R.string.language_zh_cn).signIn("4165550101").click("Home");
        app.click("Queen Street Noodle House");
        UiTests.idle(() -> false, 2000);
        app.click(R.id.iv_collect).back();
        View saved = app.click("Saved").await(MiniRestaurantFavouriteListActivity.class).getWindow().getDecorView();
        UiTests.idle(() -> UiTests.findText(saved, "Queen Street Noodle House") != null, 10_000);
        assertNotNull(UiTests.findText(saved, "Queen Street Noodle House"));
        assertNull(UiTests.findText(saved, "Kensington Dumplings"));
    }
}

package com.ca.jalvabex.customer.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the app checks its version at the main screen; an installed 0.9, older than the stand-in's
 * 1.0, is offered the update with its notes, and the update opens the app's store page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
        System.setProperty("buildconfig.VERSION_NAME", "0.9");
    }

    @Test
    public void anOlderInstallIsOfferedTheNewVersionWhoseUpdateOpensTheStore() {
        AppFromStart app = AppFromStart.toMainScreen();
        View dialog = UiTests.waitForText("V1.0").getRootView();
        assertNotNull(UiTests.findText(dialog, "Search restaurants and dishes\nSave your favourite restaurants"));
        UiTests.scrollTo(dialog.findViewById(R.id.iv_update_btn)).performClick();
        Intent store = app.follow();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.top().getPackageName(), store.getDataString());
    }
}

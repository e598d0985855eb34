/*
 * Shows AppUpdateDialog as a forced update over a plain activity and checks four things: the close
 * icon and the info text are hidden, a back press leaves the dialog showing, and the update button
 * starts a view of the store entry for the app's own package. The cache start-up initializer is
 * run by hand on the Robolectric application before each test.
 */
package com.ca.jalvabex.customer.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.startup.preload.CacheLibStartupInitializer;
import com.ca.jalvabex.customer.bean.CheckVersionBean;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The update prompt of a forced update (the installed version is banned): it cannot be closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AppUpdateDialogTest {

    @Before
    public void startTheCaches() {
        new CacheLibStartupInitializer().create(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aForcedUpdateCannotBeClosedAndWithoutAPageOpensTheAppsStoreEntry() {
        // try-with-resources closes the controller at the end, which tears the activity down.
        try (ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup()) {
            Activity page = controller.get();
            // The newest version is 9.9.0, with empty lists and a null last argument; with these
            // the info text is expected to be hidden.
            CheckVersionBean.NewestBean newest = new CheckVersionBean.NewestBean("9.9.0",
                    Collections.emptyList(), Collections.emptyList(), null);

            // true asks for the forced mode that cannot be closed.
            AppUpdateDialog dialog = AppUpdateDialog.show(page, newest, true);
            // Runs the main looper's pending work so the dialog is fully shown before its views
            // are read.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(View.GONE, dialog.findViewById(R.id.iv_update_close).getVisibility());
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_update_infor).getVisibility());
            // A forced dialog ignores back, so it must still be showing afterwards.
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());

            dialog.findViewById(R.id.iv_update_btn).performClick();
            assertEquals("market://details?id=" + page.getPackageName(),
                    shadowOf(page).getNextStartedActivity().getDataString());
        }
    }
}

/*
 * Checks that the shortcut router, started with a url extra while no main page is in the activity
 * stack, launches the splash with the same url in a new task and finishes itself. A setup step
 * first removes any MainActivityV2 from the singleton stack manager, whose state can outlive a
 * single test, so the router takes its no-main-page path.
 */
package com.ca.jalvabex.customer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import ca.jalvabex.android.manager.ActivityStackManager;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat;
import java.lang.ref.WeakReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A home-screen shortcut tapped while the app is not running starts the splash with its link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ShortCutRouterActivityTest {

    private static final String LINK = "ft_link://app/skip/orderlist";

    private static Intent shortcut() {
        // The link travels in the "url" extra, the same key the test then reads from the splash
        // intent.
        return new Intent(RuntimeEnvironment.getApplication(), ShortCutRouterActivity.class).putExtra("url", LINK);
    }

    @Before
    public void noMainPageIsRunning() {
        // Drops main pages left in the shared stack; a cleared weak reference gives null, which
        // instanceof rejects, so dead entries are skipped.
        for (WeakReference<Activity> running : ActivityStackManager.getInstance().getActivityStock()) {
            if (running.get() instanceof MainActivityV2) ActivityStackManager.getInstance().removeActivityFromStack(running.get());
        }
    }

    @Test
    public void withoutAMainPageTheShortcutStartsTheSplashWithItsLink() {
        try (ActivityController<ShortCutRouterActivity> controller =
                     Robolectric.buildActivity(ShortCutRouterActivity.class, shortcut()).setup()) {
            ShortCutRouterActivity router = controller.get();
            // Returns the intent the router launched during setup; it is null if nothing was
            // started, which would fail the next line.
            Intent started = shadowOf(router).getNextStartedActivity();

            assertEquals(EnSplashActivityCompat.class.getName(), started.getComponent().getClassName());
            assertEquals(LINK, started.getStringExtra("url"));
            // The flag is tested by masking, since other flags may be set as well.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            // The router finishes itself after handing the link on.
            assertTrue(router.isFinishing());
        }
    }
}

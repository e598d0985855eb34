package com.ca.jalvabex.customer.start;

import static com.ca.jalvabex.testing.AppFromStart.deviceInToronto;
import static com.ca.jalvabex.testing.AppFromStart.waitForStart;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.main.view.fragments.WMFragment;
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job: the first start. The app (FTApplication, from the manifest) starts against the server's
 * stand-in; the splash asks for the privacy consent, the user agrees, picks English, allows the
 * location, and the splash hands over to the main screen with the home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void agreeingToThePrivacyPolicyLeadsFromTheSplashToTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FTApplication);
        deviceInToronto(app);

        // What the platform does at a start and Robolectric leaves to the test: create the
        // manifest's content provider that runs the libraries' initializers (WorkManager, ...).
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity splash = Robolectric.buildActivity(EnSplashActivityCompat.class).setup().get();
        View agree = waitForText(splash.getString(R.string.dialogTitle_dialogBtn_agree));
        agree.performClick();
        ((View) waitForText(splash.getString(R.string.language_en)).getParent()).performClick();
        splash.findViewById(R.id.tv_confirm).performClick();

        Intent next = waitForStart(splash);
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            shadowOf(app).grantPermissions(request.requestedPermissions);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
            next = waitForStart(splash);
        }
        assertEquals(MainActivityV2.class.getName(), next.getComponent().getClassName());

        FragmentActivity main = Robolectric.buildActivity(MainActivityV2.class, next).setup().get();
        idle(() -> false, 1000);
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof WMFragment && fragment.isResumed()));
    }
}

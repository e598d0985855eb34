package com.ca.jalvabex.customer.start;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.main.view.fragments.WMFragment;
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat;
import com.ca.jalvabex.customer.base.FTApplication;
import localserver.LocalServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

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
        server = LocalServer.start(0);
        for (String name : new String[] {"BASE_URL_V2", "BASE_URL", "GATEWAY_URL", "TRACKER_URL"}) {
            System.setProperty("buildconfig." + name, server.baseUrl());
        }
    }

    @AfterClass
    public static void stopServer() {
        server.close();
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

    /** Location on, with a last fix in Toronto, a city the server's data serves. */
    private static void deviceInToronto(Context context) {
        ShadowLocationManager location =
                shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        location.setLocationEnabled(true);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            location.setProviderEnabled(provider, true);
            Location fix = new Location(provider);
            fix.setLatitude(43.6532);
            fix.setLongitude(-79.3832);
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            location.setLastKnownLocation(provider, fix);
        }
    }

    private static Intent waitForStart(Activity activity) {
        Intent[] started = new Intent[1];
        idle(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, 10_000);
        assertNotNull("nothing started from " + activity.getClass().getSimpleName(), started[0]);
        return started[0];
    }

}

/*
 * Cuts the network by pointing the http proxy properties at a port nobody listens on. It runs the
 * splash through consent, language and a possible permission prompt, and expects the
 * connection-failed text. It then restores the network, taps the retry, and expects MainActivityV2
 * to start. A second splash built with the network down again must still start MainActivityV2 from
 * the config kept before.
 */
package com.ca.jalvabex.customer.app.splash;

import static com.ca.jalvabex.testing.AppFromStart.waitForStart;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import androidx.startup.InitializationProvider;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import java.net.ServerSocket;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job: the start's config when the network fails. On the first start the splash offers a retry,
 * which succeeds once the network is back; on a later start that cannot reach the server, the
 * config kept from before lets the app open its main page.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigRetryFromStartTest {

    /**
     * This port was free when chosen and is closed before use, so connections to it are refused.
     */
    private static int deadPort;

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
        // Port 0 lets the system choose a free port, and closing the socket at the end of the try
        // leaves nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
    }

    /** The network down: every request goes to a proxy nobody listens on. */
    private static void network(boolean up) {
        // Clearing all three properties restores direct connections.
        if (up) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        } else {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(deadPort));
            // An empty list replaces the default non-proxy hosts, which include localhost, so even
            // requests to the local server go through the dead proxy.
            System.setProperty("http.nonProxyHosts", "");
        }
    }

    @Test
    public void aFailedFirstConfigIsRetriedAndALaterStartUsesTheKeptOne() {
        Application app = RuntimeEnvironment.getApplication();
        AppFromStart.deviceInToronto(app);
        // Creates the androidx.startup provider so its initializers run before the splash, as they
        // would on a launch.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // Cut before the splash is built, so its first config request fails.
        network(false);
        Activity splash = Robolectric.buildActivity(EnSplashActivityCompat.class).setup().get();
        waitForText(splash.getString(R.string.dialogTitle_dialogBtn_agree)).performClick();
        ((View) waitForText(splash.getString(R.string.language_en)).getParent()).performClick();
        UiTests.scrollTo(splash.findViewById(R.id.tv_confirm)).performClick();
        // A permission request may or may not come. When it does, every permission is granted and
        // the result is fed back; a new int array holds zeros, and 0 is PERMISSION_GRANTED.
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(waitForStart(splash).getAction())) {
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            shadowOf(app).grantPermissions(request.requestedPermissions);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }

        // The connection-failed text shows the first config request did not get through.
        waitForText(splash.getString(R.string.splash_connectedFail));
        network(true);
        // The retry runs with the network back, so this time the config loads and the main page
        // starts.
        waitForText(splash.getString(R.string.splash_confirm)).performClick();
        assertEquals(MainActivityV2.class.getName(), waitForStart(splash).getComponent().getClassName());

        network(false);
        // No consent or language taps are needed here: with the network down again, this start
        // goes straight to the main page.
        Activity next = Robolectric.buildActivity(EnSplashActivityCompat.class).setup().get();
        assertEquals(MainActivityV2.class.getName(), waitForStart(next).getComponent().getClassName());
    }
}

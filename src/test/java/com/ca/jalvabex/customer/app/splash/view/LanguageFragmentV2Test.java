/*
 * Runs the first launch of the splash against a small HTTP proxy placed in front of the local
 * server. The proxy forwards every request unchanged, except the config path, which answers 503
 * while configDown is set. Class setup starts both servers and points all four build-config URLs
 * at the proxy. Each test begins with the config failing, an empty log of config answers, the
 * privacy consent forgotten and the first-login flag set. Teardown restores the flag, the cached
 * language type and the default locale. launchAndPickChinese walks through consent, the language
 * pick and the permission grant until the connection-failure text shows.
 */
package com.ca.jalvabex.customer.app.splash.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import androidx.startup.InitializationProvider;
import ca.jalvabex.android.international.language.InternationalLanguageManager;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import localserver.LocalServer;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Job: on the first launch the user picks the app language in the splash; the app then loads its
 * config. When the config cannot be loaded the user may retry, which goes on to the main screen,
 * or quit, which closes the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageFragmentV2Test {

    /**
     * Matched against the request path only, so a query string does not change whether a request
     * counts as the config.
     */
    private static final String CONFIG = "/api/search/config/v3";
    private static LocalServer localServer;
    /** In front of the local server: fails the config while told to, passes everything else on. */
    private static HttpServer server;
    /**
     * volatile because the proxy's handler thread reads the flag while the test thread sets it.
     */
    private static volatile boolean configDown;
    /**
     * One entry per config request in arrival order: "down" when it was failed, "up" when it was
     * forwarded. Copy-on-write because the handler thread adds while the test thread reads.
     */
    private static final List<String> configAnswers = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServers() throws Exception {
        // Port 0 takes any free port, for both servers.
        localServer = LocalServer.start(0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", LanguageFragmentV2Test::serve);
        server.start();
        String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
        // All four build-config URLs point at the proxy, so every call the app makes passes
        // through it and can be logged or failed.
        for (String name : new String[] {"BASE_URL_V2", "BASE_URL", "GATEWAY_URL", "TRACKER_URL"}) {
            System.setProperty("buildconfig." + name, url);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        // Read before the branch, so that a forwarded request can send the same body upstream.
        byte[] body = exchange.getRequestBody().readAllBytes();
        int status;
        byte[] answer;
        // Only the config path is failed; with configDown set, all other requests still reach the
        // local server.
        if (configDown && exchange.getRequestURI().getPath().equals(CONFIG)) {
            configAnswers.add("down");
            status = 503;
            answer = "<html>unavailable</html>".getBytes(StandardCharsets.UTF_8);
        } else {
            if (exchange.getRequestURI().getPath().equals(CONFIG)) {
                configAnswers.add("up");
            }
            // Drops the leading slash of the path and query and appends the rest to the local
            // server's base URL. For example, /api/search/config/v3 goes to that base URL followed
            // by api/search/config/v3.
            HttpURLConnection forward = (HttpURLConnection) new URL(localServer.baseUrl()
                    + exchange.getRequestURI().toString().substring(1)).openConnection();
            forward.setRequestMethod(exchange.getRequestMethod());
            // Only Content-Type is copied; no other request header reaches the local server.
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null) {
                forward.setRequestProperty("Content-Type", type);
            }
            // Only a non-empty body turns on output, so bodiless requests such as GETs are sent
            // without one.
            if (body.length > 0) {
                forward.setDoOutput(true);
                try (OutputStream out = forward.getOutputStream()) {
                    out.write(body);
                }
            }
            status = forward.getResponseCode();
            // HttpURLConnection throws from getInputStream on error statuses, so a 4xx or 5xx body
            // comes from getErrorStream. That stream can be null, in which case the answer is
            // empty.
            try (InputStream in = status < 400 ? forward.getInputStream() : forward.getErrorStream()) {
                answer = in == null ? new byte[0] : in.readAllBytes();
            }
        }
        // Every answer goes back as JSON with its exact length, whatever the upstream response
        // said.
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    @AfterClass
    public static void stopServers() {
        // Stops the proxy without delay, then the local server.
        server.stop(0);
        localServer.close();
    }

    /**
     * Saved in setup so that teardown can put back the locale and language that the Chinese pick
     * changes.
     */
    private Locale localeBefore;
    private String languageTypeBefore;

    /**
     * A fresh install: the privacy delegate and the app's caches are process-wide and may keep an
     * earlier test's consent and first-launch flag.
     */
    @Before
    public void aFreshInstallWithTheConfigDownAtFirst() throws Exception {
        // The first launch must reach the connection-failure state, so the config starts down for
        // every test.
        configDown = true;
        configAnswers.clear();
        Context app = RuntimeEnvironment.getApplication();
        localeBefore = Locale.getDefault();
        languageTypeBefore = CacheManager.getLanguageType(app);
        forgetPrivacyConsent();
        // Makes the splash treat the next start as a first launch, the state in which it asks for
        // a language.
        CacheManager.setFirstLogin(app, true);
        // Set up once per process by the consent's initializers; an earlier test's page may have
        // read a time before, which the second set-up would refuse.
        AndroidThreeTen.init(app);
    }

    /** Leaves the process as a fresh install for the tests that follow. */
    @After
    public void undoTheFirstLaunch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        forgetPrivacyConsent();
        CacheManager.setFirstLogin(app, true);
        CacheManager.setLanguageType(app, languageTypeBefore);
        Locale.setDefault(localeBefore);
    }

    private static void forgetPrivacyConsent() throws Exception {
        // Nulling the delegate's kept preferences by reflection makes it forget a consent given in
        // an earlier test. The field name must match the private field, or getDeclaredField
        // throws.
        Field kept = PrivacyPolicyDelegate.class.getDeclaredField("mSharedPreferences");
        kept.setAccessible(true);
        kept.set(PrivacyPolicyDelegate.getInstance(), null);
    }

    private Activity splash;

    /** The first launch up to the language list, then the user picks simplified Chinese. */
    private void launchAndPickChinese() {
        Application app = RuntimeEnvironment.getApplication();
        deviceInToronto(app);
        // Runs the androidx startup initializers before the splash is built, as a process start
        // would.
        Robolectric.setupContentProvider(InitializationProvider.class);
        splash = Robolectric.buildActivity(EnSplashActivityCompat.class).setup().get();
        waitForText(splash.getString(R.string.dialogTitle_dialogBtn_agree)).performClick();
        ((View) waitForText(splash.getString(R.string.language_zh_cn)).getParent()).performClick();
        splash.findViewById(R.id.tv_confirm).performClick();
        // The condition never holds, so this just lets pending main-thread work, such as a
        // permission request, run for the 200 ms allowed.
        idle(() -> false, 200);
        grantRequestedPermissions();
        // With the config down, the splash must end on its connection-failure text.
        waitForText(splash.getString(R.string.splash_connectedFail));
        assertTrue(InternationalLanguageManager.Companion.getInstance().isCachedSimplifiedChinese(app));
    }

    /** The user allows the location the splash asks for, if it asks. */
    private void grantRequestedPermissions() {
        // Null when the splash asked for no permission; nothing is granted then.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // Grants in the shadow application, then replays the result to the activity. The new
            // int array holds only zeros, which is PERMISSION_GRANTED for each requested
            // permission.
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
    }

    @Test
    public void quittingAfterTheConfigFailedClosesTheSplash() {
        launchAndPickChinese();

        waitForText(splash.getString(R.string.splash_dismiss)).performClick();
        // Waits up to 2 seconds; the assert that follows catches a wait that timed out.
        idle(splash::isFinishing, 2_000);
        assertTrue(splash.isFinishing());
        assertNull(findText(splash.getString(R.string.splash_connectedFail)));
        // Exactly one config request was made and it was failed, so quitting sent no retry.
        assertEquals(List.of("down"), configAnswers);
    }

    /** Location on, with a last fix in Toronto, a city the server's data serves. */
    private static void deviceInToronto(Context context) {
        ShadowLocationManager location =
                shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // Turns on location and both the GPS and network providers, each with a last fix at
        // Toronto's coordinates, so whichever source the app reads gives Toronto.
        location.setLocationEnabled(true);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            location.setProviderEnabled(provider, true);
            Location fix = new Location(provider);
            fix.setLatitude(43.6532);
            fix.setLongitude(-79.3832);
            fix.setAccuracy(10);
            // Wall-clock and elapsed-realtime stamps of now keep the fix recent.
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            location.setLastKnownLocation(provider, fix);
        }
    }

}

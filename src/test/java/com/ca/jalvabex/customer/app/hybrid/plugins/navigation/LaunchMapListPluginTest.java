/*
 * Posts launchMapList straight to the bridge of a hybrid web container and checks the map-choice
 * dialog it shows. The test registers a resolve entry for the geo intent, so the package manager
 * reports Google Maps as installed; clicking its row in the dialog then starts that intent. A call
 * with only a latitude and no destination shows no dialog.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.navigation;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.fragment.app.DialogFragment;
import ca.jalvabex.android.web_frame.hybrid.bridge.HybridJsBridge;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job: a web page asks for directions to a place; the user picks Google Maps, which opens there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LaunchMapListPluginTest {

    private static final String MAPS = "com.google.android.apps.maps";

    /**
     * Finds the web view as the first child of the content view's first child, then the bridge as
     * its JavaScript interface under the bridge name; this depends on the container's layout
     * order.
     */
    private static HybridJsBridge bridgeOf(CommonHybridWebView page) {
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        WebView web = (WebView) root.getChildAt(0);
        return (HybridJsBridge) shadowOf(web).getJavascriptInterface(HybridJsBridge.BRIDGE_NAME);
    }

    /**
     * Builds the message the page posts: the invoke path with URL-encoded JSON params.
     */
    private static String call(String paramsJson) {
        return "hybrid://invoke/launchMapList?params=" + Uri.encode(paramsJson);
    }

    @Test
    public void thePagesPlaceOpensInGoogleMapsFromTheMapList() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonHybridWebView.class)
                .putExtra("url", "https://pages.example/store");
        try (ActivityController<CommonHybridWebView> controller =
                     Robolectric.buildActivity(CommonHybridWebView.class, open).setup()) {
            CommonHybridWebView page = controller.get();
            // A geo URI with the coordinates and the encoded destination, limited to the Maps
            // package, which is the intent the click is expected to start.
            Intent maps = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:43.6426,-79.3871?q=" + Uri.encode("CN Tower")))
                    .setPackage(MAPS);
            ResolveInfo installed = new ResolveInfo();
            installed.activityInfo = new ActivityInfo();
            installed.activityInfo.packageName = MAPS;
            installed.activityInfo.name = MAPS + ".MapsActivity";
            shadowOf(page.getPackageManager()).addResolveInfoForIntent(maps, installed);

            // lat is sent as a number and lng as a string, and the call still works.
            bridgeOf(page).postMessage(call("{\"destination\":\"CN Tower\",\"lat\":43.6426,\"lng\":\"-79.3871\"}"));
            idle();

            // The list is a dialog fragment tagged LaunchMapDialog; clicking its Google Maps row
            // starts the intent.
            DialogFragment list = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("LaunchMapDialog");
            assertNotNull(list);
            list.requireDialog().findViewById(R.id.tv_google_map).performClick();

            Intent started = shadowOf(page).getNextStartedActivity();
            assertEquals(MAPS, started.getPackage());
            // Uri.encode turns the space in "CN Tower" into %20.
            assertEquals("geo:43.6426,-79.3871?q=CN%20Tower", started.getDataString());
        }
    }

    @Test
    public void aCallWithNeitherAPlaceNorBothCoordinatesShowsNoList() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonHybridWebView.class)
                .putExtra("url", "https://pages.example/store");
        try (ActivityController<CommonHybridWebView> controller =
                     Robolectric.buildActivity(CommonHybridWebView.class, open).setup()) {
            CommonHybridWebView page = controller.get();

            // A latitude alone, with no destination and no longitude, leaves no dialog behind.
            bridgeOf(page).postMessage(call("{\"lat\":43.6426}"));
            idle();

            assertNull(page.getSupportFragmentManager().findFragmentByTag("LaunchMapDialog"));
        }
    }
}

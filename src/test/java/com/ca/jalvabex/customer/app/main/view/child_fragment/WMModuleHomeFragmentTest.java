package com.ca.jalvabex.customer.app.main.view.child_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.customer.app.splash.AppSplashContact;
import com.ca.jalvabex.customer.app.splash.presenter.AppSplashPresenter;
import com.ca.jalvabex.customer.base.FTApplicationCompat;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.testing.UiTests;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import localserver.LocalServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Job: the takeout home lists the restaurants near the user's place. After the splash has loaded
 * the config for a device in Toronto, every request carries that place (the lat/lng/country
 * headers and the region in the meta, which the server picks the feed by), and the main screen's
 * home shows Toronto's restaurants, nearest first with their distance, and the city's cuisines as
 * hot words under the search bar; a card opens its restaurant.
 */
@RunWith(RobolectricTestRunner.class)
public class WMModuleHomeFragmentTest {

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
    public void afterTheSplashConfigRequestsCarryThePlaceAndTheHomeListsItsRestaurantsNearestFirst() {
        Application app = RuntimeEnvironment.getApplication();
        deviceInToronto(app);
        Robolectric.setupContentProvider(InitializationProvider.class);
        ((FTApplicationCompat) app).startupPrivacyInitializers(app);
        loadTheSplashConfig(app);
        Map<String, String> headers = RequestUtils.assembleRequestHeaders();
        assertEquals(43.6532, Double.parseDouble(headers.get("lat")), 1e-6);
        assertEquals(-79.3832, Double.parseDouble(headers.get("lng")), 1e-6);
        assertEquals("CA", headers.get("country"));
        assertEquals(1, JsonParser.parseString(RequestUtils.getCommonParamsJsonString())
                .getAsJsonObject().get("wechatId").getAsInt());

        ActivityController<MainActivityV2> page = Robolectric.buildActivity(MainActivityV2.class).setup();
        try {
            showsTorontosRestaurants(app, page.get().getWindow().getDecorView());
        } finally {
            page.pause().stop().destroy(); // the page's fragments let go of the app's login observers
        }
    }

    private static void showsTorontosRestaurants(Application app, View main) {
        RecyclerView list = main.findViewById(R.id.rv_restaurant_list);
        waitFor(() -> texts(list, R.id.tv_restaurant_name), 1);
        List<String> names = namesSwipedThrough(list);
        while (list.canScrollVertically(-1)) { // back to the nearest
            UiTests.swipe(list, 0, -list.getHeight() / 3);
        }

        assertEquals(Arrays.asList("Queen Street Noodle House", "Spadina Fresh Market", "Kensington Dumplings", "Harbourfront Pizza",
                "Danforth Souvlaki"), names);
        assertEquals(" • Chinese · 25 min · 1.1km", texts(main, R.id.tv_label_info).get(0));
        assertEquals("Toronto", texts(main, R.id.tv_address).get(0));
        assertEquals(Arrays.asList("Chinese", "Pizza", "Greek", "Grocery"),
                waitFor(() -> texts(main, R.id.tv_home_shortcut_word), 4));

        // Tapping the nearest card opens that restaurant for delivery.
        View card = UiTests.findText(list, names.get(0));
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        UiTests.scrollTo(card).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("key_restaurant_id"));
        assertEquals(1, detail.getIntExtra("key_shipping_type", 0));
    }

    /** What the splash does after the consent: AppSplashPresenter loads the config for the device's place. */
    private static void loadTheSplashConfig(Context context) {
        SearchConfigBeanV2[] loaded = new SearchConfigBeanV2[1];
        AppSplashPresenter presenter = new AppSplashPresenter();
        presenter.attachView(new AppSplashContact.View() {
            @Override
            public void requestPrivacyPolicyPermission() {
            }

            @Override
            public void showLanguageChangedFragment() {
            }

            @Override
            public void onLoadAppConfigSuccess(SearchConfigBeanV2 data) {
                loaded[0] = data;
            }

            @Override
            public void onLoadAppConfigFailed() {
            }
        });
        presenter.loadAppConfig(context);
        waitFor(() -> loaded[0] == null ? new ArrayList<>() : Arrays.asList(loaded[0]), 1);
        assertNotNull("config not loaded: " + server.requests(), loaded[0]);
    }

    /** The restaurants' names on the screen, top to bottom, as the user swipes the list up to its end. */
    private static List<String> namesSwipedThrough(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int swipes = 0; swipes < 20; swipes++) {
            UiTests.idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View name = list.getChildAt(i).findViewById(R.id.tv_restaurant_name);
                if (name != null && UiTests.onScreen(name) && !names.contains(((TextView) name).getText().toString())) {
                    names.add(((TextView) name).getText().toString());
                }
            }
            if (!list.canScrollVertically(1)) {
                break;
            }
            UiTests.swipe(list, 0, list.getHeight() / 3);
        }
        return names;
    }

    /** Runs the main looper while the server's answers come in, until the list has that many items. */
    private static <T> List<T> waitFor(Supplier<List<T>> items, int count) {
        long end = System.currentTimeMillis() + 10_000;
        List<T> found = items.get();
        while (found.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            found = items.get();
        }
        return found;
    }

    /** The texts of the shown views with that id, in layout order. */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        collect(view, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    /** Location allowed and on, with a last fix in Toronto, a city the server serves. */
    private static void deviceInToronto(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager location =
                shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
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
}

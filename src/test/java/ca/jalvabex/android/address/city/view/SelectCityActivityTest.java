package ca.jalvabex.android.address.city.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.layout;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.address.city.view.fragment.CityListFragment;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.model.address.CityBean;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.android.material.tabs.TabLayout;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 12.4: choose a city: the served cities by country, the tapped one handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/api/common/cities/list/query")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"countryCityList\":["
                + "{\"countryCode\":\"CA\",\"countryName\":\"Canada\",\"cities\":[{\"cityId\":\"1\",\"city\":\"Toronto\",\"wechatId\":3},"
                + "{\"cityId\":\"2\",\"city\":\"Ottawa\",\"wechatId\":4}]},"
                + "{\"countryCode\":\"JP\",\"countryName\":\"Japan\",\"cities\":[{\"cityId\":\"9\",\"city\":\"Osaka\",\"wechatId\":8}]}]}}"
                : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theCountriesCitiesAreListedAndTheTappedCityIsHandedBack() {
        try (ActivityController<FragmentActivity> caller = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            FragmentActivity from = caller.get();
            SelectCityActivity.startSelectCityActivity(from, from.getActivityResultRegistry()
                    .register("city", new ActivityResultContracts.StartActivityForResult(), result -> { }));
            try (ActivityController<SelectCityActivity> controller =
                         Robolectric.buildActivity(SelectCityActivity.class, nextStarted(from)).setup()) {
                SelectCityActivity page = controller.get();
                View content = page.findViewById(android.R.id.content);
                idle(() -> findText(layout(content), "Toronto") != null);
                assertNotNull(findText(content, "Ottawa"));
                assertNull(findText(content, "Osaka"));

                TabLayout countries = (TabLayout) ((android.view.ViewGroup) page.findViewById(R.id.container).getParent()).getChildAt(0);
                assertEquals(View.VISIBLE, countries.getVisibility());
                assertEquals("Japan", countries.getTabAt(1).getText().toString());
                countries.getTabAt(1).select();
                idle(() -> findText(layout(content), "Osaka") != null);
                assertNull(findText(content, "Toronto"));

                ((View) findText(content, "Osaka").getParent()).performClick();
                assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
                CityBean city = shadowOf(page).getResultIntent().getParcelableExtra(CityListFragment.KEY_SELECT_ADDRESS);
                assertEquals("9", city.getCityId());
                assertEquals(true, page.isFinishing());
            }
        }
    }
}

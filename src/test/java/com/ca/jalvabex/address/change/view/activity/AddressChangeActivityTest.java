package com.ca.jalvabex.address.change.view.activity;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.layout;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.model.user.UserAddressModel;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 12.1: switch the current address: the signed-in user's saved addresses are offered and the tapped one goes back home. */
@RunWith(RobolectricTestRunner.class)
public class AddressChangeActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/api/search/addresses/list")
                ? "{\"code\":0,\"msg\":\"\",\"data\":[{\"id\":31,\"businessAddress\":\"Union Station\",\"name\":\"Ann\"},"
                + "{\"id\":32,\"businessAddress\":\"City Hall\",\"name\":\"Ann\"}]}"
                : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theSavedAddressesAreOfferedAndTheTappedOneIsHandedBack() {
        UserInfoHolder.getmInstance().setLoginType("mobile");
        try (ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            AddressChangeActivity.Companion.startChangeAddressActivity(home.get(), home.get().getActivityResultRegistry()
                    .register("address", new ActivityResultContracts.StartActivityForResult(), result -> { }),
                    AddressChangePageSource.HOME);
            try (ActivityController<AddressChangeActivity> controller =
                         Robolectric.buildActivity(AddressChangeActivity.class, nextStarted(home.get())).setup()) {
                AddressChangeActivity page = controller.get();
                View content = page.findViewById(android.R.id.content);
                idle(() -> findText(layout(content), "City Hall") != null);
                assertNotNull(findText(content, "Union Station"));

                View row = findText(content, "City Hall");
                while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                    row = (View) row.getParent();
                }
                row.performClick();
                assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
                UserAddressModel picked = shadowOf(page).getResultIntent().getParcelableExtra("key_select_address");
                assertEquals(32L, picked.id);
                assertTrue(page.isFinishing());
            }
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }
}

/*
 * Opens the address page in picker mode from a bare FragmentActivity, against a local server whose
 * address-list path returns one saved address (id 11, Ann) and every other path a plain OK. The
 * test takes the intent the launcher started, builds the page from it, waits for the list to hold
 * that row, taps it, and checks the page finishes with RESULT_OK and the tapped address in its
 * result. The finally block calls the one-argument startActivity and resets the login type, so
 * shared static state does not carry into other tests.
 */
package com.ca.jalvabex.customer.app.address.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.model.user.UserAddressModel;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 12.3: opened as the errand's address picker, the saved addresses are listed and a tapped one goes back. */
@RunWith(RobolectricTestRunner.class)
public class UserAddressActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/api/search/addresses/list")
                ? "{\"code\":0,\"msg\":\"\",\"data\":[{\"id\":11,\"name\":\"Ann\",\"mobile\":\"4165550100\",\"full_address\":\"1 King St\"}]}"
                : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void aTappedAddressIsTheErrandsChoice() {
        // Sets a login type for the page's lifetime; it is reset to null in finally.
        UserInfoHolder.getmInstance().setLoginType("email");
        // Only create(), not setup(): registerForActivityResult must be called before the activity
        // is started, and the errand needs nothing more.
        FragmentActivity errand = Robolectric.buildActivity(FragmentActivity.class).create().get();
        // The empty result callback is enough, since the result is read from the picker's shadow,
        // not delivered back.
        UserAddressActivity.startActivity(errand.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> { }), errand);
        try (ActivityController<UserAddressActivity> controller =
                     Robolectric.buildActivity(UserAddressActivity.class, nextStarted(errand)).setup()) {
            UserAddressActivity page = controller.get();
            RecyclerView list = page.findViewById(R.id.rv_shipping_address);
            // Waits for the server's answer to fill the adapter; the idle() after it lets layout
            // bind the row so findViewByPosition(0) is not null.
            idle(() -> list.getAdapter().getItemCount() == 1);
            idle();
            scrollTo(list.getLayoutManager().findViewByPosition(0)).performClick();
            assertTrue(page.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            // The chosen address comes back as a Parcelable under KEY_ADDRESS_DATA, and its id and
            // name match the server's single entry.
            UserAddressModel chosen = shadowOf(page).getResultIntent().getParcelableExtra(UserAddressActivity.KEY_ADDRESS_DATA);
            assertEquals(11, chosen.id);
            assertEquals("Ann", chosen.name);
        } finally {
            UserAddressActivity.startActivity(errand); // the picker mode is static: back to the plain address book
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }
}

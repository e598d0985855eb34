/*
 * Reads the request limit of the app-wide OkHttp client, then builds the store-details module's
 * client. The new client must have its own dispatcher capped at 5, and the shared client's limit
 * must stay as it was.
 */
package com.ca.jalvabex.customer.app.storedetails.injection.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.library.okhttp3.OkHttpUtils;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store-details client caps its own requests at 5, and leaves the app's shared client alone. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailsModuleTest {

    @Test
    public void theCapOfFiveLeavesTheSharedClientUnthrottled() {
        OkHttpClient shared = OkHttpUtils.getInstance().getOkHttpClient();
        int sharedMax = shared.dispatcher().getMaxRequests();

        OkHttpClient storeDetails = new StoreDetailsModule(RuntimeEnvironment.getApplication()).provideConstantOkClient();

        assertEquals(5, storeDetails.dispatcher().getMaxRequests());
        // Separate dispatcher objects show the cap was not written into the shared one; the next
        // assert confirms this by value.
        assertNotSame(shared.dispatcher(), storeDetails.dispatcher());
        assertEquals(sharedMax, shared.dispatcher().getMaxRequests());
    }
}

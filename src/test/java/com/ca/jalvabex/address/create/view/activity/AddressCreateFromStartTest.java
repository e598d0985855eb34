package com.ca.jalvabex.address.create.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.address.view.UserAddressActivity;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 12.2 from the start: from My addresses a signed-in user adds an address found by keyword,
 * picks its building type, fills the form and, asked about a similar address, keeps the one found;
 * the address book then lists it first.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressCreateFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aSearchedAddressIsSavedAfterTheSimilarCheck() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click("Account").click(R.id.cl_mine_address);
        app.top(UserAddressActivity.class);
        app.click("Add");
        app.top(AddressCreateActivity.class);
        app.click(R.id.tv_address_detail_search);
        app.top(AddressSearchActivity.class);
        app.type(R.id.address_search_card_view, "100 King").click("King East Lofts");
        app.top(AddressCreateActivity.class);
        app.click("House");
        app.type(R.id.name_edit_text, "Maple at the lofts").type(R.id.phone_edit_view, "4165550101");
        app.type(R.id.address_extra_card_view, "Ring twice");
        app.click(R.id.btn_save_address);
        app.waitFor("First Canadian Place");
        app.click("100 King St E").click(R.id.tv_address_similar_confirm);

        app.top(UserAddressActivity.class);
        assertEquals("Address added", ShadowToast.getTextOfLatestToast());
        app.waitFor("Maple at the lofts 4165550101");
        assertTrue(server.requests().contains("/api/search/addresses/v3/save 200"));
    }
}

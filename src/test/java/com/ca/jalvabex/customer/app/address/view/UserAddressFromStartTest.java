/*
 * Drives the app from launch with a signed-in number through Account to the address book, renames
 * one saved address and deletes another, checking the book after each. Each edit opens the address
 * create page from a tapped row and returns to the book once saved or deleted.
 */
package com.ca.jalvabex.customer.app.address.view;

import static org.junit.Assert.assertNull;

import com.ca.jalvabex.address.create.view.activity.AddressCreateActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 12.3 from the start: in My addresses a signed-in user renames one saved address and deletes
 * another; the address book then shows the new name and no longer the deleted address.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAddressFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aSavedAddressIsEditedAndAnotherDeleted() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click("Account").click(R.id.cl_mine_address);
        app.top(UserAddressActivity.class);
        // Tapping a row by its address text opens that address for editing.
        app.click("42 Elm Grove Ave, Toronto, ON M6K 2H9");
        app.top(AddressCreateActivity.class);
        app.type(R.id.name_edit_text, "Maple at home").click(R.id.btn_save_address);
        app.top(UserAddressActivity.class);
        // The row shows name and phone together, e.g. "Maple at home 4165550101".
        app.waitFor("Maple at home 4165550101");

        app.click("Toronto City Hall");
        app.top(AddressCreateActivity.class);
        // The second click confirms the delete with the prompt's Delete button.
        app.click(R.id.btn_delete_address).click("Delete");
        app.top(UserAddressActivity.class);
        // Waits until the deleted address leaves the reloaded list before asserting it is absent.
        UiTests.idle(() -> UiTests.findText("Toronto City Hall") == null);
        assertNull(UiTests.findText("Toronto City Hall"));
        // The renamed address is still listed after the other one is deleted.
        app.waitFor("Maple at home 4165550101");
    }
}

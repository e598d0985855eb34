/*
 * Checks how the change-e-mail page fills itself from the signed-in user held in UserInfoHolder.
 * open builds that user with the given address and starts the page with the same extra the profile
 * sends, and the test opens it twice: once with an address, expecting it in the field with the
 * cursor at its end and the "set" title, and once with an empty address, expecting the "add"
 * title. UserInfoHolder is shared by the whole process, so forgetUser clears it after each test.
 */
package com.ca.jalvabex.customer.app.userinfo.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job: from the profile the user opens "Change e-mail" with the current address ready to edit, or adds one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UpdateUserEmailActivityTest {

    /**
     * Without this the user placed by open would remain visible to later tests in the same
     * process.
     */
    @After
    public void forgetUser() {
        UserInfoHolder.getmInstance().setUserInfoBean(null);
    }

    /** Opens the page as UserInfoV2Activity does, for a user whose e-mail is {@code email}. */
    private static ActivityController<UpdateUserEmailActivity> open(String email) {
        // Prepares the app's preference cache for the test application before the page is set up.
        CacheUtils.init(RuntimeEnvironment.getApplication());
        UserInfoVoBean user = new UserInfoVoBean();
        user.setEmail(email);
        UserInfoHolder.getmInstance().setUserInfoBean(user);
        // The "key_source" extra set to "self" mirrors the profile's launch; setup() then takes
        // the page through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateUserEmailActivity.class)
                .putExtra("key_source", "self");
        return Robolectric.buildActivity(UpdateUserEmailActivity.class, intent).setup();
    }

    private static String title(UpdateUserEmailActivity page) {
        return ((TextView) page.findViewById(R.id.tv_center_title)).getText().toString();
    }

    @Test
    public void theCurrentAddressIsReadyToEditAndWithoutOneThePageOffersToAddOne() {
        // Each controller is closed at the end of its block, so the first page is gone before the
        // second opens.
        try (ActivityController<UpdateUserEmailActivity> controller = open("ana@mail.example")) {
            UpdateUserEmailActivity page = controller.get();
            EditText input = page.findViewById(R.id.et_input_content);
            assertEquals("ana@mail.example", input.getText().toString());
            assertEquals("the cursor is after the address", input.length(), input.getSelectionStart());
            assertEquals(page.getString(R.string.title_setEmail), title(page));
        }
        // An empty address is the case that switches the title to the add variant.
        try (ActivityController<UpdateUserEmailActivity> controller = open("")) {
            assertEquals(controller.get().getString(R.string.title_addEmail), title(controller.get()));
        }
    }
}

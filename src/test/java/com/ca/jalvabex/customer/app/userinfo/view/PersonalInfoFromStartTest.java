/*
 * Signs in, opens the personal info from the Account tab's user card and checks the name and the
 * phone in dashed form. It then opens the birthday picker and confirms it unchanged, so the
 * expected text is today in yyyy-MM-dd form. Once saved, the birthday row is no longer clickable,
 * which is how the page keeps a second change from being offered.
 */
package com.ca.jalvabex.customer.app.userinfo.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the personal info hub. The Account tab's user card opens it with the account's name and
 * phone; the birthday, not set yet, is picked once and then shown and no longer offered.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theBirthdayIsSetOnceAndShown() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click(R.id.tv_user_name);
        UserInfoV2Activity info = app.top(UserInfoV2Activity.class);
        assertEquals("Maple Lee", ((TextView) info.findViewById(R.id.tv_nickname_user_info)).getText().toString());
        assertEquals("416-555-0101", ((TextView) info.findViewById(R.id.tv_mobile_user_info)).getText().toString());
        TextView birthday = info.findViewById(R.id.tv_birthday_user_info);
        // With no birthday yet the row shows the app's "not input" hint string rather than an
        // empty text.
        assertEquals(info.getString(R.string.user_info_hint_not_input), birthday.getText().toString());

        app.click(R.id.ll_birthday_user_info).click(R.id.tv_finish_picker_view);
        // Formatted the same way the page shows it, so the comparison is text to text.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The save answer arrives asynchronously, so the test waits until the text changes before
        // asserting.
        idle(() -> today.equals(birthday.getText().toString()));
        assertEquals(today, birthday.getText().toString());
        // A non-clickable row is how the page stops the birthday being picked again.
        assertFalse(info.findViewById(R.id.ll_birthday_user_info).isClickable());
    }
}

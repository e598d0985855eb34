package com.ca.jalvabex.customer.app.userinfo.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: adding an e-mail. From the personal info the user opens the e-mail (titled "add", since
 * the account has none): one that another account uses is refused with the server's reason, a
 * new one is saved and shown on the personal info.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aNewEmailIsSavedAndShown() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click(R.id.tv_user_name).click(R.id.ll_email_user_info);
        UpdateUserEmailActivity page = app.top(UpdateUserEmailActivity.class);
        assertEquals(page.getString(R.string.title_addEmail), ((TextView) page.findViewById(R.id.tv_center_title)).getText().toString());
        app.type(R.id.et_input_content, "sam.chen@example.com").click(R.id.rl_right_layout_title);
        idle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This e-mail address is used by another account", ShadowToast.getTextOfLatestToast());

        app.type(R.id.et_input_content, "maple.lee@example.com").click(R.id.rl_right_layout_title);
        idle(() -> app.top() instanceof UserInfoV2Activity);
        UserInfoV2Activity info = app.top(UserInfoV2Activity.class);
        assertEquals("maple.lee@example.com", ((TextView) info.findViewById(R.id.tv_email_user_info)).getText().toString());
    }
}

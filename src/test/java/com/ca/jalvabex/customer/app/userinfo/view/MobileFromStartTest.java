package com.ca.jalvabex.customer.app.userinfo.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: changing the mobile. From the personal info the user types a new number, gets a code on
 * it, types the code, and the account moves to the new number, shown on the personal info.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theCodeSentToTheNewNumberMovesTheAccountToIt() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click(R.id.tv_user_name).click(R.id.ll_mobile_user_info);
        app.top(UpdateUserMobileActivity.class);
        app.type(R.id.et_input_content, "4165550188").click(R.id.tv_get_code_user_info);
        app.top(UpdateUserSmsCodeActivity.class);
        app.type(R.id.sms_code_input_view, AppFromStart.lastCode("4165550188"));
        idle(() -> app.top() instanceof UserInfoV2Activity);
        app.follow();
        UserInfoV2Activity info = app.top(UserInfoV2Activity.class);
        assertEquals("416-555-0188", ((TextView) info.findViewById(R.id.tv_mobile_user_info)).getText().toString());
        assertEquals("4165550188", UserInfoHolder.getmInstance().getUserInfoContactMobile());
    }
}

/*
 * Drives password login for a known account. It types three wrong passwords and then the right
 * one, letting time pass after each try. Once the verification page opens, the user is still
 * signed out. The code sent to the account's phone is then entered on the SMS code page, which
 * signs the user in as the account's id.
 */
package ca.jalvabex.android.login.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;
import ca.jalvabex.android.login.view.sms.FTLoginSmsCodeLoginActivity;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the device check the server asks for. After three wrong passwords, the right one does not
 * sign in at once: the verification page shows the account's phone, a code goes to it, and the
 * code signs the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The returned server is not kept, because the checks read only the app's screens and user
        // state.
        AppFromStart.startServer();
    }

    @Test
    public void wrongPasswordsMakeTheNextSignInCheckTheDeviceByCode() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.click("Account").click(app.top().getString(R.string.mine_user_not_login_label));
        // Switches the login page from code login to password login for this number.
        app.type(R.id.et_login_mobile, "4165550101").click(R.id.tv_to_mobile_login);
        // The first three passwords are wrong and the last one is right, so the fourth try is the
        // first with the right password.
        for (String password : new String[] {"maple2021", "maple2022", "maple2023", "maple2024"}) {
            app.type(R.id.et_pwd_input, password).click(R.id.tv_confirm_to_login);
            // The condition never holds, so this simply lets 600 ms of main-looper time pass
            // before the next try.
            idle(() -> false, 600);
        }
        idle(() -> app.top() instanceof FTLoginIdVerificationActivity);
        FTLoginIdVerificationActivity check = app.top(FTLoginIdVerificationActivity.class);
        // The shown phone is stripped of everything but digits and then of its first digit, the
        // leading country-code 1, before comparing with the bare ten-digit number.
        assertEquals("4165550101", ((TextView) check.findViewById(R.id.tv_phone_num)).getText().toString().replaceAll("\\D", "").substring(1));
        // The right password alone has not signed the user in while the check is pending.
        assertFalse(UserInfoHolder.getmInstance().isLogin());

        app.click(R.id.tv_get_sms_code);
        app.top(FTLoginSmsCodeLoginActivity.class);
        app.type(R.id.vcv_code, AppFromStart.lastCode("4165550101"));
        idle(() -> UserInfoHolder.getmInstance().isLogin() && app.top() instanceof MainActivityV2);
        // The code signs in the account behind the phone, whose id is u1001.
        assertEquals("u1001", UserInfoHolder.getmInstance().getUserId());
    }
}

package ca.jalvabex.android.login.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;

import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: password login. From the Account tab's log-in card the user types the phone, goes on to
 * the password login, types a wrong password (the stand-in's message shows), then the account's
 * password, and is back on the Account tab, which shows the account's nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void thePhonesPasswordSignsItsAccountIn() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.click("Account").click(app.top().getString(R.string.mine_user_not_login_label));
        app.type(R.id.et_login_mobile, "4165550101").click(R.id.tv_to_mobile_login);
        app.top(FTLoginPasswordActivity.class);

        app.type(R.id.et_pwd_input, "maple2023").click(R.id.tv_confirm_to_login);
        idle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Incorrect phone number or password", ShadowToast.getTextOfLatestToast());

        app.type(R.id.et_pwd_input, "maple2024").click(R.id.tv_confirm_to_login);
        idle(() -> app.top() instanceof MainActivityV2);
        app.waitFor("Maple Lee");
        assertEquals("u1001", UserInfoHolder.getmInstance().getUserId());
    }
}

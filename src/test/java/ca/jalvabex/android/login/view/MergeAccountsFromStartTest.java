package ca.jalvabex.android.login.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: merging duplicate accounts. Two accounts share Jordan's phone (one from a WeChat sign-in);
 * the SMS-code sign-in lists them, the user picks the older one and confirms: the other is merged
 * into it and the user is signed in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class MergeAccountsFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void thePickedAccountKeepsThePhoneAndTheOtherIsMergedIntoIt() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.click("Account").click(app.top().getString(R.string.mine_user_not_login_label));
        app.type(R.id.et_login_mobile, "6475550104").click(R.id.tv_get_verification_code);
        app.type(R.id.vcv_code, AppFromStart.lastCode("6475550104")).follow();
        FTLoginMergeAccountActivity merge = app.top(FTLoginMergeAccountActivity.class);
        RecyclerView accounts = merge.findViewById(R.id.rv_account_list);
        idle(() -> accounts.getAdapter().getItemCount() == 2);
        assertEquals(2, accounts.getAdapter().getItemCount());
        app.waitFor("2023-11-02 12:00:00"); // when the older account was made

        app.click("Jordan W").click(merge.getString(R.string.ft_login_account_list_merge_dialog_confirm_btn));
        idle(() -> UserInfoHolder.getmInstance().isLogin() && app.top() instanceof MainActivityV2);
        assertEquals("u1005", UserInfoHolder.getmInstance().getUserId());
        assertTrue(server.log().contains("merged u1004 into u1005"));
    }
}

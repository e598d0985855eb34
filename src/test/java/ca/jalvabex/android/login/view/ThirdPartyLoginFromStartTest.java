package ca.jalvabex.android.login.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: a third-party login. The login page offers the ways the region's config names (WeChat,
 * Google, Facebook); tapping one, once the login terms are accepted, goes to its SDK, whose
 * stand-in, with no user signed in at the provider, gives no token: the page says the login
 * failed and no sign-in reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aThirdPartyWayReachesItsSdkWhichNeverSignsIn() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.click("Account").click(app.top().getString(R.string.mine_user_not_login_label));
        FTLoginActivity login = app.top(FTLoginActivity.class);
        ViewGroup ways = login.findViewById(R.id.login_third_ways);
        assertEquals(3, ways.getChildCount());

        app.scrollTo(ways.getChildAt(1)).performClick();
        idle(() -> login.getSupportFragmentManager().findFragmentByTag("GOOGLE") != null
                || ShadowToast.getTextOfLatestToast() != null);
        DialogFragment terms = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("GOOGLE");
        if (terms != null) {
            app.scrollTo(terms.requireView().findViewById(R.id.tv_bottom)).performClick();
        }
        idle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.ft_login_common_login_error), ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoHolder.getmInstance().isLogin());
        assertFalse(server.requests().stream().anyMatch(request -> request.startsWith("/api/usercenter/public/single/login")));
    }
}

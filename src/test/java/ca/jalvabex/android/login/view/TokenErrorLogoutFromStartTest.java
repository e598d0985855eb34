package ca.jalvabex.android.login.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the forced logout on a token error. The app kept the session of an earlier run, which the
 * stand-in does not know: the refresh of its token is refused, the Account tab's request for the
 * user's info gets the answer of a missing session, and the app signs the user out and opens the
 * login page.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenErrorLogoutFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aSessionTheServerDoesNotKnowSignsTheUserOut() {
        UserInfoVoBean user = new UserInfoVoBean();
        user.setUserId("u1001");
        user.setNickname("Maple Lee");
        user.setLastUsedLoginMethod("LOGIN_BY_NEW_MOBILE");
        UserCenterInfo earlierRun = new UserCenterInfo();
        earlierRun.setUserId("u1001");
        earlierRun.setIdToken("e30.e30.earlier");
        earlierRun.setRefreshToken("e30.e30.earlier-refresh");
        earlierRun.setUserInfoVo(user);
        UserInfoHolder.getmInstance().setUserCenterBean(earlierRun);

        AppFromStart app = AppFromStart.toMainScreen().click("Account");
        idle(() -> app.top() instanceof FTLoginActivity || shadowOf(app.top()).peekNextStartedActivity() != null);
        app.follow();
        app.top(FTLoginActivity.class);
        assertFalse(UserInfoHolder.getmInstance().isLogin());
        assertTrue(server.requests().contains("/api/usercenter/public/refreshToken/post 200"));
    }
}

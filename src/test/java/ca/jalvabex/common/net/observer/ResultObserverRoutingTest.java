/*
 * Checks how a BizResultObserver routes each server answer. A local server answers every request
 * with the status and body last written to two shared static fields, a use case sends one request,
 * and the observer's overridden callbacks record which of them fired. The login and migration
 * cases also put a bare host activity on the activity stack and check the page that gets started
 * from it. Each test sets the fields before its call and waits for the result, so the calls never
 * overlap.
 */
package ca.jalvabex.common.net.observer;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.view.FTLoginActivity;
import ca.jalvabex.android.manager.ActivityStackManager;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import com.ca.jalvabex.customer.alimigrate.ServerMigratingActivity;
import com.ca.jalvabex.customer.app.p_order.list.usecase.QueryBannerCloseUseCase;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Rule: a use case's answer is routed by the server's envelope: success, a business error, an HTTP error or a
 * body that is no JSON (local codes), an expired login (log out, open login), a server migration (notice page).
 */
@RunWith(RobolectricTestRunner.class)
public class ResultObserverRoutingTest {

    /**
     * One server for the whole class, started before the first test and closed after the last.
     */
    private static Server server;
    /**
     * Body of the next answer; volatile because the test thread writes it while the server's
     * lambda reads it, possibly on another thread.
     */
    private static volatile String answer;
    /**
     * HTTP status of the next answer, shared with the server the same way as answer.
     */
    private static volatile int status;

    @BeforeClass
    public static void startServer() throws Exception {
        // Every request gets the status and body that are current when it arrives, so a test
        // changes the answer only by setting these fields before its call.
        server = Server.start(r -> {
            r.status = status;
            return answer;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** What the use case's observer got: "success", "business CODE" or "api CODE"; null if nothing. */
    private static String request(int httpStatus, String body) {
        status = httpStatus;
        answer = body;
        // A one-slot array, because the anonymous observer cannot assign a captured local;
        // whichever callback fires writes its label here.
        String[] got = new String[1];
        new QueryBannerCloseUseCase(null).execute(null, new BizResultObserver<Object, ExtraData>() {
            @Override
            protected void success(BaseResponse2<Object, ExtraData> response) {
                got[0] = "success";
            }

            @Override
            protected void onApiError(int code, String message, Throwable throwable) {
                got[0] = "api " + code;
            }

            @Override
            protected void onBusinessError(int code, String message, BaseResponse2<Object, ExtraData> response) {
                got[0] = "business " + code;
            }
        });
        // Polls for up to 5000 ms until a callback has filled the slot; if none fires, the slot
        // stays null and the caller's assertion fails on that.
        idle(() -> got[0] != null, 5000);
        return got[0];
    }

    @Test
    public void answersReachTheMatchingCallback() {
        assertEquals("success", request(200, Server.OK));
        // A 200 whose envelope carries a non-zero code goes to onBusinessError with that code,
        // 4001 here.
        assertEquals("business 4001", request(200, "{\"code\":4001,\"msg\":\"Sold out\",\"data\":null}"));
        // Status 500 goes to onApiError with -1002 even though the body is JSON, so the HTTP
        // status is judged before the envelope.
        assertEquals("api -1002", request(500, "{\"code\":0}"));
        // A 200 whose body is not JSON goes to onApiError with -1003.
        assertEquals("api -1003", request(200, "<html>busy</html>"));
    }

    @Test
    public void anExpiredLoginLogsOutAndOpensLogin() {
        // A bare FragmentActivity on the activity stack gives the observer a page to start the
        // login from; try-with-resources closes the controller.
        try (ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            ActivityStackManager.getInstance().addActivityToStack(host.get());
            // Sets a logged-in state, so the later isLogin check can show the logout.
            UserInfoHolder.getmInstance().setLoginType("mobile");
            try {
                assertEquals("business 1310", request(200, "{\"code\":1310,\"msg\":\"expired\",\"data\":null}"));
                assertFalse(UserInfoHolder.getmInstance().isLogin());
                Intent login = nextStarted(host.get());
                assertEquals(FTLoginActivity.class.getName(), login.getComponent().getClassName());
            } finally {
                // These holders are process-wide singletons, so login type, login flow and stack
                // entry are undone even when an assertion fails; otherwise later tests would start
                // from this state.
                UserInfoHolder.getmInstance().setLoginType(null);
                FTLoginUnifyManager.getInstance().resetLoginProcess();
                ActivityStackManager.getInstance().removeActivityFromStack(host.get());
            }
        }
    }

    @Test
    public void aServerMigrationOpensTheNoticePage() {
        try (ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            ActivityStackManager.getInstance().addActivityToStack(host.get());
            try {
                // Set directly rather than through request(), which waits for a callback; this
                // test checks only the page that gets started.
                status = 200;
                answer = "{\"code\":503001,\"msg\":\"migrating\",\"data\":null}";
                new QueryBannerCloseUseCase(null).execute(null, new BizResultObserver<Object, ExtraData>() {
                    @Override
                    protected void success(BaseResponse2<Object, ExtraData> response) {
                    }
                });
                Intent notice = nextStarted(host.get());
                assertEquals(ServerMigratingActivity.class.getName(), notice.getComponent().getClassName());
            } finally {
                ActivityStackManager.getInstance().removeActivityFromStack(host.get());
            }
        }
    }
}

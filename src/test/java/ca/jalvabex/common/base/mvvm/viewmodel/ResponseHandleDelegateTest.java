package ca.jalvabex.common.base.mvvm.viewmodel;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import ca.jalvabex.android.login.viewmodel.VerifyCompanyIdentityViewModel;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Rule: a failed coroutine request of a view model tells the user: the server's message for a toast code or a
 * business error, the common server error for an HTTP failure or a business error without a message.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseHandleDelegateTest {

    private static Server server;
    private static volatile String answer;
    private static volatile int status;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            r.status = status;
            return answer;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** The toast the user sees after asking for a company e-mail code the server answers with body. */
    private static String toastFor(int httpStatus, String body) {
        status = httpStatus;
        answer = body;
        ShadowToast.reset();
        VerifyCompanyIdentityViewModel model = new VerifyCompanyIdentityViewModel();
        model.sendVerifyCode("amy@acme.example", "I5");
        idle(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        idle(() -> !model.getUiState().getValue().isSendingCode(), 2000);
        assertFalse(model.getUiState().getValue().isSendingCode());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachFailureShowsItsMessage() {
        String common = RuntimeEnvironment.getApplication().getString(R.string.common_server_error);
        assertEquals("Use your work e-mail", toastFor(200, "{\"code\":2000,\"msg\":\"Use your work e-mail\",\"data\":null}"));
        assertEquals("Too many codes", toastFor(200, "{\"code\":4001,\"msg\":\"Too many codes\",\"data\":null}"));
        assertEquals(common, toastFor(200, "{\"code\":4001,\"msg\":\"\",\"data\":null}"));
        assertEquals(common, toastFor(502, "{}"));
        assertEquals(common, toastFor(200, "<html>busy</html>"));
    }
}

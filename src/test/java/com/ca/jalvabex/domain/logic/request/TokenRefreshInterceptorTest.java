/*
 * Drives QueryBannerCloseUseCase against a local Server that answers code 1311 on the first
 * closeBanner request and Server.OK on a resend, as the counts asserted below show. The refresh
 * path returns whatever refreshAnswer holds. Each test sets that answer, then runs closeBanner,
 * which signs a user in, starts the request and waits for the observer's result. The expected
 * result is success after a renewal, or the original 1311 after a refusal. logOut clears the token
 * state after each test.
 */
package com.ca.jalvabex.domain.logic.request;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import com.ca.jalvabex.customer.app.p_order.list.usecase.QueryBannerCloseUseCase;
import com.ca.jalvabex.testing.UiTests.Server;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rule: an answer "token expired" (1311) renews the tokens with the refresh token and sends the request again;
 * a refused renewal (1310) drops the tokens and hands the expiry to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshInterceptorTest {

    /**
     * A token expiring in 30 days; after a renewal it must be the stored id token.
     */
    private static final String NEW_ID = jwt(30);
    private static Server server;
    /**
     * volatile because the server's handler reads it while the test method writes it.
     */
    private static volatile String refreshAnswer;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            if (r.path.endsWith("/refreshToken/post")) {
                return refreshAnswer;
            }
            // The closeBanner count includes the request being answered, so the first gets 1311
            // and the resend, at count 2, gets Server.OK.
            return server.to("/closeBanner").size() == 1 ? "{\"code\":1311,\"msg\":\"expired\",\"data\":null}" : Server.OK;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @After
    public void logOut() {
        // Leaves the next test signed out, with no tokens and no login type.
        UserInfoHolder.getmInstance().clearTokens();
        UserInfoHolder.getmInstance().setLoginType(null);
    }

    /**
     * Builds a three-part token: base64url without padding of a header with alg none, then of a
     * payload holding only exp, then the part s. For days 7, exp is the current epoch second plus
     * 604800.
     */
    private static String jwt(int days) {
        long exp = System.currentTimeMillis() / 1000 + days * 86400L;
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(("{\"exp\":" + exp + "}").getBytes(StandardCharsets.UTF_8)) + ".s";
    }

    private static String closeBanner() {
        // Clears earlier requests so the closeBanner count, which decides the handler's answer,
        // starts at zero for this call.
        server.requests.clear();
        CacheUtils.init(RuntimeEnvironment.getApplication());
        UserInfoHolder.getmInstance().setLoginType("mobile");
        // An id token valid for seven more days, with refresh token r1 for the renewal.
        UserInfoHolder.getmInstance().setTokens(jwt(7), "r1");
        // A one-slot array, because the anonymous observer can only capture effectively final
        // locals but must pass its result out.
        String[] got = new String[1];
        new QueryBannerCloseUseCase(null).execute(null, new BizResultObserver<Object, ExtraData>() {
            @Override
            protected void success(BaseResponse2<Object, ExtraData> response) {
                got[0] = "success";
            }

            @Override
            protected void onBusinessError(int code, String message, BaseResponse2<Object, ExtraData> response) {
                got[0] = "business " + code;
            }
        });
        // Waits up to 5000 ms for either callback to fill the slot.
        idle(() -> got[0] != null, 5000);
        return got[0];
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheRequestSentAgain() {
        refreshAnswer = "{\"code\":0,\"msg\":\"\",\"data\":{\"idToken\":\"" + NEW_ID + "\",\"refreshToken\":\"r2\"}}";
        assertEquals("success", closeBanner());
        // The renewal must send the old refresh token r1 in its JSON body.
        assertEquals("r1", server.to("/refreshToken/post").get(0).json().get("refreshToken").getAsString());
        // Two requests: the one answered 1311 and the resend after the renewal.
        assertEquals(2, server.to("/closeBanner").size());
        assertEquals(NEW_ID, UserInfoHolder.getmInstance().getIdToken());
        assertEquals("r2", UserInfoHolder.getmInstance().getRefreshToken());
    }

    @Test
    public void aRefusedRenewalDropsTheTokens() {
        refreshAnswer = "{\"code\":1310,\"msg\":\"login again\",\"data\":null}";
        // The refusal (1310) is not what the caller sees: it gets the original 1311, with no
        // resend and the refresh token dropped.
        assertEquals("business 1311", closeBanner());
        assertEquals(1, server.to("/closeBanner").size());
        assertNull(UserInfoHolder.getmInstance().getRefreshToken());
    }
}

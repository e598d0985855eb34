/*
 * Checks that the token refresh worker sends nothing while no login type is set, and that once a
 * login type is set it sends the stored refresh token and keeps the id and refresh tokens from the
 * answer. A local Server answers the refresh path with fixed new tokens and every other path with
 * Server.OK. The test points the splash config at that URL, builds the worker with executors that
 * run inline, and calls doWork itself. Tokens, login type and config live in the UserInfoHolder
 * and ApplicationMemory singletons, so logOut resets them after each test.
 */
package com.ca.jalvabex.customer.manager;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.Gson;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 25.2: the hourly worker trades a signed-in user's refresh token for new tokens and keeps them. */
@RunWith(RobolectricTestRunner.class)
public class IdTokenRefreshWorkManagerTest {

    /**
     * One server for the whole class: started before the first test and closed after the last.
     */
    private static Server server;
    private static String url;

    @BeforeClass
    public static void startServer() throws Exception {
        // Matching on the path's end lets any prefix before it still hit this answer, whose id-2
        // and rt-2 are the values the test later expects to be stored.
        server = Server.start(r -> r.path.endsWith("/api/usercenter/public/refreshToken")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"idToken\":\"id-2\",\"refreshToken\":\"rt-2\"}}" : Server.OK);
        // This URL becomes the config's userCenterDomain in the test below.
        url = System.getProperty("buildconfig.BASE_URL_V2");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @After
    public void logOut() {
        // Runs after each test so the singletons start the next one signed out, with a config that
        // has no userCenterDomain.
        UserInfoHolder.getmInstance().setTokens(null, null);
        UserInfoHolder.getmInstance().setLoginType(null);
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true}", SearchConfigBeanV2.class));
    }

    private static ListenableWorker.Result runWorker() {
        // Runs each task on the calling thread, so work handed to either executor happens inside
        // the doWork call.
        Executor now = Runnable::run;
        // Hand-built parameters: empty input data, no tags, run attempt count 1, and the inline
        // executor for both the background and the task executor.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, now, new WorkManagerTaskExecutor(now),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        // doWork is called directly on the Robolectric application, with no WorkManager
        // scheduling.
        return new IdTokenRefreshWorkManager(RuntimeEnvironment.getApplication(), params).doWork();
    }

    @Test
    public void aSignedInUsersTokensAreRefreshedAndASignedOutUserSendsNothing() {
        CacheUtils.init(RuntimeEnvironment.getApplication());
        // inCity is true and userCenterDomain is the URL read above.
        ApplicationMemory.getInstance().setSplashConfigBean(
                new Gson().fromJson("{\"inCity\":true,\"userCenterDomain\":\"" + url + "\"}", SearchConfigBeanV2.class));
        // Tokens are set but the login type is still null, so the first run counts as a signed-out
        // user.
        UserInfoHolder.getmInstance().setTokens("id-1", "rt-1");

        assertEquals(ListenableWorker.Result.success(), runWorker());
        // The condition is never true, so this just waits 500 ms for any stray request to arrive
        // before checking that none reached the refresh path.
        idle(() -> false, 500);
        assertTrue(server.to("/refreshToken").isEmpty());

        UserInfoHolder.getmInstance().setLoginType("mobile");
        assertEquals(ListenableWorker.Result.success(), runWorker());
        // The worker's success can come back before the answer is stored, so the test waits until
        // id-2 is the id token.
        idle(() -> "id-2".equals(UserInfoHolder.getmInstance().getIdToken()));
        // The refresh token goes first in the query: refreshToken=rt-1 followed by at least one
        // more parameter, hence the trailing &.
        assertTrue(server.to("/refreshToken").get(0).query.startsWith("refreshToken=rt-1&"));
        assertEquals("id-2", UserInfoHolder.getmInstance().getIdToken());
        assertEquals("rt-2", UserInfoHolder.getmInstance().getRefreshToken());
    }
}

/*
 * Drives the app from a fresh start to its main screen, marks the device as online, and then runs
 * the ad prefetch that the main screen queued under the unique work name "LoadingAdsWorkManager"
 * directly on the test thread instead of through WorkManager's scheduler. The test waits until the
 * local server has logged a successful download of the city's ad image, so the second start finds
 * the ad. It then backs out, opens the splash again, taps the ad area and expects the member
 * restaurant list the ad links to.
 */
package com.ca.jalvabex.customer.app.splash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.member_v2.view.MemberRestaurantListActivity;
import com.ca.jalvabex.domain.loadingads.LoadingAdsWorker;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import java.util.concurrent.Executor;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Job: the splash ad. The ad-file prefetch the main screen schedules fetches the city's splash ad
 * from the stand-in; the next start shows it, and a tap opens the ad's link.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdFromStartTest {

    /**
     * Kept from the class setup so the test can read the server's request log after the prefetch.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theNextStartShowsTheFetchedAdWhoseTapOpensItsLink() throws Exception {
        AppFromStart app = AppFromStart.toMainScreen();
        Application context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Declaring both INTERNET and VALIDATED on the currently active network makes capability
        // checks through ConnectivityManager see the device as online.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // The prefetch the main screen scheduled runs once, as WorkManager runs it when online.
        WorkInfo prefetch = WorkManager.getInstance(context).getWorkInfosForUniqueWork("LoadingAdsWorkManager").get().get(0);
        // Runs each task at once on the calling thread, so the worker's background and task
        // executors finish before the next line.
        Executor now = Runnable::run;
        // Built from the queued work's id and tags with empty input data and the same-thread
        // executor, then started directly instead of waiting for WorkManager to schedule it.
        new LoadingAdsWorker(context, new WorkerParameters(prefetch.getId(), Data.EMPTY, prefetch.getTags(),
                new WorkerParameters.RuntimeExtras(), 1, 0, now, new WorkManagerTaskExecutor(now),
                WorkerFactory.getDefaultWorkerFactory(), null, null)).startWork();
        // Log entries pair a path with its status, so this waits up to 15 seconds for a 200 answer
        // on the ad image.
        UiTests.idle(() -> server.requests().contains("/ads/toronto-spring.png 200"), 15_000);

        // Leaving the main screen and opening the splash again is the next start, which reads the
        // prefetched ad.
        app.back();
        app.open(new Intent(context, EnSplashActivityCompat.class));
        app.click(R.id.cl_ad_btn_layout).await(MemberRestaurantListActivity.class);
        app.waitFor("Queen Street Noodle House");
    }
}

/*
 * Starts the app to its main screen against a local server and checks what that start sets up and
 * schedules. It checks that the FeatureMainProvider service resolves to the app's implementation
 * and waits for remote config values from the back end. It then marks the device online and runs
 * the unique work "LoadingAdsWorkManager" by hand through run, expecting the ad file to be saved
 * and requested from the server. Last, it checks the IM receiver is registered and feeds one
 * Firebase and one Huawei push, expecting the token cached and two delivered events in the order
 * sent. The steps share one test because the work only exists once the main screen has been
 * reached.
 */
package com.ca.jalvabex.customer.base.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.ca.jalvabex.customer.FeatureMainProviderImpl;
import com.ca.jalvabex.customer.app.im.broadcastreceiver.ImBroadcastReceiver;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.service.HuaweiPushService;
import com.ca.jalvabex.customer.service.MyFirebaseMessagingService;
import com.ca.jalvabex.domain.loadingads.LoadingAdsUtils;
import com.ca.jalvabex.domain.providers.FeatureMainProvider;
import com.ca.jalvabex.remote_config.sync.RemoteConfigSync;
import com.ca.jalvabex.spi.ServiceRegistry;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.RemoteMessage;
import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Jobs 25.1-25.6 from the start: what the start sets up and schedules runs against the stand-in.
 * The feature providers are found; the remote config is synced from the back end; the splash-ad
 * prefetch the main screen schedules downloads the region's ad files; the IM receiver listens;
 * the push services keep their tokens and report each message delivered.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundFromStartTest {

    /**
     * Kept so the test can read its request log after the ad prefetch.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    /** Runs the unique work name as WorkManager does: its worker, made by the default factory. */
    private static ListenableWorker.Result run(Context context, String name) throws Exception {
        // Looks up the work by its unique name; get() blocks until WorkManager answers.
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get();
        // work.get(0) throws if nothing was scheduled under the name; the name is the assertion
        // message, so a failure says which work was not enqueued.
        assertEquals(name, WorkInfo.State.ENQUEUED, work.get(0).getState());
        // WorkManager tags each request with its worker's class name, the only tag with a dot, so
        // that tag names the class to build.
        String worker = work.get(0).getTags().stream().filter(tag -> tag.contains(".")).findFirst().get();
        // A direct executor runs each task on the calling thread, so the worker runs inside the
        // test instead of on a background pool.
        Executor now = Runnable::run;
        // Uses the scheduled work's id and tags, empty input data, a run attempt count of 1 and
        // generation 0, with no progress or foreground updater.
        WorkerParameters params = new WorkerParameters(work.get(0).getId(), Data.EMPTY, work.get(0).getTags(),
                new WorkerParameters.RuntimeExtras(), 1, 0, now, new WorkManagerTaskExecutor(now),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        // The default factory builds the worker from its class name; startWork begins it and
        // returns a future for its result.
        ListenableFuture<ListenableWorker.Result> result = WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(context, worker, params).startWork();
        // Polls with UiTests.idle until the worker's future is done, with 10_000 as the limit.
        UiTests.idle(result::isDone, 10_000);
        return result.get();
    }

    @Test
    public void whatTheStartSetsUpAndSchedulesRunsAgainstTheBackEnd() throws Exception {
        AppFromStart.toMainScreen();
        Application app = RuntimeEnvironment.getApplication();
        // The first service ServiceRegistry finds must be the app's own implementation.
        assertTrue(ServiceRegistry.findServiceLoader(FeatureMainProvider.class).iterator().next()
                instanceof FeatureMainProviderImpl);
        // The sync runs asynchronously, so the test waits for one value before reading another
        // from the same sync.
        UiTests.idle(() -> "1".equals(RemoteConfigSync.INSTANCE.getStringProperty("vipManager")));
        assertEquals("1", RemoteConfigSync.INSTANCE.getStringProperty("udeskBackPressedConfig"));

        // The device is online: the prefetch fetches the region's ads and keeps their files.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // INTERNET and VALIDATED are attached to the active network, so anything checking it sees
        // a validated internet connection.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // Result equality compares by value, so this holds only for plain success with empty
        // output data.
        assertEquals(ListenableWorker.Result.success(), run(app, "LoadingAdsWorkManager"));
        File ads = LoadingAdsUtils.INSTANCE.getAdsCacheDirectoryPath(app, "1", "CA");
        // The file must exist and be non-empty, so a missing or empty download fails here.
        assertTrue(new File(ads, "toronto-spring.png").length() > 0);
        // The log entry, path with status 200, shows the file came from the server in this run.
        assertTrue(server.requests().contains("/ads/toronto-spring.png 200"));

        // setPackage limits matching to this app's receivers.
        Intent imMessage = new Intent(ImBroadcastReceiver.ACTION_IM_MSG).setPackage(app.getPackageName());
        // Checks only that the receiver is registered; no broadcast is sent.
        assertTrue(shadowOf(app).getReceiversForIntent(imMessage).stream()
                .anyMatch(receiver -> receiver instanceof ImBroadcastReceiver));

        MyFirebaseMessagingService firebase = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The new token must end up cached as the device token.
        firebase.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", CacheManager.getDeviceToken(app));
        Bundle message = new Bundle();
        // The title and body go under the gcm.n.* keys that RemoteMessage reads as notification
        // fields; url and bid are data the delivered event must carry.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Your order is on its way");
        message.putString("gcm.n.body", "Arriving in 20 minutes");
        message.putString("url", "ft_link://app/skip/orderlist");
        message.putString("bid", "B1");
        // Called directly on the set-up service, so no messaging connection is involved.
        firebase.onMessageReceived(new RemoteMessage(message));

        HuaweiPushService huawei = Robolectric.setupService(HuaweiPushService.class);
        // The Huawei message is one JSON string, with bid inside notification while Firebase's is
        // top-level.
        huawei.onMessageReceived(new com.huawei.hms.push.RemoteMessage(
                "{\"url\":\"ft_link://app/skip/couponlist\",\"notification\":{\"title\":\"A coupon\",\"body\":\"$5 off\",\"bid\":\"B2\"}}"));
        // Delivery is read from the analytics log tag, keeping only lines that start with
        // NotificationDelivered.
        List<String> delivered = ShadowLog.getLogsForTag("GrowingIO").stream().map(log -> log.msg)
                .filter(log -> log.startsWith("NotificationDelivered")).collect(java.util.stream.Collectors.toList());
        // Exactly two, one per push, in the order they were received: the Firebase one first.
        assertEquals(2, delivered.size());
        assertTrue(delivered.get(0), delivered.get(0).contains("orderlist") && delivered.get(0).contains("B1"));
        assertTrue(delivered.get(1), delivered.get(1).contains("couponlist") && delivered.get(1).contains("B2"));
    }
}

package com.ca.jalvabex.customer.alimigrate;

import static com.ca.jalvabex.testing.UiTests.waitForText;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.manager.ActivityStackManager;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.coupon.list.view.InvalidCouponsActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 1.9: the server-migrating code opens the notice; it shows both languages and, once done, restarts the splash. */
@RunWith(RobolectricTestRunner.class)
public class ServerMigratingActivityTest {

    private static Server server;
    private static volatile boolean migrated;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> !r.path.endsWith("/noFightCard") ? "{\"code\":503001,\"msg\":\"\",\"data\":null}"
                : migrated ? Server.OK : "{\"code\":2000,\"msg\":\"\",\"data\":{\"timeStamp\":1,"
                + "\"zh\":{\"title\":\"服务迁移中\"},\"en\":{\"title\":\"Moving servers\"}}}");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theMigratingCodeOpensTheNoticeWhichRestartsTheSplashWhenDone() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(ActivityStackManager.getInstance()); // as after the privacy consent
        UserInfoHolder.getmInstance().setLoginType("email");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InvalidCouponsActivity.Companion.startInvalidCouponsActivity(from);
        try (ActivityController<InvalidCouponsActivity> page =
                     Robolectric.buildActivity(InvalidCouponsActivity.class, nextStarted(from)).setup()) {
            Intent notice = nextStarted(page.get());
            assertEquals(ServerMigratingActivity.class.getName(), notice.getComponent().getClassName());
            try (ActivityController<ServerMigratingActivity> migrating =
                         Robolectric.buildActivity(ServerMigratingActivity.class, notice).setup()) {
                waitForText("服务迁移中");
                migrating.get().findViewById(R.id.iv_language_selector).performClick();
                waitForText("Moving servers");
                migrated = true;
                migrating.get().findViewById(R.id.tv_manual_refresh_btn).performClick();
                Intent splash = nextStarted(migrating.get());
                assertEquals(EnSplashActivityCompat.class.getName(), splash.getComponent().getClassName());
                assertTrue(migrating.get().isFinishing());
            }
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
            app.unregisterActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        }
    }
}

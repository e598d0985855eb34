package com.ca.jalvabex.customer.alimigrate;

import android.content.Intent;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: while Montreal's servers move (the stand-in answers the migrating code for a few seconds
 * from the first request there), a later start in Montreal opens the migration notice; once the
 * refresh is allowed and the move is over, it restarts the splash, which opens Montreal's home.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerMigratingFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theNoticeShowsWhileTheServersMoveAndThenRestartsTheApp() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.back();
        AppFromStart.deviceAt(RuntimeEnvironment.getApplication(), 45.5019, -73.5674);
        app.open(new Intent(RuntimeEnvironment.getApplication(), EnSplashActivityCompat.class));
        ServerMigratingActivity notice = app.await(ServerMigratingActivity.class);
        UiTests.waitForText("服务迁移中");
        app.click(R.id.iv_language_selector);
        UiTests.waitForText("We are moving to new servers");
        UiTests.idle(() -> notice.findViewById(R.id.tv_manual_refresh_btn).isEnabled()
                && UiTests.findText(notice.getString(R.string.server_migrating_refresh_now_en)) != null, 15_000);
        app.click(R.id.tv_manual_refresh_btn).await(MainActivityV2.class);
        UiTests.waitForText("Plateau Bagels");
    }
}

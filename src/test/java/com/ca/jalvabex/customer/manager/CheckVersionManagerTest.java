package com.ca.jalvabex.customer.manager;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.setting.view.SettingV2Activity;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 1.10: Settings offers a newer version the server names, which opens its store page; an older one is not offered. */
@RunWith(RobolectricTestRunner.class)
public class CheckVersionManagerTest {

    private static Server server;
    private static volatile String newest;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/versionCheck") ? "{\"code\":0,\"msg\":\"\",\"data\":{\"version\":\""
                + newest + "\",\"url\":\"https://store.example/app\"}}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static void settingsWith(String version, int shown) {
        newest = version;
        int before = server.to("/versionCheck").size();
        try (ActivityController<SettingV2Activity> page = Robolectric.buildActivity(SettingV2Activity.class).setup()) {
            View row = page.get().findViewById(R.id.tv_new_version);
            idle(() -> server.to("/versionCheck").size() > before && row.getVisibility() == shown, 3000);
            assertEquals(shown, row.getVisibility());
            if (shown == View.VISIBLE) {
                row.performClick();
                Intent store = nextStarted(page.get());
                assertEquals(Intent.ACTION_VIEW, store.getAction());
                assertEquals("https://store.example/app", store.getDataString());
            }
        }
    }

    @Test
    public void aNewerVersionIsOfferedAndOpensItsStorePage() {
        settingsWith("999.0.0", View.VISIBLE);
    }

    @Test
    public void anOlderVersionIsNotOffered() {
        settingsWith("0.0.1", View.GONE);
    }
}

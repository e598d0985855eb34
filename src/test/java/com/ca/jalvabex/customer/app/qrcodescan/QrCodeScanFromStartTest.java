package com.ca.jalvabex.customer.app.qrcodescan;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the home's scan icon opens the code scanner; the camera reads a code, which the stand-in
 * resolves (a restaurant's table code: its page, with its menu), and the app opens what it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeScanFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aScannedTableCodeOpensItsRestaurant() {
        AppFromStart app = AppFromStart.toMainScreen();
        Activity main = app.top();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QrCodeScanActivity scanner = app.click(R.id.rl_scan).await(QrCodeScanActivity.class);
        // The camera reads the code; the scanner hands it back to the page that opened it.
        scanner.onScanResultUrlCallback("https://qr.example/r/101", "camera");
        shadowOf(main).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        UiTests.idle(() -> app.follow() == null && app.top() != main && app.top() != scanner, 10_000);
        View restaurant = app.top().getWindow().getDecorView();
        assertNotNull(app.waitFor(restaurant, "Wonton Noodle Soup"));
    }
}

/*
 * Writes a 1.5 MiB file into the app's video cache directory, then opens the settings and waits
 * for the cache size to read 1.50MB. It confirms the clear, waits for 0.00MB and the success
 * toast, and checks that the directory itself is gone. A second tap on the row then gives the
 * already-cleared toast.
 */
package com.ca.jalvabex.customer.app.setting.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import com.jalvabex.ca.video.VideoCacheFileUtils;
import java.io.File;
import java.io.RandomAccessFile;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: clearing the cache. The videos the app played fill its video cache; the settings show its
 * size, and clearing it after confirming empties it, which a second tap reports.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theVideoCacheIsShownAndClearedAfterConfirming() throws Exception {
        AppFromStart app = AppFromStart.toMainScreen();
        File cache = new File(VideoCacheFileUtils.getVideoCachePath(RuntimeEnvironment.getApplication()));
        // The directory is made after the main screen and before the settings open, so the size
        // the settings compute includes the file.
        cache.mkdirs();
        try (RandomAccessFile video = new RandomAccessFile(new File(cache, "clip.mp4"), "rw")) {
            // 3 * 1024 * 1024 / 2 is 1,572,864 bytes, which is 1.5 × 1024², so the settings show
            // "1.50MB". setLength sizes the file without writing any data.
            video.setLength(3 * 1024 * 1024 / 2);
        }
        app.click("Account").click(R.id.iv_setting_icon);
        TextView size = app.top(SettingV2Activity.class).findViewById(R.id.tv_cache_count);
        // The size is filled in asynchronously, so the test waits for the text before asserting
        // it.
        idle(() -> "1.50MB".equals(size.getText().toString()));
        assertEquals("1.50MB", size.getText().toString());

        app.click(R.id.ll_clear_cache_setting).click(app.top().getString(R.string.dialogBtn_confirm));
        idle(() -> "0.00MB".equals(size.getText().toString()));
        assertEquals(app.top().getString(R.string.clear_cache_success), ShadowToast.getTextOfLatestToast());
        // Clearing removes the directory itself, not just the file inside it.
        assertFalse(cache.exists());
        app.click(R.id.ll_clear_cache_setting);
        // This is asserted without waiting, so the cleared message is shown during the click
        // itself.
        assertEquals(app.top().getString(R.string.clear_cache_cleared), ShadowToast.getTextOfLatestToast());
    }
}

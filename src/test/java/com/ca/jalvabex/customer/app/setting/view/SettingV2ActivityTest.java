package com.ca.jalvabex.customer.app.setting.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.widget.TextView;
import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.video.VideoCacheFileUtils;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.RandomAccessFile;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: Settings → clear cache: the played-video cache is shown with its size and emptied after confirming. */
@RunWith(RobolectricTestRunner.class) // the app's own application, which the page and its presenter use
public class SettingV2ActivityTest {

    @Before
    public void diskWorkRunsAtOnce() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theVideoCacheIsShownAndClearedAfterConfirmingThenReportedEmpty() throws Exception {
        File cache = new File(VideoCacheFileUtils.getVideoCachePath(RuntimeEnvironment.getApplication()));
        cache.mkdirs();
        try (RandomAccessFile video = new RandomAccessFile(new File(cache, "clip.mp4"), "rw")) {
            video.setLength(3 * 1024 * 1024 / 2);
        }
        try (ActivityController<SettingV2Activity> controller =
                     Robolectric.buildActivity(SettingV2Activity.class).setup()) {
            SettingV2Activity page = controller.get();
            idle();
            assertEquals("1.50MB", ((TextView) page.findViewById(R.id.tv_cache_count)).getText().toString());

            page.findViewById(R.id.ll_clear_cache_setting).performClick();
            idle();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals(page.getString(R.string.clear_cache_title_dialog),
                    ((TextView) confirm.findViewById(R.id.content_tv)).getText().toString());
            confirm.findViewById(R.id.right_tv).performClick();
            idle();
            assertEquals(page.getString(R.string.clear_cache_success), ShadowToast.getTextOfLatestToast());
            assertFalse(cache.exists());
            assertEquals("0.00MB", ((TextView) page.findViewById(R.id.tv_cache_count)).getText().toString());

            page.findViewById(R.id.ll_clear_cache_setting).performClick();
            idle();
            assertEquals(page.getString(R.string.clear_cache_cleared), ShadowToast.getTextOfLatestToast());
            assertSame(confirm, ShadowDialog.getLatestDialog());
        }
    }
}

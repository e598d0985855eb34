package com.ca.jalvabex.customer.app.setting.view;

import static com.ca.jalvabex.testing.UiTests.layout;
import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.startup.preload.CacheLibStartupInitializer;
import com.ca.jalvabex.model.common.AutoplayNetWorkType;
import com.jalvabex.utils.VideoAutoplayCacheUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job: choose when videos play by themselves (Settings → video autoplay). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class) // the base of the app's application class, which keeps it for the pages
public class VideoAutoplaySettingActivityTest {

    @Before
    public void startTheCaches() {
        new CacheLibStartupInitializer().create(RuntimeEnvironment.getApplication());
    }

    private static View row(VideoAutoplaySettingActivity page, AutoplayNetWorkType type) {
        RecyclerView list = page.findViewById(R.id.rl_language_list);
        return layout(list).getLayoutManager().findViewByPosition(type.ordinal());
    }

    private static boolean checked(VideoAutoplaySettingActivity page, AutoplayNetWorkType type) {
        return row(page, type).findViewById(R.id.iv_selected).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theChosenSettingIsKeptAndShownTheNextTime() {
        try (ActivityController<VideoAutoplaySettingActivity> controller =
                     Robolectric.buildActivity(VideoAutoplaySettingActivity.class).setup()) {
            VideoAutoplaySettingActivity page = controller.get();
            row(page, AutoplayNetWorkType.ONLY_WLAN).findViewById(R.id.ll_item_layout).performClick();

            assertEquals(AutoplayNetWorkType.ONLY_WLAN.getType(),
                    VideoAutoplayCacheUtil.getInstance().getNetworkTypeCacheData());
        }
        try (ActivityController<VideoAutoplaySettingActivity> controller =
                     Robolectric.buildActivity(VideoAutoplaySettingActivity.class).setup()) {
            VideoAutoplaySettingActivity page = controller.get();

            assertEquals(true, checked(page, AutoplayNetWorkType.ONLY_WLAN));
            assertEquals(false, checked(page, AutoplayNetWorkType.MOBILE_AND_WLAN));
            assertEquals(false, checked(page, AutoplayNetWorkType.CLOSURE));
        }
    }
}

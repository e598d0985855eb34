package com.ca.jalvabex.customer.app.setting.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the video autoplay setting. From the Account tab's settings the signed-in user chooses
 * "Wi-Fi only"; back on the settings, the row shows the choice.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAutoplayFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theChoiceIsShownOnTheSettings() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click(R.id.iv_setting_icon).click(R.id.ll_video_autoplay_setting);
        app.top(VideoAutoplaySettingActivity.class);
        app.click(app.top().getString(R.string.autoplay_setting_only_wlan)).back();
        TextView shown = app.top(SettingV2Activity.class).findViewById(R.id.tv_video_autoplay_setting);
        assertEquals(app.top().getString(R.string.autoplay_setting_only_wlan), shown.getText().toString());
    }
}

package com.ca.jalvabex.customer.app.setting.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.layout;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.android.international.language.InternationalLanguageManager;
import com.ca.jalvabex.customer.R;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 16.14: Settings → language: the chosen language is kept and the app restarts from its launch page. */
@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageV2ActivityTest {

    @Test
    public void choosingFrenchKeepsItAndRestartsTheApp() {
        InternationalLanguageManager languages = InternationalLanguageManager.getInstance();
        Locale before = languages.getCachedLocale(null);
        try (ActivityController<SettingV2Activity> settings = Robolectric.buildActivity(SettingV2Activity.class).setup();
             ActivityController<ChangeLanguageV2Activity> controller = Robolectric.buildActivity(
                     ChangeLanguageV2Activity.class, nextStartedAfterClick(settings.get())).setup()) {
            ChangeLanguageV2Activity page = controller.get();
            RecyclerView list = layout((RecyclerView) page.findViewById(R.id.rl_language_list));
            assertEquals(4, list.getAdapter().getItemCount());
            View french = findText(list, page.getString(R.string.language_fr));
            assertNotNull(french);
            ((View) french.getParent()).performClick();

            assertEquals(Locale.FRENCH, languages.getCachedLocale(null));
            Intent restart = shadowOf(page).getNextStartedActivity();
            assertEquals(RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(page.getPackageName()).getComponent(), restart.getComponent());
            assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertTrue(page.isFinishing());
        } finally {
            languages.saveLanguage(RuntimeEnvironment.getApplication(), before);
            languages.updateApplicationLocale(RuntimeEnvironment.getApplication(), before);
        }
    }

    private static Intent nextStartedAfterClick(SettingV2Activity settings) {
        settings.findViewById(R.id.cl_change_language).performClick();
        return nextStarted(settings);
    }
}

/*
 * Base activity for the image-picker screens. It applies the stored language choice before the
 * activity's resources load, and gives subclasses a permission check and short toasts. In
 * attachBaseContext it reads the saved language key, maps it to a Locale, sets that Locale on the
 * base context's configuration and attaches a context built from it. Lifecycle hooks call the
 * abstract clearRequest on every pause and clearMemoryCache on destroy, so each subclass decides
 * what those release.
 */
package ca.jalvabex.android.im.common.media.imagepicker.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import ca.jalvabex.android.im.business.enu.LanguageTypeEnum;
import ca.jalvabex.android.im.business.preference.SPForeverUtil;
import ca.jalvabex.android.im.common.base.UI;

import java.lang.reflect.Method;
import java.util.Locale;

public abstract class ImageBaseActivity extends UI {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @param permission 要检查的权限
     * @return 是否已赋予指定权限
     */
    public boolean checkPermission(String permission) {
        return (ActivityCompat.checkSelfPermission(this,
                permission) == PackageManager.PERMISSION_GRANTED);
    }

    public void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    protected Locale getLocale(Context context) {
        // The value is read through the passed-in context because attachBaseContext calls this
        // before the activity has its own base context.
        String language = SPForeverUtil.getValue(context, "KEY_IM_LANGUAGE_LOCALE");
        return LanguageTypeEnum.getLocale(language);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Locale locale = getLocale(newBase);
        Context context = updateResources(newBase, locale);
        // If no configured context comes back, the activity attaches the original base context
        // instead.
        super.attachBaseContext(context != null ? context : newBase);
    }

    private static Context updateResources(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        // The locale is written onto the configuration object obtained from the context's current
        // resources.
        configuration.locale = locale;
        return fixCreateConfigurationContextNoMethod(context, configuration);
    }

    // Prefers createConfigurationContext, falls back to updating the resources in place
    private static Context fixCreateConfigurationContextNoMethod(Context context, Configuration configuration) {
        try {
            // If this reflective lookup throws, the catch logs the error and the unchanged context
            // is returned.
            Method method = context.getClass().getMethod("createConfigurationContext",
                    Configuration.class);
            if (method != null) {
                return context.createConfigurationContext(configuration);
            }
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            method = resources.getClass().getMethod("updateConfiguration", Configuration.class,
                    DisplayMetrics.class);
            if (method != null) {
                resources.updateConfiguration(configuration, displayMetrics);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }

    @Override
    protected void onPause() {
        super.onPause();
        clearRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearMemoryCache();
    }

    protected void asFullscreen() {
        // A window feature has to be requested before content is set, so subclasses call this
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract void clearRequest();

    public abstract void clearMemoryCache();

}

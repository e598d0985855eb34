/*
 * Returns a context whose resources use English or Simplified Chinese, and as a side effect makes
 * that locale the JVM's default.
 */
package ca.jalvabex.android.utils.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * 旧页面的中英文切换
 */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    /**
     * 返回使用英文或简体中文资源的 Context
     */
    public static Context updateResources(Context context, boolean isEnglish) {
        if (context == null) {
            return null;
        }
        Locale locale = isEnglish ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        // Changes the default locale for the whole process, not just this context.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Copies the configuration so the source context's resources are left unchanged.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24, resources resolve through the locale list, so it is limited to this one
            // locale.
            configuration.setLocales(new LocaleList(locale));
        }
        return context.createConfigurationContext(configuration);
    }
}

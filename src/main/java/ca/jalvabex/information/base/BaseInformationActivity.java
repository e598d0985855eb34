/*
 * A plain AppCompatActivity base that forces the language before the activity gets its base
 * context, using the same configuration-context helper as BaseAutoLanguageActivity but a stricter
 * language choice with no fallback to the device locale.
 */
package ca.jalvabex.information.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.information.login.LoginStateManager;

import java.util.Locale;

public class BaseInformationActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        Context context = updateResources(newBase);
        // Keeps the system context if the localized one is null.
        super.attachBaseContext(context == null ? newBase : context);
    }

    /**
     * Returns a context built from config, or, if reflection throws, prints the exception and
     * returns the given context unchanged.
     */
    protected static Context fixCreateConfigurationContextNoMethod(Context context, Configuration config) {
        try {
            if (context.getClass().getMethod("createConfigurationContext", Configuration.class) != null) {
                return context.createConfigurationContext(config);
            } else {
                Resources res = context.getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                if (res.getClass().getMethod("updateConfiguration", Configuration.class, DisplayMetrics.class) != null) {
                    res.updateConfiguration(config, dm);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private Context updateResources(Context context) {
        Resources res = context.getResources();
        // Only "zh-CN" gives Simplified Chinese; anything else, including a null or empty stored
        // language, gives English.
        Locale language = "zh-CN".equals(LoginStateManager.getInstance().getLanguage()) ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;

        Configuration config = res.getConfiguration();
        config.locale = language;
        return fixCreateConfigurationContextNoMethod(context, config);
    }
}

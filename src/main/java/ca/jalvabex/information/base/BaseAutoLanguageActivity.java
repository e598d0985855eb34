/*
 * Makes subclass activities start in the user's chosen language: attachBaseContext passes the
 * incoming context to updateResources, which picks a Locale from the language held by
 * LoginStateManager, sets it on the resources' Configuration and gets a context built from it
 * through fixCreateConfigurationContextNoMethod.
 */
package ca.jalvabex.information.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.base.view.BaseActivity;
import ca.jalvabex.information.login.LoginStateManager;

import java.util.Locale;

public abstract class BaseAutoLanguageActivity<T extends BasePresenter> extends BaseActivity<T> {

    @Override
    protected void attachBaseContext(Context newBase) {
        Context context = updateResources(newBase);
        // Uses the system's context if no localized one came back.
        super.attachBaseContext(context == null ? newBase : context);
    }

    /**
     * If a reflective lookup throws, the exception is printed and the unchanged context is
     * returned, so the activity keeps its existing language.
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
    public static Context updateResources(Context context) {
        Resources res = context.getResources();
        Context appContext = context.getApplicationContext();
        Locale defaultLocale = appContext.getResources().getConfiguration().locale;
        // "zh-CN" gives Simplified Chinese, any other non-empty value such as "en" gives English,
        // and a null or empty value keeps the application's current locale read above.
        Locale language = !TextUtils.isEmpty(LoginStateManager.getInstance().getLanguage()) ? ("zh-CN".equals(LoginStateManager.getInstance().getLanguage()) ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH) : defaultLocale;

        Configuration config = res.getConfiguration();
        config.locale = language;
        return fixCreateConfigurationContextNoMethod(context, config);
    }
}

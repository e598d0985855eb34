/*
 * Application entry point that, before anything else, sets up the list of supported languages and
 * swaps the base context for one using the cached or system locale. It then publishes itself
 * through three static fields and two getters. On memory pressure it trims or clears the image
 * loader's caches, and above TRIM_MEMORY_COMPLETE it asks ActivityStackManager to end the app and
 * kill the process.
 */
package com.ca.jalvabex.customer.base;

import android.content.Context;

import ca.jalvabex.android.international.language.InternationalLanguageManager;
import ca.jalvabex.android.manager.ActivityStackManager;
import ca.jalvabex.android.widgets.image.glide.loader.ImageLoader;
import ca.jalvabex.common.cache.ApplicationMemory;

import com.ca.jalvabex.customer.base.language.LanguageListHelperKt;

import java.util.Locale;

public class FTApplication extends FTApplicationCompat {

    /**
     * Null until attachBaseContext runs, so getApp() and getApplication() return null before then.
     */
    private static FTApplication baseApplication;
    /**
     * The same instance as getApp(), for Kotlin callers, which read FTApplication.app and
     * FTApplication.application as static fields. Set together with baseApplication.
     */
    public static FTApplication app;
    public static FTApplication application;
    private static final ConfigApplication.Config config = new ConfigApplication.Config();

    @Override
    protected void attachBaseContext(Context base) {
        // The locale-adjusted context is built before super receives it, so resources resolved
        // through this application use the chosen locale. The static references are set only after
        // that.
        super.attachBaseContext(initLanguageConfig(base));
        baseApplication = this;
        app = this;
        application = this;
    }

    public static FTApplication getApp() {
        return baseApplication;
    }

    /** The same instance as getApp(), for the Kotlin callers of FTApplication.getApplication(). */
    public static FTApplication getApplication() {
        return baseApplication;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_COMPLETE is the highest level defined by the platform, so only a level above
        // it ends the app.
        if (level > TRIM_MEMORY_COMPLETE) {
            ActivityStackManager.getInstance().finishAppAndKillProcess();
        }
        // The image cache is trimmed at every level, after any shutdown request above.
        ImageLoader.trimMemory(getApplicationContext(), level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.clearAllMemoryCaches(getApplicationContext());
    }

    @Deprecated
    public String getBaseUrl() {
        return ApplicationMemory.getInstance().getBaseUrl();
    }

    @Deprecated
    public static ConfigApplication.Config getConfig() {
        return config;
    }

    /**
     * A cached language choice wins; if there is none, the locale comes from the system language.
     * The list of supported languages is registered first so that both lookups can use it.
     */
    private Context initLanguageConfig(Context context) {
        // 初始化app支持的语种
        InternationalLanguageManager.Companion.getInstance().initLanguageList(
                context, LanguageListHelperKt.initAppLanguageList(context));

        // 设置locale
        Locale locale = InternationalLanguageManager.Companion.getInstance().isHasCachedLanguage(context) ?
                InternationalLanguageManager.Companion.getInstance().getCachedLocale(context) :
                InternationalLanguageManager.Companion.getInstance().getLocaleBySystemLanguage();
        return InternationalLanguageManager.Companion.getInstance().updateLanguageResource(context, locale);
    }
}

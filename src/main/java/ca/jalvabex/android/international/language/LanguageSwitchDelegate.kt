/*
 * Applies a locale two ways: updateConfiguration changes existing Resources in place, while
 * attachBaseContext also returns a new Context built from the changed configuration. Both the old
 * Resources and the new Context then resolve resources in that locale.
 */
package ca.jalvabex.android.international.language

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale

/**
 * 把 Locale 应用到 Context / Resources 上
 */
internal object LanguageSwitchDelegate {

    @Suppress("DEPRECATION")
    fun updateContextResource(resources: Resources, locale: Locale): Resources {
        // Works on a copy; the change reaches the Resources only through updateConfiguration.
        val configuration = Configuration(resources.configuration)
        setLocale(configuration, locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    /**
     * 返回带有 locale 配置的 Context，同时更新原 Context 的 Resources，旧接口读取的资源也随之切换
     */
    fun attachBaseContext(context: Context, locale: Locale): Context {
        updateContextResource(context.resources, locale)
        val configuration = Configuration(context.resources.configuration)
        setLocale(configuration, locale)
        return context.createConfigurationContext(configuration)
    }

    /**
     * 重置全局上下文（Application）和默认 Locale
     */
    fun updateApplicationLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        updateContextResource(context.applicationContext.resources, locale)
        // Skips a second update when the given context already is the application context.
        if (context.applicationContext !== context) {
            updateContextResource(context.resources, locale)
        }
    }

    private fun setLocale(configuration: Configuration, locale: Locale) {
        configuration.setLocale(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the list holds only this locale, so other system languages are not used
            // for fallback.
            configuration.setLocales(LocaleList(locale))
        }
    }
}

/*
 * Sets the app's display language at startup. It registers four selectable languages and runs
 * AppLauncherInit.initApp. It then takes the cached locale if one exists, or else one derived from
 * the system language, and applies it through updateLanguageResource. It names
 * CacheLibStartupInitializer as a dependency and runs on the main thread, which waits for it.
 */
package com.ca.jalvabex.customer.base.startup.preload

import android.content.Context

import ca.jalvabex.android.international.language.InternationalData
import ca.jalvabex.android.international.language.InternationalLanguageManager

import com.ca.jalvabex.customer.AppLauncherInit
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.startup.BasicStartupInitializer

import java.util.ArrayList
import java.util.Locale

class LanguageStartupInitializer : BasicStartupInitializer<Boolean>() {
    override fun dependenciesByName(): List<String> {
        return listOf("com.ca.jalvabex.customer.base.startup.preload.CacheLibStartupInitializer")
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    override fun create(context: Context): Boolean {
        InternationalLanguageManager.getInstance().initLanguageList(context, initAppLanguageList(context))
        AppLauncherInit.initApp(context)
        // A stored choice always wins over the system setting, and the system language is used
        // only when nothing is cached.
        val locale = if (InternationalLanguageManager.getInstance().isHasCachedLanguage(context)) {
            InternationalLanguageManager.getInstance().getCachedLocale(context)
        } else {
            // 无缓存语言时, 根据系统语言获取默认语言
            InternationalLanguageManager.getInstance().localeBySystemLanguage
        }

        InternationalLanguageManager.getInstance().updateLanguageResource(context, locale)
        return true
    }

    /**
     * Builds the entries in display order: simplified Chinese, traditional Chinese, English and
     * French. Each entry has its locale, a tag and a label read from string resources. Only the
     * zh-CN entry passes true as the last argument.
     */
    private fun initAppLanguageList(context: Context): java.util.ArrayList<InternationalData> {
        val list = ArrayList<InternationalData>()
        list.add(InternationalData(Locale.SIMPLIFIED_CHINESE, "zh-CN", context.getString(R.string.language_zh_cn),true))
        list.add(InternationalData(Locale.TRADITIONAL_CHINESE, "zh-TW", context.getString(R.string.language_zh_tw),false))
        list.add(InternationalData(Locale.ENGLISH, "en", context.getString(R.string.language_en),false))
        list.add(InternationalData(Locale.FRENCH, "fr", context.getString(R.string.language_fr),false))

        return list
    }
}

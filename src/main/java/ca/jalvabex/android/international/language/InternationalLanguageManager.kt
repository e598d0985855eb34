/*
 * A single process-wide manager, created lazily under a lock, answers language questions by
 * delegating to a LanguageCache and hands context rebinding to LanguageSwitchDelegate.
 * initLanguageList loads the supported languages and is the only place that hooks the cache's
 * preferences, so change callbacks start only after it runs. Lookups fall back to
 * LanguageCache.defaultLocale or "zh-CN" when the cache has nothing. A change to the
 * "language_select" preference makes every registered OnLanguageChangeListener receive the current
 * locale and language type.
 */
package ca.jalvabex.android.international.language

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.text.TextUtils
import java.util.Locale

class InternationalLanguageManager {
    companion object {
        /**
         * Renames the Java getter to instance(), which keeps it from clashing on the JVM with the
         * explicit getInstance() below.
         */
        @get:JvmName("instance")
        val instance: InternationalLanguageManager by lazy (LazyThreadSafetyMode.SYNCHRONIZED) { InternationalLanguageManager() }

        /**
         * Gives Java callers a static getInstance() that returns the same lazily built object.
         */
        @JvmStatic
        fun getInstance(): InternationalLanguageManager = instance
    }

    private val languageCache: LanguageCache = LanguageCache()
    /**
     * Listeners are called in the order they were added; add does no duplicate check, so a
     * listener added twice is called twice.
     */
    private var changeListeners: MutableList<OnLanguageChangeListener> = ArrayList()

    /**
     * Kept in a field so the manager holds the listener for its whole life; any key other than
     * language_select, including null, is ignored.
     */
    private val onSharedPreferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (TextUtils.equals(key, "language_select")) {
                notifySharedPreferenceChange()
            }
        }

    @JvmOverloads
    fun initLanguageList(
        context: Context,
        appLanguageList: ArrayList<InternationalData>,
        defaultLocale: Locale? = null
    ) {
        languageCache.initCache(context, appLanguageList, defaultLocale)
        // If the cache exposes no preferences, nothing is registered and no change callbacks will
        // fire.
        languageCache.sharedPreferences?.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)
    }

    /**
     * 获取当前可支持的语言列表
     */
    val supportLanguageList: List<InternationalData>
        get() = languageCache.getSupportLanguageList()

    /**
     * 根据资源语言类型，将 context.resources 进行绑定，触发 context.getResources() 重新读取新的语言资源
     */
    fun updateContextResource(resources: Resources): Resources {
        // A null current locale, or any exception from the lookup or the delegate, leaves the
        // passed resources as they were.
        try {
            languageCache.getCurrentLocale()?.let {
                return LanguageSwitchDelegate.updateContextResource(resources, it)
            }
        } catch (e: Exception) {
        }
        return resources
    }

    /**
     * 根据缓存的语言类型，将 context.resources 进行绑定，触发 context.getResources() 重新读取新的语言资源
     */
    fun updateLanguageResource(context: Context): Context {
        // With nothing cached, the default locale goes through the same support check and is saved
        // if supported.
        val locale = languageCache.getCachedLocale() ?: LanguageCache.defaultLocale
        return updateLanguageResource(context, locale)
    }

    /**
     * 根据传入的语言类型，将 context.resources 进行绑定，触发 context.getResources() 重新读取新的语言资源
     */
    fun updateLanguageResource(context: Context, locale: Locale): Context {
        // An unsupported locale returns the context unchanged and saves nothing.
        if (!languageCache.checkSupportLocale(locale)) {
            return context
        }

        // Saved before rebinding so later getCachedLocale calls already see the new choice.
        languageCache.saveLanguage(locale)
        return LanguageSwitchDelegate.attachBaseContext(context, locale)
    }

    /**
     * 重置全局上下文语言
     */
    fun updateApplicationLocale(context: Context, locale: Locale) {
        // Unlike updateLanguageResource, this does not save the locale to the cache.
        if (!languageCache.checkSupportLocale(locale)) return
        LanguageSwitchDelegate.updateApplicationLocale(context, locale)
    }

    /**
     * 根据传入的 Locale，返回对应的语言类型
     * default -> “zh-CN”
     */
    fun getLanguageTypeForLocale(locale: Locale): String {
        // When the cache has no mapping for the locale, "zh-CN" is returned.
        return languageCache.getLanguageTypeForLocale(locale) ?: "zh-CN"
    }

    /**
     * 获取已经选择的语言类型
     */
    fun getCachedLocale(context: Context?): Locale {
        return languageCache.getCachedLocale() ?: LanguageCache.defaultLocale
    }

    /**
     * 检查语言类型是否已经缓存
     */
    fun isHasCachedLanguage(context: Context?): Boolean = languageCache.hasCachedLanguage()

    /**
     * 获取已经选择的语言类型
     */
    fun getCachedLanguageType(context: Context?): String {
        return languageCache.getCachedLanguageType() ?: "zh-CN"
    }

    /**
     * 保存对应语言类型
     */
    private fun saveLanguageType(context: Context, languageType: String) {
        languageCache.saveLanguageType(languageType)
    }

    /**
     * 保存对应语言类型
     */
    fun saveLanguage(context: Context, locale: Locale) {
        languageCache.saveLanguage(locale)
    }

    /**
     * 获取当前选中语言类型描述
     */
    fun getLanguageName(context: Context): String {
        return languageCache.getLanguageName()
    }

    /**
     * 当前选中是否是中文-中国
     */
    fun isCachedSimplifiedChinese(context: Context?): Boolean {
        // Locale equality compares language, country, script and variant, so zh_CN matches here
        // but zh_TW or plain zh does not.
        return getCachedLocale(context) == Locale.SIMPLIFIED_CHINESE
    }

    /**
     * 当前选中是否是繁体中文
     */
    fun isCachedTraditionalChinese(context: Context?): Boolean {
        return getCachedLocale(context) == Locale.TRADITIONAL_CHINESE
    }

    /**
     * 当前选中是否是法文
     */
    fun isCachedFrance(context: Context?): Boolean {
        return getCachedLocale(context) == Locale.FRANCE
    }

    /**
     * 当前选中是否是英文
     */
    fun isCachedEnglish(context: Context?): Boolean {
        // Locale.ENGLISH has no country, so a cached en_US gives false here, unlike the
        // language-only checks below.
        return getCachedLocale(context) == Locale.ENGLISH
    }

    /**
     * 当前选中是否是中文
     */
    fun isCachedChineseLanguage(context: Context?): Boolean {
        // Only the language code is compared, so zh_CN, zh_TW and plain zh all count as Chinese.
        return getCachedLocale(context).language == Locale.SIMPLIFIED_CHINESE.language
    }

    /**
     * 当前选中是否是日语
     */
    fun isCachedJapanese(context: Context?): Boolean {
        return getCachedLocale(context).language == Locale.JAPAN.language
    }

    /**
     * 当前选中是否是韩语
     */
    fun isCachedKorean(context: Context?): Boolean {
        return getCachedLocale(context).language == Locale.KOREA.language
    }

    /**
     * 当前选中是否是越语
     */
    fun isCachedVietnamese(context: Context?): Boolean {
        return getCachedLocale(context).language == LocaleCompat.VIETNAM.language
    }

    /**
     * 当前选中是否是西班牙语
     */
    fun isCachedSpanish(context: Context?): Boolean {
        return getCachedLocale(context).language == LocaleCompat.SPANISH.language
    }

    /**
     * 当前选中是否是传递进来的语言类型
     */
    fun isCachedAny(context: Context?, anyLocale: Locale?): Boolean {
        // A null anyLocale gives a null language, which never equals the cached locale's language,
        // so the result is false.
        return getCachedLocale(context).language == anyLocale?.language;
    }

    /**
     * 通过选择的语言类型返回对应的 Locale
     */
    fun getLocaleBySelectedLanguageType(languageType: String): Locale {
        // A language type the cache cannot map falls back to the default locale.
        return languageCache.getLocaleBySelectedLanguageType(languageType) ?: LanguageCache.defaultLocale
    }

    /**
     * 根据系统语言返回 Locale
     */
    val localeBySystemLanguage: Locale
        get() = languageCache.getLocaleBySystemLanguage()

    /**
     * 获取系统的原始语言
     */
    fun getRealSystemLanguage(): Locale {
        return languageCache.getSystemLocal()
    }

    /**
     * 通知选择语言变更
     */
    private fun notifySharedPreferenceChange() {
        changeListeners.forEach {
            // Locale and type are read from the cache again for each listener. Listeners must not
            // add or remove listeners from inside the callback, because the list is being
            // iterated.
            it.onLanguageChange(languageCache.getCurrentLocale(), languageCache.getCurrentLanguageType())
        }
    }

    /**
     * 注册语言变更监听
     */
    fun registerLanguageChangedListener(languageChangeListener: OnLanguageChangeListener) {
        changeListeners.add(languageChangeListener)
    }

    /**
     * 移除语言变更监听
     */
    fun removeLanguageChangedListener(languageChangeListener: OnLanguageChangeListener) {
        // Removes only the first matching entry, so a listener added twice needs two removals.
        changeListeners.remove(languageChangeListener)
    }
}

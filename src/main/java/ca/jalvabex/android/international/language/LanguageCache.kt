/*
 * Keeps the supported language list in memory and the chosen language type in SharedPreferences,
 * and maps between them by searching the list. initCache must run first: until then
 * sharedPreferences is null, so reads give null and saves are dropped, and the empty list makes
 * every lookup fail. Locale matching uses equality, so zh_CN does not match zh or zh_TW.
 */
package ca.jalvabex.android.international.language

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import java.util.Locale

/**
 * 支持的语言列表与已选语言（保存在 SharedPreferences 的 language_select 键下，值为语言类型）
 */
internal class LanguageCache {

    companion object {
        private const val SP_NAME = "international_language"
        const val KEY_LANGUAGE_SELECT = "language_select"

        /**
         * 没有缓存语言、或无法匹配时使用的语言，initCache 可传入替换
         */
        var defaultLocale: Locale = Locale.SIMPLIFIED_CHINESE
    }

    var sharedPreferences: SharedPreferences? = null
        private set

    private val supportLanguageList = ArrayList<InternationalData>()

    fun initCache(context: Context, appLanguageList: List<InternationalData>, defaultLocale: Locale?) {
        // Called from attachBaseContext, where the application context is still null.
        sharedPreferences = (context.applicationContext ?: context).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // Replaces rather than extends the list, so a second initCache drops languages from the
        // first.
        supportLanguageList.clear()
        supportLanguageList.addAll(appLanguageList)
        defaultLocale?.let { LanguageCache.defaultLocale = it }
    }

    /**
     * Returns a copy, so callers can't change the cached list.
     */
    fun getSupportLanguageList(): List<InternationalData> = ArrayList(supportLanguageList)

    fun checkSupportLocale(locale: Locale): Boolean = findByLocale(locale) != null

    /**
     * 当前生效的语言：已缓存的语言
     */
    fun getCurrentLocale(): Locale? = getCachedLocale()

    fun getCurrentLanguageType(): String? = getCachedLanguageType()

    fun getCachedLocale(): Locale? {
        // Null when nothing is stored or the stored type is no longer in the list.
        return getCachedLanguageType()?.let { getLocaleBySelectedLanguageType(it) }
    }

    fun getCachedLanguageType(): String? = sharedPreferences?.getString(KEY_LANGUAGE_SELECT, null)

    fun hasCachedLanguage(): Boolean = !getCachedLanguageType().isNullOrEmpty()

    fun saveLanguageType(languageType: String) {
        sharedPreferences?.edit()?.putString(KEY_LANGUAGE_SELECT, languageType)?.apply()
    }

    fun saveLanguage(locale: Locale) {
        // A locale missing from the list is not saved, and the stored choice stays as it was.
        getLanguageTypeForLocale(locale)?.let { saveLanguageType(it) }
    }

    fun getLanguageTypeForLocale(locale: Locale): String? = findByLocale(locale)?.languageType

    fun getLocaleBySelectedLanguageType(languageType: String): Locale? {
        return supportLanguageList.firstOrNull { it.languageType == languageType }?.locale
    }

    /**
     * 已选语言的展示名称；未选择时为默认语言的名称
     */
    fun getLanguageName(): String {
        val locale = getCachedLocale() ?: defaultLocale
        // Empty when the chosen or default locale is not in the list.
        return findByLocale(locale)?.languageName ?: ""
    }

    /**
     * 按系统语言匹配支持的语言：先整体相等，再按中文简繁体，再按语言；都不匹配时用默认语言
     */
    fun getLocaleBySystemLanguage(): Locale {
        val system = getSystemLocal()
        supportLanguageList.firstOrNull { it.locale == system }?.let { return it.locale }
        // Example: system zh_HK with no exact entry. HK marks it as traditional, so
        // Locale.TRADITIONAL_CHINESE (zh_TW) is tried next, then any entry with language zh, then
        // the default.
        if (system.language == Locale.CHINESE.language) {
            val traditional = system.script == "Hant" ||
                    system.country in arrayOf("TW", "HK", "MO")
            val target = if (traditional) Locale.TRADITIONAL_CHINESE else Locale.SIMPLIFIED_CHINESE
            supportLanguageList.firstOrNull { it.locale == target }?.let { return it.locale }
        }
        // The first entry with the same language wins, so list order decides between, say, en_US
        // and en_GB.
        supportLanguageList.firstOrNull { it.locale.language == system.language }?.let { return it.locale }
        return defaultLocale
    }

    /**
     * 系统设置的语言（不受应用内切换影响）
     */
    fun getSystemLocal(): Locale {
        val configuration = Resources.getSystem().configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            configuration.locale
        }
    }

    private fun findByLocale(locale: Locale): InternationalData? {
        return supportLanguageList.firstOrNull { it.locale == locale }
    }
}

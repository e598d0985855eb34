package ca.jalvabex.common.area

import android.content.Context
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.area.model.CountryCodeBean
import ca.jalvabex.common.area.model.CountryCodeGroupBean
import ca.jalvabex.common.rxjava.SimpleOptional
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Reads the country / area code list from the app's assets ("en_area" for English, "zh_area" for
 * every other language) and finds entries in it by ISO country code. Each language's list is
 * parsed once and then kept in memory.
 */
class AreaInfoLoader private constructor() {

    companion object {
        private const val AREA_FILE_EN = "en_area"
        private const val AREA_FILE_ZH = "zh_area"

        private val sInstance: AreaInfoLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AreaInfoLoader() }

        @JvmStatic
        fun getInstance(): AreaInfoLoader = sInstance
    }

    private val groupsByFile = ConcurrentHashMap<String, List<CountryCodeGroupBean>>()

    /**
     * The groups of the area file for the context's language; empty when the file cannot be read
     * or parsed. Blocking: call it off the main thread.
     */
    fun loadAreaGroups(context: Context): List<CountryCodeGroupBean> {
        val fileName = findAreaFileByLanguage(context)
        groupsByFile[fileName]?.let { return it }
        val json = try {
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val groups = JsonParseUtils.parseArrayJson(json, CountryCodeGroupBean::class.java)
            ?.filterNotNull().orEmpty()
        if (groups.isNotEmpty()) {
            groupsByFile[fileName] = groups
        }
        return groups
    }

    /**
     * The entry whose ISO country code (e.g. "CA") equals countryCode, ignoring case; null when
     * none does. Blocking.
     */
    fun findItemByCountryCode(context: Context, countryCode: String?): CountryCodeBean? {
        if (countryCode.isNullOrEmpty()) {
            return null
        }
        return loadAreaGroups(context).asSequence()
            .flatMap { group -> (group.originAreaCodes.orEmpty() + group.areaCodes.orEmpty()).asSequence() }
            .filterNotNull()
            .firstOrNull { it.countryCode.equals(countryCode, ignoreCase = true) }
    }

    /**
     * Looks the entry up on the io scheduler; emits an empty optional when none matches.
     */
    fun findItemByCountryName(context: Context, countryName: String?): Observable<SimpleOptional<CountryCodeBean>> {
        return Observable.fromCallable<SimpleOptional<CountryCodeBean>> {
            SimpleOptional.of(findItemByCountryCode(context, countryName))
        }
            .subscribeOn(Schedulers.io())
    }

    suspend fun findCountryCode(context: Context, countryCode: String?): CountryCodeBean? {
        return withContext(Dispatchers.IO) {
            findItemByCountryCode(context, countryCode)
        }
    }

    private fun findAreaFileByLanguage(context: Context): String {
        val language = context.resources.configuration.locale.language
        return if (Locale.ENGLISH.language == language) AREA_FILE_EN else AREA_FILE_ZH
    }
}

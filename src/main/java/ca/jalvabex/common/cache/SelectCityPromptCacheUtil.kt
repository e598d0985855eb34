package ca.jalvabex.common.cache

import ca.jalvabex.android.cache.sp.CacheUtils

/**
 * How often the "switch to the selected city" prompt was shown: the month (1 to 12) it was last
 * shown in and how many times in that month. Both are 0 until first saved.
 */
class SelectCityPromptCacheUtil private constructor() {

    companion object {
        private const val SELECT_CITY_PROMPT_FILE = "SELECT_CITY_PROMPT_FILE"
        private const val KEY_SAVED_MONTH = "KEY_SAVED_MONTH"
        private const val KEY_SAVED_SHOW_COUNT = "KEY_SAVED_SHOW_COUNT"

        private val sInstance: SelectCityPromptCacheUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SelectCityPromptCacheUtil()
        }

        @JvmStatic
        fun getInstance(): SelectCityPromptCacheUtil = sInstance
    }

    val savedMonth: Int
        get() = CacheUtils.getCache(SELECT_CITY_PROMPT_FILE).getInt(KEY_SAVED_MONTH, 0)

    val savedShowCount: Int
        get() = CacheUtils.getCache(SELECT_CITY_PROMPT_FILE).getInt(KEY_SAVED_SHOW_COUNT, 0)

    fun setNewData(month: Int, showCount: Int) {
        val cache = CacheUtils.getCache(SELECT_CITY_PROMPT_FILE)
        cache.put(KEY_SAVED_MONTH, month)
        cache.put(KEY_SAVED_SHOW_COUNT, showCount)
    }
}

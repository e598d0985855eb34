/*
 * Holds the CMS-configured dislike reasons in memory and in a preference file, under a key from
 * getGeneralVersionKeyLanguage. Writes replace the in-memory list and store it as JSON. Reads
 * return the memory copy if it is set, otherwise parse the stored JSON and keep the result. Null
 * entries are dropped from what callers get, and an empty list comes back when nothing is stored.
 */
package ca.jalvabex.common.cache

import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.utils.getGeneralVersionKeyLanguage
import com.ca.jalvabex.model.restaurant.list.FeedbackDislikeReasonsBean

class DislikeReasonsCacheUtil private constructor(){

    private var reasonsList: List<FeedbackDislikeReasonsBean?>? = null

    companion object{
        private const val DISLIKE_REASONS_CACHE_DATA = "DISLIKE_REASONS_CACHE_DATA"

        /**
         * The shared instance, for callers that ask for it as getInstance().
         */
        @JvmStatic
        fun getInstance(): DislikeReasonsCacheUtil = instance

        @get:JvmName("instanceValue")
        val instance:DislikeReasonsCacheUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DislikeReasonsCacheUtil()
        }
    }

    /**
     * CMS配置不喜欢理由写入缓存
     */
    fun setDislikeReasonsCacheData(reasonsList: List<FeedbackDislikeReasonsBean?>) {
        this.reasonsList = reasonsList
        if (reasonsList != null){
            // The entry key comes from getGeneralVersionKeyLanguage, so reads only find a list
            // written under the same key.
            CacheUtils.getCache(DISLIKE_REASONS_CACHE_DATA).put(BaseApplication.getApplication().getGeneralVersionKeyLanguage(), JsonParseUtils.parseObjectToJson(reasonsList))
        }
    }

    val dislikeReasonsCacheData @JvmName("dislikeReasonsCacheDataValue") get() = getDislikeReasonsCacheData()

    /**
     * 获取cms缓存的配置不喜欢理由，如无数据，返回空List，不会是null
     */
    fun getDislikeReasonsCacheData(): List<FeedbackDislikeReasonsBean>? {
        // Once reasonsList is set, later reads never go back to storage.
        reasonsList?.let {
            return it.filterNotNull()
        }
        val cache = CacheUtils.getCache(DISLIKE_REASONS_CACHE_DATA)
        val reasonsListJson = cache.getString(BaseApplication.getApplication().getGeneralVersionKeyLanguage())
        // A null parse result leaves reasonsList null, so the next call reads the file again.
        reasonsList = JsonParseUtils.parseArrayJson(reasonsListJson, FeedbackDislikeReasonsBean::class.java)

        reasonsList?.let {
            return it.filterNotNull()
        }

        return arrayListOf()
    }
}

/*
 * Keeps one process-wide store for wake-up data, held as an OSAppData in a DeeplinkDataCache, and
 * lets callers set, read, clear or merge single key and value pairs into its JSON data string.
 * init must be given the Application so the cache can be set up.
 */
package ca.jalvabex.android.analytics.deeplink

import android.app.Application

import org.json.JSONObject

class DeeplinkDataManager {

    companion object {
        /**
         * SingleHolder is initialised on first access, so the one instance is created lazily.
         */
        fun getInstance() = SingleHolder.holder
    }

    private object SingleHolder {
        val holder = DeeplinkDataManager()
    }

    private val mCache: DeeplinkDataCache by lazy { DeeplinkDataCache() }


    /**
     * 设置欢迎页参数
     */
    fun setWakeUpAppData(data: OSAppData?) {
        // A null argument is ignored and keeps the stored data; clearWakeUpAppData is the way to
        // remove it.
        data?.let {
            mCache.setWakeUpAppData(it)
        }
    }


    /**
     * 获取欢迎页参数
     */
    fun loadWakeUpData(): OSAppData? {
        return mCache.loadWakeUpdate()
    }

    /**
     * 设置数据
     * @param dataKey String
     * @param dataValue String
     */
    fun setOrAppendWakeData(dataKey: String, dataValue: String) {
        // With nothing stored, it starts from a new OSAppData and stores it with just this pair.
        val loadWakeUpData = loadWakeUpData() ?: OSAppData()
        val data = loadWakeUpData.data
        val jsonObject: JSONObject? = if (data.isNullOrEmpty()) {
            null
        } else {
            // Data that isn't valid JSON becomes null, so the else branch replaces it with an
            // object holding only the new pair.
            runCatching { JSONObject(data) }.getOrNull()
        }

        if (jsonObject != null) {
            // put overwrites an existing key; for example, data {"a":"1"} with key b and value 2
            // becomes {"a":"1","b":"2"}.
            jsonObject.put(dataKey, dataValue)
            loadWakeUpData.data = jsonObject.toString()
            setWakeUpAppData(loadWakeUpData)

        } else {


            val object1 = JSONObject()
            object1.put(dataKey, dataValue)
            loadWakeUpData.data = object1.toString()
            setWakeUpAppData(loadWakeUpData)
        }
    }


    fun init(application: Application) {
        mCache.init(application)
    }


    fun clearWakeUpAppData() {
        mCache.clearCache()
    }

}

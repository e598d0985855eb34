package ca.jalvabex.android.cache

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * 包装具体的存储，对象以 json 字符串写入同一存储
 */
class CacheProxyImpl(private val proxy: ICacheProxy) : ICacheProxy by proxy {

    override fun putObject(key: String, value: Any?) {
        if (value == null) {
            proxy.remove(key)
            return
        }
        proxy.putString(key, gson.toJson(value))
    }

    override fun <T> getObject(key: String, clazz: Class<T>): T? {
        val json = proxy.getString(key)
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            gson.fromJson(json, clazz)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    companion object {
        private val gson = Gson()
    }
}

/*
 * Reads HTTP response headers to decide whether a resource may be cached and whether a cached copy
 * is still fresh. Lookups use the exact lowercase keys, so header maps must carry lowercase names.
 * Missing or unreadable values fall back to 0, which makes checkCacheAvailable report false.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.cache_control

import java.text.SimpleDateFormat
import java.util.Locale

object CacheController {
    private const val CACHE_CONTROL = "cache-control"
    private const val NO_CACHE = "no-cache"
    private const val NO_STORE = "no-store"
    private const val CACHE_TYPE = "private"
    private const val MAX_AGE = "max-age"
    private const val LAST_MODIFY = "last-modified"

    /**
     * Returns false when cache-control is absent. Otherwise it returns true only if the value
     * contains none of "no-cache", "no-store" or "private", matched as substrings.
     */
    fun checkCouldCache(header:Map<String,String>):Boolean{
        return header[CACHE_CONTROL]?.let { cacheControl->
            val noCache = cacheControl.contains(NO_CACHE) or cacheControl.contains(NO_STORE)
            val isPrivateCache = cacheControl.contains(CACHE_TYPE)
            noCache.not() and isPrivateCache.not()
        }?:false
    }

    fun checkCacheAvailable(header:Map<String,String>):Boolean{
        val maxAgeValue = getMaxAgeValue(header[CACHE_CONTROL])
        val lastModifyTime = getLastModifyTimeLong(header)
        // Freshness is counted from last-modified. For example, max-age=600 with last-modified
        // five minutes ago gives 300000 < 600000, so the result is true.
        return if (maxAgeValue>0 && lastModifyTime>0){
            val now = System.currentTimeMillis()
            now-lastModifyTime  < maxAgeValue*1000L
        }else false
    }

    private fun getLastModifyTimeLong(header:Map<String,String>,def:Long = 0):Long{
        return header[LAST_MODIFY]?.let {
            convertGMTTime(it)
        }?:def
    }

    private fun getMaxAgeValue(cacheControl:String?,def:Long = 0):Long{
        return cacheControl?.let {
            val split = it.split(",")
            // Takes the first comma-separated part that contains "max-age". The value after its
            // last "=" must parse as a Long, so "max-age=60" gives 60 and "max-age=abc" gives the
            // default 0.
            val find = split.find { it.contains(MAX_AGE) }
            return find?.let {
                val value = it.split("=").last().toLongOrNull()
                value
            }?: def
        }?:def
    }

    private fun convertGMTTime(time:String):Long?{
        // A new formatter is built on each call for the English date format used in HTTP headers.
        // A parse failure returns null, which getLastModifyTimeLong turns into its default.
        val simpleDateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH)
        try {
            val date = simpleDateFormat.parse(time)
            return date?.time
        }catch (e:Exception){
            return null
        }
    }
}

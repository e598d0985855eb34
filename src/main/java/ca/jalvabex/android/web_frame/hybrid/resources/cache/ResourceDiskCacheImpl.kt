/*
 * Stores downloaded resource bytes as files on disk and keeps their response headers in a separate
 * ResourceHeaderCache, both keyed by URL. The cache, get and delete methods each build the same
 * location: a directory from generalKey.createKey(url) and a file name from the URL's last path
 * segment. get pairs the file bytes with any stored headers in a ResResponseModel tagged "disk".
 */
package ca.jalvabex.android.web_frame.hybrid.resources.cache

import android.net.Uri

import ca.jalvabex.android.web_frame.hybrid.resources.key.GeneralKey
import ca.jalvabex.android.web_frame.hybrid.resources.model.ResResponseModel

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * disk缓存
 * */
internal class ResourceDiskCacheImpl : ResourceCache {
    private val generalKey: GeneralKey by lazy { GeneralKeyFactoryImpl().createGeneralKey() }
    private val mHeaderCache = ResourceHeaderCache()

    @Throws(IOException::class)
    override fun cache(url: String, header: Map<String, String>?, data: ByteArray) {
        val directory = generalKey.createKey(url)//获取当前设备适合的缓存地址
        val rootDirectory = File(directory)
        rootDirectory.mkdirs()//generate dir
        val file = File(rootDirectory, getFileNameFromUri(url))//generate file, use file name as an unique key
        // FileOutputStream replaces any earlier file. If the write throws, use still closes the
        // stream and the IOException leaves the method before the headers are saved.
        FileOutputStream(file).use { fileOutputStream ->//create file
            fileOutputStream.write(data)
            fileOutputStream.flush()
        }
        //cache header
        mHeaderCache.save(url,header)
    }

    override fun get(url: String): ResResponseModel? {
        val directory = generalKey.createKey(url)
        val cacheFile = File(directory,getFileNameFromUri(url))
        val exists = cacheFile.exists()
        // A missing file gives null even if headers are stored. A present file with no saved
        // headers gives a null header.
        return if (exists){
            val header = mHeaderCache.get(url)
            ResResponseModel(url,header,cacheFile.readBytes(),"disk")
        }else{
            null
        }
    }

    override fun delete(url: String) {
        val directory = generalKey.createKey(url)
        val cacheFile = File(directory, getFileNameFromUri(url))
        if (cacheFile.exists()){
            cacheFile.delete()
        }
        // Headers are removed whether or not the file existed.
        mHeaderCache.remove(url)
    }

    private fun getFileNameFromUri(uri:String) : String{
        val uriString = uri
        val toUri = Uri.parse(uriString)
        // Get the path of the Uri
        val path = toUri.path
        // Get the file name from the path
        return path!!.substring(path.lastIndexOf("/") + 1)
    }
}

package ca.jalvabex.android.cache.disk

import java.io.Closeable
import java.io.File
import java.io.IOException
import com.bumptech.glide.disklrucache.DiskLruCache as LruJournalCache

/**
 * 有大小上限的磁盘缓存：目录下按 journal 记录条目，超出 maxSize 时按最近最少使用淘汰。
 * 每个 key 有 valueCount 个值，key 须匹配 `[a-z0-9_-]{1,120}`。
 */
class DiskLruCache private constructor(
    private var cache: LruJournalCache,
    private val appVersion: Int,
    val valueCount: Int
) : Closeable {

    val directory: File
        get() = cache.directory

    /**
     * 读取 key 的第 index 个值，无此条目时返回 null
     */
    @Throws(IOException::class)
    fun getString(key: String, index: Int = 0): String? {
        return cache.get(key)?.getString(index)
    }

    /**
     * 写入 key 的全部值，values 的个数须等于 [valueCount]
     */
    @Throws(IOException::class)
    fun putStrings(key: String, values: List<String>) {
        val editor = cache.edit(key) ?: throw IOException("entry $key is being edited")
        try {
            values.forEachIndexed { index, value -> editor.set(index, value) }
            editor.commit()
        } finally {
            editor.abortUnlessCommitted()
        }
    }

    @Throws(IOException::class)
    fun remove(key: String): Boolean = cache.remove(key)

    fun size(): Long = cache.size()

    fun isClosed(): Boolean = cache.isClosed

    @Throws(IOException::class)
    fun flush() = cache.flush()

    @Throws(IOException::class)
    override fun close() = cache.close()

    /**
     * 关闭并删除目录下的全部缓存
     */
    @Throws(IOException::class)
    fun delete() = cache.delete()

    /**
     * 删除全部条目后以同一目录与参数重新打开
     */
    @Throws(IOException::class)
    fun clear() {
        val dir = cache.directory
        val maxSize = cache.maxSize
        cache.delete()
        cache = LruJournalCache.open(dir, appVersion, valueCount, maxSize)
    }

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun open(directory: File, appVersion: Int, valueCount: Int, maxSize: Long): DiskLruCache {
            return DiskLruCache(LruJournalCache.open(directory, appVersion, valueCount, maxSize), appVersion, valueCount)
        }
    }
}

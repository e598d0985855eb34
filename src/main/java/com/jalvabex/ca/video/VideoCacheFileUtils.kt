package com.jalvabex.ca.video

import android.content.Context
import java.io.File

/**
 * The folder where played videos are cached, its size, and clearing it.
 */
object VideoCacheFileUtils {

    private const val CACHE_DIR = "video-cache"

    @JvmStatic
    fun getVideoCachePath(context: Context): String {
        val root = context.externalCacheDir ?: context.cacheDir
        return File(root, CACHE_DIR).absolutePath
    }

    /** Bytes in the cache folder, 0 when there is none. */
    @JvmStatic
    fun getVideoCacheFolderSize(context: Context): Long = folderSize(File(getVideoCachePath(context)))

    private fun folderSize(file: File): Long {
        if (!file.exists()) {
            return 0L
        }
        if (file.isFile) {
            return file.length()
        }
        return file.listFiles()?.sumOf { folderSize(it) } ?: 0L
    }

    /** Deletes the folder and everything in it; true when nothing is left. */
    @JvmStatic
    fun deleteFolder(folder: File): Boolean {
        if (!folder.exists()) {
            return true
        }
        return folder.deleteRecursively()
    }
}

package com.ca.jalvabex.datastore.user

import android.content.Context

/**
 * The local list of the "mine" page's functions, shipped in the app's assets.
 */
object MineLocalFileUtils {

    private const val MINE_LOCAL_FUNCTION_FILE = "mine_local_function.json"

    /**
     * The file's text, or null when the app ships no such file or it cannot be read.
     */
    @JvmStatic
    fun loadMineLocalFunctionAssetsFile(context: Context): String? {
        return try {
            context.assets.open(MINE_LOCAL_FUNCTION_FILE).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }
}

package com.jalvabex.ca.picture_selector

import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/**
 * A picked or taken media as the type a helper was made for: File, String (the path) or Uri.
 * A cropped media gives the cropped picture.
 */
internal fun <T> LocalMedia.convertTo(clazz: Class<T>): T? {
    val path = (if (isCut) cutPath else realPath)?.takeIf { it.isNotEmpty() } ?: availablePath ?: return null
    val value: Any = when (clazz) {
        File::class.java -> File(path)
        String::class.java -> path
        Uri::class.java -> if (path.startsWith("content://") || path.startsWith("file://")) Uri.parse(path) else Uri.fromFile(File(path))
        else -> return null
    }
    return clazz.cast(value)
}

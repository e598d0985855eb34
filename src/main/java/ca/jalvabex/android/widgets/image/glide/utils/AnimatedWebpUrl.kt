/*
 * Checks whether a URL's path ends in .webp, ignoring case and any query string, so "/a.WEBP?v=2"
 * counts.
 */
package ca.jalvabex.android.widgets.image.glide.utils

import android.net.Uri

/**
 * 地址的路径（不含查询参数）以 .webp 结尾时按动图 WebP 处理
 */
@JvmName("isAnimatedWebpUrlOf")
fun String?.isAnimatedWebpUrl(): Boolean {
    if (this.isNullOrEmpty()) return false
    val path = runCatching { Uri.parse(this).path }.getOrNull() ?: this.substringBefore('?')
    return path.endsWith(".webp", ignoreCase = true)
}

fun isAnimatedWebpUrl(url: String?): Boolean = url.isAnimatedWebpUrl()

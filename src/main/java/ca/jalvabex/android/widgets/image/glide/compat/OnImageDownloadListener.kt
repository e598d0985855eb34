/*
 * Success-or-failure callback; asFileListener in GlideDownloadApi reports every failure with a
 * null message.
 */
package ca.jalvabex.android.widgets.image.glide.compat

/**
 * 只关心成败的下载回调（图片已进入磁盘缓存 / 失败原因），用于只预下载、不取文件的调用方
 */
interface OnImageDownloadListener {
    fun onLoadSuccess()

    fun onLoadFailed(errorMsg: String?)
}

/*
 * Only onResourceReady must be implemented; the clear and failure callbacks default to doing
 * nothing.
 */
package ca.jalvabex.android.widgets.image.glide.loader

import android.graphics.Bitmap

/**
 * [ImageLoader.getImageBitmap] 的结果回调
 */
interface ImageBitmapListener {
    fun onResourceReady(bitmap: Bitmap?)

    fun onLoadCleared() {}

    fun onLoadFail() {}
}

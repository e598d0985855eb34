/*
 * Only onResourceReady must be implemented; the other three stages have empty defaults, so
 * implementers override just the ones they need.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition

/**
 * 图片加载回调
 */
interface OnImageLoaderListener<T> {
    fun onLoadStarted(placeholder: Drawable?) {}

    fun onResourceReady(resource: T, transition: Transition<in T>?)

    fun onLoadFailed(errorDrawable: Drawable?) {}

    fun onResourceCleared(placeholder: Drawable?) {}
}

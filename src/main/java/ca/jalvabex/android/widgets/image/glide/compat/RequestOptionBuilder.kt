/*
 * Keeps one RequestOptions and replaces it with whatever each Glide call returns. Every setter
 * returns the builder through apply, so calls chain. requestOptionBuilder runs a configuration
 * block on a new builder, and createRequestOption also calls build.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestOptions

/**
 * 以 DSL 方式组装 Glide 的 [RequestOptions]；每次调用都作用在同一个 options 上，后调用的同类设置生效
 */
class RequestOptionBuilder {

    private var options = RequestOptions()

    fun placeHolder(resId: Int) = apply { options = options.placeholder(resId) }

    fun placeHolder(drawable: Drawable?) = apply { options = options.placeholder(drawable) }

    fun error(resId: Int) = apply { options = options.error(resId) }

    fun error(drawable: Drawable?) = apply { options = options.error(drawable) }

    fun fallback(resId: Int) = apply { options = options.fallback(resId) }

    fun fallback(drawable: Drawable?) = apply { options = options.fallback(drawable) }

    /**
     * DiskCacheEnum carries the Glide strategy, so no mapping is needed here.
     */
    fun diskCacheStrategy(diskCache: DiskCacheEnum) = apply {
        options = options.diskCacheStrategy(diskCache.strategy)
    }

    fun skipMemoryCache(skip: Boolean) = apply { options = options.skipMemoryCache(skip) }

    /**
     * when is used as a value and must cover every ScaleTypeEnum constant, so a new constant fails
     * compilation until it gets a branch here.
     */
    fun scaleType(scaleType: ScaleTypeEnum) = apply {
        options = when (scaleType) {
            ScaleTypeEnum.CENTER_CROP -> options.centerCrop()
            ScaleTypeEnum.CENTER_INSIDE -> options.centerInside()
            ScaleTypeEnum.FIT_CENTER -> options.fitCenter()
        }
    }

    fun dontAnimate() = apply { options = options.dontAnimate() }

    fun dontTransform() = apply { options = options.dontTransform() }

    fun priority(priority: LoadPriority) = apply { options = options.priority(priority.priority) }

    fun override(width: Int, height: Int) = apply { options = options.override(width, height) }

    /**
     * Uses one size for both width and height.
     */
    fun override(size: Int) = apply { options = options.override(size) }

    /**
     * 把另一组 options 合并进来，重叠的设置以传入的为准
     */
    fun applyOptions(other: RequestOptions) = apply { options = options.apply(other) }

    /**
     * Returns the held object itself, not a copy.
     */
    fun build(): RequestOptions = options
}

fun requestOptionBuilder(block: RequestOptionBuilder.() -> Unit): RequestOptionBuilder {
    return RequestOptionBuilder().apply(block)
}

/**
 * Example: createRequestOption { scaleType(ScaleTypeEnum.CENTER_CROP) } returns options with
 * centerCrop applied.
 */
fun createRequestOption(block: RequestOptionBuilder.() -> Unit): RequestOptions {
    return requestOptionBuilder(block).build()
}

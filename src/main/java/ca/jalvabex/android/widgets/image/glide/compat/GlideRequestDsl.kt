/*
 * Contract for configuring one request: options, one data source, a thumbnail request and a retry
 * request, with every call returning the DSL for chaining.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * 一个 Glide 请求可设置的内容
 */
interface GlideRequestDsl<T> {
    /**
     * Takes a RequestOptionBuilder; the overload below takes finished RequestOptions.
     */
    fun apply(builder: RequestOptionBuilder): GlideRequestDsl<T>

    fun apply(options: RequestOptions): GlideRequestDsl<T>

    fun load(url: String?, headers: Map<String, String>? = null): GlideRequestDsl<T>

    fun load(resId: Int): GlideRequestDsl<T>

    fun load(uri: Uri?): GlideRequestDsl<T>

    fun load(drawable: Drawable?): GlideRequestDsl<T>

    fun load(file: File?): GlideRequestDsl<T>

    fun load(bytes: ByteArray?): GlideRequestDsl<T>

    /**
     * 按目标尺寸加载缩略图地址（见 ThumbnailSizeModelImpl）
     */
    fun loadThumbnail(url: String?, quality: Int = 0, headers: Map<String, String>? = null): GlideRequestDsl<T>

    /**
     * The request must produce the same type T, so build it with the matching asX call.
     */
    fun thumbnail(builder: RequestBuilder<T>): GlideRequestDsl<T>

    /**
     * 主请求失败后改用的请求
     */
    fun retry(builder: RequestBuilder<T>): GlideRequestDsl<T>
}

/*
 * Wraps a Glide RequestBuilder in a fluent DSL. Every load, option, thumbnail and retry call
 * forwards to the one wrapped builder and returns this same wrapper, so calls chain and all change
 * a single shared request. build() returns that same changed builder, not a copy.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import android.graphics.drawable.Drawable
import android.net.Uri

import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestOptions

import java.io.File

class GlideRequestBuilder<T>(private val requestBuilder: RequestBuilder<T>) :
    GlideRequestDsl<T> {
    /**
     * Turns the option builder into RequestOptions and reuses the RequestOptions overload.
     */
    override fun apply(builder: RequestOptionBuilder): GlideRequestBuilder<T> {
        return this.apply(builder.build())
    }

    override fun apply(options: RequestOptions): GlideRequestBuilder<T> {
        requestBuilder.apply(options)
        return this
    }

    override fun load(url: String?, headers: Map<String, String>?): GlideRequestBuilder<T> {
        // Null or empty headers load the plain string. Otherwise the URL is wrapped in a GlideUrl
        // whose Headers lambda returns the given map, so that map becomes the request's headers.
        if (headers.isNullOrEmpty()) {
            requestBuilder.load(url)
        } else {
            requestBuilder.load(GlideUrl(url) {
                headers
            })
        }
        return this
    }

    override fun load(resId: Int): GlideRequestBuilder<T> {
        requestBuilder.load(resId)
        return this
    }

    override fun load(uri: Uri?): GlideRequestBuilder<T> {
        requestBuilder.load(uri)
        return this
    }

    override fun load(drawable: Drawable?): GlideRequestBuilder<T> {
        requestBuilder.load(drawable)
        return this
    }

    override fun load(file: File?): GlideRequestBuilder<T> {
        requestBuilder.load(file)
        return this
    }

    override fun load(bytes: ByteArray?): GlideRequestBuilder<T> {
        requestBuilder.load(bytes)
        return this
    }

    override fun loadThumbnail(
        url: String?,
        quality: Int,
        headers: Map<String, String>?
    ): GlideRequestBuilder<T> {
        // URL, quality and headers are bundled into one thumbnail model, and that model is what
        // Glide is asked to load.
        requestBuilder.load(ThumbnailSizeModelImpl(url, quality, headers))
        return this
    }

    override fun thumbnail(builder: RequestBuilder<T>): GlideRequestBuilder<T> {
        requestBuilder.thumbnail(builder)
        return this
    }

    override fun retry(builder: RequestBuilder<T>): GlideRequestBuilder<T> {
        // Retry maps to Glide's error request, so the given builder starts only if the main
        // request fails.
        requestBuilder.error(builder)
        return this
    }

    fun build(): RequestBuilder<T> {
        return requestBuilder
    }
}

/*
 * Bridges ThumbnailSizeModelImpl to Glide's URL loading: for each request Glide supplies the
 * target width and height, getUrl turns them into the model's thumbnail address, getHeaders copies
 * the model's headers, and the wrapped GlideUrl loader does the fetch.
 */
package ca.jalvabex.android.widgets.image.thumbnail

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import java.io.InputStream

/**
 * 把 [ThumbnailSizeModelImpl] 按目标尺寸转换成网络地址后交给 Glide 的 GlideUrl 加载
 */
class ThumbnailSizeModelLoader(concreteLoader: ModelLoader<GlideUrl, InputStream>) :
    BaseGlideUrlLoader<ThumbnailSizeModelImpl>(concreteLoader) {

    /**
     * Models with a null or empty URL are declined, so this loader builds no request for them.
     */
    override fun handles(model: ThumbnailSizeModelImpl): Boolean = !model.url.isNullOrEmpty()

    override fun getUrl(model: ThumbnailSizeModelImpl, width: Int, height: Int, options: Options?): String {
        return model.formatThumbnailImageSizeUrl(width, height) ?: ""
    }

    override fun getHeaders(
        model: ThumbnailSizeModelImpl,
        width: Int,
        height: Int,
        options: Options?
    ): Headers? {
        val headers = model.headers
        // Each map entry becomes one header on a fresh LazyHeaders; an absent or empty map adds
        // none.
        if (headers.isNullOrEmpty()) return null
        val builder = LazyHeaders.Builder()
        headers.forEach { (key, value) -> builder.addHeader(key, value) }
        return builder.build()
    }

    class Factory : ModelLoaderFactory<ThumbnailSizeModelImpl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ThumbnailSizeModelImpl, InputStream> {
            // multiFactory.build returns the loader Glide has registered for GlideUrl to
            // InputStream, which performs the network fetch.
            return ThumbnailSizeModelLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))
        }

        override fun teardown() {
        }
    }
}

/*
 * Holds process-wide image settings and hands out one shared loader per result type. initGlide
 * records the environment and log flags, and it is the only place that registers
 * ThumbnailSizeModelLoader.Factory with Glide. Each asX accessor returns a lazily created instance
 * that is reused on later calls.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import android.content.Context
import ca.jalvabex.android.widgets.image.glide.compat.api.GlideDownloadApi
import ca.jalvabex.android.widgets.image.glide.compat.api.GlideDownloadImpl
import ca.jalvabex.android.widgets.image.glide.compat.api.GlideLoadBitmapApi
import ca.jalvabex.android.widgets.image.glide.compat.api.GlideLoadBitmapImpl
import ca.jalvabex.android.widgets.image.glide.compat.api.GlideLoadDrawableApi
import ca.jalvabex.android.widgets.image.glide.compat.api.GlideLoadDrawableImpl
import ca.jalvabex.android.widgets.image.glide.compat.api.GlideLoadGifApi
import ca.jalvabex.android.widgets.image.glide.compat.api.GlideLoadGifImpl
import ca.jalvabex.android.widgets.image.thumbnail.GlideUrlTransformation
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelLoader
import com.bumptech.glide.Glide
import java.io.InputStream

/**
 * 图片加载入口：按结果类型取加载接口（Drawable / Bitmap / Gif / 下载）
 */
object GlideLoaderCompat {

    /**
     * 为 true 时输出每次加载的数据来源
     */
    @JvmStatic
    var isLogEnable: Boolean = false
        /**
         * Private setters: only initGlide changes this flag and isBetaEnvironment.
         */
        private set

    /**
     * initGlide 传入的是否测试环境，供缩略图地址转换选择图片域名
     */
    @JvmStatic
    var isBetaEnvironment: Boolean = false
        private set

    /**
     * 缩略图地址转换；为 null 时缩略图请求使用原图地址
     */
    @JvmStatic
    var urlTransformation: GlideUrlTransformation? = null

    @Volatile
    private var supportWebpThumbnail: Boolean = false

    /**
     * lazy is synchronized by default, so each loader is built once, on first use, even under
     * concurrent access.
     */
    private val drawableLoader: GlideLoadDrawableApi by lazy { GlideLoadDrawableImpl() }
    private val bitmapLoader: GlideLoadBitmapApi by lazy { GlideLoadBitmapImpl() }
    private val gifLoader: GlideLoadGifApi by lazy { GlideLoadGifImpl() }
    private val downloader: GlideDownloadApi by lazy { GlideDownloadImpl() }

    /**
     * 初始化：记录环境与日志开关，并让 Glide 能加载 [ThumbnailSizeModelImpl]
     */
    @JvmStatic
    @JvmOverloads
    fun initGlide(context: Context, isBetaEnvironment: Boolean, isDebug: Boolean = false) {
        this.isBetaEnvironment = isBetaEnvironment
        this.isLogEnable = isDebug
        // Glide.get creates the Glide singleton if it does not exist yet; prepend places the
        // factory ahead of loaders already registered for ThumbnailSizeModelImpl to InputStream,
        // so it is tried first.
        Glide.get(context.applicationContext).registry.prepend(
            ThumbnailSizeModelImpl::class.java,
            InputStream::class.java,
            ThumbnailSizeModelLoader.Factory()
        )
    }

    /**
     * 缩略图是否请求 webp 格式
     */
    @JvmStatic
    fun isSupportWebpThumbnail(): Boolean = supportWebpThumbnail

    @JvmStatic
    fun setSupportWebpThumbnail(support: Boolean) {
        supportWebpThumbnail = support
    }

    /**
     * Returns the same instance on every call.
     */
    @JvmStatic
    fun asDrawable(): GlideLoadDrawableApi = drawableLoader

    @JvmStatic
    fun asBitmap(): GlideLoadBitmapApi = bitmapLoader

    @JvmStatic
    fun asGif(): GlideLoadGifApi = gifLoader

    @JvmStatic
    fun asDownload(): GlideDownloadApi = downloader
}

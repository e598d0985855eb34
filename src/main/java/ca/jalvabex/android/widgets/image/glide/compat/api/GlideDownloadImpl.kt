/*
 * Turns a URL, optional request headers and optional caller RequestOptions into a typed Glide
 * request, then hands it to a loader kept for that result type. Each method picks a typed builder
 * function bound to a Context, Fragment or FragmentActivity, applies options inside the builder
 * block, and calls load or loadThumbnail on the URL. It then passes the finished builder and the
 * caller's listener to one of four GlideLoaderEngineerImpl instances, chosen by result type. Plain
 * Bitmap, Drawable and GifDrawable downloads use only the caller's options. File downloads and
 * every thumbnail download apply the shared defaults first and the caller's options after them.
 */
package ca.jalvabex.android.widgets.image.glide.compat.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.widgets.image.glide.compat.DiskCacheEnum
import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderEngineerImpl
import ca.jalvabex.android.widgets.image.glide.compat.GlideRequestBuilder
import ca.jalvabex.android.widgets.image.glide.compat.LoadPriority
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener
import ca.jalvabex.android.widgets.image.glide.compat.bitmapRequestBuilder
import ca.jalvabex.android.widgets.image.glide.compat.createRequestOption
import ca.jalvabex.android.widgets.image.glide.compat.drawableRequestBuilder
import ca.jalvabex.android.widgets.image.glide.compat.fileRequestBuilder
import ca.jalvabex.android.widgets.image.glide.compat.gifRequestBuilder

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions

import java.io.File

/**
 * Holds no per-request state: each call builds a fresh builder and reuses only the loader fields
 * below, so one instance can serve many downloads.
 */
class GlideDownloadImpl : GlideDownloadApi {
    companion object {
        /**
         * Built once in the companion object and shared by every GlideDownloadImpl instance and
         * every call that applies it, so a change here affects all file and thumbnail downloads
         * together.
         */
        private val defaultDownloadOptions = createRequestOption {
            // Disk caching follows DiskCacheEnum.DATA for every request that applies these
            // defaults, unless the caller's options set it differently.
            diskCacheStrategy(DiskCacheEnum.DATA)
            // Results fetched through these defaults are kept out of the memory cache.
            skipMemoryCache(true)
            // These requests are marked LOW priority unless the caller's options set another.
            priority(LoadPriority.LOW)
        }
    }

    /**
     * One loader per result type, because GlideLoaderEngineerImpl is generic over what the request
     * yields. Bitmap requests, both plain and thumbnail, go through this one instance.
     */
    private val bitmapLoaderEngineer = GlideLoaderEngineerImpl<Bitmap>()
    /**
     * Shared by downloadFile and downloadThumbnailFile.
     */
    private val fileLoaderEngineer = GlideLoaderEngineerImpl<File>()
    /**
     * Only the downloadGifDrawable overloads use this loader.
     */
    private val gifLoaderEngineer = GlideLoaderEngineerImpl<GifDrawable>()
    /**
     * Shared by downloadDrawable and downloadThumbnailDrawable.
     */
    private val drawableLoaderEngineer = GlideLoaderEngineerImpl<Drawable>()


    override fun downloadBitmap(
        context: Context,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>
    ) {
        // The builder is bound to the Context given; the Fragment and FragmentActivity overloads
        // below differ only in what they bind to.
        val builder = bitmapRequestBuilder(context = context) {
            // A null option skips this step, leaving the builder with whatever the builder
            // function set up. No download defaults are applied on this plain path.
            option?.let { apply(it) }
            // The nullable URL and headers are passed through unchanged; any handling of a null
            // URL or null headers happens inside load.
            load(url, headers)
        }
        // Nothing is returned. The caller learns the outcome only through the listener that the
        // loader receives together with the finished builder.
        bitmapLoaderEngineer.load(builder, listener)
    }

    override fun downloadBitmap(
        fragment: Fragment,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>
    ) {
        // Same steps as the Context overload, but bound to the fragment.
        val builder = bitmapRequestBuilder(fragment = fragment) {
            option?.let { apply(it) }
            load(url, headers)
        }
        bitmapLoaderEngineer.load(builder, listener)
    }

    override fun downloadBitmap(
        activity: FragmentActivity,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>
    ) {
        // Same steps as the Context overload, but bound to the activity.
        val builder = bitmapRequestBuilder(activity = activity) {
            option?.let { apply(it) }
            load(url, headers)
        }
        bitmapLoaderEngineer.load(builder, listener)
    }

    override fun downloadDrawable(
        context: Context,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>
    ) {
        // Same shape as downloadBitmap, but the builder yields a Drawable and the result goes
        // through the drawable loader.
        val builder = drawableRequestBuilder(context = context) {
            option?.let { apply(it) }
            load(url, headers)
        }
        drawableLoaderEngineer.load(builder, listener)
    }

    override fun downloadDrawable(
        fragment: Fragment,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>
    ) {
        // Fragment-bound form of the Drawable download; caller options only, no defaults.
        val builder = drawableRequestBuilder(fragment = fragment) {
            option?.let { apply(it) }
            load(url, headers)
        }
        drawableLoaderEngineer.load(builder, listener)
    }

    override fun downloadDrawable(
        activity: FragmentActivity,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>
    ) {
        // Activity-bound form of the Drawable download.
        val builder = drawableRequestBuilder(activity = activity) {
            option?.let { apply(it) }
            load(url, headers)
        }
        drawableLoaderEngineer.load(builder, listener)
    }

    override fun downloadGifDrawable(
        context: Context,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>
    ) {
        // Requests a GifDrawable; like the other plain downloads, only the caller's options are
        // applied.
        val builder = gifRequestBuilder(context = context) {
            option?.let { apply(it) }
            load(url, headers)
        }
        gifLoaderEngineer.load(builder, listener)
    }

    override fun downloadGifDrawable(
        fragment: Fragment,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>
    ) {
        // Fragment-bound GIF download.
        val builder = gifRequestBuilder(fragment = fragment) {
            option?.let { apply(it) }
            load(url, headers)
        }
        gifLoaderEngineer.load(builder, listener)
    }

    override fun downloadGifDrawable(
        activity: FragmentActivity,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<GifDrawable>
    ) {
        // Activity-bound GIF download.
        val builder = gifRequestBuilder(activity = activity) {
            option?.let { apply(it) }
            load(url, headers)
        }
        gifLoaderEngineer.load(builder, listener)
    }

    override fun downloadFile(
        context: Context,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<File>
    ) {
        // The context is passed by position here, while the other overloads name the argument. It
        // reaches the same first parameter either way.
        val builder = fileRequestBuilder(context) {
            // The defaults go in before the caller's options. Reversing these two lines would let
            // the defaults come last and sit on top of whatever the caller set for cache, memory
            // cache or priority.
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            // Unlike the thumbnail methods, this calls the full load rather than loadThumbnail.
            load(url, headers)
        }
        fileLoaderEngineer.load(builder, listener)
    }

    override fun downloadFile(
        fragment: Fragment,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<File>
    ) {
        // Fragment-bound file download, with the same defaults-then-option order.
        val builder = fileRequestBuilder(fragment = fragment) {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            load(url, headers)
        }
        fileLoaderEngineer.load(builder, listener)
    }

    override fun downloadFile(
        activity: FragmentActivity,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<File>
    ) {
        // Activity-bound file download, with the same defaults-then-option order.
        val builder = fileRequestBuilder(activity = activity) {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            load(url, headers)
        }
        fileLoaderEngineer.load(builder, listener)
    }

    override fun downloadThumbnailFile(
        context: Context,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<File>
    ) {
        // Thumbnail file requests keep the same order: defaults, then the caller's options, then
        // the load call.
        val builder = fileRequestBuilder(context = context) {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            // quality is forwarded to loadThumbnail unchecked; this method sets no range on it.
            loadThumbnail(url, quality, headers)
        }
        fileLoaderEngineer.load(builder, listener)
    }

    override fun downloadThumbnailFile(
        fragment: Fragment,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<File>
    ) {
        // Fragment-bound thumbnail file download.
        val builder = fileRequestBuilder(fragment = fragment) {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            loadThumbnail(url, quality, headers)
        }
        fileLoaderEngineer.load(builder, listener)
    }

    override fun downloadThumbnailFile(
        activity: FragmentActivity,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<File>
    ) {
        // Activity-bound thumbnail file download.
        val builder = fileRequestBuilder(activity = activity) {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            loadThumbnail(url, quality, headers)
        }
        fileLoaderEngineer.load(builder, listener)
    }

    override fun downloadThumbnailBitmap(
        context: Context,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>
    ) {
        // Unlike plain downloadBitmap, the thumbnail form applies the shared download defaults.
        // The same Bitmap request can therefore cache differently depending on which method is
        // called.
        val builder = bitmapRequestBuilder(context = context) {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            loadThumbnail(url, quality, headers)
        }
        bitmapLoaderEngineer.load(builder, listener)
    }

    override fun downloadThumbnailBitmap(
        fragment: Fragment,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>
    ) {
        // Fragment-bound thumbnail Bitmap download.
        val builder = bitmapRequestBuilder(fragment = fragment) {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            loadThumbnail(url, quality, headers)
        }
        bitmapLoaderEngineer.load(builder, listener)
    }

    override fun downloadThumbnailBitmap(
        activity: FragmentActivity,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Bitmap>
    ) {
        // Activity-bound thumbnail Bitmap download.
        val builder = bitmapRequestBuilder(activity = activity) {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            loadThumbnail(url, quality, headers)
        }
        bitmapLoaderEngineer.load(builder, listener)
    }

    override fun downloadThumbnailDrawable(
        context: Context,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>
    ) {
        // Drawable thumbnails also get the defaults, in contrast to plain downloadDrawable.
        val builder = drawableRequestBuilder(context = context) {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            loadThumbnail(url, quality, headers)
        }
        drawableLoaderEngineer.load(builder, listener)
    }

    override fun downloadThumbnailDrawable(
        fragment: Fragment,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>
    ) {
        // Fragment-bound thumbnail Drawable download.
        val builder = drawableRequestBuilder(fragment = fragment) {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            loadThumbnail(url, quality, headers)
        }
        drawableLoaderEngineer.load(builder, listener)
    }

    override fun downloadThumbnailDrawable(
        activity: FragmentActivity,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>
    ) {
        // Activity-bound thumbnail Drawable download. No thumbnail variant exists for GifDrawable
        // in this class.
        val builder = drawableRequestBuilder(activity = activity) {
            apply(defaultDownloadOptions)
            option?.let { apply(it) }
            loadThumbnail(url, quality, headers)
        }
        // The outcome goes to the listener through the shared drawable loader, the same instance
        // the plain Drawable downloads use.
        drawableLoaderEngineer.load(builder, listener)
    }
}

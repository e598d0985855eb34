/*
 * Declares loads that deliver results to a listener instead of a view, for Bitmap, Drawable,
 * GifDrawable and File results and for thumbnail File, Bitmap and Drawable results. Each takes a
 * URL, optional headers and optional RequestOptions; the thumbnail forms also take a quality. The
 * three default methods fill in quality 0 and null headers or options, then forward to the Context
 * overloads. Two of them accept an OnImageDownloadListener, which asFileListener turns into the
 * File listener that the abstract methods expect.
 */
package ca.jalvabex.android.widgets.image.glide.compat.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.widgets.image.glide.compat.OnImageDownloadListener
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * 只下载、不绑定视图的加载
 */
interface GlideDownloadApi {
    /**
     * Seven groups follow, each with Context, Fragment and FragmentActivity overloads in that
     * order; url and option may be null.
     */
    fun downloadBitmap(context: Context, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>)
    fun downloadBitmap(fragment: Fragment, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>)
    fun downloadBitmap(activity: FragmentActivity, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>)
    fun downloadDrawable(context: Context, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Drawable>)
    fun downloadDrawable(fragment: Fragment, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Drawable>)
    fun downloadDrawable(activity: FragmentActivity, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Drawable>)
    fun downloadGifDrawable(context: Context, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>)
    fun downloadGifDrawable(fragment: Fragment, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>)
    fun downloadGifDrawable(activity: FragmentActivity, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>)
    /**
     * The default downloadFile below forwards to this Context overload.
     */
    fun downloadFile(context: Context, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<File>)
    fun downloadFile(fragment: Fragment, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<File>)
    fun downloadFile(activity: FragmentActivity, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<File>)
    /**
     * The thumbnail groups add quality before headers; the default methods pass 0.
     */
    fun downloadThumbnailFile(context: Context, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<File>)
    fun downloadThumbnailFile(fragment: Fragment, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<File>)
    fun downloadThumbnailFile(activity: FragmentActivity, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<File>)
    fun downloadThumbnailBitmap(context: Context, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>)
    fun downloadThumbnailBitmap(fragment: Fragment, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>)
    fun downloadThumbnailBitmap(activity: FragmentActivity, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>)
    fun downloadThumbnailDrawable(context: Context, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Drawable>)
    fun downloadThumbnailDrawable(fragment: Fragment, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Drawable>)
    fun downloadThumbnailDrawable(activity: FragmentActivity, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Drawable>)

    /**
     * 预下载原图到缓存。tag 只是调用方给这次下载的标记，不参与加载；refererUrl 非空时作为 Referer 请求头
     */
    fun downloadFile(context: Context, url: String?, tag: String?, refererUrl: String?, callback: OnImageDownloadListener) {
        // Example: a null refererUrl gives null headers; any other value v gives a one-entry map
        // of Referer to v.
        val headers = refererUrl?.let { mapOf("Referer" to it) }
        // No RequestOptions are passed, only the adapted listener.
        downloadFile(context, url, headers, null, callback.asFileListener())
    }

    /**
     * 预下载缩略图到缓存，tag 同上
     */
    fun downloadThumbnailFile(context: Context, url: String?, tag: String?, callback: OnImageDownloadListener) {
        // Quality 0, no headers and no options; unlike downloadFile, there is no Referer.
        downloadThumbnailFile(context, url, 0, null, null, callback.asFileListener())
    }

    /**
     * 下载缩略图文件，默认质量、无请求头
     */
    fun downloadThumbnailFile(context: Context, url: String?, requestOptions: RequestOptions?, listener: OnImageLoaderListener<File>) {
        // Keeps the caller's options and listener; only quality and headers are filled in.
        downloadThumbnailFile(context, url, 0, null, requestOptions, listener)
    }
}

/**
 * onLoadStarted and onResourceCleared keep their empty defaults, so the download callback hears
 * only of success or failure.
 */
private fun OnImageDownloadListener.asFileListener(): OnImageLoaderListener<File> {
    // Inside the object expression, this refers to the anonymous listener, so the receiver is
    // saved first.
    val callback = this
    return object : OnImageLoaderListener<File> {
        /**
         * The File is dropped; only success is reported.
         */
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            callback.onLoadSuccess()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // Only an error drawable is available here, so the message is always null.
            callback.onLoadFailed(null)
        }
    }
}

package ca.jalvabex.android.widgets.image.glide.compat.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * 只下载、不绑定视图的加载
 */
interface GlideDownloadApi {
    fun downloadBitmap(context: Context, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>)
    fun downloadBitmap(fragment: Fragment, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>)
    fun downloadBitmap(activity: FragmentActivity, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>)
    fun downloadDrawable(context: Context, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Drawable>)
    fun downloadDrawable(fragment: Fragment, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Drawable>)
    fun downloadDrawable(activity: FragmentActivity, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Drawable>)
    fun downloadGifDrawable(context: Context, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>)
    fun downloadGifDrawable(fragment: Fragment, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>)
    fun downloadGifDrawable(activity: FragmentActivity, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>)
    fun downloadFile(context: Context, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<File>)
    fun downloadFile(fragment: Fragment, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<File>)
    fun downloadFile(activity: FragmentActivity, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<File>)
    fun downloadThumbnailFile(context: Context, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<File>)
    fun downloadThumbnailFile(fragment: Fragment, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<File>)
    fun downloadThumbnailFile(activity: FragmentActivity, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<File>)
    fun downloadThumbnailBitmap(context: Context, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>)
    fun downloadThumbnailBitmap(fragment: Fragment, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>)
    fun downloadThumbnailBitmap(activity: FragmentActivity, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>)
    fun downloadThumbnailDrawable(context: Context, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Drawable>)
    fun downloadThumbnailDrawable(fragment: Fragment, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Drawable>)
    fun downloadThumbnailDrawable(activity: FragmentActivity, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Drawable>)
}

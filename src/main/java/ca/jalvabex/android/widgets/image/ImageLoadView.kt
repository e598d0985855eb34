/*
 * Declares the ways an image view can be loaded: URL, File and byte-array sources, each with
 * ready-made Glide RequestOptions or with optional placeholder and error resources, plus URL
 * thumbnail loads with a quality value. Each abstract form has a hostless overload, a Fragment
 * overload and a FragmentActivity overload. Only the last two loadThumbnail functions have bodies;
 * they forward with quality 0 and no headers. Java callers do not see the default arguments
 * declared here and must pass every parameter.
 */
package ca.jalvabex.android.widgets.image

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * 可加载图片的视图。未传宿主时请求绑定视图自身的 Context；
 * placeHolder / error 为 null 时沿用视图 xml 上配置的占位图。
 */
interface ImageLoadView {

    fun load(url: String?, options: RequestOptions, headers: Map<String, String>? = null)

    fun load(fragment: Fragment, url: String?, options: RequestOptions, headers: Map<String, String>? = null)

    fun load(activity: FragmentActivity, url: String?, options: RequestOptions, headers: Map<String, String>? = null)

    /**
     * Int? lets null mean "not given", as distinct from any resource id.
     */
    fun load(url: String?, placeHolder: Int? = null, error: Int? = null, headers: Map<String, String>? = null)

    fun load(fragment: Fragment, url: String?, placeHolder: Int? = null, error: Int? = null, headers: Map<String, String>? = null)

    fun load(activity: FragmentActivity, url: String?, placeHolder: Int? = null, error: Int? = null, headers: Map<String, String>? = null)

    /**
     * The File and byte-array forms take no headers.
     */
    fun load(file: File?, placeHolder: Int? = null, error: Int? = null)

    fun load(fragment: Fragment, file: File?, placeHolder: Int? = null, error: Int? = null)

    fun load(activity: FragmentActivity, file: File?, placeHolder: Int? = null, error: Int? = null)

    fun load(file: File?, options: RequestOptions)

    fun load(fragment: Fragment, file: File?, options: RequestOptions)

    fun load(activity: FragmentActivity, file: File?, options: RequestOptions)

    fun load(bytes: ByteArray?, placeHolder: Int? = null, error: Int? = null)

    fun load(fragment: Fragment, bytes: ByteArray?, placeHolder: Int? = null, error: Int? = null)

    fun load(activity: FragmentActivity, bytes: ByteArray?, placeHolder: Int? = null, error: Int? = null)

    fun load(bytes: ByteArray?, options: RequestOptions)

    fun load(fragment: Fragment, bytes: ByteArray?, options: RequestOptions)

    fun load(activity: FragmentActivity, bytes: ByteArray?, options: RequestOptions)

    /**
     * 按视图尺寸加载缩略图
     * @param quality 图片质量，0 表示不指定
     */
    fun loadThumbnail(url: String?, quality: Int = 0, headers: Map<String, String>? = null, options: RequestOptions)

    /**
     * options has no default and comes last, so a Kotlin call that skips quality or headers must
     * pass it by name.
     */
    fun loadThumbnail(fragment: Fragment, url: String?, quality: Int = 0, headers: Map<String, String>? = null, options: RequestOptions)

    fun loadThumbnail(activity: FragmentActivity, url: String?, quality: Int = 0, headers: Map<String, String>? = null, options: RequestOptions)

    fun loadThumbnail(url: String?, quality: Int = 0, headers: Map<String, String>? = null, placeHolder: Int? = null, error: Int? = null)

    fun loadThumbnail(fragment: Fragment, url: String?, quality: Int = 0, headers: Map<String, String>? = null, placeHolder: Int? = null, error: Int? = null)

    fun loadThumbnail(activity: FragmentActivity, url: String?, quality: Int = 0, headers: Map<String, String>? = null, placeHolder: Int? = null, error: Int? = null)

    /**
     * 同 loadThumbnail(url, options = ...)，供以 source / requestOptions 命名参数的调用方
     */
    fun loadThumbnail(source: String?, requestOptions: RequestOptions) {
        // Four positional arguments with RequestOptions last resolve to the abstract
        // RequestOptions overload.
        loadThumbnail(source, 0, null, requestOptions)
    }

    /**
     * 同 loadThumbnail(url, placeHolder = ..., error = ...)，供以 placeholder 命名参数的调用方
     */
    fun loadThumbnail(url: String?, placeholder: Int?, error: Int?) {
        // Five positional arguments reach the Int? overload, so placeholder lands on its
        // placeHolder parameter.
        loadThumbnail(url, 0, null, placeholder, error)
    }
}

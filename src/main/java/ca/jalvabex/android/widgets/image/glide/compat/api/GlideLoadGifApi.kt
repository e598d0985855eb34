/*
 * Declares Glide loading entry points whose result is Glide's animated GifDrawable, and every
 * optional listener is typed OnImageLoaderListener<GifDrawable>. The overloads follow the same
 * layout as the Bitmap and Drawable contracts. Each of three hosts (Context, Fragment,
 * FragmentActivity) is paired with six sources (url with headers, resource id, File, bytes, Uri,
 * Drawable). Each pair has a RequestOptions form and a placeholder and error id form, giving 36
 * load overloads. A further six loadThumbnail overloads handle a url with an Int quality. Every
 * method returns Unit, so completion can only be observed through the listener.
 */
package ca.jalvabex.android.widgets.image.glide.compat.api

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * Gif 类型的加载
 */
interface GlideLoadGifApi {
    /**
     * Named arguments settle the overload choice that nulls leave open. For example, load(context,
     * view, url, headers, option = null) can only match the RequestOptions form, because that
     * parameter name does not exist in the placeholder form.
     */
    fun load(context: Context, view: ImageView, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(fragment: Fragment, view: ImageView, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(activity: FragmentActivity, view: ImageView, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    /**
     * With a resource id source, both configuration forms still need their own arguments: option
     * alone here, or placeHolder and error together below.
     */
    fun load(context: Context, view: ImageView, resId: Int, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(fragment: Fragment, view: ImageView, resId: Int, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(activity: FragmentActivity, view: ImageView, resId: Int, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    /**
     * A typed null source, such as a File? variable holding null, is accepted by the signature.
     * The signature alone does not tell what the listener then receives.
     */
    fun load(context: Context, view: ImageView, file: File?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(fragment: Fragment, view: ImageView, file: File?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(activity: FragmentActivity, view: ImageView, file: File?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(context: Context, view: ImageView, bytes: ByteArray?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(fragment: Fragment, view: ImageView, bytes: ByteArray?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(activity: FragmentActivity, view: ImageView, bytes: ByteArray?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(context: Context, view: ImageView, uri: Uri?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(fragment: Fragment, view: ImageView, uri: Uri?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(activity: FragmentActivity, view: ImageView, uri: Uri?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    /**
     * A Drawable source is accepted even though the result type is GifDrawable. The parameter type
     * does not restrict which Drawable subclass is passed.
     */
    fun load(context: Context, view: ImageView, drawable: Drawable?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(fragment: Fragment, view: ImageView, drawable: Drawable?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(activity: FragmentActivity, view: ImageView, drawable: Drawable?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    /**
     * resId sources are non-null Int, but placeHolder and error are Int?, so a caller may pass
     * null for either id.
     */
    fun load(context: Context, view: ImageView, url: String?, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(fragment: Fragment, view: ImageView, url: String?, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(activity: FragmentActivity, view: ImageView, url: String?, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(context: Context, view: ImageView, resId: Int, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(fragment: Fragment, view: ImageView, resId: Int, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(activity: FragmentActivity, view: ImageView, resId: Int, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    /**
     * file is non-null in this group only. A File? value must be smart-cast or checked before it
     * can be passed here.
     */
    fun load(context: Context, view: ImageView, file: File, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(fragment: Fragment, view: ImageView, file: File, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(activity: FragmentActivity, view: ImageView, file: File, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(context: Context, view: ImageView, bytes: ByteArray?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(fragment: Fragment, view: ImageView, bytes: ByteArray?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(activity: FragmentActivity, view: ImageView, bytes: ByteArray?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(context: Context, view: ImageView, uri: Uri?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(fragment: Fragment, view: ImageView, uri: Uri?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(activity: FragmentActivity, view: ImageView, uri: Uri?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(context: Context, view: ImageView, drawable: Drawable?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(fragment: Fragment, view: ImageView, drawable: Drawable?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun load(activity: FragmentActivity, view: ImageView, drawable: Drawable?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    /**
     * quality is a plain Int with no range stated in the signature. The Fragment and
     * FragmentActivity thumbnail overloads offer both configuration styles, just as the Context
     * ones do.
     */
    fun loadThumbnail(context: Context, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun loadThumbnail(fragment: Fragment, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun loadThumbnail(activity: FragmentActivity, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun loadThumbnail(context: Context, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun loadThumbnail(fragment: Fragment, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
    fun loadThumbnail(activity: FragmentActivity, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>? = null)
}

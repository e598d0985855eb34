/*
 * Builds Glide bitmap requests for an ImageView from several kinds of source (URL with optional
 * headers, resource id, File, byte array, Uri or Drawable) and hands each one to the
 * loaderEngineer inherited from GlideLoadBaseImpl. Each kind of source has three entry points, one
 * each for a Context, a Fragment and a FragmentActivity; the receiver decides which
 * bitmapRequestBuilder extension starts the request. Methods that take placeHolder and error ids
 * turn them into RequestOptions through the inherited requestOptions helper and forward to the
 * matching RequestOptions overload, so only those overloads build requests. Thumbnail loads follow
 * the same path but set up the thumbnail before applying the options.
 */
package ca.jalvabex.android.widgets.image.glide.compat.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.widgets.image.glide.compat.bitmapRequestBuilder
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener

import com.bumptech.glide.request.RequestOptions

import java.io.File

/**
 * Declares no fields of its own. The loaderEngineer it uses and the requestOptions helper both
 * come from GlideLoadBaseImpl, which is fixed to Bitmap here, so every listener is an
 * OnImageLoaderListener<Bitmap>.
 */
internal class GlideLoadBitmapImpl : GlideLoadBaseImpl<Bitmap>(), GlideLoadBitmapApi {
    /**
     * The headers map goes into the builder's load(url, headers) call together with the url. A
     * null option skips the let block, so the builder gets no extra options from this call.
     */
    override fun load(context: Context, view: ImageView, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        // Inside the lambda the receiver is the request builder. The option is applied first and
        // the source is set second, so the options are already on the builder when loaderEngineer
        // receives it.
        val builder = context.bitmapRequestBuilder { option?.let { apply(it) }; load(url, headers) }
        // Starting the request, binding the result to view and reporting to listener are all left
        // to loaderEngineer; this method only assembles the builder.
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Same steps as the Context version; only the receiver of bitmapRequestBuilder is the
     * Fragment.
     */
    override fun load(fragment: Fragment, view: ImageView, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = fragment.bitmapRequestBuilder { option?.let { apply(it) }; load(url, headers) }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Same steps again, with the FragmentActivity as the receiver that starts the request.
     */
    override fun load(activity: FragmentActivity, view: ImageView, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = activity.bitmapRequestBuilder { option?.let { apply(it) }; load(url, headers) }

        loaderEngineer.load(builder, view, listener)
    }

    /**
     * resId is a non-null Int, so unlike the other sources there is never a null to forward; the
     * value goes straight to load(resId).
     */
    override fun load(context: Context, view: ImageView, resId: Int, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = context.bitmapRequestBuilder { option?.let { apply(it) }; load(resId) }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(fragment: Fragment, view: ImageView, resId: Int, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = fragment.bitmapRequestBuilder { option?.let { apply(it) }; load(resId) }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(activity: FragmentActivity, view: ImageView, resId: Int, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = activity.bitmapRequestBuilder { option?.let { apply(it) }; load(resId) }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * file may be null here. It is passed unchanged to the builder's load(file), and the result
     * for a null file is decided there, not in this method.
     */
    override fun load(context: Context, view: ImageView, file: File?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = context.bitmapRequestBuilder { option?.let { apply(it) }; load(file) }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(fragment: Fragment, view: ImageView, file: File?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = fragment.bitmapRequestBuilder { option?.let { apply(it) }; load(file) }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(activity: FragmentActivity, view: ImageView, file: File?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = activity.bitmapRequestBuilder { option?.let { apply(it) }; load(file) }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * The bytes are handed to load(bytes) as given; this method neither checks nor copies the
     * array.
     */
    override fun load(context: Context, view: ImageView, bytes: ByteArray?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = context.bitmapRequestBuilder { option?.let { apply(it) }; load(bytes) }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(fragment: Fragment, view: ImageView, bytes: ByteArray?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = fragment.bitmapRequestBuilder { option?.let { apply(it) }; load(bytes) }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(activity: FragmentActivity, view: ImageView, bytes: ByteArray?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = activity.bitmapRequestBuilder { option?.let { apply(it) }; load(bytes) }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * uri is forwarded as given, including null, exactly as the File and byte array sources are.
     */
    override fun load(context: Context, view: ImageView, uri: Uri?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = context.bitmapRequestBuilder { option?.let { apply(it) }; load(uri) }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(fragment: Fragment, view: ImageView, uri: Uri?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = fragment.bitmapRequestBuilder { option?.let { apply(it) }; load(uri) }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(activity: FragmentActivity, view: ImageView, uri: Uri?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = activity.bitmapRequestBuilder { option?.let { apply(it) }; load(uri) }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * A Drawable source still goes through the bitmap builder, so the listener gets a Bitmap-typed
     * result like every other overload in this class.
     */
    override fun load(context: Context, view: ImageView, drawable: Drawable?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = context.bitmapRequestBuilder { option?.let { apply(it) }; load(drawable) }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(fragment: Fragment, view: ImageView, drawable: Drawable?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = fragment.bitmapRequestBuilder { option?.let { apply(it) }; load(drawable) }
        loaderEngineer.load(builder, view, listener)
    }

    override fun load(activity: FragmentActivity, view: ImageView, drawable: Drawable?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = activity.bitmapRequestBuilder { option?.let { apply(it) }; load(drawable) }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * requestOptions(placeHolder, error) builds the options, and the six-argument call resolves to
     * the RequestOptions overload for URLs. For example, placeHolder = null with an error id still
     * yields one RequestOptions value that follows the same builder path.
     */
    override fun load(context: Context, view: ImageView, url: String?, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        load(context, view, url, headers, requestOptions(placeHolder, error), listener)
    }

    override fun load(fragment: Fragment, view: ImageView, url: String?, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        load(fragment, view, url, headers, requestOptions(placeHolder, error), listener)
    }

    override fun load(activity: FragmentActivity, view: ImageView, url: String?, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        load(activity, view, url, headers, requestOptions(placeHolder, error), listener)
    }

    /**
     * resId and placeHolder are both Int, but a five-argument call with RequestOptions in fourth
     * position can only match the resId-plus-RequestOptions overload, so the ids cannot be swapped
     * by overload resolution.
     */
    override fun load(context: Context, view: ImageView, resId: Int, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        load(context, view, resId, requestOptions(placeHolder, error), listener)
    }

    override fun load(fragment: Fragment, view: ImageView, resId: Int, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        load(fragment, view, resId, requestOptions(placeHolder, error), listener)
    }

    override fun load(activity: FragmentActivity, view: ImageView, resId: Int, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        load(activity, view, resId, requestOptions(placeHolder, error), listener)
    }

    /**
     * file is non-null in this form. The RequestOptions form it forwards to accepts File?, so the
     * value passes without conversion.
     */
    override fun load(context: Context, view: ImageView, file: File, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        load(context, view, file, requestOptions(placeHolder, error), listener)
    }

    override fun load(fragment: Fragment, view: ImageView, file: File, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        load(fragment, view, file, requestOptions(placeHolder, error), listener)
    }

    override fun load(activity: FragmentActivity, view: ImageView, file: File, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        load(activity, view, file, requestOptions(placeHolder, error), listener)
    }

    /**
     * Forwards the bytes unchanged; only the placeholder and error ids are converted, into
     * RequestOptions.
     */
    override fun load(context: Context, view: ImageView, bytes: ByteArray?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        load(context, view, bytes, requestOptions(placeHolder, error), listener)
    }

    override fun load(fragment: Fragment, view: ImageView, bytes: ByteArray?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        load(fragment, view, bytes, requestOptions(placeHolder, error), listener)
    }

    override fun load(activity: FragmentActivity, view: ImageView, bytes: ByteArray?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        load(activity, view, bytes, requestOptions(placeHolder, error), listener)
    }

    /**
     * Same conversion as the other shortcuts; uri, including null, reaches the Uri overload
     * unchanged.
     */
    override fun load(context: Context, view: ImageView, uri: Uri?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        load(context, view, uri, requestOptions(placeHolder, error), listener)
    }

    override fun load(fragment: Fragment, view: ImageView, uri: Uri?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        load(fragment, view, uri, requestOptions(placeHolder, error), listener)
    }

    override fun load(activity: FragmentActivity, view: ImageView, uri: Uri?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        load(activity, view, uri, requestOptions(placeHolder, error), listener)
    }

    /**
     * Same conversion for Drawable sources; the builder work happens in the RequestOptions
     * overload.
     */
    override fun load(context: Context, view: ImageView, drawable: Drawable?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        load(context, view, drawable, requestOptions(placeHolder, error), listener)
    }

    override fun load(fragment: Fragment, view: ImageView, drawable: Drawable?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        load(fragment, view, drawable, requestOptions(placeHolder, error), listener)
    }

    override fun load(activity: FragmentActivity, view: ImageView, drawable: Drawable?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        load(activity, view, drawable, requestOptions(placeHolder, error), listener)
    }

    /**
     * Context thumbnail shortcut. It forwards to the Context RequestOptions thumbnail overload
     * further down, which builds the request.
     */
    override fun loadThumbnail(context: Context, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        loadThumbnail(context, view, url, quality, headers, requestOptions(placeHolder, error), listener)
    }

    /**
     * The order here is the reverse of load: loadThumbnail(url, quality, headers) runs first and
     * option is applied after it. Where both set the same Glide option, Glide's apply lets the
     * value from option replace the earlier one.
     */
    override fun loadThumbnail(fragment: Fragment, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        // quality and headers are passed through without checks or scaling; loadThumbnail on the
        // builder decides what they do.
        val builder = fragment.bitmapRequestBuilder { loadThumbnail(url, quality, headers); option?.let { apply(it) } }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Activity form of the thumbnail builder, with the same step order as the Fragment form.
     */
    override fun loadThumbnail(activity: FragmentActivity, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = activity.bitmapRequestBuilder { loadThumbnail(url, quality, headers); option?.let { apply(it) } }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Context form of the thumbnail builder. The Context shortcut above lands here after its
     * placeholder and error ids become RequestOptions.
     */
    override fun loadThumbnail(context: Context, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<Bitmap>?) {
        val builder = context.bitmapRequestBuilder { loadThumbnail(url, quality, headers); option?.let { apply(it) } }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Converts the ids with requestOptions and forwards to the Fragment RequestOptions thumbnail
     * overload, so the builder work is not repeated here.
     */
    override fun loadThumbnail(fragment: Fragment, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        loadThumbnail(fragment, view, url, quality, headers, requestOptions(placeHolder, error), listener)
    }

    /**
     * Same conversion for a FragmentActivity, ending in the activity thumbnail overload that sets
     * up the thumbnail before applying the options.
     */
    override fun loadThumbnail(activity: FragmentActivity, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<Bitmap>?) {
        loadThumbnail(activity, view, url, quality, headers, requestOptions(placeHolder, error), listener)
    }
}

/*
 * Loads animated GIFs into an ImageView from whatever source the caller holds: a URL with optional
 * headers, a resource id, a File, a byte array, a Uri or a Drawable, plus a URL thumbnail. Each
 * request starts from a Context, Fragment or FragmentActivity, whose gifRequestBuilder builds a
 * GifDrawable request from a block that applies any RequestOptions and sets the source. The
 * finished builder, the target view and the optional listener then go to loaderEngineer, which the
 * base class supplies. Overloads that take a placeholder id and an error id turn them into
 * RequestOptions through requestOptions and delegate to the matching RequestOptions overload, so
 * the builder code for each source lives in one set of methods.
 */
package ca.jalvabex.android.widgets.image.glide.compat.api

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.widgets.image.glide.compat.gifRequestBuilder
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions

import java.io.File

/**
 * Fixes the base class's type parameter to GifDrawable, so every listener here receives
 * GifDrawable results. Overloads in a group differ only in which host (Context, Fragment or
 * FragmentActivity) creates the builder, and no shared helper holds the block. A change to how one
 * source is configured must therefore be copied into all three host variants.
 */
class GlideLoadGifImpl : GlideLoadBaseImpl<GifDrawable>(), GlideLoadGifApi {

    /**
     * The option is applied inside the block before the source is set. When option is null, the
     * let is skipped and the builder keeps whatever settings gifRequestBuilder gave it. The
     * nullable headers map goes into the two-argument load together with url, unchanged.
     */
    override fun load(context: Context, view: ImageView, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = context.gifRequestBuilder {
            option?.let { apply(it) }
            load(url, headers)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Same steps as the Context URL overload, except that the builder comes from the Fragment.
     * Option handling and source handling match line for line, so an edit to one URL overload
     * belongs in its two siblings too.
     */
    override fun load(fragment: Fragment, view: ImageView, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = fragment.gifRequestBuilder {
            option?.let { apply(it) }
            load(url, headers)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * FragmentActivity counterpart of the two URL overloads above, with the same apply-then-load
     * order.
     */
    override fun load(activity: FragmentActivity, view: ImageView, url: String?, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = activity.gifRequestBuilder {
            option?.let { apply(it) }
            load(url, headers)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * resId is a non-null Int, so this source has no null case. Whatever id arrives, including 0,
     * reaches the builder's load without any check in this method.
     */
    override fun load(context: Context, view: ImageView, resId: Int, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = context.gifRequestBuilder {
            option?.let { apply(it) }
            load(resId)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Fragment-hosted resource load. Options still go on before the id is set.
     */
    override fun load(fragment: Fragment, view: ImageView, resId: Int, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = fragment.gifRequestBuilder {
            option?.let { apply(it) }
            load(resId)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * FragmentActivity-hosted resource load, built the same way as the Context version.
     */
    override fun load(activity: FragmentActivity, view: ImageView, resId: Int, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = activity.gifRequestBuilder {
            option?.let { apply(it) }
            load(resId)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * file is nullable here. A null passes straight into load(file) with no check, so handling of
     * a missing file is left to the builder.
     */
    override fun load(context: Context, view: ImageView, file: File?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = context.gifRequestBuilder {
            option?.let { apply(it) }
            load(file)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Fragment-hosted File load, using the same apply-then-load order as the other overloads.
     */
    override fun load(fragment: Fragment, view: ImageView, file: File?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = fragment.gifRequestBuilder {
            option?.let { apply(it) }
            load(file)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * FragmentActivity-hosted File load. The null File case behaves as in the Context version.
     */
    override fun load(activity: FragmentActivity, view: ImageView, file: File?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = activity.gifRequestBuilder {
            option?.let { apply(it) }
            load(file)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * bytes goes into load unchecked. This method filters neither a null array nor an empty one.
     */
    override fun load(context: Context, view: ImageView, bytes: ByteArray?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = context.gifRequestBuilder {
            option?.let { apply(it) }
            load(bytes)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Fragment-hosted byte-array load, otherwise identical to the Context version.
     */
    override fun load(fragment: Fragment, view: ImageView, bytes: ByteArray?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = fragment.gifRequestBuilder {
            option?.let { apply(it) }
            load(bytes)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * FragmentActivity-hosted byte-array load.
     */
    override fun load(activity: FragmentActivity, view: ImageView, bytes: ByteArray?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = activity.gifRequestBuilder {
            option?.let { apply(it) }
            load(bytes)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * The nullable Uri is handed to load as given. Options are applied first, as in every load
     * overload here.
     */
    override fun load(context: Context, view: ImageView, uri: Uri?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = context.gifRequestBuilder {
            option?.let { apply(it) }
            load(uri)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Fragment-hosted Uri load.
     */
    override fun load(fragment: Fragment, view: ImageView, uri: Uri?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = fragment.gifRequestBuilder {
            option?.let { apply(it) }
            load(uri)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * FragmentActivity-hosted Uri load.
     */
    override fun load(activity: FragmentActivity, view: ImageView, uri: Uri?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = activity.gifRequestBuilder {
            option?.let { apply(it) }
            load(uri)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * A Drawable is passed as the source itself, not as a placeholder. It goes through the same
     * GifDrawable builder as the other sources.
     */
    override fun load(context: Context, view: ImageView, drawable: Drawable?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = context.gifRequestBuilder {
            option?.let { apply(it) }
            load(drawable)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Fragment-hosted Drawable load.
     */
    override fun load(fragment: Fragment, view: ImageView, drawable: Drawable?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = fragment.gifRequestBuilder {
            option?.let { apply(it) }
            load(drawable)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * FragmentActivity-hosted Drawable load, the last overload that configures a builder directly
     * from a non-thumbnail source.
     */
    override fun load(activity: FragmentActivity, view: ImageView, drawable: Drawable?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = activity.gifRequestBuilder {
            option?.let { apply(it) }
            load(drawable)
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Builds one RequestOptions from placeHolder and error via the base class's requestOptions,
     * then forwards to the RequestOptions URL overload above. Both ids are nullable Ints and are
     * handed to requestOptions without inspection. All builder work stays in the target overload.
     */
    override fun load(context: Context, view: ImageView, url: String?, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        load(context, view, url, headers, requestOptions(placeHolder, error), listener)
    }

    override fun load(fragment: Fragment, view: ImageView, url: String?, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        load(fragment, view, url, headers, requestOptions(placeHolder, error), listener)
    }

    override fun load(activity: FragmentActivity, view: ImageView, url: String?, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        load(activity, view, url, headers, requestOptions(placeHolder, error), listener)
    }

    /**
     * With five arguments and a RequestOptions in the fourth position, this call resolves to the
     * RequestOptions resource overload, not back to this one.
     */
    override fun load(context: Context, view: ImageView, resId: Int, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        load(context, view, resId, requestOptions(placeHolder, error), listener)
    }

    override fun load(fragment: Fragment, view: ImageView, resId: Int, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        load(fragment, view, resId, requestOptions(placeHolder, error), listener)
    }

    override fun load(activity: FragmentActivity, view: ImageView, resId: Int, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        load(activity, view, resId, requestOptions(placeHolder, error), listener)
    }

    /**
     * Takes a non-null File, while the overload it forwards to accepts File?. The call therefore
     * resolves there with no conversion or check.
     */
    override fun load(context: Context, view: ImageView, file: File, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        load(context, view, file, requestOptions(placeHolder, error), listener)
    }

    override fun load(fragment: Fragment, view: ImageView, file: File, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        load(fragment, view, file, requestOptions(placeHolder, error), listener)
    }

    override fun load(activity: FragmentActivity, view: ImageView, file: File, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        load(activity, view, file, requestOptions(placeHolder, error), listener)
    }

    /**
     * Forwards bytes, which may be null, together with the options built from the two ids.
     */
    override fun load(context: Context, view: ImageView, bytes: ByteArray?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        load(context, view, bytes, requestOptions(placeHolder, error), listener)
    }

    override fun load(fragment: Fragment, view: ImageView, bytes: ByteArray?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        load(fragment, view, bytes, requestOptions(placeHolder, error), listener)
    }

    override fun load(activity: FragmentActivity, view: ImageView, bytes: ByteArray?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        load(activity, view, bytes, requestOptions(placeHolder, error), listener)
    }

    /**
     * Uri counterpart of the id-based forwarding above.
     */
    override fun load(context: Context, view: ImageView, uri: Uri?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        load(context, view, uri, requestOptions(placeHolder, error), listener)
    }

    override fun load(fragment: Fragment, view: ImageView, uri: Uri?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        load(fragment, view, uri, requestOptions(placeHolder, error), listener)
    }

    override fun load(activity: FragmentActivity, view: ImageView, uri: Uri?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        load(activity, view, uri, requestOptions(placeHolder, error), listener)
    }

    /**
     * Drawable counterpart of the id-based forwarding. The two ids only shape the RequestOptions
     * passed along.
     */
    override fun load(context: Context, view: ImageView, drawable: Drawable?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        load(context, view, drawable, requestOptions(placeHolder, error), listener)
    }

    override fun load(fragment: Fragment, view: ImageView, drawable: Drawable?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        load(fragment, view, drawable, requestOptions(placeHolder, error), listener)
    }

    override fun load(activity: FragmentActivity, view: ImageView, drawable: Drawable?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        load(activity, view, drawable, requestOptions(placeHolder, error), listener)
    }

    /**
     * Converts the two ids with requestOptions and delegates to the Context thumbnail overload
     * that takes RequestOptions. quality is passed through untouched, and its meaning and range
     * are left to the builder's loadThumbnail.
     */
    override fun loadThumbnail(context: Context, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        loadThumbnail(context, view, url, quality, headers, requestOptions(placeHolder, error), listener)
    }

    /**
     * Unlike the load overloads, this block calls loadThumbnail first and applies option
     * afterwards. Keep that order in mind when moving these lines: later calls on a builder act on
     * top of what earlier ones configured. When option is null, only loadThumbnail shapes the
     * request.
     */
    override fun loadThumbnail(fragment: Fragment, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = fragment.gifRequestBuilder {
            loadThumbnail(url, quality, headers)
            option?.let { apply(it) }
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * FragmentActivity version of the thumbnail request, with the same thumbnail-then-options
     * order.
     */
    override fun loadThumbnail(activity: FragmentActivity, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = activity.gifRequestBuilder {
            loadThumbnail(url, quality, headers)
            option?.let { apply(it) }
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Context version of the thumbnail request. The id-based Context overload above ends up here.
     */
    override fun loadThumbnail(context: Context, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, option: RequestOptions?, listener: OnImageLoaderListener<GifDrawable>?) {
        val builder = context.gifRequestBuilder {
            loadThumbnail(url, quality, headers)
            option?.let { apply(it) }
        }
        loaderEngineer.load(builder, view, listener)
    }

    /**
     * Fragment thumbnail request with placeholder and error ids. They become RequestOptions and go
     * to the Fragment overload that applies them after loadThumbnail.
     */
    override fun loadThumbnail(fragment: Fragment, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        loadThumbnail(fragment, view, url, quality, headers, requestOptions(placeHolder, error), listener)
    }

    /**
     * FragmentActivity thumbnail request with ids, forwarding to the FragmentActivity
     * RequestOptions thumbnail overload so both share one builder path.
     */
    override fun loadThumbnail(activity: FragmentActivity, view: ImageView, url: String?, quality: Int, headers: Map<String, String>?, placeHolder: Int?, error: Int?, listener: OnImageLoaderListener<GifDrawable>?) {
        loadThumbnail(activity, view, url, quality, headers, requestOptions(placeHolder, error), listener)
    }
}

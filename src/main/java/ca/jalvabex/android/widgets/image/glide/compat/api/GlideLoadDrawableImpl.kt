/*
 * Builds Glide drawable requests for an ImageView from a URL, resource id, file, byte array, Uri
 * or Drawable, each bound to a Context, Fragment or FragmentActivity. Each option-taking overload
 * creates a builder through drawableRequestBuilder, applies caller options, names the source and
 * passes the builder, view and listener to the engine returned by getLoaderEngineer(). For URL,
 * resource, file and byte sources, animated WebP input gets a shared options object merged over
 * the caller's options. That input is found by a URL check for URLs and by content sniffing for
 * the rest, while Uri and Drawable sources take caller options unchanged. The placeholder/error
 * overloads turn their two ids into options with requestOptions and forward to the matching
 * option-taking overload.
 */
package ca.jalvabex.android.widgets.image.glide.compat.api

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener
import ca.jalvabex.android.widgets.image.glide.compat.drawableRequestBuilder
import ca.jalvabex.android.widgets.image.glide.utils.AnimatedWebpSniff
import ca.jalvabex.android.widgets.image.glide.utils.isAnimatedWebpUrl

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import java.io.File

/**
 * Declares no fields of its own; the only value shared between calls is the companion's options
 * object, so the overloads depend only on their arguments and the base class.
 */
class GlideLoadDrawableImpl : GlideLoadBaseImpl<Drawable>(), GlideLoadDrawableApi {

    companion object {
        /**
         * A single instance is reused by every animated WebP request. The helpers below only merge
         * it into a fresh RequestOptions or return it for the builder to apply, and never call
         * apply on it, so its settings stay the same between calls.
         */
        private val animatedWebpRequestOptions: RequestOptions = RequestOptions()
            // Cache only the original image data and skip transformations.
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .dontTransform()
    }

    /**
     * Inject animated WebP safe options only when the URL is detected as an animated WebP.
     *
     * For other URLs, respect caller options as-is.
     */
    private fun RequestOptions?.toWebpSafeOptions(url: String?): RequestOptions? {
        // Merge order decides precedence: RequestOptions.apply copies the fields set on its
        // argument over the receiver, so the caller's settings land first and the animated WebP
        // disk cache strategy and no-transform setting then override them. Example: a caller
        // passing DiskCacheStrategy.ALL for an animated WebP URL ends up with
        // DiskCacheStrategy.DATA, while unrelated settings such as a placeholder survive. The
        // empty fallback for a null receiver gives the same result as the animated options alone.
        return if (url.isAnimatedWebpUrl()) {
            // Apply caller options first, then the animated WebP options on top.
            RequestOptions().apply(this ?: RequestOptions()).apply(animatedWebpRequestOptions)
        } else {
            // Not an animated WebP URL; respect caller options as-is
            this
        }
    }

    /**
     * Same merge as toWebpSafeOptions, but the animated WebP decision comes from a sniff result
     * that the caller computed from the content rather than from a URL. When the input is animated
     * and there are no caller options, the shared companion instance itself is returned, and no
     * merge target is needed.
     */
    private fun RequestOptions?.toAnimatedWebpSniffSafeOptions(
        isAnimatedWebp: Boolean,
    ): RequestOptions? {
        // A null receiver stays null here, so the load overloads then apply no options at all.
        if (!isAnimatedWebp) return this
        // Apply the animated WebP options on top of the caller options.
        val base = this ?: return animatedWebpRequestOptions
        // As in toWebpSafeOptions, a fresh RequestOptions is the merge target, not the caller's
        // instance.
        return RequestOptions().apply(base).apply(animatedWebpRequestOptions)
    }

    /**
     * URL load for a Context: options are applied to the builder before load(url, headers) names
     * the source, and the finished builder goes to the engine together with the target view and
     * the nullable listener.
     */
    override fun load(
        context: Context,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // The safe call on option means a null option skips the URL check entirely, so animated
        // WebP options are merged only when the caller passed some options. When options are
        // passed, toWebpSafeOptions returns either the caller's object unchanged or a fresh merged
        // copy.
        val requestBuilder = drawableRequestBuilder(context) {
            // Make animated WebP URLs cacheable & decodable on top of caller options.
            option?.toWebpSafeOptions(url)?.let { safeOptions ->
                apply(safeOptions)
            }
            load(url, headers)
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Fragment variant of the URL load: the builder is bound to the fragment instead of a plain
     * Context, and the option handling and hand-off are the same.
     */
    override fun load(
        fragment: Fragment,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(fragment) {
            // Make animated WebP URLs cacheable & decodable on top of caller options.
            option?.toWebpSafeOptions(url)?.let { safeOptions ->
                apply(safeOptions)
            }
            load(url, headers)
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Activity variant of the URL load, with the same option handling and hand-off.
     */
    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(activity) {
            // Make animated WebP URLs cacheable & decodable on top of caller options.
            option?.toWebpSafeOptions(url)?.let { safeOptions ->
                apply(safeOptions)
            }
            load(url, headers)
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Resource-id load. Unlike the URL path, the content is sniffed even when option is null, so
     * an animated WebP resource still receives the animated options on their own.
     */
    override fun load(
        context: Context,
        view: ImageView,
        resId: Int,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(context) {
            // Make animated WebP cacheable/decodable even for resource ids.
            val isAnimatedWebp = AnimatedWebpSniff.isAnimatedWebpResource(context, resId)
            // The sniff uses the same context that builds the request, and its result is turned
            // into options before load(resId), so the options are in place before the source is
            // set.
            option.toAnimatedWebpSniffSafeOptions(isAnimatedWebp)?.let { safeOptions ->
                apply(safeOptions)
            }
            load(resId)
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Fragment variant of the resource-id load.
     */
    override fun load(
        fragment: Fragment,
        view: ImageView,
        resId: Int,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        // fragment.requireContext() throws IllegalStateException when the fragment has no context,
        // so this overload must be called while the fragment is attached.
        val requestBuilder = drawableRequestBuilder(fragment) {
            // Make animated WebP cacheable/decodable even for resource ids.
            option.toAnimatedWebpSniffSafeOptions(
                AnimatedWebpSniff.isAnimatedWebpResource(fragment.requireContext(), resId)
            )?.let { safeOptions ->
                apply(safeOptions)
            }
            load(resId)
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Activity variant of the resource-id load; the activity itself is the Context given to the
     * sniff.
     */
    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        resId: Int,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(activity) {
            // Make animated WebP cacheable/decodable even for resource ids.
            val isAnimatedWebp =
                AnimatedWebpSniff.isAnimatedWebpResource(
                    activity,
                    resId,
                )
            option.toAnimatedWebpSniffSafeOptions(isAnimatedWebp)?.let { safeOptions ->
                apply(safeOptions)
            }
            load(resId)
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * File load: the nullable file is handed to the sniff and then to load(file). The sniff result
     * alone decides whether animated options are merged, whether or not option is null.
     */
    override fun load(
        context: Context,
        view: ImageView,
        file: File?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(context) {
            // Make animated WebP cacheable/decodable even for local files.
            val isAnimatedWebp = AnimatedWebpSniff.isAnimatedWebpFile(file)
            option.toAnimatedWebpSniffSafeOptions(isAnimatedWebp)?.let { safeOptions ->
                apply(safeOptions)
            }
            load(file)
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Fragment variant of the file load; the sniff needs no context, so it does not depend on the
     * fragment being attached.
     */
    override fun load(
        fragment: Fragment,
        view: ImageView,
        file: File?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(fragment) {
            // Make animated WebP cacheable/decodable even for local files.
            option.toAnimatedWebpSniffSafeOptions(
                AnimatedWebpSniff.isAnimatedWebpFile(file)
            )?.let { safeOptions ->
                apply(safeOptions)
            }
            load(file)
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Activity variant of the file load, with the same sniff and option handling.
     */
    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        file: File?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(activity) {
            // Make animated WebP cacheable/decodable even for local files.
            val isAnimatedWebp =
                AnimatedWebpSniff.isAnimatedWebpFile(file)
            option.toAnimatedWebpSniffSafeOptions(isAnimatedWebp)?.let { safeOptions ->
                apply(safeOptions)
            }
            load(file)
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Byte-array load: the same array is given to the sniff and then to load(bytes), so the
     * options decision follows the content that is loaded.
     */
    override fun load(
        context: Context,
        view: ImageView,
        bytes: ByteArray?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(context) {
            // Make animated WebP cacheable/decodable even for raw bytes inputs.
            val isAnimatedWebp =
                AnimatedWebpSniff.isAnimatedWebpBytes(
                    bytes
                )
            option.toAnimatedWebpSniffSafeOptions(isAnimatedWebp)?.let { safeOptions ->
                apply(safeOptions)
            }
            load(bytes)
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Fragment variant of the byte-array load.
     */
    override fun load(
        fragment: Fragment,
        view: ImageView,
        bytes: ByteArray?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(fragment) {
            // Make animated WebP cacheable/decodable even for raw bytes inputs.
            option.toAnimatedWebpSniffSafeOptions(
                AnimatedWebpSniff.isAnimatedWebpBytes(
                    bytes
                )
            )?.let { safeOptions ->
                apply(safeOptions)
            }
            load(bytes)
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Activity variant of the byte-array load.
     */
    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        bytes: ByteArray?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(activity) {
            // Make animated WebP cacheable/decodable even for raw bytes inputs.
            val isAnimatedWebp =
                AnimatedWebpSniff.isAnimatedWebpBytes(
                    bytes
                )
            option.toAnimatedWebpSniffSafeOptions(isAnimatedWebp)?.let { safeOptions ->
                apply(safeOptions)
            }
            load(bytes)
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Uri load: no animated WebP check runs for Uri sources, so the caller's options are applied
     * exactly as given, and a null option applies nothing.
     */
    override fun load(
        context: Context,
        view: ImageView,
        uri: Uri?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(context) {
            option?.let { safeOptions -> apply(safeOptions) }
            load(uri)
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Fragment variant of the Uri load; options pass through unchanged.
     */
    override fun load(
        fragment: Fragment,
        view: ImageView,
        uri: Uri?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(fragment) {
            option?.let { safeOptions -> apply(safeOptions) }
            load(uri)
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Activity variant of the Uri load; options pass through unchanged.
     */
    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        uri: Uri?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(activity) {
            option?.let { safeOptions ->
                apply(safeOptions)
            }
            load(uri)
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Drawable load: a Drawable object passed in gets no animated WebP handling, and options are
     * applied as given.
     */
    override fun load(
        context: Context,
        view: ImageView,
        drawable: Drawable?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(context) {
            option?.let { safeOptions -> apply(safeOptions) }
            load(drawable)
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Fragment variant of the Drawable load.
     */
    override fun load(
        fragment: Fragment,
        view: ImageView,
        drawable: Drawable?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(fragment) {
            option?.let { safeOptions -> apply(safeOptions) }
            load(drawable)
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Activity variant of the Drawable load.
     */
    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        drawable: Drawable?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(activity) {
            option?.let { safeOptions -> apply(safeOptions) }
            load(drawable)
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Convenience form: requestOptions(placeHolder, error) from the base class builds the options,
     * and the option-taking URL overload then applies its usual handling to them, including the
     * animated WebP URL check.
     */
    override fun load(
        context: Context,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        load(context, view, url, headers, requestOptions(placeHolder, error), listener)
    }

    /**
     * Fragment form; forwards to the option-taking fragment URL load.
     */
    override fun load(
        fragment: Fragment,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        load(fragment, view, url, headers, requestOptions(placeHolder, error), listener)
    }

    /**
     * Activity form; forwards to the option-taking activity URL load.
     */
    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        url: String?,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        load(activity, view, url, headers, requestOptions(placeHolder, error), listener)
    }

    /**
     * Forwards to the option-taking resource-id load, where the resource is sniffed.
     */
    override fun load(
        context: Context,
        view: ImageView,
        resId: Int,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        load(context, view, resId, requestOptions(placeHolder, error), listener)
    }

    /**
     * Fragment form; the forwarded call still needs an attached fragment for requireContext().
     */
    override fun load(
        fragment: Fragment,
        view: ImageView,
        resId: Int,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        load(fragment, view, resId, requestOptions(placeHolder, error), listener)
    }

    /**
     * Activity form of the resource-id forwarding.
     */
    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        resId: Int,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        load(activity, view, resId, requestOptions(placeHolder, error), listener)
    }

    /**
     * Takes a non-null File and forwards it to the nullable-File overload, where the content sniff
     * runs.
     */
    override fun load(
        context: Context,
        view: ImageView,
        file: File,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        load(context, view, file, requestOptions(placeHolder, error), listener)
    }

    /**
     * Fragment form of the file forwarding.
     */
    override fun load(
        fragment: Fragment,
        view: ImageView,
        file: File,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        load(fragment, view, file, requestOptions(placeHolder, error), listener)
    }

    /**
     * Activity form of the file forwarding.
     */
    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        file: File,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        load(activity, view, file, requestOptions(placeHolder, error), listener)
    }

    /**
     * Forwards to the option-taking byte-array load, where the array is sniffed.
     */
    override fun load(
        context: Context,
        view: ImageView,
        bytes: ByteArray?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        load(context, view, bytes, requestOptions(placeHolder, error), listener)
    }

    /**
     * Fragment form of the byte-array forwarding.
     */
    override fun load(
        fragment: Fragment,
        view: ImageView,
        bytes: ByteArray?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        load(fragment, view, bytes, requestOptions(placeHolder, error), listener)
    }

    /**
     * Activity form of the byte-array forwarding.
     */
    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        bytes: ByteArray?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        load(activity, view, bytes, requestOptions(placeHolder, error), listener)
    }

    /**
     * Forwards to the Uri load, which applies the built options without any WebP check.
     */
    override fun load(
        context: Context,
        view: ImageView,
        uri: Uri?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        load(context, view, uri, requestOptions(placeHolder, error), listener)
    }

    /**
     * Fragment form of the Uri forwarding.
     */
    override fun load(
        fragment: Fragment,
        view: ImageView,
        uri: Uri?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        load(fragment, view, uri, requestOptions(placeHolder, error), listener)
    }

    /**
     * Activity form of the Uri forwarding.
     */
    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        uri: Uri?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        load(activity, view, uri, requestOptions(placeHolder, error), listener)
    }

    /**
     * Forwards to the Drawable load, which applies the built options as given.
     */
    override fun load(
        context: Context,
        view: ImageView,
        drawable: Drawable?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        load(context, view, drawable, requestOptions(placeHolder, error), listener)
    }

    /**
     * Fragment form of the Drawable forwarding.
     */
    override fun load(
        fragment: Fragment,
        view: ImageView,
        drawable: Drawable?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        load(fragment, view, drawable, requestOptions(placeHolder, error), listener)
    }

    /**
     * Activity form of the Drawable forwarding.
     */
    override fun load(
        activity: FragmentActivity,
        view: ImageView,
        drawable: Drawable?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        load(activity, view, drawable, requestOptions(placeHolder, error), listener)
    }

    /**
     * Thumbnail form for a Context with placeholder and error ids; forwards to the option-taking
     * Context loadThumbnail.
     */
    override fun loadThumbnail(
        context: Context,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        loadThumbnail(context, view, url, quality, headers, requestOptions(placeHolder, error), listener)
    }

    /**
     * Thumbnail load: loadThumbnail(url, quality, headers) is called on the builder before the
     * options are applied, the reverse of the order in load. The animated WebP URL check and the
     * null-option skip behave as in the URL load overloads.
     */
    override fun loadThumbnail(
        fragment: Fragment,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(fragment) {
            loadThumbnail(url, quality, headers)
            option?.toWebpSafeOptions(url)?.let { safeOptions -> apply(safeOptions) }
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Activity variant of the thumbnail load, in the same call order.
     */
    override fun loadThumbnail(
        activity: FragmentActivity,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(activity) {
            loadThumbnail(url, quality, headers)
            option?.toWebpSafeOptions(url)?.let { safeOptions -> apply(safeOptions) }
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Context variant of the thumbnail load, in the same call order; the placeholder/error Context
     * form forwards here.
     */
    override fun loadThumbnail(
        context: Context,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        option: RequestOptions?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        val requestBuilder = drawableRequestBuilder(context) {
            loadThumbnail(url, quality, headers)
            option?.toWebpSafeOptions(url)?.let { safeOptions -> apply(safeOptions) }
        }
        getLoaderEngineer().load(requestBuilder, view, listener)
    }

    /**
     * Fragment thumbnail form with placeholder and error ids; forwards to the option-taking
     * fragment loadThumbnail.
     */
    override fun loadThumbnail(
        fragment: Fragment,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        loadThumbnail(fragment, view, url, quality, headers, requestOptions(placeHolder, error), listener)
    }

    /**
     * Activity thumbnail form with placeholder and error ids; forwards to the option-taking
     * activity loadThumbnail.
     */
    override fun loadThumbnail(
        activity: FragmentActivity,
        view: ImageView,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?,
        listener: OnImageLoaderListener<Drawable>?
    ) {
        loadThumbnail(activity, view, url, quality, headers, requestOptions(placeHolder, error), listener)
    }
}

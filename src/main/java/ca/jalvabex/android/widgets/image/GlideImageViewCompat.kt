/*
 * An image view that loads images through a Glide-based loader and keeps default request options
 * read from its XML attributes. The init block reads the styled attributes once into attrOptions
 * and scaleTypeCompat. Every load and loadThumbnail overload merges the caller's options together
 * with those defaults, then hands the result to GlideLoaderCompat.asDrawable() with this view as
 * the target. Overloads that take placeholder and error resource ids wrap them into options and
 * forward to the options-taking overload for the same source and scope: the view's context, a
 * Fragment or a FragmentActivity. URL thumbnail loads for which isAnimatedWebpUrl holds also set
 * the view's own scaleType from scaleTypeCompat.
 */
package ca.jalvabex.android.widgets.image

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderCompat
import ca.jalvabex.android.widgets.image.glide.compat.ScaleTypeEnum
import ca.jalvabex.android.widgets.image.glide.compat.createRequestOption
import ca.jalvabex.android.widgets.image.glide.compat.findDiskCacheEnum
import ca.jalvabex.android.widgets.image.glide.compat.findLoadPriorityEnum
import ca.jalvabex.android.widgets.image.glide.compat.findScaleTypeEnum
import ca.jalvabex.android.widgets.image.glide.compat.requestOptionBuilder
import ca.jalvabex.android.widgets.image.glide.utils.isAnimatedWebpUrl
import com.bumptech.glide.request.RequestOptions
import jalvabex.app.android.image.R
import java.io.File

open class GlideImageViewCompat @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SweetImageView(context, attrs, defStyleAttr), ImageLoadView {

    /**
     * These are the defaults built from XML in init; they are merged under the caller's options on
     * every load and never reassigned after construction.
     */
    private var attrOptions: RequestOptions
    /**
     * This initializer runs before the init block because it is declared above it, so the value
     * read from the attributes during init is the one that stays.
     */
    private var scaleTypeCompat: Int = ScaleTypeEnum.CENTER_CROP.value

    init {
        // With a null attrs, as in the code-only constructor, the styled attributes hold only
        // defaults, so each getter below returns its fallback value.
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.GlideImageViewCompat, 0, 0)
        attrOptions = createRequestOptionByAttributes(typeArray)

        // The array is recycled only after createRequestOptionByAttributes has finished reading
        // it, because a recycled TypedArray must not be read.
        typeArray.recycle()
    }

    /**
     * Each attribute is applied only when it is present. Missing drawables are skipped, and the
     * integer attributes default to -1 and are applied only when their find…Enum lookup returns a
     * value.
     */
    private fun createRequestOptionByAttributes(typeArray: TypedArray) = createRequestOption {
        typeArray.getDrawable(R.styleable.GlideImageViewCompat_placeHolder)?.let {
            placeHolder(it)
        }

        typeArray.getDrawable(R.styleable.GlideImageViewCompat_error)?.let {
            error(it)
        }

        typeArray.getDrawable(R.styleable.GlideImageViewCompat_fallback)?.let {
            fallback(it)
        }

        typeArray.getInt(R.styleable.GlideImageViewCompat_diskCache, -1).let {
            findDiskCacheEnum(it)
        }?.let {
            diskCacheStrategy(it)
        }

        // Unlike the other flags, skipMemoryCache is always applied, with false when the attribute
        // is absent.
        typeArray.getBoolean(R.styleable.GlideImageViewCompat_skipMemoryCache, false).let {
            skipMemoryCache(it)
        }

        // Building the options also writes this field as a side effect; it falls back to the
        // CENTER_CROP value when the attribute is absent.
        scaleTypeCompat =
            typeArray.getInt(
                R.styleable.GlideImageViewCompat_scaleTypeCompat,
                ScaleTypeEnum.CENTER_CROP.value
            )

        findScaleTypeEnum(scaleTypeCompat)?.let {
            scaleType(it)
        }

        // dontAnimate and dontTransform are applied only when their flag is true; an absent or
        // false flag leaves the options untouched.
        typeArray.getBoolean(R.styleable.GlideImageViewCompat_ignoreAnimate, false).let {
            if (it) {
                dontAnimate()
            }
        }

        typeArray.getBoolean(R.styleable.GlideImageViewCompat_ignoreTransform, false).let {
            if (it) {
                dontTransform()
            }
        }

        typeArray.getInt(R.styleable.GlideImageViewCompat_priority, -1).let {
            findLoadPriorityEnum(it)
        }?.let {
            priority(it)
        }
    }

    /**
     * 将ScaleTypeCompat用到ImageView自己的ScaleType上
     */
    private fun createScaleTypeByAttributes() {
        // A value that findScaleTypeEnum cannot map, or any enum case not listed, falls to
        // CENTER_CROP. For example, a FIT_CENTER attribute maps to ImageView.ScaleType.FIT_CENTER.
        val scaleTypeEnum = findScaleTypeEnum(scaleTypeCompat)
        scaleType = when (scaleTypeEnum) {
            ScaleTypeEnum.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
            ScaleTypeEnum.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
            ScaleTypeEnum.FIT_CENTER -> ImageView.ScaleType.FIT_CENTER
            // 默认处理
            else -> ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * This is reached only from the loadThumbnail overloads that take RequestOptions; the
     * placeholder-id variants reach it by forwarding to them.
     */
    private fun applyAnimatedWebpScaleTypeIfNeeded(url: String?) {
        if (isAnimatedWebpUrl(url)) {
            createScaleTypeByAttributes()
        }
    }

    /**
     * The attrOptions parameter shadows the field of the same name, and every caller passes that
     * field.
     */
    private fun mergeRequestOptions(
        options: RequestOptions,
        attrOptions: RequestOptions
    ): RequestOptions {
        val builder = requestOptionBuilder {
            // 先应用xml节点上的属性，再应用传入的options
            applyOptions(attrOptions)
            applyOptions(options)
        }
        return builder.build()
    }

    /**
     * Null ids are skipped, so the result carries only the ids that were given; with both null, it
     * adds nothing of its own.
     */
    private fun createParamsOptions(
        placeHolder: Int?,
        error: Int?
    ) = createRequestOption {
        placeHolder?.let {
            placeHolder(it)
        }

        error?.let {
            error(it)
        }
    }

    override fun load(
        url: String?,
        options: RequestOptions,
        headers: Map<String, String>?
    ) {
        // Context-scoped variant: the request uses the view's own context, while the two variants
        // below pass the Fragment or FragmentActivity on to the loader instead.
        val finalOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().load(context, this, url, headers, finalOptions)
    }

    override fun load(
        fragment: Fragment,
        url: String?,
        options: RequestOptions,
        headers: Map<String, String>?
    ) {
        val finalOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().load(fragment, this, url, headers, finalOptions)
    }

    override fun load(
        activity: FragmentActivity,
        url: String?,
        options: RequestOptions,
        headers: Map<String, String>?
    ) {
        val finalOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().load(activity, this, url, headers, finalOptions)
    }

    override fun load(
        url: String?,
        placeHolder: Int?,
        error: Int?,
        headers: Map<String, String>?
    ) {
        // This forwards to the options overload above, so merging with attrOptions happens only
        // there.
        load(url, createParamsOptions(placeHolder, error), headers)
    }

    override fun load(
        fragment: Fragment,
        url: String?,
        placeHolder: Int?,
        error: Int?,
        headers: Map<String, String>?
    ) {
        load(fragment, url, createParamsOptions(placeHolder, error), headers)
    }

    override fun load(
        activity: FragmentActivity,
        url: String?,
        placeHolder: Int?,
        error: Int?,
        headers: Map<String, String>?
    ) {
        load(activity, url, createParamsOptions(placeHolder, error), headers)
    }

    override fun load(
        file: File?,
        placeHolder: Int?,
        error: Int?
    ) {
        // File loads take no headers, unlike URL loads; this forwards to the file options
        // overload, where the merge happens.
        load(file, createParamsOptions(placeHolder, error))
    }

    override fun load(
        fragment: Fragment,
        file: File?,
        placeHolder: Int?,
        error: Int?
    ) {
        load(fragment, file, createParamsOptions(placeHolder, error))
    }

    override fun load(
        activity: FragmentActivity,
        file: File?,
        placeHolder: Int?,
        error: Int?
    ) {
        load(activity, file, createParamsOptions(placeHolder, error))
    }

    override fun load(
        file: File?,
        options: RequestOptions
    ) {
        val finalOptions = mergeRequestOptions(options, attrOptions)
        // The file is passed through as given, including null, and the loader decides how to
        // handle it.
        GlideLoaderCompat.asDrawable().load(context, this, file, finalOptions)
    }

    override fun load(
        fragment: Fragment,
        file: File?,
        options: RequestOptions
    ) {
        val finalOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().load(fragment, this, file, finalOptions)
    }

    override fun load(
        activity: FragmentActivity,
        file: File?,
        options: RequestOptions
    ) {
        val finalOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().load(activity, this, file, finalOptions)
    }

    override fun load(
        bytes: ByteArray?,
        placeHolder: Int?,
        error: Int?
    ) {
        // Byte-array loads follow the same pattern as file loads: ids become options, and the
        // merge happens in the options overload.
        load(bytes, createParamsOptions(placeHolder, error))
    }

    override fun load(
        fragment: Fragment,
        bytes: ByteArray?,
        placeHolder: Int?,
        error: Int?
    ) {
        load(fragment, bytes, createParamsOptions(placeHolder, error))
    }

    override fun load(
        activity: FragmentActivity,
        bytes: ByteArray?,
        placeHolder: Int?,
        error: Int?
    ) {
        load(activity, bytes, createParamsOptions(placeHolder, error))
    }

    override fun load(
        bytes: ByteArray?,
        options: RequestOptions
    ) {
        val finalOptions = mergeRequestOptions(options, attrOptions)
        // The byte array is passed through unchanged, including null, with the merged options.
        GlideLoaderCompat.asDrawable().load(context, this, bytes, finalOptions)
    }

    override fun load(
        fragment: Fragment,
        bytes: ByteArray?,
        options: RequestOptions
    ) {
        val finalOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().load(fragment, this, bytes, finalOptions)
    }

    override fun load(
        activity: FragmentActivity,
        bytes: ByteArray?,
        options: RequestOptions
    ) {
        val finalOptions = mergeRequestOptions(options, attrOptions)
        GlideLoaderCompat.asDrawable().load(activity, this, bytes, finalOptions)
    }

    override fun loadThumbnail(
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        options: RequestOptions
    ) {
        // The options are merged first, then the scale type is adjusted, so the view's scaleType
        // is already set before the loader receives the view.
        val finalOptions = mergeRequestOptions(options, attrOptions)
        applyAnimatedWebpScaleTypeIfNeeded(url)
        GlideLoaderCompat.asDrawable().loadThumbnail(context, this, url, quality, headers, finalOptions)
    }

    override fun loadThumbnail(
        fragment: Fragment,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        options: RequestOptions
    ) {
        val finalOptions = mergeRequestOptions(options, attrOptions)
        applyAnimatedWebpScaleTypeIfNeeded(url)
        GlideLoaderCompat.asDrawable().loadThumbnail(fragment, this, url, quality, headers, finalOptions)
    }

    override fun loadThumbnail(
        activity: FragmentActivity,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        options: RequestOptions
    ) {
        val finalOptions = mergeRequestOptions(options, attrOptions)
        // This is the same order as the other thumbnail variants: merge, adjust the scale type for
        // animated WebP URLs, then start the request through the activity.
        applyAnimatedWebpScaleTypeIfNeeded(url)
        GlideLoaderCompat.asDrawable().loadThumbnail(activity, this, url, quality, headers, finalOptions)
    }

    override fun loadThumbnail(
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?
    ) {
        // Here headers come before the options, matching the options overload's parameter order;
        // the scale-type adjustment happens in that overload.
        loadThumbnail(
            url,
            quality,
            headers,
            createParamsOptions(placeHolder, error)
        )
    }

    override fun loadThumbnail(
        fragment: Fragment,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?
    ) {
        loadThumbnail(
            fragment,
            url,
            quality,
            headers,
            createParamsOptions(placeHolder, error)
        )
    }

    override fun loadThumbnail(
        activity: FragmentActivity,
        url: String?,
        quality: Int,
        headers: Map<String, String>?,
        placeHolder: Int?,
        error: Int?
    ) {
        // The activity variant forwards the same way, so its merge and scale-type adjustment
        // happen in the activity options overload.
        loadThumbnail(
            activity,
            url,
            quality,
            headers,
            createParamsOptions(placeHolder, error)
        )
    }
}

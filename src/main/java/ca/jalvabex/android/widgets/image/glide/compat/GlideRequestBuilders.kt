/*
 * Creates a GlideRequestBuilder for one of four result types (Drawable, Bitmap, GifDrawable or
 * File) from one of three hosts. Every public function runs the private inline build:
 * Glide.with(host) gives the RequestManager, create selects the result type on it, the resulting
 * RequestBuilder is wrapped in GlideRequestBuilder, and apply(block) runs the caller's
 * configuration on that wrapper before it is returned.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.gif.GifDrawable
import java.io.File

/**
 * 以 context / fragment / activity 为宿主创建请求，并在 block 中设置它。
 * 以 fragment、activity 为宿主时请求跟随其生命周期。
 */
private inline fun <T> build(
    manager: RequestManager,
    create: (RequestManager) -> RequestBuilder<T>,
    block: GlideRequestBuilder<T>.() -> Unit
): GlideRequestBuilder<T> = GlideRequestBuilder(create(manager)).apply(block)

/**
 * Glide.with(Context) ties requests to an Activity's lifecycle when given an Activity, and to the
 * application otherwise.
 */
fun drawableRequestBuilder(context: Context, block: GlideRequestBuilder<Drawable>.() -> Unit): GlideRequestBuilder<Drawable> =
    build(Glide.with(context), { it.asDrawable() }, block)

/**
 * Glide.with(fragment) needs an attached fragment; its requests pause and clear with the
 * fragment's lifecycle.
 */
fun drawableRequestBuilder(fragment: Fragment, block: GlideRequestBuilder<Drawable>.() -> Unit): GlideRequestBuilder<Drawable> =
    build(Glide.with(fragment), { it.asDrawable() }, block)

/**
 * Glide.with(activity) refuses a destroyed activity.
 */
fun drawableRequestBuilder(activity: FragmentActivity, block: GlideRequestBuilder<Drawable>.() -> Unit): GlideRequestBuilder<Drawable> =
    build(Glide.with(activity), { it.asDrawable() }, block)

/**
 * asBitmap decodes any supported format to a Bitmap; an animated GIF gives its first frame.
 */
fun bitmapRequestBuilder(context: Context, block: GlideRequestBuilder<Bitmap>.() -> Unit): GlideRequestBuilder<Bitmap> =
    build(Glide.with(context), { it.asBitmap() }, block)

fun bitmapRequestBuilder(fragment: Fragment, block: GlideRequestBuilder<Bitmap>.() -> Unit): GlideRequestBuilder<Bitmap> =
    build(Glide.with(fragment), { it.asBitmap() }, block)

fun bitmapRequestBuilder(activity: FragmentActivity, block: GlideRequestBuilder<Bitmap>.() -> Unit): GlideRequestBuilder<Bitmap> =
    build(Glide.with(activity), { it.asBitmap() }, block)

/**
 * asGif accepts only GIF data; other formats fail to load.
 */
fun gifRequestBuilder(context: Context, block: GlideRequestBuilder<GifDrawable>.() -> Unit): GlideRequestBuilder<GifDrawable> =
    build(Glide.with(context), { it.asGif() }, block)

fun gifRequestBuilder(fragment: Fragment, block: GlideRequestBuilder<GifDrawable>.() -> Unit): GlideRequestBuilder<GifDrawable> =
    build(Glide.with(fragment), { it.asGif() }, block)

fun gifRequestBuilder(activity: FragmentActivity, block: GlideRequestBuilder<GifDrawable>.() -> Unit): GlideRequestBuilder<GifDrawable> =
    build(Glide.with(activity), { it.asGif() }, block)

/**
 * asFile yields a File that holds the image data, instead of a decoded image.
 */
fun fileRequestBuilder(context: Context, block: GlideRequestBuilder<File>.() -> Unit): GlideRequestBuilder<File> =
    build(Glide.with(context), { it.asFile() }, block)

fun fileRequestBuilder(fragment: Fragment, block: GlideRequestBuilder<File>.() -> Unit): GlideRequestBuilder<File> =
    build(Glide.with(fragment), { it.asFile() }, block)

fun fileRequestBuilder(activity: FragmentActivity, block: GlideRequestBuilder<File>.() -> Unit): GlideRequestBuilder<File> =
    build(Glide.with(activity), { it.asFile() }, block)

/*
 * Receiver-style shortcuts for the builder functions. Each extension passes its receiver, under
 * the named parameter context, fragment or activity, to the top-level function of the same name.
 * That function picks the matching host overload, and the extension returns its builder unchanged.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.resource.gif.GifDrawable
import java.io.File

/*
 * 以接收者为宿主创建请求，等同于 GlideRequestBuilders.kt 中同名的函数
 */

fun Context.drawableRequestBuilder(block: GlideRequestBuilder<Drawable>.() -> Unit): GlideRequestBuilder<Drawable> =
    drawableRequestBuilder(context = this, block = block)

/**
 * Fragment is not a Context, so this is the only extension of this name that a Fragment receiver
 * can use.
 */
fun Fragment.drawableRequestBuilder(block: GlideRequestBuilder<Drawable>.() -> Unit): GlideRequestBuilder<Drawable> =
    drawableRequestBuilder(fragment = this, block = block)

/**
 * A FragmentActivity is also a Context; Kotlin picks this more specific receiver, so the request
 * uses the activity overload rather than the Context one.
 */
fun FragmentActivity.drawableRequestBuilder(block: GlideRequestBuilder<Drawable>.() -> Unit): GlideRequestBuilder<Drawable> =
    drawableRequestBuilder(activity = this, block = block)

/**
 * The same three hosts, for Bitmap results.
 */
fun Context.bitmapRequestBuilder(block: GlideRequestBuilder<Bitmap>.() -> Unit): GlideRequestBuilder<Bitmap> =
    bitmapRequestBuilder(context = this, block = block)

fun Fragment.bitmapRequestBuilder(block: GlideRequestBuilder<Bitmap>.() -> Unit): GlideRequestBuilder<Bitmap> =
    bitmapRequestBuilder(fragment = this, block = block)

fun FragmentActivity.bitmapRequestBuilder(block: GlideRequestBuilder<Bitmap>.() -> Unit): GlideRequestBuilder<Bitmap> =
    bitmapRequestBuilder(activity = this, block = block)

/**
 * GifDrawable results.
 */
fun Context.gifRequestBuilder(block: GlideRequestBuilder<GifDrawable>.() -> Unit): GlideRequestBuilder<GifDrawable> =
    gifRequestBuilder(context = this, block = block)

fun Fragment.gifRequestBuilder(block: GlideRequestBuilder<GifDrawable>.() -> Unit): GlideRequestBuilder<GifDrawable> =
    gifRequestBuilder(fragment = this, block = block)

fun FragmentActivity.gifRequestBuilder(block: GlideRequestBuilder<GifDrawable>.() -> Unit): GlideRequestBuilder<GifDrawable> =
    gifRequestBuilder(activity = this, block = block)

/**
 * File results.
 */
fun Context.fileRequestBuilder(block: GlideRequestBuilder<File>.() -> Unit): GlideRequestBuilder<File> =
    fileRequestBuilder(context = this, block = block)

fun Fragment.fileRequestBuilder(block: GlideRequestBuilder<File>.() -> Unit): GlideRequestBuilder<File> =
    fileRequestBuilder(fragment = this, block = block)

/**
 * The last of twelve shortcuts: four result types times three hosts.
 */
fun FragmentActivity.fileRequestBuilder(block: GlideRequestBuilder<File>.() -> Unit): GlideRequestBuilder<File> =
    fileRequestBuilder(activity = this, block = block)

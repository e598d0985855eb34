/*
 * Base for Glide loaders: holds one loader engineer per instance and builds RequestOptions from
 * optional placeholder and error resource ids.
 */
package ca.jalvabex.android.widgets.image.glide.compat.api

import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderEngineerImpl
import ca.jalvabex.android.widgets.image.glide.compat.requestOptionBuilder

import com.bumptech.glide.request.RequestOptions

abstract class GlideLoadBaseImpl<T> {
    /**
     * Renames the Java getter so it does not clash with getLoaderEngineer().
     */
    @get:JvmName("loaderEngineer")
    val loaderEngineer = GlideLoaderEngineerImpl<T>()

    fun getLoaderEngineer(): GlideLoaderEngineerImpl<T> = loaderEngineer

    open fun requestOptions(placeHolder: Int?, error: Int?): RequestOptions {
        return requestOptionBuilder {
            placeHolder?.let { placeHolder(it) }
            error?.let { error(it) }
        }.build()
    }
}

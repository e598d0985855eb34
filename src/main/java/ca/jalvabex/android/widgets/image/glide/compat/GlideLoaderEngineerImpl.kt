/*
 * Bridges a built Glide request to an OnImageLoaderListener in one of two ways. Without a view,
 * the request delivers into a CustomTarget that forwards every stage to the listener. With an
 * ImageView, Glide draws into the view itself, and a RequestListener only reports success or
 * failure. In the target path, a clear that comes before any resource arrived is reported as a
 * failure, because onResourceReady sets the flag that tells the two cases apart.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

class GlideLoaderEngineerImpl<T>: GlideLoaderEngineer<T> {
    override fun load(builder: GlideRequestBuilder<T>, listener: OnImageLoaderListener<T>) {
        // Each call gets a fresh target, so the delivered flag of one request never affects
        // another.
        builder.build().into(CustomTargetImpl(listener))
    }

    override fun load(
        builder: GlideRequestBuilder<T>,
        view: ImageView,
        listener: OnImageLoaderListener<T>?
    ) {
        val requestBuilder = builder.build()
        //add listener
        if (null != listener) {
            // The listener is attached before into(view), because into is what starts the request.
            requestBuilder.addListener(CustomRequestListener(listener))
        }
        requestBuilder.into(view)
    }

    private inner class CustomTargetImpl<T>(val listener: OnImageLoaderListener<T>?) : CustomTarget<T>() {
        /**
         * Set once a resource arrives and never reset, so a clear after a successful load is not
         * turned into a failure.
         */
        private var resourceDelivered = false

        override fun onLoadCleared(placeholder: Drawable?) {
            if (!resourceDelivered) {
                // The placeholder is passed as the failure drawable, for example when the request
                // is cleared before any resource arrives.
                listener?.onLoadFailed(placeholder)
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            listener?.onLoadFailed(errorDrawable)
        }

        override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
            resourceDelivered = true
            listener?.onResourceReady(resource, transition)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            super.onLoadStarted(placeholder)
            listener?.onLoadStarted(placeholder)
        }
    }

    private inner class CustomRequestListener<T>(val listener: OnImageLoaderListener<T>?): RequestListener<T> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<T>,
            isFirstResource: Boolean
        ): Boolean {
            // The GlideException is dropped, and the listener receives no drawable.
            listener?.onLoadFailed(null)
            // Returning false lets Glide go on to the view target, so the view still shows any
            // error drawable set on the request.
            return false
        }

        override fun onResourceReady(
            resource: T & Any,
            model: Any,
            target: Target<T>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            if (GlideLoaderCompat.isLogEnable) {
                Log.v("glide", "model: $model, dataSource: $dataSource")
            }
            // No transition is passed. Returning false below leaves Glide to set the image into
            // the view itself.
            listener?.onResourceReady(resource, null)
            return false
        }

    }

}

package com.jalvabex.ca.picture_selector.engine

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yalantis.ucrop.UCropImageEngine

/**
 * uCrop's image loading done with Glide: the picture to crop, as a bitmap no larger than the crop
 * screen asks for, and pictures shown in an ImageView.
 */
class CropGlideEngine : UCropImageEngine {

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (!isAlive(context)) {
            return
        }
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(
        context: Context,
        url: Uri?,
        maxWidth: Int,
        maxHeight: Int,
        call: UCropImageEngine.OnCallbackListener<Bitmap>?
    ) {
        // The crop screen waits for the bitmap, so a destroyed host still gets an answer (null).
        if (!isAlive(context)) {
            call?.onCall(null)
            return
        }
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(maxWidth, maxHeight)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    call?.onCall(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    call?.onCall(null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /** Glide refuses a destroyed activity. */
    private fun isAlive(context: Context): Boolean {
        return !(context is Activity && (context.isFinishing || context.isDestroyed))
    }
}

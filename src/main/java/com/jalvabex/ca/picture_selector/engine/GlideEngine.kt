/*
 * Implements PictureSelector's image loading with Glide. Every load first calls isAlive, so a
 * finishing or destroyed Activity never gets a Glide request, and the call just returns. Full
 * images load at their source size or within the caller's maximum bounds. Grid cells and album
 * covers are decoded at fixed square sizes and centre-cropped.
 */
package com.jalvabex.ca.picture_selector.engine

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine

/**
 * PictureSelector's image loading done with Glide: full images, grid cells and album covers.
 */
class GlideEngine : ImageEngine {

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (!isAlive(context)) {
            return
        }
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Glide decodes the image to fit inside maxWidth by maxHeight instead of the view's measured
     * size.
     */
    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!isAlive(context)) {
            return
        }
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        if (!isAlive(context)) {
            return
        }
        // override asks for 180 by 180, and sizeMultiplier 0.5 halves that to about 90 by 90
        // pixels. CenterCrop runs before RoundedCorners(8), so the 8-pixel rounding is applied to
        // the already cropped square.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(ALBUM_COVER_SIZE, ALBUM_COVER_SIZE)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .into(imageView)
    }

    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        if (!isAlive(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .override(GRID_SIZE, GRID_SIZE)
            .centerCrop()
            .into(imageView)
    }

    /**
     * When the host is not alive, the call does nothing, so pausing or resuming during teardown is
     * ignored.
     */
    override fun pauseRequests(context: Context) {
        if (isAlive(context)) {
            Glide.with(context).pauseRequests()
        }
    }

    override fun resumeRequests(context: Context) {
        if (isAlive(context)) {
            Glide.with(context).resumeRequests()
        }
    }

    /** Glide refuses a destroyed activity. */
    private fun isAlive(context: Context): Boolean {
        // Only an Activity can fail this test; an Application or any other Context always counts
        // as alive.
        return !(context is Activity && (context.isFinishing || context.isDestroyed))
    }

    private companion object {
        const val ALBUM_COVER_SIZE = 180
        const val GRID_SIZE = 200
    }
}

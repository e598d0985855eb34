package ca.jalvabex.common.ui.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.lxj.xpopup.photoview.PhotoView
import java.io.File

/**
 * 大图浏览的图片加载（Glide 4）。
 *
 * Serves both image viewers: XPopup's ([XPopupImageLoader]) and the in-tree copy
 * ([ca.jalvabex.android.widgets.dialog.xpopup.interfaces.XPopupImageLoader]).
 */
open class ImageLoader : XPopupImageLoader,
    ca.jalvabex.android.widgets.dialog.xpopup.interfaces.XPopupImageLoader {

    /**
     * Loads into the page's own [snapshot] and returns it. The progress bar shows until Glide
     * finishes, successfully or not; a tap on the image closes the viewer.
     */
    override fun loadImage(
        position: Int,
        uri: Any,
        popupView: ImageViewerPopupView,
        snapshot: PhotoView,
        progressBar: ProgressBar
    ): View {
        progressBar.visibility = View.VISIBLE
        snapshot.setOnClickListener { popupView.dismiss() }
        Glide.with(snapshot)
            .load(uri)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }
            })
            .into(snapshot)
        return snapshot
    }

    override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
        Glide.with(imageView).load(uri).into(imageView)
    }

    /**
     * Blocks until the file is in Glide's disk cache; the viewer calls it off the main thread.
     */
    override fun getImageFile(context: Context, uri: Any): File? {
        return try {
            Glide.with(context).downloadOnly().load(uri).submit().get()
        } catch (e: Exception) {
            null
        }
    }
}

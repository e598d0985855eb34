/*
 * Shows a restaurant video only when the bound model has a non-blank URL; otherwise it hides the
 * whole view and stops playback. The video content is inflated from a view stub on first use, then
 * reused on later rebinds. On attach, the view registers with the lifecycle owner found in the
 * view tree. A stop of that owner releases playback, a start schedules a delayed restart through a
 * weakly held runnable, and detach both unregisters and stops. Playback starts only when the
 * cached autoplay setting allows the current network type.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantDetailVideoContentViewBinding
import ca.jalvabex.android.restaurant.databinding.RestaurantDetailVideoViewBinding
import ca.jalvabex.android.utils.Network
import ca.jalvabex.android.widgets.image.glide.config.ImageConfig
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.common.AutoplayNetWorkType
import com.jalvabex.ca.video.FTVideoView
import com.jalvabex.ca.video.ScaleType
import com.jalvabex.utils.VideoAutoplayCacheUtil
import java.lang.ref.WeakReference

class RestaurantDetailVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantDetailVideoViewBinding, RestaurantDetailVideoModel>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * The owner the observer is registered with, kept so a repeat attach to the same owner adds no
     * second registration and detach can remove it.
     */
    private var observedLifecycleOwner: LifecycleOwner? = null
    private val lifecycleObserver = VideoLifecycleObserver()
    /**
     * One instance is created so the same object can be posted and later removed from the view's
     * message queue.
     */
    private val startVideoRunnable = StartVideoRunnable(this)
    /**
     * Stays null until the first usable URL arrives, and serves as the check that video content
     * exists before starting or stopping.
     */
    private var videoContentBinding: RestaurantDetailVideoContentViewBinding? = null
    private var mAlbumClickListener: (() -> Unit)? = null

    override fun createViewBinding(): RestaurantDetailVideoViewBinding {
        return RestaurantDetailVideoViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // Hidden until initData receives a usable URL.
        visibility = View.GONE
    }

    override fun initData(data: RestaurantDetailVideoModel?) {
        // Null, empty and blank URLs all take the clear path.
        val videoUrl = data?.videoUrl?.takeIf { it.isNotNullOrEmptyOrBlank() }
        if (videoUrl == null) {
            clearVideo()
            return
        }

        // Later calls return the cached binding rather than inflating again.
        val videoContentBinding = inflateVideoContent()
        visibility = View.VISIBLE
        val videoView: com.jalvabex.ca.video.FTVideoView = videoContentBinding.videoView
        videoView.setVideoUrl(videoUrl, true, false)
        ImageConfig.with(videoView.context)
            .error(R.drawable.middle_placeholder)
            .placeHolder(R.drawable.middle_placeholder)
            .thumbnail(data?.thumbnailUrl)
            .into(videoView.getThumbnailImageView())
        // When autoplay is not allowed, only the thumbnail is shown until the user acts.
        if (isAutoplay()) {
            videoContentBinding.videoView.startVideo()
        }

        val hotReviewTextView = videoContentBinding.tvHotReview
        if (data?.photoAdditionInfo?.hotReview.isNotNullOrEmptyOrBlank()) {
            hotReviewTextView.visibility = View.VISIBLE
            hotReviewTextView.text = data?.photoAdditionInfo?.hotReview
            hotReviewTextView.background = shapeDrawable {
                setColor(
                    ContextCompat.getColor(
                        hotReviewTextView.context,
                        R.color.common_color_B3000000
                    )
                )
                cornerRadius = dp2px(12F)
            }
        } else {
            hotReviewTextView.visibility = View.GONE
        }

        val tvAlbum = videoContentBinding.tvAlbum
        if (data?.photoAdditionInfo?.needShowAlbum() == true) {
            tvAlbum.visibility = View.VISIBLE
            tvAlbum.background = shapeDrawable {
                setColor(
                    ContextCompat.getColor(
                        tvAlbum.context,
                        R.color.common_color_B3000000
                    )
                )
                cornerRadius = dp2px(12F)
            }
            // The listener field is read at click time, so a listener set after binding still
            // takes effect.
            tvAlbum.onNoDoubleClickListener {
                mAlbumClickListener?.invoke()
            }
        } else {
            tvAlbum.visibility = View.GONE
        }
    }

    fun setAlbumClickListener(block: (() -> Unit)?) {
        mAlbumClickListener = block
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // When no lifecycle owner is set in the view tree, registerLifecycleObserver returns at
        // once and nothing is observed.
        registerLifecycleObserver(ViewTreeLifecycleOwner.get(this))
    }

    override fun onDetachedFromWindow() {
        // Unregistering and then stopVideo together cancel any start posted by onStart, so it
        // cannot run after the view leaves the window.
        unregisterLifecycleObserver()
        stopVideo()
        super.onDetachedFromWindow()
    }

    private fun inflateVideoContent(): RestaurantDetailVideoContentViewBinding {
        // A ViewStub can only be inflated once, so the cached binding must be returned on every
        // later call.
        videoContentBinding?.let {
            return it
        }

        val stubView = viewBinding.videoContentStub.inflate()
        val contentBinding = RestaurantDetailVideoContentViewBinding.bind(stubView)
        contentBinding.videoView.apply {
            // Scale and screen settings are applied only once, here at inflation.
            setNormalScreenScaleType(ScaleType.FILL_PARENT)
            setFullScreenScaleType(ScaleType.FILL_PARENT)
            setClickDirectFullScreen()
            setOrientationPortrait()
            setLoadingGone()
            setTopLayoutBackground()
        }
        videoContentBinding = contentBinding
        return contentBinding
    }

    private fun registerLifecycleObserver(owner: LifecycleOwner?) {
        // Skips a null owner and the owner already observed, so addObserver is never called twice
        // for the same owner.
        if (owner == null || observedLifecycleOwner == owner) {
            return
        }
        // Moving to a different owner first detaches the observer from the old one.
        unregisterLifecycleObserver()
        observedLifecycleOwner = owner
        owner.lifecycle.addObserver(lifecycleObserver)
    }

    private fun unregisterLifecycleObserver() {
        observedLifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        observedLifecycleOwner = null
    }

    private fun clearVideo() {
        stopVideo()
        visibility = View.GONE
    }

    private fun stopVideo() {
        removeCallbacks(startVideoRunnable)
        // The static release call is made only once this view has inflated video content.
        videoContentBinding?.let {
            FTVideoView.releaseAllVideos()
        }
    }

    private fun isAutoplay(): Boolean {
        return shouldAutoplayRestaurantDetailVideo(
            VideoAutoplayCacheUtil.getInstance().getNetworkTypeCacheData(),
            Network.getConnectedType(context)
        )
    }

    private fun startCurrentVideoIfEligible() {
        val videoUrl = viewData?.videoUrl.takeIf { it.isNotNullOrEmptyOrBlank() } ?: return
        videoContentBinding?.let {
            val videoView = it.videoView ?: return
            if (isAutoplay()) {
                videoView.startVideo()
            }
        }
    }

    /**
     * CLOSURE never plays; MOBILE_AND_WLAN plays on Wifi or Mobile; ONLY_WLAN plays only on Wifi;
     * any other setting value returns false. For example, ONLY_WLAN on Mobile gives false.
     */
    private fun shouldAutoplayRestaurantDetailVideo(
        autoplaySetting: Int,
        connectedType: Network.NetType
    ): Boolean {
        if (autoplaySetting == AutoplayNetWorkType.CLOSURE.type) {
            return false
        }
        if (autoplaySetting == AutoplayNetWorkType.MOBILE_AND_WLAN.type) {
            return connectedType == Network.NetType.Wifi || connectedType == Network.NetType.Mobile
        }
        return autoplaySetting == AutoplayNetWorkType.ONLY_WLAN.type && connectedType == Network.NetType.Wifi
    }

    private inner class VideoLifecycleObserver : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        // Resume autoplay with a short delay once the host is started again.
        override fun onStart(owner: LifecycleOwner) {
            val videoUrl = viewData?.videoUrl.takeIf { it.isNotNullOrEmptyOrBlank() } ?: return
            // Nothing is scheduled when content was never inflated or autoplay is not allowed
            // right now.
            if (videoContentBinding == null || !isAutoplay()) {
                return
            }
            // Removing first keeps at most one start pending when onStart repeats within the
            // delay.
            removeCallbacks(startVideoRunnable)
            // The runnable checks URL, content and autoplay again when it runs, since they may
            // change during the delay.
            postDelayed(startVideoRunnable, START_VIDEO_DELAY_MILLIS)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            // Leaving the started state cancels any pending start and releases playback.
            stopVideo()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // The destroyed owner no longer holds this observer, and any queued start is dropped.
            unregisterLifecycleObserver()
            removeCallbacks(startVideoRunnable)
        }
    }

    private class StartVideoRunnable(
        view: RestaurantDetailVideoView
    ) : Runnable {

        /**
         * A weak reference, so a queued runnable does not keep the view alive.
         */
        private val viewRef = WeakReference(view)

        override fun run() {
            viewRef.get()?.startCurrentVideoIfEligible()
        }
    }

    companion object {
        /**
         * Milliseconds between the host starting and the autoplay attempt.
         */
        private const val START_VIDEO_DELAY_MILLIS = 700L
    }
}

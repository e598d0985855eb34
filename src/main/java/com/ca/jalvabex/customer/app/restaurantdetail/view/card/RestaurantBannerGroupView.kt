/*
 * Shows the restaurant's header as either a video player or an image banner, choosing the video
 * whenever the module carries a non-empty video URL. initData inflates only the needed ViewStub,
 * fills it, sets visibility, and then registers a lifecycle observer on the view tree's owner. The
 * observer starts the video 700 ms after onStart when autoplay is allowed, and it releases all
 * videos and cancels the pending start on onStop. Autoplay depends on the cached user setting
 * together with the current network type.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner

import ca.jalvabex.android.utils.Network
import ca.jalvabex.android.widgets.image.glide.config.ImageConfig

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantDetailBannerTopGroupLayoutBinding
import com.ca.jalvabex.model.common.AutoplayNetWorkType
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.video.FTVideoView
import com.jalvabex.ca.video.ScaleType
import com.jalvabex.utils.VideoAutoplayCacheUtil


class RestaurantBannerGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var videoView: FTVideoView? = null
    private var bannerView: RestaurantBannerCardView? = null
    private var mVideoExpressDeliveryLabel: AppCompatTextView? = null
    /**
     * Set only by initData, so getViewType checks isInitialized before reading it.
     */
    private lateinit var module: RestaurantBannerGroupModule
    private var currentView: ViewType = ViewType.Banner
    private var mLifecycleOwner: LifecycleOwner? = null
    private val mObserver = LifecycleObserver()
    private lateinit var viewBinding: RestaurantDetailBannerTopGroupLayoutBinding

    /**
     * Runs posted work on the main thread, so the delayed start and its cancellation in onStop go
     * through the same queue.
     */
    private val handler: Handler = Handler(context.mainLooper)
    private val startVideoRunnable: Runnable = Runnable { videoView?.startVideo() }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        viewBinding = RestaurantDetailBannerTopGroupLayoutBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    /**
     * Must run after the view is attached, since ViewTreeLifecycleOwner.get returns null before
     * then and no observer would be registered.
     */
    fun initData(module: RestaurantBannerGroupModule) {
        this.module = module
        if (module.restaurantVideoUrl.isNullOrEmpty()) {
            initBannerView()
            bannerView?.initData(
                module.bannerList,
                module.photoAdditionInfo,
                module.isExpressDelivery
            )
        } else {
            initVideoView()
            initVideoData(module)
        }
        currentView = getViewType()
        setViewsVisibility(currentView)
        mLifecycleOwner = ViewTreeLifecycleOwner.get(this)
        mLifecycleOwner?.lifecycle?.addObserver(mObserver)
    }

    private fun initVideoData(module: RestaurantBannerGroupModule) {
        videoView?.let {
            // The fallback to an empty string is never used here, because this branch runs only
            // when the URL is non-empty.
            it.setVideoUrl(module.restaurantVideoUrl ?: "", true, false)
            it.setNormalScreenScaleType(ScaleType.FILL_PARENT)
            it.setFullScreenScaleType(ScaleType.ADAPTER)
            it.setClickDirectFullScreen()
            it.setOrientationPortrait()
            it.setLoadingGone()
            it.setTopLayoutBackground()
            // The first banner image becomes the video's thumbnail; with no banners the thumbnail
            // view is left as is.
            if (!module.bannerList.isNullOrEmpty()) {
                ImageConfig.with(it.context)
                    .error(R.drawable.middle_placeholder)
                    .placeHolder(R.drawable.middle_placeholder)
                    .thumbnail(module.bannerList[0])
                    .into(it.thumbnailImageView)
            }
        }
        mVideoExpressDeliveryLabel?.isVisible = module.isExpressDelivery
    }

    private fun setVideoViewVisibility(isVisible: Boolean) {
        val view = this.videoView
        if (isVisible) {
            view?.isVisible = true
            // Starts playback immediately when shown; the lifecycle observer also schedules a
            // delayed start on onStart.
            if (isAutoplay()) {
                view?.startVideo()
            }
        } else {
            view?.isVisible = false
            // releaseAllVideos is a static call on the class, so hiding this view stops every
            // video, not just this one.
            FTVideoView.releaseAllVideos()
        }
    }

    private fun isAutoplay(): Boolean {
        val connectedType = Network.getConnectedType(context)
        val networkTypeCacheData = VideoAutoplayCacheUtil.getInstance()
            .getNetworkTypeCacheData()
        // Any cached value that matches none of the three settings turns autoplay off.
        return if (networkTypeCacheData == AutoplayNetWorkType.CLOSURE.type) {
            //“关闭”：从不自动播放
            false
        } else if (networkTypeCacheData == AutoplayNetWorkType.MOBILE_AND_WLAN.type) {
            //“移动网络和WLAN网络下”：无论是移动网络还是WIFI网络下都自动播放
            (connectedType == Network.NetType.Wifi || connectedType == Network.NetType.Mobile)
        } else if (networkTypeCacheData == AutoplayNetWorkType.ONLY_WLAN.type) {
            //“仅在WLAN网络下”
            (connectedType == Network.NetType.Wifi)
        } else {
            false
        }
    }

    private fun getViewType(): ViewType {
        // Falls back to Video when no module has been set yet.
        if (::module.isInitialized && module.restaurantVideoUrl.isNullOrEmpty()) {
            return ViewType.Banner
        }
        return ViewType.Video
    }

    private fun setViewsVisibility(viewType: ViewType) {
        bannerView?.isVisible = viewType == ViewType.Banner
        setVideoViewVisibility(viewType == ViewType.Video)
    }

    private fun initBannerView() {
        // A ViewStub leaves its parent once inflated, so a non-null parent means this is the first
        // inflation and later calls keep the existing banner.
        if (viewBinding.bannerViewStub.parent != null) {
            bannerView = viewBinding.bannerViewStub.inflate() as? RestaurantBannerCardView
        }
    }

    private fun initVideoView() {
        // Same one-time inflation guard as the banner, and the player and express-delivery label
        // are looked up inside the inflated layout.
        if (viewBinding.videoViewStub.parent != null) {
            val view: View = viewBinding.videoViewStub.inflate()
            videoView = view.findViewById(R.id.video_view)
            mVideoExpressDeliveryLabel = view.findViewById(R.id.tv_express_delivery_label)
        }
    }

    private inner class LifecycleObserver : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            // Schedules only when a video view exists, so a banner-only header never tries to
            // play.
            if (videoView != null && isAutoplay()) {
                handler.postDelayed(startVideoRunnable, 700)
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            FTVideoView.releaseAllVideos()
            handler.removeCallbacks(startVideoRunnable)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Unregisters itself so the owner no longer holds this observer after destruction.
            mLifecycleOwner?.lifecycle?.removeObserver(this)
        }
    }

}

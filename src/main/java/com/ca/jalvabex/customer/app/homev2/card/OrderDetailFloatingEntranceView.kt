/*
 * Shows a floating ad entrance for order details. initData checks the bean's icon URL and the
 * shared order-ads cache to decide whether the whole view is shown, then downloads a 36dp-square
 * thumbnail of the icon as a file. The icon and close button are made visible once that download
 * succeeds. Tapping close stores the current time in the same cache and hides the view. Scroll
 * start and stop events and the ScrollAnimation visibility query all go to a right-slide animation
 * delegate built lazily on this view.
 */
package com.ca.jalvabex.customer.app.homev2.card

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderCompat
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener
import ca.jalvabex.android.widgets.image.glide.compat.api.GlideDownloadApi
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.OrderFloatingAdsCacheUtil
import ca.jalvabex.common.ktx.getInflater

import com.bumptech.glide.request.transition.Transition
import com.ca.jalvabex.customer.databinding.OrderDetailFloatingEntranceViewBinding
import com.ca.jalvabex.model.common.HomeFloatingBean
import com.ca.jalvabex.other.bottomview.view.delegate.HomeBottomScrollerViewAnimationDelegate
import com.ca.jalvabex.other.bottomview.view.delegate.RightSlideStrategy
import com.ca.jalvabex.other.bottomview.view.delegate.ScrollAnimation

import java.io.File

/**
 * 订单详情辐射广告入口
 */
class OrderDetailFloatingEntranceView : KTXSupportConstraintLayout<OrderDetailFloatingEntranceViewBinding, HomeFloatingBean>,
        ScrollAnimation {

    /**
     * Passes a null attribute set to the two-argument constructor, so instances made in code take
     * the same path as ones inflated from XML.
     */
    constructor(context: Context) : this(context = context, attrs = null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun createViewBinding(): OrderDetailFloatingEntranceViewBinding {
        return OrderDetailFloatingEntranceViewBinding.inflate(getContext().getInflater(), this)
    }

    /**
     * Built on first access from a scroll callback, isVisible() or hideFloatingIcon, and bound to
     * this view with a RightSlideStrategy.
     */
    private val scrollAnimationDelete by lazy {
        HomeBottomScrollerViewAnimationDelegate(this, RightSlideStrategy())
    }

    override fun initViews() {
        viewBinding.homeFloatingIconClose.onNoDoubleClickListener {
            // The close time is written to the shared cache before the view is hidden.
            OrderFloatingAdsCacheUtil.instance.setOrderFloatingAdsCloseTime(System.currentTimeMillis())
            hideFloatingIcon()
        }
    }

    override fun initData(activityEntrance: HomeFloatingBean?) {
        // The URL is kept only if it is non-blank and the cache currently allows the ad. For
        // example, a null bean or an icon of " " leaves iconUrl null and the view gone.
        val iconUrl = activityEntrance?.icon
                ?.takeIf { it.isNotNullOrEmptyOrBlank() && OrderFloatingAdsCacheUtil.instance.needShowOrderFloatingAdsIcon() }
        if (iconUrl != null) {
            // The container is shown before the download finishes; the icon and close button
            // inside it change only in the listener callbacks below.
            isVisible = true
            loadFloatingIcon(iconUrl)
        } else {
            isVisible = false
        }
    }

    //辐射图标
    @SuppressLint("CheckResult")
    private fun loadFloatingIcon(url: String) {
        (GlideLoaderCompat.asDownload() as GlideDownloadApi).downloadThumbnailFile(context,
                ThumbnailSizeModelImpl(url).formatThumbnailImageSizeUrl(36.dp2px(), 36.dp2px()), 0, null, null,
                object : OnImageLoaderListener<File> {
                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                        super.onResourceCleared(placeholder)
                    }

                    // The downloaded file, not the URL, is loaded into the icon, and the close
                    // button is revealed at the same time.
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        viewBinding.homeFloatingIcon.run {
                            isVisible = true
                            load(resource)
                        }
                        viewBinding.homeFloatingIconClose.isVisible = true
                    }

                    // A failure hides only the icon; the container made visible in initData stays
                    // visible, and the close button is left as it was.
                    override fun onLoadFailed(placeholder: Drawable?) {
                        viewBinding.homeFloatingIcon.isVisible = false
                    }
                })
    }


    /**
     * Tears down the animation delegate and then sets the view gone. If nothing touched the
     * delegate before, this first builds it and then destroys it.
     */
    private fun hideFloatingIcon() {
        scrollAnimationDelete.destroy()
        isVisible = false
    }

    override fun onScrollStart() {
        scrollAnimationDelete.onScrollStart()
    }

    override fun onScrollStop() {
        scrollAnimationDelete.onScrollStop()
    }

    /**
     * Returns the delegate's state, not the View visibility that the isVisible extension property
     * sets elsewhere in this class.
     */
    override fun isVisible(): Boolean {
        return scrollAnimationDelete.isVisible()
    }
}

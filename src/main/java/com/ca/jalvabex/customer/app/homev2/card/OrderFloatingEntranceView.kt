/*
 * Shows a floating ad entrance for orders. initData shows the view only when the bean has a
 * non-blank icon URL and the shared order-ads cache allows the ad. It then downloads a 58dp-square
 * thumbnail file and makes the icon and close button visible once the download succeeds. The close
 * button records the current time in that cache and hides the view. ScrollAnimation calls are
 * passed through to a lazily built right-slide animation delegate attached to this view.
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
import com.ca.jalvabex.customer.databinding.OrderFloatingEntranceViewBinding
import com.ca.jalvabex.model.common.HomeFloatingBean
import com.ca.jalvabex.other.bottomview.view.delegate.HomeBottomScrollerViewAnimationDelegate
import com.ca.jalvabex.other.bottomview.view.delegate.RightSlideStrategy
import com.ca.jalvabex.other.bottomview.view.delegate.ScrollAnimation

import java.io.File

/**
 * 订单辐射广告
 */
class OrderFloatingEntranceView  : KTXSupportConstraintLayout<OrderFloatingEntranceViewBinding, HomeFloatingBean>,
        ScrollAnimation {

    /**
     * Delegates with a null attribute set, so views built in code and views inflated from XML
     * share one constructor path.
     */
    constructor(context: Context) : this(context = context, attrs = null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun createViewBinding(): OrderFloatingEntranceViewBinding {
        return OrderFloatingEntranceViewBinding.inflate(getContext().getInflater(), this)
    }

    /**
     * Created lazily on first use by the scroll callbacks, isVisible() or hideFloatingIcon, with
     * this view and a RightSlideStrategy.
     */
    private val scrollAnimationDelete by lazy {
        HomeBottomScrollerViewAnimationDelegate(this, RightSlideStrategy())
    }

    override fun initViews() {
        viewBinding.homeFloatingIconClose.onNoDoubleClickListener {
           // The current time is stored in the shared order-ads cache first, then the view is
           // hidden.
           OrderFloatingAdsCacheUtil.instance.setOrderFloatingAdsCloseTime(System.currentTimeMillis())
            hideFloatingIcon()
        }
    }

    override fun initData(activityEntrance: HomeFloatingBean?) {
        // Both conditions must hold for the URL to be kept. A null bean, a blank icon or a cache
        // refusal each yields null, and the view is set gone.
        val iconUrl = activityEntrance?.icon
                ?.takeIf { it.isNotNullOrEmptyOrBlank() && OrderFloatingAdsCacheUtil.instance.needShowOrderFloatingAdsIcon() }
        if (iconUrl != null) {
            // Only the container becomes visible here; its icon and close button are changed
            // later, when the download reports back.
            isVisible = true
            loadFloatingIcon(iconUrl)
        } else {
            isVisible = false
        }
    }

    //辐射图标
    @SuppressLint("CheckResult")
    private  fun loadFloatingIcon(url: String) {
        (GlideLoaderCompat.asDownload() as GlideDownloadApi).downloadThumbnailFile(context,
                ThumbnailSizeModelImpl(url).formatThumbnailImageSizeUrl(58.dp2px(), 58.dp2px()), 0, null, null,
                object :OnImageLoaderListener<File>{
                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                        super.onResourceCleared(placeholder)
                    }

                    // The icon is shown and loaded from the downloaded file, and the close button
                    // is made visible with it.
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        viewBinding.homeFloatingIcon.run {
                            isVisible = true
                            load(resource)
                        }
                        viewBinding.homeFloatingIconClose.isVisible = true
                    }

                    // Only the icon is hidden on failure; the container stays visible, and the
                    // close button keeps whatever visibility it had.
                    override fun onLoadFailed(placeholder: Drawable?) {
                        viewBinding.homeFloatingIcon.isVisible = false
                    }
                })
    }


    /**
     * The delegate is destroyed before the view is set gone. If it was never used, the lazy
     * property creates it just for this call.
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
     * Answers from the animation delegate rather than from the View visibility that the extension
     * property sets in initData and hideFloatingIcon.
     */
    override fun isVisible(): Boolean {
        return scrollAnimationDelete.isVisible()
    }
}

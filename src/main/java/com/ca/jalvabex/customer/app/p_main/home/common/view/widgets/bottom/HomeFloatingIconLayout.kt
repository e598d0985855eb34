/*
 * Hosts a floating promotional icon and a shopping-cart button, handling their clicks and the ad
 * tracking. initData shows the layout. When the banner model has a non-blank photoLink and
 * OrderFloatingAdsCacheUtil allows it, initData downloads a thumbnail sized by dp2px(58) on each
 * side through Glide. Only a successful download makes the image and close icon visible and
 * reports exposure events. A click reports a click event and then routes through the DCM tracker
 * or LinkRouteManager. The cart button opens MaxShoppingCartActivity directly when the user is
 * logged in, and otherwise opens it after a successful login. ScrollAnimation callbacks go to a
 * lazily created delegate that uses RightSlideStrategy.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.bottom

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderCompat
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener
import ca.jalvabex.android.widgets.image.glide.compat.api.GlideDownloadApi
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.OrderFloatingAdsCacheUtil
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.marketingads.dcmads.DcmAdsTracker
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsChannel
import ca.jalvabex.common.ui.marketingads.enums.PopularizeEventType
import ca.jalvabex.common.ui.marketingads.tracker.MarketingAdsBannerTracker
import ca.jalvabex.common.utils.UserInfoHolder
import com.bumptech.glide.request.transition.Transition
import com.ca.jalvabex.android.restaurant.maxshoppingcart.view.MaxShoppingCartActivity
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.LayoutHomeFloatingIconViewLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkRouteManager
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel
import com.ca.jalvabex.other.bottomview.view.delegate.HomeBottomScrollerViewAnimationDelegate
import com.ca.jalvabex.other.bottomview.view.delegate.RightSlideStrategy
import com.ca.jalvabex.other.bottomview.view.delegate.ScrollAnimation
import java.io.File

open class HomeFloatingIconLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : KTXSupportConstraintLayout<LayoutHomeFloatingIconViewLayoutBinding, MarketingAdsBannerModel>(
    context, attrs
), ScrollAnimation {

    /**
     * Created on the first scroll callback or isVisible call, and bound to this view.
     */
    private val scrollAnimationDelete by lazy {
        HomeBottomScrollerViewAnimationDelegate(this, RightSlideStrategy())
    }

    override fun createViewBinding(): LayoutHomeFloatingIconViewLayoutBinding {
        // Passing true attaches the inflated layout to this view as its children.
        return LayoutHomeFloatingIconViewLayoutBinding.inflate(getInflater(context), this, true)
    }

    override fun initViews() {
        viewBinding.apply {
            homeFloatingIcon.onNoDoubleClickListener {
                // Does nothing until a model is bound; it reads viewData at click time, so it
                // tracks the latest banner.
                viewData?.let {
                    onViewClick(it)
                }
            }
            // Leaves closing to the icon widget; this layout changes no viewData here and sends no
            // tracking event.
            homeFloatingIcon.setFloatCloseClickListener {
                homeFloatingIcon.closeFloatingIcon()
            }
            ivShopCart.onNoDoubleClickListener {
                // A logged-in user goes straight to the cart; otherwise login starts, and the cart
                // opens from onLoginSuccess, which is the only callback overridden here.
                if (UserInfoHolder.getmInstance().isLogin) {
                    context.startActivity(
                        Intent(
                            context,
                            MaxShoppingCartActivity::class.java
                        ).createIntent()
                    )
                } else {
                    FTLoginUnifyManager.getInstance()
                        .startLogin(context, object : FTLoginResultObserver {
                            override fun onLoginSuccess() {
                                context.startActivity(
                                    Intent(
                                        context,
                                        MaxShoppingCartActivity::class.java
                                    ).createIntent()
                                )
                            }
                        })
                }
            }
        }
    }

    /**
     * 更新购物车数量
     */
    fun updateShopCartCount(count: Int) {
        // Any count above zero shows the red cart icon; zero or a negative count shows the normal
        // one.
        viewBinding.ivShopCart.setImageResource(
            if (count > 0) {
                R.drawable.common_icon_shopping_cart_red
            } else {
                R.drawable.common_icon_shopping_cart_normal
            }
        )
    }

    override fun initData(data: MarketingAdsBannerModel?) {
        // Set even for a null model, so the cart button stays shown; only homeFloatingIcon depends
        // on the data.
        this.visibility = VISIBLE
        // takeIf gives null when the link is blank or the cache util says not to show the icon,
        // and the safe calls also give null for a null model.
        val photoLink: String? = data?.photoLink?.takeIf {
            it.isNotNullOrEmptyOrBlank() && OrderFloatingAdsCacheUtil.instance.needShowHomeFloatingAdsIcon()
        }
        if (photoLink != null) {
            // The container is shown before the download ends; its image and close icon are set
            // visible only in onResourceReady.
            viewBinding.homeFloatingIcon.visibility = View.VISIBLE
            loadFloatingIcon(photoLink)
        } else {
            viewBinding.homeFloatingIcon.visibility = View.GONE
        }
    }

    /**
     * Rewrites the URL to request a thumbnail of dp2px(58) by dp2px(58) and downloads it to a File
     * instead of loading it straight into a view.
     */
    private fun loadFloatingIcon(url: String) {
        (GlideLoaderCompat.asDownload() as GlideDownloadApi).downloadThumbnailFile(
            context,
            ThumbnailSizeModelImpl(url).formatThumbnailImageSizeUrl(dp2px(58), dp2px(58)),
            0,
            null,
            null,
            object : OnImageLoaderListener<File> {
                override fun onResourceReady(
                    resource: File,
                    transition: Transition<in File>?
                ) {
                    // Exposure is reported only after the file is ready, so a failed download
                    // sends no loading or show events.
                    viewBinding.homeFloatingIcon.imageView?.visibility = VISIBLE
                    viewBinding.homeFloatingIcon.closeIcon?.visibility = VISIBLE
                    viewBinding.homeFloatingIcon.imageView?.load(resource)
                    viewData?.let {
                        onViewBrowse(it)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Hides only the image; the homeFloatingIcon container keeps its visibility,
                    // so isShowingFloatIcon can still return true after a failure.
                    viewBinding.homeFloatingIcon.imageView?.visibility = View.GONE
                }
            })
    }

    /**
     * 曝光事件
     */
    private fun onViewBrowse(data: MarketingAdsBannerModel) {
        // Sends POPULARIZE_PLAN_LOADING, then POPULARIZE_PLAN_SHOW, for the same plan, material
        // and banner type.
        MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
            data.popularizePlanId,
            data.popularizePlanType,
            data.materialId,
            data.bannerType,
            PopularizeEventType.POPULARIZE_PLAN_LOADING
        )
        MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
            data.popularizePlanId,
            data.popularizePlanType,
            data.materialId,
            data.bannerType,
            PopularizeEventType.POPULARIZE_PLAN_SHOW
        )
        // The channel comparison ignores case; for a DCM banner the report links are also sent,
        // unless they are null.
        if (MarketingAdsChannel.DCM.desc.equals(data.channel, true)) {
            data.reportLinks?.let {
                DcmAdsTracker.doDcmViewReport(it)
            }
        }
    }

    /**
     * 点击事件
     */
    private fun onViewClick(data: MarketingAdsBannerModel) {
        MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
            data.popularizePlanId,
            data.popularizePlanType,
            data.materialId,
            data.bannerType,
            PopularizeEventType.POPULARIZE_PLAN_CLICK
        )
        // A DCM banner passes skipLink to DcmAdsTracker even when it is null; other channels
        // navigate through LinkRouteManager only when skipLink is non-null.
        if (MarketingAdsChannel.DCM.desc.equals(data.channel, true)) {
            DcmAdsTracker.doClickMarketingAdsBannerDcmAds(data.skipLink)
        } else {
            data.skipLink?.let {
                LinkRouteManager.navigate(context, it)
            }
        }
    }

    /**
     * 当前是否显示悬浮图标
     */
    fun isShowingFloatIcon(): Boolean {
        // Reflects only the container visibility set by initData, not whether the image finished
        // loading.
        return viewBinding.homeFloatingIcon.visibility == View.VISIBLE
    }

    override fun onScrollStart() {
        scrollAnimationDelete.onScrollStart()
    }

    override fun onScrollStop() {
        scrollAnimationDelete.onScrollStop()
    }

    /**
     * Reports the delegate's slide state, not this view's own visibility property.
     */
    override fun isVisible(): Boolean {
        return scrollAnimationDelete.isVisible()
    }
}

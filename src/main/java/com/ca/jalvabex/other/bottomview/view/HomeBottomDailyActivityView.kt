/*
 * Shows a daily marketing popup banner whose image is downloaded from photoLink. The view stays
 * hidden until the download finishes, and then the listener is told it is ready. Tracking events
 * are sent when data is bound (loading and show) and when the image is tapped (click). DCM-channel
 * items also send a view report. The banner height is tied to the screen width and applied when
 * the view is attached.
 */
package com.ca.jalvabex.other.bottomview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.login.FTLoginUnifyManager
import com.ca.jalvabex.customer.databinding.HomeBottomDailyActivityLayoutBinding
import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderCompat
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getGetScreenWidthPx
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ui.marketingads.dcmads.DcmAdsTracker
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsChannel
import ca.jalvabex.common.ui.marketingads.enums.PopularizeEventType
import ca.jalvabex.common.ui.marketingads.tracker.MarketingAdsBannerTracker
import ca.jalvabex.common.utils.UserInfoHolder

import com.bumptech.glide.request.transition.Transition
import com.ca.jalvabex.model.home.CustomPopupWindowModel
import com.ca.jalvabex.other.OtherServiceHelper

import java.io.File

/**
 *description:daily 常规活动弹窗
 */
class HomeBottomDailyActivityView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : KTXSupportConstraintLayout<HomeBottomDailyActivityLayoutBinding, CustomPopupWindowModel>(
    context, attributeSet, defStyle
) {

    private var mViewEventListener: HomeBottomActivityViewListener? = null

    /**
     * Read once on first use and cached, so a later change in screen width is not picked up.
     */
    private val screenWidthPx: Int by lazy {
        context.getGetScreenWidthPx()
    }

    /**
     * Computed from the 1125:249 ratio. For example, a 1080px-wide screen gives 1080 × 0.221333 =
     * 239.04, which truncates to 239px.
     */
    private val viewHeight: Int by lazy {
        (screenWidthPx * VIEW_HEIGHT_COEFFICIENT).toInt()
    }

    override fun createViewBinding(): HomeBottomDailyActivityLayoutBinding {
        return HomeBottomDailyActivityLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // The close event is sent only when popularizePlanId is non-null. Otherwise the tap does
        // nothing.
        viewBinding.ivClose.onNoDoubleClickListener {
            viewData?.popularizePlanId?.let {
                mViewEventListener?.onCloseViewClick(it)
            }
        }

        // The click is tracked before the login check, so taps by logged-out users are counted
        // too.
        viewBinding.ivActivityView.onNoDoubleClickListener {
            onViewClick()
            if (!UserInfoHolder.getmInstance().isLogin()) {
                FTLoginUnifyManager.getInstance().startLogin(context)
            } else {
                viewData?.popularizePlanId?.let {
                    mViewEventListener?.onCloseViewClick(it)
                }
                OtherServiceHelper.startLinkSkip(context, viewData?.skipLink)
            }
        }
    }

    /**
     * Forces full width and the ratio-based height each time the view is attached. If there are no
     * layoutParams yet, nothing changes.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = viewHeight
    }

    /**
     * The loading and show events are sent before the download starts. They are recorded even if
     * the image never loads, in which case the view stays GONE because only onResourceReady is
     * handled.
     */
    override fun initData(data: CustomPopupWindowModel?) {
        //默认隐藏
        visibility = View.GONE
        data?.takeIf { it.photoLink.isNotNullOrEmptyOrBlank() }?.let { model ->
            //上报展示相关事务
            onViewBrowse()
            GlideLoaderCompat.asDownload().downloadThumbnailFile(context, model.photoLink, requestOptions = null,
                listener = object : OnImageLoaderListener<File> {
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        visibility = View.VISIBLE
                        mViewEventListener?.onViewGetReadyVisible()
                        viewBinding.ivActivityView.load(resource)
                    }
                })
        }
    }

    fun setHomeBottomActivityViewListener(listener: HomeBottomActivityViewListener?) {
        this.mViewEventListener = listener
    }

    /**
     * Sends the loading event and then the show event for the current item. The channel is
     * compared with the DCM description ignoring case. The DCM view report is skipped when
     * reportLinks is null.
     */
    private fun onViewBrowse() {
        viewData?.let { pItem ->
            //MartingAdsBanner loading
            MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
                pItem.popularizePlanId,
                pItem.popularizePlanType,
                pItem.materialId,
                pItem.bannerType,
                PopularizeEventType.POPULARIZE_PLAN_LOADING
            )
            //MartingAdsBanner show
            MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
                pItem.popularizePlanId,
                pItem.popularizePlanType,
                pItem.materialId,
                pItem.bannerType,
                PopularizeEventType.POPULARIZE_PLAN_SHOW
            )
            //DCM   ignoreCase=true
            if (MarketingAdsChannel.DCM.desc.equals(pItem.channel, true)) {
                pItem.reportLinks?.let {
                    DcmAdsTracker.doDcmViewReport(it)
                }
            }
        }
    }

    /**
     * Sends a single click event for the current item. Nothing is sent when viewData is null.
     */
    private fun onViewClick() {
        viewData?.let { pItem ->
            //MartingAdsBanner click
            MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
                pItem.popularizePlanId,
                pItem.popularizePlanType,
                pItem.materialId,
                pItem.bannerType,
                PopularizeEventType.POPULARIZE_PLAN_CLICK
            )
        }
    }

    companion object {
        /**
         * 活动图片布局比例 1125 * 249 布局等比
         */
        private const val VIEW_HEIGHT_COEFFICIENT = 0.221333333333
    }
}

/*
 * Renders the VIP campaign entry banner and reports marketing events for it. Each non-null
 * initData shows the banner, fills its texts and sends loading and show events, and each tap on
 * the banner sends a click event before doing anything else. Close and tap both hand the
 * campaign's popularizePlanId to the listener, and only when that id is present. The tracking
 * methods read viewData, the bound model, instead of the data argument.
 */
package com.ca.jalvabex.other.bottomview.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.other.R
import com.ca.jalvabex.customer.databinding.HomeBottomVipActivityLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.marketingads.enums.PopularizeEventType
import ca.jalvabex.common.ui.marketingads.tracker.MarketingAdsBannerTracker
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.model.home.VipPopupWindowModel
import com.ca.jalvabex.other.OtherServiceHelper

/**
 * Vip活动入口
 *
 */
class HomeBottomVipActivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<HomeBottomVipActivityLayoutBinding, VipPopupWindowModel>(
    context,
    attrs,
    defStyleAttr
) {
    private var mViewEventListener: HomeBottomActivityViewListener? = null

    override fun createViewBinding(): HomeBottomVipActivityLayoutBinding {
        // The two-argument binding inflate attaches the layout to this view as its parent.
        return HomeBottomVipActivityLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        viewBinding.ivClose.onNoDoubleClickListener {
            // With a null popularizePlanId, the close button does nothing here.
            viewData?.popularizePlanId?.let {
                mViewEventListener?.onCloseViewClick(it)
            }
        }
        onNoDoubleClickListener {
            // The click is tracked first, so logged-out taps that only open login are counted too.
            onViewClick()
            if (!UserInfoHolder.getmInstance().isLogin) {
                FTLoginUnifyManager.getInstance().startLogin(context)
                return@onNoDoubleClickListener
            }
            viewData?.popularizePlanId?.let {
                // Unlike the English renewal card, this view runs the close callback before the
                // link jump.
                mViewEventListener?.onCloseViewClick(it)
            }
            OtherServiceHelper.startLinkSkip(context, viewData?.skipLink)
        }
        // A vertical gradient between the two resource colors forms the background of the top
        // shadow view.
        viewBinding.viewTopShadow.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_00000000),
                ContextCompat.getColor(context, R.color.common_color_4D000000)
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            shape = GradientDrawable.RECTANGLE
        }
    }

    override fun initData(data: VipPopupWindowModel?) {
        if (data != null) {
            visibility = View.VISIBLE
            // Tracking runs on every non-null initData, so binding the same model twice reports
            // loading and show twice.
            onViewBrowse()
            mViewEventListener?.onViewGetReadyVisible()
            viewBinding.apply {
                tvGoLink.text = data.btnTitle
                tvActivityTitle.text = data.title.getFTHtmlFormatValue()
                tvActivitySubTitle.text = data.subTitle.getFTHtmlFormatValue()
                // The subtitle is hidden when it is null, empty or blank, so an all-space subtitle
                // takes no room.
                tvActivitySubTitle.visibility =
                    if (data.subTitle.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            }
        } else {
            visibility = View.GONE
        }
    }

    fun setHomeBottomActivityViewListener(listener: HomeBottomActivityViewListener?) {
        mViewEventListener = listener
    }

    private fun onViewBrowse() {
        // Nothing is reported while viewData is null. Otherwise loading and show go out back to
        // back with the same four fields.
        viewData?.let {
            // loading
            MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
                it.popularizePlanId,
                it.popularizePlanType,
                it.materialId,
                it.bannerType,
                PopularizeEventType.POPULARIZE_PLAN_LOADING
            )
            // show
            MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
                it.popularizePlanId,
                it.popularizePlanType,
                it.materialId,
                it.bannerType,
                PopularizeEventType.POPULARIZE_PLAN_SHOW
            )
        }
    }

    private fun onViewClick() {
        // Only the event type differs from the browse events.
        viewData?.let {
            MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
                it.popularizePlanId,
                it.popularizePlanType,
                it.materialId,
                it.bannerType,
                PopularizeEventType.POPULARIZE_PLAN_CLICK
            )
        }
    }
}

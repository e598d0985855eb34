/*
 * Shows one marketing banner on the pay-success page, either as a custom card or as a plain image,
 * chosen by the data's content type. initViews wires the button and the image to one shared click
 * handler and sizes the image. initData picks the layout and reports a view event. A click passes
 * the banner url to one of two callbacks set from outside, chosen by the share flag, and then
 * reports a click event.
 */
package com.ca.jalvabex.customer.app.payresult_v2.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.android.orders.complete.OrderPaySuccessTrackUtil
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.OrderPaySuccessBannerLayoutBinding
import com.ca.jalvabex.domain.MarketingAdsUtil
import com.ca.jalvabex.model.order.success.ActivityBannerData

class OrderPaySuccessBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    KTXSupportFrameLayout<OrderPaySuccessBannerLayoutBinding, ActivityBannerData>(context, attrs, defStyleAttr) {

    /**
     * Set through setDirectSkipShareBlock and called with the url for share banners; if it is
     * null, the click is still reported but nothing opens.
     */
    private var onDirectSkipShareBlock: ((String) -> Unit)? = null
    private var onLinkSkipBlock: ((String) -> Unit)? = null

    /**
     * Built once per view and reused as the custom card background on each bind.
     */
    private val customBannerBg = shapeDrawable {
        setColor(context.getCompatColor(R.color.common_color_FFFFFF))
        cornerRadius = 12f.dp2px()
    }

    override fun createViewBinding(): OrderPaySuccessBannerLayoutBinding {
        val viewBinding = OrderPaySuccessBannerLayoutBinding.inflate(context.getInflater(), this)
        return viewBinding
    }

    override fun initViews() {
        viewBinding.tvBtn.onNoDoubleClickListener {
            onBannerClick()

        }
        viewBinding.ivSingleBanner.onNoDoubleClickListener {
            onBannerClick()

        }

        viewBinding.ivSingleBanner.apply {
            layoutParams = layoutParams.apply {
                // Height comes from MarketingAdsUtil given 10dp of padding on each side, that is
                // 20dp of horizontal padding in total.
                height = MarketingAdsUtil.calculateHeightRatio(context, paddingLeft = 10.dp2px() * 2)
            }
        }

        viewBinding.tvBtn.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(context, R.color.common_color_FF7A00))
            cornerRadius = 14f.dp2px()
        }
    }

    private fun onBannerClick() {
        // Clicks with no bound data or with a blank url do nothing, not even tracking; because of
        // this check, url is known to be non-null below.
        val data = viewData?.takeIf { it.url.isNotNullOrEmptyOrBlank() }
        if (data != null) {
            // isShare is nullable; only true takes the share path, while false or null open the
            // link.
            if (data.isShare == true) {
                onDirectSkipShareBlock?.invoke(data.url!!)
            } else {
                onLinkSkipBlock?.invoke(data.url!!)
            }
            OrderPaySuccessTrackUtil.reportOrderPageAdvertisementClick(data.title, data.url, data.contentType)
        }
    }

    override fun initData(data: ActivityBannerData?) {
        if (data != null) {
            // A contentType of 1 selects the custom card; any other value shows the plain image.
            if (data.contentType == 1) {
                initCustomBannerView(data)
            } else {
                initNormalBannerVIew(data)
            }
            // The view event is reported on every initData call with non-null data, so binding the
            // view again reports again.
            OrderPaySuccessTrackUtil.reportOrderPageAdvertisementView(data.title, data.url, data.contentType)
        }
    }

    private fun initCustomBannerView(data: ActivityBannerData) {
        // Each branch hides the other layout, so switching content type between binds leaves only
        // one layout visible.
        viewBinding.ivSingleBanner.isVisible = false
        viewBinding.customBannerLayout.isVisible = true
        viewBinding.ivLogo.loadThumbnail(data.icon)
        viewBinding.tvTitle.text = data.bannerTitle.getFTHtmlFormatValue()
        viewBinding.tvDesc.text = data.bannerSubTitle.getFTHtmlFormatValue()
        viewBinding.tvBtn.text = data.buttonText

        viewBinding.customBannerLayout.background = customBannerBg
    }

    private fun initNormalBannerVIew(data: ActivityBannerData) {
        viewBinding.customBannerLayout.isVisible = false
        viewBinding.ivSingleBanner.isVisible = true
        // The same placeholder drawable is shown while the image loads and when loading fails.
        viewBinding.ivSingleBanner.loadThumbnail(
            data.photo,
            placeHolder = R.drawable.common_icon_banner_place_big,
            error = R.drawable.common_icon_banner_place_big,
        )
    }

    fun setDirectSkipShareBlock(block: ((String) -> Unit)?) {
        this.onDirectSkipShareBlock = block
    }

    fun setLinkSkipBlock(block: ((String) -> Unit)?) {
        this.onLinkSkipBlock = block
    }


}

/*
 * Shows an order-list banner image sized to the screen width, and passes taps on the banner or on
 * its close control to an OrderListBannerListener set from outside. initData hides the whole view
 * unless the model has a non-blank banner URL. Otherwise it sizes the image from the screen width
 * and the model's aspectRatio, then loads it. The click handlers read viewData when tapped, so
 * they report the link of the data held at that moment, and do nothing until a listener is set.
 */
package com.ca.jalvabex.android.orders.list.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListBannerViewLayoutBinding
import ca.jalvabex.android.widgets.image.glide.compat.requestOptionBuilder
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.image.defaultImageRequestOptions
import com.ca.jalvabex.model.order.list.OrderBannerModel
import com.ca.jalvabex.customer.utils.ScreenUtil

class OrderListBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderListBannerViewLayoutBinding, OrderBannerModel>(
    context, attrs, defStyleAttr
) {
    private var listener: OrderListBannerListener? = null
    /**
     * Inflates with attachToRoot true, so the layout's views are added directly under this view.
     */
    override fun createViewBinding(): OrderListBannerViewLayoutBinding {
        return OrderListBannerViewLayoutBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    override fun initViews() {
        // A tap on the whole banner passes the link from viewData, which is null when no data is
        // held.
        viewBinding.root.onNoDoubleClickListener {
            listener?.onClickBanner(viewData?.link)
        }
        viewBinding.vBannerClose.onNoDoubleClickListener {
            listener?.onCloseBanner()
        }
    }

    override fun initData(data: OrderBannerModel?) {
        data?.takeIf {
            it.banner.isNotNullOrEmptyOrBlank()
        }?.run {
            visibility = VISIBLE
            val bannerIv = viewBinding.bannerIv
            // The width is the screen width minus 12dp on each side; on a 1080px screen where 12dp
            // is 36px, this gives 1080 - 72 = 1008px.
            val maxWidth = ScreenUtil.getScreenWidthPx(bannerIv.context) - 12.dp2px() * 2
            val layoutParam = bannerIv.layoutParams
            layoutParam.width = maxWidth
            // The height is width times aspectRatio, so a 1008px width with a ratio of 0.5 gives
            // 504px; toInt drops any fraction.
            layoutParam.height = (maxWidth * aspectRatio).toInt()
            // The params are assigned back so the view picks up the changed size.
            bannerIv.layoutParams = layoutParam
            bannerIv.loadThumbnail(
                banner,
                options = requestOptionBuilder {
                    // The placeholder and the error image use the same banner drawable, so a
                    // failed load still fills the sized box.
                    applyOptions(defaultImageRequestOptions)
                    placeHolder(R.drawable.common_icon_banner_place_big)
                    error(R.drawable.common_icon_banner_place_big)
                }.build()
            )
        } ?: run {
            // Null data or a blank banner URL hides the view.
            visibility = GONE
        }
    }

    /**
     * Passing null clears the listener, after which taps are ignored.
     */
    fun setOrderListBannerListener(listener: OrderListBannerListener?) {
        this.listener = listener
    }
}

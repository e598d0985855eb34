/*
 * Shows an image banner row at the bottom of the list and opens the banner's link when tapped.
 * createViewHolder sizes the image once per inflated view from the screen width. convert loads
 * bottomBannerModel's url, using the same drawable as both placeholder and error image. onClick
 * sends a tracking event and then passes the link to LinkSkipActivityManager.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.providers

import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.ktx.getScreenWidthPx
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.track.GroupPurchaseTracker
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.MultipleViewListModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.MultipleViewType
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class BottomBannerViewProvider : BaseItemProvider<MultipleViewListModel, BaseViewHolder>() {

    override fun convert(holder: BaseViewHolder, model: MultipleViewListModel?, position: Int) {
        // With a null model nothing is loaded, so the holder keeps the image from its previous
        // bind.
        model?.let {
            val bannerView = holder.getView<GlideImageViewCompat>(R.id.iv_bottom_banner)
            bannerView.loadThumbnail(
                it.bottomBannerModel?.url,
                placeHolder = R.drawable.common_icon_banner_place_big,
                error = R.drawable.common_icon_banner_place_big
            )
        }
    }

    override fun viewType(): Int {
        return MultipleViewType.TYPE_BOTTOM_BANNER.type
    }

    override fun layout(): Int {
        return R.layout.item_group_purchase_bottom_banner_view
    }

    override fun onClick(helper: BaseViewHolder, data: MultipleViewListModel?, position: Int) {
        super.onClick(helper, data, position)
        // The tracking event is sent even when data or its link is null; the link is passed
        // through unchecked.
        GroupPurchaseTracker.sendInStoreBannerClickEvent()
        LinkSkipActivityManager.skipActivity(mContext, data?.bottomBannerModel?.link, "1")
    }

    override fun createViewHolder(view: View): BaseViewHolder {
        // banner宽为屏幕宽减去两侧边距，高按固定宽高比计算
        view.context.getScreenWidthPx.let { screenWidth ->
            view.findViewById<GlideImageViewCompat>(R.id.iv_bottom_banner)
                .also { compat ->
                    val layoutParams = compat.layoutParams
                    layoutParams.width = screenWidth - dp2px(BANNER_DEFAULT_PADDING)
                    // The height comes from the width already set, truncated. For example, a 1080
                    // px screen at 3x density gives width 1080 - 72 = 1008 and height (1008 *
                    // 0.19943).toInt() = 201.
                    layoutParams.height = (layoutParams.width * BANNER_RADIO).toInt()
                    compat.layoutParams = layoutParams
                }
        }
        return BaseViewHolder(view)
    }

    companion object {
        /**
         * The whole value is subtracted once from the screen width, so it is the sum of both side
         * margins in dp.
         */
        const val BANNER_DEFAULT_PADDING = 24
        const val BANNER_RADIO = 0.19943
    }
}

package com.ca.jalvabex.customer.app.p_goods.group.widgets

import androidx.viewbinding.ViewBinding
import com.ca.jalvabex.customer.app.p_goods.group.model.DailySpecialGoodsBean

/**
 * Base of the daily special card drawers: holds the binding of the card being drawn. The look of
 * each region comes from the [DailySpecialItemCardDrawer] subclass; [drawCard] fills the regions.
 */
abstract class DailySpecialItemLayoutDrawer<T : ViewBinding>(val cardBinding: T)

/**
 * Fills the whole card from [data], region by region: the top corner image and shadow layer, the
 * activity logo, the left layout with its sub and third titles, then the right image with its
 * overlay, titles, corner, price and bottom text.
 */
fun <T : ViewBinding, D : DailySpecialGoodsBean> DailySpecialItemCardDrawer<T, D>.drawCard(data: D) {
    val viewBinding = cardBinding
    drawCardTopCornerImage(viewBinding, data)
    drawCardTopShadowLayer(viewBinding, data)
    drawActivityLogoViews(viewBinding, data)
    drawLeftLayout(viewBinding, data)
    drawActivitySubTitle(viewBinding, data)
    drawActivityThirdTitle(viewBinding, data)
    drawRightImageView(viewBinding, data)
    drawRightImageOverlayView(viewBinding, data)
    drawRightTitleView(viewBinding, data)
    drawRightBottomTitleView(viewBinding, data)
    drawRightImageCornerView(viewBinding, data)
    drawRightBottomPriceLayout(viewBinding, data)
    drawRightImageBottomTextView(viewBinding, data)
}

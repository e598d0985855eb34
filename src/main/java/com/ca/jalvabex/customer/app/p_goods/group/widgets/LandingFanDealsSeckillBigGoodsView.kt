/*
 * Binds one goods of the seckill carousel from a LandingFanDealsSeckillBigGoodsViewModule: the
 * goods fields fill the views, while the module's round state only gates the stock description.
 * createViewBinding inflates the layout into this view, initViews adds the strike-through paint,
 * and initData sets every field from the goods.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet

import androidx.core.view.isVisible

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions

import com.ca.jalvabex.customer.databinding.LandingFanDealsSeckillBigGoodsViewLayoutBinding

/**
 * 团好饭落地页限时秒杀的轮播大图商品：图片、商品名、商家名、秒杀价、原价（划线）、库存描述、售罄标记。
 *
 * The stock description shows only while the selected round is in progress (a round that has not
 * started has no stock to sell yet); this rule is a guess.
 */
class LandingFanDealsSeckillBigGoodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<LandingFanDealsSeckillBigGoodsViewLayoutBinding, LandingFanDealsSeckillBigGoodsViewModule>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): LandingFanDealsSeckillBigGoodsViewLayoutBinding =
        LandingFanDealsSeckillBigGoodsViewLayoutBinding.inflate(getInflater(context), this)

    override fun initViews() {
        // OR keeps the paint's other flags, and initData never clears them, so the strike-through
        // lasts through every later bind.
        viewBinding.tvBigGoodDashPrice.paint.flags =
            viewBinding.tvBigGoodDashPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun initData(data: LandingFanDealsSeckillBigGoodsViewModule?) {
        // A module without goods leaves the view as it was.
        val goods = data?.model ?: return
        viewBinding.ivBigGoodPhoto.loadThumbnail(goods.photo, requestOptions = getDefaultGoodsImageRequestOptions())
        viewBinding.tvBigGoodName.text = goods.name
        viewBinding.tvBigGoodMerchantName.text = goods.merchantName
        // Null, empty or blank names hide the merchant line, which then takes no space.
        viewBinding.tvBigGoodMerchantName.isVisible = goods.merchantName.isNotNullOrEmptyOrBlank()
        viewBinding.tvBigGoodPrice.text = goods.getGoodPrice(12, 18)
        // dashPrice is shown exactly as sent, with nothing added, and hidden when null, empty or
        // blank.
        val dashPrice = goods.dashPrice
        viewBinding.tvBigGoodDashPrice.text = dashPrice
        viewBinding.tvBigGoodDashPrice.isVisible = dashPrice.isNotNullOrEmptyOrBlank()
        viewBinding.tvBigGoodStockDesc.text = goods.stockDesc
        // A null isInProgress counts like false, so a round with unknown state hides the
        // description even when stockDesc has text.
        viewBinding.tvBigGoodStockDesc.isVisible =
            data.isInProgress == true && goods.stockDesc.isNotNullOrEmptyOrBlank()
        // Set on every bind from isSoldOut alone, whatever the round state, so a reused view drops
        // an earlier sold-out mark.
        viewBinding.ivBigGoodSoldOut.isVisible = goods.isSoldOut
    }
}

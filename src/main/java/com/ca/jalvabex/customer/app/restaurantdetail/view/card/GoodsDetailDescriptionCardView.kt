/*
 * Shows a goods description in one of two child views, chosen by whether the description is
 * AI-generated, and hides the whole card when the text is null, empty or blank. The layout is
 * inflated into this FrameLayout and bound in init, so mViewBinding is ready before updateView can
 * be called.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.GoodsDetailDescriptionCardLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean

class GoodsDetailDescriptionCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private lateinit var mViewBinding: GoodsDetailDescriptionCardLayoutBinding

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val rootView =
            View.inflate(context, R.layout.goods_detail_description_card_layout, this)
        mViewBinding = GoodsDetailDescriptionCardLayoutBinding.bind(rootView)
    }

    fun updateView(data: GoodsDetailsBean) {
        updateGoodsDescView(data.goodsDesc, data.isAiGoodsDesc)
    }

    /**
     * Only the child that matches isAiGoodsDesc receives the text, and the other child is set to
     * GONE.
     */
    private fun updateGoodsDescView(goodsDesc: String?, isAiGoodsDesc: Boolean) {
        if (goodsDesc.isNullOrEmptyOrBlank()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        if (isAiGoodsDesc) {
            mViewBinding.goodsDescAiTv.updateViewWithData(goodsDesc)
            mViewBinding.descriptionCardView.visibility = GONE
        } else {
            mViewBinding.descriptionCardView.updateViewWithData(goodsDesc)
            mViewBinding.goodsDescAiTv.visibility = GONE
        }
    }
}

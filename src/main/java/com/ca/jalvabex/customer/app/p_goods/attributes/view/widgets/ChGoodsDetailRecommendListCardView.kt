/*
 * Reuses the recommend list card from the restaurant detail screen, changing only its title text
 * size to 17 after the parent's initView has run.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets

import android.content.Context
import android.util.AttributeSet

import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailRecommendListCardView

class ChGoodsDetailRecommendListCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : GoodsDetailRecommendListCardView(context, attrs){

    override fun initView(context: Context) {
        super.initView(context)
        mTitleView.setTextSize(17f)
    }
}

/*
 * Shows a goods detail bean as a card split into leftView and rightView on a white rounded content
 * area. Opening jumpAppLink through LinkSkipActivityManager is wired in two places, and both check
 * that the link is not null, empty or blank. The first is a click on the root view. The second is
 * a callback handed to rightView. A null bean hides the card.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.DailySpecialOfferCardLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.good.GoodsDetailsBean

class DailySpecialOfferBannerCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<DailySpecialOfferCardLayoutBinding, GoodsDetailsBean>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): DailySpecialOfferCardLayoutBinding {
        return DailySpecialOfferCardLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    override fun initViews() {
        viewBinding.llContent.background = shapeDrawable {
            cornerRadius = 12f.dp2px()
            color = ContextCompat.getColor(context, R.color.color_FFFFFF)
        }
        // The listener reads viewData when the click happens, so it uses whatever bean the base
        // class holds at that moment rather than one captured here.
        viewBinding.root.onNoDoubleClickListener {
            if (viewData?.jumpAppLink?.isNotNullOrEmptyOrBlank() == true) {
                LinkSkipActivityManager.skipActivity(context, viewData?.jumpAppLink)
            }
        }
    }

    override fun initData(data: GoodsDetailsBean?) {
        // 显示或隐藏整个自定义视图
        if (data != null) {
            isVisible = true
            viewBinding.leftView.bindData(data)
            // The lambda handed to rightView captures this particular bean and repeats the root
            // click's link check.
            viewBinding.rightView.bindData(data) {
                if (data.jumpAppLink.isNotNullOrEmptyOrBlank()) {
                    LinkSkipActivityManager.skipActivity(context, data.jumpAppLink)
                }
            }
        } else {
            // A null bean only hides the card; leftView and rightView keep whatever was last bound
            // to them.
            isVisible = false
        }
    }
}

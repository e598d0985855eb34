/*
 * A white card showing one goods item's name, its add-to-cart control and its parameter list, all
 * filled from a GoodsDetailsBean. bindData is the full entry point. updateGoodsAddCartView is
 * public so that callers can refresh only the cart control with a new order flag, and
 * getGoodsDetailAddLayout gives them direct access to that control.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodParameterList
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailAddLayout
import com.ca.jalvabex.customer.databinding.FanDealsGoodsDetailIntroduceCardViewBinding
import com.ca.jalvabex.model.good.GoodParameterModel
import com.ca.jalvabex.model.good.GoodsDetailsBean
import org.jetbrains.anko.backgroundColor

class FanDealsGoodsDetailIntroduceCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var viewBinding: FanDealsGoodsDetailIntroduceCardViewBinding

    init {
        initView()
    }

    private fun initView() {
        viewBinding = FanDealsGoodsDetailIntroduceCardViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        // The background is set in code right after inflation, so it applies from construction on.
        backgroundColor = ContextCompat.getColor(context, R.color.color_FFFFFF)
    }

    fun bindData(data: GoodsDetailsBean) {
        // Forced visible on every bind; nothing in this class hides it.
        visibility = View.VISIBLE
        updateGoodsName(data.name)
        // The order flag comes from the bean's own shouldCommitOrder, so a full bind always uses
        // the bean's current state.
        updateGoodsAddCartView(data, data.shouldCommitOrder())
        // If typeTags is null, null is passed on to updateViewWithData rather than an empty list.
        initParameterView(data.typeTags?.getGoodParameterList(context))
    }

    private fun updateGoodsName(goodsName: String?) {
        viewBinding.tvGoodsName.text = goodsName
    }

    fun updateGoodsAddCartView(data: GoodsDetailsBean, isCouldSubmitOrder: Boolean) {
        viewBinding.run {
            goodsAddLayout.updateAddLayoutWithData(data, isCouldSubmitOrder)
        }
    }

    private fun initParameterView(parametersList: List<GoodParameterModel>?) {
        viewBinding.run {
            vGoodsParameterView.updateViewWithData(parametersList)
        }
    }

    /**
     * Returns the instance held by the binding, so any change made through it shows on this card.
     */
    fun getGoodsDetailAddLayout(): GoodsDetailAddLayout {
        return viewBinding.goodsAddLayout
    }

}

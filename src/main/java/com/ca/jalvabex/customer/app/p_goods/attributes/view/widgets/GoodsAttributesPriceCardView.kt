/*
 * Shows the attribute sheet's price, struck-through price, quantity and add-to-cart button. The
 * view never changes the quantity itself. The add, reduce and commit taps read the number
 * currently shown and pass it to the listener, and the owner writes the new value back with
 * updateGoodsNumber. initData only sets the button's selected state. No tap reaches anyone until
 * setGoodsAttributesTitleCardListener has been called.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.GoodsAttributesPriceCardLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean

class GoodsAttributesPriceCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : KTXSupportConstraintLayout<GoodsAttributesPriceCardLayoutBinding, GoodsAttributesPriceCardViewModule>(context, attrs) {

    private var listener: GoodsAttributesPriceCardListener? = null

    override fun createViewBinding(): GoodsAttributesPriceCardLayoutBinding {
        return GoodsAttributesPriceCardLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // Gives the quantity stepper a light-grey rectangle with 10dp rounded corners.
        viewBinding.clGoodsAttributesNumberView.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(context, R.color.common_color_F7F7F7)
            cornerRadius = 10F.dp2px()
        }
        viewBinding.tvGoodsDetailAddCard.onNoDoubleClickListener {
            // Only an explicit true lets the tap through; false or null ignores it.
            if (this.viewData?.couldCommitOrder == true) {
                // The shown text is the quantity source, so it holds whatever updateGoodsNumber or
                // updateGoodsCartCountView last wrote.
                val number = viewBinding.tvGoodsAttributesNumber.text.toString().toInt2()
                listener?.onJoinOrUpdateCartClick(number)
            }
        }
        viewBinding.ivGoodsAttributesAddIcon.onNoDoubleClickListener {
            // Taps go through onNoDoubleClickListener and only report the current number. The text
            // changes only when the owner calls updateGoodsNumber.
            val number = viewBinding.tvGoodsAttributesNumber.text.toString().toInt2()
            listener?.onAddCartClick(number)
        }
        viewBinding.ivGoodsAttributesReduceIcon.onNoDoubleClickListener {
            val number = viewBinding.tvGoodsAttributesNumber.text.toString().toInt2()
            listener?.onReduceCartClick(number)
        }
    }


    override fun initData(data: GoodsAttributesPriceCardViewModule?) {
        data?.run {
            // Null is treated as selected here, while the commit tap above treats null as not
            // allowed.
            viewBinding.tvGoodsDetailAddCard.isSelected = couldCommitOrder ?: true
        }
    }

    /**
     * 更新商品数量描述
     */
    fun updateGoodsCartCountView(isModify: Boolean, goodsDetailBean: GoodsDetailsBean) {
        // When modifying, the starting number is minCount; otherwise it is goodsMin.
        viewBinding.tvGoodsAttributesNumber.text = if (isModify) goodsDetailBean.minCount.toString() else goodsDetailBean.goodsMin.toString()
        // A blank or null label leaves the previously shown label text in place.
        if (goodsDetailBean.countLabel.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvGoodsAttributesLabel.text = goodsDetailBean.countLabel
        }
    }

    /**
     * 更新添加或修改购物车文案
     */
    fun updateGoodsJoinOrUpdateCartMessage(message: String) {
        viewBinding.tvGoodsDetailAddCard.text = message
    }

    /**
     * 更新商品数量
     */
    fun updateGoodsNumber(number: Int) {
        viewBinding.tvGoodsAttributesNumber.text = number.toString()
    }

    /**
     * 添加商品价格和划线价格
     */
    fun updateGoodsPrice(goodsPrice: SpannableStringBuilder?, displayDashPrice: String?) {
        viewBinding.tvGoodsAttributesPrice.text = goodsPrice
        viewBinding.tvGoodsAttributesDashPrice.text = displayDashPrice
        // The text is always assigned, but a null or blank dash price hides the field.
        viewBinding.tvGoodsAttributesDashPrice.visibility = if (displayDashPrice.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
    }

    fun setGoodsAttributesTitleCardListener(listener: GoodsAttributesPriceCardListener) {
        this.listener = listener
    }

}

/*
 * Shows a goods attribute card with a quantity counter, the current price, a struck-through higher
 * price and a commit button. Taps on the add, reduce and commit controls read the count from the
 * number text and pass it to the listener. None of the click handlers changes the count, so
 * callers must write new values back through updateGoodsNumber or updateGoodsCartCountView.
 * updateGoodsPrice stores the latest totals, and getGoodAttributesPriceModel builds its model from
 * them later, so prices should be set before the model is requested.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.widgets

import android.content.Context
import android.graphics.Paint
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
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.toInt2
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getFinalPrice
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesPriceModel
import com.ca.jalvabex.customer.app.restaurantdetail.getSmallCurrencyBigPrice
import com.ca.jalvabex.customer.databinding.GoodsAttributesPriceCardLayoutBinding
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity.ValuesBean
import java.math.BigDecimal

class ChGoodsAttributesPriceCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : KTXSupportConstraintLayout<GoodsAttributesPriceCardLayoutBinding, GoodsAttributesPriceCardViewModule>(
    context, attrs
) {
    /**
     * Holds the last price given to updateGoodsPrice. It starts at zero, so a model requested
     * before any update is built from zero.
     */
    private var totalPrice = BigDecimal.ZERO
    private var totalDashPrice = BigDecimal.ZERO
    /**
     * Stays null until setGoodsAttributesTitleCardListener is called. The safe calls below drop
     * any taps that happen before then.
     */
    private var listener: GoodsAttributesPriceCardListener? = null
    override fun createViewBinding(): GoodsAttributesPriceCardLayoutBinding {
        // The two-argument ViewBinding inflate attaches the layout directly to this view as its
        // parent.
        return GoodsAttributesPriceCardLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        viewBinding.clGoodsAttributesNumberView.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(context, R.color.common_color_F7F7F7)
            cornerRadius = 10f.dp2px()
        }
        viewBinding.tvGoodsDetailAddCard.onNoDoubleClickListener {
            // The commit tap only goes through when couldCommitOrder is exactly true. A false or
            // null value, or missing view data, ignores the tap.
            if (viewData?.couldCommitOrder == true) {
                val goodsCount = viewBinding.tvGoodsAttributesNumber.text.toString().toInt2()
                listener?.onJoinOrUpdateCartClick(goodsCount)
            }
        }
        // Passes the current count unchanged, so the listener decides the new value. initData
        // makes this icon unclickable for product coupons.
        viewBinding.ivGoodsAttributesAddIcon.onNoDoubleClickListener {
            val goodsCount = viewBinding.tvGoodsAttributesNumber.text.toString().toInt2()
            listener?.onAddCartClick(goodsCount)
        }
        // There is no lower-bound check here, so any minimum must be enforced by the listener.
        viewBinding.ivGoodsAttributesReduceIcon.onNoDoubleClickListener {
            val goodsCount = viewBinding.tvGoodsAttributesNumber.text.toString().toInt2()
            listener?.onReduceCartClick(goodsCount)
        }
    }

    override fun initData(data: GoodsAttributesPriceCardViewModule?) {
        data?.let {
            // A null couldCommitOrder is shown as selected here, although the commit tap above
            // still needs an explicit true.
            viewBinding.tvGoodsDetailAddCard.isSelected = it.couldCommitOrder ?: true
            // A null flag counts as not a coupon, which leaves the add icon enabled.
            val isProductCoupon = it.isProductCoupon == true
            viewBinding.ivGoodsAttributesAddIcon.isSelected = !isProductCoupon
            viewBinding.ivGoodsAttributesAddIcon.isClickable = !isProductCoupon
        }
    }

    /**
     * 更新购物车数量相关View
     */
    fun updateGoodsCartCountView(isModify: Boolean, goodsDetailBean: GoodsDetailsBean) {
        // isModify picks minCount, otherwise goodsMin is used.
        viewBinding.tvGoodsAttributesNumber.setText(
            if (isModify) goodsDetailBean.minCount.toString() else goodsDetailBean.goodsMin.toString()
        )
        // A blank label leaves the previous label text in place instead of clearing it.
        if (goodsDetailBean.countLabel.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvGoodsAttributesLabel.text = "${goodsDetailBean.countLabel}"
        }
    }

    /**
     * 更新加入购物车的消息提示
     */
    fun updateGoodsJoinOrUpdateCartMessage(message: String) {
        viewBinding.tvGoodsDetailAddCard.text = message
    }

    fun updateGoodsNumber(number: Int) {
        viewBinding.tvGoodsAttributesNumber.setText(number.toString())
    }

    /**
     * 更新价格计算的内容
     */
    fun updateGoodsPrice(currency: String?, price: BigDecimal, dashPrice: BigDecimal) {
        totalPrice = price
        totalDashPrice = dashPrice
        // Only a positive price is shown. Zero or a negative price leaves the text empty.
        viewBinding.tvGoodsAttributesPrice.text = if (totalPrice > BigDecimal.ZERO) {
            currency.getSmallCurrencyBigPrice(
                totalPrice.toPlainString(), 12, 20
            )
        } else SpannableStringBuilder("")
        // The higher price is shown only when it is positive and above the current price. For
        // example, a price of 8 and a dash price of 10 with currency "$" shows "$10", while 8 and
        // 8 hides it. toPlainString keeps BigDecimal out of exponent notation.
        val price = if (totalDashPrice > BigDecimal.ZERO && totalDashPrice > totalPrice) {
            "${currency ?: ""}${totalDashPrice.toPlainString()}"
        } else null
        viewBinding.tvGoodsAttributesDashPrice.text = price
        // OR-ing the flag keeps the existing paint flags, and repeating it on every call is
        // harmless.
        viewBinding.tvGoodsAttributesDashPrice.paint.flags =
            viewBinding.tvGoodsAttributesDashPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // A null text means no higher price, so the view is removed from layout.
        viewBinding.tvGoodsAttributesDashPrice.visibility =
            if (price.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /**
     * 获取价格相关内容
     */
    fun getGoodAttributesPriceModel(
        valuesData: ValuesBean?, attrData: GoodsDetailAttrEntity?
    ): GoodAttributesPriceModel {
        // Wraps the stored totals, so it reflects the last updateGoodsPrice call.
        val price = GoodAttributesPriceModel(totalPrice, totalDashPrice)
        return price.getFinalPrice(valuesData, attrData, true)
    }

    fun setGoodsAttributesTitleCardListener(listener: GoodsAttributesPriceCardListener) {
        // Replaces any earlier listener, so only one receives the taps.
        this.listener = listener
    }
}

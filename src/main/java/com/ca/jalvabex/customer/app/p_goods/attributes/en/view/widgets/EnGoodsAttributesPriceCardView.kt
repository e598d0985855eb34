/*
 * Shows a product's quantity stepper and add-to-cart button. Button and icon clicks read the
 * quantity currently shown and pass it to the single listener. Callers push the quantity, label,
 * button text and price in through the update methods. The price passed to updateGoodsPrice is
 * kept and later used by getGoodAttributesPriceModel, so until that call the model starts from
 * zero totals. Clicks do nothing until a listener is set.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.en.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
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
import com.ca.jalvabex.customer.databinding.EnGoodsAttributesPriceCardLayoutBinding
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity.ValuesBean
import java.math.BigDecimal

class EnGoodsAttributesPriceCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KTXSupportConstraintLayout<EnGoodsAttributesPriceCardLayoutBinding, EnGoodsAttributesPriceCardViewModule>(context, attrs) {

    /**
     * Inflates the binding's layout with this view as parent.
     */
    override fun createViewBinding() =
        EnGoodsAttributesPriceCardLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        // Gives the quantity area a light grey rectangle with 10dp rounded corners.
        viewBinding.clGoodsAttributesNumberView.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(context, R.color.common_color_F7F7F7)
            cornerRadius = dp2px(10f)
        }
        // Forwards only when viewData exists and couldCommitOrder is exactly true; null or false
        // does nothing.
        viewBinding.tvGoodsDetailAddCard.onNoDoubleClickListener {
            viewData?.let { data ->
                if (data.couldCommitOrder == true) {
                    // The quantity is read back from the number text, so that text is the only
                    // place the current count is held.
                    listener?.onJoinOrUpdateCartClick(viewBinding.tvGoodsAttributesNumber.text.toString().toInt2())
                }
            }
        }
        viewBinding.ivGoodsAttributesAddIcon.onNoDoubleClickListener {
            // Passes the count before any change; the listener works out the new value.
            listener?.onAddCartClick(viewBinding.tvGoodsAttributesNumber.text.toString().toInt2())
        }
        viewBinding.ivGoodsAttributesReduceIcon.onNoDoubleClickListener {
            listener?.onReduceCartClick(viewBinding.tvGoodsAttributesNumber.text.toString().toInt2())
        }
    }

    override fun initData(data: EnGoodsAttributesPriceCardViewModule?) {
        data?.apply {
            // The button looks selected unless couldCommitOrder is explicitly false; null counts
            // as selected.
            viewBinding.tvGoodsDetailAddCard.isSelected = this.couldCommitOrder ?: true
            // Product coupons freeze the add icon: it is unselected and unclickable. The reduce
            // icon stays active.
            val productCoupon = this.isProductCoupon == true
            viewBinding.ivGoodsAttributesAddIcon.isSelected = !productCoupon
            viewBinding.ivGoodsAttributesAddIcon.isClickable = !productCoupon
        }

    }

    /**
     * 更新商品购物车数量总布局
     */
    fun updateGoodsCartCountView(isModify: Boolean, goodsDetailBean: GoodsDetailsBean) {
        // Editing an existing cart entry starts from minCount; a new addition starts from
        // goodsMin.
        val defaultGoodsCount = if (isModify) goodsDetailBean.minCount else goodsDetailBean.goodsMin
        viewBinding.tvGoodsAttributesNumber.text = StringBuilder().append(defaultGoodsCount).toString()
        // A blank or null label keeps whatever text the label already had.
        if (goodsDetailBean.countLabel.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvGoodsAttributesLabel.text = goodsDetailBean.countLabel
        }
    }


    fun updateGoodsJoinOrUpdateCartMessage(message: String) {
        // updateGoodsPrice also sets this text, so the later of the two calls decides what shows.
        viewBinding.tvGoodsDetailAddCard.text = message
    }

    fun updateGoodsNumber(number: Int) {
        viewBinding.tvGoodsAttributesNumber.text = StringBuilder().append(number).toString()
    }


    /**
     * Both totals stay at zero until updateGoodsPrice runs.
     */
    private var totalPrice: BigDecimal = BigDecimal.ZERO
    private var totalDashPrice: BigDecimal = BigDecimal.ZERO

    fun updateGoodsPrice(currency: String?, price: BigDecimal, dashPrice: BigDecimal) {
        totalPrice = price
        totalDashPrice = dashPrice
        // toPlainString avoids scientific notation, so 1E+3 shows as "1000".
        viewBinding.tvGoodsDetailAddCard.text = context.getString(R.string.good_attributes_add_to_cart,
            (currency.orEmpty() + price.toPlainString())
        )
    }


    /** 获取最终的价格 */
    fun getGoodAttributesPriceModel(valuesData: ValuesBean?, attrData: GoodsDetailAttrEntity?): GoodAttributesPriceModel {
        // Builds a new model from the stored totals on every call; getFinalPrice then combines it
        // with the chosen value and attribute.
        return GoodAttributesPriceModel(totalPrice, totalDashPrice).getFinalPrice(valuesData, attrData)
    }

    /**
     * Holds one listener; each set call replaces the previous one.
     */
    private var listener: EnGoodsAttributesPriceCardListener? = null
    fun setEnGoodsAttributesPriceCardListener(listener: EnGoodsAttributesPriceCardListener) {
        this.listener = listener
    }
}

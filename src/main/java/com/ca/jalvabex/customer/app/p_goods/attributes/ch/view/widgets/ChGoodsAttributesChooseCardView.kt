/*
 * Bottom card for a page that edits one attribute value. initData adds the edited value's price
 * pair to the totals handed in for the rest of the goods. It shows the summed price and, when it
 * is higher, the struck total, and it keeps both sums. The count controls and the label are
 * hidden, and the button only confirms. A nested page gets its starting totals from
 * getGoodAttributesPriceModel, which works from the kept sums, so initData must run first.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.widgets

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getFinalPrice
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getGoodAndAttributesTotalPricePair
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesPriceModel
import com.ca.jalvabex.customer.app.restaurantdetail.getSmallCurrencyBigPrice
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity.ValuesBean
import com.ca.jalvabex.customer.databinding.GoodsAttributesPriceCardLayoutBinding
import java.math.BigDecimal

/**
 * The value being edited on a group/options page and the totals of the rest of the goods
 * ([GoodAttributesPriceModel] without this value).
 */
data class ChGoodsAttributesChooseCardModel(val valuesData: ValuesBean?, val priceModel: GoodAttributesPriceModel?)

interface ChGoodsAttributesChooseCardListener {
    fun onSureClick()
}

/**
 * 子页面底部卡片：shows the goods total with the edited value (one unit of it with its chosen
 * sub-attributes) and a confirm button; no count controls.
 */
class ChGoodsAttributesChooseCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : KTXSupportConstraintLayout<GoodsAttributesPriceCardLayoutBinding, ChGoodsAttributesChooseCardModel>(context, attrs) {
    /**
     * These are the last sums computed by initData. They stay zero until it runs, so calling
     * getGoodAttributesPriceModel earlier starts from zero.
     */
    private var totalPrice = BigDecimal.ZERO
    private var totalDashPrice = BigDecimal.ZERO
    private var listener: ChGoodsAttributesChooseCardListener? = null

    override fun createViewBinding(): GoodsAttributesPriceCardLayoutBinding =
        GoodsAttributesPriceCardLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        viewBinding.clGoodsAttributesNumberView.visibility = View.GONE
        viewBinding.tvGoodsAttributesLabel.visibility = View.GONE
        // The selected state is set once, and nothing in this class clears it.
        viewBinding.tvGoodsDetailAddCard.isSelected = true
        viewBinding.tvGoodsDetailAddCard.text = context.getString(R.string.dialogBtn_confirm)
        // A tap before setChGoodsAttributesChooseCardListener is called does nothing.
        viewBinding.tvGoodsDetailAddCard.onNoDoubleClickListener { listener?.onSureClick() }
    }

    override fun initData(data: ChGoodsAttributesChooseCardModel?) {
        val valuePair = getGoodAndAttributesTotalPricePair(data?.valuesData, true)
        // Missing totals count as zero. For example, a rest total of 20.00 and a value price of
        // 5.00 give 25.00.
        totalPrice = (data?.priceModel?.totalPrice ?: BigDecimal.ZERO).add(valuePair.first)
        totalDashPrice = (data?.priceModel?.totalDashPrice ?: BigDecimal.ZERO).add(valuePair.second)
        val currency = data?.valuesData?.currency
        // A total of zero or less shows empty text. Otherwise the currency and the amount go to
        // getSmallCurrencyBigPrice with sizes 12 and 20.
        viewBinding.tvGoodsAttributesPrice.text = if (totalPrice > BigDecimal.ZERO) {
            currency.getSmallCurrencyBigPrice(totalPrice.toPlainString(), 12, 20)
        } else SpannableStringBuilder("")
        // The struck total shows only when it is positive and above the total. For example, a
        // total of 25 with a struck total of 30 shows the currency followed by 30; 25 with 25
        // hides it.
        val showDash = totalDashPrice > BigDecimal.ZERO && totalDashPrice > totalPrice
        // A null currency becomes an empty prefix here.
        viewBinding.tvGoodsAttributesDashPrice.text = if (showDash) "${currency ?: ""}${totalDashPrice.toPlainString()}" else null
        viewBinding.tvGoodsAttributesDashPrice.paint.flags =
            viewBinding.tvGoodsAttributesDashPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        viewBinding.tvGoodsAttributesDashPrice.visibility = if (showDash) View.VISIBLE else View.GONE
    }

    /** The totals a nested page starts from: the shown totals without [valuesData]. */
    fun getGoodAttributesPriceModel(valuesData: ValuesBean?, attrData: GoodsDetailAttrEntity?): GoodAttributesPriceModel =
        GoodAttributesPriceModel(totalPrice, totalDashPrice).getFinalPrice(valuesData, attrData, true)

    fun setChGoodsAttributesChooseCardListener(listener: ChGoodsAttributesChooseCardListener) {
        this.listener = listener
    }
}

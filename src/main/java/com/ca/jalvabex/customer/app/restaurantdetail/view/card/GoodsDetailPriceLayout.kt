/*
 * Fills the price area of a goods detail card from a GoodsDetailsBean: the main price, a seckill
 * countdown or a VIP price label, a dash price, the remaining stock, and either favourable tags or
 * an estimated price. The view inflates its layout into itself when constructed and keeps the
 * binding, which every update method uses. updateGoodsPriceWithData is the main entry point and
 * calls the smaller update helpers in turn. The isFanDealsGoodsType flag picks which stock field
 * is shown and whether tags or the estimated price appear, so setGoodsDetailType must be called
 * before updateGoodsPriceWithData for the flag to take effect.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.adapter.FanDealsFavourableTagAdapter
import com.ca.jalvabex.customer.app.p_goods.group.model.convertFavourableTagDataForDetail
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailsBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.VipLabelModule
import com.ca.jalvabex.customer.databinding.GoodsDetailIntroducePriceViewLayoutBinding
import com.jalvabex.utils.ktx.getEstimatePrice
import com.jalvabex.utils.ktx.getSpannableStringPrice

class GoodsDetailPriceLayout : ConstraintLayout {

    private lateinit var mViewBinding: GoodsDetailIntroducePriceViewLayoutBinding
    /**
     * Read only inside updateGoodsPriceWithData and its helpers, and stays false until
     * setGoodsDetailType is called.
     */
    private var isFanDealsGoodsType: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // Every constructor chains to this one, so the binding is always set before any update
        // method can use it.
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Inflating with this as the root attaches the layout's views as children, and bind then
        // looks them up under this view.
        mViewBinding = GoodsDetailIntroducePriceViewLayoutBinding.bind(
            inflate(
                context,
                R.layout.goods_detail_introduce_price_view_layout,
                this
            )
        )
    }

    fun updateGoodsPriceWithData(data: GoodsDetailsBean) {
        updateGoodsPriceView(
            getSpannableStringPrice(
                data.currency,
                data.orderPrice,
                14,
                20
            ), data.priceColor
        )
        // Seckill goods hide the VIP label and non-seckill goods hide the seckill view, so the two
        // never show together; a seckill item whose countdown has ended shows neither.
        if (data.isSeckillGoods) {
            updateGoodsSeckillView(data)
            mViewBinding.vipPriceLabel.visibility = View.GONE
        } else {
            mViewBinding.goodSeckillView.visibility = View.GONE
            updateGoodsVipPriceView(
                data.vipPriceTagInfo, data.vipLimit
            )
        }
        updateGoodsDashPriceView(
            data.displayDashPrice
        )

        updateGoodsAddResidueNumber(data)

        if (isFanDealsGoodsType) {
            updateTagFlowView(data)
        } else {
            updateGoodsEstimatedPriceView(data)
        }

    }

    private fun updateGoodsSeckillView(goodsDetailsBean: GoodsDetailsBean) {
        // The end timestamp is compared with the current epoch millis; for example, an end time
        // 1000 ms ahead gives longDown = 1000, and the original timestamp, not the remaining 1000,
        // is passed to the view.
        goodsDetailsBean.cutDownTimeStamp?.let {
            val longDown = it - System.currentTimeMillis()
            return@let if (longDown > 0) it else null
        }?.also {
            mViewBinding.goodSeckillView.visibility = View.VISIBLE
            mViewBinding.goodSeckillView.updateViewWithData(it)
            // Returning here skips the GONE line below; a null or expired timestamp reaches that
            // line instead.
            return
        }
        mViewBinding.goodSeckillView.visibility = View.GONE
    }

    private fun updateGoodsAddResidueNumber(goodsDetailsBean: GoodsDetailsBean) {
        val stock = if (isFanDealsGoodsType) {
            goodsDetailsBean.fanDealsDisplayStock
        } else {
            goodsDetailsBean.goodsStock
        }
        mViewBinding.goodsAddResidueNumber.text =
            String.format(
                context.getString(R.string.goods_details_residue),
                stock
            )
        // The text is always set, but a stock of zero or less hides it.
        mViewBinding.goodsAddResidueNumber.visibility = if (stock > 0) View.VISIBLE else View.GONE
    }

    fun updateGoodsEstimatedPriceView(data: GoodsDetailsBean) {
        updateEstimatedPrice(
            data.isShowEstimated,
            getEstimatePrice(
                data.currency,
                data.estimatedPrice
            )
        )
    }

    fun updateEstimatedPrice(
        isShowEstimated: Boolean?,
        estimatedPrice: SpannableStringBuilder?
    ) {
        // A null flag is treated like false and hides the estimated price.
        if (isShowEstimated == true) {
            mViewBinding.goodsEstimatedPriceLayout.visibility = View.VISIBLE
            mViewBinding.goodsEstimatedPriceLayout.bindData(estimatedPrice)
        } else {
            mViewBinding.goodsEstimatedPriceLayout.visibility = View.GONE
        }
    }

    /**
     * Takes a GoodsDetailsBean from a different package than the one used by
     * updateGoodsPriceWithData.
     */
    fun updateGoodsAddCartView(data: com.ca.jalvabex.model.good.GoodsDetailsBean, isCouldSubmitOrder: Boolean) {
        mViewBinding.goodsAddLayout.updateAddLayoutWithData(data, isCouldSubmitOrder)
    }

    fun updateGoodsVipPriceView(priceInfo: CharSequence?, explainInfo: String?) {
        mViewBinding.vipPriceLabel.updateViewWithData(
            VipLabelModule(
                priceInfo,
                explainInfo
            )
        )
    }

    fun updateGoodsPriceView(price: SpannableStringBuilder, priceColor: Int?) {
        mViewBinding.goodsPriceTv.text = price
        // A null priceColor falls back to the colour resource; a non-null value is used as a
        // colour int.
        val color = priceColor ?: ContextCompat.getColor(context, R.color.common_color_FB4E44)
        mViewBinding.goodsPriceTv.setTextColor(color)
    }

    fun updateGoodsDashPriceView(displayDashPrice: String?) {
        mViewBinding.goodsDashPriceTv.text = displayDashPrice
        // INVISIBLE rather than GONE keeps the view's space in the layout when there is no dash
        // price.
        mViewBinding.goodsDashPriceTv.visibility =
            if (!displayDashPrice.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
    }

    fun getGoodsDetailAddLayout(): GoodsDetailAddLayout {
        return mViewBinding.goodsAddLayout
    }

    fun setGoodsDetailType(isFanDealsGoodsType: Boolean) {
        // Only later updateGoodsPriceWithData calls read the new flag, while the add button is
        // restyled at once.
        this.isFanDealsGoodsType = isFanDealsGoodsType
        mViewBinding.goodsAddLayout.initAddButtonStyle(isFanDealsGoodsType)
    }

    private fun updateTagFlowView(goods: GoodsDetailsBean) {
        val context = context
        // tags are hidden while this layout has no children
        val tagData = convertFavourableTagDataForDetail(goods, context, false).takeIf { childCount != 0 }
        // Each visible update builds a new adapter from the converted tag data.
        if (tagData != null) {
            mViewBinding.favourableTagListFlow.visibility = View.VISIBLE
            val adapter = FanDealsFavourableTagAdapter(tagData)
            mViewBinding.favourableTagListFlow.setTagFlowAdapter(adapter, -1)
        } else {
            mViewBinding.favourableTagListFlow.visibility = View.GONE
        }
    }
}

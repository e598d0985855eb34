/*
 * Binds an OrderListSingleGoodModule to one goods row: thumbnail, an optional count badge, the
 * name, a unit-prefixed price and a formatted total. initViews gives the badge a translucent
 * background with rounded right corners. initData fills the row, or hides it when the module is
 * null. The name is highlighted only when a keyword was stored through updateKeyword before
 * initData runs.
 */
package com.ca.jalvabex.android.orders.list.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable.RECTANGLE
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListSingleGoodViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.highlight
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.model.order.list.OrderListSingleGoodModule

/**
 * Description: 订单列表单品 View
 */
class OrderListSingleGoodView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderListSingleGoodViewLayoutBinding, OrderListSingleGoodModule>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): OrderListSingleGoodViewLayoutBinding =
        OrderListSingleGoodViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read only inside initData, so changing it has no effect on text that is already bound. Null
     * or blank means the name is shown plain.
     */
    private var keyword: String? = null

    override fun initViews() {
        viewBinding.tvOrderListSingleGoodNumber.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_80000000))
            shape = RECTANGLE
            // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and bottom-left.
            // Here only the top-right and bottom-right corners are rounded by 6dp.
            cornerRadii = floatArrayOf(
                0f,
                0f,
                6f.dp2px(),
                6f.dp2px(),
                0f,
                0f,
                6f.dp2px(),
                6f.dp2px(),
            )
        }
    }

    override fun initData(data: OrderListSingleGoodModule?) {
        data?.let {
            visibility = View.VISIBLE
            viewBinding.ivOrderListSingleGoodPhoto.loadThumbnail(data.goodBean?.photo, options = getDefaultGoodsImageRequestOptions())
            // A null or blank count hides the badge instead of showing empty text.
            if (data.goodBean?.count.isNotNullOrEmptyOrBlank()){
                viewBinding.tvOrderListSingleGoodNumber.isVisible = true
                viewBinding.tvOrderListSingleGoodNumber.text = data.goodBean?.count
            }else {
                viewBinding.tvOrderListSingleGoodNumber.isVisible = false
            }

            // Matches of the keyword in the name are coloured with common_color_13C2C2.
            if (keyword.isNotNullOrEmptyOrBlank()){
                val highlightStr = data.goodBean?.name.highlight(keyword,
                        ContextCompat.getColor(context, R.color.common_color_13C2C2))
                viewBinding.tvOrderListSingleGoodName.text = highlightStr
            }else {
                viewBinding.tvOrderListSingleGoodName.text = data.goodBean?.name
            }


            // Unit and price are joined with no separator, so unit "$" and price "12.50" give
            // "$12.50".
            viewBinding.tvOrderListSingleGoodPrice.text =
                String.format("%s%s", data.unit, data.price)

            // total is converted with toInt2 and placed into the order_search_total string
            // resource.
            viewBinding.tvOrderListSingleGoodTotal.text =
                String.format(context.getString(R.string.order_search_total), data.total.toInt2())
        } ?: run {
            visibility = View.GONE
        }
    }
    fun updateKeyword(keyword:String?){
        this.keyword = keyword
    }

}

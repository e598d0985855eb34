/*
 * Shows a compact order summary: up to three product thumbnails in a row, a quantity label and the
 * total price. initData rebuilds all three parts from one receipt model, and a null model or null
 * goods clears the row and yields a count of zero. Through ProductReceiptCardExpandStatus the card
 * hides itself on expand and reappears on collapse.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailSingleProductImageLayoutBinding
import ca.jalvabex.android.order.databinding.OrderDetailSingleProductInfoCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.order.detail.OrderDetailGoodsItemModel
import com.ca.jalvabex.model.order.detail.OrderDetailReceiptInfoModel

class OrderDetailSingleProductInfoCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderDetailSingleProductInfoCardLayoutBinding, OrderDetailReceiptInfoModel>(
    context,
    attrs,
    defStyleAttr
), ProductReceiptCardExpandStatus {
    companion object {
        /**
         * Caps the number of thumbnails, and is also the threshold at which the quantity label
         * appears.
         */
        private const val MAX_PRODUCT_COUNT: Int = 3
    }

    /**
     * This one 40dp by 40dp params object is assigned to every thumbnail root.
     */
    private val goodsImageLayoutParams: LinearLayoutCompat.LayoutParams =
        LinearLayoutCompat.LayoutParams(40.dp2px(), 40.dp2px())

    override fun createViewBinding(): OrderDetailSingleProductInfoCardLayoutBinding {
        return OrderDetailSingleProductInfoCardLayoutBinding.inflate(
            context.getInflater(),
            this
        )
    }

    override fun initViews() {
        setPadding(12.dp2px(), 0, 12.dp2px(), 0)
        viewBinding.tvProductCount.background = shapeDrawable {
            cornerRadius = 6.0f.dp2px()
            color = ContextCompat.getColor(viewBinding.tvProductCount.context, R.color.common_color_F5F5F5)
        }
        viewBinding.llProductList.apply {
            showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
            // Shape with a width of 4dp, which becomes the gap drawn between adjacent thumbnails.
            dividerDrawable = shapeDrawable {
                setSize(4.dp2px(), -1)
            }
        }
    }

    override fun initData(data: OrderDetailReceiptInfoModel?) {
        initProductListInfo(data?.goods)
        // The total is the sum of goodsCount, with a null count taken as 0. For example, counts 2,
        // null and 1 give 3.
        initProductCountInfo(data?.goods?.sumOf { it.goodsCount ?: 0 } ?: 0)
        initOrderTotalPriceInfo(data?.totalPrice)
    }


    private fun initProductListInfo(productList: List<OrderDetailGoodsItemModel>?) {
        // Clearing first stops repeated initData calls from stacking up old thumbnails.
        viewBinding.llProductList.removeAllViews()
        // Clamps to the range 0 to 3. For example, 5 goods give 3 thumbnails and null goods give
        // 0.
        val productCount = if ((productList?.size ?: 0) > MAX_PRODUCT_COUNT) MAX_PRODUCT_COUNT else
            productList?.size ?: 0
        (productList?.subList(0, productCount))?.forEach {
            viewBinding.llProductList.addView(createProductItemView(it))
        }
    }


    private fun createProductItemView(goodsItem: OrderDetailGoodsItemModel): View {
        // The view is inflated without a parent, so its layout params are set by hand before
        // addView.
        val binding = OrderDetailSingleProductImageLayoutBinding.inflate(context.getInflater(),
            null, false)
        binding.root.layoutParams = goodsImageLayoutParams
        binding.root.loadThumbnail(
            goodsItem.goodsPhoto,
            error = R.drawable.common_icon_default,
            placeHolder = R.drawable.common_icon_default,
        )
        return binding.root
    }

    private fun initProductCountInfo(productCount: Int) {
        viewBinding.tvProductCount.apply {
            text = context.getString(
                R.string.order_detail_product_count,
                productCount
            )
            // The label depends on the summed quantity, not on the number of goods. A single item
            // with quantity 3 shows it, while two items of quantity 1 hide it.
            visibility = if (productCount >= MAX_PRODUCT_COUNT) View.VISIBLE else View.GONE
        }
    }

    private fun initOrderTotalPriceInfo(totalPrice: String?) {
        viewBinding.tvTotalPrice.text = totalPrice ?: ""
    }

    /**
     * The summary is hidden when expanded, and onCollapse restores it.
     */
    override fun onExpand() {
        visibility = View.GONE
    }

    override fun onCollapse() {
        visibility = View.VISIBLE
    }
}

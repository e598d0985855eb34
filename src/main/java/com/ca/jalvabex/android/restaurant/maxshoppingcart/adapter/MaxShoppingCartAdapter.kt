/*
 * Binds one restaurant's cart summary per row in a diff-driven list. ItemCallback decides which
 * rows are rebound. On each bind, a fixed sequence of helpers fills in the photo, name, delivery
 * text, discount, prices, checkout button, promotions, goods and total. settlementStatus == 1
 * switches several pieces together: the checkout button, the price margins and strikethrough, and
 * the total's top margin. Taps on goods go to an optional listener that is set from outside.
 */
package com.ca.jalvabex.android.restaurant.maxshoppingcart.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.MaxShoppingCartItemLayoutBinding
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.defaultGoodsImageRequestOptions
import com.chad.library.adapter4.util.asStaggeredGridFullSpan
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartItemBean
import com.jalvabex.ca.dapter.FTBaseDifferAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * @Description: 购物车页面商家列表适配器
 */
class MaxShoppingCartAdapter :
    FTBaseDifferAdapter<MaxShoppingCartItemBean, MaxShoppingCartAdapter.ViewHolder>(ItemCallback()) {

    /**
     * Stays null until setMaxShoppingCartAdapterListener is called; goods taps before that are
     * dropped by the safe call.
     */
    private var listener: MaxShoppingCartAdapterListener? = null

    /**
     * Wraps the inflated item binding so the bind helpers can reach views through viewBinding.
     */
    inner class ViewHolder(viewBinding: MaxShoppingCartItemLayoutBinding) :
        FTQuickViewHolderCompat<MaxShoppingCartItemLayoutBinding>(viewBinding)

    /**
     * Styling that does not depend on item data is applied once here rather than on every bind.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = MaxShoppingCartItemLayoutBinding.inflate(parent.context.inflater, parent, false)
        return ViewHolder(binding).apply {
            // Makes the row span all columns when the list uses a staggered grid.
            asStaggeredGridFullSpan()
            /*验主*/
            viewBinding.tvCheckout.background = shapeDrawable {
                // The background is a rounded fill with a 21dp corner radius.
                color = ContextCompat.getColor(context, R.color.common_color_13C2C2)
                cornerRadius = 21f.dp2px()
            }
            // 文案过长时按宽度缩小字号
            val tv = viewBinding.tvCheckout
            // Checkout text shrinks from 14sp down to 12sp in 1sp steps to fit the button width.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tv,
                CHECKOUT_MIN_TEXT_SIZE_SP,
                CHECKOUT_MAX_TEXT_SIZE_SP,
                CHECKOUT_TEXT_SIZE_STEP_SP,
                TypedValue.COMPLEX_UNIT_SP
            )
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: MaxShoppingCartItemBean?
    ) {
        // A null item leaves the holder's views as they were.
        if (item == null) {
            return
        }
        initGoodPhoto(holder, item)
        initGoodName(holder, item)
        initShippingTypeInfo(holder, item)
        initDiscountPrice(holder, item)
        initPriceInfo(holder, item)   // 原价、券后价
        initCheckOutView(holder, item)// 验主
        initPromotionInfo(holder, item)
        // The click listener receives the holder's adapter position at the time of the tap.
        initGoodsListView(holder, item, position)
        initFinalPrice(holder, item)// 合计
    }

    fun setMaxShoppingCartAdapterListener(listener: MaxShoppingCartAdapterListener) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun initGoodPhoto(holder: ViewHolder, data: MaxShoppingCartItemBean) {
        holder.viewBinding.ivRestaurantPic.loadThumbnail(
            data.restaurantPic,
            options = defaultGoodsImageRequestOptions
        )
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun initGoodName(holder: ViewHolder, data: MaxShoppingCartItemBean) {
        holder.viewBinding.tvRestaurantName.text = data.restaurantName
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun initShippingTypeInfo(holder: ViewHolder, data: MaxShoppingCartItemBean) {
        // The delivery label is a string resource formatted with distributionMode as its argument.
        holder.viewBinding.tvDelivery.text =
            String.format(holder.itemView.context.getString(R.string.max_shopping_cart_type), data.distributionMode)
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun initDiscountPrice(holder: ViewHolder, data: MaxShoppingCartItemBean) {
        /*优惠金额*/
        holder.viewBinding.tvPreferentialAmount.run {
            // When preferentialCopywriter fails isNotNullOrEmptyOrBlank, the label is hidden and
            // its old text is left in place.
            if (data.preferentialCopywriter.isNotNullOrEmptyOrBlank()) {
                visibility = View.VISIBLE
                text = data.preferentialCopywriter
            } else {
                visibility = View.GONE
            }
        }
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun initPriceInfo(holder: ViewHolder, data: MaxShoppingCartItemBean) {
        /*处理原价+券后价布局*/
        // 根据验主状态调整 llPriceView 的 marginEnd
        val layoutParams =
            holder.viewBinding.llPriceView.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // When settled, the checkout button is visible next to the price block, so the block's end
        // margin is 10dp; otherwise it is 15dp.
        layoutParams.marginEnd = if (data.settlementStatus == 1) {
            10.dp2px()
        } else {
            15.dp2px()
        }
        // The params are assigned back so the changed margin takes effect.
        holder.viewBinding.llPriceView.layoutParams = layoutParams
        holder.viewBinding.tvOriginPrice.run {
            // When settled, the original price is shown struck through, or hidden if it is blank.
            if (data.settlementStatus == 1) {
                if (data.originPrice.isNotNullOrEmptyOrBlank()) {
                    visibility = View.VISIBLE
                    text = data.originPrice
                    paint?.flags =
                        paint.flags or Paint.STRIKE_THRU_TEXT_FLAG // 添加中间划线
                } else {
                    visibility = View.GONE
                }
            } else {
                // 未验主时：优先展示 shippingFeeDes，不显示删除线；
                // 当 shippingFeeDes 为空时展示原价，显示删除线
                visibility = View.VISIBLE
                // Because holders are reused, the strikethrough flag is cleared explicitly here.
                // Without this, a row that earlier showed a struck-through price would also strike
                // through the shipping fee text.
                if (data.shippingFeeDes.isNotNullOrEmptyOrBlank()) {
                    text = data.shippingFeeDes
                    paint?.flags = paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()// 移除中间划线
                } else {
                    text = data.originPrice
                    paint?.flags =
                        paint.flags or Paint.STRIKE_THRU_TEXT_FLAG // 添加中间划线
                }
            }
        }
        // The final price is set whatever the settlement status is.
        holder.viewBinding.tvFinalPrice.text = data.finalPrice
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun initCheckOutView(holder: ViewHolder, data: MaxShoppingCartItemBean) {
        /*验主*/
        holder.viewBinding.tvCheckout.run {
            visibility = if (data.settlementStatus == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun initPromotionInfo(holder: ViewHolder, data: MaxShoppingCartItemBean) {
        /*处理优惠部分信息*/
        holder.viewBinding.vPromotionInfo.bindData(data.promotion)
        // This reads vPromotionInfo's visibility after bindData has run, so the divider appears
        // only when the promotion view is visible.
        holder.viewBinding.viewGoodsListLine.visibility =
            if (holder.viewBinding.vPromotionInfo.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun initGoodsListView(
        holder: ViewHolder,
        data: MaxShoppingCartItemBean,
        position: Int
    ) {
        // The click lambda captures the holder, so the position is looked up when the tap happens
        // rather than when the row is bound.
        holder.viewBinding.layoutGoodsList.bindData(data.cardItems) {
            val currentPosition = holder.bindingAdapterPosition
            // RecyclerView reports NO_POSITION while the row is being removed or the data has
            // changed before the next layout, so taps in that window are ignored.
            if (currentPosition != RecyclerView.NO_POSITION) {
                listener?.onGoodClick(data, it, currentPosition)
            }
        }
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun initFinalPrice(holder: ViewHolder, data: MaxShoppingCartItemBean) {
        /*合计*/
        holder.viewBinding.llFinalPriceView.run {
            // Margins change only for settled rows: the top margin is 11dp when an original price
            // is shown and 18dp when it is not, and the other sides are set to 0.
            if (data.settlementStatus == 1) {
                val layoutParams = layoutParams as? LinearLayout.LayoutParams
                if (layoutParams != null) {
                    if (data.originPrice.isNotNullOrEmptyOrBlank()) {
                        layoutParams.setMargins(0,11.dp2px(), 0, 0)
                    } else {
                        layoutParams.setMargins(0,18.dp2px(), 0, 0)
                    }
                    this.layoutParams = layoutParams
                }
            }

        }

    }

    /**
     * These sp values are used only by the auto-size call in onCreateViewHolder.
     */
    private companion object {
        @Deprecated("")
        const val CHECKOUT_MAX_TEXT_SIZE_SP = 14

        @Deprecated("")
        const val CHECKOUT_MIN_TEXT_SIZE_SP = 12

        @Deprecated("")
        const val CHECKOUT_TEXT_SIZE_STEP_SP = 1
    }
}

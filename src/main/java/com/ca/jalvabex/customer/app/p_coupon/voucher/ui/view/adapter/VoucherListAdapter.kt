/*
 * Adapter that shows a list of Coupon objects as voucher cards in a RecyclerView. It keeps its own
 * mutable list, which setNewData replaces and addData appends to; both calls redraw the whole
 * list. Each Holder builds its rounded and gradient backgrounds once, when it is created. Binding
 * then fills the tag, logo, name, expiry, price and rules from the coupon. The expand state of the
 * rules is written back onto the Coupon, so a recycled view shows the right state when it is
 * rebound. Register setOnItemClickListener before the user taps; until then, taps on the use
 * button do nothing.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.app.couponsV2.module.getVoucherTagInfo
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.VoucherItemListLayoutBinding
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.model.coupon.Coupon

class VoucherListAdapter : RecyclerView.Adapter<VoucherListAdapter.Holder>(){

    /**
     * Receives the tapped coupon and its adapter position; it stays null until
     * setOnItemClickListener is called.
     */
    private var itemClick: ((Coupon, Int) -> Unit)? = null

    //数据
    private val couponsList: MutableList<Coupon>

    fun setOnItemClickListener(itemClick:(Coupon, Int) -> Unit){
        this.itemClick = itemClick
    }

    /**
     * Clears the list and copies the new items, so later changes to the caller's list do not
     * affect the adapter.
     */
    fun setNewData(couponsList: List<Coupon>) {
        this.couponsList.clear()
        this.couponsList.addAll(couponsList)
        notifyDataSetChanged()
    }

    fun addData(couponsList: List<Coupon>) {
        this.couponsList.addAll(couponsList)
        // Redraws the whole list rather than just the inserted range.
        notifyDataSetChanged()
    }

    fun getData(): List<Coupon> {
        // Returns the adapter's live list, so its size always reflects the current contents.
        return this.couponsList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(VoucherItemListLayoutBinding.inflate(parent.context.getInflater(), parent,false))
    }

    override fun getItemCount(): Int {
        return couponsList.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.onBindViewHolder(position)
    }

    /**
     * Inner class so that binding can read couponsList and itemClick from the adapter.
     */
    inner class Holder internal constructor(private val viewBinding:VoucherItemListLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        fun onBindViewHolder(position: Int) {
            // Binding is skipped when checkPosition rejects the index, which leaves the row's
            // previous content in place.
            if (couponsList.checkPosition(position)) {
                val couponList = couponsList[position]
                viewBinding.tvVoucherListTag.text = couponList.card?.getVoucherTagInfo(viewBinding.root.context)
                viewBinding.ivVoucherListPhoto.loadThumbnail(
                    couponList.restaurant?.logo,
                    options = getDefaultGoodsImageRequestOptions()
                )
                // Uses the server-provided button text when present, otherwise the local
                // voucher_go_use string.
                viewBinding.tvVoucherListToUse.text = couponList.button?.description ?: viewBinding.root.context.getString(R.string.voucher_go_use)
                viewBinding.tvVoucherListToUse.onNoDoubleClickListener() {
                    // Captures the position as it was at bind time.
                    itemClick?.invoke(couponList,position)
                }
                viewBinding.tvVoucherListInfo.text = couponList.restaurant?.restaurantName

                viewBinding.tvVoucherListDesc.initCouponExpireTime(couponList)
                // Formats the card's fixedDisplay with the app-wide price unit taken from
                // ApplicationMemory.
                viewBinding.tvVoucherListPrice.text = getEstimatePrice(ApplicationMemory.getInstance().priceUnit, couponList.card?.fixedDisplay, 16, 24)

                viewBinding.tvVoucherListDiscount.text = couponList.card?.ruleString

                val ruleString = couponList.cardRuleAllInfo
                // The whole rules section is hidden when the coupon has no cardRuleAllInfo.
                viewBinding.clVoucherListRule.visibility = if (ruleString != null) View.VISIBLE else View.GONE
                // The arrow's selected state comes from the coupon, not the view, so a recycled
                // holder does not keep another coupon's expansion.
                viewBinding.ivVoucherListArrow.isSelected = couponList.isExpandCouponRules()
                viewBinding.tvVoucherListRuleMore.visibility = if (viewBinding.ivVoucherListArrow.isSelected) View.VISIBLE else View.GONE
                viewBinding.tvVoucherListRuleMore.text = ruleString
                viewBinding.clVoucherListRule.onNoDoubleClickListener {
                    viewBinding.ivVoucherListArrow.isSelected = !viewBinding.ivVoucherListArrow.isSelected
                    // Saves the new expand state on the coupon so a later rebind restores it.
                    couponList.setCouponRuleSelected(viewBinding.ivVoucherListArrow.isSelected)
                    viewBinding.tvVoucherListRuleMore.visibility = if (viewBinding.ivVoucherListArrow.isSelected) View.VISIBLE else View.GONE
                }

                // A quantity above 1 counts as multiple. For example, quantity "3" gives a
                // selected 24dp bottom view, while "1" or a value read with the fallback 0 gives
                // 12dp.
                val multiple  = couponList.card?.quantity.toInt2(0) > 1
                viewBinding.ivVoucherListBottomView.isSelected = multiple
                val layoutParams = viewBinding.ivVoucherListBottomView.layoutParams
                layoutParams.height = if (multiple) dp2px(24) else dp2px(12)
                // Assigning the layout params back makes the view lay out again with the new
                // height.
                viewBinding.ivVoucherListBottomView.layoutParams = layoutParams
            }
        }

        init {
            // cornerRadii takes x/y pairs clockwise from the top-left, so the top-left and
            // bottom-right corners are rounded by 12dp and the other two corners are square.
            viewBinding.tvVoucherListTag.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                color = ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FE6327)
                cornerRadii = floatArrayOf(dp2px(12f),dp2px(12f),0f,0f,dp2px(12f),dp2px(12f),0f,0f)
            }

            viewBinding.tvVoucherListToUse.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                // The use button gets a left-to-right gradient between the two colours, with 4dp
                // corners.
                gradientType = GradientDrawable.LINEAR_GRADIENT
                colors = intArrayOf(
                    ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FE720E),
                    ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FF405F)
                )
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                cornerRadius = dp2px(4f)
            }

            viewBinding.clVoucherTopViewTag.background = shapeDrawable {
                color = ContextCompat.getColor(viewBinding.root.context, R.color.color_FFFFFF)
                shape = GradientDrawable.RECTANGLE
                // Only the top two corners are rounded, which leaves the bottom edge square.
                cornerRadii = floatArrayOf(dp2px(12f),dp2px(12f),dp2px(12f),dp2px(12f),0f,0f,0f,0f)
            }
        }
    }

    init {
        // Fills in the couponsList declared above without an initializer.
        couponsList = ArrayList()
    }
}

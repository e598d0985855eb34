/*
 * Shows PackagesModel entries as selectable pack rows on the order-creation screen, each bound to
 * an inflated item layout. The view holder styles the discount label's background once when it is
 * created. Binding then fills the coupon card, the price, the optional dash price, the optional
 * discount text and the selection indicator from the item. Both price texts use the shared price
 * unit from ApplicationMemory.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.PackagesModel
import com.ca.jalvabex.customer.databinding.OrderCreateDeityPackItemLayoutBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat
import com.jalvabex.utils.ktx.getEstimatePrice

class OrderDeityPackAdapter : BaseQuickAdapter<PackagesModel, OrderDeityPackAdapter.ViewHolder>() {

    inner class ViewHolder(viewBinding: OrderCreateDeityPackItemLayoutBinding) :
        FTQuickViewHolderCompat<OrderCreateDeityPackItemLayoutBinding>(viewBinding) {
        init {
            // This is set once per holder in init rather than on each bind, so recycled rows reuse
            // the same rounded background.
            viewBinding.tvOrderDeityPackDiscount.background =
                shapeDrawable {
                    setColor(
                        ContextCompat.getColor(
                            viewBinding.root.context,
                            R.color.common_color_FFEEEB
                        )
                    )
                    shape = GradientDrawable.RECTANGLE
                    // dp2px turns 4dp into a density-dependent pixel count, which is converted to
                    // the float that cornerRadius takes.
                    cornerRadius = dp2px(4f).toFloat()
                }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
        return ViewHolder(
            OrderCreateDeityPackItemLayoutBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: PackagesModel?) {
        // A null item binds nothing, so the row keeps whatever its recycled holder last showed.
        item?.let {
            holder.viewBinding.vOrderDeityPackCouponCard.updateViewWithData(it)
            // getEstimatePrice builds the text from the price unit and the item price, with 12 and
            // 18 passed through unchanged.
            holder.viewBinding.tvOrderDeityPackPrice.text =
                getEstimatePrice(
                    ApplicationMemory.getInstance().priceUnit,
                    it.price,
                    12, 18
                )
            // Both branches set visibility because holders are recycled. Without the GONE branch,
            // a row whose dashPrice is blank would still show the previous row's text.
            if (isNotNullOrEmptyOrBlank(it.dashPrice)) {
                holder.viewBinding.tvOrderDeityPackDashPrice.visibility = View.VISIBLE
                holder.viewBinding.tvOrderDeityPackDashPrice.text =
                    ApplicationMemory.getInstance().priceUnit + it.dashPrice
            } else {
                holder.viewBinding.tvOrderDeityPackDashPrice.visibility = View.GONE
            }
            if (isNotNullOrEmptyOrBlank(it.discountRate)) {
                holder.viewBinding.tvOrderDeityPackDiscount.visibility = View.VISIBLE
                holder.viewBinding.tvOrderDeityPackDiscount.text =
                    it.discountRate
            } else {
                holder.viewBinding.tvOrderDeityPackDiscount.visibility = View.GONE
            }
            // The selected state comes only from the model, so the selection must be changed on
            // the item and then rebound to show.
            holder.viewBinding.ivOrderDeityPackMultipleChoice.isSelected = it.isSelected
        }
    }

    companion object {
        const val KEY_DEITY_PACK_SELECTED = "KEY_DEITY_PACK_SELECTED"
    }
}

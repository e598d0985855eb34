/*
 * Shows the rows of a mini shop cart discount breakdown, each with a title, a formatted amount and
 * an optional tag. submitList swaps in the rows along with the currency and end margin used to
 * draw them, then redraws the list; ViewHolder.bind reads those shared fields each time it runs.
 * The isDiscount flag is fixed at construction and picks one of two amount colors for every row.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MiniShopCartDiscountDetailItemLayoutBinding

class MiniShopCartDiscountDetailAdapter(
    private val isDiscount: Boolean
) : RecyclerView.Adapter<MiniShopCartDiscountDetailAdapter.ViewHolder>() {

    /**
     * The rows are copied into this list, so later changes to the caller's list are not seen until
     * submitList is called again.
     */
    private val items = mutableListOf<MiniShopCartDiscountDetailRow>()
    private var currency: String? = null
    private var amountEndMargin: Int = 0

    /**
     * A full refresh also redraws rows whose data did not change, so a new currency or margin
     * reaches every visible row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(data: List<MiniShopCartDiscountDetailRow>, currency: String?, amountEndMargin: Int) {
        items.clear()
        items.addAll(data)
        this.currency = currency
        this.amountEndMargin = amountEndMargin
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MiniShopCartDiscountDetailItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        private val binding: MiniShopCartDiscountDetailItemLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MiniShopCartDiscountDetailRow) {
            binding.itemTitleTv.text = item.title
            binding.itemAmountTv.text = getDiscountDetailPrice(currency, item.amount, 10, 14)

            // The margin is set on every bind because recycled holders may have been laid out with
            // an earlier margin.
            binding.itemAmountTv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginEnd = amountEndMargin
            }

            binding.itemTagTv.text = item.tag
            // A null, empty or whitespace-only tag hides the view; its text is still assigned.
            binding.itemTagTv.isVisible = !item.tag.isNullOrBlank()

            val colorRes = if (isDiscount) R.color.common_color_F03E3E else R.color.common_color_4C4C4C
            val color = ContextCompat.getColor(binding.root.context, colorRes)
            binding.itemAmountTv.setTextColor(color)
        }
    }
}

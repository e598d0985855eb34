/*
 * Shows a fixed list of prompt items, each with an optional icon, an HTML-formatted title and an
 * optional HTML-formatted content line. The adapter inflates one binding per holder and hands each
 * item to the holder's bind method. bind sets or clears every view, so a reused holder keeps
 * nothing from its earlier item.
 */
package com.ca.jalvabex.android.orders.common.views

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.order.databinding.AdditionalOrderRestaurantInfoDialogItemLayoutBinding
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderPromptItemUiModel

internal class AdditionalOrderRestaurantPromptAdapter(
    private val items: List<AdditionalOrderPromptItemUiModel>
) : RecyclerView.Adapter<AdditionalOrderRestaurantPromptAdapter.PromptViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromptViewHolder {
        val binding = AdditionalOrderRestaurantInfoDialogItemLayoutBinding.inflate(
            parent.context.getInflater(),
            parent,
            false
        )
        return PromptViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PromptViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class PromptViewHolder(
        private val binding: AdditionalOrderRestaurantInfoDialogItemLayoutBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Line heights are the same for every row, so they are set once per holder, in sp,
            // rather than on each bind.
            TextViewCompat.setLineHeight(binding.promptTitle, TypedValue.COMPLEX_UNIT_SP, 24f)
            TextViewCompat.setLineHeight(binding.promptContent, TypedValue.COMPLEX_UNIT_SP, 20f)
        }

        fun bind(item: AdditionalOrderPromptItemUiModel) {
            binding.promptIcon.apply {
                // An iconRes of 0 means no icon: the view is hidden and its drawable cleared, so a
                // recycled row does not keep the previous item's image.
                visibility = if (item.iconRes != 0) View.VISIBLE else View.GONE
                if (visibility == View.VISIBLE) {
                    setImageResource(item.iconRes)
                } else {
                    setImageDrawable(null)
                }
            }
            binding.promptTitle.text = item.title.getFTHtmlFormatValue()
            binding.promptContent.apply {
                text = item.content.getFTHtmlFormatValue()
                // Blankness is checked on the raw content, not on the formatted text, so content
                // made only of whitespace hides the line while its text is still set.
                visibility = if (item.content.isBlank()) View.GONE else View.VISIBLE
            }
        }
    }
}

/*
 * Shows a list of goods-change items in one of two row layouts, inline tag or stacked tag, chosen
 * by locale. submitList replaces the whole list. The current layout's ordinal is the view type,
 * and onCreateViewHolder inflates the matching binding. ViewHolder.bind picks the overload for
 * that binding, and both overloads feed the same bindCommon through setter lambdas. bindCommon
 * sets the name, the tag style chosen by change type, the non-blank descriptions, and a divider
 * that is hidden on the last row.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MiniShopGoodsChangeDescriptionItemBinding
import com.ca.jalvabex.customer.databinding.MiniShopGoodsChangeTipsItemInlineLayoutBinding
import com.ca.jalvabex.customer.databinding.MiniShopGoodsChangeTipsItemStackedLayoutBinding

import java.util.Locale

class MiniShopGoodsChangeTipsAdapter :
    RecyclerView.Adapter<MiniShopGoodsChangeTipsAdapter.ViewHolder>() {

    private val items = mutableListOf<MiniShopGoodsChangeItem>()
    /**
     * The inline-tag layout is used until updateItemLayout is called.
     */
    private var itemLayout: GoodsChangeItemLayout = GoodsChangeItemLayout.INLINE_TAG

    /**
     * This does not notify the adapter, so the new layout only shows in rows bound after the
     * change. Calling it before submitList keeps every row consistent.
     */
    fun updateItemLayout(locale: Locale) {
        itemLayout = resolveGoodsChangeItemLayout(locale)
    }

    fun submitList(data: List<MiniShopGoodsChangeItem>) {
        // Items are copied into the adapter's own list, so later changes to the caller's list do
        // not reach the adapter.
        items.clear()
        items.addAll(data)
        // The whole list is replaced, so all rows are redrawn.
        notifyDataSetChanged()
    }

    /**
     * Every row gets the same view type, so RecyclerView reuses only holders built for the current
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return itemLayout.ordinal
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // This reverses the ordinal from getItemViewType, so the two stay in step if the enum is
        // reordered.
        val layout = GoodsChangeItemLayout.entries[viewType]
        val binding: ViewBinding = when (layout) {
            GoodsChangeItemLayout.INLINE_TAG ->
                MiniShopGoodsChangeTipsItemInlineLayoutBinding.inflate(inflater, parent, false)

            GoodsChangeItemLayout.STACKED_TAG ->
                MiniShopGoodsChangeTipsItemStackedLayoutBinding.inflate(inflater, parent, false)
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The last-item flag is what hides the divider under the final row.
        holder.bind(items[position], position == items.lastIndex)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(private val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MiniShopGoodsChangeItem, isLastItem: Boolean) {
            // Dispatches on the concrete binding class; the base ViewBinding type only exposes
            // root, so the named views need the specific class.
            when (binding) {
                is MiniShopGoodsChangeTipsItemInlineLayoutBinding -> bind(binding, item, isLastItem)
                is MiniShopGoodsChangeTipsItemStackedLayoutBinding -> bind(
                    binding,
                    item,
                    isLastItem
                )
            }
        }

        /**
         * Same setters as the stacked overload, repeated because the two generated binding classes
         * have no shared type for these fields.
         */
        private fun bind(
            binding: MiniShopGoodsChangeTipsItemInlineLayoutBinding,
            item: MiniShopGoodsChangeItem,
            isLastItem: Boolean
        ) {
            bindCommon(
                item = item,
                setName = { binding.goodsNameTv.text = it },
                setTag = { text, visible, backgroundRes, textColorRes ->
                    binding.changeTagTv.text = text
                    binding.changeTagTv.isVisible = visible
                    binding.changeTagTv.setBackgroundResource(backgroundRes)
                    binding.changeTagTv
                        .setTextColor(ContextCompat.getColor(binding.root.context, textColorRes))
                },
                setDescriptions = { bindDescriptions(binding.descriptionsContainer, it) },
                setDividerVisible = { binding.dividerView.isVisible = it },
                isLastItem = isLastItem
            )
        }

        private fun bind(
            binding: MiniShopGoodsChangeTipsItemStackedLayoutBinding,
            item: MiniShopGoodsChangeItem,
            isLastItem: Boolean
        ) {
            bindCommon(
                item = item,
                setName = { binding.goodsNameTv.text = it },
                setTag = { text, visible, backgroundRes, textColorRes ->
                    binding.changeTagTv.text = text
                    binding.changeTagTv.isVisible = visible
                    binding.changeTagTv.setBackgroundResource(backgroundRes)
                    binding.changeTagTv
                        .setTextColor(ContextCompat.getColor(binding.root.context, textColorRes))
                },
                setDescriptions = { bindDescriptions(binding.descriptionsContainer, it) },
                setDividerVisible = { binding.dividerView.isVisible = it },
                isLastItem = isLastItem
            )
        }

        private fun bindCommon(
            item: MiniShopGoodsChangeItem,
            setName: (String?) -> Unit,
            setTag: (String?, Boolean, Int, Int) -> Unit,
            setDescriptions: (List<String>) -> Unit,
            setDividerVisible: (Boolean) -> Unit,
            isLastItem: Boolean
        ) {
            setName(item.goodsName)

            // A null change type is treated as UNKNOWN, which looks the same as UNAVAILABLE.
            val changeType = item.changeType ?: MiniShopGoodsChangeType.UNKNOWN
            val (backgroundRes, textColorRes) = when (changeType) {
                MiniShopGoodsChangeType.NAME_UPDATED ->
                    R.drawable.mini_shop_goods_change_tag_name_background to R.color.common_color_FF8800

                MiniShopGoodsChangeType.OPTION_UPDATED ->
                    R.drawable.mini_shop_goods_change_tag_option_background to R.color.common_color_FF6600

                MiniShopGoodsChangeType.UNAVAILABLE,
                MiniShopGoodsChangeType.UNKNOWN ->
                    R.drawable.mini_shop_goods_change_tag_unavailable_background to R.color.common_color_8C9098
            }

            // The tag is hidden when its text is null or blank, but its background and text colour
            // are still applied.
            setTag(
                item.tagText,
                !item.tagText.isNullOrBlank(),
                backgroundRes,
                textColorRes
            )

            // Drops null and blank entries, so [" ", "a"] leaves only ["a"].
            val descriptions = item.descriptions
                .orEmpty()
                .filterNotNull()
                .filter { it.isNotBlank() }
            setDescriptions(descriptions)
            // Dividers appear between rows but not after the last one.
            setDividerVisible(!isLastItem)
        }

        private fun bindDescriptions(container: ViewGroup, descriptions: List<String>) {
            // A recycled holder may still hold the description views of a previous item, so they
            // are cleared first.
            container.removeAllViews()
            descriptions.forEach { description ->
                val itemView = MiniShopGoodsChangeDescriptionItemBinding.inflate(
                    LayoutInflater.from(container.context),
                    container,
                    false
                )
                itemView.root.text = description
                container.addView(itemView.root)
            }
            // The container collapses when there are no descriptions left to show.
            container.isVisible = descriptions.isNotEmpty()
        }
    }
}

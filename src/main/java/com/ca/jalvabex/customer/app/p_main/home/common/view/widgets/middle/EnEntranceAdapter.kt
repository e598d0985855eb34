/*
 * Shows home entrance entries in RecyclerView rows, each with a title, an icon that uses a 50x50
 * placeholder pic while loading and on error, and an optional bubble image. submitItems swaps the
 * whole list and redraws every row, and onBindViewHolder reads the entry by position. A click
 * looks up the row's current binding position through itemAt, so a stale position sends no
 * callback. The bubble's Glide request is cleared at each bind, and both images are cleared on
 * recycle, so a reused row does not keep another entry's image.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.middle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ca.jalvabex.customer.databinding.ItemEnHomeEntranceBinding
import com.ca.jalvabex.customer.utils.PictureUtils
import com.ca.jalvabex.model.common.HomeEntranceBean

/**
 * 英文版首页入口列表 Adapter。
 * 功能：
 * 1. 每个 item 展示入口 icon 和标题
 * 2. 入口 icon 和 bubble 分开渲染，bubble 没数据时隐藏
 * 3. bubble 走 Glide 加载，回收时清理图片，避免复用错图
 */
class EnEntranceAdapter(
    private val onClick: (View, HomeEntranceBean, Int) -> Unit,
) : RecyclerView.Adapter<EnEntranceAdapter.Holder>() {

    /** 入口列表数据 */
    private var items = emptyList<HomeEntranceBean>()

    /** 提交入口数据并刷新列表 */
    fun submitItems(items: List<HomeEntranceBean>) {
        this.items = items
        // There is no diffing: the list reference is replaced as a whole, so every visible row
        // rebinds even if only one entry changed.
        notifyDataSetChanged()
    }

    /** 按 adapter position 获取对应入口数据 */
    fun itemAt(position: Int): HomeEntranceBean? = items.getOrNull(position)

    /** adapter 条目数量 */
    override fun getItemCount(): Int = items.size

    /** 创建英文入口 item ViewHolder */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemEnHomeEntranceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return Holder(binding)
    }

    /** 绑定当前 position 的入口数据展示 */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(items[position])
    }

    /** item 回收时清理图片资源，避免脏复用 */
    override fun onViewRecycled(holder: Holder) {
        holder.clearImages()
        super.onViewRecycled(holder)
    }

    /**
     * 英文入口 item ViewHolder，内部持有 binding 和点击监听
     */
    inner class Holder(
        private val binding: ItemEnHomeEntranceBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // bindingAdapterPosition is NO_POSITION (-1) while the row is being removed or is
                // not bound, so getOrNull returns null and the click is dropped instead of
                // throwing.
                val data = itemAt(position) ?: return@setOnClickListener
                onClick(binding.root, data, position)
            }
        }

        /**
         * 绑定当前入口 icon、标题和可选 bubble，没数据时隐藏 bubble。
         */
        fun bind(item: HomeEntranceBean) {
            val pic = PictureUtils.getPlaceholderPic(50, 50)
            binding.root.contentDescription = item.title
            binding.entranceTitle.text = item.title
            binding.entranceIcon.loadThumbnail(
                url = item.icon,
                placeHolder = pic,
                error = pic,
            )

            // The earlier bubble request is cancelled first so that a slow load started for a
            // previous entry cannot land on this reused row.
            Glide.with(binding.entranceBubble).clear(binding.entranceBubble)
            binding.entranceBubble.setImageDrawable(null)

            val bubbleIcon = item.bubbleIcon ?: ""

            // INVISIBLE keeps the bubble's space in the layout, so rows with and without a bubble
            // keep the same measurements.
            binding.entranceBubble.visibility = if (bubbleIcon.isBlank()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            if (bubbleIcon.isNotBlank()) {
                binding.entranceBubble.load(bubbleIcon)
            }
        }

        /** 清理当前 item 持有的图片资源，防止 recycle 后显示旧图 */
        fun clearImages() {
            Glide.with(binding.entranceIcon).clear(binding.entranceIcon)
            Glide.with(binding.entranceBubble).clear(binding.entranceBubble)
            binding.entranceBubble.setImageDrawable(null)
        }
    }
}

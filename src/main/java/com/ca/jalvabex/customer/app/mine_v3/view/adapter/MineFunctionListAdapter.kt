/*
 * Lists function entrances in a RecyclerView and reports taps through itemClickBlock, passing the
 * tapped item and a marquee index. bindData shows a scrolling marquee in place of the plain title
 * only for a coupon entry with isShowSlide set; its titles are the item name followed by a fixed
 * label. Count, description, unread dot and a fallback icon chosen by type are set for every item.
 * The row click is set once per holder, and the marquee's own coupon callback is set on each
 * marquee bind. Both look up the item by bindingAdapterPosition at tap time and ignore
 * NO_POSITION.
 */
package com.ca.jalvabex.customer.app.mine_v3.view.adapter

import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.ktx.inflater

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MineFunctionListItemLayoutBinding
import com.ca.jalvabex.model.user.FunctionEntrance

class MineFunctionListAdapter :
    ListAdapter<FunctionEntrance, RecyclerView.ViewHolder>(
        mineFunctionDiffCallbackImpl
    ) {

    /**
     * Receives the tapped item and the marquee index, which is -1 when the row shows its plain
     * title.
     */
    var itemClickBlock: ((FunctionEntrance, Int) -> Unit)? = null

    inner class Holder(private val viewBinding: MineFunctionListItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {
            viewBinding.root.onNoDoubleClickListener {
                val adapterPosition = bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    itemClickBlock?.invoke(getItem(adapterPosition), marqueePosition)
                }
            }
        }

        /**
         * Read at click time, so it reflects the marquee entry showing when tapped, not the one
         * shown when bound.
         */
        private val marqueePosition: Int
            get() {
                return if (viewBinding.tvMarqueeTitle.isVisible) {
                    viewBinding.tvMarqueeTitle.currentMarqueePosition
                } else {
                    -1
                }
            }

        fun bindData(position: Int) {
            getItem(position)?.let {
                viewBinding.apply {
                    //只有slider才需要1）隐藏title标题，显示跑马灯view 2）停止原来的滚动，3）重新更新数据
                    if (MineFunctionTypeEnum.COUPON.type == it.type && it.isShowSlide) {
                        tvTitle.isVisible = false
                        updateMarqueeTitleView(position, it.name)
                    } else {
                        tvTitle.isVisible = true
                        //隐藏跑马灯view，停止掉滚动，重置view新的数据
                        tvMarqueeTitle.isGone = true
                        // Needed because holders are recycled: this holder may last have displayed
                        // a slider coupon row.
                        tvMarqueeTitle.resetShowView()
                        tvTitle.text = it.name
                    }
                    tvNum.text = it.count
                    tvNum.isVisible = isNotNullOrEmptyOrBlank(it.count)
                    tvDesc.text = it.desc
                    tvDesc.isVisible = isNotNullOrEmptyOrBlank(it.desc)
                    // The wrapper is hidden only when both values are blank; for example, a count
                    // of "3" with no description keeps it visible.
                    llDescLayout.isGone = tvNum.isGone && tvDesc.isGone
                    // hasUnRead is nullable, and null counts as read.
                    ivUnread.isVisible = it.hasUnRead == true
                    loadIcon(it)
                }
            }
        }

        private fun updateMarqueeTitleView(position: Int, title: String?) {
            // Starts with the fixed label, and a non-blank title is inserted before it. This gives
            // [title, label], or just [label] when the title is blank.
            val marqueeTitles = mutableListOf<String>(viewBinding.root.context.getString(R.string.shortcut_exchange_label))
            viewBinding.tvMarqueeTitle.apply {
                isVisible = true
                if (isNotNullOrEmptyOrBlank(title)) {
                    marqueeTitles.add(0, title!!)
                }
                bindData(marqueeTitles)
                // The marquee takes its own taps, so this mirrors the row click but passes the
                // marquee's current index.
                setUseCouponBlock {
                    val adapterPosition = this@Holder.bindingAdapterPosition
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        itemClickBlock?.invoke(getItem(adapterPosition), currentMarqueePosition)
                    }
                }
            }
        }

        private fun loadIcon(item: FunctionEntrance) {

            viewBinding.apply {
                ivIcon.loadThumbnail(
                    item.icon,
                    placeholder = getIconResource(item.type),
                    error = getIconResource(item.type)
                )
            }


        }
    }

    /**
     * Picks the local image used as both placeholder and error for loadThumbnail. REDDMABLES
     * shares the group coupon image, and any other or null type yields null.
     */
    private fun getIconResource(type: String?): Int? {
        return when (type) {
            MineFunctionTypeEnum.COUPON.type -> {
                R.mipmap.ic_coupon_logo
            }
            MineFunctionTypeEnum.VOUCHERS.type -> {
                R.mipmap.mine_entrance_vouchers_icon
            }
            MineFunctionTypeEnum.GROUP_COUPON.type -> {
                R.mipmap.ic_group_coupon_logo
            }
            MineFunctionTypeEnum.RESTAURANT_INTEGRAL.type -> {
                R.drawable.common_icon_integral_money
            }
            MineFunctionTypeEnum.TASK.type -> {
                R.drawable.common_icon_mili_point
            }
            MineFunctionTypeEnum.REDDMABLES.type -> {
                //使用group-coupon内容
                R.mipmap.ic_group_coupon_logo
            }
            else -> {
                null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(
            MineFunctionListItemLayoutBinding.inflate(parent.context.inflater, parent, false)
        )
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? Holder)?.bindData(position)
    }
}

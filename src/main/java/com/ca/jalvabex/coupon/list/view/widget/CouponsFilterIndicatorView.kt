/*
 * A horizontal RecyclerView of coupon filter tabs. The host passes tabs to
 * initCouponsSortTypeList, which copies them into indicatorData and submits that list to the
 * adapter. A tap on an item goes to setCurrentFilter, which moves the isSelected flag, refreshes
 * the old and new items and notifies the OnCouponsFilterIndicatorClickListener. Selection state
 * lives in the data objects themselves, and the adapter reads it back from them on each bind.
 */
package com.ca.jalvabex.coupon.list.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.CouponListMagicIndicatorItemLayoutBinding
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ui.iconfont.IconFonts
import ca.jalvabex.common.ui.iconfont.build
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColor

class CouponsFilterIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var listener: OnCouponsFilterIndicatorClickListener? = null
    private val couponsFilterAdapter: CouponsFilterIndicatorAdapter by lazy {
        CouponsFilterIndicatorAdapter()
    }

    /**
     * setCurrentFilter changes isSelected on the item objects in this list, and the adapter binds
     * these same objects, so no resubmit is needed.
     */
    private val indicatorData = mutableListOf<CouponListMagicIndicatorData>()

    /**
     * Read once, on the first bind of a super coupon tag; a later language change will not switch
     * the icon font in this view.
     */
    private val isEn: Boolean by lazy {
        !InternationalLanguageManager.getInstance()
            .isCachedChineseLanguage(context)
    }

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        couponsFilterAdapter.setOnItemClickListener { _, _, position ->
            setCurrentFilter(position)
        }
        // With no animator, notifyItemChanged redraws a tab at once and does not play a change
        // animation.
        itemAnimator = null
        adapter = couponsFilterAdapter
    }

    fun setOnCouponsFilterClickListener(listener: OnCouponsFilterIndicatorClickListener) {
        this.listener = listener
    }

    /**
     * The incoming isSelected flags are kept as they are, and no listener call is made; only a
     * later setCurrentFilter reports a choice.
     */
    fun initCouponsSortTypeList(filterList: List<CouponListMagicIndicatorData>) {
        indicatorData.clear()
        indicatorData.addAll(filterList)
        couponsFilterAdapter.submitList(indicatorData)
    }

    /**
     * Example: item 0 selected and item 2 tapped: item 0 is cleared, item 2 is set, both are
     * redrawn, and the listener gets item 2. Tapping item 2 again changes nothing and sends no
     * callback. A position outside 0 until size is ignored.
     */
    fun setCurrentFilter(position: Int) {
        if (indicatorData.isEmpty()) return
        if (position < 0 || position >= indicatorData.size) return
        val lastPosition = indicatorData.indexOfFirst { it.isSelected }
        if (lastPosition != position) {
            // Guards the -1 that indexOfFirst returns when no item is selected; then only the new
            // item is marked. If several are selected, only the first is cleared.
            if (lastPosition >= 0 && lastPosition < indicatorData.size) {
                indicatorData[lastPosition].isSelected = false
                couponsFilterAdapter.notifyItemChanged(lastPosition)
            }
            indicatorData[position].isSelected = true
            couponsFilterAdapter.notifyItemChanged(position)
            listener?.onCouponFilterClick(indicatorData[position])
        }
    }

    inner class CouponsFilterIndicatorAdapter :
        BaseQuickAdapter<CouponListMagicIndicatorData, CouponsFilterIndicatorAdapter.ViewHolder>() {

        inner class ViewHolder(viewBinding: CouponListMagicIndicatorItemLayoutBinding) :
            FTQuickViewHolderCompat<CouponListMagicIndicatorItemLayoutBinding>(viewBinding) {
            /**
             * Saved when the holder is created, so a recycled holder can drop the "All" tag
             * padding and return to the layout's own padding.
             */
            val defaultPaddingLeft = viewBinding.tvTitle.paddingLeft
            val defaultPaddingRight = viewBinding.tvTitle.paddingRight
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                CouponListMagicIndicatorItemLayoutBinding.inflate(parent.context.inflater, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, item: CouponListMagicIndicatorData?) {
            // A null item binds nothing, so the holder keeps whatever it showed before.
            item?.let {
                if (it.isAllFilterTag()) {
                    //“全部”标签使用单独的水平内边距
                    holder.viewBinding.tvTitle.horizontalPadding =
                        context.resources.getDimension(R.dimen.coupon_list_indicator_all_tag_horizontal_padding)
                            .toInt()
                } else {
                    // Resets padding that an earlier "All" tag bind may have left on this recycled
                    // holder.
                    holder.viewBinding.tvTitle.setPadding(
                        holder.defaultPaddingLeft,
                        holder.viewBinding.tvTitle.paddingTop,
                        holder.defaultPaddingRight,
                        holder.viewBinding.tvTitle.paddingBottom
                    )
                }
                if (it.isSuperCouponTag()) {
                    holder.viewBinding.tvTitle.visibility = View.VISIBLE
                    // The super coupon tag shows icon-font text at 22 sp in place of its title;
                    // other tags show their title at 16 sp.
                    holder.viewBinding.tvTitle.textSize = 22f
                    val pair = if (isEn) {
                        IconFonts.SUPER_COUPON_EN
                    } else {
                        IconFonts.SUPER_COUPON_ZH
                    }
                    holder.viewBinding.tvTitle.text = pair.build()
                } else {
                    holder.viewBinding.tvTitle.text = it.title
                    holder.viewBinding.tvTitle.textSize = 16f
                    holder.viewBinding.tvTitle.visibility = View.VISIBLE
                }
                // Both branches set the text weight, the colour and the ivSelect visibility, so a
                // recycled holder carries no selection look from its previous item.
                if (it.isSelected) {
                    holder.viewBinding.tvTitle.setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
                    holder.viewBinding.tvTitle.textColor =
                        ContextCompat.getColor(
                            context,
                            R.color.common_color_1B1D1D
                        )
                    holder.viewBinding.ivSelect.visibility = View.VISIBLE
                } else {
                    holder.viewBinding.tvTitle.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
                    holder.viewBinding.tvTitle.textColor =
                        ContextCompat.getColor(
                            context,
                            R.color.common_color_454A4A
                        )
                    holder.viewBinding.ivSelect.visibility = View.GONE
                }
            }
        }
    }

}

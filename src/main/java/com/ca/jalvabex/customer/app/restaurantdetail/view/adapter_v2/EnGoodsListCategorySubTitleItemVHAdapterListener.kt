/*
 * Binds the subtitle rows of the multi-item goods list and lets a long subtitle expand or
 * collapse. The first time a row's data is bound, `isHaveArrow` is still null. The code then waits
 * for a pre-draw pass to learn whether the two-line title is ellipsized, stores the answer in the
 * bean and reports it through the listener. Later binds render straight from the cached flags. A
 * click flips `isArrowUnfoldState` when an arrow exists. The expanded form shows the full text
 * with an inline up-arrow image, and the collapsed form clamps the text to two lines and shows the
 * separate arrow view.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.databinding.RestaurantGoodsListItemCategorySubTitleItemLayoutEnBinding
import com.ca.jalvabex.model.restaurant.detail.GoodsSubTitleBean
import com.chad.library.adapter4.BaseMultiItemAdapter

class EnGoodsListCategorySubTitleItemVHAdapterListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<GoodsListViewTypeBean, EnGoodsListCategorySubTitleItemVH> {

    /**
     * Told each time the bean's arrow or unfold flags change. It stays null until
     * `setSubTitleItemListener` is called, and until then those updates go nowhere.
     */
    private var listener: SubTitleItemListener? = null

    override fun onBind(
        holder: EnGoodsListCategorySubTitleItemVH,
        position: Int,
        item: GoodsListViewTypeBean?
    ) {
        if (item == null) {
            return
        }
        // A row with no subtitle data binds nothing and gets no click handler.
        val data = item.subTitleData ?: return
        val tvSubTitle = holder.viewBinding.subTitleName
        // A non-null value means an earlier bind already measured this title, so the cached result
        // is reused without waiting for layout.
        if (data.isHaveArrow != null) {
            showSubTitleInfo(holder, data)
        } else {
            // Wait for layout to find out whether the two-line title is ellipsized
            tvSubTitle.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // Removed first so the measurement runs once per bind instead of before
                        // every frame.
                        tvSubTitle.viewTreeObserver.removeOnPreDrawListener(this)
                        tvSubTitle.maxLines = 2
                        tvSubTitle.text = data.title.getFTHtmlFormatValue()
                        // Checks the last laid-out line, which is the second line under `maxLines`
                        // 2. A missing layout gives 0, so the title is treated as fitting.
                        val ellipsisCount = tvSubTitle.layout?.getEllipsisCount(
                            (tvSubTitle.layout?.lineCount ?: 0) - 1
                        ) ?: 0
                        if (ellipsisCount > 0) {
                            holder.viewBinding.ivSubTitleArrow.isVisible = true
                            // A newly found long title starts collapsed. Setting the state to
                            // false rather than leaving it null is what lets the click handler
                            // toggle it.
                            data.isHaveArrow = true
                            data.isArrowUnfoldState = false
                        } else {
                            holder.viewBinding.ivSubTitleArrow.isVisible = false
                            data.isHaveArrow = false
                        }
                        listener?.updateSubTitleData(position, item)
                        // Returning false cancels this drawing pass, so the row is drawn again
                        // with the new text and arrow.
                        return false
                    }
                })
        }
        // Toggles only for titles that need an arrow. For example, a state of false becomes true,
        // so the title expands and the inline arrow replaces the separate one.
        holder.itemView.onNoDoubleClickListener {
            if (data.isHaveArrow == true && data.isArrowUnfoldState != null) {
                data.isArrowUnfoldState = !data.isArrowUnfoldState!!
                showSubTitleInfo(holder, data)
                listener?.updateSubTitleData(position, item)
            }
        }
    }

    /**
     * Renders purely from the bean's flags. When expanded, the separate arrow view is hidden
     * because the arrow is drawn inline at the end of the text.
     */
    private fun showSubTitleInfo(holder: EnGoodsListCategorySubTitleItemVH, data: GoodsSubTitleBean) {
        if (data.isArrowUnfoldState == true) {
            holder.viewBinding.ivSubTitleArrow.isVisible = false
            holder.viewBinding.subTitleName.maxLines = Int.MAX_VALUE
            val subTitleWithArrow = getSubTitleWithArrow(
                holder.itemView.context,
                data.title
            )
            holder.viewBinding.subTitleName.text = subTitleWithArrow
        } else {
            holder.viewBinding.ivSubTitleArrow.isVisible = data.isHaveArrow == true
            holder.viewBinding.subTitleName.maxLines = 2
            holder.viewBinding.subTitleName.text = data.title.getFTHtmlFormatValue()
        }
    }

    private fun getSubTitleWithArrow(context: Context, subTitleInfo: String?): SpannableString {
        // The trailing em space gives a final character that the image span covers, so the arrow
        // sits after the last word.
        val newValue = "$subTitleInfo\u2003"
        val span = SpannableString(newValue.getFTHtmlFormatValue())
        val image = CustomImageSpan(
            context,
            R.mipmap.ic_submit_arrow_up,
            dp2px(8),
            dp2px(8),
            dp2px(10)
        )
        // The span covers only the final character.
        span.setSpan(image, span.length - 1, span.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return span
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): EnGoodsListCategorySubTitleItemVH {
        // Not attached to the parent because the RecyclerView attaches the holder's view itself;
        // the parent only supplies layout params.
        val viewBinding = RestaurantGoodsListItemCategorySubTitleItemLayoutEnBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return EnGoodsListCategorySubTitleItemVH(viewBinding)
    }

    fun setSubTitleItemListener(listener: SubTitleItemListener) {
        this.listener = listener
    }

}

/*
 * Binds the category title rows. It shows a tips icon when the category has non-blank `goodsTips`
 * and opens a tips popup next to that icon when the row is clicked. After layout,
 * `calculateShowPosition` writes the fields `showCenter`, `canShowRight` and `showOffset`, which
 * `showTipsDialog` reads straight away to choose a horizontal offset. These fields are shared by
 * every row this instance binds and are overwritten on each click.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.restaurant.detail.view.widgets.GoodsTipsPopup
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.databinding.RestaurantGoodsListItemCategoryTitleItemLayoutEnBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

class EnGoodsListCategoryTitleItemVHAdapterListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<GoodsListViewTypeBean, EnGoodsListCategoryTitleItemVH> {

    /**
     * Holds the most recently shown popup. Each click replaces the reference.
     */
    var currentTipsPop: BasePopupView? = null

    override fun onBind(
        holder: EnGoodsListCategoryTitleItemVH,
        position: Int,
        item: GoodsListViewTypeBean?
    ) {
        // The title is null when the item or its `titleData` is null.
        holder.viewBinding.title.text = item?.takeIf { it.titleData != null }?.titleData?.categoryName
        holder.viewBinding.ivShowTips.isVisible = item?.titleData?.goodsTips.isNotNullOrEmptyOrBlank()
        holder.viewBinding.root.onNoDoubleClickListener {
            // A click does nothing when the tips are blank, even though the listener is still set.
            item?.titleData?.goodsTips?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                showTipsDialog(holder.viewBinding.title, holder.viewBinding.ivShowTips, holder.viewBinding.root, it)
            }
        }
    }

    var showCenter: Boolean = false
    var showOffset: Int = 0
    var titleWidth: Int = 0
    /**
     * Used both as the popup's maximum width and as the width assumed in the placement math.
     */
    var popWidth: Int = dp2px(250)
    var canShowRight = true

    private fun showTipsDialog(titleView: View, anchorView: View, contentContainer: View, content: String) {
        // Posting lets layout finish first, so the measured width and on-screen rects are current.
        titleView.post {
            titleWidth = titleView.measuredWidth
            calculateShowPosition(anchorView, contentContainer, titleWidth)
            // A centred popup gets no offset. A right-hand popup shifts left by the title width
            // plus 6dp. Otherwise the offset is at least 30.
            val offsetX = if (!showCenter) {
                if (canShowRight) {
                    -(titleWidth + dp2px(6))
                } else maxOf(30, showOffset)
            } else 0
            currentTipsPop = XPopup.Builder(titleView.context)
                .isCenterHorizontal(showCenter)
                .offsetX(offsetX)
                .offsetY(dp2px(3))
                .maxWidth(popWidth)
                .atView(anchorView)
                .hasShadowBg(false)
                .isRequestFocus(false)
                .isDestroyOnDismiss(true)
                .isClickThrough(true)
                .isTouchThrough(true)
                .isViewMode(true)
                .asCustom(GoodsTipsPopup(anchorView.context, content))
                .show()
        }
    }

    /**
     * Worked example with `popWidth` at 250px (half is 125): an anchor left of 200 with 150 to
     * spare on the right is centred. With a left of 100, a right space of 100 and a title of 180,
     * the sum 280 exceeds 250, so the popup shows right.
     */
    private fun calculateShowPosition(anchorView: View, contentContainer: View, titleWidth: Int) {
        val location = Rect()
        anchorView.getGlobalVisibleRect(location)
        val containerLocation = Rect()
        contentContainer.getGlobalVisibleRect(containerLocation)
        val locationX = location.left
        // The gap between the anchor's right edge and the container's right edge.
        val containerXEnd = containerLocation.right - location.right
        if (locationX > popWidth.div(2) && containerXEnd > popWidth.div(2)) {
            showCenter = true
            return
        }
        showCenter = false
        canShowRight = if (locationX < popWidth.div(2)) {
            containerXEnd + titleWidth > popWidth
        } else containerXEnd >= popWidth
        if (!canShowRight) {
            // Updated only when the right-hand placement fails. Otherwise it keeps an old value
            // that the right branch never reads.
            showOffset = popWidth - titleWidth - dp2px(15)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): EnGoodsListCategoryTitleItemVH {
        val viewBinding =
            RestaurantGoodsListItemCategoryTitleItemLayoutEnBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        return EnGoodsListCategoryTitleItemVH(viewBinding)
    }

}

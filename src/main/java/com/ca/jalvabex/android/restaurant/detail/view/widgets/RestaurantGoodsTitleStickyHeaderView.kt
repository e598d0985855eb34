/*
 * A sticky header row that shows a goods category title and, when the bound bean has non-blank
 * tips text, an info icon; tapping the row opens a tips popup anchored to that icon. initData
 * fills the title and sets the icon's visibility, while the click handler reads the tips from the
 * bound data. showTipsDialog waits for a posted callback to measure the title, then asks
 * canShowOnRight whether the popup fits to the right of the icon and picks an X offset.
 * canShowOnRight also caps popWidth and, when the popup does not fit, writes showOffset, which
 * showTipsDialog reads straight after. currentTipsPop keeps the last popup shown so
 * dismissTipsDialog can close it.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantDetailGoodsTitleStickyHeaderViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.model.restaurant.detail.GoodsTitleBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlin.math.max

class RestaurantGoodsTitleStickyHeaderView :
    KTXSupportConstraintLayout<RestaurantDetailGoodsTitleStickyHeaderViewLayoutBinding, GoodsTitleBean> {


    /**
     * The most recently shown popup; a new tap replaces the reference without dismissing the
     * previous one.
     */
    var currentTipsPop: BasePopupView? = null
    /**
     * Only written by canShowOnRight when the popup will not fit to the right, so it can keep a
     * value from an earlier tap.
     */
    var showOffset = 0
    var titleWidth = 0
    /**
     * Starts at 220dp and is only ever lowered, by canShowOnRight, so a smaller cap stays in place
     * for later popups.
     */
    var popWidth = dp2px(220)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    )

    override fun createViewBinding(): RestaurantDetailGoodsTitleStickyHeaderViewLayoutBinding =
        RestaurantDetailGoodsTitleStickyHeaderViewLayoutBinding.inflate(
            getInflater(
                context
            ), this
        )

    override fun initViews() {
        clipChildren = false
        clipToPadding = false
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, dp2px(36)
        )
        background = ContextCompat.getDrawable(context, R.color.common_color_FFFFFFFF)
        // If the tips text is null, empty or blank, the chain yields null and no popup opens.
        onNoDoubleClickListener {
            viewData?.goodsTips?.let {
                val isNotEmpty = it.isNotNullOrEmptyOrBlank()
                if (!isNotEmpty) null else it
            }?.let {
                showTipsDialog(it)
            }
        }

    }


    private fun showTipsDialog(content: String) {
        // Posting makes the title width and the global rects used below get read after any pending
        // layout instead of in the click call.
        viewBinding.title.post {
            titleWidth = viewBinding.title.measuredWidth
            val canShowOnRight =
                canShowOnRight(viewBinding.ivShowTips, viewBinding.root)
            if (canShowOnRight) {
                // A negative X offset moves the popup left by the title width plus 6dp. For
                // example, a 200px title at 3x density gives -(200 + 18) = -218.
                showDialog(
                    content, -(titleWidth + dp2px(OFFSET_LEFT_ANCHOR))
                )
            } else {
                // The offset is never below 30px, even when showOffset works out negative.
                showDialog(
                    content, max(30, showOffset)
                )
            }
        }
    }

    private fun showDialog(
        content: String,
        offset: Int
    ) {
        val newInstance = XPopup.Builder(context).atView(viewBinding.ivShowTips).hasShadowBg(false)
            .offsetX(offset).offsetY(dp2px(3)).maxWidth(popWidth).isRequestFocus(false)
            .isViewMode(true).isDestroyOnDismiss(true).isClickThrough(true).isTouchThrough(true)
        val mGoodsTipsPopup: BasePopupView =
            GoodsTipsPopup(context, content)
        currentTipsPop = newInstance.asCustom(mGoodsTipsPopup).show()
    }


    private fun canShowOnRight(
        anchorView: View, contentContainer: View
    ): Boolean {
        val rect = Rect()
        anchorView.getGlobalVisibleRect(rect)
        val contentContainerRect = Rect()
        contentContainer.getGlobalVisibleRect(contentContainerRect)
        // Worked example: the container's right edge is at 1080 and the icon's at 700, so the
        // distance is 380. A popWidth of 660 is over 540 and drops to 540, and 380 < 540 means it
        // does not fit.
        val distanceFromRightEdge = contentContainerRect.right - rect.right
        popWidth =
            if (popWidth > contentContainerRect.right / 2) (contentContainerRect.right / 2) else popWidth
        val canShowOnRight = distanceFromRightEdge >= popWidth
        if (!canShowOnRight) {
            // With popWidth 540, a 200px title and 15dp = 45px, showOffset = 540 - 200 - 45 = 295.
            showOffset = popWidth - titleWidth - dp2px(OFFSET_RIGHT_ANCHOR)
        }
        return canShowOnRight

    }

    /**
     * Closes only the last popup shown and does nothing if none has been shown.
     */
    fun dismissTipsDialog() {
        currentTipsPop?.dismiss()
    }

    companion object {
        const val OFFSET_LEFT_ANCHOR = 6
        const val OFFSET_RIGHT_ANCHOR = 15
    }


    override fun initData(data: GoodsTitleBean?) {
        // Null data hides the whole header.
        if (data != null) {
            visibility = View.VISIBLE
            viewBinding.title.text = data.categoryName.getFTHtmlFormatValue()
            viewBinding.ivShowTips.visibility =
                if (data.goodsTips.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        } else {
            visibility = View.GONE
        }
    }
}

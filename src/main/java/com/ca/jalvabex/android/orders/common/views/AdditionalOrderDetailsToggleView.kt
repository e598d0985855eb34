/*
 * Shows a vertical toggle row whose label and action padding switch between a collapsed and an
 * expanded look. setExpanded hands the flag to the base class through updateViewWithData, and
 * initData renders whichever value it receives. A click never flips the state here; it only
 * reaches the listener from setOnToggleClickListener, which must call setExpanded itself.
 */
package com.ca.jalvabex.android.orders.common.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.AdditionalOrderDetailsToggleViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import kotlin.math.roundToInt

class AdditionalOrderDetailsToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportLinearLayoutCompat<AdditionalOrderDetailsToggleViewLayoutBinding, Boolean>(
    context,
    attrs,
    defStyleAttr,
) {

    private var onToggleClickListener: OnClickListener? = null

    override fun createViewBinding(): AdditionalOrderDetailsToggleViewLayoutBinding {
        return AdditionalOrderDetailsToggleViewLayoutBinding.inflate(
            context.getInflater(),
            this,
        )
    }

    override fun initViews() {
        orientation = VERTICAL
        applyActionTextLineHeight()
        // Renders the collapsed look up front so the label and padding are set before any data
        // arrives.
        renderExpandedState(expanded = false)
        // Passes this view to the listener without changing the state.
        onNoDoubleClickListener {
            onToggleClickListener?.onClick(this)
        }
    }

    override fun initData(data: Boolean?) {
        // Both null and false render collapsed.
        renderExpandedState(expanded = data == true)
    }

    // Setters
    fun setExpanded(expanded: Boolean) {
        updateViewWithData(expanded)
    }

    fun setOnToggleClickListener(listener: OnClickListener?) {
        onToggleClickListener = listener
    }

    // Pads the text evenly so its line height matches 16sp
    private fun applyActionTextLineHeight() {
        val actionTextView = viewBinding.additionalOrderDetailsText
        val targetLineHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            16f,
            actionTextView.resources.displayMetrics
        ).roundToInt()
        val font = actionTextView.paint.fontMetricsInt
        val naturalLineHeight = font.descent - font.ascent
        // Negative gaps become zero, so a font taller than 16sp keeps zero vertical padding; e.g.
        // a target of 42px against a natural 37px gives 5, split as 2 on top and 3 below, since an
        // odd pixel goes to the bottom.
        val extraPadding = (targetLineHeight - naturalLineHeight).coerceAtLeast(0)
        val topPadding = extraPadding / 2
        val bottomPadding = extraPadding - topPadding
        actionTextView.setPaddingRelative(
            actionTextView.paddingStart,
            topPadding,
            actionTextView.paddingEnd,
            bottomPadding
        )
    }

    private fun renderExpandedState(expanded: Boolean) {
        viewBinding.apply {
            // Lets selected-state resources on the action follow the expanded flag.
            additionalOrderDetailsAction.isSelected = expanded
            additionalOrderDetailsText.setText(
                if (expanded) {
                    R.string.additional_order_details_collapse
                } else {
                    R.string.additional_order_details_view_all
                }
            )
            // Only the top padding changes with the state (4 collapsed, 14 expanded); the bottom
            // stays 16.
            additionalOrderDetailsAction.setPadding(
                additionalOrderDetailsAction.paddingLeft,
                dp2px(
                    if (expanded) EXPANDED_ACTION_TOP_PADDING else COLLAPSED_ACTION_TOP_PADDING,
                ),
                additionalOrderDetailsAction.paddingRight,
                dp2px(ACTION_BOTTOM_PADDING),
            )
        }
    }

    /**
     * Padding amounts in dp, passed through dp2px before use.
     */
    private companion object {
        const val COLLAPSED_ACTION_TOP_PADDING = 4
        const val EXPANDED_ACTION_TOP_PADDING = 14
        const val ACTION_BOTTOM_PADDING = 16
    }
}

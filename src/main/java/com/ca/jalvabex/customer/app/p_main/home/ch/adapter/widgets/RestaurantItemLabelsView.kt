/*
 * Shows a restaurant's tags either as a folded flow or as an unfolded vertical list, and switches
 * between the two on tap. initData hides the whole view when the tag list is empty. Otherwise it
 * sets the arrow's selected and visible state from the module and then calls changeViewStub, which
 * picks the mode from the arrow's selected state. The arrow image is the only store of the fold
 * state: changeViewStub, the tap handler and initPackUpView all read or write its isSelected and
 * visibility. Taps and fold changes reach the outside only through the optional
 * RestaurantItemLabelsListener.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.widgets.RestaurantTagFlowPackUpAdapter
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.RestaurantTagFlowUnfoldAdapter
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChMiniPhotoStyleTagsBean
import com.ca.jalvabex.customer.app.p_main.home.common.ktl.getAllStyleTagsList
import com.ca.jalvabex.customer.databinding.RestaurantLabelsViewBinding
import com.ca.jalvabex.model.restaurant.list.RestaurantItemLabelsModule

/**
 * RestaurantItemLabelsView
 * 餐厅标签模块，支持收起与展开
 * */
class RestaurantItemLabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantLabelsViewBinding, RestaurantItemLabelsModule>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding() = RestaurantLabelsViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    override fun initViews() {
    }

    companion object {
        private const val MAX_LINE = 2
        private const val MIN_LINE = 1
    }

    /**
     * A null module leaves the view as it was, so whatever it showed before stays on screen.
     */
    override fun initData(data: RestaurantItemLabelsModule?) {
        data?.let {
            if (it.tagList.isEmpty()) {
                this.visibility = GONE
                return@let
            }
            this.visibility = VISIBLE
            // isTagFlowSelected has three states. True marks the arrow selected, so the unfolded
            // list is built. False leaves it unselected. Null hides the arrow with INVISIBLE, so
            // it keeps its space.
            viewBinding.restaurantItemArrowIv.isSelected = it.isTagFlowSelected == true
            viewBinding.restaurantItemArrowIv.visibility = if (it.isTagFlowSelected != null) {
                VISIBLE
            } else {
                INVISIBLE
            }
            changeViewStub(
                it.tagList,
                { isArrowSelected ->
                    listener?.onTagArrowClick(isArrowSelected)
                },
                {
                    listener?.onRestaurantItemClick()
                },
                it.isShowTwoLines
            )
        }
    }

    /**
     * Optional: when null, arrow taps still fold and unfold the view, but no one is notified.
     */
    private var listener: RestaurantItemLabelsListener? = null

    fun setRestaurantItemLabelsListener(listener: RestaurantItemLabelsListener?) {
        this.listener = listener
    }

    private fun changeViewStub(
        list: List<ChMiniPhotoStyleTagsBean>,
        tagArrowClick: (Boolean) -> Unit,
        clickRestaurantItemListener: () -> Unit,
        isShowTwoLines: Boolean
    ) {
        val binding = viewBinding

        // The mode comes from the arrow's isSelected, not from an argument, so set isSelected
        // before calling. For example, isTagFlowSelected true leads to initUnfoldView here.
        if (binding.restaurantItemArrowIv.isSelected) {
            initUnfoldView(list)
            binding.restaurantItemTagFlowPackUp.visibility = GONE
            binding.restaurantItemTagFlowUnfold.visibility = VISIBLE
        } else {
            initPackUpView(list, tagArrowClick, isShowTwoLines)
            binding.restaurantItemTagFlowPackUp.visibility = VISIBLE
            binding.restaurantItemTagFlowUnfold.visibility = GONE
        }

        // The whole view is the tap target, and this handler is set again on each rebuild with the
        // same list and callbacks.
        this.onNoDoubleClickListener {
            // While the arrow is visible, a tap flips the fold state, reports the new state and
            // rebuilds. While it is hidden, the tap counts as a restaurant item click instead.
            if (viewBinding.restaurantItemArrowIv.isVisible) {
                val isArrowSelected = viewBinding.restaurantItemArrowIv.isSelected
                viewBinding.restaurantItemArrowIv.isSelected = !isArrowSelected
                tagArrowClick.invoke(!isArrowSelected)
                changeViewStub(
                    list, tagArrowClick, clickRestaurantItemListener, isShowTwoLines
                )
            } else {
                clickRestaurantItemListener.invoke()
            }
        }
    }

    private fun initPackUpView(
        list: List<ChMiniPhotoStyleTagsBean>,
        tagArrowClick: (Boolean) -> Unit,
        isShowTwoLines: Boolean
    ) {
        val binding = viewBinding

        // isShowTwoLines true gives a minimum of 2 lines, false gives 1.
        binding.restaurantItemTagFlowPackUp.minLines =
            if (isShowTwoLines) MAX_LINE else MIN_LINE
        // Folding always resets the arrow to hidden and unselected. The arrow only comes back when
        // the flow layout reports isLastItemReached, and then the callback reports false, the
        // folded state.
        binding.restaurantItemArrowIv.visibility = INVISIBLE
        binding.restaurantItemArrowIv.isSelected = false
        binding.restaurantItemTagFlowPackUp.setOnInvalidateFlowLayoutListener2 { _, isLastItemReached ->
            if (isLastItemReached) {
                binding.restaurantItemArrowIv.visibility = VISIBLE
                tagArrowClick(false)
            }
        }
        binding.restaurantItemTagFlowPackUp.setTagFlowAdapter(
            RestaurantTagFlowPackUpAdapter(
                getAllStyleTagsList(list)
            ),
            -1
        )
    }

    private fun initUnfoldView(
        list: List<ChMiniPhotoStyleTagsBean>
    ) {
        val binding = viewBinding
        // The unfolded mode stacks tags top to bottom, with the common_divider_4dp drawable only
        // between items, not before the first or after the last.
        binding.restaurantItemTagFlowUnfold.orientation = LinearLayout.VERTICAL
        binding.restaurantItemTagFlowUnfold.dividerDrawable =
            ContextCompat.getDrawable(
                binding.restaurantItemTagFlowUnfold.context,
                R.drawable.common_divider_4dp
            )
        binding.restaurantItemTagFlowUnfold.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        binding.restaurantItemTagFlowUnfold.setAdapter(
            RestaurantTagFlowUnfoldAdapter(list)
        )
    }
}

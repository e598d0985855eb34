/*
 * Shows a restaurant's style tags in one of two forms: a collapsed flow layout with a line limit,
 * or an expanded vertical list. An arrow switches between the two forms. initData decides whether
 * the view is shown and sets the arrow's starting state. changeViewStub then builds the form that
 * the arrow's selected state picks and installs the click handler that flips it. The arrow's
 * isSelected and visibility are the shared state: the collapsed flow reveals the arrow only once
 * its tags overflow, and a tap toggles the arrow when it is visible and otherwise counts as an
 * item click.
 */
package com.ca.jalvabex.android.restaurant.list.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.databinding.RestaurantListLabelsViewBinding
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.widgets.RestaurantTagFlowPackUpAdapter
import com.ca.jalvabex.android.restaurant.list.adapter.RestaurantTagFlowUnfoldAdapter
import com.ca.jalvabex.android.restaurant.list.extension.getAllStyleTagsList
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChMiniPhotoStyleTagsBean
import com.ca.jalvabex.model.restaurant.list.RestaurantItemLabelsModule

/**
 * 餐厅标签列表
 */
class RestaurantItemLabelsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantListLabelsViewBinding, RestaurantItemLabelsModule>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Receives arrow toggles and item clicks; while it is null, the safe calls drop both.
     */
    private var listener: RestaurantItemLabelsListener? = null
    /**
     * A zero-width, 4dp-tall shape built once on first use and reused on every rebind as the gap
     * between rows of the expanded list.
     */
    private val mDividerDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setSize(0, dp2px(4))
        }
    }

    @SuppressLint("InflateParams")
    override fun createViewBinding(): RestaurantListLabelsViewBinding {
        return RestaurantListLabelsViewBinding
            .inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        //Do nothing
    }

    /**
     * A null module leaves the view exactly as it was, while a null or empty tag list hides it.
     * When isTagFlowSelected is null, the arrow starts unselected and INVISIBLE, which keeps its
     * space, so the collapsed flow is built.
     */
    override fun initData(data: RestaurantItemLabelsModule?) {
        data ?: return
        if (data.tagList.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        viewBinding.restaurantItemArrowIv.isSelected = data.isTagFlowSelected ?: false
        viewBinding.restaurantItemArrowIv.visibility =
            if (data.isTagFlowSelected == null) INVISIBLE else VISIBLE
        changeViewStub(data.tagList, {
            listener?.onTagArrowClick(it)
        }, {
            listener?.onRestaurantItemClick()
        }, data.isShowTwoLines)
    }

    fun setRestaurantItemLabelsListener(listener: RestaurantItemLabelsListener?) {
        this.listener = listener
    }

    /**
     * Picks the form from the arrow's current selected state, so that state must be set before
     * this is called. For example, a collapsed flow that overflowed shows the arrow; a tap sets
     * selected to true, reports true, and calls this method again, which builds the expanded list
     * and re-registers the handler.
     */
    private fun changeViewStub(
        tagList: MutableList<ChMiniPhotoStyleTagsBean>,
        tagArrowClick: (isSelected: Boolean) -> Unit,
        clickRestaurantItemListener: () -> Unit,
        isShowTwoLines: Boolean
    ) {
        viewBinding.apply {
            if (restaurantItemArrowIv.isSelected) {
                initUnfoldView(tagList)
                restaurantItemTagFlowPackUp.visibility = GONE
                restaurantItemTagFlowUnfold.visibility = VISIBLE
            } else {
                initPackUpView(tagList, tagArrowClick, isShowTwoLines)
                restaurantItemTagFlowPackUp.visibility = VISIBLE
                restaurantItemTagFlowUnfold.visibility = GONE
            }
            // With no visible arrow there is nothing to toggle, so the tap is passed on as a click
            // on the restaurant item.
            onNoDoubleClickListener {
                if (restaurantItemArrowIv.visibility == VISIBLE) {
                    val targetValue = !restaurantItemArrowIv.isSelected
                    restaurantItemArrowIv.isSelected = targetValue
                    tagArrowClick.invoke(targetValue)
                    changeViewStub(
                        tagList,
                        tagArrowClick,
                        clickRestaurantItemListener,
                        isShowTwoLines
                    )
                } else {
                    clickRestaurantItemListener.invoke()
                }

            }
        }

    }

    /**
     * Hides and deselects the arrow first. The flow layout's callback shows it again, and reports
     * false, only when the tags exceed the line limit, so a short tag list never gets an arrow,
     * even after collapsing.
     */
    private fun initPackUpView(
        tagList: MutableList<ChMiniPhotoStyleTagsBean>,
        tagArrowClick: (isSelected: Boolean) -> Unit,
        isShowTwoLines: Boolean
    ) {
        viewBinding.apply {
            restaurantItemTagFlowPackUp.apply {
                // Two lines when the module asks for them, otherwise one.
                minLines = if (isShowTwoLines) MAX_LINE else MIN_LINE
                restaurantItemArrowIv.visibility = INVISIBLE
                restaurantItemArrowIv.isSelected = false
                setOnInvalidateFlowLayoutListener2 { _, isExceededLimit ->
                    if (isExceededLimit) {
                        restaurantItemArrowIv.visibility = VISIBLE
                        tagArrowClick(false)
                    }
                }
                setTagFlowAdapter(
                    RestaurantTagFlowPackUpAdapter(tagList.getAllStyleTagsList()),
                    -1
                )
            }
        }
    }

    /**
     * Lists the full tag beans rather than the flattened style-tag list used by the collapsed
     * flow, stacked vertically with the 4dp divider between children only, not before the first or
     * after the last.
     */
    private fun initUnfoldView(tagList: MutableList<ChMiniPhotoStyleTagsBean>) {
        viewBinding.apply {
            restaurantItemTagFlowUnfold.apply {
                orientation = LinearLayout.VERTICAL
                dividerDrawable = mDividerDrawable
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                setAdapter(RestaurantTagFlowUnfoldAdapter(tagList))
            }
        }
    }

    companion object {
        private const val MAX_LINE = 2
        private const val MIN_LINE = 1
    }
}

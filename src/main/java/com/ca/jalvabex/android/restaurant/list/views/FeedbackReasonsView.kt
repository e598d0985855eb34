/*
 * Shows a card with a two-column grid of dislike reasons and a back button, and reports the user's
 * choice through a listener. It reads viewBinding and viewData of the base class, and its
 * overrides create the binding, wire the back button and fill the grid. initData takes the reason
 * list from viewData but the corner type from its data argument. It then sets up the grid, pins
 * the card to the top, the bottom or both edges of the parent by corner type, and submits the
 * reasons. Tapping a reason sends its key, and tapping back asks the listener to switch to the
 * function view.
 */
package com.ca.jalvabex.android.restaurant.list.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.FeedbackReasonsViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.android.restaurant.list.adapter.FeedbackReasonsAdapter
import com.ca.jalvabex.model.restaurant.list.FeedbackCornerType
import com.ca.jalvabex.model.restaurant.list.FeedbackDislikeReasonsBean
import com.ca.jalvabex.model.restaurant.list.FeedbackReasonsModule

class FeedbackReasonsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<FeedbackReasonsViewLayoutBinding, FeedbackReasonsModule>(
    context, attrs, defStyleAttr
) {

    /**
     * Created once on first use and reused by every initData call, so the grid keeps one adapter.
     */
    private val reasonsAdapter: FeedbackReasonsAdapter by lazy { FeedbackReasonsAdapter() }
    private var listener: FeedbackReasonsListener? = null
    /**
     * A single lazily created instance, which lets initRecyclerView remove it by identity before
     * adding it again.
     */
    private val itemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            /**
             * With 4dp on all four sides of every cell, neighbouring cells end up 8dp apart while
             * the grid's outer edges get 4dp.
             */
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // even spacing around each reason cell of the grid
                outRect.set(4.dp2px(), 4.dp2px(), 4.dp2px(), 4.dp2px())
            }
        }
    }

    override fun createViewBinding(): FeedbackReasonsViewLayoutBinding {
        // Inflates the layout with this view as its parent, so the bound views sit inside this
        // card.
        return FeedbackReasonsViewLayoutBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    override fun initViews() {
        viewBinding.apply {
            // Before setFeedbackReasonsListener is called the listener is null and a tap on back
            // does nothing.
            ivReasonsBack.onNoDoubleClickListener {
                listener?.changeToFunctionView()
            }
        }
    }

    override fun initData(data: FeedbackReasonsModule?) {
        viewData?.apply {
            // A null or empty list returns before any setup, leaving the grid, layout params and
            // items as they were.
            if (reasonsList.isNullOrEmpty()) return
            initRecyclerView()
            updateViewLayoutParams(data?.cornerType)
            // The !! rests on the null-or-empty check just above, which has already returned for
            // null.
            updateReasonsData(reasonsList!!)
        }
    }

    /**
     * method for initializing RecyclerView related
     */
    private fun initRecyclerView() {
        viewBinding.rvRessonsList.apply {
            layoutManager = GridLayoutManager(this.context, 2, GridLayoutManager.VERTICAL, false)
            // Removing first keeps one copy of the decoration when initData runs more than once;
            // two copies would double the offsets to 8dp per side.
            removeItemDecoration(itemDecoration)
            addItemDecoration(itemDecoration)
            adapter = reasonsAdapter
            reasonsAdapter.addOnItemChildClickListener(R.id.cl_reasons_desc) { _, _, position ->
                if (position >= 0 && position < reasonsAdapter.items.size) {
                    val bean = reasonsAdapter.items[position]
                    // Reasons whose key fails this check are not sent, and the !! on the next line
                    // rests on it.
                    if (bean.key.isNotNullOrEmptyOrBlank()) {
                        listener?.sendReason(bean.key!!)
                    }
                }
            }
        }
    }

    /**
     * method to update the various Params of layout
     * @param cornerType Card layout type（TOP_CORNER_BOTTOM_NORMAL：Rounded angle on the top；BOTTOM_CORNER_TOP_NORMAL。bottom）
     */
    private fun updateViewLayoutParams(cornerType: FeedbackCornerType?) {
        viewBinding.llReasonsView.apply {
            // Only ConstraintLayout params are changed; with any other params the card stays where
            // the layout file put it.
            if (layoutParams is ConstraintLayout.LayoutParams) {
                (layoutParams as ConstraintLayout.LayoutParams).also {
                    // TOP_CORNER_BOTTOM_NORMAL pins the card to the parent's top with a 15dp top
                    // margin, BOTTOM_CORNER_TOP_NORMAL pins it to the bottom with a 15dp bottom
                    // margin, and null or any other type constrains it to both the top and bottom
                    // edges.
                    when (cornerType) {
                        FeedbackCornerType.TOP_CORNER_BOTTOM_NORMAL -> {
                            it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            it.setMargins(0, 15.dp2px(), 0, 0)
                            // This gravity belongs to the card itself, not to its params, and it
                            // lines up the card's content with the edge the card is pinned to.
                            gravity = Gravity.TOP
                        }

                        FeedbackCornerType.BOTTOM_CORNER_TOP_NORMAL -> {
                            it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            it.setMargins(0, 0, 0, 15.dp2px())
                            gravity = Gravity.BOTTOM
                        }

                        else -> {
                            it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            gravity = Gravity.TOP
                        }
                    }
                }.apply {
                    // Assigning the params back makes the view apply the changed constraints and
                    // margins, because setLayoutParams requests a new layout and editing the
                    // object alone does not.
                    layoutParams = this
                }
            }
        }
    }

    /**
     * method for updating the items data of RecyclerView
     */
    private fun updateReasonsData(reasonsList: List<FeedbackDislikeReasonsBean>) {
        // Hands the list to the adapter, replacing the reasons shown before.
        reasonsAdapter.submitList(reasonsList)
    }

    /**
     * The same listener receives both the back tap and the chosen reason's key.
     */
    fun setFeedbackReasonsListener(listener: FeedbackReasonsListener) {
        this.listener = listener
    }

}

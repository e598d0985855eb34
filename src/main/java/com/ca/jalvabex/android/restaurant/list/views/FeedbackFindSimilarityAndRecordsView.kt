/*
 * Shows a feedback panel with two actions: finding similar restaurants, and a button that toggles
 * between dislike and undo. The host must register a listener, which receives every tap. initData
 * places the inner layout according to the module's corner type and then sets the icon and label
 * from isShowUndoIcon. The click handlers set up in initViews read viewData when the tap happens.
 * A dislike tap from a logged-out user starts login and dismisses the popup instead of acting.
 */
package com.ca.jalvabex.android.restaurant.list.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.FeedbackFindSimilarityAndRecordsViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.model.restaurant.list.FeedbackCornerType
import com.ca.jalvabex.model.restaurant.list.FeedbackFindSimilarityAndRecordsModule

class FeedbackFindSimilarityAndRecordsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<FeedbackFindSimilarityAndRecordsViewLayoutBinding, FeedbackFindSimilarityAndRecordsModule>(
    context, attrs, defStyleAttr
) {

    /**
     * Stays null until setFeedbackFindSimilarityAndRecordsListener is called; every call goes
     * through ?. so taps before then do nothing.
     */
    private var listener: FeedbackFindSimilarityAndRecordsListener? = null

    override fun createViewBinding(): FeedbackFindSimilarityAndRecordsViewLayoutBinding {
        // Passing this as the parent inflates the layout directly into this view.
        return FeedbackFindSimilarityAndRecordsViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    override fun initViews() {
        viewBinding.llFindSimilarityView.onNoDoubleClickListener {
            // Each argument is null if viewData has not been set, and the listener gets it as
            // null.
            listener?.startSimilarMerchantActivity(
                viewData?.restaurantId,
                viewData?.shippingType,
                viewData?.isAd
            )
        }
        viewBinding.llDislikeView.onNoDoubleClickListener {
            // The login check comes first, so undo and the reasons view can only be reached by a
            // logged-in user.
            if (!UserInfoHolder.getmInstance().isLogin()) {
                FTLoginUnifyManager.getInstance().startLogin(context)
                listener?.dismissPopupView()
                return@onNoDoubleClickListener
            }
            // Reads the same flag as updateFunctionView, so the action always matches the icon and
            // label on screen.
            if (viewData?.isShowUndoIcon == true) {
                listener?.undo()
            } else {
                listener?.changeToReasonsView()
            }
        }
    }

    override fun initData(data: FeedbackFindSimilarityAndRecordsModule?) {
        // Positions the panel first, then sets the icon and label. A null module falls into the
        // default centered placement.
        updateViewLayoutParams(data?.cornerType)
        updateFunctionView()
    }

    /**
     * 功能icon 显示
     */
    private fun updateFunctionView() {
        if (viewData?.isShowUndoIcon == true) {
            viewBinding.ivFunctionIcon.setImageResource(R.drawable.restauarnt_undo_icon)
            viewBinding.tvFunctionName.text = context.getString(R.string.restaurant_feedback_undo)
        } else {
            viewBinding.ivFunctionIcon.setImageResource(R.drawable.restauarnt_dislike_icon)
            viewBinding.tvFunctionName.text =
                context.getString(R.string.restaurant_feedback_dislike)
        }
    }

    /**
     * 更新ui 的状态
     */
    private fun updateViewLayoutParams(cornerType: FeedbackCornerType?) {
        val layout = viewBinding.llFindSimilarityAndRecordsView
        // If the parent gave other params, the method returns without changing the position.
        if (layout.layoutParams is ConstraintLayout.LayoutParams) {
            val params = layout.layoutParams as ConstraintLayout.LayoutParams
            when (cornerType) {
                // Anchors to the top of the parent with a 30dp top margin.
                FeedbackCornerType.TOP_CORNER_BOTTOM_NORMAL -> {
                    params.startToStart = ConstraintSet.PARENT_ID
                    params.endToEnd = ConstraintSet.PARENT_ID
                    params.topToTop = ConstraintSet.PARENT_ID
                    params.setMargins(0, dp2px(30), 0, 0)
                    layout.gravity = Gravity.TOP
                }
                // Mirror of the top case: anchored to the bottom with a 30dp bottom margin.
                FeedbackCornerType.BOTTOM_CORNER_TOP_NORMAL -> {
                    params.startToStart = ConstraintSet.PARENT_ID
                    params.endToEnd = ConstraintSet.PARENT_ID
                    params.bottomToBottom = ConstraintSet.PARENT_ID
                    params.setMargins(0, 0, 0, dp2px(30))
                    layout.gravity = Gravity.BOTTOM
                }
                else -> {
                    // Any other corner type, including null, constrains all four sides, which
                    // centers the panel. Existing margins are left as they are.
                    params.startToStart = ConstraintSet.PARENT_ID
                    params.endToEnd = ConstraintSet.PARENT_ID
                    params.topToTop = ConstraintSet.PARENT_ID
                    params.bottomToBottom = ConstraintSet.PARENT_ID
                    layout.gravity = Gravity.TOP
                }
            }
            // Assigning the params back applies the changed constraints.
            layout.layoutParams = params
        }
    }

    fun setFeedbackFindSimilarityAndRecordsListener(listener: FeedbackFindSimilarityAndRecordsListener) {
        this.listener = listener
    }

}

/*
 * Group-purchase rating card whose rows are built at runtime from restaurantInfo.ratings rather
 * than a fixed layout. The first non-null entry becomes the large, visible overall row that drives
 * the base class's whole-rating handler. The remaining rows start hidden and are later shown and
 * prefilled by setOtherRatingViewVisible and setOtherRatingViewScore. ratingViews keeps the rows
 * in creation order and is the state that every check, toast and request builder walks.
 */
package com.ca.jalvabex.customer.app.evaluate.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.databinding.PublishEvaluateRatingGroupPurchaseLayoutBinding
import com.ca.jalvabex.model.order.evaluate.SubmitEvaluateRequest

class PublishEvaluateRatingGroupPurchaseCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PublishEvaluateRatingCardBaseView(context, attrs, defStyleAttr) {

    lateinit var viewBinding: PublishEvaluateRatingGroupPurchaseLayoutBinding

    /**
     * Index 0 is the overall row; every other index is a sub-rating.
     */
    private val ratingViews = mutableListOf<PublishEvaluateRatingView>()

    override fun initView() {
        viewBinding = PublishEvaluateRatingGroupPurchaseLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * A null ratings list creates no rows. Indexes count only non-null entries, and calling this
     * again appends duplicate rows.
     */
    override fun initRatingViewData() {
        restaurantInfo.ratings?.filterNotNull()?.forEachIndexed { index, ratingScoreBean ->
            val ratingView = PublishEvaluateRatingView(context)
            ratingView.initData(
                ratingScoreBean.name,
                ratingScoreBean.emptyTips,
                if (index == 0) {
                    PublishEvaluateRatingStyle.BIG
                } else {
                    PublishEvaluateRatingStyle.SMALE
                })
            ratingView.type = ratingScoreBean.type
            ratingView.setStarMarksData(restaurantInfo.starMarks)
            // Only the row at index 0 reaches the base whole-rating handler; every row refreshes
            // the hint and submit state.
            ratingView.onRatingChangeBlock = {
                if (index == 0) {
                    super.onWholeRatingChanged(ratingView.rating)
                }
                changeEditTextHint()
                listener?.canSubmit(isRatingSelected())
            }
            ratingView.visibility = if (index == 0) View.VISIBLE else View.GONE
            ratingViews.add(ratingView)
            viewBinding.container.addView(ratingView)
            // layoutParams is assigned by addView, so this comes after it; the cast expects the
            // container to supply LinearLayout.LayoutParams.
            val param = ratingView.layoutParams as LinearLayout.LayoutParams
            param.topMargin = dp2px(15)
        }
    }

    /**
     * Returns true when there are no rows.
     */
    override fun isRatingSelected(): Boolean {
        ratingViews.forEach {
            if (it.rating <= 0) {
                return false
            }
        }
        return true
    }

    override fun setOtherRatingViewVisible() {
        ratingViews.forEachIndexed { index, ratingView ->
            if (index != 0) {
                ratingView.visibility = View.VISIBLE
            }
        }

    }

    override fun setOtherRatingViewScore(ratingWholeScore: Float) {
        ratingViews.forEachIndexed { index, ratingView ->
            if (index != 0) {
                ratingView.rating = ratingWholeScore
            }
        }
    }

    /**
     * Toasts the first unrated row that has a tip and stops; unrated rows with null tips are
     * skipped, so nothing may be shown.
     */
    override fun showEmptyRatingToast() {
        ratingViews.forEach {
            if (it.rating <= 0) {
                it.emptyTips?.apply {
                    showToast(this)
                    return
                }
            }
        }
    }

    /**
     * The hint is always groupPurchaseDesc, regardless of the scores.
     */
    override fun changeEditTextHint() {
        listener?.run {
            changeEditTextHint(restaurantInfo.groupPurchaseDesc)
        }
    }

    /**
     * Sends one RatingScore per row in creation order, pairing its type with the truncated score,
     * or an empty list when there are no rows.
     */
    override fun buildRatingData(builder: SubmitEvaluateRequest.ShopReview.Builder): SubmitEvaluateRequest.ShopReview.Builder {
        val ratings = mutableListOf<SubmitEvaluateRequest.RatingScore>()
        ratingViews.forEach {
            ratings.add(SubmitEvaluateRequest.RatingScore(it.type, it.rating.toInt()))
        }
        return builder.setRatings(ratings)
    }

    /**
     * A score of 4.9 truncates to 4 and fails this check; no rows yields true.
     */
    override fun isAllRestaurantGoodRate(): Boolean {
        ratingViews.forEach {
            if (it.rating.toInt() < 5) {
                return false
            }
        }
        return true
    }

}

/*
 * Delivery-order rating card with three fixed star rows for overall, package and flavor, all
 * inflated from one layout. initView inflates the binding that every other override reads, so it
 * must run before any of them. Each row's change callback recomputes the comment hint and tells
 * the listener whether submission is allowed, while the overall row also feeds the base class's
 * whole-rating handler and reports the merchant rating. The ratings are read back as truncated
 * integers when the submit request is built and when checking for an all-five review.
 */
package com.ca.jalvabex.customer.app.evaluate.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.PublishEvaluateRatingDeliveryLayoutBinding
import com.ca.jalvabex.model.order.evaluate.SubmitEvaluateRequest

class PublishEvaluateRatingDeliveryCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PublishEvaluateRatingCardBaseView(context, attrs, defStyleAttr) {

    lateinit var viewBinding: PublishEvaluateRatingDeliveryLayoutBinding

    override fun initView() {
        viewBinding = PublishEvaluateRatingDeliveryLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.ratingWhole.initData(
            context.getString(R.string.publish_evaluate_restaurant_score_overall),
            resources.getString(R.string.publish_evaluate_not_evaluated_merchant),
            PublishEvaluateRatingStyle.BIG
        )
        // The base handler runs first with the view's current rating, then the hint is refreshed,
        // then the listener hears the merchant score and the new submit state.
        viewBinding.ratingWhole.onRatingChangeBlock = { rating ->
            super.onWholeRatingChanged(viewBinding.ratingWhole.rating)
            changeEditTextHint()
            listener?.onMerchantRatingChanged(rating)
            listener?.canSubmit(isRatingSelected())
        }
        viewBinding.ratingPackage.initData(
            context.getString(R.string.publish_evaluate_restaurant_score_package),
            String.format(resources.getString(R.string.publish_evaluate_not_evaluated_other), resources.getString(R.string.publish_evaluate_restaurant_score_package)),
            PublishEvaluateRatingStyle.SMALE
        )
        // The package and flavor rows only affect the hint and the submit state, not the merchant
        // rating.
        viewBinding.ratingPackage.onRatingChangeBlock = {
            changeEditTextHint()
            listener?.canSubmit(isRatingSelected())
        }
        viewBinding.ratingFlavor.initData(
            context.getString(R.string.publish_evaluate_restaurant_score_taste),
            String.format(resources.getString(R.string.publish_evaluate_not_evaluated_other), resources.getString(R.string.publish_evaluate_restaurant_score_taste)),
            PublishEvaluateRatingStyle.SMALE
        )
        viewBinding.ratingFlavor.onRatingChangeBlock = {
            changeEditTextHint()
            listener?.canSubmit(isRatingSelected())
        }
    }

    /**
     * All three rows share the same star-mark data from restaurantInfo, so this needs
     * restaurantInfo set and the binding inflated.
     */
    override fun initRatingViewData() {
        viewBinding.ratingWhole.setStarMarksData(restaurantInfo.starMarks)
        viewBinding.ratingPackage.setStarMarksData(restaurantInfo.starMarks)
        viewBinding.ratingFlavor.setStarMarksData(restaurantInfo.starMarks)
    }

    /**
     * Submission is allowed only when every row is above zero; a single unrated row blocks it.
     */
    override fun isRatingSelected(): Boolean =
        viewBinding.ratingWhole.rating > 0 &&
                viewBinding.ratingPackage.rating > 0 &&
                viewBinding.ratingFlavor.rating > 0

    override fun setOtherRatingViewVisible() {
        viewBinding.ratingPackage.visibility = View.VISIBLE
        viewBinding.ratingFlavor.visibility = View.VISIBLE
    }

    /**
     * Prefills package and flavor with the overall score, for example overall 4 sets both to 4.
     */
    override fun setOtherRatingViewScore(ratingWholeScore: Float) {
        viewBinding.ratingPackage.rating = ratingWholeScore
        viewBinding.ratingFlavor.rating = ratingWholeScore
    }

    /**
     * Checks rows in order overall, package, flavor and toasts the tip of the first one below 1;
     * when all are rated, null is passed to showToast.
     */
    override fun showEmptyRatingToast() {
        val tip = when {
            viewBinding.ratingWhole.rating < 1 -> {
                viewBinding.ratingWhole.emptyTips
            }
            viewBinding.ratingPackage.rating < 1 -> {
                viewBinding.ratingPackage.emptyTips
            }
            viewBinding.ratingFlavor.rating < 1 -> {
                viewBinding.ratingFlavor.emptyTips
            }
            else -> null
        }
        showToast(tip)
    }

    /**
     * The hint depends only on the package (rate2) and flavor (rate3) scores, and nothing is
     * computed without a listener. For example, package 4 with flavor 2 gives badTaste, and
     * package 2 with flavor 0 gives allBadPrompt, since only both at zero gives noSubRatePrompt.
     */
    override fun changeEditTextHint() {
        listener?.let {
            val rate2 = viewBinding.ratingPackage.rating
            val rate3 = viewBinding.ratingFlavor.rating
            val hint = when {
                rate2 == 0f && rate3 == 0f -> {
                    restaurantInfo.noSubRatePrompt
                }
                rate2 < 3f && rate3 < 3f -> restaurantInfo.allBadPrompt
                rate2 >= 3 && rate3 < 3 -> restaurantInfo.badTaste
                rate2 < 3 && rate3 >= 3 -> restaurantInfo.badPackage
                else -> restaurantInfo.allGood
            }
            // A null prompt leaves the listener's current hint unchanged.
            hint?.let { _hint ->
                it.changeEditTextHint(_hint)
            }
        }
    }

    /**
     * Float ratings are truncated, so 4.5 stars are sent as 4.
     */
    override fun buildRatingData(builder: SubmitEvaluateRequest.ShopReview.Builder) =
        builder.setRate(viewBinding.ratingWhole.rating.toInt())
            .setPackageRate(viewBinding.ratingPackage.rating.toInt())
            .setTasteRate(viewBinding.ratingFlavor.rating.toInt())

    /**
     * True only when each truncated rating equals 5.
     */
    override fun isAllRestaurantGoodRate(): Boolean =
        viewBinding.ratingWhole.rating.toInt() == 5 &&
            viewBinding.ratingPackage.rating.toInt() == 5 &&
            viewBinding.ratingFlavor.rating.toInt() == 5

}

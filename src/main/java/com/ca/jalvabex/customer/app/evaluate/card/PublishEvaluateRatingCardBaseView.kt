package com.ca.jalvabex.customer.app.evaluate.card

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.order.evaluate.PublishEvaluateBean
import com.ca.jalvabex.model.order.evaluate.SubmitEvaluateRequest

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

abstract class PublishEvaluateRatingCardBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val IS_USER_CLICKED_SCORE = "isUserClickedScore"
    }

    protected lateinit var restaurantInfo: PublishEvaluateBean.RestaurantInfoDTO
    protected var listener: RatingListener? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * initView runs during base-class construction, before subclass property initializers, so
     * subclass fields set in their declarations are still unset inside it.
     */
    init {
        init()
    }

    private fun init() {
        initView()
    }

    protected abstract fun initView()

    /**
     * restaurantInfo is lateinit; reading it before this call throws.
     */
    fun bindData(restaurantInfo: PublishEvaluateBean.RestaurantInfoDTO) {
        this.restaurantInfo = restaurantInfo
        initRatingViewData()
    }

    protected abstract fun initRatingViewData()

    /**
     * Acts only on the first call: the tag marks the view, and every later call returns here
     * because nothing shown resets it.
     */
    protected fun onWholeRatingChanged(ratingWholeScore: Float) {
        if (getTag(R.id.publish_evaluate_is_user_clicked_score)?.let {
                TextUtils.equals(IS_USER_CLICKED_SCORE, it as CharSequence)
            } == true) {
            return
        }
        setTag(R.id.publish_evaluate_is_user_clicked_score, IS_USER_CLICKED_SCORE)
        // The reveal waits 100 ms and then runs on the main thread.
        val delay = Observable.timer(100, TimeUnit.MILLISECONDS)
        compositeDisposable.add(delay.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setOtherRatingViewVisible()
                // Only a whole score of 5 or more is copied to the other ratings; with 4.5 they
                // are shown but left unscored.
                if (ratingWholeScore >= 5.0f) {
                    setOtherRatingViewScore(ratingWholeScore)
                }
                listener?.canSubmit(isRatingSelected())
                listener?.otherViewsVisible()
            }) {
                // errors are ignored
            }
        )
    }

    protected abstract fun changeEditTextHint()
    protected abstract fun isRatingSelected(): Boolean
    protected abstract fun showEmptyRatingToast()
    protected abstract fun setOtherRatingViewVisible()
    protected abstract fun setOtherRatingViewScore(ratingWholeScore: Float)
    abstract fun buildRatingData(builder: SubmitEvaluateRequest.ShopReview.Builder): SubmitEvaluateRequest.ShopReview.Builder
    abstract fun isAllRestaurantGoodRate(): Boolean
    fun setRatingListener(listener: RatingListener) {
        this.listener = listener
    }

    /**
     * Clearing cancels a pending timer, so a detach within 100 ms skips the reveal, while the tag
     * stays set and blocks any retry.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (compositeDisposable.size() > 0) {
            compositeDisposable.clear()
        }
    }
}

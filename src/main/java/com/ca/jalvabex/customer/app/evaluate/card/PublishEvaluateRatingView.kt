/*
 * Builds one horizontal rating row in code: a name label, a five-star bar moving in whole steps,
 * and a mark label. initData sets the texts and sizes, and setStarMarksData supplies the marks.
 * Every rating change, whether from the user or from the rating setter, goes through updateMark,
 * so the mark text follows the stars; only user changes reach onRatingChangeBlock.
 */
package com.ca.jalvabex.customer.app.evaluate.card

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ca.jalvabex.customer.R

/**
 * One rating row of the publish-review page: the item name, five whole stars and the mark text of
 * the chosen star (from the config's starMarks, lowest first).
 */
class PublishEvaluateRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvName = TextView(context)
    private val ratingBar = RatingBar(context)
    private val tvMark = TextView(context)

    private var starMarks: List<String>? = null

    /*配置下发的评分项类型，提交时原样带回*/
    var type: String? = null

    /*未评分时的提示*/
    var emptyTips: String? = null
        private set

    /**
     * Runs when the user changes the stars, with the new rating.
     */
    var onRatingChangeBlock: ((Float) -> Unit)? = null

    var rating: Float
        get() = ratingBar.rating
        set(value) {
            ratingBar.rating = value
            updateMark()
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        ratingBar.numStars = 5
        ratingBar.stepSize = 1f
        ratingBar.setIsIndicator(false)
        tvName.setTextColor(ContextCompat.getColor(context, R.color.common_color_333333))
        tvMark.setTextColor(ContextCompat.getColor(context, R.color.common_color_999999))
        addView(tvName, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(ratingBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Zero width with weight 1 lets the mark take the space left after the name and the stars.
        addView(tvMark, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        ratingBar.setOnRatingBarChangeListener { _, value, fromUser ->
            updateMark()
            // Programmatic changes arrive with fromUser false, so setting rating refreshes the
            // mark without calling back the page.
            if (fromUser) {
                onRatingChangeBlock?.invoke(value)
            }
        }
    }

    fun initData(name: String?, emptyTips: String?, style: PublishEvaluateRatingStyle) {
        tvName.text = name
        this.emptyTips = emptyTips
        // BIG gives a 16sp name and a 14sp mark; SMALE gives 14sp and 12sp and also shrinks the
        // stars to 80%.
        val textSize = if (style == PublishEvaluateRatingStyle.BIG) 16f else 14f
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        tvMark.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 2f)
        if (style == PublishEvaluateRatingStyle.SMALE) {
            ratingBar.scaleX = 0.8f
            ratingBar.scaleY = 0.8f
        }
    }

    fun setStarMarksData(starMarks: List<String>?) {
        this.starMarks = starMarks
        updateMark()
    }

    private fun updateMark() {
        val star = ratingBar.rating.toInt()
        // Stars map to marks lowest first, so a rating of 3 shows starMarks[2]. A rating of 0, a
        // null list or a list shorter than the rating leaves the mark empty.
        tvMark.text = if (star >= 1) starMarks?.getOrNull(star - 1) else null
    }
}

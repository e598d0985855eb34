/*
 * Shows a star icon and a one-decimal score, and hides itself when the score is missing or not
 * positive. initData sets the score first, then applies the model's optional color, icon and text
 * size; fields left null keep whatever the view already had.
 */
package ca.jalvabex.common.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ui.databinding.UiStarLevelLayoutBinding
import ca.jalvabex.common.utils.Utils

import com.ca.jalvabex.model.common.StarLevelModule

class StarLevelView : KTXSupportLinearLayout<UiStarLevelLayoutBinding, StarLevelModule> {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The three-argument inflate with attachToRoot true adds the layout's views to this
     * LinearLayout.
     */
    override fun createViewBinding() =
        UiStarLevelLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    override fun initViews() {
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun initData(data: StarLevelModule?) {
        // A null score counts as 0.0, so it also hides the view.
        data?.takeIf { (it.score ?: 0.0) > 0.0 }?.apply {
            visibility = View.VISIBLE
            setScoreNumber(score ?: 0.0)
            color?.apply {
                setScoreNumberColor(this)
            }

            resDrawable?.apply {
                setStartIconDrawable(this)
            }

            scoreTestSize?.apply {
                setTextSize(this)
            }
        } ?: kotlin.run {
            visibility = View.GONE
        }
    }

    private fun setScoreNumberColor(color: ColorStateList) {
        viewBinding.tvStartLevelNumber.setTextColor(color)
    }


    private fun setStartIconDrawable(resDrawable: Int) {
        viewBinding.ivStartLevelIcon.setImageResource(resDrawable)
    }

    /**
     * Scores of SCORE or more mark the icon and number as selected, which state-list resources can
     * react to: 4.5 is highlighted, 4.4 is not.
     */
    private fun setScoreNumber(score: Double) {
        setScoreNumber(score, score>= SCORE)
    }

    private fun setScoreNumber(score: Double, isHighLight: Boolean) {
        viewBinding.apply {
            ivStartLevelIcon.isSelected = isHighLight
            tvStartLevelNumber.isSelected = isHighLight
            tvStartLevelNumber.text = Utils.doubleKeepDecimal(score, "0.0").toString()
        }
    }

    /**
     * TextView.textSize is taken in scaled pixels (sp).
     */
    private fun setTextSize(textSize: Float) {
        viewBinding.tvStartLevelNumber.textSize = textSize
    }

    companion object {
        private const val SCORE = 4.5
    }
}

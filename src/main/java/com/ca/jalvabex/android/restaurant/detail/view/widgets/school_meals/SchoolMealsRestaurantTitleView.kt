/*
 * Draws a title bar with back and share buttons whose background alpha, icon tint and title
 * opacity all follow one rate between 0 and 1. The two icon drawables are loaded and made mutable
 * once in init, then tinted again on each change. Taps go to an optional listener set through
 * setClickListener. setChangingStats moves everything to a given rate, setEmptyPageStatus forces
 * rate 0, and initData shows the title at rate 1. initViews starts the background at rate 1, which
 * is fully transparent.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets.school_meals

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import ca.jalvabex.android.restaurant.databinding.SchoolMealsRestaurantTitleBarViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.R
import com.jalvabex.utils.CommonColorUtils

class SchoolMealsRestaurantTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<SchoolMealsRestaurantTitleBarViewLayoutBinding, String>(
    context, attrs, defStyleAttr
) {

    companion object {
        private const val COLOR_BLACK = "#FF333333"
        private const val COLOR_WHITE = "#FFFFFFFF"
    }

    /**
     * These are kept as fields because the same instances are tinted again on every rate change.
     * The mutate in getTintDrawable keeps that tint off other users of the same resource.
     */
    private var mBackIconDrawable: Drawable? = null
    private var mShareIconDrawable: Drawable? = null

    /**
     * Nullable, so taps do nothing before setClickListener is called or after it is given null.
     */
    private var mClickListener: SchoolMealsRestaurantTitleViewClickListener? = null
    init {
        mBackIconDrawable = getTintDrawable(context, R.drawable.common_icon_back_white_arrow)
        mShareIconDrawable = getTintDrawable(context, R.drawable.ui_share_white_icon)
    }

    fun setClickListener(listener: SchoolMealsRestaurantTitleViewClickListener?) {
        this.mClickListener = listener
    }

    override fun createViewBinding(): SchoolMealsRestaurantTitleBarViewLayoutBinding {
        return SchoolMealsRestaurantTitleBarViewLayoutBinding.inflate(context.getInflater(), this)
    }

    private fun getTintDrawable(context: Context, drawableId: Int): Drawable {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        // The resource must resolve, because the !! throws on a null drawable.
        val wrappedDrawable = DrawableCompat.wrap(drawable!!.mutate())
        return wrappedDrawable
    }

    fun setEmptyPageStatus(){
        // Rate 0 gives an opaque background, a blend fraction of 1 for the icons and a fully
        // visible title.
        transitionBackground(0f)
        transitionButtonIcon(0f)
    }

    private fun transitionBackground(rate: Float) {
        // For example, rate 0.6 gives (0.4 * 255).toInt() = 102.
        background?.mutate()?.let {
            it.alpha = ((1 - rate) * 255).toInt()
        }
    }

    override fun initViews() {
        viewBinding.ivTitleBack.onNoDoubleClickListener {
            mClickListener?.back()
        }
        viewBinding.ivTitleShare.onNoDoubleClickListener {
            mClickListener?.shareIconClick()
        }
        // The background starts at alpha 0 until a rate is applied.
        transitionBackground(1f)
    }

    override fun initData(data: String?) {
        visibility = View.VISIBLE
        viewBinding.tvTitleName.text =  data
        // Binding a title puts the bar at rate 1, with a transparent background and title alpha 0.
        // The text only appears once setChangingStats lowers the rate.
        setChangingStats(1f)
    }

    fun setChangingStats(rate: Float) {
        transitionBackground(rate)
        transitionButtonIcon(rate)
    }

    // Tints the icons between white and black and fades the title in as rate goes to 0
    private fun transitionButtonIcon(rate: Float) {
        // The blend fraction is 1 - rate, so rate 0.3 passes 0.7. The returned color string is
        // parsed with Color.parseColor below.
        val colorValue = CommonColorUtils.caculateColor(
            COLOR_WHITE, COLOR_BLACK, 1 - rate
        )
        viewBinding.ivTitleBack.apply {
            // The tinted instance is set on the image view again so the button shows the new tint.
            DrawableCompat.setTint(mBackIconDrawable!!, Color.parseColor(colorValue))
            setImageDrawable(mBackIconDrawable)
        }
        viewBinding.ivTitleShare.apply {
            DrawableCompat.setTint(mShareIconDrawable!!, Color.parseColor(colorValue))
            setImageDrawable(mShareIconDrawable)
        }
        viewBinding.tvTitleName.alpha = 1 - rate
    }

}

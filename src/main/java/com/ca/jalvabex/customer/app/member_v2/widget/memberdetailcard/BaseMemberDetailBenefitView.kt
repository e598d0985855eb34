/*
 * Abstract base for the member benefit cards: a shadowed constraint layout that holds a view
 * binding V and data D. initViews draws the card background, and initData hands the data to
 * updateView, which each subclass implements to fill its binding. Subclasses can override
 * drawRootBackground to change colours or angles, and must call super.initViews to keep the
 * background.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportShadowConstraintLayout

import com.ca.jalvabex.customer.R

abstract class BaseMemberDetailBenefitView<V : ViewBinding, D> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportShadowConstraintLayout<V, D>(context, attrs, defStyleAttr) {

    override fun initViews() {
        drawRootBackground()
    }

    /**
     * Gives a 12dp corner radius and a 1dp stroke. The stroke has a 45-degree gradient from FAF2E1
     * to EFD4AA, and the fill has a 135-degree gradient from FFEAC1 to FFFAF2.
     */
    open fun drawRootBackground() {
        updateRadius(12f.dp2px())
        updateStrokeWidth(1f.dp2px())
        updateStrokeGradientColor(
            ContextCompat.getColor(context, R.color.common_color_FAF2E1),
            ContextCompat.getColor(context, R.color.common_color_EFD4AA)
        )
        updateStrokeColor(ContextCompat.getColor(context, R.color.common_color_EFD4AA))
        updateStrokeGradientAngle(45)
        updateGradientColor(
            ContextCompat.getColor(context, R.color.common_color_FFEAC1),
            ContextCompat.getColor(context, R.color.common_color_FFFAF2)
        )
        updateGradientAngle(135)
    }

    /**
     * Passes null data on to updateView unchanged, so each subclass decides what null means.
     */
    override fun initData(data: D?) {
        updateView(data)
    }

    abstract fun updateView(typeData: D?)

}

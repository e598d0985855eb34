/*
 * Shows a status strip of one or two short texts and hides itself entirely when neither text is
 * present. initData decides visibility and hands both texts to initRestaurantStatusText. That
 * method either shows both text views with half-rounded backgrounds that meet in the middle, or
 * shows only the left view with a fully rounded background carrying whichever text exists. The
 * three backgrounds are built lazily once per view and reused on every later initData call, so
 * each branch resets the visibility and padding that the other branch changes.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.databinding.ChRestaurantDetailAbnormalConditionViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R

import com.ca.jalvabex.model.common.RestaurantItemStatusModule

import org.jetbrains.anko.rightPadding

class ChRestaurantDetailAbnormalConditionView
   @JvmOverloads
    constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : KTXSupportConstraintLayout<ChRestaurantDetailAbnormalConditionViewLayoutBinding, RestaurantItemStatusModule>(
    context,
    attrs,
    defStyleAttr
) {

    // Corner radii come in (x, y) pairs clockwise from top-left, so only the top-left and
    // bottom-left corners are rounded; it is paired with greenRightBottomDrawable so that the two
    // views read as one shape.
    private val greenLeftBottomDrawable: GradientDrawable by lazy {
        shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_13c2c2)
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(
                6f.dp2px(),
                6f.dp2px(),  // 左上
                0f,
                0f,  // 右上
                0f,
                0f,  // 右下
                6f.dp2px(),
                6f.dp2px()
            ) // 左下

        }
    }

    // The mirror of greenLeftBottomDrawable: only the top-right and bottom-right corners are
    // rounded, and it uses its own fill color behind the right text.
    private val greenRightBottomDrawable: GradientDrawable by lazy {
        shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_DEFCFC)
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(
                0f,
                0f,  // 左上
                6f.dp2px(),
                6f.dp2px(),  // 右上
                6f.dp2px(),
                6f.dp2px(),  // 右下
                0f,
                0f
            ) // 左下
        }
    }
    // All four corners are rounded; used when a single text fills the strip alone.
    private val greenDrawable: GradientDrawable by lazy {
        shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_13c2c2)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 6f.dp2px()
        }
    }

    override fun createViewBinding(): ChRestaurantDetailAbnormalConditionViewLayoutBinding {
        return ChRestaurantDetailAbnormalConditionViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initData(data: RestaurantItemStatusModule?) {
        // Passes only when at least one side has text; a null model or two empty sides falls
        // through to the GONE branch.
        data?.takeIf { it.leftInfo.isNotNullOrEmptyOrBlank() || it.rightInfo.isNotNullOrEmptyOrBlank() }
            ?.let {
                visibility = View.VISIBLE
                initRestaurantStatusText(it.leftInfo, it.rightInfo)
            } ?: apply {
            visibility = View.GONE
        }
    }

    private fun initRestaurantStatusText(leftInfo: String?, rightInfo: String?) {
        viewBinding.run {
            if (leftInfo.isNotNullOrEmptyOrBlank() && rightInfo.isNotNullOrEmptyOrBlank()) {//left,right 都不为null
                // Set back to VISIBLE here because the single-text branch may have hidden it on an
                // earlier call.
                restaurantStatusRightInfo.visibility = View.VISIBLE
                restaurantStatusLeftInfo.text = leftInfo
                restaurantStatusRightInfo.text = rightInfo
                restaurantStatusLeftInfo.applyStyle(greenLeftBottomDrawable, R.color.common_color_FFFFFF)
                restaurantStatusRightInfo.applyStyle(greenRightBottomDrawable, R.color.common_color_262626)
                // The left view's right padding differs per branch (4 here, 6 below), so each
                // branch must set it to avoid keeping the other branch's value.
                restaurantStatusLeftInfo.rightPadding = 4.dp2px()
            } else {//left,right 只有一个不为null

                restaurantStatusRightInfo.visibility = View.GONE
                // The left view always carries the lone text; for example, leftInfo null and
                // rightInfo "Closed" puts "Closed" on the left view with the fully rounded
                // background.
                restaurantStatusLeftInfo.text = leftInfo.takeIf { it.isNotNullOrEmptyOrBlank() } ?: rightInfo
                restaurantStatusLeftInfo.applyStyle(greenDrawable, R.color.common_color_FFFFFF)
                restaurantStatusLeftInfo.rightPadding = 6.dp2px()
            }
        }
    }

    private fun TextView.applyStyle(
        shapeDrawable: GradientDrawable,
        @ColorRes textColor: Int
    ) {
        background = shapeDrawable
        setTextColor(ContextCompat.getColor(context, textColor))

    }

    override fun initViews() {}
}

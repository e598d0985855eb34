/*
 * Shows a restaurant status as one or two text labels in a green or brown skin. initData hides the
 * whole view when both texts are blank; otherwise initRestaurantStatusText picks the drawable set
 * from styleType and either splits the texts into two joined labels or puts one text in a fully
 * rounded label. Drawables are built lazily once per view and reused on every bind, and applyStyle
 * sets each label's background and text color together.
 */
package ca.jalvabex.common.ui.widgets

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
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiRestaurantStatusViewLayoutBinding

import com.ca.jalvabex.model.common.RestaurantItemStatusModule

class RestaurantItemStatusView : KTXSupportConstraintLayout<UiRestaurantStatusViewLayoutBinding, RestaurantItemStatusModule> {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Uses the two-argument inflate generated for a merge-rooted layout, which attaches the labels
     * straight to this view.
     */
    override fun createViewBinding() = UiRestaurantStatusViewLayoutBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * brown bottom left style drawable.
     */
    private val brownLeftBottomDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_A3A3A3))
            setShape(GradientDrawable.RECTANGLE)
            // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
            // the left side is rounded; next to the right drawable the two labels form one pill.
            cornerRadii = floatArrayOf(
                4f.dp2px().toFloat(),
                4f.dp2px().toFloat(),
                0f,
                0f,
                0f,
                0f,
                4f.dp2px().toFloat(),
                4f.dp2px().toFloat()
            )
        }
    }

    /**
     * green bottom left style drawable.
     */
    private val greenLeftBottomDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_12BABA))
            setShape(GradientDrawable.RECTANGLE)
            cornerRadii = floatArrayOf(
                4f.dp2px().toFloat(),
                4f.dp2px().toFloat(),
                0f,
                0f,
                0f,
                0f,
                4f.dp2px().toFloat(),
                4f.dp2px().toFloat()
            )
        }
    }

    /**
     * brown bottom right style drawable.
     */
    private val brownRightBottomDrawable by lazy {
        shapeDrawable {
            // Outline only, with no fill, so the right label is a thin border around its text.
            setStroke(0.5f.dp2px().toInt(), ContextCompat.getColor(context, R.color.common_color_A3A3A3))
            setShape(GradientDrawable.RECTANGLE)
            // Rounds only the top-right and bottom-right corners, mirroring the left drawable's
            // corner pairs.
            cornerRadii = floatArrayOf(
                0f,
                0f,
                4f.dp2px().toFloat(),
                4f.dp2px().toFloat(),
                4f.dp2px().toFloat(),
                4f.dp2px().toFloat(),
                0f,
                0f
            )
        }
    }

    /**
     * green bottom right style drawable.
     */
    private val greenRightBottomDrawable by lazy {
        shapeDrawable {
            setStroke(0.5f.dp2px().toInt(), ContextCompat.getColor(context, R.color.common_color_12BABA))
            setShape(GradientDrawable.RECTANGLE)
            cornerRadii = floatArrayOf(
                0f,
                0f,
                4f.dp2px().toFloat(),
                4f.dp2px().toFloat(),
                4f.dp2px().toFloat(),
                4f.dp2px().toFloat(),
                0f,
                0f
            )
        }
    }

    /**
     * Single-label variant with all four corners rounded, used when only one text is shown.
     */
    private val brownDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_A3A3A3))
            setShape(GradientDrawable.RECTANGLE)
            cornerRadius = 4f.dp2px().toFloat()
        }
    }

    /**
     * Green counterpart of brownDrawable for the single-label case.
     */
    private val greenDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_12BABA))
            setShape(GradientDrawable.RECTANGLE)
            cornerRadius = 4f.dp2px().toFloat()
        }
    }

    override fun initViews() {

    }

    /**
     * Null data or two blank texts hide the view with GONE, so it takes no layout space; otherwise
     * it is made visible before styling, so at least one text is non-blank when
     * initRestaurantStatusText runs.
     */
    override fun initData(data: RestaurantItemStatusModule?) {
        data?.takeIf { it.leftInfo.isNotNullOrEmptyOrBlank() || it.rightInfo.isNotNullOrEmptyOrBlank() }?.let {
            visibility = View.VISIBLE
            initRestaurantStatusText(it.leftInfo, it.rightInfo, it.styleType)
        } ?: run {
            visibility = View.GONE
        }
    }

    private fun initRestaurantStatusText(leftInfo: String?, rightInfo: String?, styleType: String?) {
        with(viewBinding) {
            // Only an exact match with the green type picks green; any other value, including
            // null, falls through to the brown branch.
            if (styleType == RestaurantStatusSkinType.GREEN_TYPE.type) {
                // Both texts present: two labels side by side, the left one filled with white text
                // and the right one outlined with colored text.
                if (leftInfo.isNotNullOrEmptyOrBlank() && rightInfo.isNotNullOrEmptyOrBlank()) {
                    restaurantStatusRightInfo.visibility = View.VISIBLE
                    restaurantStatusLeftInfo.text = leftInfo
                    restaurantStatusRightInfo.text = rightInfo
                    applyStyle(
                        view = restaurantStatusLeftInfo,
                        drawable = greenLeftBottomDrawable,
                        color = R.color.common_color_FFFFFF
                    )
                    applyStyle(
                        view = restaurantStatusRightInfo,
                        drawable = greenRightBottomDrawable,
                        color = R.color.common_color_08979C
                    )
                } else {
                    // One text only: the right label is hidden and the left label carries the
                    // text, preferring leftInfo and falling back to rightInfo; e.g. left null and
                    // right "Open" shows "Open" on the left label.
                    restaurantStatusRightInfo.visibility = View.GONE
                    ((if (leftInfo.isNotNullOrEmptyOrBlank()) leftInfo else null)
                        ?: rightInfo).also { restaurantStatusLeftInfo.text = it }
                    applyStyle(
                        view = restaurantStatusLeftInfo,
                        drawable = greenDrawable,
                        color = R.color.common_color_FFFFFF
                    )
                }
            } else {
                // Brown counterpart of the green branch, with the same split rules and its own
                // text color for the outlined right label.
                if (leftInfo.isNotNullOrEmptyOrBlank() && rightInfo.isNotNullOrEmptyOrBlank()) {
                    restaurantStatusRightInfo.visibility = View.VISIBLE
                    restaurantStatusLeftInfo.text = leftInfo
                    restaurantStatusRightInfo.text = rightInfo
                    applyStyle(
                        view = restaurantStatusLeftInfo,
                        drawable = brownLeftBottomDrawable,
                        color = R.color.common_color_FFFFFF
                    )
                    applyStyle(
                        view = restaurantStatusRightInfo,
                        drawable = brownRightBottomDrawable,
                        color = R.color.common_color_737373
                    )
                } else {
                    restaurantStatusRightInfo.visibility = View.GONE
                    ((if (leftInfo.isNotNullOrEmptyOrBlank()) leftInfo else null)
                        ?: rightInfo).also { restaurantStatusLeftInfo.text = it }
                    applyStyle(
                        view = restaurantStatusLeftInfo,
                        drawable = brownDrawable,
                        color = R.color.common_color_FFFFFF
                    )
                }
            }
        }
    }

    /**
     * Background and text color are always set together, so switching skins on a reused label
     * updates both; the color resource is resolved through the label's own context.
     */
    private fun applyStyle(view: TextView, @ColorRes color: Int, drawable: GradientDrawable) {
        view.background = drawable
        view.setTextColor(ContextCompat.getColor(view.context, color))
    }
}

/*
 * An overlay with a tinted backdrop that starts hidden. It appears the first time it gets non-null
 * data, showing a store points card whose panel sits at the data's Y position. A tap on the
 * backdrop hides the overlay and detaches it from its parent. A tap on the panel or the guide text
 * does the same but first calls the optional guide listener. removeCurrentGuideView lets callers
 * through RestaurantStorePointsGuideService remove it in the same way.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantStorePointsRedeemGuideViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import org.jetbrains.anko.backgroundColor

class RestaurantRedeemStorePointsGuideView: KTXSupportConstraintLayout<RestaurantStorePointsRedeemGuideViewLayoutBinding, RestaurantStorePointsGuideViewModel>, RestaurantStorePointsGuideService {
    /**
     * Optional callback, invoked only by taps on the panel or guide text, before the overlay hides
     * and detaches.
     */
    private var guideViewClickListener: (() -> Unit)? = null


    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    fun setGuideViewClickListener(listener: (() -> Unit)?) {
        guideViewClickListener = listener
    }

    override fun createViewBinding(): RestaurantStorePointsRedeemGuideViewLayoutBinding {
        return RestaurantStorePointsRedeemGuideViewLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        // A tap on the backdrop dismisses without calling the guide listener.
        onNoDoubleClickListener {
            this@RestaurantRedeemStorePointsGuideView.visibility = View.GONE
            // Copying the parent into a local lets the is-check smart-cast it to ViewGroup, which
            // the mutable property itself would not allow.
            val parent = parent
            if (parent is ViewGroup) {
                parent.removeView(this)
            }
        }
        backgroundColor = ContextCompat.getColor(context, R.color.common_color_99000000)
        // Starting as GONE lets the first initData call get past its visibility guard.
        visibility = View.GONE
        viewBinding.flContent.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color =
                ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            cornerRadius = dp2px(12).toFloat()
        }
        viewBinding.llStorePointsGuideView.onNoDoubleClickListener {
            guideViewClickListener?.invoke()
            this@RestaurantRedeemStorePointsGuideView.visibility = View.GONE
            val parent = parent
            if (parent is ViewGroup) {
                parent.removeView(this)
            }
        }
        viewBinding.tvGuide.onNoDoubleClickListener {
            guideViewClickListener?.invoke()
            this@RestaurantRedeemStorePointsGuideView.visibility = View.GONE
            val parent = parent
            if (parent is ViewGroup) {
                parent.removeView(this)
            }
        }
    }

    override fun initData(data: RestaurantStorePointsGuideViewModel?) {
        // While the overlay is showing, any new data is ignored, so the first data stays until the
        // overlay is hidden or removed.
        if (visibility == View.VISIBLE) {
            return
        }
        if (data != null) {
            visibility = View.VISIBLE
            viewBinding.storePointsView.updateViewWithData(data.cardView)
            // The panel is placed at positionY within this overlay, converted to a float.
            viewBinding.llStorePointsGuideView.y = data.positionY.toFloat()
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Hides and detaches only when attached to a ViewGroup; otherwise visibility is left
     * unchanged.
     */
    override fun removeCurrentGuideView() {
        val parent = parent
        if (parent is ViewGroup) {
            visibility = View.GONE
            parent.removeView(this)
        }
    }
}

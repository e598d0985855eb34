/*
 * Full-screen overlay, added by the card view to the decor view, that shows a copy of the
 * store-points card at a given window Y. It stays hidden until initData gets non-null data, then
 * ignores further data while visible. Tapping the background removes it; tapping the button area
 * runs the callback first and then removes it. Detaching hides it again so the next data is
 * applied.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantDetailStorePointsGuideViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

class RestaurantStorePointsGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<RestaurantDetailStorePointsGuideViewLayoutBinding, RestaurantStorePointsGuideViewModel>(
        context, attrs, defStyleAttr
    ), RestaurantStorePointsGuideService {

    override fun createViewBinding() =
        RestaurantDetailStorePointsGuideViewLayoutBinding.inflate(context.getInflater(), this)

    /**
     * Set by the card view just before the overlay is attached.
     */
    private var guideViewClickListener: (() -> Unit)? = null

    fun setGuideViewClickListener(listener: (() -> Unit)?) {
        guideViewClickListener = listener
    }

    /**
     * Starts hidden, so the first initData after each attach is the one that shows it.
     */
    override fun initViews() {
        //点击空白地方关闭引导层
        onNoDoubleClickListener { (parent as? ViewGroup)?.removeView(this) }

        //点击按钮区域回调并关闭引导层
        viewBinding.llStorePointsGuideView.onNoDoubleClickListener {
            // The callback runs before the view is removed, so it still sees the overlay attached.
            guideViewClickListener?.invoke()
            (parent as? ViewGroup)?.removeView(this)
        }

        //点击按钮区域回调并关闭引导层
        viewBinding.tvGuide.onNoDoubleClickListener {
            guideViewClickListener?.invoke()
            (parent as? ViewGroup)?.removeView(this)
        }

        // The background fills the whole overlay because the card view adds it at MATCH_PARENT on
        // both axes.
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_99000000))
        visibility = GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Any removal hides it again, so the next initData places the overlay anew.
        visibility = GONE
    }

    override fun initData(data: RestaurantStorePointsGuideViewModel?) {
        // Once visible, later data is ignored, including null, until the view is detached.
        if (visibility == VISIBLE) {
            return
        }
        if (data == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // cardView carries the host card's data, so the copy shows the same content as the card
        // beneath it.
        viewBinding.storePointsView.updateViewWithData(data.cardView)
        // positionY comes from getLocationInWindow, so with this overlay filling the decor view
        // from its top-left, a value of 600 puts the button row at the card's top.
        viewBinding.llStorePointsGuideView.y = data.positionY.toFloat()
    }

    /**
     * Same removal as the tap handlers; onDetachedFromWindow then resets visibility to GONE.
     */
    override fun removeCurrentGuideView() {
        (parent as? ViewGroup)?.removeView(this)
    }
}

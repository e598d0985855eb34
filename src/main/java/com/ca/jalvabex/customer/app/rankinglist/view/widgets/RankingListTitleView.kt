/*
 * A title bar whose back button forwards a click through a no-double-click listener and whose
 * title fades in while the page scrolls. The title starts fully transparent and reaches full
 * opacity after 40dp of scroll.
 */
package com.ca.jalvabex.customer.app.rankinglist.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.KTXCustomView
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.databinding.LayoutRankingListTitleViewBinding

/**
 * Ranking List Title View
 */
class RankingListTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    KTXCustomView<LayoutRankingListTitleViewBinding>(context, attrs, defStyleAttr) {
    override fun createViewBinding(): LayoutRankingListTitleViewBinding {
        return LayoutRankingListTitleViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initView() {
        mViewBinding.rankingListTitle.alpha = 0f
    }

    fun clickLeftBack(clickLeftBackIcon: () -> Unit) {
        mViewBinding.rankingListBack.onNoDoubleClickListener {
            clickLeftBackIcon()
        }
    }

    /**
     * Alpha rises linearly with scrollY up to 40dp. Example at density 3: the limit is 120 px, so
     * scrollY 60 gives 0.5.
     */
    fun updateAlpha(scrollY: Double) {
        val nonTransparentHeight: Int = dp2px(40)
        if (scrollY <= nonTransparentHeight) {
            val alpha = scrollY.toFloat() / nonTransparentHeight
            mViewBinding.rankingListTitle.alpha = if (alpha > 1.0f) 1.0f else alpha
        } else {
            // Once the title is fully opaque, further scrolling past the limit skips reassigning
            // the alpha.
            if (mViewBinding.rankingListTitle.alpha == 1.0f) {
                return
            }
            mViewBinding.rankingListTitle.alpha = 1.0f
        }
    }
}

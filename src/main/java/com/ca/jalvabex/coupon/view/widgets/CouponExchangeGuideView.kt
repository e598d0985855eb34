/*
 * Shows a full-screen guide overlay over the coupon exchange area, at most once per interval. It
 * is hidden at first, and initData makes it visible only when data is present and enough time has
 * passed since it was last shown. The last-shown time is kept in a field backed by the CacheUtils
 * file, so it survives restarts. Showing the overlay records the current time first, and tapping
 * anywhere on it removes it from its parent.
 */
package com.ca.jalvabex.coupon.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.coupon.R
import ca.jalvabex.android.coupon.databinding.CouponExchangeGuideViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import org.jetbrains.anko.backgroundColor

class CouponExchangeGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<CouponExchangeGuideViewLayoutBinding, CouponExchangeGuideViewModel>(
    context, attrs, defStyleAttr
) {

    /**
     * Holds DEFAULT_CACHE_TIME until the first read of cacheTime loads the stored value.
     */
    private var cacheShowGuideViewTime: Long = DEFAULT_CACHE_TIME

    private val cacheTime: Long
        get() {
            // The cache is read only while the field still holds the sentinel. If the stored value
            // is also -1, the read repeats on later accesses.
            if (cacheShowGuideViewTime == DEFAULT_CACHE_TIME) {
                cacheShowGuideViewTime =
                    CacheUtils.getCache(COUPON_GUIDE_CACHE_FILE)
                        .getLong(COUPON_GUIDE_CLOSE_CACHE_TIME)
            }
            return cacheShowGuideViewTime
        }

    /**
     * Updates the in-memory copy and the cache file together, so cacheTime never has to reload
     * after a write.
     */
    private val setCacheTime: (time: Long) -> Unit = {
        cacheShowGuideViewTime = it
        CacheUtils.getCache(COUPON_GUIDE_CACHE_FILE)
            .put(COUPON_GUIDE_CLOSE_CACHE_TIME, it)
    }

    private val intervalTime by lazy {
        // Read once and kept for the life of the view, passing DEFAULT_INTERVAL_TIME to
        // ApplicationMemory.
        ApplicationMemory.getInstance().getShowExchangeCouponGuideTimes(DEFAULT_INTERVAL_TIME)
    }

    // intervalTime is given in hours
    private val needShowGuideView
        get() = (System.currentTimeMillis() - cacheTime >= intervalTime * 3600 * 1000L)

    private val exchangeBg: GradientDrawable =
        shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_F6FEFE)
            cornerRadius = dp2px(6f)
            setStroke(
                dp2px(1),
                ContextCompat.getColor(context, R.color.common_color_A2F6F6)
            )
        }

    override fun createViewBinding(): CouponExchangeGuideViewLayoutBinding =
        CouponExchangeGuideViewLayoutBinding.inflate(getInflater(context), this)

    override fun initViews() {
        // The whole overlay is clickable. The cast gives null when there is no ViewGroup parent,
        // and then the click does nothing.
        onNoDoubleClickListener {
            val parent = parent as? ViewGroup
            parent?.removeView(this)
        }
        backgroundColor = ContextCompat.getColor(context, R.color.common_color_99000000)
        // Stays hidden until initData decides it should be shown.
        visibility = View.GONE
    }

    override fun initData(data: CouponExchangeGuideViewModel?) {
        // An overlay that is already showing is left alone, so its timestamp and position are not
        // reset by repeated calls.
        if (visibility == View.VISIBLE) {
            return
        }
        if (data != null) {
            if (needShowGuideView) {
                // The time is stored before showing. With a 24-hour interval, another call within
                // 86,400,000 ms fails needShowGuideView.
                setCacheTime(System.currentTimeMillis())
                visibility = View.VISIBLE
                viewBinding.rlExchangeTitle.background = exchangeBg
                // Moves the highlighted block to the vertical position supplied by the caller.
                viewBinding.llCouponExchange.y = data.positionY
            } else {
                visibility = View.GONE
            }
        } else {
            visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_CACHE_TIME = -1L
        const val DEFAULT_INTERVAL_TIME = 24
        const val COUPON_GUIDE_CACHE_FILE = "COUPON_GUIDE_CACHE_FILE"
        const val COUPON_GUIDE_CLOSE_CACHE_TIME = "COUPON_GUIDE_CLOSE_CACHE_TIME"
    }
}

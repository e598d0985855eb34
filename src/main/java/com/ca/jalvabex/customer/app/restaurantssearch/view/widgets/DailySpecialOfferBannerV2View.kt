/*
 * Shows a paged banner of offer cards built from a result bean and keeps their countdowns ticking.
 * initData keeps only entries whose type matches a non-null payload, builds one card per entry,
 * gives them to the ViewPager adapter, and hides the whole banner when no card remains. One
 * CountdownTicker runnable, posted on this view, refreshes the cards currently in the pager each
 * second. Attaching, detaching and each new data set cancel pending posts first, so a single chain
 * is kept. Page changes and title taps are wired once in init.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.homev2.card.adapter.EntranceViewPagerAdapter
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSearchGoodsResultBean
import com.ca.jalvabex.customer.databinding.DailySpecialOfferBannerV2LayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager

class DailySpecialOfferBannerV2View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<DailySpecialOfferBannerV2LayoutBinding, LandingFanDealsSearchGoodsResultBean>(
    context, attrs, defStyleAttr
) {

    private val pageChangeListener = PageChangeListener()
    private val titleClickListener = TitleClickListener()
    /**
     * One instance is kept so removeCallbacks(countdownTicker) cancels exactly the runnable that
     * postDelayed scheduled.
     */
    private val countdownTicker = CountdownTicker()

    /**
     * Replaced on each initData call, so cards built later do not inherit an earlier
     * setCardShadowVisible value.
     */
    private var cardViews: List<DailySpecialOfferBannerCardV2View> = emptyList()

    init {
        viewBinding.viewPager.addOnPageChangeListener(pageChangeListener)
        viewBinding.flTitle.setOnClickListener(titleClickListener)
    }

    override fun createViewBinding(): DailySpecialOfferBannerV2LayoutBinding {
        return DailySpecialOfferBannerV2LayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // Lets children, such as neighbouring pager pages, draw outside their own bounds and into
        // the padding.
        clipChildren = false
        clipToPadding = false

        setBackgroundColor(
            ContextCompat.getColor(context, R.color.common_color_F4F4F4)
        )

        // For any language other than cached Chinese, the drawable replaces the colour set above
        // and the arrow is pinned to the top as a 12dp square, 15dp down, with its bottom
        // constraint cleared.
        if (!InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)) {
            setBackgroundResource(R.drawable.daily_special_offer_banner_v2_en_background)

            viewBinding.ivMore.apply {
                setImageResource(R.drawable.daily_special_offer_v2_more_arrow_platform)
                scaleType = ImageView.ScaleType.FIT_CENTER
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = dp2px(12)
                    height = dp2px(12)
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    topMargin = dp2px(15)
                    bottomMargin = 0
                }
            }
        }

        viewBinding.viewPager.pageMargin = dp2px(7)
    }

    override fun initData(data: LandingFanDealsSearchGoodsResultBean?) {
        // Stops the running chain before the cards are rebuilt.
        removeCallbacks(countdownTicker)

        // A null list or null entries give no cards, and so does a flash-sale entry whose
        // flashSale is null.
        cardViews = data?.list.orEmpty()
            .filterNotNull()
            .filter {
                (it.isFanDealsType && it.fanDeal != null) || (it.isFlashSaleType && it.flashSale != null)
            }
            .map {
                DailySpecialOfferBannerCardV2View(context).apply {
                    updateViewWithData(it)
                }
            }

        // With zero cards the banner takes no layout space.
        visibility = if (cardViews.isNotEmpty()) {
            VISIBLE
        } else {
            GONE
        }

        with(viewBinding) {

            viewPager.adapter = EntranceViewPagerAdapter(cardViews)
            viewPager.currentItem = 0

            // When not yet attached, onAttachedToWindow starts the ticker instead.
            if (isAttachedToWindow) {
                countdownTicker.run()
            }
        }
    }

    fun setCardShadowVisible(visible: Boolean) {
        cardViews.forEach {
            it.setCardShadowVisible(visible)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Removing first keeps a re-attach from starting a second chain next to a pending one.
        removeCallbacks(countdownTicker)
        countdownTicker.run()
    }

    override fun onDetachedFromWindow() {
        // No ticks are posted while detached.
        removeCallbacks(countdownTicker)
        super.onDetachedFromWindow()
    }

    inner class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // Iterates the pager's child views rather than cardViews, so only cards the adapter
            // has added are refreshed.
            viewBinding.viewPager.children.filterIsInstance<DailySpecialOfferBannerCardV2View>()
                .forEach {
                    it.refreshCountdown()
                }
        }
    }

    private inner class TitleClickListener : OnClickListener {
        override fun onClick(v: View) {
            // A null or blank link makes the tap do nothing.
            if (viewData?.link.isNotNullOrEmptyOrBlank()) {
                LinkSkipActivityManager.skipActivity(context, viewData?.link)
            }
        }
    }

    // Refreshes the card countdowns and reschedules itself every second while a flash sale is still counting down
    inner class CountdownTicker : Runnable {
        override fun run() {
            with(viewBinding) {
                viewPager.children.filterIsInstance<DailySpecialOfferBannerCardV2View>()
                    .forEach {
                        it.refreshCountdown()
                    }

                // Read from the bean, not the cards: an entry with a countdown of 5 keeps ticking,
                // while 0 or a null flashSale lets the chain stop.
                val hasFlashSale =
                    viewData?.list.orEmpty().filterNotNull().any { it.isFlashSaleType && (it.flashSale?.seckillCountDownTime ?: 0L) > 0 }

                if (isAttachedToWindow && hasFlashSale) {
                    postDelayed(this@CountdownTicker, 1000)
                }
            }
        }
    }
}

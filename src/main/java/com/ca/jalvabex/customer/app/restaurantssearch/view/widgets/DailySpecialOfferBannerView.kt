package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.homev2.card.adapter.EntranceViewPagerAdapter
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSearchGoodsResultBean
import com.ca.jalvabex.customer.databinding.DailySpecialOfferBannerV2LayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager

/**
 * The daily special offer banner of the search result page when the search page optimization is
 * off: a pager of fan-deal goods cards and flash-sale cards (each flash-sale card runs its own
 * countdown). The title opens the banner's link. [DailySpecialOfferBannerV2View] is the variant
 * shown with the optimization on.
 */
class DailySpecialOfferBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<DailySpecialOfferBannerV2LayoutBinding, LandingFanDealsSearchGoodsResultBean>(
    context, attrs, defStyleAttr
) {

    private var cardViews: List<View> = emptyList()

    init {
        viewBinding.flTitle.setOnClickListener {
            // Clicks do nothing unless the link is non-blank.
            if (viewData?.link.isNotNullOrEmptyOrBlank()) {
                LinkSkipActivityManager.skipActivity(context, viewData?.link)
            }
        }
    }

    override fun createViewBinding(): DailySpecialOfferBannerV2LayoutBinding {
        return DailySpecialOfferBannerV2LayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_F4F4F4))
        viewBinding.viewPager.pageMargin = dp2px(7)
    }

    override fun initData(data: LandingFanDealsSearchGoodsResultBean?) {
        stopCountdowns()
        // An item gets a card only when its type's payload is present.
        cardViews = data?.list.orEmpty().filterNotNull().mapNotNull {
            val fanDeal = it.fanDeal
            val flashSale = it.flashSale
            when {
                it.isFanDealsType && fanDeal != null ->
                    DailySpecialOfferBannerCardView(context).apply { updateViewWithData(fanDeal) }
                it.isFlashSaleType && flashSale != null ->
                    DailySpecialOfferBannerSeckillCardView(context).apply { updateViewWithData(flashSale) }
                else -> null
            }
        }
        // With no usable items the whole banner is hidden rather than shown empty.
        visibility = if (cardViews.isNotEmpty()) VISIBLE else GONE
        viewBinding.viewPager.adapter = EntranceViewPagerAdapter(cardViews)
        viewBinding.viewPager.currentItem = 0
    }

    override fun onDetachedFromWindow() {
        stopCountdowns()
        super.onDetachedFromWindow()
    }

    private fun stopCountdowns() {
        cardViews.filterIsInstance<DailySpecialOfferBannerSeckillCardView>().forEach {
            it.removeCountDownTimer()
        }
    }
}

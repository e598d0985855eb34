/*
 * Title bar for a deals landing page, built on KTXSupportLinearLayout: createViewBinding inflates
 * the layout, initViews wires the back, share, rule and search clicks, and initData sets texts and
 * visibility from the bean. Share data stored by showShareIcon is handed back to the listener on a
 * share tap. As the page scrolls, callers pass the offset to translationUpAndDown. The title info
 * then fades out over the first 20dp, and the search bar slides up and narrows, both capped at
 * 38dp.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.im.business.utils.ScreenUtils
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.LandingFanDealsGoodsSeckillTopLayoutBinding
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

class LandingFanDealsGoodsSeckillTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    KTXSupportLinearLayout<LandingFanDealsGoodsSeckillTopLayoutBinding, LandingFanDealsGoodsSeckillTitleBean>(
        context, attrs, defStyleAttr
    ) {

    private var iconClickListener: LandingFanDealsGoodsSeckillTitleClickListener? = null
    private var shareData: RestaurantShareEntity? = null

    private val screenWith by lazy {
        ScreenUtils.getScreenWidth(context)
    }

    private val maxTranslateHeight by lazy {
        38.dp2px()
    }

    private val alphaHeight by lazy {
        20.dp2px()
    }

    /**
     * How much the search bar narrows at full scroll. Chinese with a visible text title gives
     * title width plus 37dp, Chinese without it gives 100dp, and other languages give 140dp. Being
     * lazy, it is computed once on the first scroll, so later title or visibility changes do not
     * update it.
     */
    private val searchChangeWith by lazy {
        if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(FTApplication.getApp())) {
            if (viewBinding.tvLandingDealsGoodsTitle.isVisible) {
                viewBinding.tvLandingDealsGoodsTitle.measuredWidth + 37.dp2px()
            } else {
                100.dp2px()
            }

        } else {
            140.dp2px()
        }
    }

    override fun createViewBinding(): LandingFanDealsGoodsSeckillTopLayoutBinding {
        return LandingFanDealsGoodsSeckillTopLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        orientation = VERTICAL
        viewBinding.apply {
            ivLandingDealsGoodsSeckillTopBack.onNoDoubleClickListener {
                iconClickListener?.onBackIconClicked()
            }
            clLandingDealsGoodsSeckillTopShare.onNoDoubleClickListener {
                iconClickListener?.onShareIconClicked(shareData)
            }
            tvLandingDealsGoodsSeckillTopRule.onNoDoubleClickListener {
                // The rule page opens only when a link exists; initData also hides this button
                // when the link is blank.
                if (viewData?.activityRuleLink != null) {
                    val intent = Intent(context, CommonHybridWebView::class.java)
                    intent.putExtra("url", viewData?.activityRuleLink)
                    context.startActivity(intent)
                }
            }
            // The search bar gets a white pill background with an 18dp corner radius.
            llLandingDealsGoodsSearch.background = shapeDrawable {
                cornerRadius = 18f.dp2px()
                color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
                shape = GradientDrawable.RECTANGLE
            }
            llLandingDealsGoodsSearch.onNoDoubleClickListener {
                iconClickListener?.onSearchViewClicked()
            }
        }
    }

    override fun initData(data: LandingFanDealsGoodsSeckillTitleBean?) {
        viewBinding.tvLandingDealsGoodsSeckillTopRule.isVisible =
            data?.activityRuleLink.isNotNullOrEmptyOrBlank()
        viewBinding.tvLandingDealsGoodsSeckillTopTitle.text = data?.subTitle
        // The search bar is shown unless the flag is exactly true, so null data or a null flag
        // keeps it visible.
        viewBinding.llLandingDealsGoodsSearch.isVisible = data?.isHideSearchView != true
        // The daily special type shows a text title instead of the logo, which changes the
        // narrowing width computed in searchChangeWith.
        if (data?.isFanDealsDailySpecialType == true) {
            viewBinding.tvLandingDealsGoodsTitle.isVisible = true
            viewBinding.ivLandingDealsGoodsLogo.isVisible = false
            viewBinding.tvLandingDealsGoodsTitle.text = data.title
        } else {
            viewBinding.ivLandingDealsGoodsLogo.isVisible = true
            viewBinding.tvLandingDealsGoodsTitle.isVisible = false
        }
    }

    /**
     * Pads only the top of the inner container, not this view itself.
     */
    fun setPadding(paddingTop: Int) {
        viewBinding.clLandingDealsGoodsTopView.setPadding(0, paddingTop, 0, 0)
    }

    /**
     * Null data hides the share button and the bubble, and a share tap then passes null.
     */
    fun showShareIcon(data: RestaurantShareEntity?) {
        this.shareData = data
        viewBinding.clLandingDealsGoodsSeckillTopShare.isVisible = data != null

        // 分享小气泡弹窗
        viewBinding.ivLandingDealsGoodsSeckillTopRedPacket.showRedPacketIcon(data?.isShowShareBubbleContent() == true)
    }

    fun getShareIconView(): View {
        return viewBinding.ivLandingDealsGoodsSeckillTopShare
    }

    fun setOnIconClickListener(iconClickListener: LandingFanDealsGoodsSeckillTitleClickListener) {
        this.iconClickListener = iconClickListener;
    }

    /**
     * 搜索条平移
     */
    fun translationUpAndDown(scrollY: Int) {
        // While the search bar is hidden, scrolling changes nothing, not even the fade.
        if (viewBinding.llLandingDealsGoodsSearch.isVisible) {
            updateAddressAlpha(scrollY)
            viewBinding.llLandingDealsGoodsSearch.let {
                val maxHeight = maxTranslateHeight
                var scrollY = scrollY
                // Movement is clamped, so a scroll of 60dp still moves the bar only 38dp.
                if (scrollY > maxHeight)
                    scrollY = maxHeight
                translateViewY(scrollY)
                translateViewX(scrollY)
            }
        }
    }

    /**
     * 缩短宽度
     */
    private fun translateViewX(
        scrollY: Int
    ) {

        viewBinding.llLandingDealsGoodsSearch.let {
            val layoutParams = it.layoutParams
            val changeWidth =
                scrollY.toFloat() / maxTranslateHeight * searchChangeWith
            layoutParams.width = screenWith - 24.dp2px() - changeWidth.toInt()
            // The height is reset to a fixed 32dp on every update.
            layoutParams.height = 32.dp2px()
            it.layoutParams = layoutParams
        }
    }

    /**
     * 上下平移
     */
    private fun translateViewY(
        scrollY: Int
    ) {
        // A negative translation moves the bar up by the clamped scroll, at most 38dp.
        viewBinding.llLandingDealsGoodsSearch.translationY = -scrollY.toFloat()
    }

    /**
     * Public, so callers can fade the title info without moving the search bar.
     */
    fun updateAddressAlpha(
        scrollY: Int
    ) {
        val addr = viewBinding.clLandingDealsGoodsTitleInfo
        if (scrollY <= alphaHeight) {
            // For example, a scroll of 10dp out of 20dp gives alpha 0.5, and a negative scroll is
            // clamped to 1.
            val alpha = 1f - scrollY.toFloat() / alphaHeight
            addr.alpha = if (alpha > 1) 1f else alpha
        } else {
            // Past 20dp the view stays fully transparent, and alpha is written only if it is not
            // already 0.
            if (addr.alpha != 0f) {
                addr.alpha = 0f;
            }
        }
    }
}

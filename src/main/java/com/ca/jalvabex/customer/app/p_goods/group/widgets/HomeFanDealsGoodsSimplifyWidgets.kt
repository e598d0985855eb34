/*
 * Renders the compact fan deals card, made of a title or icon, two subtitle lines and a goods
 * strip fed from simplifyList. Click handlers are wired once in initViews and read viewData only
 * when tapped, so they follow the latest bound data. Both the goods tap and the title-row tap go
 * through one navigation helper that prefers moreLink over the native landing screen. Each
 * non-null bind also sends a page-view tracking event.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.FanDealsGoodsTrackUtils
import com.ca.jalvabex.customer.app.p_goods.group.model.HomeFanDealsGoodsBean
import com.ca.jalvabex.customer.app.p_goods.group.view.LandingFanDealsGoodsActivity
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.HomeFanDealsGoodsSimplifyWidgetsLayoutBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager

/**
 * 首页-FAN DEALS
 */
class HomeFanDealsGoodsSimplifyWidgets @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<HomeFanDealsGoodsSimplifyWidgetsLayoutBinding, HomeFanDealsGoodsBean>
    (context, attrs, defStyleAttr){

    override fun createViewBinding(): HomeFanDealsGoodsSimplifyWidgetsLayoutBinding {
        return HomeFanDealsGoodsSimplifyWidgetsLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        // A null item from the goods strip is ignored, so no navigation and no tracking happen.
        viewBinding.simplifyGoodsView.setGoodsClickBlock {
            it?.let { item ->
                val goodsId = item.goodsId
                startFanDealsGoodsLandingActivity(goodsId, viewData?.moreLink)
                FanDealsGoodsTrackUtils.fanDealsTrack("TuanHaoFanHomePageItemClick")
            }
        }
        // The title row passes no goods id, so if moreLink is blank the landing screen opens with
        // a null goods id.
        viewBinding.llTitleView.onNoDoubleClickListener {
            startFanDealsGoodsLandingActivity(moreLink = viewData?.moreLink)
            FanDealsGoodsTrackUtils.fanDealsTrack("TuanHaoFanHomePageMoreButtonClick")
        }
        // Gives a 4dp-rounded vertical gradient running from common_color_1EFFCC00 at the top to
        // color_00000000 at the bottom, with colours resolved from the application context.
        viewBinding.llSubTitleLayout.background = shapeDrawable {
            cornerRadius = dp2px(4f)
            colors = intArrayOf(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_1EFFCC00),
                ContextCompat.getColor(FTApplication.getApp(), R.color.color_00000000))
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            shape = GradientDrawable.RECTANGLE
        }
        // The root background is chosen only once, in initViews, so a later change to isJumpCnHome
        // does not swap it until the view is recreated.
        viewBinding.root.background = if(ApplicationMemory.getInstance().isJumpCnHome())ContextCompat.getDrawable(context, R.drawable.bg_home_fan_deals_simplify)
                                      else ContextCompat.getDrawable(context, R.drawable.bg_home_fan_deals_simplify_en)
    }

    override fun initData(data: HomeFanDealsGoodsBean?) {
        // Null data leaves the previous content and skips the view-tracking event.
        if(data == null) {
            return
        }
        initTitleView(data)
        initGoodsView(data)
        // The view event is sent on every non-null bind, so rebinding the same data counts again.
        initGroBrowse()
    }

    private fun initGroBrowse() {
        FanDealsGoodsTrackUtils.fanDealsTrack("TuanHaoFanHomePageView")
    }

    private fun initTitleView(data: HomeFanDealsGoodsBean) {
        // The text title replaces the icon only when the title is non-blank and
        // isFlashDailySpecialSimplifyMode is true; for example, a blank title or a false flag
        // shows the icon and hides the text.
        val flashSaleTitle = data.title?.takeIf { data.title.isNotNullOrEmptyOrBlank() && data.isFlashDailySpecialSimplifyMode }
        if (flashSaleTitle != null) {
            viewBinding.tvTitle.visibility = VISIBLE
            viewBinding.tvTitle.text = flashSaleTitle
            viewBinding.iconHomeFanDeals.visibility = GONE
        } else {
            viewBinding.tvTitle.visibility = GONE
            viewBinding.iconHomeFanDeals.visibility = VISIBLE
        }
        viewBinding.tvHomeFanDealsSubTitle.text = data.simplifySubTitle
        viewBinding.tvHomeFanDealsSmallTitle.text = data.thirdTitle

    }

    private fun initGoodsView(data: HomeFanDealsGoodsBean) {
        viewBinding.simplifyGoodsView.updateViewWithData(data.simplifyList)
    }

    private fun startFanDealsGoodsLandingActivity(goodsId: String? = null, moreLink: String?) {
        // A non-blank moreLink always wins, even when a goods id was given, and the id is used
        // only by the landing-screen fallback.
        if (moreLink.isNotNullOrEmptyOrBlank()) {
            LinkSkipActivityManager.getInstance().skipActivity(context, moreLink)
        } else {
            LandingFanDealsGoodsActivity.startAct(context, goodsId)
        }
    }
}

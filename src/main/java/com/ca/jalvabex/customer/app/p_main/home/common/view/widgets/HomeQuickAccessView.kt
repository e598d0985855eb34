/*
 * A vertical home-page block that inflates one layout holding hot search words, a big banner,
 * quick entrance icons, a group-buy goods area and a guide red-package area, and passes data and
 * callbacks down to each. bindData fills the first three from one BannerAndEntranceBean, while the
 * goods and red-package areas have their own update methods, so they can be refreshed separately.
 * Word taps go to the caller's lambda, and entrance taps open the item's link; both also send
 * analytics events. The binding is created during construction, so every public method can be
 * called as soon as the view exists.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewTreeLifecycleOwner

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.homev2.card.adapter.ShortcutWordTagAdapter
import com.ca.jalvabex.customer.app.homev2.model.BannerAndEntranceBean
import com.ca.jalvabex.customer.app.p_goods.group.model.DailySpecialActivityBean
import com.ca.jalvabex.customer.app.p_goods.group.widgets.HomeFanSaleGoodsSimplifyWidgets
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.middle.EntranceView
import com.ca.jalvabex.customer.app.restaurants.model.ui.BannerModuleBean
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.ca.jalvabex.customer.databinding.HomeQuickAccessViewBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager
import com.ca.jalvabex.customer.widget.guideredpackage.BaseGuideRedPackageView
import com.ca.jalvabex.customer.widget.guideredpackage.ThreeGuideRedPackageInfo
import com.ca.jalvabex.model.common.HomeEntranceBean
import com.ca.jalvabex.model.common.HomeEntranceItemTrackingBean

import org.jetbrains.anko.setHorizontalPadding

/**
 * 高频入口
 * 包含：快速搜索词，快速金刚区，横幅Banner，团购商品区，引导红包
 */
class HomeQuickAccessView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned in initView from init, so it is set before any caller can reach a public method.
     */
    private lateinit var viewBinding: HomeQuickAccessViewBinding

    init {
        // Vertical orientation makes the inflated sections stack top to bottom in layout order.
        orientation = VERTICAL

        initView()
    }

    private fun initView() {
        // Passing this as the parent attaches the inflated sections directly to this LinearLayout.
        viewBinding = HomeQuickAccessViewBinding.inflate(LayoutInflater.from(context), this)

        // The 12 dp side padding is converted to pixels and applied only outside the China home;
        // there the tag row keeps its layout padding.
        if (!ApplicationMemory.getInstance().isJumpCnHome()) {
            // 非中国首页时，热词 view 加左右间距
            viewBinding.homeShortcutWordTag.setHorizontalPadding(dp2px(12))
        }
    }

    /**
     * 更新绑定数据
     */
    fun bindData(data: BannerAndEntranceBean, clickQuickWord: (BannerAndEntranceBean.HotWordTopBean) -> Unit) {
        // Each call rebinds all three sections from the same bean, so a refresh replaces words,
        // banner and entrances together.
        initHomeShortcutWordTagView(data.hotWordTop, clickQuickWord)
        initBanner(data.banner)
        initEntranceView(data.entrance)
    }

    /**
     * 团购商品区
     */
    fun updateGroupGoodsView(homeGroupGoodsBean: DailySpecialActivityBean?, refreshFanDealsGoods: () -> Unit) {
        // The listener is replaced on every call, so only the most recent refreshFanDealsGoods
        // lambda is ever invoked; a null bean is handed to the widget unchanged.
        val homeFanDealsGoodsFrame = viewBinding.homeGroupGoods
        homeFanDealsGoodsFrame.setHomeFanDealsGoodsSimplifyWidgetsListener(object : HomeFanSaleGoodsSimplifyWidgets.HomeFanDealsGoodsSimplifyWidgetsListener {
            override fun refreshFanDealsGoods() {
                refreshFanDealsGoods.invoke()
            }
        })
        homeFanDealsGoodsFrame.updateViewWithData(homeGroupGoodsBean)
    }

    /**
     * Reads the goods widget's own state, so it reflects whatever the last updateGroupGoodsView
     * call produced.
     */
    fun isSimplifyFanDealsShow(): Boolean {
        return viewBinding.homeGroupGoods.isSimplifyShow()
    }

    /**
     * 引导红包
     */
    fun updateThreeGuideRedPackageView(threeGuideRedPackageViewModel: ThreeGuideRedPackageInfo?) {
        // A null info object is forwarded as is; the red-package widget decides how to show it.
        viewBinding.homeGroupThreeGuideRedPackage.updateViewWithData(threeGuideRedPackageViewModel)
    }

    fun setThreeGuideRedPackageCallBack(listener: BaseGuideRedPackageView.GuideRedPackageCallBack) {
        viewBinding.homeGroupThreeGuideRedPackage.setGuideRedPackageListener(listener)
    }

    /**
     * Only forwards the flag; whether the timer runs is decided inside the red-package widget.
     */
    fun updateThreeGuideRedPackageCountDownTimer(isOpen:Boolean){
        viewBinding.homeGroupThreeGuideRedPackage.updateCountDownTimer(isOpen)
    }

    // region 快速搜索词
    private fun initHomeShortcutWordTagView(hotWordTopList: List<BannerAndEntranceBean.HotWordTopBean>?, clickQuickWord: (BannerAndEntranceBean.HotWordTopBean) -> Unit) {
        // Null entries are dropped first, and a null or fully empty input hides the tag row
        // entirely.
        val list = hotWordTopList?.filterNotNull()
        if (!list.isNullOrEmpty()) {
            viewBinding.homeShortcutWordTag.visibility = View.VISIBLE
            viewBinding.homeShortcutWordTag.setOnTagSelectedChangeListener(object : MaterialTagFlowLayout.OnTagSelectedChangeListener {
                override fun onSelectedChanged(materialTagFlowLayout: MaterialTagFlowLayout, child: View, position: Int) {
                    if (CollectionUtils.checkPositionInCollection(hotWordTopList, position)) {
                        list[position].let {
                            // The caller's lambda runs before the click event is sent, with the
                            // tapped word's search source as the event value.
                            clickQuickWord.invoke(it)
                            GioBaseEventTracker.homeSearchWordsClicks(it.controlSearchSource)
                        }
                    }
                }

                override fun onSelectedError(materialTagFlowLayout: MaterialTagFlowLayout, selectedTagChild: View, position: Int) {
                }
            })
            viewBinding.homeShortcutWordTag.setTagFlowAdapter(ShortcutWordTagAdapter(list), 0)
            // The view event fires on each bind that shows a non-empty list, not once per screen.
            GioBaseEventTracker.homeSearchWordsView()
        } else {
            viewBinding.homeShortcutWordTag.visibility = View.GONE
        }
    }
    //endregion

    // region Banner
    private fun initBanner(data: BannerModuleBean) {
        viewBinding.homeBigBanner.bindDataUpdateView(data)
        // The lifecycle owner is looked up in the view tree at bind time and is null if none is
        // found above this view.
        viewBinding.homeBigBanner.setPageLifecycleOwner(ViewTreeLifecycleOwner.get(this))
        viewBinding.homeBigBanner.setInformationFlowClickListener(InformalFlowItemClickListener(context))
    }
    // endregion

    // region 快捷Entrance
    private fun initEntranceView(entranceList: List<BannerAndEntranceBean.EntranceBean?>?) {
        viewBinding.homeEntrance.setEntranceViewListener(entranceViewListener)
        // Null entries stay null after mapping, so positions in the entrance grid match the server
        // list; the third tracking field is always null here.
        viewBinding.homeEntrance.bindDataUpdateView(entranceList?.map { e ->
            e?.let { HomeEntranceBean(it.icon, it.title, it.type, it.link, it.bubbleIcon, it.itemTracking?.let { t -> HomeEntranceItemTrackingBean(t.optionKey, t.optionValue, null) }) }
        })
    }
    //endregion

    private val entranceViewListener = object : EntranceView.EntranceViewListener {
        // Null items are ignored; otherwise the link opens first, then the click event is sent
        // with missing tracking values as empty strings.
        override fun onEntranceItemClick(entranceItem: View, data: HomeEntranceBean?, position: Int) {
            if (data == null) return
            goToLink(data.link)
            GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.V2HomeIconClick(data.title, data.itemTracking?.optionKey ?: "", data.itemTracking?.optionValue ?: ""))
        }

        // An empty list sends the view event with three empty strings instead of JSON arrays.
        override fun onViewBrowseGio(dataList: MutableList<HomeEntranceBean?>) {
            var iconList = ""
            var optinKeyList = ""
            var optinValueList = ""
            if (!CollectionUtils.checkCollectionEmpty(dataList)) {
                val iconTitleList = mutableListOf<String>()
                val iconOptionKeyList = mutableListOf<String>()
                val iconOptionValueList = mutableListOf<String>()
                dataList.forEach {
                    if (it != null) {
                        iconTitleList.add(it.title ?: "")
                        // Items without tracking add a title but no key or value, so for A with
                        // tracking k/v and B without, titles are ["A","B"] while keys are ["k"]
                        // and values ["v"].
                        it.itemTracking?.let { trackInfo ->
                            iconOptionKeyList.add(trackInfo.optionKey ?: "")
                            iconOptionValueList.add(trackInfo.optionValue ?: "")
                        }
                    }
                }
                iconList = JsonParseUtils.parseObjectToJson(iconTitleList)
                optinKeyList = JsonParseUtils.parseObjectToJson(iconOptionKeyList)
                optinValueList = JsonParseUtils.parseObjectToJson(iconOptionValueList)
            }
            GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.V2HomeIconView(iconList, optinKeyList, optinValueList))
        }

        // this view has no presenter to send the ICON_INVIEW report
        override fun onReportTrackViewEntranceData(dataList: MutableList<HomeEntranceBean>?) {}
    }

    /**
     * Uses this view's context, so the link opens from whatever screen hosts the block; a null
     * link is passed through unchanged.
     */
    private fun goToLink(link: String?) {
        LinkSkipActivityManager.getInstance().skipActivity(context, link, "1")
    }
}

package com.ca.jalvabex.customer.app.main.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.tracker.FTTracker
import com.ca.jalvabex.customer.app.main.FestivalBannerStatusBean
import com.ca.jalvabex.model.common.AppModuleEnums

/**
 * The home page's module tab bar (takeout, DianPing, local life ...): one [MainModuleMagicTitleView]
 * per tab, in a row. The selected tab is bold in its own color; while a festival banner shows behind
 * the bar (and the header is not collapsed) the festival colors are used instead. Selecting a tab,
 * by click or by [setTabSelected], tells the listener.
 */
class MainModuleTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface OnTabSelectedListener {
        fun onTabSelected(preTab: AppModuleEnums?, directTab: AppModuleEnums, index: Int)
    }

    private val tabs = mutableListOf<MainModuleTabItem>()
    private val itemViews = mutableListOf<MainModuleMagicTitleView>()
    private var selectedIndex = -1
    private var listener: OnTabSelectedListener? = null

    private var isFestivalBanner = false
    private var festivalColor: Int? = null
    private var isCollapsed = false
    private var isPageScrolling = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        this.listener = listener
    }

    fun hasTabData(): Boolean = tabs.isNotEmpty()

    /**
     * Rebuilds the row from [data]; the first tab marked selected (else the first tab) starts
     * selected, without telling the listener.
     */
    fun updateViewWithData(data: MainModuleTabViewData?) {
        removeAllViews()
        tabs.clear()
        itemViews.clear()
        data?.tabList?.let { tabs.addAll(it) }
        selectedIndex = if (tabs.isEmpty()) -1 else tabs.indexOfFirst { it.selected }.coerceAtLeast(0)
        val horizontalPadding = dp2px(12f).toInt()
        tabs.forEachIndexed { index, item ->
            item.selected = index == selectedIndex
            val itemView = MainModuleMagicTitleView(context, { isFestivalTheme() }, { festivalColor })
            itemView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
            itemView.updateViewWithData(item)
            itemView.setOnClickListener { selectTab(index) }
            addView(itemView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
            itemViews.add(itemView)
        }
        refreshSelectedTab()
    }

    /**
     * Selects the tab of [tab] (at [position] when given); a change of selection is passed on to the
     * listener.
     */
    fun setTabSelected(tab: AppModuleEnums, position: Int = -1) {
        val index = position.takeIf { tabs.getOrNull(it)?.type == tab }
            ?: tabs.indexOfFirst { it.type == tab }
        if (index < 0) return
        selectTab(index)
    }

    fun updatePageScrollState(isScrolling: Boolean) {
        isPageScrolling = isScrolling
        if (!isScrolling) {
            refreshSelectedTab()
        }
    }

    /**
     * While the pager is dragged, blends the colors of the page being left ([position]) and the one
     * coming in by [positionOffset].
     */
    fun updatePageScrolled(position: Int, positionOffset: Float) {
        if (!isPageScrolling) return
        val current = itemViews.getOrNull(position) ?: return
        val next = itemViews.getOrNull(position + 1) ?: return
        val festival = isFestivalTheme()
        current.updatePageScrolled(true, false, festival, festival, positionOffset)
        next.updatePageScrolled(false, true, festival, festival, positionOffset)
    }

    /**
     * The header collapsed (or expanded) over [tab]'s page: a collapsed header hides the festival
     * banner, so the normal colors are used.
     */
    fun changeTabCollapsedTheme(collapsed: Boolean, tab: AppModuleEnums?) {
        isCollapsed = collapsed
        refreshSelectedTab()
    }

    fun initFestivalBannerStatus(festivalBannerStatusBean: FestivalBannerStatusBean) {
        isFestivalBanner = festivalBannerStatusBean.isFestivalBannerStatus
        festivalColor = festivalBannerStatusBean.festivalColor
        refreshSelectedTab()
    }

    fun updateFestivalViewsColor(isFestivalBannerStatus: Boolean) {
        isFestivalBanner = isFestivalBannerStatus
        refreshSelectedTab()
    }

    /** Redraws every tab in its selected or normal state. */
    fun refreshSelectedTab() {
        itemViews.forEachIndexed { index, itemView ->
            itemView.updateSelectedState(index == selectedIndex)
        }
    }

    private fun isFestivalTheme(): Boolean = isFestivalBanner && !isCollapsed

    private fun selectTab(index: Int) {
        if (index == selectedIndex) return
        val preTab = tabs.getOrNull(selectedIndex)?.type
        tabs.getOrNull(selectedIndex)?.selected = false
        selectedIndex = index
        val directTab = tabs[index]
        directTab.selected = true
        refreshSelectedTab()
        listener?.onTabSelected(preTab, directTab.type, index)
    }
}

/**
 * 首页顶部模块tab浏览上报: the module ([AppModuleEnums.value]) now on show.
 */
fun reportHomeTopTabBarBrowseTrackerEvent(moduleValue: String) {
    FTTracker.getInstance().trackEvent(
        "HOME_TOP_TAB_BAR_BROWSE_EVENT",
        mapOf("moduleType" to moduleValue)
    )
}

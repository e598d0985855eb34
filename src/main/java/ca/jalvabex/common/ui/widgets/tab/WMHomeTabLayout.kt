/*
 * Hosts the home bottom navigation as a horizontal row of equal-width tabs backed by
 * WMHomeTabItemAdapter. The adapter callbacks forward to nullable listener fields, so a click with
 * no listener set does nothing. A programmatic tab change either updates the selection quietly or
 * performs a real click on the child view, which runs the same routing as a user tap. New tab data
 * keeps each type's earlier badge before it replaces the list.
 */
package ca.jalvabex.common.ui.widgets.tab

import android.content.Context
import android.util.AttributeSet

import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout

import com.ca.jalvabex.model.common.HomeTabBean
import com.ca.jalvabex.model.common.HomeTabBubbleBean
import com.ca.jalvabex.model.common.TabEnums

/**
 * 首页底部导航容器
 */
class WMHomeTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : AdapterLinearlayout(context, attrs, defStyleAttr), HomeTabAdapter {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    private var listener: OnTabActionListener? = null
    private var refreshActionListener: OnTabRefreshActionListener? = null
    private var linkActionListener: OnTabLinkActionListener? = null
    private var ftLinkActionListener: OnTabFtLinkActionListener? = null
    private var pickupTabActionListener: OnTabPickupTabActionListener? = null

    /**
     * Tab types decide the click branch: BREAK_TYPES go to the link listener and JUMP_FT_LINK
     * types go to the ftLink listener. The unnamed fourth argument is the link click listener.
     */
    private val tabAdapter = WMHomeTabItemAdapter(
        clickListener = { _, tab, selectedTab ->
            listener?.onTabSelected(selectedTab?.type, tab.type)
        },
        breakBlock = { _, tab ->
            tab.type in BREAK_TYPES
        },
        refreshListener = { _, tab ->
            refreshActionListener?.onTabRefreshClick(tab.type)
        },
        { _, tab, link ->
            linkActionListener?.onLinkTabClick(tab.type, link)
        },
        breakFtLinkBlock = { _, tab ->
            tab.type in JUMP_FT_LINK
        },
        ftLinkClickListener = { _, tab, link ->
            ftLinkActionListener?.onFtLinkTabClick(tab.type, link)
        },
        pickupTabClickListener = { _, tab, selectedTab ->
            pickupTabActionListener?.onTabPickupClick(selectedTab?.type, tab.type)
        }
    )

    init {
        orientation = HORIZONTAL
        setAdapter(tabAdapter)
    }

    fun setOnTabRefreshActionListener(listener: OnTabRefreshActionListener) {
        this.refreshActionListener = listener
    }

    fun setOnTabLinkActionListener(listener: OnTabLinkActionListener) {
        this.linkActionListener = listener
    }

    fun setOnTabFtLinkActionListener(listener: OnTabFtLinkActionListener) {
        this.ftLinkActionListener = listener
    }

    fun setOnTabActionListener(listener: OnTabActionListener) {
        this.listener = listener
    }

    fun setOnTabPickupTabActionListener(listener: OnTabPickupTabActionListener) {
        this.pickupTabActionListener = listener
    }

    override fun getItemLayoutParams(): LayoutParams {
        return tabItemLayoutParams
    }

    fun findSelectedTab() = tabAdapter.findSelectedTab()

    /**
     * With isNotify set, the change goes through a simulated click, so listeners fire and link
     * types navigate instead of being selected. Without it, only the selected flags change.
     */
    override fun setCurrentTab(tab: TabEnums, isNotify: Boolean) {
        if (isNotify) {
            dispatchTabItemClick(tab)
        } else {
            tabAdapter.setCurrentTab(tab)
        }
    }

    /**
     * For an out-of-range position, getItem returns null and the call does nothing.
     */
    override fun setCurrentTab(position: Int, isNotify: Boolean) {
        val tab = tabAdapter.getItem(position) ?: return
        setCurrentTab(tab.type, isNotify)
    }

    override fun setTabBadgeVisible(tab: TabEnums, badge: Int) {
        tabAdapter.setTabBadgeVisible(tab, badge)
    }

    /**
     * Assumes the child index matches the list index. For an unknown type the index is -1,
     * getChildAt returns null, and nothing happens.
     */
    private fun dispatchTabItemClick(tab: TabEnums) {
        val index = tabAdapter.indexOfData(tab)
        val childAt = getChildAt(index) ?: return
        childAt.performClick()
    }

    override fun updateViewData(data: List<HomeTabBean>) {
        val list = updateTabsList(data, tabAdapter.getTabsList())
        tabAdapter.setTabs(list)
    }

    override fun updateItemTab(tab: TabEnums, block: (HomeTabBean) -> Unit) {
        tabAdapter.updateTabItemData(tab, block)
    }

    /**
     * Copies each old tab's badge onto the new bean of the same type, changing the beans in
     * newTabs. For example, an old Home badge of 3 makes the new Home badge 3, while types missing
     * from the old list keep their own badge. With duplicate old types, the last one wins.
     */
    private fun updateTabsList(
        newTabs: List<HomeTabBean>,
        tabsList: List<HomeTabBean>
    ): List<HomeTabBean> {
        // 新数据沿用已有 tab 的 badge
        if (tabsList.isNotEmpty()) {
            val badgeMap = tabsList.associate { it.type to it.badge }
            newTabs.forEach {
                badgeMap[it.type]?.let { badge ->
                    it.badge = badge
                }
            }
        }
        return newTabs
    }

    private val tabItemLayoutParams: LayoutParams by lazy {
        // Width 0 with weight 1 gives every tab an equal share of the row, and -1 is MATCH_PARENT
        // height.
        val defaultLayoutParams = LayoutParams(0, -1)
        defaultLayoutParams.let {
            it.weight = 1f
        }
        defaultLayoutParams
    }

    companion object {
        /** 点击后走 link 跳转的 tab 类型 */
        private val BREAK_TYPES = listOf(
            TabEnums.linkTab,
            TabEnums.Service,
            TabEnums.Supermarket,
            TabEnums.SuperCoupon,
            TabEnums.Reviews,
            TabEnums.Group
        )

        /** 点击后走 ftLink 跳转的 tab 类型 **/
        private val JUMP_FT_LINK = listOf(
            TabEnums.JumpFtLink
        )
    }
}

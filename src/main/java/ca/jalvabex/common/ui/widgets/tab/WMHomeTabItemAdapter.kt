/*
 * Renders the home bottom navigation tabs and sends each tab click to one of the constructor
 * callbacks. The adapter owns a mutable list of HomeTabBean. Setters change the beans in place and
 * then ask for a full or single-item redraw, after which onBindView copies the bean state onto the
 * item views. The click handler reads the list when the click happens, so it sees any later
 * setTabs or setCurrentTab.
 */
package ca.jalvabex.common.ui.widgets.tab

import android.view.View

import ca.jalvabex.android.common.getSafeValue
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.databinding.UiHomeTabItemLayoutBinding

import com.ca.jalvabex.model.common.HomeTabBean
import com.ca.jalvabex.model.common.TabEnums
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

/**
 * 首页底部导航 tab 的 adapter
 */
class WMHomeTabItemAdapter(
    private val clickListener: (View, HomeTabBean, HomeTabBean?) -> Unit,
    private val breakBlock: (View, HomeTabBean) -> Boolean,
    private val refreshListener: (View, HomeTabBean) -> Unit,
    private val linkClickListener: (View, HomeTabBean, String?) -> Unit,
    private val breakFtLinkBlock: (View, HomeTabBean) -> Boolean,
    private val ftLinkClickListener: (View, HomeTabBean, String?) -> Unit,
    private val pickupTabClickListener: (View, HomeTabBean, HomeTabBean?) -> Unit
) : AdapterLinearlayout.Adapter() {

    /**
     * Backing list shared by click handling and binding; getTabsList returns this same mutable
     * instance.
     */
    private val tabs = mutableListOf<HomeTabBean>()

    fun setTabs(tabs: List<HomeTabBean>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
        notifyDataSetChanged()
    }

    /**
     * Selects every tab whose type equals tab and clears all the others, so with unique types at
     * most one is selected; a type not in the list leaves none selected.
     */
    fun setCurrentTab(tab: TabEnums) {
        tabs.forEach {
            it.isSelected = it.type == tab
        }
        notifyDataSetChanged()
    }

    /**
     * Does nothing when no tab has this type; otherwise it stores the badge on the first match and
     * redraws only that position.
     */
    fun setTabBadgeVisible(tab: TabEnums, badge: Int) {
        val tabBean = tabs.find { it.type == tab } ?: return
        tabBean.badge = badge
        notifyItemDataSetChanged(tabs.indexOf(tabBean))
    }

    /**
     * Uses the same lookup as setTabBadgeVisible, but lets the caller change any field through
     * HomeTabBean.update before the single item is redrawn.
     */
    fun updateTabItemData(tab: TabEnums, block: (HomeTabBean) -> Unit) {
        val tabBean = tabs.find { it.type == tab } ?: return
        tabBean.update(block)
        notifyItemDataSetChanged(tabs.indexOf(tabBean))
    }

    fun findSelectedTab(): HomeTabBean? {
        return tabs.find { it.isSelected }
    }

    fun indexOfData(tab: TabEnums): Int {
        return tabs.indexOfFirst { it.type == tab }
    }

    fun getItem(position: Int) = tabs.getSafeValue(position)

    fun getTabsList() = tabs

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun onCreateView(p0: AdapterLinearlayout, viewType: Int): View {
        val itemBinding = UiHomeTabItemLayoutBinding.inflate(p0.context.inflater)
        val root = itemBinding.root
        // Order matters: link and ftLink types are tested first, so they never reach the refresh,
        // pickup or normal branches, even when selected.
        root.onNoDoubleClickListener { view ->
            if (view != null) {
                val currentTab = tabs[viewType]
                // Read before any selection change, so listeners receive the previously selected
                // tab, or null if none is selected.
                val findTab = findSelectedTab()
                when {
                    /************************ link 跳转逻辑 ************************/
                    breakBlock.invoke(view, currentTab) -> {
                        linkClickListener.invoke(view, currentTab, currentTab.link)
                    }

                    /************************ ftLink 跳转逻辑 ************************/
                    breakFtLinkBlock.invoke(view, currentTab) -> {
                        ftLinkClickListener.invoke(view, currentTab, currentTab.ftLink)
                    }

                    /************************ 首页刷新逻辑 ************************/
                    currentTab.isHomeTab && currentTab.isRefreshType && currentTab.isSelected -> {
                        refreshListener.invoke(view, currentTab)
                    }
                    /************************ 自取 tab 逻辑 ************************/
                    currentTab.isPickupTab -> {
                        pickupTabClickListener.invoke(view, currentTab, findTab)
                    }
                    /************************ 其他正常 tab 逻辑 ************************/
                    else -> {
                        // A tap on an already selected view is ignored; otherwise the selection
                        // moves to this tab before the listener gets the old and new tabs.
                        if (!view.isSelected) {
                            setCurrentTab(currentTab.type)
                            clickListener.invoke(view, currentTab, findTab)
                        }
                    }
                }
            }
        }
        return root
    }

    override fun onBindView(p0: AdapterLinearlayout, p1: View, p2: Int) {
        val viewHolder = UiHomeTabItemLayoutBinding.bind(p1)
        viewHolder.updateTabItemView(tabs[p2])
    }

    private fun UiHomeTabItemLayoutBinding.updateTabItemView(tab: HomeTabBean) {
        root.isSelected = tab.isSelected
        tvTabTitle.text = tab.title
        tvTabTitle.isSelected = tab.isSelected
        if (tab.isSelected) {
            tvTabTitle.setTextStyleCompat(TextStyleCompatEnum.BOLD)
        } else {
            tvTabTitle.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
        }
        // A non-blank remote icon URL takes priority over the local iconRes.
        if (tab.iconUrl.isNotNullOrEmptyOrBlank()) {
            ivTabIcon.load(tab.iconUrl)
        } else {
            ivTabIcon.setImageResource(tab.iconRes)
        }
        ivTabIcon.isSelected = tab.isSelected
        // The corner mark and the red point never show together: a non-blank subscriptUrl shows
        // the mark and hides the point; otherwise isDisplayBadge alone decides the point.
        if (tab.subscriptUrl.isNotNullOrEmptyOrBlank()) {
            ivCornerMark.loadThumbnail(tab.subscriptUrl)
            ivCornerMark.visibility = View.VISIBLE
            ivCustomRedPoint.visibility = View.GONE
        } else {
            ivCornerMark.visibility = View.GONE
            ivCustomRedPoint.visibility =
                if (tab.isDisplayBadge) View.VISIBLE
                else View.GONE
        }
    }
}

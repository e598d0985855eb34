/*
 * Base adapter for the Flutter home bottom tabs. It keeps the tab list, the selection and the
 * badges, and decides where each tab click goes. Subclasses bind the tab views and call
 * createClick from them. Each change to the list or to a tab calls notifyDataSetChanged, so the
 * layout rebinds.
 */
package ca.jalvabex.common.ui.widgets.tab

import android.view.View
import ca.jalvabex.android.common.getSafeValue
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import com.ca.jalvabex.model.common.HomeTabBean
import com.ca.jalvabex.model.common.TabEnums

/**
 * Flutter首页（点评、本地生活）底部Tab的适配器基类，子类负责Tab的布局与绑定，
 * 并在Tab被点击时调用 [createClick]
 */
abstract class BaseFlutterHomeTabAdapter(
    /**点击事件：点击的Tab、点击后选中的Tab*/
    private val clickListener: (View, HomeTabBean, HomeTabBean?) -> Unit,
    /**回到顶部**/
    private val toTopListener: (View, HomeTabBean) -> Unit,
    /**跳转地址**/
    private val linkClickListener: (View, HomeTabBean, String) -> Unit,
    /**阻止继续执行（改走跳转地址）的事件**/
    private val breakBlock: (View, HomeTabBean) -> Boolean
) : AdapterLinearlayout.Adapter() {

    protected val tabs = mutableListOf<HomeTabBean>()

    /**
     * Copies the given list into tabs, so later changes to the caller's list are not seen here.
     */
    fun setTabs(tabs: List<HomeTabBean>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
        notifyDataSetChanged()
    }

    /**
     * Selects every tab whose type matches and clears all the others; a type that is not in the
     * list leaves no tab selected.
     */
    fun setCurrentTab(tab: TabEnums) {
        tabs.forEach { data ->
            data.isSelected = data.type == tab
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * When no tab has that type, nothing changes and nothing is redrawn.
     */
    fun setTabBadgeVisible(tab: TabEnums, badge: Int) {
        tabs.find { it.type == tab }?.let {
            it.badge = badge
            notifyDataSetChanged()
        }
    }

    fun updateTabItemData(tab: TabEnums, block: (HomeTabBean) -> Unit) {
        tabs.find { it.type == tab }?.let {
            it.update(block)
            notifyDataSetChanged()
        }
    }

    fun findSelectedTab(): HomeTabBean? {
        return tabs.find { it.isSelected }
    }

    fun indexOfData(tab: TabEnums): Int {
        return tabs.indexOfFirst { it.type == tab }
    }

    fun getItem(position: Int): HomeTabBean? {
        return tabs.getSafeValue(position)
    }

    /**
     * Tab被点击：先判断是否改走跳转地址，再判断是否回到顶部，最后切换选中；
     * 点击当前已选中的Tab不做处理
     */
    open fun createClick(view: View, position: Int) {
        val tab = getItem(position) ?: return
        // The break check comes first, so a break tab never scrolls to top or becomes selected. A
        // null link is passed on as an empty string.
        if (breakBlock(view, tab)) {
            linkClickListener(view, tab, tab.link ?: "")
            return
        }
        if (tab.isHomeTab() && tab.isScrollTopType()) {
            //可回到顶部类型的首页Tab，执行回到顶部的操作
            toTopListener(view, tab)
            return
        }
        // After setCurrentTab, findSelectedTab returns the tab just selected, which is passed as
        // the selected-tab argument.
        if (!tab.isSelected) {
            setCurrentTab(tab.type)
            clickListener(view, tab, findSelectedTab())
        }
    }
}

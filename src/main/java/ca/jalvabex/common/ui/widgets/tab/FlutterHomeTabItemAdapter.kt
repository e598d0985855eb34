/*
 * Supplies tab item views to an AdapterLinearlayout from a list of HomeTabBean that it owns.
 * Callers replace the list with setTabs and change the selection, badges or other fields by
 * TabEnums type, and each change triggers a full or single-item refresh. A click on an item is
 * handled in a fixed order. breakBlock may divert it to linkClickListener, a scroll-to-top home
 * tab goes to toTopListener, and otherwise an unselected tab becomes the selected one and
 * clickListener is told both the new and the previous tab.
 */
package ca.jalvabex.common.ui.widgets.tab

import android.view.View
import ca.jalvabex.android.common.getSafeValue
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.databinding.UiFlutterHomeTabItemLayoutBinding
import com.ca.jalvabex.model.common.HomeTabBean
import com.ca.jalvabex.model.common.TabEnums
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

/**
 * Flutter首页自动以头部Tab的适配器
 */
class FlutterHomeTabItemAdapter(
    /**点击事件*/
    private val clickListener: (View, HomeTabBean, HomeTabBean?) -> Unit,
    /**回到顶部**/
    private val toTopListener: (View, HomeTabBean) -> Unit,
    /**跳转地址**/
    private val linkClickListener: (View, HomeTabBean, String) -> Unit,
    /**阻止继续执行的事件**/
    private val breakBlock: (View, HomeTabBean) -> Boolean
) : AdapterLinearlayout.Adapter() {

    /**
     * Filled by setTabs, which clears this list and copies the given tabs into it, so later
     * changes to the caller's list are not seen here.
     */
    private val tabs = mutableListOf<HomeTabBean>()

    fun setTabs(tabs: List<HomeTabBean>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
        notifyDataSetChanged()
    }

    fun setCurrentTab(tab: TabEnums) {
        // Every tab whose type matches becomes selected and all others are cleared. If no tab
        // matches, none stays selected.
        tabs.forEach { data ->
            data.isSelected = data.type == tab
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tabs.size

    fun setTabBadgeVisible(tab: TabEnums, badge: Int) {
        // Only the first tab of this type is changed and redrawn. An unknown type does nothing.
        tabs.find { it.type == tab }?.let {
            it.badge = badge
            notifyItemDataSetChanged(tabs.indexOf(it))
        }
    }

    /**
     * Runs the block through HomeTabBean.update on the first matching tab, then refreshes only
     * that item's position.
     */
    fun updateTabItemData(tab: TabEnums, block: HomeTabBean.() -> Unit) {
        tabs.find { it.type == tab }?.let {
            it.update(block)
            notifyItemDataSetChanged(tabs.indexOf(it))
        }
    }

    private fun findSelectedTab(): HomeTabBean? {
        return tabs.find { it.isSelected }
    }

    fun indexOfData(tab: TabEnums): Int {
        // Returns -1 when no tab has this type.
        return tabs.indexOfFirst { it.type == tab }
    }

    fun getItem(position: Int): HomeTabBean? {
        return tabs.getSafeValue(position)
    }

    override fun onCreateView(layout: AdapterLinearlayout, position: Int): View {
        val view = UiFlutterHomeTabItemLayoutBinding.inflate(layout.context.inflater).root
        view.onNoDoubleClickListener {
            // The tab is read from the list at click time, so updates made since the view was
            // created are seen.
            val tab = tabs[position]
            // When breakBlock returns true, the click goes only to linkClickListener, with an
            // empty link if the tab has none, and the selection stays as it is.
            if (breakBlock(it, tab)) {
                linkClickListener(it, tab, tab.link.orEmpty())
                return@onNoDoubleClickListener
            }
            // This check runs before the selection check, so a scroll-to-top home tab never
            // changes the selection through a click.
            if (tab.isHomeTab && tab.isScrollTopType) {
                //可回到顶部类型的首页Tab，执行回到顶部的操作
                toTopListener(it, tab)
                return@onNoDoubleClickListener
            }
            // The view's selected flag is set from the bean in updateTabItemView, so tapping the
            // already selected tab does nothing.
            if (!it.isSelected) {
                // Must be read before setCurrentTab clears the old flag. Otherwise findSelectedTab
                // would return the tapped tab.
                val previousTab = findSelectedTab()
                setCurrentTab(tab.type)
                // The third argument is the tab that was selected before this click.
                clickListener(it, tab, previousTab)
            }
        }
        return view
    }

    override fun onBindView(layout: AdapterLinearlayout, view: View, position: Int) {
        // Binds the existing view instead of inflating a new one, so refreshes reuse the views
        // built by onCreateView.
        val itemBinding = UiFlutterHomeTabItemLayoutBinding.bind(view)
        updateTabItemView(itemBinding, tabs[position])
    }

    private fun updateTabItemView(binding: UiFlutterHomeTabItemLayoutBinding, tab: HomeTabBean) {
        binding.root.isSelected = tab.isSelected
        binding.tvTabTitle.apply {
            text = tab.title
            if (tab.isSelected) {
                setTextStyleCompat(TextStyleCompatEnum.BOLD)
            } else {
                setTextStyleCompat(TextStyleCompatEnum.NORMAL)
            }
        }
        binding.ivTabIcon.setImageResource(tab.iconRes)
        binding.tvCustomUnreadNum.apply {
            text = tab.getBadgeNum()
            // A hidden badge is GONE, so it takes no layout space in the item.
            visibility = if (tab.isDisplayBadge) View.VISIBLE else View.GONE
        }
    }
}

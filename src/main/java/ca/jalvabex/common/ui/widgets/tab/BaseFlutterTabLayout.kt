package ca.jalvabex.common.ui.widgets.tab

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import com.ca.jalvabex.model.common.HomeTabBean
import com.ca.jalvabex.model.common.HomeTabBubbleBean
import com.ca.jalvabex.model.common.TabEnums

/**
 * Flutter首页（点评、本地生活）底部Tab栏的基类：子类提供默认Tab、适配器与改走跳转地址的Tab类型
 */
abstract class BaseFlutterTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AdapterLinearlayout(context, attrs, defStyleAttr), HomeTabAdapter {

    protected var listener: OnTabActionListener? = null
    protected var toTopListener: OnTabScrollTopActionListener? = null
    protected var linkActionListener: OnTabLinkActionListener? = null
    protected var bubbleClickListener: OnTabBubbleActionListener? = null

    /**
     * 当前要展示的气泡，子类负责展示与清除
     */
    protected var bubbleData: HomeTabBubbleBean? = null

    /**
     * Built on first use, starting with the subclass's default tabs. It is not built during this
     * class's construction, because the subclass's own fields are not set yet at that point.
     */
    protected val tabAdapter: BaseFlutterHomeTabAdapter by lazy {
        createAdapter().apply { setTabs(createTabData()) }
    }

    init {
        orientation = HORIZONTAL
    }

    protected abstract fun createAdapter(): BaseFlutterHomeTabAdapter

    /**
     * 默认的Tab
     */
    protected abstract fun createTabData(): MutableList<HomeTabBean>

    /**
     * 点击后改走跳转地址、不切换选中的Tab类型
     */
    protected abstract fun breakTabList(): MutableList<TabEnums>

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A subclass may already have set the adapter in its own init.
        if (adapter == null) {
            adapter = tabAdapter
        }
    }

    fun setOnTabActionListener(listener: OnTabActionListener) {
        this.listener = listener
    }

    fun setOnTabScrollTopActionListener(listener: OnTabScrollTopActionListener) {
        this.toTopListener = listener
    }

    fun setOnTabLinkActionListener(listener: OnTabLinkActionListener) {
        this.linkActionListener = listener
    }

    fun setOnBubbleActionListener(listener: OnTabBubbleActionListener) {
        this.bubbleClickListener = listener
    }

    override fun updateViewData(data: List<HomeTabBean>) {
        tabAdapter.setTabs(data)
    }

    override fun updateItemTab(tab: TabEnums, block: (tab: HomeTabBean) -> Unit) {
        tabAdapter.updateTabItemData(tab, block)
    }

    override fun setCurrentTab(position: Int, isNotify: Boolean) {
        val tab = tabAdapter.getItem(position) ?: return
        setCurrentTab(tab.type, isNotify)
    }

    /**
     * With isNotify the tab is clicked, so the same routing as a user tap runs; without it only the
     * selection changes.
     */
    override fun setCurrentTab(tab: TabEnums, isNotify: Boolean) {
        if (isNotify) {
            getChildAt(tabAdapter.indexOfData(tab))?.performClick()
        } else {
            tabAdapter.setCurrentTab(tab)
        }
    }

    override fun setTabBadgeVisible(tab: TabEnums, badge: Int) {
        tabAdapter.setTabBadgeVisible(tab, badge)
    }

    override fun updateBubbleData(data: HomeTabBubbleBean) {
        bubbleData = data
    }
}

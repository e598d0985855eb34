/*
 * Hosts the home screen's module pages in a ViewPager, with a strip of module tabs above it. The
 * tab list comes from cached search configuration and drives three things in the same order: the
 * strip's tabs, one factory-made fragment per tab in fragmentList, and the pager positions. Only
 * page 0 gets its real fragment at first; every other position shows an empty placeholder until it
 * is first selected, either from the strip or by swiping. Activity callbacks and refresh-header
 * events are relayed either to the child fragments, through the presenter, or to the tab strip.
 */
package com.ca.jalvabex.customer.app.main.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.entity.MainTabBean
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.FestivalBannerStatusBean
import com.ca.jalvabex.customer.app.main.OnMainPageFlutterLifecycleListener
import com.ca.jalvabex.customer.app.main.OnMainTabBarChangeListener
import com.ca.jalvabex.customer.app.main.OnRefreshTwoLevelMovingListener
import com.ca.jalvabex.customer.app.main.OnViewPagerDragChangeListener
import com.ca.jalvabex.customer.app.main.OnWMRefreshTabClickListener
import com.ca.jalvabex.customer.app.main.WMFragmentContact
import com.ca.jalvabex.customer.app.main.presenter.MainV2FragmentFactory
import com.ca.jalvabex.customer.app.main.presenter.WMFragmentPresenter
import com.ca.jalvabex.customer.app.main.view.child_fragment.WMModuleHomeFragment
import com.ca.jalvabex.customer.app.main.view.widgets.MainModuleTabItem
import com.ca.jalvabex.customer.app.main.view.widgets.MainModuleTabView
import com.ca.jalvabex.customer.app.main.view.widgets.MainModuleTabViewData
import com.ca.jalvabex.customer.app.main.view.widgets.reportHomeTopTabBarBrowseTrackerEvent
import com.ca.jalvabex.customer.databinding.FragmentWmHomeLayoutBinding
import com.ca.jalvabex.model.common.AppModuleEnums

/**
 * 这个以wm_module_home_fragment为基础页面为主，可包含其他业务模块切换
 * hasTopModuleTab，返回值代表业务模块切换条是否可见
 */
class WMFragment : KTXSupportBaseFragment<FragmentWmHomeLayoutBinding, WMFragmentPresenter>(),
    WMFragmentContact.View,
    OnRefreshTwoLevelMovingListener,
    OnMainTabBarChangeListener,
    OnMainPageFlutterLifecycleListener,
    OnWMRefreshTabClickListener,
    OnViewPagerDragChangeListener {

    /**
     * PLACEHOLDER_ITEM_ID_OFFSET keeps placeholder item ids apart from real ones, so the two kinds
     * get different fragment tags in the pager.
     */
    private companion object {
        const val PLACEHOLDER_ITEM_ID_OFFSET = 10000L
        /**
         * Default tab passed to getMainTabList along with the locale.
         */
        val DEFAULT_TAB_MODULE = MainTabBean(
            AppModuleEnums.WM.value,
            "外卖",
            ""
        )
    }

    /**
     * Set once in initViewPage; stays null until then, so ensureRealFragment calls made earlier
     * return false.
     */
    private var viewPagerAdapter: FragmentPageAdapterImpl? = null

    /**
     * Resolved once per fragment instance, so later config changes are not picked up. Entries with
     * no type or a blank title are dropped, and the first remaining one is marked selected. If
     * nothing is left, a single selected WM tab is used, so the list is never empty.
     */
    private val tabList: List<MainModuleTabItem> by lazy {
        val currentLocale = InternationalLanguageManager.getInstance().getCachedLanguageType(context)
        ApplicationMemory.getInstance().getSearchConfigData()
            ?.getMainTabList(currentLocale, DEFAULT_TAB_MODULE)
            ?.mapNotNull {
                val module = it.type ?: return@mapNotNull null
                if (it.title.isNullOrEmptyOrBlank()) {
                    return@mapNotNull null
                }
                MainModuleTabItem(
                    module,
                    title = it.title,
                    subTitle = it.subTitle,
                    textColor = it.textColor,
                    sourcePage = it.sourcePage,
                    themeCode = it.themeCode
                )
            }.orEmpty()
            .mapIndexed { index, item -> item.copy(selected = index == 0) }
            .run {
                if (isEmpty())
                    listOf(MainModuleTabItem(AppModuleEnums.WM, selected = true))
                else
                    this
            }
    }

    /**
     * Index i holds the fragment for tabList[i]. The list is mutable because the adapter swaps in
     * the instance it actually attaches.
     */
    private val fragmentList: MutableList<Fragment> by lazy {
        tabList.mapTo(mutableListOf()) { item ->
            MainV2FragmentFactory.create(item.type)
        }
    }

    private val mainModuleTabView: MainModuleTabView
        get() = viewBinding.tabMainModule
    /**
     * The same view as the tab strip, typed as a plain View; the visibility and alpha changes
     * below apply to the whole strip.
     */
    private val mainModuleTabContentView: View
        get() = mainModuleTabView
    /**
     * Null when the host activity does not implement OnWMTabChangeListener; in that case tab
     * changes are not forwarded.
     */
    private val mOnWMTabChangeListener
        get() = activity as? OnWMTabChangeListener

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWmHomeLayoutBinding {
        return FragmentWmHomeLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<WMFragmentPresenter> {
        return IPresenter.Factory { WMFragmentPresenter() }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // The strip reports both an index and a module. The index is trusted only if tabList has
        // that module there; otherwise the first tab with a matching type is used.
        mainModuleTabView.setOnTabSelectedListener { _, direct, index ->
            val tabIndex = tabList.getOrNull(index)
                ?.takeIf { it.type == direct }
                ?.let { index }
                ?: tabList.indexOfFirst { it.type == direct }

            // The module has no tab in tabList, so nothing changes and nothing is reported.
            if (tabIndex < 0) return@setOnTabSelectedListener

            with(viewBinding) {
                val useIndex = tabIndex
                // Leaving the first tab raises the pager's cache to every page, so pages already
                // visited are not destroyed when switching back and forth.
                if (useIndex > 0) {
                    expandViewPagerCacheForTabSwitch()
                }
                // True only the first time this position leaves placeholder mode. In that case
                // notifyDataSetChanged has just run, and the move is posted so it happens after
                // the adapter has rebuilt the page.
                val realFragmentMounted = viewPagerAdapter?.ensureRealFragment(useIndex) == true
                if (viewPage.currentItem != useIndex) {
                    if (realFragmentMounted) {
                        // 占位页刚换成真实页面，等适配器刷新后再切换
                        viewPage.post {
                            viewPage.setCurrentItem(useIndex, false)
                        }
                    } else {
                        viewPage.setCurrentItem(useIndex, false)
                    }
                }
                // The host and analytics are notified even when the pager is already on this page.
                this@WMFragment.mOnWMTabChangeListener?.onTabBarChanged(direct)
                reportEvent(direct)
            }
        }
        initViewPage()
    }

    /**
     * One selection sends three reports: a growth event, a presenter metric under a fixed key, and
     * the browse tracker event, each keyed by the module.
     */
    private fun reportEvent(direct: AppModuleEnums) {
        reportMainModuleClick(direct)
        supportPresenter.reportTopTabBarGrafanaMetric("HOME_TOP_TAB_BAR_BROWSE_EVENT", direct.value)
        reportHomeTopTabBarBrowseTrackerEvent(direct.value)
    }

    private fun initViewPage() {
        with(viewBinding.viewPage) {
            // The starting cache of one page each side; expandViewPagerCacheForTabSwitch raises it
            // later.
            offscreenPageLimit = 1
            // Must run before the adapter is attached. FragmentPagerAdapter reuses fragments it
            // finds by tag, so a restored fragment that no longer matches its position would
            // otherwise be shown.
            removeInvalidRestoredFragments(id)
            viewPagerAdapter = FragmentPageAdapterImpl(fragmentList)
            adapter = viewPagerAdapter
            val defaultTab = tabList.firstOrNull()
            // Swiping is allowed only while a WM tab is showing, both here for the first tab and
            // on every page change below.
            setUserInputEnabled(defaultTab?.type == AppModuleEnums.WM)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Selecting a page by swiping goes through the same cache expansion and
                    // placeholder swap as a tap on the strip.
                    if (position > 0) {
                        expandViewPagerCacheForTabSwitch()
                    }
                    // If this page has just become real, the current item is set again after the
                    // refresh so the pager stays on it.
                    val realFragmentMounted = viewPagerAdapter?.ensureRealFragment(position) == true
                    if (realFragmentMounted) {
                        post {
                            setCurrentItem(position, false)
                        }
                    }
                    tabList.getOrNull(position)
                        ?.type
                        ?.let { tab ->
                            setUserInputEnabled(tab == AppModuleEnums.WM)
                            // Passing position lets the strip select the exact tab even when two
                            // tabs share a module.
                            mainModuleTabView.setTabSelected(tab, position)
                            dismissFilterView()
                            // Each attached module home fragment with a view is told whether it is
                            // now the visible page, so at most one of them gets true.
                            fragmentList.forEachIndexed { index, fragment ->
                                if (fragment is WMModuleHomeFragment<*> && fragment.isAdded && fragment.view != null) {
                                    fragment.onSelectedInViewPager(index == position)
                                }
                            }
                        }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Any state other than SCROLL_STATE_IDLE, meaning dragging or settling, counts
                    // as scrolling for the strip.
                    mainModuleTabView.updatePageScrollState(state != ViewPager.SCROLL_STATE_IDLE)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // The strip follows the drag. For example, position 1 with offset 0.5 is
                    // halfway between pages 1 and 2.
                    mainModuleTabView.updatePageScrolled(position, positionOffset)
                }
            })
        }
    }

    /**
     * The limit only ever grows. With 4 tabs it goes from 1 to 4 and is never lowered again.
     */
    private fun expandViewPagerCacheForTabSwitch() {
        viewBinding.viewPage.run {
            val targetLimit = fragmentList.size
            if (offscreenPageLimit < targetLimit) {
                offscreenPageLimit = targetLimit
            }
        }
    }

    private fun dismissFilterView() {
        // Clears whatever is in the activity's filter container when the page changes, and does
        // nothing if the container is missing or already empty.
        activity?.findViewById<FrameLayout>(R.id.filter_container)?.takeIf { it.childCount != 0 }?.removeAllViews()
    }

    private fun reportMainModuleClick(appModuleEnums: AppModuleEnums) {
        // The when is used as an expression, so it has to give an event name for every
        // AppModuleEnums value.
        AnalyticsEvent.create(
            when (appModuleEnums) {
                AppModuleEnums.WM -> "FirstpageClickDelivery"
                AppModuleEnums.DIAN_PING -> "FirstpageClickDianping"
                AppModuleEnums.LOCAL_LIFE -> "FirstpageClickLocallife"
                AppModuleEnums.FLASH_SALE -> "FirstpageClickShangou"
            },
            mutableMapOf()
        ).also { event ->
            AnalyticsManager.getGrowingIOServer().event(event)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initAppModuleTab()
    }

    /**
     * Gives the strip the same tabList that the pager uses, so tab indexes and page positions line
     * up.
     */
    private fun initAppModuleTab() {
        val data = MainModuleTabViewData(tabList)
        mainModuleTabView.updateViewWithData(data)
    }

    // 刷新滑动进度的变化
    override fun onMoving(
        isFestivalBanner: Boolean,
        enableTwoFloor: Boolean,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int
    ) {
        // On the two-level header, the strip fades as the drag grows. For example, percent 0.3
        // gives alpha 0.7, and any percent of 1 or more gives 0.
        if (enableTwoFloor) {
            mainModuleTabContentView.alpha = 1F - percent.coerceAtMost(1f)
        } else if (isFestivalBanner) {
            // With a festival banner there is no fade: any positive pull hides the strip at once.
            mainModuleTabContentView.alpha = if (percent > 0) 0F else 1F
        }
    }

    // 刷新状态为None时触发
    override fun onRefreshStateNone() {
        mainModuleTabContentView.alpha = 1F
    }

    // 判断业务模块切换条是否可见
    override fun hasTopModuleTab(): Boolean {
        return mainModuleTabContentView.visibility == View.VISIBLE
    }

    // 打开动画
    override fun onTabBarExpand(tab: AppModuleEnums?) {
        mainModuleTabView.changeTabCollapsedTheme(false, tab)
    }

    // 收起动画
    override fun onTabBarCollapse(tab: AppModuleEnums?) {
        mainModuleTabView.changeTabCollapsedTheme(true, tab)
    }

    // 展示 TabBar
    override fun showMainTabBarLayout() {
        // The strip stays hidden if it has no tab data yet.
        if (mainModuleTabView.hasTabData()) {
            mainModuleTabContentView.visibility = View.VISIBLE
        }
    }

    // 隐藏 TabBar
    override fun hideMainTabBarLayout() {
        mainModuleTabContentView.visibility = View.GONE
    }

    // 切换Tab
    override fun dispatchMainTabBarChange(tab: AppModuleEnums) {
        mainModuleTabView.setTabSelected(tab)
    }

    // 初始化MainTab的背景状态和字体颜色
    override fun initFestivalBannerStatus(festivalBannerStatusBean: FestivalBannerStatusBean) {
        mainModuleTabView.initFestivalBannerStatus(festivalBannerStatusBean)
    }

    // 更新背景状态和字体颜色
    override fun updateFestivalViewsColor(isFestivalBannerStatus: Boolean) {
        mainModuleTabView.updateFestivalViewsColor(isFestivalBannerStatus)
    }

    override fun refreshCurrentTab() {
        mainModuleTabView.refreshSelectedTab()
    }

    // 分发权限处理
    override fun dispatchOnRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        (supportPresenter as WMFragmentPresenter).dispatchOnRequestPermissionsResult(
            fragmentList,
            requestCode,
            permissions,
            grantResults
        )
    }

    // 分发onActivityResult处理
    override fun dispatchOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Activity results and post-resume go only to the fragment at the pager's current index.
        // Permission results, leave hints and trim-memory go to the whole fragmentList.
        val fragment = getCurrentFragment() ?: return
        supportPresenter.dispatchOnActivityResult(
            fragment,
            requestCode,
            resultCode,
            data
        )
    }

    // 分发onUserLeaveHint处理
    override fun dispatchOnUserLeaveHint() {
        (supportPresenter as WMFragmentPresenter).dispatchOnUserLeaveHint(fragmentList)
    }

    // 分发onPostResume
    override fun dispatchOnPostResume() {
        val fragment = getCurrentFragment() ?: return
        supportPresenter.dispatchOnPostResume(fragment)
    }

    // 分发 onTrimMemory
    override fun dispatchOnTrimMemory(level: Int) {
        (supportPresenter as WMFragmentPresenter).dispatchOnTrimMemory(fragmentList, level)
    }

    // 刷新单项Tab
    override fun onRefreshTabClick() {
        // Refreshes the first attached WMModuleHomeFragment in list order, whichever page is
        // showing.
        val fragment = fragmentList.firstOrNull { it.isAdded && it is WMModuleHomeFragment<*> } ?: return
        supportPresenter.dispatchRefreshWMHomePage(fragment)
    }

    /**
     * Returns null when the current item has no entry in fragmentList, and callers then skip the
     * dispatch.
     */
    private fun getCurrentFragment(): Fragment? {
        return fragmentList.getOrNull(viewBinding.viewPage.currentItem)
    }

    /**
     * The drag is forwarded through startDrivenDrag; fakeDragBy and endFakeDrag leave the pager
     * alone.
     */
    override fun beginFakeDrag() {
        viewBinding.viewPage.startDrivenDrag()
    }
    override fun fakeDragBy(xOffset: Float) {}
    override fun endFakeDrag() {}

    // 移除系统恢复的、与当前Tab配置不匹配的子Fragment
    private fun removeInvalidRestoredFragments(viewPagerId: Int) {
        // Matches the "android:switcher:<viewId>:<itemId>" tags that FragmentPagerAdapter gives
        // its pages.
        val fragmentTagPrefix = "android:switcher:$viewPagerId:"
        val orphanFragments = childFragmentManager.fragments
            .mapNotNull { fragment ->
                val tag = fragment.tag ?: return@mapNotNull null
                if (!tag.startsWith(fragmentTagPrefix)) return@mapNotNull null
                // The number after the prefix is the item id. For a real page that equals its
                // position; a placeholder at position 2 has id 10002, so getOrNull gives null and
                // the placeholder is removed.
                val position = tag.removePrefix(fragmentTagPrefix).toIntOrNull() ?: return@mapNotNull null
                val expectedFragment = fragmentList.getOrNull(position)
                // A restored page survives only if MainV2FragmentFactory judges it to match the
                // fragment now planned for that position.
                if (expectedFragment != null && MainV2FragmentFactory.matchesRestoreKey(fragment, expectedFragment)) {
                    return@mapNotNull null
                }
                fragment
            }
        if (orphanFragments.isEmpty()) return
        // Committed now, not queued, so the removals are done before the adapter starts looking
        // fragments up by tag.
        childFragmentManager.beginTransaction().apply {
            orphanFragments.forEach(::remove)
        }.commitNowAllowingStateLoss()
    }

    /**
     * Mounts real fragments lazily. realFragmentPositions decides whether a position gets its
     * fragmentList entry or a placeholder. Each position's item id and reported item position then
     * make the pager swap a placeholder for the real fragment once that position is marked.
     */
    private inner class FragmentPageAdapterImpl(
        private val fragmentList: MutableList<Fragment>
    ) : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Holds the positions whose real fragment may be attached; it starts with the first page
         * and only grows.
         */
        private val realFragmentPositions = mutableSetOf(0)

        /**
         * Returns true only when the position is valid and newly added, after asking the pager to
         * refresh. It returns false for an index out of range or a position already marked, so
         * repeated calls are harmless.
         */
        fun ensureRealFragment(position: Int): Boolean {
            if (position !in fragmentList.indices || !realFragmentPositions.add(position)) {
                return false
            }
            notifyDataSetChanged()
            return true
        }

        /**
         * super may return a fragment already in the manager under that tag, such as a restored
         * one. Storing it keeps fragmentList pointing at the attached instance, and placeholders
         * never overwrite an entry.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return super.instantiateItem(container, position).also { fragment ->
                if (fragment is Fragment && fragment !is MainModulePlaceholderFragment && position in fragmentList.indices) {
                    fragmentList[position] = fragment
                }
            }
        }

        override fun getCount(): Int = fragmentList.size

        /**
         * Called by FragmentPagerAdapter only when no fragment with the position's tag exists yet.
         */
        override fun getItem(position: Int): Fragment {
            return if (position in realFragmentPositions) {
                fragmentList[position]
            } else {
                MainModulePlaceholderFragment()
            }
        }

        /**
         * POSITION_NONE makes the pager destroy placeholders on notifyDataSetChanged and ask for
         * that position again. Real fragments keep their place.
         */
        override fun getItemPosition(item: Any): Int {
            return if (item is MainModulePlaceholderFragment) {
                PagerAdapter.POSITION_NONE
            } else {
                PagerAdapter.POSITION_UNCHANGED
            }
        }

        /**
         * Changing the id after ensureRealFragment gives the position a new tag. For example,
         * position 3 moves from 10003 to 3, so getItem runs again and returns the real fragment
         * instead of finding the old placeholder.
         */
        override fun getItemId(position: Int): Long {
            return if (position in realFragmentPositions) {
                position.toLong()
            } else {
                PLACEHOLDER_ITEM_ID_OFFSET + position
            }
        }
    }

    /**
     * A Fragment with no content of its own, shown at a position until its real fragment is
     * mounted.
     */
    class MainModulePlaceholderFragment() : Fragment()
}

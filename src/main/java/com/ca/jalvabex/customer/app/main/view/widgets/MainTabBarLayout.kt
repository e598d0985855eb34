package com.ca.jalvabex.customer.app.main.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ca.jalvabex.common.ui.widgets.tab.DPHomeTabLayout
import ca.jalvabex.common.ui.widgets.tab.HomeTabAdapter
import ca.jalvabex.common.ui.widgets.tab.LLHomeTabLayout
import ca.jalvabex.common.ui.widgets.tab.WMHomeTabLayout
import com.ca.jalvabex.model.common.AppModuleEnums
import com.ca.jalvabex.model.common.HomeTabBean
import com.ca.jalvabex.model.common.TabEnums

/**
 * The main page's bottom bar: holds the takeout (WM), DianPing and local life tab bars and shows
 * the one of the current module. Tab selection goes to the bar on show; the tab bar data loaded
 * from the server and the badge/item updates without a module belong to the takeout bar.
 */
class MainTabBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val wmTabLayout = WMHomeTabLayout(context)
    private val dpTabLayout = DPHomeTabLayout(context)
    private val llTabLayout = LLHomeTabLayout(context)

    private var currentModule: AppModuleEnums = AppModuleEnums.WM

    /**
     * Type name of the selected tab of the takeout bar while it is the one on show; null while a
     * DianPing or local life bar is shown.
     */
    val currentTabType: String?
        get() = if (currentModule == AppModuleEnums.WM) wmTabLayout.findSelectedTab()?.type?.name else null

    init {
        listOf(wmTabLayout, dpTabLayout, llTabLayout).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        setCurrentTabLayout(AppModuleEnums.WM)
    }

    fun getWMAppBarLayout(): WMHomeTabLayout = wmTabLayout

    fun getDPAppBarLayout(): DPHomeTabLayout = dpTabLayout

    fun getLocalLifeAppBarLayout(): LLHomeTabLayout = llTabLayout

    /**
     * Shows the tab bar of [module] and hides the other two.
     */
    fun setCurrentTabLayout(module: AppModuleEnums) {
        currentModule = module
        wmTabLayout.visibility = if (module == AppModuleEnums.WM) View.VISIBLE else View.GONE
        dpTabLayout.visibility = if (module == AppModuleEnums.DIAN_PING) View.VISIBLE else View.GONE
        llTabLayout.visibility = if (module == AppModuleEnums.LOCAL_LIFE) View.VISIBLE else View.GONE
    }

    /** Selects the tab at [position] of the bar on show. */
    fun setCurrentTab(position: Int, isNotify: Boolean) {
        currentTabLayout().setCurrentTab(position, isNotify)
    }

    /** Selects [tab] on the bar on show. */
    fun setCurrentTab(tab: TabEnums, isNotify: Boolean) {
        currentTabLayout().setCurrentTab(tab, isNotify)
    }

    /** Replaces the takeout bar's tabs with the ones loaded from the server. */
    fun updateViewData(data: List<HomeTabBean>) {
        wmTabLayout.updateViewData(data)
    }

    /** Updates one tab of the takeout bar. */
    fun updateItemTab(tab: TabEnums, block: HomeTabBean.() -> Unit) {
        wmTabLayout.updateItemTab(tab, block)
    }

    private fun currentTabLayout(): HomeTabAdapter = when (currentModule) {
        AppModuleEnums.DIAN_PING -> dpTabLayout
        AppModuleEnums.LOCAL_LIFE -> llTabLayout
        else -> wmTabLayout
    }
}

/*
 * Builds the bottom tab list for the WM home screen, either from local defaults or from TabBarBean
 * entries. localWmHomeTab pairs the string array tab_title_ids with fixed tab and icon lists by
 * index, so all three must stay in step. toTab maps each bean's type string to a TabEnums value
 * and a local drawable. It keeps the bean's iconUrl and subscriptUrl and drops types it does not
 * recognise. Titles come from each bean's per-language map, chosen by the cached app language.
 */
package com.ca.jalvabex.customer.app.main.presenter

import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.entity.TabBarBean
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.model.common.HomeTabBean
import com.ca.jalvabex.model.common.TabEnums
import com.ca.jalvabex.model.common.ofTabEnums

/**
 * These entries line up by index with DEFAULT_WM_ICONS and with R.array.tab_title_ids: index 0 is
 * Home, index 3 is Account.
 */
private val DEFAULT_WM_TABS = ArrayList<TabEnums>().apply {
    add(TabEnums.Home)
    add(TabEnums.Pickup)
    add(TabEnums.Orders)
    add(TabEnums.Account)
}

private val DEFAULT_WM_ICONS = ArrayList<Int>().apply {
    add(R.drawable.ui_wm_home_tab_home_selector)
    add(R.drawable.ui_wm_home_tab_pickup_selector)
    add(R.drawable.ui_wm_home_tab_order_selector)
    add(R.drawable.ui_wm_home_tab_home_account_selector)
}

fun localWmHomeTab(): MutableList<HomeTabBean> {
    val titles =
        FTApplication.getApp().getResources().getStringArray(R.array.tab_title_ids)
    // Each title is used as an index into both default lists, so the array may hold at most four
    // entries; a fifth would throw IndexOutOfBoundsException, and fewer titles give fewer tabs.
    val tabs = titles.mapIndexed { index, s ->
        val tabEnum = DEFAULT_WM_TABS[index]
        val icon = DEFAULT_WM_ICONS[index]
        // The same string serves as both the normal and the selected title.
        HomeTabBean(tabEnum, _title = s, _selectedTitle = s, iconRes = icon)
    }
    return tabs.toMutableList()
}

fun List<TabBarBean>.toTab(): MutableList<HomeTabBean> {
    // mapNotNull drops beans with unrecognised types, so the result can be shorter than the input,
    // and an empty input gives an empty list.
    return this.mapNotNull {
        val title = it.getTitleByLanguage()
        // Matching is exact and case-sensitive; both "Pickup" and "Market" become TabEnums.Pickup
        // with the pickup icon.
        when (it.type) {
            "Home" -> HomeTabBean(
                TabEnums.Home,
                _title = title,
                _selectedTitle = title,
                iconRes = R.drawable.ui_wm_home_tab_home_selector,
                iconUrl = it.iconUrl,
                subscriptUrl = it.subscriptUrl
            )
            "Pickup", "Market" -> HomeTabBean(
                TabEnums.Pickup,
                _title = title,
                _selectedTitle = title,
                iconRes = R.drawable.ui_wm_home_tab_pickup_selector,
                iconUrl = it.iconUrl,
                subscriptUrl = it.subscriptUrl
            )
            "Orders" -> HomeTabBean(
                TabEnums.Orders,
                _title = title,
                _selectedTitle = title,
                iconRes = R.drawable.ui_wm_home_tab_order_selector,
                iconUrl = it.iconUrl,
                subscriptUrl = it.subscriptUrl
            )
            "Account" -> HomeTabBean(
                TabEnums.Account,
                _title = title,
                _selectedTitle = title,
                iconRes = R.drawable.ui_wm_home_tab_home_account_selector,
                iconUrl = it.iconUrl,
                subscriptUrl = it.subscriptUrl
            )
            "SuperCoupon" -> HomeTabBean(
                TabEnums.SuperCoupon,
                _title = title,
                _selectedTitle = title,
                iconRes = R.drawable.ui_wm_home_tab_supercoupon_unselected,
                iconUrl = it.iconUrl,
                subscriptUrl = it.subscriptUrl
            )
            "Reviews","Group" -> {
                // "Reviews" and "Group" share the reviews icon, but the enum comes from ofTabEnums
                // on the raw type, and a null result drops the entry.
                val tabEnum = ofTabEnums(it.type)
                if (tabEnum != null) HomeTabBean(
                    tabEnum,
                    _title = title,
                    _selectedTitle = title,
                    iconRes = R.drawable.ui_wm_home_tab_reviews_unselected,
                    iconUrl = it.iconUrl,
                    subscriptUrl = it.subscriptUrl
                )
                else null
            }
            "Service" -> HomeTabBean(
                TabEnums.Service,
                _title = title,
                _selectedTitle = title,
                iconRes = R.drawable.ui_wm_home_tab_services_unselected,
                iconUrl = it.iconUrl,
                subscriptUrl = it.subscriptUrl
            )
            "linkTab","Supermarket" -> {
                // "linkTab" and "Supermarket" share the supermarket icon; as above, the entry is
                // dropped when ofTabEnums returns null.
                val tabEnum = ofTabEnums(it.type)
                if (tabEnum != null) HomeTabBean(
                    tabEnum,
                    _title = title,
                    _selectedTitle = title,
                    iconRes = R.drawable.ui_wm_home_tab_supertmarket_unselected,
                    iconUrl = it.iconUrl,
                    subscriptUrl = it.subscriptUrl
                )
                else null
            }
            else -> null
        }
    }.toMutableList()
}

private fun TabBarBean.getTitleByLanguage(): String {
    val languageType =
        InternationalLanguageManager.getInstance().getCachedLanguageType(BaseApplication.getApplication())
    // Fallback order is the cached language's title, then the "en" title, then an empty string;
    // for example, a bean with only a "fr" title shown in Spanish gets an empty title.
    return this.tabTitles[languageType]
        ?: tabTitles["en"]
        ?: ""
}

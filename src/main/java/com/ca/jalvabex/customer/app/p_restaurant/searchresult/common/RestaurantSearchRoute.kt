/*
 * Chooses which restaurant search result fragment to build. When the app's cached language is
 * Chinese, it creates the Ch variant; otherwise it creates the En variant. Either way it passes
 * the same manager and page model.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.common

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.international.language.InternationalLanguageManager
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.ChRestaurantsResultWMFragment
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.ResultListPageModel
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.view.EnRestaurantsResultWMFragment
import com.ca.jalvabex.customer.base.FTApplication

class RestaurantSearchRoute {

    companion object {
        /**
         * This is built once on first access, and SYNCHRONIZED lazy makes concurrent first callers
         * share that single instance.
         */
        val instance: RestaurantSearchRoute by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RestaurantSearchRoute()
        }
    }

    fun getRestaurantsResultWMFragment(
        manager: FragmentManager,
        pageModel: ResultListPageModel?
    ): Fragment {
        return if (isShowChHome()) {
            ChRestaurantsResultWMFragment.newInstance(manager, pageModel)
        } else {
            EnRestaurantsResultWMFragment.newInstance(manager, pageModel)
        }
    }

    /**
     * The language is checked on each call rather than stored, so the choice follows whatever
     * language is cached at that moment.
     */
    private fun isShowChHome(): Boolean {
        return InternationalLanguageManager.getInstance().isCachedChineseLanguage(FTApplication.getApp() as Context)
    }
}

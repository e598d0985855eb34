/*
 * Base presenter for the restaurant list. It holds the paging state that subclasses read and
 * advance, and it builds the empty, search-empty and server-error pages. The buttons on two of
 * these pages reload by calling requestFilter and then requestRestaurantsList without filters and
 * with loading shown.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.presenter

import android.content.Context

import androidx.core.content.ContextCompat

import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.presenter.BasePresenter

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.RestaurantsListFragmentContact

abstract class RestaurantsListFragmentPresenter : BasePresenter<RestaurantsListFragmentContact.View>(),
    RestaurantsListFragmentContact.Presenter {

    /**
     * The page starts at PAGE_NUM. Anyone can read it, but only this class and its subclasses can
     * change it.
     */
    var page: Int = PAGE_NUM
        protected set
    protected var sessionId: String? = null

    /**
     * Subclasses call this after a successful response, passing the next page number and the
     * server's sessionId.
     */
    fun updateRequestInfo(page: Int, sessionId: String?) {
        this.page = page
        this.sessionId = sessionId
    }

    /**
     * This restores the first page before a fresh list request. Afterwards sessionId is the empty
     * string rather than its initial null.
     */
    protected fun resetRequestInfo() {
        this.page = PAGE_NUM
        this.sessionId = ""
    }



    /**
     * This is shown when filters match nothing. Its reset button reloads filters and then requests
     * the list without the selected filters.
     */
    override fun getSearchEmptyLayout(context: Context): android.view.View {
        return BlankPageView.Builder()
            .setIconBtnMarginTop(125)
            .setContent(context.resources.getString(R.string.restaurant_filter_reset_v2))
            .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
            .isShowSureBtn(true)
            .setSureButtonStyle(
                ContextCompat.getColor(
                    context,
                    R.color.common_color_FFFFFF
                ),
                R.drawable.bg_13c2c2_angle_22
            )
            .setSureBtnContent(context.resources.getString(R.string.ch_screen_reset) )
            {
                requestFilter()
                requestRestaurantsList(false, true)
            }
            .build(context)
    }

    /**
     * A plain empty page with no button, so recovery has to come from elsewhere on the screen.
     */
    override fun getEmptyLayout(context: Context): android.view.View {
        return BlankPageView.Builder()
            .setIconBtnMarginTop(125)
            .setContent(context.resources.getString(R.string.restaurant_search_empty_text_v2))
            .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
            .build(context)
    }

    /**
     * Its retry button runs the same reload sequence as the search-empty page.
     */
    override fun getServerErrorLayout(context: Context): android.view.View {
        return BlankPageView.Builder()
            .setIconBtnMarginTop(125)
            .setContent(context.resources.getString(R.string.restaurant_load_fail_v2))
            .setIcon(R.drawable.common_server_empty_icon)
            .setSureButtonStyle(
                ContextCompat.getColor(
                    context,
                    R.color.common_color_FFFFFF
                ),
                R.drawable.bg_13c2c2_angle_22
            )
            .isShowSureBtn(true)
            .setSureBtnContent(context.resources.getString(R.string.home_loadAgain))
            {
                requestFilter()
                requestRestaurantsList(false, true)
            }
            .build(context)
    }

    companion object {
        private const val PAGE_NUM = 1
        /**
         * These are tracker keys; convertAndReportTrackerEvent uses the list-page key by default.
         */
        const val RESTAURANT_LIST_PAGE_KEY = "RESTAURANT_LIST_PAGE"
        const val RESTAURANT_RECOMMEND_PAGE_KEY = "RESTAURANT_RECOMMEND_PAGE"
    }
}

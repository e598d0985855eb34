/*
 * Holds the paging state shared by restaurant list presenters and builds their blank-page views,
 * leaving the actual requests to subclasses. page and sessionId track the list position.
 * Subclasses set them with updateRequestInfo and clear them with resetRequestInfo. The buttons on
 * the search-empty and server-error pages both call requestFilter and then
 * requestRestaurantsList(false), reloading the filters and the list without filters.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.common.presenter

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.presenter.BasePresenter

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.RestaurantsListFragmentContact

abstract class RestaurantsListFragmentPresenter : BasePresenter<RestaurantsListFragmentContact.View>(),RestaurantsListFragmentContact.Presenter {

     /**
      * Starts at 1. Only this class and its subclasses can change it, while other code can read
      * it.
      */
     var page = PAGE_NUM
         protected set
     protected var sessionId: String? = null
    fun updateRequestInfo(page: Int, sessionId: String?) {
        this.page = page
        this.sessionId = sessionId
    }
    protected fun resetRequestInfo() {
        // Goes back to the first page, the same value as PAGE_NUM.
        page = 1
        sessionId = ""
    }


    companion object{
        const val RESTAURANT_RECOMMEND_PAGE_KEY="RESTAURANT_RECOMMEND_PAGE"
        const val RESTAURANT_LIST_PAGE_KEY="RESTAURANT_LIST_PAGE"
        private const val PAGE_NUM = 1
    }

    override fun getSearchEmptyLayout(context: Context): View =
        BlankPageView.Builder()
            .setIconBtnMarginTop(125)
            .setContent(context.resources.getString(R.string.restaurant_filter_reset_v2))
            .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
            .isShowSureBtn(true)
            .setSureButtonStyle(ContextCompat.getColor(context, R.color.common_color_FFFFFF), R.drawable.bg_13c2c2_angle_22)
            .setSureBtnContent(
                context.resources.getString(R.string.ch_screen_reset),
                {
                    requestFilter()
                    // Passes isHasFilter as false, and isShowLoading keeps the interface default
                    // of true.
                    requestRestaurantsList(false)

                }
            ).build(context)
    /**
     * Unlike the other two pages, this one has no button, so it offers no retry.
     */
    override fun getEmptyLayout(context: Context): View =
        BlankPageView.Builder()
            .setIconBtnMarginTop(125)
            .setContent(context.resources.getString(R.string.restaurant_search_empty_text_v2))
            .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
            .build(context)
    override fun getServerErrorLayout(context: Context): View =
        BlankPageView.Builder()
            .setIconBtnMarginTop(125)
            .setContent(context.resources.getString(R.string.restaurant_load_fail_v2))
            .setIcon(R.drawable.common_server_empty_icon)
            .setSureButtonStyle(ContextCompat.getColor(context, R.color.common_color_FFFFFF), R.drawable.bg_13c2c2_angle_22)
            .isShowSureBtn(true)
            .setSureBtnContent(
                context.resources.getString(R.string.home_loadAgain),
                {
                   requestFilter()
                   requestRestaurantsList(false)
                }
            ).build(context)
}

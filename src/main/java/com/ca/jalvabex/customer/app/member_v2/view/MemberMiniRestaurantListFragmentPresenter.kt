/*
 * Drives a member restaurant list by building paged requests from the inherited page, session id
 * and the view's item list, running them through a use case, and sending results, empty pages or
 * error pages to the view. A full request resets the request info and replaces the list, while
 * load-more appends to it. After a non-empty result, both paths advance the page by one and keep
 * the returned session id, so load-more continues from the last successful response. Empty and
 * error layouts are built here, and their retry buttons reset the view's filter and reload.
 */
package com.ca.jalvabex.customer.app.member_v2.view

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantListBean
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.presenter.RestaurantsListFragmentPresenter
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

class MemberMiniRestaurantListFragmentPresenter : RestaurantsListFragmentPresenter(),
    MemberMiniRestaurantListFragmentIPresenter {

    private val restaurantCommonApiRepository by lazy {
        RestaurantCommonApiRepository()
    }

    /**
     * Created on first use, so it captures lifecycleOwnerCompat at the time of the first request
     * rather than at construction.
     */
    private val mRestaurantListCase by lazy {
        MemberMiniRestaurantListUseCase(lifecycleOwnerCompat, restaurantCommonApiRepository)
    }

    /**
     * Safe cast: if mView is not the member view type this yields null, and every call made
     * through it is silently skipped.
     */
    private val subView: MemberMiniRestaurantListFragmentIView?
        get() = mView as? MemberMiniRestaurantListFragmentIView

    override fun requestFilter() {
    }

    override fun getSearchEmptyLayout(context: Context): View {
        val emptyLayout = BlankPageView.Builder()
            .setContent(context.resources.getString(R.string.restaurant_filter_reset_v2))
            .setContentTextColor(R.color.common_color_333333)
            .isShowSureBtn(true)
            .setSureButtonStyle(
                ContextCompat.getColor(context, R.color.common_color_FFFFFF),
                R.drawable.member_restaurant_filter_item_selected_shape
            )
            .setSureBtnContent(context.resources.getString(R.string.ch_screen_reset)) {
                // Clears the filter before reloading, so the retried request is built from the
                // unfiltered view state.
                subView?.resetFilter()
                requestRestaurantsList(false)
            }
            .build(context)
        return emptyLayout
    }

    override fun getEmptyLayout(context: Context): View {
        val emptyLayout = BlankPageView.Builder()
            .setContent(context.resources.getString(R.string.ranking_list_empty_info))
            .setContentTextColor(R.color.common_color_333333)
            .build(context)
        return emptyLayout
    }

    override fun getServerErrorLayout(context: Context): View {
        val serverErrorLayout = BlankPageView.Builder()
            .setContent(context.resources.getString(R.string.restaurant_load_fail_v2))
            .setContentTextColor(R.color.common_color_333333)
            .setSureButtonStyle(
                ContextCompat.getColor(context, R.color.common_color_FFFFFF),
                R.drawable.member_restaurant_filter_item_selected_shape
            )
            .isShowSureBtn(true)
            .setSureBtnContent(context.resources.getString(R.string.home_loadAgain)) {
                // Retrying after a server error also clears the filter, not just the request.
                subView?.resetFilter()
                requestRestaurantsList(false)
            }
            .build(context)
        return serverErrorLayout
    }

    //****** network  ****************//

    private fun createRequestEntity(isHasFilter: Boolean): RestaurantListRequestEntity =
        RestaurantListRequestEntity.Builder()
            .setPage(page.toString())
            .setSessionId(sessionId)
            .setItems(getView()?.getItemsList(isHasFilter))
            .build()

    /**
     * Shows the empty page when the response data is null or has no restaurants; only a non-empty
     * list moves the page forward.
     */
    override fun requestRestaurantsList(isHasFilter: Boolean, isShowLoading: Boolean) {
        // Must run before createRequestEntity, which reads page and sessionId when it builds the
        // request.
        resetRequestInfo()
        val requestRestaurantListEntity = createRequestEntity(isHasFilter)
        mRestaurantListCase.setShowLoading(isShowLoading)
        //执行
        mRestaurantListCase.ktxExecute2Inner(UseCaseExecuteOption<RestaurantListRequestEntity, MiniRestaurantListBean, ExtraData>().apply {
            request = requestRestaurantListEntity
            onSuccess = { response ->
                val mData = response?.data as MiniRestaurantListBean?
                if (mData != null) {
                    if (mData.restaurantList1.isEmpty()) {
                        getView()?.showEmptyPage()
                    } else {
                        // For example, page 1 becomes 2 and the server's sessionId is stored, so
                        // the next load-more asks for page 2 in the same session.
                        updateRequestInfo(page + 1, mData.sessionId)
                        subView?.updateRestaurantListView(mData.restaurantList1)
                        // A null hasNext counts as false, so onLoadMoreEnd(true) is called and
                        // load-more stops; hasNext true passes false and keeps it enabled.
                        mView?.onLoadMoreEnd(!(mData.hasNext ?: false))
                    }
                } else {
                    getView()?.showEmptyPage()
                }
            }
            businessError = { _, _, _ ->
                getView()?.showServerErrorPage()
            }
            apiError = { _, _, _ ->
                getView()?.showServerErrorPage()
            }
        })
    }

    /**
     * Always passes true to getItemsList and never shows loading, and it does not reset the page
     * or session, so it continues from the state left by the last success.
     */
    override fun loadMoreRestaurantList() {
        val requestRestaurantListEntity = createRequestEntity(true)
        //执行
        mRestaurantListCase.setShowLoading(false)
        mRestaurantListCase.ktxExecute(
            requestRestaurantListEntity,
            onSuccess = { response ->
                val mData = response?.data as MiniRestaurantListBean?
                if (mData != null) {
                    // An empty page here ends load-more instead of showing the empty view, so rows
                    // already shown stay visible.
                    if (mData.restaurantList1.isEmpty()) {
                        mView?.onLoadMoreEnd(true)
                    } else {
                        // Same page and session advance as the full request, but the new rows are
                        // appended instead of replacing the list.
                        updateRequestInfo(page + 1, mData.sessionId)
                        subView?.appendRestaurantList(mData.restaurantList1)
                        mView?.onLoadMoreEnd(!(mData.hasNext ?: false))
                    }
                } else {
                    mView?.onLoadMoreEnd(true)
                }
            },
            businessError = { _, _, _ ->
                getView()?.loadMoreFailed()
            },
            apiError = { _, _, _ ->
                getView()?.loadMoreFailed()
            }
        )
    }

}

/*
 * Loads a paged restaurant list for the member screen and builds its empty, error and filter-reset
 * pages. A first request resets the parent's paging state. Each successful non-empty response then
 * advances page by one and stores the returned sessionId, which the next load-more request sends
 * back. List results go to the fragment through subView, while paging end and failures go through
 * view. Both retry buttons clear the filter before reloading.
 */
package com.ca.jalvabex.customer.app.member_v2.view

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.ktx.ktxExecute2

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.presenter.RestaurantsListFragmentPresenter
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

class MemberRestaurantListFragmentPresenter: RestaurantsListFragmentPresenter(), MemberRestaurantListFragmentIPresenter {

    /**
     * Created on first use and handed to the use case below, so both share this one repository
     * instance.
     */
    val restaurantCommonApiRepository : RestaurantCommonApiRepository by lazy {
        RestaurantCommonApiRepository()
    }

    /**
     * Being lazy, lifecycleOwnerCompat is read only when the first request runs, not when the
     * presenter is constructed.
     */
    private val mRestaurantListCase: MemberRestaurantListUseCase by lazy {
        MemberRestaurantListUseCase(lifecycleOwnerCompat, restaurantCommonApiRepository)
    }

    override fun requestRestaurantsList(isHasFilter: Boolean, isShowLoading: Boolean) {
        // Clears the parent's paging state first, so the request built next starts from the reset
        // page and sessionId instead of continuing a previous list.
        resetRequestInfo()
        val request = createRestaurantsListRequest(isHasFilter)
        mRestaurantListCase.showLoading = isShowLoading
        mRestaurantListCase.ktxExecute2 {
            this.request = request
            onSuccess { httpResponse ->
                val restaurantListVO = httpResponse?.data
                if (httpResponse != null && restaurantListVO != null && !restaurantListVO.uiModuleBeans.isNullOrEmpty()) {
                    // Page advances only after a non-empty result: if page n returns items, the
                    // next load-more asks for page n + 1 with the sessionId just returned.
                    updateRequestInfo(page + 1, restaurantListVO.sessionId)
                    subView?.updateRestaurantListView(restaurantListVO.uiModuleBeans)
                    // Passes true when isHasNext is false, marking the list as having no further
                    // pages.
                    view?.onLoadMoreEnd(!restaurantListVO.isHasNext)
                } else {
                    // A null response, null data or an empty module list all show the empty page
                    // rather than the error page.
                    view?.showEmptyPage()
                }
            }
            apiError { code, message, throwable ->
                view?.showServerErrorPage()
            }
            businessError { code, message, response ->
                view?.showServerErrorPage()
            }
        }
    }

    /**
     * Combines the view's selected filter items with the page and sessionId held by the parent;
     * page is sent as a string.
     */
    private fun createRestaurantsListRequest(isHasFilter: Boolean): RestaurantListRequestEntity =
        RestaurantListRequestEntity.Builder()
            .setItems(view.getItemsList(isHasFilter))
            .setPage(page.toString())
            .setSessionId(sessionId)
            .build()

    override fun requestFilter() {

    }

    override fun loadMoreRestaurantList() {
        if (view == null) {
            return
        }
        // Load-more always asks with the filter applied and runs without the loading indicator.
        val request = createRestaurantsListRequest(true)
        mRestaurantListCase.showLoading = false
        mRestaurantListCase.ktxExecute2 {
            this.request = request
            onSuccess { httpResponse ->
                val restaurantListVO = httpResponse?.data
                if (httpResponse != null && restaurantListVO != null) {
                    if (!restaurantListVO.uiModuleBeans.isNullOrEmpty()) {
                        subView?.appendRestaurantList(restaurantListVO.uiModuleBeans)
                        // Paging state moves forward only when items arrive, so a failed load-more
                        // asks for the same page number again next time.
                        updateRequestInfo(page + 1, restaurantListVO.sessionId)
                        view?.onLoadMoreEnd(!restaurantListVO.isHasNext)
                    } else {
                        // Empty or missing data is treated as the end of the list, not as a
                        // failure.
                        view?.onLoadMoreEnd(true)
                    }
                }else{
                    view?.onLoadMoreEnd(true)
                }
            }
            // Errors here keep the items already shown and report only the load-more failure,
            // unlike the first load, which switches to the error page.
            apiError { code, message, throwable ->
                view?.loadMoreFailed()
            }
            businessError { code, message, response ->
                view?.loadMoreFailed()
            }
        }
    }

    override fun getEmptyLayout(context: Context): View {
        return BlankPageView.Builder()
            .setContent(context.resources.getString(R.string.ranking_list_empty_info))
            .setContentTextColor(R.color.common_color_333333)
            .build(context)
    }

    override fun getServerErrorLayout(context: Context): View {
        return BlankPageView.Builder()
            .setContent(context.resources.getString(R.string.restaurant_load_fail_v2))
            .setContentTextColor(R.color.common_color_333333)
            .setSureButtonStyle(
                ContextCompat.getColor(context, R.color.common_color_FFFFFF),
                R.drawable.member_restaurant_filter_item_selected_shape
            )
            .isShowSureBtn(true)
            .setSureBtnContent(context.resources.getString(R.string.home_loadAgain)) {
                //加载失败，重置为默认的筛选内容
                subView?.resetFilter()
                requestRestaurantsList(isHasFilter = false)
            }
            .build(context)
    }

    override fun getSearchEmptyLayout(context: Context): View {
        return BlankPageView.Builder()
            .setContent(context.resources.getString(R.string.restaurant_filter_reset_v2))
            .setContentTextColor(R.color.common_color_333333)
            .isShowSureBtn(true)
            .setSureButtonStyle(
                ContextCompat.getColor(context, R.color.common_color_FFFFFF),
                R.drawable.member_restaurant_filter_item_selected_shape
            )
            .setSureBtnContent(context.resources.getString(R.string.ch_screen_reset)) {
                // Same reset as the error page's retry: filters are cleared, then the list reloads
                // with isHasFilter false.
                subView?.resetFilter()
                requestRestaurantsList(isHasFilter = false)
            }
            .build(context)
    }

    /**
     * Non-null only when the attached view also implements the member list interface; otherwise
     * list updates and filter resets are skipped.
     */
    private val subView: MemberRestaurantListFragmentIView?
        get() = if (mView is MemberRestaurantListFragmentIView) mView as MemberRestaurantListFragmentIView else null
}

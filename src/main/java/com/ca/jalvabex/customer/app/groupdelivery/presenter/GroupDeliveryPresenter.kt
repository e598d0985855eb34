/*
 * Drives the group-delivery screen: a detail request fills the header image, calendar, filters and
 * first order page, and later list, filter and paging requests refresh only the filters and
 * orders. Three fields are shared between requests: requestListRequest holds the last list query,
 * requestPage holds the page number, and cacheFilterMap holds the meal chosen for each category.
 * attachView must run before any list, detail or filter call, because it creates the use cases
 * those calls need. A successful detail or filter response reseeds both the stored query and the
 * cache. Share info and search config go through their own lazily built use cases.
 */
package com.ca.jalvabex.customer.app.groupdelivery.presenter

import androidx.core.os.bundleOf
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.common.net.observer.SilenceBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryFilterBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryListRequest
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryMealsFilterBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryOrderListBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryRequest
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryDetailBean
import com.ca.jalvabex.customer.app.groupdelivery.usecase.GroupDeliveryFilterDataZipUserCase
import com.ca.jalvabex.customer.app.groupdelivery.usecase.GroupDeliveryInfoUseCase
import com.ca.jalvabex.customer.app.groupdelivery.usecase.GroupDeliveryListUseCase
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigRequestDsl
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigV3UseCase
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.ActivityMarketingRequest
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.ActivityMarketingUseCase
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.MarketingActivityType
import com.ca.jalvabex.customer.widget.refresh.IRefreshOperation
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import jalvabex.common.android.prompt.toast.FTToast
import io.reactivex.disposables.CompositeDisposable

/**
 * As the IRefreshOperation, paging reads and writes requestPage through getPageNum and setPageNum,
 * while refresh is left empty.
 */
class GroupDeliveryPresenter : BasePresenter<GroupDeliveryContact.View>(), GroupDeliveryContact.Presenter,
        IRefreshOperation {

    /**
     * Assigned only in attachView, so a call that uses it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var groupDeliveryDetailUseCase: GroupDeliveryInfoUseCase

    private lateinit var groupDeliveryListUseCase: GroupDeliveryListUseCase

    private lateinit var filterZipUseCase: GroupDeliveryFilterDataZipUserCase

    /**
     * Built on first use, with the lifecycle owner that is current at that moment.
     */
    private val shareInfoUserCase: ActivityMarketingUseCase by lazy {
        ActivityMarketingUseCase(getLifecycleOwnerCompat())
    }

    /**
     * The last query sent. loadMore reuses it and overwrites only its page. getGroupOrderList,
     * updateFilterData and a successful detail response each replace it.
     */
    var requestListRequest: GroupDeliveryListRequest? = null;

    //按分类 key 缓存当前选中的餐段，使用缓存请求列表时据此取 mealTimeKey
    val cacheFilterMap = mutableMapOf<String, GroupDeliveryMealsFilterBean>()

    /**
     * Starts at 1. The presenter copies it into requests but never increments or resets it, so it
     * changes only through setPageNum.
     */
    var requestPage = 1

    /**
     * Only loadMore adds subscriptions here, so clearing it cancels pending page loads and nothing
     * else.
     */
    val compositeDisposable = CompositeDisposable()

    override fun getDefaultPageNum(): Int {
        return super.getDefaultPageNum()

    }

    /**
     * Every attach builds fresh use cases bound to the current lifecycle owner.
     */
    override fun attachView(view: GroupDeliveryContact.View) {
        super.attachView(view)
        groupDeliveryDetailUseCase = GroupDeliveryInfoUseCase(getLifecycleOwnerCompat())
        filterZipUseCase = GroupDeliveryFilterDataZipUserCase(getLifecycleOwnerCompat())
        groupDeliveryListUseCase = GroupDeliveryListUseCase(getLifecycleOwnerCompat())
    }

    /**
     * Passes no loading flag, so paging runs without the loading dialog. When requestListRequest
     * is null, the page assignment is skipped and null is passed on as the request.
     */
    override fun loadMore() {
        requestListRequest?.page = requestPage
        groupDeliveryListUseCase.setShowLoading(false)
        groupDeliveryListUseCase.execute(requestListRequest, loadMoreObserver())
        compositeDisposable.add(groupDeliveryListUseCase.disposable)
    }

    /**
     * clear() disposes the pending loadMore subscriptions but leaves the container usable for
     * later additions.
     */
    fun clearGroupListRequest() {
        compositeDisposable.clear()
    }

    override fun getPageNum(): Int = requestPage

    override fun setPageNum(value: Int) {
        requestPage = value
    }

    /**
     * 初始化缓存map
     */
    private fun initFilterCacheMap(filterBean: GroupDeliveryFilterBean?) {
        // Clearing first stops categories from an earlier filter response from surviving. A null
        // filterBean therefore leaves the map empty.
        cacheFilterMap.clear()
        filterBean?.let {
            // With no meal times there is nothing to map, so the map stays empty.
            if (it.mealTime.isNullOrEmpty()) return@let
            val currentSelectedMealBean = it.mealTime[filterBean.mealSelectedItem]
            // Every category with a non-null key maps to the same selected meal entry. For
            // example, keys "A", null and "B" give two entries, A and B, both pointing to the meal
            // at mealSelectedItem.
            it.categories?.filterNotNull()?.forEach {
                it.categoryKey?.let {
                    cacheFilterMap[it] = currentSelectedMealBean
                }
            }
        }

    }

    override fun getGroupOrderList(
        dayKey: String?, categoryKey: String?,
        mealKey: String?,
        sn: String?,
        useCache: Boolean,
        institutionId: String?
    ) {
        var mealTimeKeyTemp: String? = mealKey
        // With useCache set, mealKey is ignored entirely. If categoryKey has no cached entry,
        // mealTimeKey becomes null. For example, useCache=true with an uncached "B" sends a null
        // mealTimeKey even when mealKey is "lunch".
        if (useCache) {
            mealTimeKeyTemp = cacheFilterMap[categoryKey]?.mealTimeKey
        }
        val request = GroupDeliveryListRequest()
        // Uses requestPage as it stands, so the caller sets the first page through setPageNum
        // before filtering.
        request.page = requestPage
        request.sn = sn
        request.dayKey = dayKey
        request.categoryKey = categoryKey
        request.mealTimeKey = mealTimeKeyTemp
        request.institutionId = institutionId
        // Stored so that a later loadMore keeps the same day, category and meal filters.
        requestListRequest = request
        groupDeliveryListUseCase.setShowLoading(true)
        // This subscription is not added to compositeDisposable, so clearGroupListRequest does not
        // cancel it.
        groupDeliveryListUseCase.execute(request, groupOrderListObserver())
    }

    override fun getGroupDeliveryDetail(sn: String?, institutionId: String?, needShowLoading: Boolean) {
        // needShowLoading picks a loading dialog when true or the skeleton screen when false.
        // Every handler below hides the same one through dismissLoadingPage.
        showLoadingPage(needShowLoading)
        val request = GroupDeliveryRequest()
        request.sn = sn
        request.institutionId = institutionId
        groupDeliveryDetailUseCase.execute(
            request,
            object : PresenterResultObserver<GroupDeliveryDetailBean>() {

                override fun onComplete() {
                    super.onComplete()
                }

                override fun success(result: BaseResponse2<GroupDeliveryDetailBean, ExtraData>?) {
                    // All success handling sits inside view?.let. A detached view therefore skips
                    // even the loading dismissal and the share request.
                    view?.let {
                        dismissLoadingPage(needShowLoading)
                        getShareInfo(sn)
                        // Resets the stored query to the calendar's selected day only. Category
                        // and meal are dropped, so loadMore after a detail load filters by day, sn
                        // and institution.
                        initLoadMoreRequest(result?.data?.calendarSelectedKey, sn, institutionId)
                        it.initTopImage(result?.data?.image)
                        it.initCalendarChooseDayView(result?.data?.calendarList)
                        // The cache is built from the same filterInfo the view receives, so a
                        // later cached list request matches the shown filter.
                        initFilterCacheMap(result?.data?.filterInfo)
                        it.initFilterView(result?.data?.filterInfo)
                        val list = result?.data?.groupDeliveryList?.records
                        // A missing list or flag counts as having no next page.
                        val hasNext = result?.data?.groupDeliveryList?.isHasNext ?: false
                        it.showGroupDeliveryOrderList(list, hasNext)
                    }
                }

                // Both failure paths hide whichever indicator was shown and switch to the error
                // view.
                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                    dismissLoadingPage(needShowLoading)
                    view?.showServerErrorView()
                }

                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<GroupDeliveryDetailBean, ExtraData>?
                ) {
                    dismissLoadingPage(needShowLoading)
                    view?.showServerErrorView()
                }
            })

    }

    /**
     * Handles responses exactly as groupOrderListObserver does. The presenter does not mark
     * whether the records are a next page or a fresh list.
     */
    private fun loadMoreObserver(): BizResultObserver<GroupDeliveryOrderListBean, ExtraData> =
        object : PresenterResultObserver<GroupDeliveryOrderListBean>() {
            override fun success(result: BaseResponse2<GroupDeliveryOrderListBean, ExtraData>?) {
                view?.showGroupDeliveryOrderList(result?.data?.records, result?.data?.isHasNext ?: false)
            }

            override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                view?.showServerErrorView()
            }

            override fun onBusinessError(
                code: Int,
                errMsg: String?,
                result: BaseResponse2<GroupDeliveryOrderListBean, ExtraData>?
            ) {
                view?.showServerErrorView()
            }
        }

    private fun groupOrderListObserver(): BizResultObserver<GroupDeliveryOrderListBean, ExtraData> =
        object : PresenterResultObserver<GroupDeliveryOrderListBean>() {
            override fun success(result: BaseResponse2<GroupDeliveryOrderListBean, ExtraData>?) {
                view?.showGroupDeliveryOrderList(result?.data?.records, result?.data?.isHasNext ?: false)
            }

            override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                view?.showServerErrorView()
            }

            override fun onBusinessError(
                code: Int,
                errMsg: String?,
                result: BaseResponse2<GroupDeliveryOrderListBean, ExtraData>?
            ) {
                view?.showServerErrorView()
            }
        }

    /**
     * Updates only the filters, the cache and the orders. The header image, calendar and share
     * icon are left as they are.
     */
    private fun updateFilterDataObserver(): BizResultObserver<GroupDeliveryDetailBean, ExtraData> =
        object : PresenterResultObserver<GroupDeliveryDetailBean>() {
            override fun success(result: BaseResponse2<GroupDeliveryDetailBean, ExtraData>?) {
                initFilterCacheMap(result?.data?.filterInfo)
                view?.initFilterView(result?.data?.filterInfo)
                view?.showGroupDeliveryOrderList(
                    result?.data?.groupDeliveryList?.records,
                    result?.data?.groupDeliveryList?.isHasNext ?: false
                )
            }

            override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                view?.showServerErrorView()
            }

            override fun onBusinessError(
                code: Int,
                errMsg: String?,
                result: BaseResponse2<GroupDeliveryDetailBean, ExtraData>?
            ) {
                view?.showServerErrorView()
            }
        }

    private fun showLoadingPage(needShowLoading: Boolean) {
        if (needShowLoading) {
            view?.showLoading()
        } else {
            view?.showSkeletonScreen()
        }
    }

    private fun dismissLoadingPage(needShowLoading: Boolean) {
        if (needShowLoading) {
            view?.dismissLoading()
        } else {
            view?.hideSkeletonScreen()
        }
    }


    /**
     * The new query carries no page. loadMore fills the page in from requestPage before sending.
     */
    private fun initLoadMoreRequest(dayKey: String?, sn: String?, institutionId: String?) {
        requestListRequest = GroupDeliveryListRequest()
        requestListRequest?.dayKey = dayKey
        requestListRequest?.sn = sn
        requestListRequest?.institutionId = institutionId
    }


    /**
     * The request has no category or meal, and it becomes the stored query, so a following
     * loadMore pages this unfiltered day. Its subscription is not tracked in compositeDisposable.
     */
    override fun updateFilterData(dayKey: String?, sn: String?, institutionId: String?) {
        val request = GroupDeliveryListRequest()
        request.dayKey = dayKey
        request.sn = sn
        request.institutionId = institutionId
        requestListRequest = request
        filterZipUseCase.execute(request, updateFilterDataObserver())
    }

    /**
     * Fetches group-type marketing data for sn without login support. The empty error handlers
     * leave the share icon unchanged when the call fails.
     */
    override fun getShareInfo(sn: String?) {
        shareInfoUserCase.execute(
            ActivityMarketingRequest(MarketingActivityType.GROUP.type, sn = sn),
            object : SilenceBizResultObserver<RestaurantShareEntity, ExtraData>() {
                override fun isSupportLogin(): Boolean {
                    return false
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun success(result: BaseResponse2<RestaurantShareEntity, ExtraData>?) {
                    view?.showShareIcon(result?.data)
                }

                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<RestaurantShareEntity, ExtraData>?
                ) {

                }

                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                }
            })
    }

    private val searchConfigUsecase: SearchConfigV3UseCase by lazy {
        SearchConfigV3UseCase(getLifecycleOwnerCompat())
    }

    /**
     * On a non-null payload, the bean is broadcast under "SEARCH_CONFIG_REFRESH" (also its bundle
     * key) and then given to the view. A null payload does neither, and the completer hides the
     * loading dialog.
     */
    override fun requestSearchConfig(block: SearchConfigRequestDsl.() -> Unit) {
        view?.showLoading()  // 显示 loading
        searchConfigUsecase.ktxExecute2Inner(UseCaseExecuteOption<SearchConfigRequestDsl.() -> Unit, ca.jalvabex.common.entity.SearchConfigBeanV2, ExtraData>().apply {
            request = block
            onSuccess = { response ->
                response?.data?.let {
                    AutoRefreshDelegateManager.instance()
                            .dispatchRefreshWhenVisibleEvent("SEARCH_CONFIG_REFRESH", bundleOf("SEARCH_CONFIG_REFRESH" to it))
                    view?.onRequestSearchConfigSuccess(it)
                }
            }
            completer = {
                view?.dismissLoading() // 去除 loading
            }
        })
    }

    override fun refresh() {
    }

    /**
     * 请求回调的公共配置：接口错误自动提示、支持登录，错误提示以 Toast 展示
     */
    private abstract class PresenterResultObserver<T> : BizResultObserver<T, ExtraData>() {

        /**
         * Observers built from this class auto-toast API errors and allow login handling.
         */
        override fun isApiErrorAutoToast(): Boolean {
            return true
        }

        override fun isSupportLogin(): Boolean {
            return true
        }

        /**
         * Every throwable is reported as a server error, whatever its type.
         */
        override fun isServerError(throwable: Throwable?): Boolean {
            return true
        }

        /**
         * Only the ERROR_TOAST status code is routed to onErrorToast.
         */
        override fun isErrorToast(code: Int): Boolean {
            return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
        }

        /**
         * A null message shows no toast.
         */
        override fun onErrorToast(msg: String?) {
            if (msg != null) {
                FTToast.showToast(BaseApplication.getApplication(), msg)
            }
        }

        /**
         * Returns true for every code, so each business error gets the common toast handling.
         */
        override fun isBizCommonToast(code: Int): Boolean {
            return true
        }
    }

}

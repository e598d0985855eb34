/*
 * Backs the "mine" screen: each query method runs one use case through ktxSilentExecute2 and hands
 * the response data to the view, which may be detached, so every callback goes through view?.
 * Several queries return early when UserInfoHolder reports no login. Two fields carry state
 * between calls: a cached local function list, and a recommendation session id that the first-page
 * query resets and the load-more query sends back. Tracking conversion filters and maps visible
 * items on the IO dispatcher, then reports on Main. queryMineZipInfo picks either one combined
 * request or three separate ones, depending on whether the in-store guide was shown.
 */
package com.ca.jalvabex.customer.app.mine_v3.presenter

import android.content.Context

import androidx.lifecycle.lifecycleScope

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.app.mine_v3.view.MineIView
import com.ca.jalvabex.customer.app.p_order.main.usecase.OrderFloatUseCase
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.RecommendDiversionRequest
import com.ca.jalvabex.customer.app.restaurantssearch.model.ResultLocalLifeSearchUIType
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.datastore.user.MineInStoreGuideCacheUtil
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionSearchUseCase
import com.ca.jalvabex.domain.user.GetMineLocalFunctionListUseCase
import com.ca.jalvabex.domain.user.GetUserInfoUseCase
import com.ca.jalvabex.domain.user.MineZipUseCase
import com.ca.jalvabex.domain.user.QueryMineActivityUseCase
import com.ca.jalvabex.domain.user.QueryMineAssetUseCase
import com.ca.jalvabex.domain.user.QueryMineFavouriteListUseCase
import com.ca.jalvabex.domain.user.QueryMineFunctionGroupRequest
import com.ca.jalvabex.domain.user.QueryMineFunctionGroupUseCase
import com.ca.jalvabex.domain.user.QueryMineInStorePayUseCase
import com.ca.jalvabex.domain.user.QueryMineVipCardUseCase
import com.ca.jalvabex.domain.user.QueryMineWalletUseCase
import com.ca.jalvabex.domain.user.request.QueryMineWalletRequest
import com.ca.jalvabex.model.restaurant.search.LocalLifePostDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendGroupCommodityDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendTakeAwayProductDataBean
import com.ca.jalvabex.model.user.FunctionEntrance
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MinePresenter : BasePresenter<MineIView>(), MineIPresenter {

    /**
     * One repository instance, created on first use and shared by every use case that takes a
     * repository.
     */
    private val repository by lazy { UserApiRepository() }

    /**
     * Each use case is built on first access, so lifecycleOwnerCompat is read when the first query
     * runs, not when the presenter is constructed.
     */
    private val mineActivityUseCase by lazy { QueryMineActivityUseCase(lifecycleOwnerCompat, repository) }

    private val mineAssetUseCase by lazy { QueryMineAssetUseCase(lifecycleOwnerCompat, repository) }

    private val mineWalletUseCase by lazy { QueryMineWalletUseCase(lifecycleOwnerCompat, repository) }

    private val mineVipUseCase by lazy { QueryMineVipCardUseCase(lifecycleOwnerCompat, repository) }

    private val orderFloatUseCase by lazy { OrderFloatUseCase(lifecycleOwnerCompat) }

    private val getUserInfoUseCase by lazy { GetUserInfoUseCase(lifecycleOwnerCompat, repository) }

    private val mineLocalFunctionListUseCase by lazy { GetMineLocalFunctionListUseCase(lifecycleOwnerCompat) }

    private val mineFavouriteListUseCase by lazy { QueryMineFavouriteListUseCase(lifecycleOwnerCompat, repository) }
    private val mineInStorePayUseCase by lazy { QueryMineInStorePayUseCase(lifecycleOwnerCompat, repository) }

    private val mineZipUseCase by lazy { MineZipUseCase(lifecycleOwnerCompat, repository) }

    private val mineFunctionGroupUseCase by lazy { QueryMineFunctionGroupUseCase(lifecycleOwnerCompat, repository) }

    private val mRecommendDiversionSearchUseCase by lazy { RecommendDiversionSearchUseCase(lifecycleOwnerCompat) }

    /**
     * Cache for the local function entries; null or empty means the next loadLocalFunctionData
     * call fetches again.
     */
    private var localFunctionList: List<FunctionEntrance>? = null

    /**
     * Paging token for the recommendation list: cleared by queryRecommendDiversionList, sent by
     * loadMoreRecommendDiversionList, and replaced by the sessionId of each successful response.
     */
    private var recommendDiversionSessionId: String? = null

    override fun loadLocalFunctionData(context: Context) {
        // An empty cached list counts as missing, so a use case that returns an empty list is
        // queried again on every call.
        if (localFunctionList.isNullOrEmpty()) {
            // The observer acts only in onNext; on error the view is not told, and the cache stays
            // as it was.
            mineLocalFunctionListUseCase.execute(null, object : Observer<List<FunctionEntrance>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: List<FunctionEntrance>) {
                    localFunctionList = t
                    view?.loadLocalFunctionCardView(localFunctionList)
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
        } else {
            // Cache hit: the view gets the stored list with no new request.
            view?.loadLocalFunctionCardView(localFunctionList)
        }
    }


    override fun queryUserInfo() {
        // Logged-out users skip the request entirely, and the view is not updated.
        if (!UserInfoHolder.getmInstance().isLogin) {
            return
        }
        getUserInfoUseCase.ktxSilentExecute2 {
            onSuccess = { response ->
                response?.data?.let {
                    // The user bean is stored in the shared holder before the view refresh; a null
                    // data field leaves both untouched.
                    UserInfoHolder.getmInstance().userInfoBean = it
                    view?.updateUserInfoView()
                }
            }
        }
    }

    override fun queryMineActivityInfo() {
        mineActivityUseCase.ktxSilentExecute2 {
            // No login check here, and a null data field is passed on to the view as is.
            onSuccess = { response -> view?.loadActivityInfo(response?.data) }
        }

    }

    override fun queryMineFunctionInfo() {
        if (!UserInfoHolder.getmInstance().isLogin) {
            return
        }
        mineAssetUseCase.ktxSilentExecute2 {
            onSuccess = { response -> view?.loadFunctionInfo(response?.data) }
        }
    }

    override fun queryMineWalletInfo() {
        if (!UserInfoHolder.getmInstance().isLogin) {
            return
        }
        mineWalletUseCase.ktxSilentExecute2 {
            // The request carries the view's payment client secret; with the view detached, it
            // carries null.
            request= QueryMineWalletRequest(view?.getPaymentClientSecret())
            onSuccess = { response -> view?.loadWalletInfo(response?.data) }
        }
    }

    override fun queryMineVipInfo() {
        mineVipUseCase.ktxSilentExecute2 {
            onSuccess = { response ->
                view?.loadVipInfo(response?.data)
            }
            // Unlike most queries here, both error paths call loadVipInfo(null), so the view hears
            // back on failure as well as on success.
            apiError = { _, _, _ -> view?.loadVipInfo(null) }
            businessError = { _, _, _ -> view?.loadVipInfo(null) }
        }
    }

    override fun queryOrderFloat() {
        if (!UserInfoHolder.getmInstance().isLogin) {
            return
        }
        orderFloatUseCase.ktxSilentExecute2 {
            onSuccess = { response -> view?.initOrderFloatView(response?.data) }
        }

    }

    override fun queryMineFavouriteList() {
        mineFavouriteListUseCase.ktxSilentExecute2 {
            onSuccess = { response -> view?.initMineFavouriteList(response?.data) }
        }
    }

    override fun queryMineFunctionGroupInfo() {
        mineFunctionGroupUseCase.ktxSilentExecute2 {
            request = QueryMineFunctionGroupRequest()
            onSuccess = { response -> view?.updateMineFunctionGroupView(response?.data) }

        }
    }

    /**
     * 推荐导流
     */
    override fun queryRecommendDiversionList() {
        // When the audit switch hides local-life entrances, no request is made and the view is
        // left as it was.
        if (AuditSwitchManager.getInstance().isHideLocalLifeEntrance) {
           return
        }
        // Clearing the session id first makes the request below start a new session from the first
        // page.
        recommendDiversionSessionId = null
        mRecommendDiversionSearchUseCase.ktxSilentExecute2 {
            request = RecommendDiversionRequest(USER_INFO_RECOMMEND, recommendDiversionSessionId)
            // The new session id is kept for load-more; a null data field gives hasNextData as
            // false, so loadMoreFinish(false) is sent before the list is set.
            onSuccess = { response ->
                recommendDiversionSessionId = response?.data?.sessionId
                view?.loadMoreFinish(response?.data?.hasNextData() ?: false)
                view?.initRecommendDiversionList(response?.data)
            }
            // On failure the list is set to null, and loadMoreFinish is not called.
            apiError = { _, _, _ ->
                view?.initRecommendDiversionList(null)
            }
            businessError = { _, _, _ ->
                view?.initRecommendDiversionList(null)
            }
        }
    }

    /**
     * There is no audit check here; this relies on recommendDiversionSessionId from an earlier
     * first-page call, and sends null if none succeeded.
     */
    override fun loadMoreRecommendDiversionList() {
        mRecommendDiversionSearchUseCase.ktxSilentExecute2 {
            request = RecommendDiversionRequest(USER_INFO_RECOMMEND,
                recommendDiversionSessionId).apply { setLoadMore(true) }
            onSuccess = { response ->
                recommendDiversionSessionId = response?.data?.sessionId
                view?.loadMoreFinish(response?.data?.hasNextData() ?: false)
                view?.showMoreRecommendDiversionList(response?.data)
            }
            // Failed pages call showMoreRecommendDiversionList(null) and leave the stored session
            // id unchanged.
            apiError = { _, _, _ ->
                view?.showMoreRecommendDiversionList(null)
            }
            businessError = { _, _, _ ->
                view?.showMoreRecommendDiversionList(null)
            }
        }
    }

    /**
     * 转换和上报数据
     */
    override fun convertAndReportTrackerEvent(visibleList: List<MultiTypeItemData<*>>) {
        // Launched in the lifecycle scope on the IO dispatcher, so the work stops if that scope is
        // cancelled.
        lifecycleOwnerCompat.lifecycleScope.launch(Dispatchers.IO) {
            val trackerData = mutableListOf<Pair<String, MutableMap<String, Any?>>>()
            // First pass keeps items whose type is one of four local-life UI types; the second
            // pass also requires the data class to match, and drops the rest through the else
            // branch.
            val filterList = visibleList.filter {
                (it.type == ResultLocalLifeSearchUIType.LOCAL_LIFE_POST.type)
                        || (it.type == ResultLocalLifeSearchUIType.GROUP_COMMODITY.type)
                        || (it.type == ResultLocalLifeSearchUIType.TAKE_AWAY_PRODUCT_CARD.type)
                        || (it.type == ResultLocalLifeSearchUIType.TAKE_AWAY_MERCHANT_CARD.type)
            }
            // Example: visible items [post, header, merchant card] give two pairs,
            // ("LOCAL_LIFE_LIST_VIEW", post fields) and ("RESTAURANT_LIST", merchant fields),
            // because the header fails the type filter.
            filterList.mapNotNullTo(trackerData) {
                // LinkedHashMap keeps the keys in the order they are put, so each event's
                // parameters come out in a fixed order.
                val data = LinkedHashMap<String, Any?>()
                when (val itemData = it.data) {
                    is LocalLifePostDataBean -> {
                        // Nullable string fields become empty strings through orEmpty, so every
                        // key is always present.
                        data["rTraceId"] = itemData.recommendTraceId.orEmpty()
                        data["advertisementId"] = itemData.advertisementId.orEmpty()
                        data["categoryId"] = itemData.categoryId.orEmpty()
                        data["fineCategoryIds"] = itemData.fineCategoryIds.orEmpty()
                        data["rootCategoryId"] = itemData.rootCategoryId.orEmpty()
                        Pair("LOCAL_LIFE_LIST_VIEW", data)
                    }
                    is RecommendGroupCommodityDataBean -> {
                        data["rTraceId"] = itemData.recommendTraceId.orEmpty()
                        data["productId"] = itemData.productId.orEmpty()
                        data["merchantId"] = itemData.merchantId.orEmpty()
                        Pair("LOCAL_LIFE_LIST_VIEW", data)
                    }
                    is RecommendTakeAwayProductDataBean -> {
                        data["rTraceId"] = itemData.recommendTraceId.orEmpty()
                        data["gTraceId"] = itemData.recommendTraceId.orEmpty()
                        data["restaurantId"] = itemData.merchantId.orEmpty()
                        data["goodsId"] = itemData.productId.orEmpty()
                        // Take-away product cards report under a different event name from the
                        // other local-life cards.
                        Pair("GOODS_LIST_PAGE", data)
                    }
                    is MiniRestaurantItemBean -> {
                        data["restaurantId"] = itemData.restaurantId.orEmpty()
                        data["rTraceId"] = itemData.recommendTraceId.orEmpty()
                        data["shippingType"] = itemData.currentShippingType.toString()
                        // exposureStoreType is stored as is, without orEmpty or toString.
                        data["storeType"] = itemData.exposureStoreType
                        Pair("RESTAURANT_LIST", data)
                    }
                    else -> null
                }
            }
            // Nothing is reported for an empty result; otherwise reportTrackerEvents runs on the
            // Main dispatcher with all pairs in one call.
            if (trackerData.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    reportTrackerEvents(trackerData)
                }
            }
        }
    }

    override fun queryMineInStoreInfo() {
        mineInStorePayUseCase.ktxSilentExecute2 {
            onSuccess = { response -> view?.loadInStorePayInfo(response?.data) }
        }
    }

    override fun queryMineZipInfo() {
        // Until the in-store guide has been shown, one combined request fills the wallet, vip and
        // in-store sections.
        if (!MineInStoreGuideCacheUtil.getInstance().isInStoreGuideShowed()) {
            mineZipUseCase.ktxSilentExecute2 {
                // Here the request is the client secret itself rather than a wrapper object.
                request=view?.getPaymentClientSecret()
                // Each section gets its part of the combined response, or null when the data field
                // is missing.
                onSuccess = { response ->
                    view?.loadWalletInfo(response?.data?.walletInfo)
                    view?.loadVipInfo(response?.data?.vipInfo)
                    view?.loadInStorePayInfo(response?.data?.inStorePayInfo)
                }
            }
        } else {
            // After the guide is shown, the three sections are loaded separately; the wallet call
            // still depends on login, while the other two do not.
            queryMineVipInfo()
            queryMineWalletInfo()
            queryMineInStoreInfo()
        }
    }

    companion object {
        /**
         * Scene key sent in both the first-page and load-more recommendation requests.
         */
        private const val USER_INFO_RECOMMEND = "user_info"

    }
}

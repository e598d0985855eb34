/*
 * Loads a restaurant detail page and holds its page-level state for the UI. Each load starts the
 * first-screen category request on its own. It then fetches detail and dock data in parallel. When
 * the detail response is valid, it binds restaurant id, shipping docs and trace ids into the
 * session context, stores dock data for the chosen shipping type and publishes Success. The dock
 * manager, session context, shipping type store and refresh coordinator all come from the session
 * store, so other holders of that store see the same state.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import androidx.lifecycle.viewModelScope

import ca.jalvabex.common.base.mvvm.viewmodel.BaseViewModel
import ca.jalvabex.common.net.observer.ApiStatusCode

import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.RestaurantRefreshEffect
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantDetailDiscountRequestV2
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.conext.RestaurantSessionContext
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.dockLogic.RestaurantDockManager
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shippingTypeLogic.RestaurantShippingTypeStore
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.model.restaurant.detail.GoodsCouponInfoBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantSeckillCountDownState

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class RestaurantDetailPageViewModel(
    val sessionStore: RestaurantSessionStore,
    private val requestSource: RestaurantDetailPageRequestSource
) : BaseViewModel() {

    /**
     * Builds the default request source from the same session context and dock manager this view
     * model reads, so requests and page state share one session.
     */
    constructor(sessionStore: RestaurantSessionStore) : this(
        sessionStore = sessionStore,
        requestSource = DefaultRestaurantDetailPageRequestSource(
            sessionContext = sessionStore.sessionContext,
            dockManager = sessionStore.dockManager,
        ),
    )

    /**
     * Replaced on every load; the coupon and auto-purchase accessors read and write this object
     * directly and do nothing when it is null.
     */
    private var pageModel: RestaurantDetailPageModel? = null

    private val dockManager: RestaurantDockManager = sessionStore.dockManager
    private val refreshCoordinator: RestaurantRefreshCoordinator = sessionStore.refreshCoordinator
    private val sessionContext: RestaurantSessionContext = sessionStore.sessionContext
    private val shippingTypeStore: RestaurantShippingTypeStore = sessionStore.shippingTypeStore

    private var activeLoadJob: Job? = null
    /**
     * Started by load but never awaited here; callers pick it up through
     * getInitialCategoryDeferred, and the next load cancels it.
     */
    internal var initialCategoryDeferred: Deferred<InitialCategoryResult>? = null

    /**
     * Null until the first load finishes; a later load does not reset it, so the previous result
     * stays visible until the new one replaces it.
     */
    private val _restaurantDetailState = MutableStateFlow<RestaurantLoadState<RestaurantDetailPageRenderData>?>(null)
    val restaurantDetailState = _restaurantDetailState.asStateFlow()

    private val _restaurantRequestLoading = MutableStateFlow(false)
    val restaurantRequestLoading = _restaurantRequestLoading.asStateFlow()

    // 首次骨架屏阶段，调用 finishInitialSkeletonPhase 后结束
    private val _initialSkeletonPhase = MutableStateFlow(true)
    val initialSkeletonPhase = _initialSkeletonPhase.asStateFlow()

    private val _seckillCountDownState = MutableStateFlow<RestaurantSeckillCountDownState?>(null)
    val seckillCountDownState = _seckillCountDownState.asStateFlow()

    val refreshEffect: SharedFlow<RestaurantRefreshEffect> = refreshCoordinator.refreshEffect

    /**
     * Clears the dock cache first so the load that follows does not reuse dock data from an
     * earlier request.
     */
    fun reload(pageModel: RestaurantDetailPageModel?, sessionId: String?, onRequestFinished: (Boolean) -> Unit = {}) {
        dockManager.invalidateCache()
        load(pageModel, sessionId, onRequestFinished)
    }

    fun load(pageModel: RestaurantDetailPageModel?, sessionId: String?, onRequestFinished: (Boolean) -> Unit = {}) {
        this.pageModel = pageModel
        // Cancelling both earlier requests keeps a slower, older response from overwriting the
        // state of a newer load.
        activeLoadJob?.cancel()
        initialCategoryDeferred?.cancel()

        // 自动采购模式下以空 goodId 请求首屏分类
        val categoryGoodId = if (pageModel?.isAutomaticPurchaseGood == true) "" else pageModel?.goodId
        // For example, an auto-purchase good gives a one-item list holding an empty string, a null
        // goodId gives an empty list, and goodId "g1" gives ["g1"].
        val initialCategoryGoodsIds = listOfNotNull(categoryGoodId)
        initialCategoryDeferred = viewModelScope.async {
            requestSource.requestInitialCategory(pageModel, sessionId, initialCategoryGoodsIds)
        }

        activeLoadJob = viewModelScope.launch {
            var requestSucceeded = false
            try {
                supervisorScope {
                    // detail 与 dock 并发请求，只在 detail 成功后才进入 Success 状态。
                    val detailDeferred = async { requestSource.requestRestaurantDetail(pageModel, sessionId) }
                    val dockDeferred = async { requestSource.requestRestaurantDockData(pageModel, sessionId) }

                    val detailBean = detailDeferred.await()
                    val dockData = dockDeferred.await()

                    // Stops here if this load was cancelled while waiting, so a superseded run
                    // writes no session or page state.
                    coroutineContext.ensureActive()

                    val data = detailBean.data
                    val code = detailBean.code
                    val message = detailBean.message
                    // A response fails when data is missing, the restaurant id is null or empty,
                    // or the code is not the success code; only Error is then published and the
                    // session context is left untouched.
                    if (data == null || data.restaurantId.isNullOrEmpty() || code != ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode) {
                        _restaurantDetailState.value =
                            RestaurantLoadState.Error(code = code, message = message)
                    } else {
                        sessionContext.bindRestaurantId(data.restaurantId ?: "")
                        sessionContext.bindShippingTypeDocs(data.shippingTypeDocs?.filterNotNull())
                        val currentShippingType = data.currentShippingType
                        sessionContext.bindTraceIds(pageModel?.rTraceId, pageModel?.gTraceId)
                        commitShippingTypeSelection(currentShippingType, dockData)
                        // Set just before publishing Success, so the callback gets true only when
                        // every binding step above has completed.
                        requestSucceeded = true
                        _restaurantDetailState.value = RestaurantLoadState.Success(
                            RestaurantDetailPageRenderData(
                                restaurant = data,
                            )
                        )
                    }
                }
            } finally {
                // Runs on success, error, exception and cancellation alike; anything short of a
                // published Success reports false.
                onRequestFinished(requestSucceeded)
            }
        }
    }

    fun switchShippingType(request: RestaurantDetailDiscountRequestV2, onSuccessBack: () -> Unit) {
        viewModelScope.launch {
            // The finally block resets this flag even when the dock request throws or the
            // coroutine is cancelled.
            _restaurantRequestLoading.value = true
            try {
                val dockData = dockManager.loadDockData(request)
                // A null result leaves the selected shipping type unchanged and skips the
                // callback.
                if (dockData != null) {
                    commitShippingTypeSelection(request.shippingType, dockData)
                    onSuccessBack()
                }
            } finally {
                _restaurantRequestLoading.value = false
            }
        }
    }

    /**
     * Replaces the stored dock data for the request's shipping type without changing the
     * selection; a null response keeps the existing data.
     */
    fun refreshDockData(request: RestaurantDetailDiscountRequestV2) {
        viewModelScope.launch {
            val dockData = dockManager.requestFreshDockData(request) ?: return@launch
            dockManager.replaceDockData(request.shippingType, dockData)
        }
    }

    /**
     * Shared by the first load and by shipping type switching, so both store dock data for the
     * type before marking that type selected.
     */
    private fun commitShippingTypeSelection(shippingType: Int, dockData: ChRestaurantDetailDiscountBean) {
        dockManager.updateDockData(shippingType, dockData)
        shippingTypeStore.selectShippingType(shippingType)
    }

    fun getInitialCategoryDeferred(): Deferred<InitialCategoryResult>? = initialCategoryDeferred

    fun shouldShowInitialSkeleton(): Boolean = _initialSkeletonPhase.value

    /**
     * Nothing in load sets the phase back to true, so reloads do not bring the skeleton back.
     */
    fun finishInitialSkeletonPhase() {
        _initialSkeletonPhase.value = false
    }

    /**
     * Each call replaces the whole state; a null remaining time is passed through as is.
     */
    fun updateSeckillCountDown(shippingType: Int, remainingMillis: Long?) {
        _seckillCountDownState.value = RestaurantSeckillCountDownState(shippingType, remainingMillis)
    }

    val goodId get() = pageModel?.goodId

    /**
     * Returns true at most once per page model because the flag is cleared on the first true
     * result; a null page model gives false.
     */
    fun consumeAutomaticPurchaseGood(): Boolean {
        val shouldPurchase = pageModel?.isAutomaticPurchaseGood == true
        if (shouldPurchase) pageModel?.isAutomaticPurchaseGood = false
        return shouldPurchase
    }

    var goodsCouponInfo: GoodsCouponInfoBean?
        get() = pageModel?.goodsCouponInfo
        set(value) {
            pageModel?.goodsCouponInfo = value
        }

    fun getSelectedShippingType(): Int = shippingTypeStore.selectedShippingType

    /**
     * Read from the session context at call time, so it stays null until a successful load binds
     * it.
     */
    val restaurantId: String? get() = sessionContext.restaurantId.value

    val rTraceId: String? get() = sessionContext.rTraceId.value

    val gTraceId: String? get() = sessionContext.gTraceId.value

    /**
     * Checks the currently selected shipping type; the internal overload lets a caller check
     * another type without changing the selection.
     */
    fun couldCommitOrder(): Boolean = sessionContext.couldCommitOrder(getSelectedShippingType())

    internal fun couldCommitOrder(shippingType: Int): Boolean = sessionContext.couldCommitOrder(shippingType)

    val commitOrderToast: String? get() = sessionContext.getCommitOrderToast(getSelectedShippingType())

    val restaurantState: Int? get() = sessionContext.getRestaurantState(getSelectedShippingType())

    fun consumeRefreshEffect() = refreshCoordinator.consumeRefreshEffect()

    fun refreshFullPage() = refreshCoordinator.refreshFullPage()

    fun refreshDiscountData() = refreshCoordinator.refreshDiscountData()
}

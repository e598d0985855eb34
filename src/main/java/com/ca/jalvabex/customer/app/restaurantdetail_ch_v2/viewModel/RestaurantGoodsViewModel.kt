/*
 * Loads a restaurant's goods in stages and publishes each stage through state flows, with a shared
 * loading flag and one-off effects. Categories come from a preloaded deferred result or a fresh
 * request. Recommended goods and goods pages are then fetched at the same time. The goods are
 * split into a first page, covering enough categories to reach six goods, and a remainder page. A
 * separate one-shot state machine watches the goods lists for a configured good to buy
 * automatically: configure it once, resolve it against each list, then consume it once it is
 * ready.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import androidx.lifecycle.viewModelScope
import ca.jalvabex.common.base.mvvm.viewmodel.BaseViewModel
import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import ca.jalvabex.common.base.mvvm.viewmodel.ResponseHandleDelegate
import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.ExchangeGoodsRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRecommendGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.goodslist.RestaurantGoodsListRequestEntity
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsCategoryUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryHotRecommendGoodsListUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantExchangeGoodsUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantGoodsCategoryUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantGoodsListUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantRecommendGoodsUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.conext.RestaurantSessionContext
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailTransferModel
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RestaurantGoodsViewModel(
    internal val sessionContext: RestaurantSessionContext? = null,
) : BaseViewModel() {
    companion object {
        /**
         * Target item count for the first goods page; categories are taken in order until their
         * summed counts reach this value.
         */
        private const val GOODS_FIRST_PAGE_MAX_COUNT = 6
    }

    internal val categoryUseCase = RestaurantGoodsCategoryUseCase()

    private val goodsListUseCase = RestaurantGoodsListUseCase()

    private val recommendGoodsUseCase = RestaurantRecommendGoodsUseCase()

    internal val exchangeGoodsUseCase = RestaurantExchangeGoodsUseCase()

    /**
     * During initialize this moves from Idle to CategoryListSuccess, then
     * FirstPageGoodsListSuccess, then RemainPageGoodsListSuccess when there are remaining
     * categories.
     */
    private val _goodsPageState = MutableStateFlow<RestaurantGoodsState>(RestaurantGoodsState.Idle)
    /**
     * In the code shown, only the recommend branch of initialize writes to this; internal
     * visibility lets other code in the module write to it too.
     */
    internal val _recommendGoodsState =
        MutableStateFlow<RestaurantRecommendGoodsState>(RestaurantRecommendGoodsState.Idle)
    val goodsPageState: StateFlow<RestaurantGoodsState> = _goodsPageState.asStateFlow()
    val recommendGoodsState: StateFlow<RestaurantRecommendGoodsState> = _recommendGoodsState.asStateFlow()
    private val _restaurantRequestLoading = MutableStateFlow(false)
    /**
     * Created with no replay and no extra buffer: an effect emitted while nothing collects is
     * dropped, and with collectors present emit suspends until each has received it.
     */
    private val _goodsEffect = MutableSharedFlow<RestaurantGoodsEffect>()
    val restaurantRequestLoading: StateFlow<Boolean> = _restaurantRequestLoading.asStateFlow()
    val goodsEffect: SharedFlow<RestaurantGoodsEffect> = _goodsEffect.asSharedFlow()
    /**
     * Uninitialized becomes Searching or Inactive in configureAutomaticPurchaseGood; resolve turns
     * Searching into Inactive or Ready; consume turns Ready back into Inactive.
     */
    private var automaticPurchaseState: AutomaticPurchaseState = AutomaticPurchaseState.Uninitialized

    fun configureAutomaticPurchaseGood(
        isEnabled: Boolean,
        goodId: String?,
    ) {
        // Only the first call has any effect; later calls are ignored even if they pass different
        // arguments.
        if (automaticPurchaseState !is AutomaticPurchaseState.Uninitialized) return
        // Searching needs both the flag and a non-blank id, so for example isEnabled true with
        // goodId " " ends up Inactive.
        automaticPurchaseState = if (isEnabled && !goodId.isNullOrBlank()) {
            AutomaticPurchaseState.Searching(goodId)
        } else {
            AutomaticPurchaseState.Inactive
        }
    }

    fun resolveAutomaticPurchaseGood(
        goodsList: List<GoodsListViewTypeBean>,
        couldCommitOrder: Boolean,
    ): AutomaticPurchaseResult {
        val state = automaticPurchaseState
        if (state == AutomaticPurchaseState.Uninitialized || state == AutomaticPurchaseState.Inactive) {
            return AutomaticPurchaseResult.NOT_REQUESTED
        }
        // A Ready state keeps answering READY without re-checking the list until
        // consumeReadyAutomaticPurchaseGood clears it.
        if (state is AutomaticPurchaseState.Ready) {
            return AutomaticPurchaseResult.READY
        }

        // Uninitialized, Inactive and Ready have returned above, so Searching is the only variant
        // left here.
        val targetGoodId = (state as AutomaticPurchaseState.Searching).goodId
        // Items with null goodsData are skipped. If no item matches, the state stays Searching, so
        // a later list such as the remainder page can still supply the good.
        val targetGood = goodsList.firstNotNullOfOrNull { item ->
            item.goodsData?.takeIf { it.goodsId == targetGoodId }
        } ?: return AutomaticPurchaseResult.WAITING_TARGET

        // Automatic commit is one-shot: once a matching good has been found,
        // the searching state can never trigger another purchase.
        automaticPurchaseState = AutomaticPurchaseState.Inactive
        // A rejected good leaves the state Inactive, so the purchase is not attempted again even
        // if the good later comes on sale.
        if (!couldCommitOrder || !targetGood.isOnSale() || targetGood.isSellOut()) {
            return AutomaticPurchaseResult.REJECTED
        }

        automaticPurchaseState = AutomaticPurchaseState.Ready(targetGoodId)
        return AutomaticPurchaseResult.READY
    }

    /**
     * Null in every state except Ready.
     */
    val readyAutomaticPurchaseGoodId: String?
        get() = (automaticPurchaseState as? AutomaticPurchaseState.Ready)?.goodId

    /**
     * Returns true once for the matching id and moves to Inactive, so a repeat call returns false;
     * a mismatched id leaves the Ready state as it is.
     */
    fun consumeReadyAutomaticPurchaseGood(expectedGoodId: String): Boolean {
        val state = automaticPurchaseState as? AutomaticPurchaseState.Ready ?: return false
        if (state.goodId != expectedGoodId) return false
        automaticPurchaseState = AutomaticPurchaseState.Inactive
        return true
    }

    /**
     * The loading flag is reset in finally, so a failed or cancelled request still clears it.
     */
    fun requestExchangeGoodsList(request: ExchangeGoodsRequest) {
        viewModelScope.launch {
            _restaurantRequestLoading.value = true
            try {
                val data = RequestLauncher.launch {
                    exchangeGoodsUseCase.execute(request)
                }
                if (data.isSuccess()) {
                    // Only the first merchant's product list is used, with null entries dropped; a
                    // successful but empty result emits nothing and shows no error.
                    val goodsList = data.data?.merchantList?.firstOrNull()?.productList?.filterNotNull()
                        .orEmpty()
                    if (goodsList.isNotEmpty()) {
                        _goodsEffect.emit(
                            RestaurantGoodsEffect.ShowExchangeGoodsDialog(
                                goodsList = goodsList,
                                couponId = request.couponId,
                            ),
                        )
                    }
                } else {
                    // Failed responses go to the shared error handling and emit no effect.
                    ResponseHandleDelegate.dealErrorResponse(data)
                }
            } finally {
                _restaurantRequestLoading.value = false
            }
        }
    }

    fun initialize(
        deferred: Deferred<InitialCategoryResult?>?,
        transferModel: RestaurantDetailTransferModel?,
    ) {
        // A null or blank restaurant id returns before anything is launched, so no state changes
        // and loading stays false.
        if (transferModel?.restaurantId.isNullOrBlank()) return
        viewModelScope.launch {
            // Falls back to a network query when there is no deferred result, when it or its data
            // is null, or when its shipping type differs.
            _restaurantRequestLoading.value = true
            // Preloaded categories are only reused when they were loaded for the same shipping type
            val categories = deferred
                ?.await()
                ?.data()
                ?.takeIf { it.shippingType == transferModel?.shippingType }
                ?: queryGoodsCategory(transferModel)

            // Emitted even when categories is null, so observers always get a category result
            // before any goods state.
            _goodsPageState.emit(
                RestaurantGoodsState.CategoryListSuccess(
                    data = categories,
                ),
            )

            val goodsCategories = categories?.categories.orEmpty().filterNotNull()
            // Loading must be cleared here because requestGoodsPages, which normally clears it, is
            // skipped; recommended goods are skipped as well.
            if (goodsCategories.isEmpty()) {
                _restaurantRequestLoading.value = false
                return@launch
            }

            // The recommend and goods requests run at the same time, and this call returns only
            // when both have finished.
            runRecommendAndGoodsRequests(
                recommendRequest = {
                    _recommendGoodsState.emit(
                        RestaurantRecommendGoodsState.Success(queryRecommendGoods(transferModel)),
                    )
                },
                goodsRequest = { requestGoodsPages(goodsCategories, transferModel) },
            )
        }
    }

    internal suspend fun runRecommendAndGoodsRequests(
        recommendRequest: suspend () -> Unit,
        goodsRequest: suspend () -> Unit,
    ) {
        // coroutineScope waits for both children; if one fails, the other is cancelled and the
        // failure propagates to the caller.
        coroutineScope {
            launch { recommendRequest() }
            launch { goodsRequest() }
        }
    }

    internal suspend fun requestGoodsPages(
        goodsCategories: List<GoodsCategoryBean>,
        transferModel: RestaurantDetailTransferModel?,
    ) {
        // Example: category counts [2, 3, 4, 5] give running totals 2, 5, 9, so maxIndex is 2; the
        // first page takes three categories and the remainder holds the last one.
        val maxIndex = getFirstPageCategoryListIndex(goodsCategories)
        // -1 occurs only for an empty list; in that case the method returns without emitting any
        // state.
        if (maxIndex < 0) return
        val firstPageCategories = goodsCategories.take(maxIndex + 1)
        val remainCategories = goodsCategories.drop(maxIndex + 1)

        val firstPageGoods = queryFirstPageGoodsList(firstPageCategories, transferModel)
        // Loading is cleared once the first page is back, so the remainder page loads without the
        // loading indicator.
        _restaurantRequestLoading.value = false

        _goodsPageState.emit(RestaurantGoodsState.FirstPageGoodsListSuccess(firstPageGoods))
        // When the first page already covered every category, no second request is made.
        if (remainCategories.isEmpty()) return
        val remainPageGoods = queryRemainPageGoodsList(remainCategories, transferModel)
        _goodsPageState.emit(RestaurantGoodsState.RemainPageGoodsListSuccess(remainPageGoods))
    }

    private suspend fun queryGoodsCategory(
        transferModel: RestaurantDetailTransferModel?,
    ): RestaurantGoodsCategoryBean? {
        val data = RequestLauncher.launch {
            // The same category request as the page's initial one (DefaultRestaurantDetailPageRequestSource),
            // built from the transfer model.
            categoryUseCase.execute(
                QueryGoodsCategoryUseCase.CategoriesRequest.Builder().apply {
                    setPursuitSessionId(sessionContext?.pursuitSessionId)
                    setRestaurantId(transferModel?.restaurantId)
                    setSn(transferModel?.sn)
                    // Shipping type defaults to 1 when the transfer model has none.
                    setShippingType((transferModel?.shippingType ?: 1).toString())
                    setRTraceId(transferModel?.rTraceId)
                    setGTraceId(transferModel?.gTraceId)
                    setSessionId(transferModel?.sessionId)
                    setAppAbGroup(ApplicationMemory.getInstance().appAbGroup)
                }.build()
            )
        }
        val goodsCategoryBean = data.data
        // Only a successful response with no categories is reported. The bean is returned either
        // way, and a failed request gives whatever data the response holds.
        if (data.isSuccess() && goodsCategoryBean?.categories.isNullOrEmpty()) {
            RestaurantDetailManager.getInstance().reportSentryForCategoriesEmpty(
                restaurantId = goodsCategoryBean?.shopId ?: transferModel?.restaurantId,
                shippingType = goodsCategoryBean?.shippingType ?: (transferModel?.shippingType ?: 1),
                sn = goodsCategoryBean?.sn ?: transferModel?.sn,
            )
        }
        return goodsCategoryBean
    }

    /**
     * Returns the response data without checking for success, so a failure shows up only as null
     * or partial data.
     */
    internal suspend fun queryRecommendGoods(
        transferModel: RestaurantDetailTransferModel?,
    ): RestaurantRecommendGoodsBean? {
        val data = RequestLauncher.launch {
            recommendGoodsUseCase.execute(
                // Java constructor, by position: restaurant id, cart id, shipping type, trace id, sn,
                // session id, experiment group.
                QueryHotRecommendGoodsListUseCase.Request(
                    transferModel?.restaurantId,
                    transferModel?.cartId,
                    transferModel?.shippingType ?: 1,
                    transferModel?.rTraceId,
                    transferModel?.sn,
                    transferModel?.sessionId,
                    ApplicationMemory.getInstance().appAbGroup,
                ).apply {
                    // The pursuit session id is set on the request after it is constructed.
                    pursuitSessionId = sessionContext?.pursuitSessionId
                },
            )
        }
        return data.data
    }

    private suspend fun queryFirstPageGoodsList(
        goodsCategories: List<GoodsCategoryBean>,
        transferModel: RestaurantDetailTransferModel?,
    ): List<GoodsListViewTypeBean> {
        val data = RequestLauncher.launch {
            goodsListUseCase.execute(
                getRestaurantGoodsListRequestEntity(
                    goodsCategories = goodsCategories,
                    transferModel = transferModel,
                    isFirstPage = true,
                ),
            )
        }
        // Null data becomes an empty list; a request failure is not reported separately here.
        return data.data.orEmpty()
    }

    private suspend fun queryRemainPageGoodsList(
        goodsCategories: List<GoodsCategoryBean>,
        transferModel: RestaurantDetailTransferModel?,
    ): List<GoodsListViewTypeBean> {
        val data = RequestLauncher.launch {
            goodsListUseCase.execute(
                getRestaurantGoodsListRequestEntity(
                    goodsCategories = goodsCategories,
                    transferModel = transferModel,
                    isFirstPage = false,
                ),
            )
        }
        return data.data.orEmpty()
    }

    /**
     * Builds the request for both goods pages; the two differ only in their category list and the
     * banner flag.
     */
    private fun getRestaurantGoodsListRequestEntity(
        goodsCategories: List<GoodsCategoryBean>,
        transferModel: RestaurantDetailTransferModel?,
        isFirstPage: Boolean,
    ): RestaurantGoodsListRequestEntity {
        return RestaurantGoodsListRequestEntity.Builder().apply {
            setPursuitSessionId(sessionContext?.pursuitSessionId)
            setRestaurantId(transferModel?.restaurantId)
            setRTraceId(transferModel?.rTraceId)
            setSn(transferModel?.sn)
            setCategoryBeanList(goodsCategories)
            setGTraceId(transferModel?.gTraceId)
            // Unlike the category request, there is no default of 1 here: a null shipping type
            // becomes the string "null".
            setShippingType(transferModel?.shippingType.toString())
            setGoodsCouponInfoBean(transferModel?.goodsCouponInfo)
            // The goods banner is requested only with the first page.
            setQueryGoodsBanner(isFirstPage)
        }.build()
    }

    // Index of the last category needed to reach firstPageGoodsCount goods, or the last index if never reached
    private fun getFirstPageCategoryListIndex(
        goodsCategories: List<GoodsCategoryBean?>,
        firstPageGoodsCount: Int = GOODS_FIRST_PAGE_MAX_COUNT,
    ): Int {
        if (goodsCategories.isEmpty()) return -1
        // The total is a Long, so summing many large counts cannot overflow an Int.
        var totalGoodsCount = 0L
        for ((index, categoryBean) in goodsCategories.withIndex()) {
            // Null categories and negative counts add nothing to the total.
            totalGoodsCount += (categoryBean?.count ?: 0).coerceAtLeast(0)
            if (totalGoodsCount >= firstPageGoodsCount) return index
        }
        // Reached when the counts never sum to the target; for example, counts [1, 2] total 3,
        // which is below 6, so index 1 is returned and every category goes on the first page.
        return goodsCategories.lastIndex
    }

    /**
     * Outcome of resolveAutomaticPurchaseGood: nothing configured, good not yet found, good found
     * but not purchasable, or ready to buy.
     */
    enum class AutomaticPurchaseResult {
        NOT_REQUESTED,
        WAITING_TARGET,
        REJECTED,
        READY,
    }

    /**
     * Lifecycle of the automatic-purchase request; Ready and Searching carry the id of the good
     * being looked for.
     */
    sealed interface AutomaticPurchaseState {
        data object Inactive : AutomaticPurchaseState

        data class Ready(val goodId: String) : AutomaticPurchaseState

        data class Searching(val goodId: String) : AutomaticPurchaseState

        data object Uninitialized : AutomaticPurchaseState
    }
}

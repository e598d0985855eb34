/*
 * Drives a restaurant goods-activity detail page: it adds or removes goods from the cart, opens
 * the goods detail page and the attribute picker, and checks that the user is logged in before
 * each of these actions. Add and reduce requests are built from the page model plus the goods bean
 * and sent through a ShopCartRepository, which exists only after onAttach; before that, add and
 * reduce still run the login check but otherwise do nothing. Successful cart changes are broadcast
 * through the shared ShopCartSubscription, whose callback to this ViewModel republishes them as
 * shopCartUpdateState. A completed login instead produces two page events on uiState, asking the
 * page to refresh and then close.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.viewmodel

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.common.base.mvvm.viewmodel.BaseViewModel
import ca.jalvabex.common.ktx.isAvailable
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartRepository
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartUpdateObserver
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsAttributeActivityForLauncher
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantGoodsActivityDetailPageModel
import com.ca.jalvabex.model.good.GoodsDetailsBean

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RestaurantGoodsActivityDetailShopCartViewModel : BaseViewModel() {

    /**
     * Set only by onAttach. The safe calls in the add and reduce methods make them silent no-ops
     * while it is still null.
     */
    private var shopCartRepository: ShopCartRepository? = null
    /**
     * A default MutableSharedFlow keeps no replay and no buffer, so an event emitted while nothing
     * collects is lost. The page must be collecting before a login can complete.
     */
    internal val _uiState =
        MutableSharedFlow<GoodsActivityDetailPageEventState>()
    val uiState: SharedFlow<GoodsActivityDetailPageEventState> = _uiState.asSharedFlow()

    /** 主要是通知外界购物车回调变化**/
    private val _shopCartUpdateState = MutableStateFlow<ShopCartUpdate?>(null)
    /**
     * Starts at null, meaning no cart change has arrived yet. As a StateFlow it holds only the
     * latest update and skips a value equal to the current one.
     */
    val shopCartUpdateState: StateFlow<ShopCartUpdate?> = _shopCartUpdateState.asStateFlow()

    private val mShopCartObserverImpl: ShopCartObserverImpl

    /**
     * Registration here is paired with the unregister in onCleared. Without that removal, the
     * shared subscription would keep this ViewModel reachable after its page is gone.
     */
    init {
        mShopCartObserverImpl = ShopCartObserverImpl()
        ShopCartSubscription.getInstance().registerShopCartObserver(mShopCartObserverImpl)
    }

    override fun onCleared() {
        super.onCleared()
        ShopCartSubscription.getInstance().unregisterShopObserver(mShopCartObserverImpl)
    }

    /**
     * Binds the repository to the given lifecycle. Calling it again replaces the earlier
     * repository.
     */
    fun onAttach(lifecycleOwner: LifecycleOwner) {
        shopCartRepository = ShopCartRepository(lifecycleOwner)
    }

    /**
     * Flow: login check, then build the request with the add type, then build the result observer,
     * then send. A null shippingType falls back to 1, as in every other request built here. The
     * repository may itself ask for a login; if that succeeds, the page refresh and close events
     * fire and the add is not retried. A cancelled login does nothing. addShoCartSuccessBlock runs
     * only after a successful update.
     */
    fun addGoodsToShopCart(
        context: Context,
        pageModel: RestaurantGoodsActivityDetailPageModel,
        data: GoodsDetailsBean,
        addShoCartSuccessBlock: (() -> Unit)?
    ) {
        if (!checkLogin(context)) return
        shopCartRepository?.apply {
            val addGoodsToCartRequest = createAddGoodsToShopCartRequest(pageModel, data)
            val handleShopCartUpdateObserver = createAddGoodsToShopCartObserver(
                context,
                data.resolvedGeneralKey,
                pageModel.restaurantId,
                pageModel.cartId,
                pageModel.shippingType ?: 1,
                addShoCartSuccessBlock
            )
            addShopCart(
                addGoodsToCartRequest,
                handleShopCartUpdateObserver,
                loginSuccess = {
                    viewModelScope.launch {
                        addGoodsToShopCartCoroutine()
                    }
                },
                loginCanceled = {})
        }
    }


    /**
     * Mirrors addGoodsToShopCart with the reduce request type. It reuses the same observer factory
     * but passes no success block, so nothing extra runs after a successful reduce.
     */
    fun reduceGoodsToShopCart(
        context: Context,
        pageModel: RestaurantGoodsActivityDetailPageModel,
        data: GoodsDetailsBean
    ) {
        if (!checkLogin(context)) return
        shopCartRepository?.apply {
            val reduceGoodsToCartRequest = createReduceGoodsToShopCartRequest(pageModel, data)
            val handleShopCartUpdateObserver = createAddGoodsToShopCartObserver(
                context,
                data.resolvedGeneralKey,
                pageModel.restaurantId,
                pageModel.cartId,
                pageModel.shippingType ?: 1,
                null
            )
            addShopCart(
                reduceGoodsToCartRequest,
                handleShopCartUpdateObserver,
                loginSuccess = {
                    viewModelScope.launch {
                        reduceGoodsToShopCartCoroutine()
                    }
                },
                loginCanceled = {})
        }
    }

    /**
     * 添加商品到购物车的回调
     */
    private fun createAddGoodsToShopCartObserver(
        context: Context,
        generalKey: String,
        restaurantId: String?,
        cartId: String?,
        shippingType: Int,
        addShoCartSuccessBlock: (() -> Unit)?
    ): ShopCartUpdateObserver {
        // Success path, in order: broadcast the new mini cart to all registered observers, which
        // includes this ViewModel's own ShopCartObserverImpl and so updates shopCartUpdateState.
        // Then show any alert message. Then run the caller's block. The broadcast carries the
        // original restaurantId as the reference, while the wrapper carries the restaurant id the
        // update reported.
        val handleShopCartUpdateObserver = ShopCartUpdateObserver.createObserver(
            context,
            generalKey,
            restaurantId,
            cartId,
            shippingType
        ) {
            setHandleShopCartUpdateSuccess { context, miniShopCart, updatedRestaurantId, _ ->
                //添加购物车成功后变更状态
                ShopCartSubscription.getInstance().notifyAll(
                    MiniShopCartBeanWrapper.create(updatedRestaurantId, miniShopCart, shippingType),
                    restaurantId
                )
                //如果存在警示语，展示警示语的弹窗
                RestaurantDetailManager.getInstance().showAddOrReduceGoodsAlertDialog(
                    context,
                    miniShopCart?.alertMessage
                )
                addShoCartSuccessBlock?.invoke()
            }
            setHandleShopCartUpdateApiError { context, code, message ->
                val finalCode = code.toInt()
                // Skips the toast when the context is no longer usable, for example after its page
                // has gone away.
                if (!context.isAvailable()) return@setHandleShopCartUpdateApiError
                // A null or empty server message becomes the generic server-error string, so the
                // user always sees some text.
                val finalMessage = if (message.isNullOrEmpty()) {
                    context.getString(R.string.common_server_error)
                } else message
                showToast(finalMessage)
            }
        }
        return handleShopCartUpdateObserver
    }

    /**
     * 添加商品到购物车的实体类
     */
    private fun createAddGoodsToShopCartRequest(
        pageModel: RestaurantGoodsActivityDetailPageModel,
        goodsDetail: GoodsDetailsBean
    ): AddGoodsToCartRequest {
        // Add and reduce requests differ only in this type setter; every other field comes from
        // the shared builder.
        return createAddGoodsToShopCartRequestBuilder(pageModel, goodsDetail).apply {
            setAddType()
        }.build()
    }

    /**
     * 从购物车移除商品的实体类
     */
    private fun createReduceGoodsToShopCartRequest(
        pageModel: RestaurantGoodsActivityDetailPageModel,
        goodsDetail: GoodsDetailsBean
    ): AddGoodsToCartRequest {
        return createAddGoodsToShopCartRequestBuilder(pageModel, goodsDetail).apply {
            setReduceType()
        }.build()
    }

    /**
     * 执行添加商品到购物车的通用功能类
     */
    private fun createAddGoodsToShopCartRequestBuilder(
        pageModel: RestaurantGoodsActivityDetailPageModel,
        goodsDetail: GoodsDetailsBean
    ): AddGoodsToCartRequest.Builder {
        // The goods id is sent as the SKU id. The restaurant id, cart id, sn and trace ids come
        // from the page model, so the request targets the cart this page was opened with.
        return AddGoodsToCartRequest.Builder().apply {
            setPursuitSessionId(pageModel.pursuitSessionId)
            setCartId(pageModel.cartId)
            setGoodsIdentityType(goodsDetail.goodsIdentityType)
            setSkuId(goodsDetail.goodsId)
            setSn(pageModel.sn)
            setRestaurantId(pageModel.restaurantId)
            setShippingType(pageModel.shippingType ?: 1)
            setRTraceId(pageModel.rTraceId)
            setGTraceId(goodsDetail.getgTraceId())
        }
    }

    /**
     * Opens the goods detail page with a request model (ids, cart and trace data) and a UI model
     * (what to display). The detail page shows orderPrice, while the attribute picker below shows
     * displayPrice. loginCallBack is passed along, so a login started from the detail page also
     * refreshes and closes this page.
     */
    fun onGoodsItemClick(
        context: Context,
        pageModel: RestaurantGoodsActivityDetailPageModel,
        data: GoodsDetailsBean
    ) {
        if (!checkLogin(context)) return
        val goodsDetailPageModel = GoodsDetailPageModel.Builder().apply {
            setPursuitSessionId(pageModel.pursuitSessionId)
            setRequestModel(
                GoodsDetailRequestModel.Builder()
                    .apply {
                        setGoodsId(data.goodsId)
                        setShippingType(pageModel.shippingType ?: 1)
                        setRTraceId(pageModel.rTraceId)
                        setGTraceId(data.getgTraceId())
                        setRestaurantId(pageModel.restaurantId)
                        setCartId(pageModel.cartId)
                        setSn(pageModel.sn)
                        setBulkDeliveryId(pageModel.bulkDeliveryId)
                        setGoodsIdentity(data.goodsIdentityType)
                        setGeneralKey(data.resolvedGeneralKey)
                    }
                    .build()
            )
            setUiModel(
                GoodsDetailUIModel.Builder()
                    .apply {
                        setCouldSubmitOrder(pageModel.couldCommitOrder)
                        setDisableOrderPromptText(pageModel.disableCommitOrderMessage)
                        setGoodsPhotoUrl(data.photo)
                        setGoodsName(data.name)
                        setGoodsPrice(data.orderPrice)
                        setGoodsPriceColor(data.getPriceColor())
                        setGoodsVipPrice(data.getVipPriceTagInfo())
                        setVipExplainInfo(data.vipLimit)
                        setGoodsDashPrice(data.displayDashPrice)
                        setShowEstimated(data.isShowEstimated)
                        setEstimatedPrice(data.estimatedPrice)
                        setGoodsDesc(data.goodsDesc)
                        setCurrency(data.currency)
                        setGoodsTags(data.goodsTags)
                        setPriceTitle(data.priceTitle)

                    }
                    .build()
            )
            // Hands over the mini cart this page already holds, so the detail page starts with the
            // same cart contents.
            setShopCartData(pageModel.miniShopCartBean)
        }.build()
        goodsDetailPageModel.model = 0
        goodsDetailPageModel.startGoodsDetailActivity(
            context,
            loginCallback = loginCallBack
        )
    }

    /**
     * Opens the goods attribute picker. Its request model matches the one built in
     * onGoodsItemClick, and the full goods bean is passed along too. location, which may be null,
     * goes into the UI model. Whatever result the picker returns, including null, reaches
     * finishCallBack, which itself may be null.
     */
    fun onGoodsAttributesClick(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        pageModel: RestaurantGoodsActivityDetailPageModel,
        data: GoodsDetailsBean,
        location: IntArray?,
        finishCallBack: ((GoodAttributesCallBackModel?) -> Unit)? = null,
    ) {
        if (!checkLogin(context)) return
        val goodsAttributePageModel = GoodsAttributePageModel.buildNormalModel {
            setPursuitSessionId(pageModel.pursuitSessionId)
            setRequestModel(
                GoodsDetailRequestModel.Builder()
                    .apply {
                        setGoodsId(data.goodsId)
                        setShippingType(pageModel.shippingType ?: 1)
                        setRTraceId(pageModel.rTraceId)
                        setGTraceId(data.getgTraceId())
                        setRestaurantId(pageModel.restaurantId)
                        setCartId(pageModel.cartId)
                        setSn(pageModel.sn)
                        setBulkDeliveryId(pageModel.bulkDeliveryId)
                        setGoodsIdentity(data.goodsIdentityType)
                        setGeneralKey(data.resolvedGeneralKey)
                    }
                    .build()
            )
            setGoodsDetail(data)
            setUiModel(
                GoodsAttributeUIModel.build {
                    setGoodsPhotoUrl(data.photo)
                    setGoodsName(data.name)
                    setGoodsPrice(data.displayPrice)
                    setGoodsPriceColor(data.getPriceColor())
                    setGoodsVipPrice(data.getVipPriceTagInfo())
                    setGoodsDashPrice(data.displayDashPrice)
                    setCouldCommitOrder(pageModel.couldCommitOrder)
                    setDisplayCouldCommitOrderMessage(pageModel.disableCommitOrderMessage)
                    setLocation(location)
                }
            )
        }
        // Launching needs both the lifecycle owner and the fragment manager. The caller must
        // supply ones that are still valid.
        goodsAttributePageModel.startGoodsAttributeActivityForLauncher(
            lifecycleOwner,
            fragmentManager,
            finishCallBack,
        )
    }

    /**
     * Declared inner so it can write this ViewModel's state. Each notification replaces the
     * previous value outright, with no merging.
     */
    private inner class ShopCartObserverImpl : ShopCartObserver {
        override fun onUpdate(
            miniShopCartBeanWrapper: MiniShopCartBeanWrapper,
            referRestaurantId: String?,
        ) {
            // Stores both the cart wrapper and the restaurant id it refers to, so collectors can
            // tell whether the update concerns their restaurant.
            _shopCartUpdateState.update {
                ShopCartUpdate(miniShopCartBeanWrapper, referRestaurantId)
            }
        }
    }

    /**
     * When the user is logged out, this starts the login flow with loginCallBack and returns
     * false, and the caller abandons its action. The action is never resumed; a successful login
     * instead triggers the refresh and close events.
     */
    private fun checkLogin(context: Context): Boolean {
        if (!UserInfoHolder.getmInstance().isLogin) {
            FTLoginUnifyManager.getInstance().startLogin(context, loginCallBack)
            return false
        }
        return true
    }

    /**
     * The cart use case asked for a login while adding and it succeeded; the page then reloads
     * with the user's cart as after any other login.
     */
    private suspend fun addGoodsToShopCartCoroutine() = loginSuccessCoroutine()

    /** As [addGoodsToShopCartCoroutine], for a login asked for while reducing. */
    private suspend fun reduceGoodsToShopCartCoroutine() = loginSuccessCoroutine()

    /**
     * After a login the restaurant page reopens to load the user's cart, and this page, whose
     * counts belong to the signed-out cart, closes.
     */
    private suspend fun loginSuccessCoroutine() {
        // LoginStateUpdate is emitted before FinishPage, so a collector handles the refresh
        // request before it is told to close. emit suspends while collectors take each value, so
        // this order holds for each collector.
        _uiState.emit(GoodsActivityDetailPageEventState.LoginStateUpdate)
        _uiState.emit(GoodsActivityDetailPageEventState.FinishPage)
    }

    //登录回调
    val loginCallBack: FTLoginResultObserver = object : FTLoginResultObserver {
        // Launched in viewModelScope, so the emission is cancelled if the ViewModel is cleared
        // before it finishes.
        override fun loginSuccess() {
            viewModelScope.launch {
                loginSuccessCoroutine()
            }
        }

        // A cancelled login leaves the page as it was; the action that prompted the login is not
        // retried.
        override fun loginCancel() {

        }

    }

}

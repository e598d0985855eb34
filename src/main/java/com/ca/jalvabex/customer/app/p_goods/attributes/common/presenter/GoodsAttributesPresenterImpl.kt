/*
 * Base presenter for a goods-attributes screen: it loads one goods detail through
 * GoodsDetailRepository and sends each outcome to a view refresh, a toast or a one-button dialog.
 * It also builds cart requests and page models from the current GoodsAttributePageModel plus a
 * chosen GoodsDetailsBean. Cart changes go through ShopCartRepository with ShopCartUpdateObserver
 * callbacks. A successful submit broadcasts the new mini cart through ShopCartSubscription and
 * closes the view with a result code. The presenter's own ShopCartUpdateObserverImpl is registered
 * in attachView and removed in detachView, or earlier on submit success, and feeds cart updates
 * for the view's restaurant into the recommend list.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.common.presenter

import android.content.Context
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute
import ca.jalvabex.common.ktx.showSingleButtonDialog
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.app.p_goods.attributes.common.GoodsAttributesContact
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.GoodsDetailRepository
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartRepository
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartUpdateObserver
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.getSelectedAttributeList
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.requestGoodsDetail
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.module.RecommendGoodsListBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsAttributeActivity
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsDetailRecommendCachedCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsDetailRecommendUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.GoodsDetailRequest
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.RestaurantStatusDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * Abstract, so concrete subclasses complete the contract; every view access here uses a safe call,
 * so a callback that runs with no view attached does nothing on the view side.
 */
abstract class GoodsAttributesPresenterImpl : BasePresenter<GoodsAttributesContact.View>(), GoodsAttributesContact.Presenter {

    /**
     * Lazy, so the repository and its lifecycleOwnerCompat are read on first cart call rather than
     * at construction; protected so subclasses can issue their own cart calls with it.
     */
    protected val shopCartRepository : ShopCartRepository by lazy {
        ShopCartRepository(lifecycleOwnerCompat)
    }

    /**
     * Lazy like the cart repository, and used only by requestGoodsDetail.
     */
    private val goodsDetailRepository : GoodsDetailRepository by lazy {
        GoodsDetailRepository(lifecycleOwnerCompat)
    }

    /**
     * Kept as one instance so the same reference is registered in attachView and removed in
     * detachView or after a submit.
     */
    private val shopCartObserverImpl = ShopCartUpdateObserverImpl()

    override fun attachView(view: GoodsAttributesContact.View) {
        super.attachView(view)

        // Registered after super.attachView, so any update that arrives can already compare
        // against the attached view's restaurant id.
        ShopCartSubscription.getInstance().registerShopCartObserver(shopCartObserverImpl)
    }

    override fun detachView() {
        super.detachView()

        // Pairs with the registration in attachView; the submit success handler may have removed
        // the same instance earlier.
        ShopCartSubscription.getInstance().unregisterShopObserver(shopCartObserverImpl)
    }

    /**
     * Each repository outcome has its own callback; every status outcome first refreshes the view
     * through onUpdateViewWithData and then shows its message, while the error outcomes only show
     * text. isShowLoading is passed through unchanged.
     */
    override fun requestGoodsDetail(context: Context, pageModel: GoodsAttributePageModel, isShowLoading : Boolean?) {
        goodsDetailRepository.requestGoodsDetail(createQueryGoodsDetailRequest(pageModel), normalSuccess = {
            onUpdateViewWithData(it)
            it.goodsStatusInfo?.desc?.let { desc ->
                desc.showSingleButtonDialog(context, isCancelable = false) { _, dialog ->
                    dialog?.dismiss()
                    // On normal success with a status description, the non-cancelable dialog
                    // closes the whole screen with result code 2301 once confirmed.
                    view?.finishWithRefresh(2301)
                }.showDialog()
            }
        }, stockEnoughSuccess = {
            onUpdateViewWithData(it)
        }, runServiceException = { _, msg ->
            if (msg !== null) {
                // A service error does not refresh the view; confirming its non-cancelable dialog
                // only dismisses the attributes dialog.
                msg.showSingleButtonDialog(context, isCancelable = false) { _, dialog ->
                    dialog?.dismiss()
                    view?.dismissGoodAttributesDialog()
                }?.showDialog()
            }
        }, goodsRemoved = { _, msg ->
            if (msg !== null) {
                msg.showSingleButtonDialog(context, isCancelable = false) { _, dialog ->
                    dialog?.dismiss()
                    // For removed goods, confirming leaves this screen for the restaurant page in
                    // single-task mode, using the request model's restaurant id, or an empty id
                    // when it is null.
                    val restaurantId = pageModel.requestModel.restaurantId
                    RestaurantDetailRoute.getInstance().startRestaurantActivitySingleTaskMode(context, restaurantId ?: "")
                }?.showDialog()
            }
        }, restaurantClosed = {
            onUpdateViewWithData(it)
            RestaurantStatusDialog(context, it.goodsStatusInfo?.title, it.goodsStatusInfo?.desc).showDialog()
        }, purchaseLimitation = {
            onUpdateViewWithData(it)
            it.goodsStatusInfo?.desc?.let { desc ->
                desc.showSingleButtonDialog(context, isCancelable = false) { _, dialog ->
                    dialog?.dismiss()
                    // Purchase limitation and goods-not-available behave alike: refresh the view,
                    // then dismiss the attributes dialog once the description is confirmed;
                    // nothing shows if the description is null.
                    view?.dismissGoodAttributesDialog()
                }.showDialog()
            }
        }, goodsNotAvailable = {
            onUpdateViewWithData(it)
            it.goodsStatusInfo?.desc?.let { desc ->
                desc.showSingleButtonDialog(context, isCancelable = false) { _, dialog ->
                    dialog?.dismiss()
                    // A date-out-of-limit outcome below refreshes the view and only toasts its
                    // description, without closing anything.
                    view?.dismissGoodAttributesDialog()
                }.showDialog()
            }
        }, dateOutOfLimit = {
            onUpdateViewWithData(it)
            it.goodsStatusInfo?.desc?.let { desc -> showToast(desc) }
        }, errorToast = { _, msg ->
            if (msg != null) {
                // Error messages are shown only when non-null; a null message leaves the failure
                // silent.
                showToast(msg)
            }
        }, isShowLoading = isShowLoading)
    }

    /**
     * Most fields come from pageModel.requestModel, but the coupon and session id come from
     * pageModel itself.
     */
    private fun createQueryGoodsDetailRequest(pageModel: GoodsAttributePageModel): GoodsDetailRequest {
        val builder = GoodsDetailRequest.Builder()
        builder.setPursuitSessionId(pageModel.pursuitSessionId)
        builder.setGTraceId(pageModel.requestModel.gTraceId)
        builder.setRTraceId(pageModel.requestModel.rTraceId)
        builder.setGoodsId(pageModel.requestModel.goodsId)
        builder.setRestaurantId(pageModel.requestModel.restaurantId)
        builder.setCartId(pageModel.requestModel.cartId)
        // Fixed source value, the same for every request built here.
        builder.setSource("1")
        builder.setItemId(pageModel.requestModel.itemId)
        builder.setShippingType(pageModel.requestModel.shippingType)
        builder.setSn(pageModel.requestModel.sn)
        builder.setGoodsIdentityCode(pageModel.requestModel.goodsIdentity)
        builder.setExCouponId(pageModel.couponId)
        builder.setInstitutionId(pageModel.requestModel.schoolMealsInstitutionId)
        return builder.build()
    }

    /**
     * The four view updates run in this order with the same bean; with no view attached none of
     * them run.
     */
    private fun onUpdateViewWithData(goods: GoodsDetailsBean) {
        view?.let {
            it.updateGoodsDetailData(goods)
            it.updateGoodsPrice(goods)
            it.updateGoodsAttributesView(goods)
            it.updateGoodsCartCountView(goods)
        }
    }

    /**
     * The cached case is seeded with the recommend bean passed in; on success the view gets the
     * response's data, or null when the response itself is null.
     */
    override fun requestRecommendGoodsList(recommend: RecommendGoodsListBean?, pageModel: GoodsAttributePageModel) {
        val recommendCachedCase = QueryGoodsDetailRecommendCachedCase(lifecycleOwnerCompat, recommend)
        val request = createQueryRecommendGoodsRequest(pageModel)
        recommendCachedCase.ktxExecute(request, onSuccess = {
            view?.updateRecommendGoodsList(it?.data)
        })
    }

    /**
     * Arguments are positional, so their order must stay cartId, restaurantId, goodsId,
     * shippingType, session id to match the Request constructor.
     */
    private fun createQueryRecommendGoodsRequest(pageModel: GoodsAttributePageModel): QueryGoodsDetailRecommendUseCase.Request {
        return QueryGoodsDetailRecommendUseCase.Request(
                pageModel.requestModel.cartId,
                pageModel.requestModel.restaurantId,
                pageModel.requestModel.goodsId,
                pageModel.requestModel.shippingType,
                pageModel.pursuitSessionId
        )
    }

    /**
     * Cart API errors are toasted by the normal observer; the first lambda opens the restaurant
     * page in single-task mode and the second does nothing.
     */
    private fun addGoodsToShopCart(context: Context, request: AddGoodsToCartRequest) {
        shopCartRepository.addShopCart(request, createNormalAddShopCartObserver(context, request.restaurantId, request.cartId, request.shippingType), {
            RestaurantDetailRoute.getInstance().startRestaurantActivitySingleTaskMode(context, request.restaurantId ?: "")
        }, {

        })
    }

    /**
     * Add and reduce share one builder and differ only in the type set before build; unlike
     * createShopCartRequest, no count, attributes or coupon are set.
     */
    override fun addRecommendGoodsToShopCart(context: Context, pageModel: GoodsAttributePageModel, data: GoodsDetailsBean) {
        val builder = createShopCartRequestBuilder(pageModel, data)
        builder.setAddType()
        val request = builder.build()!!

        addGoodsToShopCart(context, request)
    }

    override fun reduceRecommendGoodsToShopCart(context: Context, pageModel: GoodsAttributePageModel, data: GoodsDetailsBean) {
        val builder = createShopCartRequestBuilder(pageModel, data)
        builder.setReduceType()
        val request = builder.build()!!

        addGoodsToShopCart(context, request)
    }

    /**
     * Sets only the fields common to every cart request; the sku id comes from the bean's goodsId,
     * while the restaurant id comes from the page model and may be replaced later.
     */
    private fun createShopCartRequestBuilder(pageModel: GoodsAttributePageModel, data: GoodsDetailsBean): AddGoodsToCartRequest.Builder {
        val builder = AddGoodsToCartRequest.Builder()
        builder.setPursuitSessionId(pageModel.pursuitSessionId)
        builder.cartId = pageModel.requestModel.cartId
        builder.setGoodsIdentityType(data.goodsIdentityType)
        builder.setSkuId(data.goodsId)
        builder.setSn(pageModel.requestModel.sn)
        builder.setRestaurantId(pageModel.requestModel.restaurantId)
        builder.setShippingType(pageModel.requestModel.shippingType)
        builder.setRTraceId(pageModel.requestModel.rTraceId)
        builder.setGTraceId(pageModel.requestModel.gTraceId)
        return builder
    }

    /**
     * Only the API error handler is customised, and it toasts a non-null message; other outcomes
     * keep the observer's defaults.
     */
    override fun createNormalAddShopCartObserver(context: Context, restaurantId: String?, cartId: String?, shippingType: Int): ShopCartUpdateObserver {
        return ShopCartUpdateObserver.createObserver(context, _generalKey = "", restaurantId = restaurantId, cartId = cartId, shippingType = shippingType) {
            setHandleShopCartUpdateApiError { _, _, msg -> msg?.let { showToast(msg) } }
        }
    }

    /**
     * The general key is read from the view when the observer is created, so it is null if no view
     * is attached at that moment.
     */
    override fun createSubmitUpdateShopCartObserver(context: Context, restaurantId: String?, cartId: String?, shippingType: Int, couponId: String?): ShopCartUpdateObserver {
        return ShopCartUpdateObserver.createObserver(context, _generalKey = view?.getGoodsGeneralKey(), restaurantId = restaurantId, cartId = cartId, shippingType = shippingType) {
            setHandleShopCartUpdateSuccess { context, bean, generalKey, _ ->
                ShopCartSubscription.getInstance().unregisterShopObserver(shopCartObserverImpl)
                // Every registered observer receives the wrapped general key, cart bean and
                // shipping type together with the restaurant id, which they use to filter.
                ShopCartSubscription.getInstance().notifyAll(MiniShopCartBeanWrapper.create(generalKey, bean, shippingType), restaurantId)
                // a coupon submit reports its own result code
                val finishCode = when  {
                    isNotNullOrEmptyOrBlank(couponId) -> 2304
                    else -> 2300
                }
                // If the manager shows an alert for bean.alertMessage, the screen closes from the
                // alert's callback; otherwise it closes at once. Both paths pass the same code,
                // general key and goods id.
                if (!RestaurantDetailManager.getInstance().showAddOrReduceGoodsAlertDialog(context, bean?.alertMessage) {
                            view?.let { view -> view.finishWithRefresh(finishCode, generalKey, view.getGoodsId(), true) }
                        }) {
                    view?.let { view -> view.finishWithRefresh(finishCode, generalKey, view.getGoodsId(), true) }
                }
            }
            // Submit API errors only toast and leave the screen open.
            setHandleShopCartUpdateApiError { _, _, msg ->
                msg?.let {
                    showToast(it)
                }
            }
            // Goods errors go to showGoodsErrorDialog, which closes the attributes dialog on
            // confirm.
            setHandleGoodsError { context, msg, _, _ ->
                showGoodsErrorDialog(context, msg)
            }
            setHandleBeyondCategoryLimitError { context, msg, _, _ ->
                msg?.let {
                    it.showSingleButtonDialog(context) { _, dialog ->
                        dialog?.dismiss()
                        // On a category-limit error, confirming first asks for a fresh mini cart
                        // for this cart and restaurant, then closes the attributes dialog.
                        ShopCartSubscription.getInstance().afreshRequestMiniShopCart(cartId, restaurantId)
                        view?.dismissGoodAttributesDialog()
                    }?.showDialog()
                }
            }
        }
    }

    /**
     * A null message shows nothing; otherwise confirming closes the attributes dialog before
     * dismissing the message.
     */
    private fun showGoodsErrorDialog(context: Context, message: String?) {
        message?.let {
            it.showSingleButtonDialog(context) { _, dialog ->
                view?.dismissGoodAttributesDialog()
                dialog?.dismiss()
            }?.showDialog()
        }
    }

    /**
     * gTraceId, goods identity, goods id and general key come from the chosen bean, and the other
     * ids come from the current page. The UI model is prefilled from the bean with ordering forced
     * on and no prompt text.
     */
    override fun startGoodsDetailPage(context: Context, pageModel: GoodsAttributePageModel, data: GoodsDetailsBean) {
        val builder = GoodsDetailPageModel.Builder()
        builder.setPursuitSessionId(pageModel.pursuitSessionId)
        val requestBuilder = GoodsDetailRequestModel.Builder()
        requestBuilder.setShippingType(pageModel.requestModel.shippingType)
        requestBuilder.setRTraceId(pageModel.requestModel.rTraceId)
        requestBuilder.setGTraceId(data.getgTraceId())
        requestBuilder.setRestaurantId(pageModel.requestModel.restaurantId)
        requestBuilder.setCartId(pageModel.requestModel.cartId)
        requestBuilder.setSn(pageModel.requestModel.sn)
        requestBuilder.bulkDeliveryId = pageModel.requestModel.bulkDeliveryId
        requestBuilder.goodsIdentity = data.goodsIdentityType
        requestBuilder.setGoodsId(data.goodsId)
        requestBuilder.setGeneralKey(data.resolvedGeneralKey)
        builder.requestModel = requestBuilder.build()
        val uiBuilder = GoodsDetailUIModel.Builder()
        uiBuilder.couldSubmitOrder = true
        uiBuilder.disableOrderPromptText = null
        uiBuilder.goodsPhotoUrl = data.photo
        uiBuilder.goodsName = data.name
        // Uses orderPrice and displayDashPrice, whereas startGoodsAttributePage uses price and
        // dashPrice.
        uiBuilder.goodsPrice = data.orderPrice
        uiBuilder.goodsPriceColor = data.getPriceColor()
        uiBuilder.goodsVipPrice = data.getVipPriceTagInfo()
        uiBuilder.vipExplainInfo = data.vipLimit
        uiBuilder.goodsDashPrice = data.displayDashPrice
        uiBuilder.isShowEstimated = data.isShowEstimated
        uiBuilder.estimatedPrice = data.estimatedPrice
        uiBuilder.goodsDesc = data.goodsDesc
        uiBuilder.currency = data.currency
        uiBuilder.goodsTags = data.goodsTags
        uiBuilder.priceTitle = data.priceTitle
        builder.uiModel = uiBuilder.build()

        val model = builder.build()
        model.setModel(0)
        model.startGoodsDetailActivity(context)
    }

    /**
     * Builds the same request fields as startGoodsDetailPage except the general key. The commit
     * flags are copied from the current page's UI model, the bean is attached as goodsDetail, and
     * the page opens with the lifecycle owner and the fragment manager.
     */
    override fun startGoodsAttributePage(manager: FragmentManager, pageModel: GoodsAttributePageModel, data: GoodsDetailsBean) {
        val model = GoodsAttributePageModel.buildNormalModel {
            setPursuitSessionId(pageModel.pursuitSessionId)
            val requestBuilder = GoodsDetailRequestModel.Builder()
            requestBuilder.setShippingType(pageModel.requestModel.shippingType)
            requestBuilder.setRTraceId(pageModel.requestModel.rTraceId)
            requestBuilder.setGTraceId(data.getgTraceId())
            requestBuilder.setRestaurantId(pageModel.requestModel.restaurantId)
            requestBuilder.setCartId(pageModel.requestModel.cartId)
            requestBuilder.setSn(pageModel.requestModel.sn)
            requestBuilder.bulkDeliveryId = pageModel.requestModel.bulkDeliveryId
            requestBuilder.goodsIdentity = data.goodsIdentityType
            requestBuilder.setGoodsId(data.goodsId)
            setRequestModel(requestBuilder.build())
            setUiModel(GoodsAttributeUIModel.build {
                goodsPhotoUrl = data.photo
                goodsName = data.name
                goodsPrice = data.price
                setGoodsPriceColor(data.getPriceColor())
                goodsVipPrice = data.getVipPriceTagInfo()
                setGoodsDashPrice(data.dashPrice)
                // Null when the current page has no UI model, so the new page inherits no commit
                // setting.
                couldCommitOrder = pageModel.uiModel?.couldCommitOrder
                displayCouldCommitOrderMessage = pageModel.uiModel?.displayCouldCommitOrderMessage
            })
            goodsDetail = data
        }
        model.startGoodsAttributeActivity(lifecycleOwnerCompat, manager)
    }

    /**
     * Inner so it can reach the presenter's view; updates for other restaurants are ignored. Under
     * Kotlin ==, a null restaurantId with no view attached also matches, but the safe call then
     * does nothing.
     */
    inner class ShopCartUpdateObserverImpl : ShopCartObserver {
        override fun onUpdate(bean: MiniShopCartBeanWrapper?, restaurantId: String?) {
            if (restaurantId == view?.getRestaurantId()) {
                view?.updateRecommendWithShopCart(bean?.miniShopCartBean)
            }
        }
    }

    /**
     * Builds the full add request: on top of the common fields it sets count, item id, selected
     * attributes, coupon, institution and delivery window.
     */
    fun createShopCartRequest(pageModel: GoodsAttributePageModel, data: GoodsDetailsBean, count: Int): AddGoodsToCartRequest {
        val builder = createShopCartRequestBuilder(pageModel, data)
        builder.setCount(count)
        builder.setItemId(pageModel.requestModel.itemId)
        builder.setAttrInfos(data.getSelectedAttributeList())
        builder.setCouponId(pageModel.couponId)
        builder.setInstitutionId(pageModel.requestModel.schoolMealsInstitutionId)
        builder.setDeliveryStartTime(pageModel.requestModel.schoolMealsDeliveryStartTime)
        builder.setDeliveryEndTime(pageModel.requestModel.schoolMealsDeliveryEndTime)
        // Replaces the page model's restaurant id set by createShopCartRequestBuilder with the
        // bean's resolved one, because this call comes later.
        builder.setRestaurantId(data.resolvedRestaurantId)
        return builder.build()
    }
}

/*
 * Drives a goods attribute selection screen: it loads goods detail through GoodsDetailRepository,
 * pushes the result into the view through four update calls, and answers each goods status outcome
 * with a dialog or toast that may close the screen or open the restaurant page. It also loads
 * recommended goods, sends add or reduce cart requests built from the page model's request fields,
 * and opens the detail or attribute page for a recommended item. A shared ShopCartSubscription
 * links it to cart changes. attachView registers an inner observer and detachView unregisters it,
 * and a successful submit also unregisters it before broadcasting the new cart.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import android.content.Context
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.showSingleButtonDialog
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.app.p_goods.attributes.GoodsAttributesContact
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.GoodsDetailRepository
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.getSelectedAttributeList
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.requestGoodsDetail
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartRepository
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartUpdateObserver
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.module.RecommendGoodsListBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsAttributeActivity
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsDetailRecommendCachedCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsDetailRecommendUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.GoodsDetailRequest
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsAttributesActivity
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.RestaurantStatusDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import jalvabex.common.android.prompt.toast.FTToast

/**
 * 商品属性选择
 */
abstract class GoodsAttributesPresenterImpl : BasePresenter<GoodsAttributesContact.View>(),
    GoodsAttributesContact.Presenter {

    /**
     * 购物车的接口调用
     */
    protected val shopCartRepository by lazy {
        // Lazy, so lifecycleOwnerCompat is read only on first use rather than at construction;
        // protected so subclasses can issue their own cart calls through it.
        ShopCartRepository(lifecycleOwnerCompat)
    }
    private val goodsDetailRepository by lazy {
        // Also lazy and bound to the same lifecycle owner; used only by requestGoodsDetail.
        GoodsDetailRepository(lifecycleOwnerCompat)
    }
    /**
     * One instance is kept for the presenter's life so that unregister removes the very object
     * that register added.
     */
    private val shopCartObserverImpl = ShopCartUpdateObserverImpl()

    override fun attachView(view: GoodsAttributesContact.View?) {
        // The base call runs first, so the view is already set when the observer starts receiving
        // cart updates and compares restaurant ids.
        super.attachView(view)
        // 监听购物车数据
        ShopCartSubscription.getInstance().registerShopCartObserver(shopCartObserverImpl)
    }

    override fun detachView() {
        super.detachView()
        // Pairs with the registration in attachView; without it the singleton subscription would
        // keep a reference to this presenter and its view after detach.
        ShopCartSubscription.getInstance().unregisterShopObserver(shopCartObserverImpl)
    }

    override fun requestGoodsDetail(
        context: Context,
        pageModel: GoodsAttributePageModel,
        isShowLoading: Boolean?
    ) {
        // Each named callback handles one outcome of the goods detail call. The success-like
        // outcomes first refresh the view and then show a prompt, while the exception, removed and
        // error outcomes only prompt.
        goodsDetailRepository.requestGoodsDetail(createQueryGoodsDetailRequest(pageModel),
            normalSuccess = {
                onUpdateViewWithData(it)
                it.getGoodsStatusInfo()?.apply {
                    // The dialog appears only when both the status info and its desc are present.
                    // It cannot be cancelled, and closing it finishes the screen with
                    // REFRESH_GOODS_CODE so the caller can reload.
                    desc?.apply {
                        showSingleButtonDialog(context, isCancelable = false) { anchor, popup ->
                            popup?.dismiss()
                            view?.finishWithRefresh(GoodsAttributesActivity.REFRESH_GOODS_CODE)
                        }.showDialog()
                    }
                }
            }, stockEnoughSuccess = {
                onUpdateViewWithData(it)
            }, runServiceException = { code, message ->
                // 店铺营业时间
                message?.apply {
                    // The view is not updated here. The message, if any, is shown in a
                    // non-cancelable dialog whose button closes the screen; the code is ignored.
                    showSingleButtonDialog(context, isCancelable = false) { _, popup ->
                        popup?.dismiss()
                        view?.singleFinishActivity()
                    }?.showDialog()
                }
            }, goodsRemoved = { code, message ->
                message?.apply {
                    showSingleButtonDialog(context, isCancelable = false) { _, popup ->
                        popup?.dismiss()
                        // Removed goods send the user back to the restaurant page in single-task
                        // mode, using the page model's restaurant id with orEmpty applied when it
                        // is null.
                        RestaurantDetailRoute.getInstance().startRestaurantActivitySingleTaskMode(context, pageModel.requestModel.restaurantId.orEmpty())
                    }?.showDialog()
                }
            }, restaurantClosed = {
                onUpdateViewWithData(it)
                // 店铺打样
                RestaurantStatusDialog(context, it.goodsStatusInfo?.title, it.goodsStatusInfo?.desc).showDialog()
            }, purchaseLimitation = {
                onUpdateViewWithData(it)
                // 购买限制
                it.getGoodsStatusInfo()?.apply {
                    desc?.apply {
                        // Purchase limitation and out-of-stock behave alike: refresh the view,
                        // then show desc in a non-cancelable dialog that finishes the screen.
                        showSingleButtonDialog(context, isCancelable = false) { _, popup ->
                            popup?.dismiss()
                            view?.singleFinishActivity()
                        }.showDialog()
                    }
                }
            }, goodsNotAvailable = {
                onUpdateViewWithData(it)
                // 缺货
                it.getGoodsStatusInfo()?.apply {
                    desc?.apply {
                        showSingleButtonDialog(context, isCancelable = false) { _, popup ->
                            popup?.dismiss()
                            view?.singleFinishActivity()
                        }.showDialog()
                    }
                }
            }, dateOutOfLimit = {
                onUpdateViewWithData(it)
                // 日期限制
                it.getGoodsStatusInfo()?.apply {
                    desc?.apply {
                        // The date limit only toasts desc and leaves the screen open with the
                        // refreshed data.
                        showToast(desc)
                    }
                }
            }, errorToast = { code, msg ->
                msg?.apply {
                    // Generic errors toast the message when one is present; the code is unused and
                    // the view is left as it was.
                    showToast(msg)
                }
            },
            isShowLoading = isShowLoading
        )
    }

    /**
     * Copies the request fields of the page model into the detail query. The source is always set
     * to the fixed value "1" here, whatever the page model holds.
     */
    private fun createQueryGoodsDetailRequest(pageModel: GoodsAttributePageModel): GoodsDetailRequest {
        val builder = GoodsDetailRequest.Builder()
        builder.setGTraceId(pageModel.requestModel.gTraceId)
        builder.setRTraceId(pageModel.requestModel.rTraceId)
        builder.setGoodsId(pageModel.requestModel.goodsId)
        builder.setRestaurantId(pageModel.requestModel.restaurantId)
        builder.setCartId(pageModel.requestModel.cartId)
        builder.setSource("1")
        builder.setItemId(pageModel.requestModel.itemId)
        builder.setShippingType(pageModel.requestModel.shippingType)
        builder.setSn(pageModel.requestModel.sn)
        builder.setGoodsIdentityCode(pageModel.requestModel.goodsIdentity)
        return builder.build()
    }

    /**
     * 返回商品详情的数据，更新界面 + 商品数据
     */
    private fun onUpdateViewWithData(goods: GoodsDetailsBean) {
        // Does nothing when the view is detached; otherwise the four updates run in this fixed
        // order from the same bean.
        view?.apply {
            updateGoodsDetailData(goods)
            updateGoodsPrice(goods)
            updateGoodsAttributesView(goods)
            updateGoodsCartCountView(goods)
        }
    }

    /**
     * 请求推荐商品的数据
     */
    override fun requestRecommendGoodsList(
        recommend: RecommendGoodsListBean?,
        pageModel: GoodsAttributePageModel
    ) {
        // The cached use case gets the recommend bean passed in by the caller. Only a successful
        // result reaches the view, because every error hook below is empty or has its toast
        // switched off.
        QueryGoodsDetailRecommendCachedCase(lifecycleOwnerCompat, recommend)
            .execute(
                createQueryRecommendGoodsRequest(pageModel),
                object :
                    BizResultObserver<RecommendGoodsListBean, ExtraData>() {
                    override fun success(result: BaseResponse2<RecommendGoodsListBean, ExtraData>?) {
                        result?.apply {
                            // data is forwarded as is, so the view may receive null when the
                            // response carries no list.
                            view?.updateGoodsRecommendView(data)
                        }
                    }

                    override fun onBusinessError(
                        code: Int,
                        errMsg: String?,
                        result: BaseResponse2<RecommendGoodsListBean, ExtraData>?
                    ) {
                    }

                    override fun onApiError(
                        code: Int,
                        errMsg: String?,
                        throwable: Throwable?
                    ) {
                    }

                    // Every throwable is treated as a server error.
                    override fun isServerError(throwable: Throwable?): Boolean {
                        return true
                    }

                    override fun isSupportLogin(): Boolean {
                        return true
                    }

                    // Auto toasts for API, coded and common business errors are all turned off, so
                    // failures of the recommend list stay silent.
                    override fun isApiErrorAutoToast(): Boolean {
                        return false
                    }

                    override fun isErrorToast(code: Int): Boolean {
                        return false
                    }

                    override fun isBizCommonToast(code: Int): Boolean {
                        return false
                    }

                    // Uses the application context, so the toast does not depend on the activity
                    // still being alive.
                    override fun onErrorToast(msg: String?) {
                        msg?.apply {
                            FTToast.showToast(BaseApplication.getApplication(), msg)
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                })
    }

    /**
     * The recommend query carries only cart, restaurant, goods id and shipping type; trace ids and
     * sn are not sent.
     */
    private fun createQueryRecommendGoodsRequest(pageModel: GoodsAttributePageModel): QueryGoodsDetailRecommendUseCase.Request {
        return QueryGoodsDetailRecommendUseCase.Request(
            pageModel.requestModel.cartId,
            pageModel.requestModel.restaurantId,
            pageModel.requestModel.goodsId,
            pageModel.requestModel.shippingType
        )
    }

    /**
     * 请求购物车接口
     */
    private fun addGoodsToShopCart(
        context: Context,
        request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest
    ) {
        // The normal observer only toasts API errors. The first callback reopens the restaurant
        // page when the shop switch succeeds, and the second callback leaves a failed switch
        // without any action.
        shopCartRepository.addShopCart(request,
            createNormalAddShopCartObserver(context, request.restaurantId, request.cartId, request.shippingType), {
                // 切换店铺成功
                RestaurantDetailRoute.getInstance().startRestaurantActivitySingleTaskMode(context, request.restaurantId.orEmpty())
            }, {
                // 切换店铺失败
            })
    }

    /**
     * 推荐商品，购物车加商品的数量
     */
    override fun addRecommendGoodsToShopCart(
        context: Context,
        pageModel: GoodsAttributePageModel,
        data: GoodsDetailsBean
    ) {
        // Add and reduce share the same builder and the same addGoodsToShopCart path; they differ
        // only in setAddType versus setReduceType.
        val builder = createShopCartRequestBuilder(pageModel, data)
        builder.setAddType()
        val request = builder.build()
        addGoodsToShopCart(context, request)
    }

    /**
     * 推荐商品，购物车减商品的数量
     */
    override fun reduceRecommendGoodsToShopCart(
        context: Context,
        pageModel: GoodsAttributePageModel,
        data: GoodsDetailsBean
    ) {
        val builder = createShopCartRequestBuilder(pageModel, data)
        builder.setReduceType()
        val request = builder.build()
        addGoodsToShopCart(context, request)
    }

    /**
     * 构建商品购物车request对象
     */
    private fun createShopCartRequestBuilder(
        pageModel: GoodsAttributePageModel,
        data: GoodsDetailsBean
    ): DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder {
        // Ids, trace ids, shipping type and the school-meal institution and delivery window come
        // from the page model, while goods identity type and sku id come from the item. Count,
        // item id and attributes are not set here; createShopCartRequest adds them.
        val builder = DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder()
        builder.setCartId(pageModel.requestModel.cartId)
        builder.setGoodsIdentityType(data.getGoodsIdentityType())
        builder.setSkuId(data.getGoodsId())
        builder.setSn(pageModel.requestModel.sn)
        builder.setRestaurantId(pageModel.requestModel.restaurantId)
        builder.setShippingType(pageModel.requestModel.shippingType)
        builder.setRTraceId(pageModel.requestModel.rTraceId)
        builder.setGTraceId(pageModel.requestModel.gTraceId)
        builder.setInstitutionId(pageModel.requestModel.schoolMealsInstitutionId)
        builder.setDeliveryStartTime(pageModel.requestModel.schoolMealsDeliveryStartTime)
        builder.setDeliveryEndTime(pageModel.requestModel.schoolMealsDeliveryEndTime)
        return builder
    }

    /**
     * 普通加入购物车
     */
    override fun createNormalAddShopCartObserver(
        context: Context,
        restaurantId: String?,
        cartId: String?,
        shippingType: Int
    ): ShopCartUpdateObserver {
        // The normal observer is given no general key from the view and registers only an API
        // error handler, which toasts the message when present.
        return ShopCartUpdateObserver.createObserver(context, "", restaurantId, cartId, shippingType) {
            setHandleShopCartUpdateApiError { _, _, message ->
                message?.apply {
                    showToast(message)
                }
            }
        }
    }

    /**
     * 构建修改购物车的观察者
     */
    override fun createSubmitUpdateShopCartObserver(
        context: Context,
        restaurantId: String?,
        cartId: String?,
        shippingType: Int
    ): ShopCartUpdateObserver {
        // The general key is read from the view at creation time and is null if the view is
        // already detached.
        return ShopCartUpdateObserver.createObserver(
            context,
            view?.getGoodsGeneralKey(),
            restaurantId,
            cartId,
            shippingType
        ) {
            // The observer is unregistered before notifyAll, so this presenter's own onUpdate does
            // not react to the cart broadcast it is about to send. Other subscribers then receive
            // the wrapped cart for this restaurant.
            setHandleShopCartUpdateSuccess { ctx, cartBean, generalKey, _ ->
                // 取消监听，关闭当前页面
                ShopCartSubscription.getInstance()
                    .unregisterShopObserver(shopCartObserverImpl)
                ShopCartSubscription.getInstance().notifyAll(
                    MiniShopCartBeanWrapper.create(generalKey, cartBean, shippingType),
                    restaurantId
                )

                // 弹框提示
                if (!RestaurantDetailManager.getInstance()
                        .showAddOrReduceGoodsAlertDialog(ctx, cartBean?.alertMessage) {
                            view?.finishWithRefresh(
                                GoodsAttributesActivity.SHOP_CART_ADD_SUCCESS,
                                generalKey,
                                view?.getGoodsId()
                            )
                        }
                ) {
                    view?.finishWithRefresh(
                        GoodsAttributesActivity.SHOP_CART_ADD_SUCCESS,
                        generalKey,
                        view?.getGoodsId()
                    )
                }
            }
            // API errors during a submit only toast and keep the screen open so the user can
            // retry.
            setHandleShopCartUpdateApiError { _, _, message ->
                message?.apply {
                    showToast(message)
                }
            }
            // Goods errors go to a dialog that closes the screen.
            setHandleGoodsError { ctx, message, _, _ ->
                showGoodsErrorDialog(ctx, message)
            }

            // On exceeding the category purchase limit, closing the dialog first asks the
            // subscription to reload the mini cart for this cart and restaurant, then finishes the
            // screen.
            setHandleBeyondCategoryLimitError { containerContext, message, _, _ ->
                // 超出购买上限
                message?.apply {
                    showSingleButtonDialog(
                        containerContext
                    ) { _, popup ->
                        popup?.dismiss()
                        // 重新请求购物车的数据，更新数据
                        ShopCartSubscription.getInstance()
                            .afreshRequestMiniShopCart(cartId, restaurantId)
                        view?.singleFinishActivity()
                    }?.showDialog()
                }
            }
        }
    }

    /**
     * Nothing is shown when message is null. Otherwise the button finishes the screen before
     * dismissing the popup.
     */
    private fun showGoodsErrorDialog(context: Context, message: String?) {
        message?.apply {
            showSingleButtonDialog(
                context
            ) { _, popup ->
                view?.singleFinishActivity()
                popup?.dismiss()
            }?.showDialog()
        }
    }

    override fun startGoodsDetailPage(
        context: Context,
        pageModel: GoodsAttributePageModel,
        data: GoodsDetailsBean
    ) {
        // Builds a detail page for a recommended item. The trace id, identity, goods id and
        // general key come from the item, and the other request fields come from the current page.
        val goodsDetailPageModel = GoodsDetailPageModel.Builder()
        val goodsDetailRequestModel = GoodsDetailRequestModel.Builder()
        goodsDetailRequestModel.run {
            setShippingType(pageModel.requestModel.shippingType)
            setRTraceId(pageModel.requestModel.rTraceId)
            setGTraceId(data.getgTraceId())
            setRestaurantId(pageModel.requestModel.restaurantId)
            setCartId(pageModel.requestModel.cartId)
            setSn(pageModel.requestModel.sn)
            setBulkDeliveryId(pageModel.requestModel.bulkDeliveryId)
            setGoodsIdentity(data.getGoodsIdentityType())
            setGoodsId(data.getGoodsId())
            setGeneralKey(data.getGeneralKey())
        }
        goodsDetailPageModel.setRequestModel(goodsDetailRequestModel.build())

        // Ordering is always enabled with no disabled prompt. The price comes from getOrderPrice
        // and the dash price from getDisplayDashPrice, unlike the attribute page below.
        val uiModel = GoodsDetailUIModel.Builder()
        uiModel.run {
            setCouldSubmitOrder(true)
            setDisableOrderPromptText(null)
            setGoodsPhotoUrl(data.getPhoto())
            setGoodsName(data.getName())
            setGoodsPrice(data.getOrderPrice())
            setGoodsPriceColor(data.getPriceColor())
            setGoodsVipPrice(data.getVipPriceTagInfo())
            setVipExplainInfo(data.getVipLimit())
            setGoodsDashPrice(data.getDisplayDashPrice())
            setShowEstimated(data.isShowEstimated())
            setEstimatedPrice(data.getEstimatedPrice())
            setGoodsDesc(data.getGoodsDesc())
            setCurrency(data.getCurrency())
            setGoodsTags(data.getGoodsTags())
        }
        goodsDetailPageModel.setUiModel(uiModel.build())
        val model = goodsDetailPageModel.build()
        // model is assigned on the built object, after build, just before the detail activity is
        // launched.
        model.model = 0
        model.startGoodsDetailActivity(context)
    }

    override fun startGoodsAttributePage(
        context: Context,
        pageModel: GoodsAttributePageModel,
        data: GoodsDetailsBean
    ) {
        // Builds an attribute page for a recommended item. The request model has no general key,
        // and the price and dash price come from getPrice and getDashPrice.
        val goodsAttributePageModel = GoodsAttributePageModel.buildNormalModel {
            val goodsDetailRequestModel = GoodsDetailRequestModel.Builder()
            goodsDetailRequestModel.run {
                setShippingType(pageModel.requestModel.shippingType)
                setRTraceId(pageModel.requestModel.rTraceId)
                setGTraceId(data.getgTraceId())
                setRestaurantId(pageModel.requestModel.restaurantId)
                setCartId(pageModel.requestModel.cartId)
                setSn(pageModel.requestModel.sn)
                setBulkDeliveryId(pageModel.requestModel.bulkDeliveryId)
                setGoodsIdentity(data.getGoodsIdentityType())
                setGoodsId(data.getGoodsId())
            }
            setRequestModel(goodsDetailRequestModel.build())

            val uiModel = GoodsAttributeUIModel.build {
                setGoodsPhotoUrl(data.getPhoto())
                setGoodsName(data.getName())
                setGoodsPrice(data.getPrice())
                setGoodsPriceColor(data.getPriceColor())
                setGoodsVipPrice(data.getVipPriceTagInfo())
                setGoodsDashPrice(data.getDashPrice())
                // The commit-order flag and its message are carried over from the current page's
                // UI model and stay null when that model is absent.
                setCouldCommitOrder(pageModel.uiModel?.couldCommitOrder)
                setDisplayCouldCommitOrderMessage(pageModel.uiModel?.displayCouldCommitOrderMessage)
            }
            setUiModel(uiModel)
            // The full item bean is attached to the new page model as well as the summary fields.
            setGoodsDetail(data)
        }
        // Launching needs lifecycleOwnerCompat in addition to the context, unlike the detail page.
        goodsAttributePageModel.startGoodsAttributeActivity(lifecycleOwnerCompat, context)
    }

    /**
     * 构建购物车的请求体
     */
    fun createShopCartRequest(
        pageModel: GoodsAttributePageModel,
        data: GoodsDetailsBean,
        count: Int
    ): DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest {
        // Extends the shared builder with the count, the page's item id and the attributes
        // currently selected on the item; it sets neither add nor reduce type.
        val builder = createShopCartRequestBuilder(pageModel, data)
        builder.setCount(count)
        builder.setItemId(pageModel.requestModel.itemId)
        builder.setAttrInfos(data.getSelectedAttributeList())
        return builder.build()
    }


    /**
     * An inner class, so it can read the presenter's view. It refreshes recommendations from the
     * mini cart only when the broadcast restaurant id equals the view's, and with a detached view
     * the view calls do nothing.
     */
    inner class ShopCartUpdateObserverImpl : ShopCartObserver {
        override fun onUpdate(data: MiniShopCartBeanWrapper?, restaurantId: String?) {
            if (restaurantId == view?.getRestaurantId()) {
                view?.updateRecommendWithShopCart(data?.miniShopCartBean)
            }
        }
    }
}

/*
 * Presenter for the evaluation page's recommended-goods section: it loads recommended and
 * collocation goods and the mini cart id through lazily created use cases, and hands the results
 * to the view. Add and reduce actions turn the page model and goods bean into one cart request,
 * which goes through shopCartRepository. On success the observer broadcasts the new mini cart,
 * shows any alert and starts the add animation. The attribute and detail pages are opened from the
 * same page-model fields. Every view call is null-safe, so results that arrive after the view is
 * gone are dropped.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.presenter

import android.content.Context

import androidx.fragment.app.FragmentManager

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.usecase.EvaluateRecommendAndCollocationGoodsRequest
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.usecase.EvaluateRecommendAndCollocationGoodsUseCase
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view.EvaluateRecommendGoodsIView
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartRepository
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartUpdateObserver
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsAttributeActivityForLauncher
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantCardIdRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryRestaurantCartIdUseCase
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateRecommendGoodsModule
import com.ca.jalvabex.model.restaurant.evaluate.SourcePageType

/**
 * Description: 评价 -> 推荐商品的处理
 *
 */
class EvaluateRecommendGoodsPresenter : BasePresenter<EvaluateRecommendGoodsIView>(),
    EvaluateRecommendGoodsIPresenter {

    /**
     * Created on first use and tied to lifecycleOwnerCompat; changeGoodsToShopCart is its only
     * user here.
     */
    protected val shopCartRepository by lazy {
        ShopCartRepository(lifecycleOwnerCompat)
    }

    /**
     * Built lazily, so the use case and its lifecycle binding exist only once a recommendation
     * request is made.
     */
    private val recommendAndCollocationGoodsUseCase by lazy {
        EvaluateRecommendAndCollocationGoodsUseCase(lifecycleOwnerCompat)
    }

    /**
     * Lazy like the other use cases; used only by requestRestaurantCartId.
     */
    private val restaurantCartIdUseCase by lazy {
        QueryRestaurantCartIdUseCase(lifecycleOwnerCompat)
    }

    /**
     * 通过pageModel从接口请求推荐/搭配商品数据
     */
    override fun requestRecommendAndCollocationGoods(pageModel: EvaluateRecommendGoodsModule?) {
        // With a null pageModel, shippingType?.toString() sends null, as
        // requestRestaurantCartId does.
        val request = EvaluateRecommendAndCollocationGoodsRequest(
            pageModel?.restaurantId,
            pageModel?.shippingType?.toString(),
            pageModel?.cartId,
            pageModel?.sn,
            pageModel?.goodsList?.toMutableList(),
            SourcePageType.REVIEW.type,
            pageModel?.pursuitSessionId
        )
        // The block only configures the call: the request, the success and error callbacks, and
        // the login and toast flags.
        recommendAndCollocationGoodsUseCase.ktxSilentExecute2 {
            this.request = request
            // A null response, null data or an empty recommendGoodsBean all end in showEmptyView,
            // so the view gets either content or the empty state. The elvis also fires when view
            // is null, which does nothing because showEmptyView is safe-called too.
            onSuccess = {
                it?.data?.takeIf { data ->
                    data.recommendGoodsBean.isNotEmpty()
                }?.let { recommendAndCollocationGoodsBean ->
                    view?.updateRecommendAndCollocationGoods(recommendAndCollocationGoodsBean)
                } ?: kotlin.run {
                    view?.showEmptyView()
                }
            }
            // API and business errors both show the empty state; their three arguments are
            // ignored.
            apiError = { _, _, _ ->
                view?.showEmptyView()
            }
            businessError = { _, _, _ ->
                view?.showEmptyView()
            }
            // 不支持登录，不自动提示接口错误
            supportLogin = false
            // With automatic toasts off, a failure shows only the empty view and no message.
            apiErrorAutoToast = false
            supportLogin = false
        }
    }

    /**
     * Requests the cart id from only the shipping type and restaurant id; a null pageModel sends
     * both as null.
     */
    override fun requestRestaurantCartId(pageModel: EvaluateRecommendGoodsModule?) {
        val request = ChRestaurantCardIdRequest(
            pageModel?.shippingType?.toString(),
            pageModel?.restaurantId
        )
        restaurantCartIdUseCase.ktxSilentExecute2 {
            this.request = request
            // The data is passed on as is, even when null; failures have no callback here, so the
            // view is not told of them.
            onSuccess = {
                view?.updateMiniShopCartId(it?.data)
            }
            // 不支持登录，不自动提示接口错误
            supportLogin = false
            apiErrorAutoToast = false
            supportLogin = false
        }
    }

    /**
     * location is handed to the success observer, which gives it to view.addGoodAnim so the
     * animation can start from it.
     */
    override fun addGoodsToShopCart(
        context: Context,
        pageModel: EvaluateRecommendGoodsModule?,
        data: GoodsDetailsBean,
        location: IntArray?
    ) {
        // The request type has to be set on the builder before build(), because the shared builder
        // carries no add or reduce type of its own.
        val builder = createShopCartRequestBuilder(pageModel, data)
        builder.setAddType()
        val request = builder.build()
        // The !! makes a null from build() throw a NullPointerException here instead of reaching
        // the repository.
        changeGoodsToShopCart(context, request!!, location)
    }

    /**
     * Mirrors addGoodsToShopCart but passes no location, so the observer gets null and addGoodAnim
     * is called with null.
     */
    override fun reduceGoodsToShopCart(
        context: Context,
        pageModel: EvaluateRecommendGoodsModule?,
        data: GoodsDetailsBean
    ) {
        val builder = createShopCartRequestBuilder(pageModel, data)
        // Same builder as for adding; only this type call differs between the two requests.
        builder.setReduceType()
        val request = builder.build()
        changeGoodsToShopCart(context, request!!)
    }

    /**
     * finishCallBack goes straight to the launcher, which decides when it runs with a
     * GoodAttributesCallBackModel.
     */
    override fun startGoodsAttributeActivity(
        manager: FragmentManager,
        pageModel: EvaluateRecommendGoodsModule?,
        data: GoodsDetailsBean,
        location: IntArray?,
        finishCallBack: ((GoodAttributesCallBackModel) -> Unit)?
    ) {
        // The pageModel fields are copied one by one; with a null pageModel every one is null
        // except shipping type, which falls back to 1.
        val model = GoodsAttributePageModel.buildNormalModel {
            setPursuitSessionId(pageModel?.pursuitSessionId)
            setRequestModel(
                GoodsDetailRequestModel.build {
                    // The same fallback of 1 is used in goToGoodDetailActivity and
                    // createShopCartRequestBuilder, so every request agrees when shippingType is
                    // missing.
                    setShippingType(pageModel?.shippingType ?: 1)
                    setRTraceId(pageModel?.rTraceId)
                    setGTraceId(data.getgTraceId())
                    setRestaurantId(pageModel?.restaurantId)
                    setCartId(pageModel?.cartId)
                    setSn(pageModel?.sn)
                    setGoodsIdentity(data.goodsIdentityType)
                    setGoodsId(data.goodsId)
                }
            )
            setUiModel(GoodsAttributeUIModel.build {
                setGoodsPhotoUrl(data.photo)
                setGoodsName(data.name)
                // This page shows price and dashPrice, while the detail page below uses orderPrice
                // and displayDashPrice.
                setGoodsPrice(data.price)
                setGoodsPriceColor(data.getPriceColor())
                setGoodsVipPrice(data.getVipPriceTagInfo())
                setGoodsDashPrice(data.dashPrice)
                setCouldCommitOrder(data.shouldCommitOrder())
                setDisplayCouldCommitOrderMessage(data.commitOrderMessage)
                setLocation(location)
            })
            setGoodsDetail(data)
        }
        // Launched with lifecycleOwnerCompat and the given FragmentManager, so the result is tied
        // to this presenter's owner.
        startGoodsAttributeActivityForLauncher(
            model,
            lifecycleOwnerCompat,
            manager,
            finishCallBack
        )
    }

    /**
     * 跳转到商品详情
     */
    override fun goToGoodDetailActivity(
        context: Context,
        pageModel: EvaluateRecommendGoodsModule?,
        data: GoodsDetailsBean
    ) {
        // The request model matches the attribute page's, plus a general key.
        val model = GoodsDetailPageModel.buildModel {
            setPursuitSessionId(pageModel?.pursuitSessionId)
            setRequestModel(
                GoodsDetailRequestModel.build {
                    setShippingType(pageModel?.shippingType ?: 1)
                    setRTraceId(pageModel?.rTraceId)
                    setGTraceId(data.getgTraceId())
                    setRestaurantId(pageModel?.restaurantId)
                    setCartId(pageModel?.cartId)
                    setSn(pageModel?.sn)
                    setGoodsIdentity(data.goodsIdentityType)
                    setGoodsId(data.goodsId)
                    // The only request field this page sets that startGoodsAttributeActivity does
                    // not.
                    setGeneralKey(data.getResolvedGeneralKey())
                }
            )
            setUiModel(
                GoodsDetailUIModel.build {
                    // Ordering is always allowed here, while the attribute page takes it from
                    // data.shouldCommitOrder() and commitOrderMessage.
                    setCouldSubmitOrder(true)
                    setDisableOrderPromptText(null)
                    setGoodsPhotoUrl(data.photo)
                    setGoodsName(data.name)
                    // Example of the price split: if orderPrice and price differ, this page and
                    // the attribute sheet show different figures for one item.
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
            )
        }.also {
            // 页面模式
            it.model = 0
        }
        // The model's mode is set in the also block before launch, so the activity gets the final
        // value.
        startGoodsDetailActivity(model, context)
    }

    /**
     * 修改购物车数据
     */
    private fun changeGoodsToShopCart(
        context: Context,
        request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest,
        location: IntArray? = null
    ) {
        // The restaurant id, cart id and shipping type for the observer come from the request
        // itself, so the observer refers to the same cart as the request.
        shopCartRepository.addShopCart(
            request,
            createNormalAddShopCartObserver(
                context = context,
                restaurantId = request.restaurantId,
                cartId = request.cartId,
                shippingType = request.shippingType,
                location
            ),
            {
                // The third argument opens the restaurant page in single-task mode; orEmpty turns
                // a null restaurant id into a non-null string. The fourth callback is empty.
                RestaurantDetailRoute.instance.startRestaurantActivitySingleTaskMode(
                    context,
                    request.restaurantId.orEmpty()
                )
            },
            {
            }
        )
    }

    /**
     * Public and usable apart from changeGoodsToShopCart; the success handler relies on this
     * presenter's view for the animation.
     */
    fun createNormalAddShopCartObserver(
        context: Context,
        restaurantId: String?,
        cartId: String?,
        shippingType: Int,
        location: IntArray? = null
    ): ShopCartUpdateObserver {
        // restaurantId, cartId and shippingType are passed on to the factory; the success lambda
        // below also reads restaurantId and shippingType.
        return ShopCartUpdateObserver.createObserver(
            context,
            "",
            restaurantId,
            cartId,
            shippingType
        ) {
            // The broadcast wrapper takes the cart id from the callback, but restaurantId and
            // shippingType come from this method's parameters. The order is: notify subscribers,
            // then show the alert, then animate.
            setHandleShopCartUpdateSuccess { ctx, responseModel, _cartId, message ->
                ShopCartSubscription.getInstance().notifyAll(
                    MiniShopCartBeanWrapper.create(_cartId, responseModel, shippingType),
                    restaurantId
                )
                RestaurantDetailManager.getInstance().showAddOrReduceGoodsAlertDialog(
                    ctx,
                    responseModel?.alertMessage
                )
                // location is null for reductions, so this call gets null from
                // reduceGoodsToShopCart.
                view?.addGoodAnim(location)
            }
            // A toast appears only when message is non-null; ctx and error are not used.
            setHandleShopCartUpdateApiError { ctx, error, message ->
                message?.run { showToast(message) }
            }
        }
    }

    /**
     * Returns the builder without building it, so callers can set the add or reduce type first.
     */
    private fun createShopCartRequestBuilder(
        pageModel: EvaluateRecommendGoodsModule?,
        data: GoodsDetailsBean
    ): DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder {
        return DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder().apply {
            setPursuitSessionId(pageModel?.pursuitSessionId)
            setCartId(pageModel?.cartId) // 购物车id
            setGoodsIdentityType(data.goodsIdentityType) // 商品身份
            setSkuId(data.goodsId) // 商品id
            setSn(pageModel?.sn) // 餐厅标识
            setRestaurantId(pageModel?.restaurantId)// 餐厅id
            // Defaults to 1 when pageModel or its shippingType is null; for example, a null
            // pageModel gives shippingType 1 with null cart, restaurant and sn fields.
            setShippingType(pageModel?.shippingType ?: 1) // 物流类型
            setRTraceId(pageModel?.rTraceId)// 餐厅traceId
        }
    }

}

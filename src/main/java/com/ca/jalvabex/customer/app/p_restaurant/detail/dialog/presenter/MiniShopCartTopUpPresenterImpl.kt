/*
 * Presenter for a mini shop cart top-up dialog that changes cart quantities and opens goods pages.
 * Adding and reducing both start from the builder made by createShopCartRequestBuilder. Each sets
 * its own change type and the dialog's show type, then hands the built request to
 * changeGoodsToShopCart. That method sends the request through one shared ShopCartRepository, with
 * an observer from createNormalAddShopCartObserver. On success the observer broadcasts the updated
 * cart, shows an alert and may animate the view; on an API error it toasts the message. The two
 * navigation methods fill near-identical request models from the page model and goods bean, then
 * launch the attribute or detail page.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.presenter

import android.content.Context

import androidx.fragment.app.FragmentManager

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.MiniShopCartTopUpView
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.MiniShopCartTopUpDialogFragmentModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartRepository
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartUpdateObserver
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsAttributeActivity as startGoodsAttributeActivityPage
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.model.good.GoodsDetailsBean

class MiniShopCartTopUpPresenterImpl : BasePresenter<MiniShopCartTopUpView>(),
    MiniShopCartTopUpPresenter {

    /**
     * Created lazily on the first cart change and bound to the presenter's lifecycleOwnerCompat,
     * so add and reduce calls share this one repository instance.
     */
    protected val shopCartRepository: ShopCartRepository by lazy {
        ShopCartRepository(lifecycleOwnerCompat)
    }

    /**
     * Only the add path forwards the tapped location, which later lets a successful update play
     * the add-goods animation on the view.
     */
    override fun addGoodsToShopCart(
        context: Context,
        pageModel: MiniShopCartTopUpDialogFragmentModel?,
        data: GoodsDetailsBean,
        location: IntArray?
    ) {
        // When pageModel is null, every field taken from it is set as null (shippingType still
        // goes through toInt2(1)), while goods fields always come from data.
        val shopCartRequestBuilder = createShopCartRequestBuilder(pageModel, data)
        shopCartRequestBuilder.setAddType()
        shopCartRequestBuilder.setShowType(pageModel?.showType)
        changeGoodsToShopCart(context, shopCartRequestBuilder.build(), location)
    }

    /**
     * Reduce passes no location, so changeGoodsToShopCart uses its null default and a successful
     * update skips addGoodAnim.
     */
    override fun reduceGoodsToShopCart(
        context: Context,
        pageModel: MiniShopCartTopUpDialogFragmentModel?,
        data: GoodsDetailsBean
    ) {
        val shopCartRequestBuilder = createShopCartRequestBuilder(pageModel, data)
        shopCartRequestBuilder.setReduceType()
        shopCartRequestBuilder.setShowType(pageModel?.showType)
        changeGoodsToShopCart(context, shopCartRequestBuilder.build())
    }

    /**
     * Builds a normal attribute page model whose request mirrors the cart request fields, without
     * a general key. Its UI model uses data.price and data.dashPrice, and the result is passed to
     * finishCallBack when one is given.
     */
    override fun startGoodsAttributeActivity(
        manager: FragmentManager,
        pageModel: MiniShopCartTopUpDialogFragmentModel?,
        data: GoodsDetailsBean,
        location: IntArray?,
        finishCallBack: ((GoodAttributesCallBackModel) -> Unit)?
    ) {
        val pageModelUI = GoodsAttributePageModel.buildNormalModel {
            this.setPursuitSessionId(pageModel?.pursuitSessionId)
            this.setRequestModel(
                GoodsDetailRequestModel.Builder().apply {
                    this.setShippingType(pageModel?.shippingType.toInt2(1))
                    this.setRTraceId(pageModel?.rTraceId)
                    this.setGTraceId(data.gTraceId)
                    this.setRestaurantId(pageModel?.restaurantId)
                    this.setCartId(pageModel?.cartId)
                    this.setSn(pageModel?.snId)
                    this.setGoodsIdentity(data.goodsIdentityType)
                    this.setGoodsId(data.goodsId)
                }.build()
            )
            this.setUiModel(
                GoodsAttributeUIModel.build {
                    this.setGoodsPhotoUrl(data.photo)
                    this.setGoodsName(data.name)
                    this.setGoodsPrice(data.price)
                    this.setGoodsPriceColor(data.getPriceColor())
                    this.setGoodsVipPrice(data.getVipPriceTagInfo())
                    this.setGoodsDashPrice(data.dashPrice)
                    // Whether ordering is allowed comes from the bean's shouldCommitOrder(), with
                    // commitOrderMessage as the text shown alongside it.
                    this.setCouldCommitOrder(data.shouldCommitOrder())
                    this.setDisplayCouldCommitOrderMessage(data.commitOrderMessage)
                    // The tap location travels with the attribute page UI model rather than being
                    // handled here.
                    this.setLocation(location)
                }
            )
            this.setGoodsDetail(data)
        }
        startGoodsAttributeActivityPage(
            pageModelUI,
            lifecycleOwnerCompat,
            manager,
            finishCallBack
        )
    }

    /**
     * Unlike the attribute page, this request also carries the bean's resolvedGeneralKey. The UI
     * shows orderPrice and displayDashPrice, and submitting is always enabled with no disable
     * prompt.
     */
    override fun goToGoodDetailActivity(
        context: Context,
        pageModel: MiniShopCartTopUpDialogFragmentModel?,
        data: GoodsDetailsBean
    ) {
        val pageModelUI = GoodsDetailPageModel.Builder().apply {
            this.setPursuitSessionId(pageModel?.pursuitSessionId)
            this.setRequestModel(
                GoodsDetailRequestModel.Builder().apply {
                    this.setShippingType(pageModel?.shippingType.toInt2(1))
                    this.setRTraceId(pageModel?.rTraceId)
                    this.setGTraceId(data.gTraceId)
                    this.setRestaurantId(pageModel?.restaurantId)
                    this.setCartId(pageModel?.cartId)
                    this.setSn(pageModel?.snId)
                    this.setGoodsIdentity(data.goodsIdentityType)
                    this.setGoodsId(data.goodsId)
                    this.setGeneralKey(data.resolvedGeneralKey)
                }.build()
            )
            this.setUiModel(
                GoodsDetailUIModel.Builder().apply {
                    this.setCouldSubmitOrder(true)
                    this.setDisableOrderPromptText(null)
                    this.setGoodsPhotoUrl(data.photo)
                    this.setGoodsName(data.name)
                    this.setGoodsPrice(data.orderPrice)
                    this.setGoodsPriceColor(data.getPriceColor())
                    this.setGoodsVipPrice(data.getVipPriceTagInfo())
                    this.setVipExplainInfo(data.vipLimit)
                    this.setGoodsDashPrice(data.displayDashPrice)
                    this.setShowEstimated(data.isShowEstimated)
                    this.setEstimatedPrice(data.estimatedPrice)
                    this.setGoodsDesc(data.goodsDesc)
                    this.setCurrency(data.currency)
                    // Null entries in the tag list are dropped; a null list itself stays null.
                    this.setGoodsTags(data.goodsTags?.filterNotNull())
                    this.setPriceTitle(data.priceTitle)
                }.build()
            )
        }.build()
            .apply {
                // Assigned on the built instance after build(), so this value overrides whatever
                // the builder produced before the page is started.
                this.model = 0
            }
        startGoodsDetailActivity(pageModelUI, context)
    }

    /**
     * The repository gets three things: the request, an observer keyed to the request's
     * restaurant, cart and shipping type, and a lambda that reopens the restaurant page in
     * single-task mode. That lambda uses the request's restaurantId, or an empty string when it is
     * null. The trailing lambda passed last does nothing.
     */
    private fun changeGoodsToShopCart(
        context: Context,
        request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest,
        location: IntArray? = null
    ) {
        shopCartRepository.addShopCart(
            request,
            createNormalAddShopCartObserver(
                context,
                request.restaurantId, request.cartId, request.shippingType, location
            ), { RestaurantDetailRoute.instance.startRestaurantActivitySingleTaskMode(context, request.restaurantId.orEmpty()) }
        ) {}
    }

    /**
     * Public so callers can reuse it, with location defaulting to null. The ids and shipping type
     * given here are captured by both handlers below, so the broadcast after success refers to the
     * same restaurant the request targeted.
     */
    fun createNormalAddShopCartObserver(
        context: Context,
        restaurantId: String?,
        cartId: String?,
        shippingType: Int, location: IntArray? = null
    ): ShopCartUpdateObserver = ShopCartUpdateObserver.createObserver(
        context, "", restaurantId, cartId, shippingType
    ) {
        setHandleShopCartUpdateSuccess { ctx, bean, goodsId, shopCartId ->
            val wrapper =
                MiniShopCartBeanWrapper.create(goodsId, bean, shippingType)
            // Broadcasts the wrapped cart bean to every subscriber of the singleton subscription,
            // scoped by restaurantId, so other cart views can refresh.
            ShopCartSubscription.getInstance().notifyAll(wrapper, restaurantId)
            // bean is nullable here, so the alert receives a null message when no bean came back.
            RestaurantDetailManager.instance.showAddOrReduceGoodsAlertDialog(ctx, bean?.alertMessage)
            // Runs only for adds that supplied a location; if the view is already detached, view?.
            // skips the animation silently.
            location?.let { view?.addGoodAnim(it) }
        }
        // The error code is ignored; a toast appears only when errorMessage is non-null.
        setHandleShopCartUpdateApiError { _, errorCode, errorMessage ->
            errorMessage?.showToast()
        }
    }

    /**
     * Shared base for add and reduce, holding no change type or show type; the caller must set
     * both before build(). The goods id is stored as the sku id. For example, with a null
     * pageModel only the identity type and sku id carry values from data.
     */
    private fun createShopCartRequestBuilder(
        pageModel: MiniShopCartTopUpDialogFragmentModel?,
        data: GoodsDetailsBean
    ): DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder {
        return DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.Builder().apply {
            this.setPursuitSessionId(pageModel?.pursuitSessionId)
            this.setCartId(pageModel?.cartId)
            this.setGoodsIdentityType(data.goodsIdentityType)
            this.setSkuId(data.goodsId)
            this.setSn(pageModel?.snId)
            this.setRestaurantId(pageModel?.restaurantId)
            this.setShippingType(pageModel?.shippingType.toInt2(1))
            this.setRTraceId(pageModel?.rTraceId)
        }
    }
}

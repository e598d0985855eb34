/*
 * Opens the goods detail and goods attribute pages from their page models, blocks order submission
 * with a toast, and turns a GoodsDetailRequestModel or GoodsDetailsBean into request objects for
 * the detail, recommendation, evaluation, marketing and mini shop-cart queries. Each builder
 * copies fields from its receiver into a builder or constructor and keeps no state between calls.
 * The top-level forms that take the model first forward to the extension forms. Their @JvmName is
 * needed because an extension receiver compiles to the first JVM parameter, so without it the two
 * forms would clash.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.app.p_goods.attributes.view.GoodsAttributesRoute
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.ProductRequestMarketingRequest
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsDetailEvaluateRequest
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsDetailRecommendUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.GoodsDetailRequest
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsDetailV2Activity
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * Hands this page model to GoodsDetailV2Activity; loginCallback stays null unless a caller wants
 * the login result.
 */
fun GoodsDetailPageModel.startGoodsDetailActivity(
    context: Context,
    loginCallback: FTLoginResultObserver? = null
) {
    GoodsDetailV2Activity.startGoodsDetailActivity(context, this, loginCallback)
}

/**
 * [startGoodsDetailActivity] with the page model passed in (the form four callers use); a null
 * context (a detached fragment) opens nothing.
 */
@JvmName("startGoodsDetailActivityOf")
fun startGoodsDetailActivity(
    pageModel: GoodsDetailPageModel,
    context: Context?,
    loginCallback: FTLoginResultObserver? = null
) {
    context?.let { pageModel.startGoodsDetailActivity(it, loginCallback) }
}

/**
 * Returns false only when the model is non-null and couldSubmitOrder is exactly false, so a null
 * model or a null flag both allow the order. On refusal the prompt text is shown as a toast, or an
 * empty string when it is null.
 */
fun GoodsDetailUIModel?.checkCouldSubmitOrder(): Boolean {
    return if (this != null && this.couldSubmitOrder == false) {
        (this.disableOrderPromptText ?: "").showToast()
        false
    } else {
        true
    }
}

/**
 * pursuitSessionId defaults to null and is set like every other field; shippingType is passed
 * through toString() because this builder takes it as text.
 */
fun GoodsDetailRequestModel.createQueryMiniShopCartRequest(pursuitSessionId: String? = null): QueryMiniShopCartUseCase.RestaurantShopCartRequest {
    return QueryMiniShopCartUseCase.RestaurantShopCartRequest.Builder().apply {
        setPursuitSessionId(pursuitSessionId)
        setRestaurantId(restaurantId)
        setShippingType(shippingType.toString())
        setBulkDeliverySn(sn)
        setCartId(cartId)
        setRTraceId(rTraceId)
        setInstitutionId(schoolMealsInstitutionId)
    }.build()
}

/**
 * Passes shippingType as it is, unlike the GoodsDetailsBean form below, which substitutes 1 for
 * null.
 */
fun GoodsDetailRequestModel.createQueryRecommendGoodsRequest(pursuitSessionId: String? = null): QueryGoodsDetailRecommendUseCase.Request {
    // A Java constructor: cartId, restaurantId, goodsId, shippingType, pursuitSessionId.
    return QueryGoodsDetailRecommendUseCase.Request(
        cartId,
        restaurantId,
        goodsId,
        shippingType,
        pursuitSessionId,
    )
}

/**
 * A null shippingType on the bean becomes 1, so the request always carries a shipping type.
 */
fun GoodsDetailsBean.createQueryRecommendGoodsRequest(pursuitSessionId: String? = null): QueryGoodsDetailRecommendUseCase.Request {
    return QueryGoodsDetailRecommendUseCase.Request(
        cartId,
        restaurantId,
        goodsId,
        shippingType ?: 1,
        pursuitSessionId,
    )
}

/**
 * Carries pursuitSessionId, which the GoodsDetailsBean form below does not set.
 */
fun GoodsDetailRequestModel.createQueryGoodsDetailEvaluateRequest(pursuitSessionId: String? = null): QueryGoodsDetailEvaluateRequest {
    return QueryGoodsDetailEvaluateRequest(
        goodsId = goodsId,
        restaurantId = restaurantId,
        pursuitSessionId = pursuitSessionId
    )
}

/**
 * Leaves pursuitSessionId to the constructor's default value.
 */
fun GoodsDetailsBean.createQueryGoodsDetailEvaluateRequest(): QueryGoodsDetailEvaluateRequest {
    return QueryGoodsDetailEvaluateRequest(
        goodsId = goodsId,
        restaurantId = restaurantId
    )
}

/**
 * Here goodsIdentity is used directly as the identity, while the bean form below reads
 * goodsIdentityCode from a nested object.
 */
fun GoodsDetailRequestModel.createProductRequestMarketingRequest(productType: String?): ProductRequestMarketingRequest {
    return ProductRequestMarketingRequest(
        productId = goodsId,
        identity = goodsIdentity,
        productType = productType,
    )
}

/**
 * identity is null when the bean has no goodsIdentity.
 */
fun GoodsDetailsBean.createProductRequestMarketingRequest(productType: String?): ProductRequestMarketingRequest {
    return ProductRequestMarketingRequest(
        productId = goodsId,
        identity = goodsIdentity?.goodsIdentityCode,
        productType = productType,
    )
}

/**
 * Differs from the request-model detail query in several ways. It uses source "3" instead of "1"
 * and resolvedRestaurantId instead of restaurantId. It reads sn from the nested bulk object, which
 * gives null when bulk is null, and falls back to shipping type 1. It sets no pursuit session,
 * item, coupon or institution id.
 */
fun GoodsDetailsBean.createQueryFanDealsGoodsDetailRequest(rTraceId: String?): GoodsDetailRequest {
    return GoodsDetailRequest.Builder().apply {
        setGTraceId(getgTraceId())
        setRTraceId(rTraceId)
        setGoodsId(goodsId)
        setRestaurantId(resolvedRestaurantId)
        setCartId(cartId)
        setSource("3")
        setShippingType(shippingType ?: 1)
        setSn(bulk?.sn)
        setGoodsIdentityCode(goodsIdentity?.goodsIdentityCode)
    }.build()
}

/**
 * Only this builder sets itemId and the coupon, which is passed as exCouponId. Most values are
 * copied unchanged, and source is fixed at "1".
 */
fun GoodsDetailRequestModel.createQueryGoodsDetailRequest(couponId: String?, pursuitSessionId: String? = null): GoodsDetailRequest {
    return GoodsDetailRequest.Builder().apply {
        setPursuitSessionId(pursuitSessionId)
        setGTraceId(gTraceId)
        setRTraceId(rTraceId)
        setGoodsId(goodsId)
        setRestaurantId(restaurantId)
        setCartId(cartId)
        setSource("1")
        setItemId(itemId)
        setShippingType(shippingType)
        setSn(sn)
        setGoodsIdentityCode(goodsIdentity)
        setExCouponId(couponId)
        setInstitutionId(schoolMealsInstitutionId)
    }.build()
}

/**
 * Uses the same rule as the GoodsDetailUIModel check, applied to couldCommitOrder and
 * displayCouldCommitOrderMessage. A null model or a null flag passes.
 */
fun GoodsAttributeUIModel?.checkCouldSubmitOrder(): Boolean {
    return if (this != null && this.couldCommitOrder == false) {
        (this.displayCouldCommitOrderMessage ?: "").showToast()
        false
    } else {
        true
    }
}

/**
 * The result of goods attribute page is a [GoodAttributesCallBackModel]
 * */
fun GoodsAttributePageModel.startGoodsAttributeActivity(
    lifecycleOwner: LifecycleOwner,
    manager: FragmentManager,
    finishCallBack: ((GoodAttributesCallBackModel?) -> Unit)? = null
) {
    // The callback may be null and receives a nullable result, so callers must handle a page
    // closed without a result.
    GoodsAttributesRoute.instance.startGoodsAttributesActivity(lifecycleOwner, manager, this, finishCallBack)
}

/**
 * Opens the goods attribute page without waiting for its result.
 * */
fun GoodsAttributePageModel.startGoodsAttributeActivity(
    lifecycleOwner: LifecycleOwner,
    context: Context
) {
    // This overload takes a Context instead of a FragmentManager and registers no result callback.
    GoodsAttributesRoute.instance.startGoodsAttributesActivity(lifecycleOwner, context, this)
}

/**
 * The result of goods attribute page is a [GoodAttributesCallBackModel]; a page closed without a
 * result does not call [finishCallBack].
 * */
@JvmName("startGoodsAttributeActivityOf")
fun startGoodsAttributeActivity(
    pageModel: GoodsAttributePageModel,
    lifecycleOwner: LifecycleOwner,
    manager: FragmentManager,
    finishCallBack: ((GoodAttributesCallBackModel) -> Unit)?
) {
    // Adapts the non-null callback to the nullable one the extension expects, filtering out null
    // results before invoking it.
    pageModel.startGoodsAttributeActivity(lifecycleOwner, manager) { result ->
        result?.let { finishCallBack?.invoke(it) }
    }
}

/**
 * [startGoodsAttributeActivityForLauncher] with the page model passed in; a page closed without a
 * result does not call [finishCallBack].
 * */
@JvmName("startGoodsAttributeActivityForLauncherOf")
fun startGoodsAttributeActivityForLauncher(
    pageModel: GoodsAttributePageModel,
    lifecycleOwner: LifecycleOwner,
    manager: FragmentManager,
    finishCallBack: ((GoodAttributesCallBackModel) -> Unit)?
) {
    // Uses the same null-filtering adapter as the wrapper above, but calls the launcher variant.
    pageModel.startGoodsAttributeActivityForLauncher(lifecycleOwner, manager) { result ->
        result?.let { finishCallBack?.invoke(it) }
    }
}

/**
 * The result of goods attribute page is a [GoodAttributesCallBackModel]
 * */
fun GoodsAttributePageModel.startGoodsAttributeActivityForLauncher(
    lifecycleOwner: LifecycleOwner,
    manager: FragmentManager,
    finishCallBack: ((GoodAttributesCallBackModel?) -> Unit)? = null
) {
    // Makes the same route call as the FragmentManager overload of startGoodsAttributeActivity, so
    // in this code the two behave identically.
    GoodsAttributesRoute.instance.startGoodsAttributesActivity(lifecycleOwner, manager, this, finishCallBack)
}

/**
 * The request builders above in the argument form GoodsDetailV2Activity calls them with (the
 * request model first).
 */
@JvmName("createQueryGoodsDetailRequestOf")
fun createQueryGoodsDetailRequest(requestModel: GoodsDetailRequestModel, couponId: String?, pursuitSessionId: String? = null): GoodsDetailRequest =
    requestModel.createQueryGoodsDetailRequest(couponId, pursuitSessionId)

/**
 * Forwards to the extension; pursuitSessionId defaults to null here as it does there.
 */
@JvmName("createQueryRecommendGoodsRequestOf")
fun createQueryRecommendGoodsRequest(requestModel: GoodsDetailRequestModel, pursuitSessionId: String? = null): QueryGoodsDetailRecommendUseCase.Request =
    requestModel.createQueryRecommendGoodsRequest(pursuitSessionId)

/**
 * Forwards to the extension of the same name, which converts shippingType to text.
 */
@JvmName("createQueryMiniShopCartRequestOf")
fun createQueryMiniShopCartRequest(requestModel: GoodsDetailRequestModel, pursuitSessionId: String? = null): QueryMiniShopCartUseCase.RestaurantShopCartRequest =
    requestModel.createQueryMiniShopCartRequest(pursuitSessionId)

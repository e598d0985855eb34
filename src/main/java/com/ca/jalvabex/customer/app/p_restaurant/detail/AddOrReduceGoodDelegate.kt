/*
 * Turns add, reduce and attribute clicks on a goods item into cart requests or into opening the
 * goods attribute page. Add and reduce both go through requestAddGoodToShop, which first reports a
 * click event and then runs the cart use case with module.request. The result or business error is
 * routed to an AddOrReduceGoodCallBack, either the caller's or a shared default one. The
 * attributes click instead copies the module's request fields into a GoodsDetailRequestModel and
 * opens the attribute page, which hands results back through finishCallBack.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.isAvailable
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsAttributeActivity
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean

/**
 * The lifecycleOwner is used both by the cart use case and when launching the attribute page.
 */
class AddOrReduceGoodDelegate(val lifecycleOwner: LifecycleOwner) :
    AddOrReduceGoodInterface {

    /**
     * Created on the first add or reduce click, then reused for every later request from this
     * delegate.
     */
    private val mAddShopCartCase by lazy {
        DoAddGoodsToShopCartUseCase(lifecycleOwner)
    }

    /**
     * Shared fallback used whenever a caller passes a null callback, so one instance serves all
     * such calls.
     */
    private val addOrReduceGoodCallBack by lazy {
        AddOrReduceGoodCallBack()
    }

    override fun onGoodAddClick(
        context: Context?,
        module: AddOrReduceGoodModule,
        addGoodsAnimation: () -> Unit,
        callBack: AddOrReduceGoodCallBack?,
    ) {
        requestAddGoodToShop(
            context, module, addGoodsAnimation, callBack ?: addOrReduceGoodCallBack
        )
    }

    override fun onGoodReduceClick(
        context: Context?,
        module: AddOrReduceGoodModule,
        callBack: AddOrReduceGoodCallBack?,
    ) {
        // Reduce shares the add request path but passes no animation, and it reports the same
        // goodsAddClick analytics event.
        requestAddGoodToShop(
            context, module, null, callBack ?: addOrReduceGoodCallBack
        )
    }

    override fun onGoodAttributesClick(
        context: Context?,
        manager: FragmentManager,
        module: AddOrReduceGoodModule,
        goodsAttributeUiModel: GoodsAttributeUIModel,
        goodsDetailBean: GoodsDetailsBean?,
        finishCallBack: ((GoodAttributesCallBackModel) -> Unit)?,
    ) {
        startGoodAttributePage(
            context, manager, module, goodsAttributeUiModel, goodsDetailBean, finishCallBack
        )
    }

    private fun startGoodAttributePage(
        context: Context?,
        manager: FragmentManager,
        module: AddOrReduceGoodModule,
        goodsAttributeUiModel: GoodsAttributeUIModel,
        goodsDetailBean: GoodsDetailsBean?,
        finishCallBack: ((GoodAttributesCallBackModel) -> Unit)?,
    ) {
        // If the context is not available, nothing opens and finishCallBack is never called.
        if (context.isAvailable()) {
            startGoodsAttributeActivity(
                GoodsAttributePageModel.buildNormalModel {
                    this.pursuitSessionId = module.pursuitSessionId
                    this.requestModel = GoodsDetailRequestModel.Builder().apply {
                        // With a null module.request, every field below is null and shippingType
                        // falls back to 1.
                        shippingType = module.request?.shippingType ?: 1
                        rTraceId = module.request?.traceId
                        gTraceId = module.request?.gTraceId
                        restaurantId = module.request?.restaurantId
                        cartId = module.request?.cartId
                        sn = module.request?.bulkDeliverySn
                        goodsIdentity = module.request?.goodsIdentityCode
                        goodsId = module.request?.skuId
                        this.schoolMealsInstitutionId = module.request?.institutionId
                        this.schoolMealsDeliveryStartTime = module.request?.deliveryStartTime
                        this.schoolMealsDeliveryEndTime = module.request?.deliveryEndTime
                    }.build()
                    uiModel = goodsAttributeUiModel
                    this.goodsDetail = goodsDetailBean
                    isPlaceOrder = module.isPlaceOrder
                    this.couponId = module.request?.couponId
                }, lifecycleOwner, manager, finishCallBack
            )
        }
    }

    /**
     * isFanDealsGoods is sent as 1 only when it is true; false, null or a missing gioModule gives
     * 0.
     */
    private fun reportAddOrReduceClickGio(module: AddOrReduceGoodModule) {
        GrowingIOUtils.initGrowingIo(
            RestaurantGioEventTracker.goodsAddClick(
                module.request?.restaurantId,
                module.request?.skuId,
                module.gioModule?.sourceType,
                module.gioModule?.compType,
                if (module.gioModule?.isFanDealsGoods == true) 1 else 0
            )
        )
    }

    private fun requestAddGoodToShop(
        context: Context?,
        module: AddOrReduceGoodModule,
        addGoodsAnimation: (() -> Unit)?,
        callBack: AddOrReduceGoodCallBack,
    ) {
        // The click is reported before the request starts, so it is counted even when the request
        // later fails.
        reportAddOrReduceClickGio(module)
        mAddShopCartCase.ktxExecute2Inner(UseCaseExecuteOption<DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest, MiniShopCartBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
            setRequest(module.request)
            // A null response ends here silently, and a response whose data is not a
            // MiniShopCartBean also skips both the callback and the animation.
            onSuccess = onRequestAddGoodToShopCartSuccess@{ response ->
                if (response == null) {
                    return@onRequestAddGoodToShopCartSuccess
                }
                (response.data as? MiniShopCartBean)?.also { miniShopCartBean ->
                    callBack.onSuccess(
                        context,
                        MiniShopCartBeanWrapper.create(
                            module.generalKey,
                            miniShopCartBean,
                            module.request?.shippingType ?: 1
                        ),
                        module.request
                    )
                    // Runs only after callBack.onSuccess has been called, and only for add clicks,
                    // since reduce passes null.
                    addGoodsAnimation?.invoke()
                }
            }
            // Each listed code goes to a dedicated callback. Any other code falls to defaultError,
            // which gets the cart data only if the error response carries a MiniShopCartBean.
            businessError = onRequestAddGoodToShopCartBusinessError@{ code, msg, response ->
                when (code) {
                    70101,
                    70102,
                    70104,
                    70112
                    -> callBack.onRestaurantError(
                        context, msg, module.request?.restaurantId
                    )
                    70103,
                    70106,
                    70107,
                    70108,
                    70109,
                    70110,
                    70111
                    -> callBack.onGoodsError(
                        context, code, msg, module.request?.cartId, module.request?.restaurantId
                    )
                    70105 -> callBack.onBeyondCategoryLimit(
                        context, msg, module.request?.cartId, module.request?.restaurantId
                    )
                    70115,
                    70116,
                    70117,
                    70118
                    -> callBack.onBulkError(
                        context, msg, module.request?.restaurantId
                    )
                    70120
                    -> callBack.onRestaurantDelete(context, msg, module.request?.restaurantId)
                    else ->
                        callBack.defaultError(
                            context,
                            code,
                            msg,
                            (response?.data as? MiniShopCartBean)
                        )
                }
            }
            // The common toast is suppressed for these business codes
            bizCommonToast = onRequestAddGoodToShopCartCheckBizCommonToast@{ code ->
                return@onRequestAddGoodToShopCartCheckBizCommonToast when (code) {
                    // This list holds the same seventeen codes that are routed to dedicated
                    // callbacks above. A code added to the businessError branches but not here
                    // also gets the common toast, and a code added only here goes to defaultError
                    // with no common toast.
                    70103,
                    70106,
                    70108,
                    70109,
                    70110,
                    70107,
                    70101,
                    70102,
                    70104,
                    70105,
                    70111,
                    70112,
                    70115,
                    70116,
                    70117,
                    70118,
                    70120 ->
                        false
                    else -> true
                }
            }
        })
    }
}

package com.ca.jalvabex.customer.app.p_restaurant.checkorder

import android.content.Context

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.checkorder.model.CheckOrderBean
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.usecase.CheckOrderRequest

/**
 * The check passed: the delegate's callback shows the result's toast, refreshes the mini cart when
 * asked and opens the confirm order page with the delegate's launcher. A success without data
 * opens nothing.
 */
internal fun successV2(
    delegate: SubmitOrderDelegate,
    request: CheckOrderRequest,
    context: Context,
    response: BaseResponse2<CheckOrderBean, ExtraData>?
) {
    val checkBean = response?.data ?: return
    delegate.callBack.onSuccess(
        context,
        delegate.windowDelegate,
        request,
        checkBean,
        null,
        delegate.confirmOrderActivityLauncher
    )
}

/**
 * The check failed with a business code: the result's toast and mini cart refresh come first, a
 * shipping type sent back by the server replaces the request's one (for any re-submit), then the
 * code picks the callback that deals with it (the same codes as SubmitOrderDelegateCompat's
 * handlers). Unknown codes show the server message. The address and batch pages re-submit the
 * request themselves through the delegate's launchers.
 *
 * isCacheAddressId tells that the address id came from the user address page; no error path
 * reads it.
 */
@Suppress("UNUSED_PARAMETER")
internal fun businessErrorV2(
    delegate: SubmitOrderDelegate,
    context: Context,
    request: CheckOrderRequest,
    isCacheAddressId: Boolean?,
    code: Int,
    msg: String?,
    response: BaseResponse2<CheckOrderBean, ExtraData>?
) {
    val callBack = delegate.callBack
    val data = response?.data
    val prompt = data?.generalExceptionPrompt
    callBack.showErrorMsgAndRequestMiniShop(data?.toastMsg, request.cartId, request.restaurantId)
    data?.shippingType?.let {
        request.shippingType = it
    }
    when (code) {
        //商品已售罄
        70301 -> {
            callBack.orderGoodSoldOut(context, prompt)
            requestMiniShop(request.cartId, request.restaurantId)
        }
        //选择/填写收货地址
        70302 -> callBack.skipBulkAddressPage(delegate.bulkAddressDelegate)
        //选择/配置收货地址
        70303 -> callBack.skipPointDeliveryAddressPage(delegate.pointDeliveryAddressDelegate)
        //选择/填写收货地址-团购
        70304 -> callBack.startBatLotsAddressActivity(
            delegate.batchLotsAddressDelegate, context, request.restaurantId, request.bulkSn
        )
        //跳转编辑地址页面
        70305 -> callBack.skipUserAddressPage(delegate.userAddressDelegate, data?.isSupportPickup() == true)
        //餐厅置忙中/餐厅未营业
        70101, 70102, 70112 -> callBack.restaurantErrorState(context, prompt)
        //餐厅已打样
        70104 -> callBack.restaurantSoldOut(context, prompt, request.restaurantId ?: "")
        //空订单 / 缺少商品价格
        70103, 70111 -> callBack.goodsRefresh(msg, request.cartId, request.restaurantId)
        //线上&线下价差异常
        70119 -> callBack.payDiff(context, prompt?.content ?: msg, data?.unpaidOrderSn)
        //拼团已满
        70201 -> callBack.showBatchLotsErrorDialog(
            delegate.batchErrorDelegate, context, prompt?.content ?: msg, request.restaurantId
        )
        //拼团不存在或已结束, 拼团已满员
        70202, 70203 -> callBack.batchComplete(context, prompt, request.restaurantId ?: "")
        //拼团商品失效
        70204 -> callBack.batchGoodsError(context, prompt, request.cartId, request.restaurantId)
        //学生餐参数报错
        903008 -> callBack.schoolMealsOrderCutOffError(context, prompt, request.cartId, request.institutionId)
        //拼团须一起下单/凑单
        70206 -> callBack.startRestaurantBatchLotsActivity(context, delegate.batchErrorDelegate, request.restaurantId)
        //提示框(无标题，确认)
        70121 -> callBack.restaurantErrorState(context, prompt)
        //商品无法下单先行离店提示
        70207 -> callBack.showSpecialGoodsVerifyErrorDialog(
            context, delegate.normalDelegate, request.noEligibility, prompt
        )
        //拼团已存在并支持一起下单
        70310 -> callBack.showBatchGroupErrorDialog(
            delegate.bulkAddressDelegate,
            context,
            data?.bulkAlterInfo?.message ?: prompt?.content,
            data?.bulkAlterInfo?.groupId
        )
        //拼团购物车中商品优惠位置变动，建议清空购物车重新加入
        70311 -> callBack.showBulkErrorChangeGoodsDialog(context, prompt)
        //商品仅支持积分兑换下单, 餐厅餐别核验异常, and any other code
        else -> callBack.defaultError(code, msg, data)
    }
}

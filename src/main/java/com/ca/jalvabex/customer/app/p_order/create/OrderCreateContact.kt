/*
 * Declares the contract between the order-creation screen and its presenter, with no logic of its
 * own. The presenter asks for a pre-order through requestPreOrder, and the View has methods for
 * the outcome, such as onLoadPreOrderSuccess and onLoadPreOrderFailed. It submits through one of
 * the requestCreateOrder overloads, and the View has methods for the result:
 * onCreateOrderRequestFinished, onCreateOrderSuccess, or one of the many display/show dialog
 * methods. The View supplies the host activity and builds the CreateOrderRequest from its own
 * state, so request data can go from the View to the presenter and back. Payment, wallet-recharge,
 * address and coupon calls also hand their results back through lambdas or View methods.
 */
package com.ca.jalvabex.customer.app.p_order.create

import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPrePayService
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.model.OrderDeliverMultiTimeEntity
import com.ca.jalvabex.customer.app.order.usecase.request.OrderDistanceCompareResponse
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderEntity
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderRequestContext
import com.ca.jalvabex.customer.app.payment.helper.bean.PayDataBean
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.OrderCreateActivityLayoutBinding
import com.ca.jalvabex.model.order.create.OrderExpiredGoodsEntity
import com.ca.jalvabex.customer.app.order.model.OrderTipEntityV2
import com.ca.jalvabex.model.order.create.PreOrderTablewareInfoEntity
import com.ca.jalvabex.model.order.create.PreOrderTablewareListItemEntity
import com.ca.jalvabex.model.order.create.PreOrderVoucherPackagePromptEntity
import com.ca.jalvabex.model.order.create.request.CreateOrderRequest
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel

/**
 * Serves only as a namespace for the nested View and Presenter, which callers name as
 * OrderCreateContact.View and OrderCreateContact.Presenter. It declares no members of its own.
 */
interface OrderCreateContact {

    /**
     * Methods the presenter can call on the screen; every class implementing View must implement
     * each abstract method added here. Kotlin forbids overrides from redeclaring default
     * arguments, so the defaults written here apply to every call. For example, the button default
     * of displayOrderTablewareDialog reads a string resource through FTApplication.getApp() on
     * each call made without a button. displayCommonErrorDialog,
     * displayOrderPriceChangedErrorDialog and showGroupPurchaseCombineErrorDialog take
     * shouldCheckAddress and onSuccessCallBack in the same shapes as requestPreOrder, so an
     * implementation can pass them straight through.
     */
    interface View : IView {

        /**
         * Typed as FragmentActivity rather than a plain Context, so callers get its
         * FragmentManager and lifecycle along with the context.
         */
        val pageActivity: FragmentActivity

        //加载前单成功
        fun onLoadPreOrderSuccess(orderEntity: PreOrderEntity, paymentType: String?, preOrderRequestContext: PreOrderRequestContext? = null)

        /**
         * Unlike the success callback, it carries no entity, no payment type and no error detail.
         * A caller that needs bizCode or errorMsg gets them from the onErrorCallBack parameter of
         * requestPreOrder.
         */
        fun onLoadPreOrderFailed()

        //创建订单结束
        fun onCreateOrderRequestFinished()

        //创建订单成功
        fun onCreateOrderSuccess()

        /**
         * 通用错误提示
         */
        fun displayCommonErrorDialog(msg: String?, shouldCheckAddress: Boolean = false, onSuccessCallBack: ((PreOrderEntity) -> Unit)? = null, requestEntity: CreateOrderRequest)

        /**
         * 订单价格变动提示
         */
        fun displayOrderPriceChangedErrorDialog(dialogMsg: String?, shouldCheckAddress: Boolean = false, onSuccessCallBack: ((PreOrderEntity) -> Unit)? = null, requestEntity: CreateOrderRequest)

        /**
         * 商品积分错误提示
         */
        fun displayGoodsIntegralErrorDialog(msg: String)

        /**
         * 订单状态处理中提示
         */
        fun displayOrderStatusPendingDialog(msg: String?)

        /**
         * 当前时间选择配送时间不支持提示
         */
        fun displayTimeErrorNoHasDefaultTime(msg: String?, timeList: List<OrderDeliverMultiTimeEntity>?)

        /**
         * 当前时间预售商品配送时间不支持提示
         */
        fun displayTimeErrorHasDefaultTime(msg: String?, timeList: List<OrderDeliverMultiTimeEntity>?)

        /**
         * 预约时间错误提示
         */
        fun displayTimeErrorPreTime(msg: String?, timeList: List<OrderDeliverMultiTimeEntity>?)

        /**
         * 时间有误选择时间不支持，点击按钮返回配送列表提示
         */
        fun displayTimeErrorBackDeliveryListPage(msg: String?)

        /**
         * 配送时间变更提示
         */
        fun showBulkGoodsTimeErrorDialog(msg: String?, shippingType: Int)

        /**
         * 触发商品异常，删除异常商品提示
         */
        fun showRemoveGoodsErrorDialog(goodsData: OrderExpiredGoodsEntity?, shippingType: Int)

        /**
         * 触发商品异常，删除全部异常商品提示
         */
        fun showRemoveAllGoodsErrorDialog(msg: String?, shippingType: Int)

        /**
         * 触发商品异常，商品变更提示
         */
        fun showBulkErrorChangeGoodsDialog(msg: String?, shippingType: Int)

        /**
         * 当前购物车过期
         */
        fun showCartIdExpiredErrorDialog(msg: String?, shippingType: Int)

        /**
         * 闪送错误提示
         */
        fun showFlashDeliveryErrorDialog(msg: String?)

        /**
         * 配送服务错误提示
         */
        fun showDeliveryServiceErrorDialog(msg: String?)

        /**
         * 未满足最低起送价格提示。
         */
        fun showMinimumDeliveryPriceDialog(msg: String?, shippingType: Int)

        /**
         * 商品满免单
         */
        fun showFreeChargeDialog(msg: String?, shippingType: Int)

        /**
         * 拼单合并错误提示
         */
        fun showGroupPurchaseCombineErrorDialog(dialogMsg: String?, shouldCheckAddress: Boolean = false, onSuccessCallBack: ((PreOrderEntity) -> Unit)? = null, requestEntity: CreateOrderRequest)

        /**
         * 地址商品不全匹配提示
         */
        fun displayAddressNoAvailableErrorDialog(msg: String?)

        /**
         * 地址商品不全匹配提示（不可修改收货地址）
         */
        fun displayAddressNoAvailableUnModifyErrorDialog(msg: String?)

        /**
         * 订单重复提交
         */
        fun displayRepeatCreateOrderErrorDialog(msg: String?, requestEntity: CreateOrderRequest)

        /**
         * 选择会员异常提示
         */
        fun displayVipSelectConflictWithPayMethodErrorDialog(msg: String?)

        /**
         * 追加订单超时错误提示
         */
        fun displayPursuitOrderTimeOutErrorDialog(msg: String?)

        /**
         * 刷新店铺状态异常
         */
        fun displayRefreshRestaurantError(msg: String?)

        /**
         * 跳转首页
         */
        fun startHomePage()

        /**
         * 打开订单列表
         */
        fun startOrderListActivity()

        /**
         * 打开订单完成页
         */
        fun startOrderCompleteActivity(orderSn: String?, data: OrderPaySuccessModel?)

        /**
         * 商品售完错误提示
         */
        fun displayRestaurantGoodsOutOfStockErrorDialog(msg: String?)

        /**
         * 门店非营业时间错误提示
         */
        fun displayRestaurantRestStatusErrorDialog(msg: String?)

        /**
         * 未选择支付方式提示
         */
        fun displayPayMethodSelectedDialog()

        /**
         * 优惠券使用错误提示
         */
        fun showCouponUseErrorDialog(msg: String?, couponId: String?, couponType: String?)

        /***
         * 钱包充值成功提示
         */
        fun showWalletRechargeSuccessDialog(data: OrderPaySuccessModel)

        /**
         * 餐具选择检查未通过
         */
        fun displayCheckTableWareFailed(
            tipEntity: OrderTipEntityV2,
            isAgencyPay: Int?,
        )

        /**
         * 小费未选择提示
         *
         * Returns null when a tip is already chosen (nothing shown, the order goes on), non-null
         * when the prompt was shown, which stops the submit.
         */
        fun displayCheckTipSelectedFailed(
            tipEntity: OrderTipEntityV2,
            flag: Int?
        ): Unit?

        /**
         * 未同意年龄确认
         */
        fun displayCheckAgreeVerifyIdCardPromptDialog(
            tipEntity: OrderTipEntityV2,
            isAgencyPay: Int?
        )

        /**
         * 创建订单参数检查用户id_card是否存在
         */
        fun displayUserIdCardsErrorDialog()

        /**
         * 创建订单参数检查用户手机号是否存在
         */
        fun displayCheckUserMobileFailedPromptDialog()

        /**
         * 选购卡券礼包购买提示
         */
        fun showVoucherPackageBuyPromptDialogError(
            tipEntity: OrderTipEntityV2?,
            isAgencyPay: Int?
        )

        /**
         * 选购卡券，订单检测异常
         */
        fun displayOrderVoucherPromptDialog(
            promptEntity: PreOrderVoucherPackagePromptEntity,
            tipEntity: OrderTipEntityV2?,
            flag: Int?
        )

        /**
         * 餐具选择
         */
        fun displayOrderTablewareDialog(
            button: String = FTApplication.getApp().getString(R.string.pointsMall_dialog_confirm),
            data: PreOrderTablewareInfoEntity,
            block: (PreOrderTablewareListItemEntity, Int) -> Unit
        )

        /**
         * 领取店铺独享券成功
         */
        fun receiveVoucherExclusiveDiscountSuccess(couponId: String, typeName: String?)

        /**
         * build订单请求实体类
         */
        fun buildOrderRequest(shippingType: Int): CreateOrderRequest

        /**
         * 地址验证结果
         */
        fun onCheckAddressResult(result: OrderDistanceCompareResponse?)

        /**
         * 商家已打烊错误提示
         */
        fun showMerchantClosedError(msg: String?)

        /**
         * 删除问题商品成功
         */
        fun deleteErrorGoodsSuccess(shippingType: Int)

        /**
         * 关闭选择小费弹窗
         */
        fun dismissTipSelectDialog()

    }

    /**
     * Binding IPresenter to OrderCreateContact.View ties this presenter to this exact screen
     * contract. Several methods return results through lambdas instead of View methods.
     * loadPaymentMethodList splits a normal success (prePayData, paymentType) from a
     * wallet-recharge success that also carries premise. loadPayMethodData reports payDataBean and
     * errorMsg through one callback, so that callback must check the nullable values itself.
     * checkSubmitOrderParams writes android.view.View in full because, inside this interface,
     * plain View resolves to OrderCreateContact.View.
     */
    interface Presenter : IPresenter<OrderCreateContact.View> {

        /**
         * 提交订单参数检查
         */
        fun checkSubmitOrderParams(
            viewBinding: OrderCreateActivityLayoutBinding,
            tipEntity: OrderTipEntityV2?,
            extraParams: Int? = null,
            complete: () -> Unit,
            interceptor: (android.view.View) -> Unit
        )

        /**
         * 前单功能
         */
        fun requestPreOrder(showLoading: Boolean = true, shippingType: Int, shouldCheckAddress: Boolean = false, preOrderRequestContext: PreOrderRequestContext? = null, onSuccessCallBack: ((PreOrderEntity) -> Unit)? = null, onErrorCallBack: ((bizCode: Int?, errorMsg: String?) -> Unit)? = null, requestDsl: ((CreateOrderRequestDsl) -> Unit)? = null)


        /**
         * 创建订单
         */
        fun requestCreateOrder(shippingType: Int, orderEntity: PreOrderEntity?, requestDsl: ((CreateOrderRequestDsl) -> Unit)? = null)

        /**
         * Overload that submits an already built CreateOrderRequest. This is the type
         * View.buildOrderRequest returns and the type that displayRepeatCreateOrderErrorDialog and
         * the error dialogs receive, so such a request can be passed back here unchanged. In
         * overload resolution, requestCreateOrder(type, null) picks the PreOrderEntity? overload,
         * because CreateOrderRequest is non-null here. A call with a named requestDsl argument
         * also matches only that overload.
         */
        fun requestCreateOrder(shippingType: Int, requestEntity: CreateOrderRequest)

        /**
         * 创建订单页面地址验证
         */
        fun checkOrderAddress(orderData: PreOrderEntity)

        /**
         * 删除失效或者异常的商品
         */
        fun deleteErrorGoods(cartId: String?, shippingType: Int, goodsIdList: MutableList<String>?)

        /**
         * 上报错误弹框曝光
         */
        fun reportErrorDialogShow(eventKey: String)

        /**
         * 上报优选弹框曝光
         */
        fun reportPreferredDialogShow(eventKey: String)

        /**
         * check创建订单中
         */
        fun isCreatingOrder(): Boolean

        /**
         * 获取默认支付方式列表
         */
        fun loadPaymentMethodList(rTraceId: String? = null, success: (prePayData: String?, paymentType: String?) -> Unit, walletRechargeSuccess: (prePayData: String?, paymentType: String?, premise: String?) -> Unit)

        /**
         * 获取当前支付方式默认参数
         */
        fun loadPayMethodData(clientSecret: String?, requestPayType: String?, rTraceId: String?, success: (payDataBean: PayDataBean?, paymentType: String?, errorMsg: String?) -> Unit)

        /***
         * 查询钱包充值状态
         */
        fun checkWalletRechargeStatus(orderSn: String, block: (OrderPaySuccessModel?) -> Unit)

        /**
         * 领取店铺独享券
         */
        fun receiveVoucherExclusiveDiscount(cardId: String?)

        /**
         * 获取预支付服务
         */
        fun getPaymentPrePayService(): PaymentPrePayService
    }

}

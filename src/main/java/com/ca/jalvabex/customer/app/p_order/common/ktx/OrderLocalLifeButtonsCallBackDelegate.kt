/*
 * Default handlers for local-life order buttons, each turning one order field into navigation.
 * Most handlers pass a link to LinkSkipActivityManager.skipActivity with the window's context.
 * Payment instead opens the FTPaymentSDK post-pay page, and tips builds a Flutter route link
 * first. The class is open so a caller can subclass it and pass the instance to
 * clickOrderLocalLifeButtons. Its only state is windowDelegate.
 */
package com.ca.jalvabex.customer.app.p_order.common.ktx

import android.app.Activity

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayRequestData
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate

import com.ca.jalvabex.customer.app.evaluate.view.MyEvaluateActivity
import com.ca.jalvabex.customer.app.mainv2.utils.LinkSkipHelper
import com.ca.jalvabex.customer.app.payresult_v2.PaymentResultManager
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder
import com.ca.jalvabex.customer.app.evaluate.track.EvaluateTrackUtils
import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.list.OrderListLocalLifeModel

open class OrderLocalLifeButtonsCallBackDelegate constructor(private val windowDelegate: WindowDelegate<*>) :
    OrderLocalLifeButtonsCallBackListener {

    override fun orderAgain(againOrderLink: String?) {
        // orderAgain and writeReview pass the extra argument "1", while skipToLocalLifeLink and
        // paymentTips use the two-argument call.
        LinkSkipActivityManager.skipActivity(windowDelegate.context, againOrderLink, "1")
    }

    override fun paymend(orderPayNo: String?, orderDetailLink: String?) {
        // Nothing happens unless orderPayNo has non-blank text and the window's context is an
        // Activity.
        if (orderPayNo.isNotNullOrEmptyOrBlank()) {
            if (windowDelegate.context is Activity) {
                try {
                    // On success the payment page is closed and orderDetailLink is then opened. On
                    // failure or cancel the page is only closed.
                    FTPaymentSDK.with(windowDelegate.activity as Activity).createPostPayService()
                        .showPostPaymentPage()
                        .withData(PaymentPostPayRequestData(orderPayNo))
                        .setResultBlock(successBlock = { _, closePageCallBack ->
                            closePageCallBack.invoke()
                            LinkSkipHelper.instants.skipPageSingleLink(
                                windowDelegate.context,
                                orderDetailLink
                            )
                        }, failBlock = { _, message, closePageCallBack ->
                            closePageCallBack.invoke()
                        }, cancelBlock = { _, message, closePageCallBack ->
                            closePageCallBack.invoke()
                        })
                        .doAction()
                } catch (e: Exception) {
                    // An exception thrown while building or starting the payment flow is reported
                    // through PaymentResultManager with its localized message instead of
                    // propagating.
                    val paymentResultManager =
                        PaymentResultManager(windowDelegate.context)
                    paymentResultManager.doPayRequestError(e.localizedMessage)
                }
            }
        }
    }

    override fun writeReview(publishEvaluatePageLink: String?) {
        LinkSkipActivityManager.skipActivity(windowDelegate.context, publishEvaluatePageLink, "1")
    }

    override fun viewReviews(orderSn: String?) {
        // The review click is tracked under the DP business type before the review screen opens.
        EvaluateTrackUtils.orderListViewReviewClick(OrderBusinessType.DP_BUSINESS_TYPE.type.toString())
        MyEvaluateActivity.startActivity(windowDelegate.context, orderSn)
    }

    override fun skipToLocalLifeLink(link: String?) {
        LinkSkipActivityManager.skipActivity(windowDelegate.context, link)
    }

    override fun paymentTips(orderBean: OrderListLocalLifeModel) {
        val url = FlutterRoutePageEnums.LOCAL_LIFE_TIP_PAGE.path
        val paramsMap = mutableMapOf<String, String>()
        // A null oderSn becomes an empty string. For example, a null number gives the parameters
        // orderSn "" and source "app".
        paramsMap["orderSn"] = orderBean.oderSn.orEmpty()
        paramsMap["source"] = "app"
        // The Flutter tip route path and the parameter map are combined into one link, which is
        // then opened like the other links.
        val linkUrl =
            RouteLinkBuilder.buildFlutterLink(url, data = paramsMap)
        LinkSkipActivityManager.skipActivity(windowDelegate.context, linkUrl)
    }
}

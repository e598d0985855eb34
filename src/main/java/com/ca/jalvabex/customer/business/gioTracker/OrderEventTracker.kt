/*
 * Turns views and taps on the checkout, pay-success, order-detail, order-list and tip screens into
 * analytics events. Most public methods pick an event mark, from OrderEvent or the nested Events
 * enum, and pair fixed key names with the values their page passes. They hand these to the private
 * send, which adds each non-null value as a string to the base params and passes mark and JSON to
 * sendEvent. The methods here keep no state and need no call order; callers share one object
 * through instance or getInstance.
 */
package com.ca.jalvabex.customer.business.gioTracker

import com.ca.jalvabex.customer.app.order.model.OrderDetailEntity
import com.ca.jalvabex.customer.app.order.model.OrderSuccessEntity
import com.ca.jalvabex.customer.bean.CouponsBean
import com.ca.jalvabex.customer.bean.OrderDetailsBean
import com.ca.jalvabex.model.order.common.OrderEvent
import org.json.JSONObject

/**
 * GrowingIO events of the order pages: checkout, order list, order detail, tip and pay-success.
 * Every event carries the base params plus the order's shipping type ("businessType") and status
 * ("queueStatus") where the page knows them; the event names are those of [OrderEvent].
 */
class OrderEventTracker : BaseEventTracker() {

    companion object {
        /**
         * Key names used by many events. A value passed under any of them is left out of the event
         * when it is null, so a page without, say, a status sends no queueStatus key at all.
         */
        private const val BUSINESS_TYPE = "businessType"
        private const val QUEUE_STATUS = "queueStatus"
        private const val GESS_FLAG = "gessFlag"
        private const val ORDER_SN = "orderSn"
        private const val ORDER_ID = "orderID"
        private const val REST_ID = "restID"
        private const val IS_NEW_USER_PROMO = "isNewUserPromo"
        private const val SOURCE = "source"
        private const val LINK = "link"
        private const val TITLE = "title"
        private const val COUNT = "count"

        /**
         * Renames the Java getter of this property, because its default name getInstance would
         * clash on the JVM with the explicit getInstance below. The lazy delegate is synchronized
         * by default, so it builds the tracker on first use and returns the same object
         * afterwards.
         */
        @get:JvmName("instanceValue")
        val instance: OrderEventTracker by lazy { OrderEventTracker() }

        /**
         * Lets Java call OrderEventTracker.getInstance() statically instead of going through
         * Companion; it returns the same object as instance.
         */
        @JvmStatic
        fun getInstance(): OrderEventTracker = instance
    }

    /**
     * Events the pages send through GrowingIO themselves.
     */
    enum class Events(val mark: String) {
        /**
         * These marks are also the set that sendOrderAdClickEvent checks its first argument
         * against, so adding an entry here changes how that method reads its arguments.
         */
        ORDER_DETAILS_PAGE_AD_VIEW("OrderDetailsPageAdView"),
        ORDER_DETAILS_PAGE_AD_CLICK("OrderDetailsPageAdClick"),
        ORDER_SUCCESS_PAGE_AD_VIEW("PaySuccessPageAdView"),
        ORDER_SUCCESS_PAGE_AD_CLICK("PaySuccessPageAdClick"),
        /**
         * These entries reuse the OrderEvent marks, so an event sent by this enum's mark and one
         * sent through send(OrderEvent) arrive under the same name.
         */
        ORDER_PAY_SUCCESS(OrderEvent.ORDER_PAY_SUCCESS.mark),
        PAY_SUCCESS_PAGEVIEW_DETAILS_ICON_CLICK(OrderEvent.PAY_SUCCESS_PAGEVIEW_DETAILS_ICON_CLICK.mark),
        REVIEWS_POPUP_VIEW(OrderEvent.REVIEWS_POPUP_VIEW.mark),
        PUSH_ENABLE_REMINDER(OrderEvent.PUSH_ENABLE_REMINDER.mark),
    }

    /**
     * Where the user reached a DoorDash courier from.
     */
    enum class DoordashEventSource(val key: String) {
        /**
         * Its key strings suit the source parameter of the two contact-driver events below, which
         * send whatever string they are given.
         */
        FROM_ORDER_DETAIL("orderDetail"),
        FROM_ORDER_LIST("orderList"),
    }

    private fun send(event: OrderEvent, vararg params: Pair<String, Any?>) {
        // Uses the enum's mark, so both overloads end in the same JSON building.
        send(event.mark, *params)
    }

    private fun send(mark: String, vararg params: Pair<String, Any?>) {
        // Starts from the base params and puts each pair on top. JSONObject.put replaces an
        // existing key, so a pair whose key matches a base param wins over it.
        val json: JSONObject = getBaseParams()
        params.forEach { (key, value) ->
            if (value != null) {
                // Each value goes in as its toString, so numbers and booleans arrive as text:
                // shippingType 2 becomes "2" and isNewUserPromo true becomes "true".
                json.put(key, value.toString())
            }
        }
        sendEvent(mark, json)
    }

    /* ---------------- checkout ---------------- */

    fun sendPageBrowseEvent(restaurantId: Int, shippingType: Int) {
        // This overload and the next send the same checkout page-view event; the keys depend on
        // the overload: restID here, isNewUserPromo in the next one.
        send(OrderEvent.ORDER_CONFIRM_PAGE_VIEW, REST_ID to restaurantId, BUSINESS_TYPE to shippingType)
    }

    fun sendPageBrowseEvent(shippingType: Int, isNewUserPromo: Boolean) {
        send(OrderEvent.ORDER_CONFIRM_PAGE_VIEW, BUSINESS_TYPE to shippingType, IS_NEW_USER_PROMO to isNewUserPromo)
    }

    fun sendPageShippingTypeClick(shippingType: Int, isNewUserPromo: Boolean) {
        send(OrderEvent.ORDER_CONFIRM_PAGE_SHIPPING_TYPE_CLICK, BUSINESS_TYPE to shippingType, IS_NEW_USER_PROMO to isNewUserPromo)
    }

    fun sendOrderConfirmPageConfirmIconClickEvent(shippingType: Any?, isNewUserPromo: Boolean) {
        // shippingType accepts any type, and a null one leaves businessType out. isNewUserPromo is
        // a plain Boolean, so it is always sent.
        send(OrderEvent.Order_Confirm_Page_Confirm_Icon_Click, BUSINESS_TYPE to shippingType, IS_NEW_USER_PROMO to isNewUserPromo)
    }

    fun sendOrderConfirmPageAllCouponRulesClickEvent() {
        send(OrderEvent.Order_Confirm_Page_All_Coupon_Rules_Click)
    }

    /**
     * A coupon the page applied by itself; the coupon's id is sent when it is a [CouponsBean].
     */
    fun sendOrderConfirmPageCouponAutoApplyEvent(coupon: Any?, shippingType: Any?, restaurantId: Any?) {
        // A null coupon, or one of any other type, gives a null id, and the event then goes out
        // without couponID.
        val couponId = (coupon as? CouponsBean)?.id
        send(
            OrderEvent.ORDER_CONFIRM_PAGE_COUPON_AUTO_APPLY,
            "couponID" to couponId, BUSINESS_TYPE to shippingType, REST_ID to restaurantId
        )
    }

    fun sendOrderConfirmPageCouponCodeClickEvent(hasSelectCoupon: Boolean, restaurantId: Any?, shippingType: Any?) {
        send(
            OrderEvent.ORDER_CONFIRM_PAGE_COUPON_CODE_CLICK,
            "hasCoupon" to hasSelectCoupon, REST_ID to restaurantId, BUSINESS_TYPE to shippingType
        )
    }

    /**
     * This overload differs from the one above by its parameter types and sends isNewUserPromo in
     * place of restID.
     */
    fun sendOrderConfirmPageCouponCodeClickEvent(hasSelectCoupon: Boolean, shippingType: Int, isNewUserPromo: Boolean) {
        send(
            OrderEvent.ORDER_CONFIRM_PAGE_COUPON_CODE_CLICK,
            "hasCoupon" to hasSelectCoupon, BUSINESS_TYPE to shippingType, IS_NEW_USER_PROMO to isNewUserPromo
        )
    }

    /**
     * The question mark next to a fee, named by the fee's title.
     */
    fun sendOrderConfirmPageFeeQMClickEvent(title: String?, shippingType: Any?, isNewUserPromo: Boolean) {
        send(
            OrderEvent.ORDER_CONFIRM_PAGE_FEEQM_CLICK,
            TITLE to title, BUSINESS_TYPE to shippingType, IS_NEW_USER_PROMO to isNewUserPromo
        )
    }

    fun sendOrderConfirmPageShippingaddressClickEvent(shippingType: Any?, hasAddress: Boolean) {
        send(OrderEvent.ORDER_CONFIRM_PAGE_SHIPPING_ADDRESS_CLICK, BUSINESS_TYPE to shippingType, "hasAddress" to hasAddress)
    }

    fun sendOrderConfirmPageTablewareClickEvent(shippingType: Int) {
        send(OrderEvent.ORDER_CONFIRM_PAGE_TABLEWARE_CLICK, BUSINESS_TYPE to shippingType)
    }

    fun sendOrderConfirmPageUserRetainVoucherPopupView() {
        send(OrderEvent.ORDER_CONFIRM_PAGE_USER_RETAIN_VOUCHER_POPUP_VIEW)
    }

    fun sendOrderConfirmPageUserRetainVoucherUseClick() {
        send(OrderEvent.ORDER_CONFIRM_PAGE_USER_RETAIN_VOUCHER_USE_CLICK)
    }

    fun sendNoAvailableTimePopupView() {
        send(OrderEvent.NO_AVAILABLE_TIME_POPUP_VIEW)
    }

    fun sendNoAvailableTimePopupEditAddressClick() {
        send(OrderEvent.NO_AVAILABLE_TIME_POPUP_EDIT_ADDRESS_CLICK)
    }

    fun sendNoAvailableTimePopupBackToRestClick() {
        send(OrderEvent.NO_AVAILABLE_TIME_POPUP_BACK_TO_REST_CLICK)
    }

    fun sendOrderCreatedEvent(orderDetailsBean: OrderDetailsBean?) {
        // A null bean returns before anything is sent.
        orderDetailsBean ?: return
        send(
            OrderEvent.ORDER_CREATED_V2,
            ORDER_SN to orderDetailsBean.sn, REST_ID to orderDetailsBean.restaurant_id,
            BUSINESS_TYPE to orderDetailsBean.shipping_type
        )
    }

    fun sendOrderCreatedEvent(order: OrderDetailEntity?, isNewUserPromo: Boolean) {
        order ?: return
        // Unlike the bean overload, this one sends payType and isNewUserPromo but no restID.
        send(
            OrderEvent.ORDER_CREATED_V2,
            ORDER_SN to order.sn, BUSINESS_TYPE to order.shipping_type, "payType" to order.pay_type,
            IS_NEW_USER_PROMO to isNewUserPromo
        )
    }

    /* ---------------- pay success ---------------- */

    fun sendOrderPaySuccess(order: OrderSuccessEntity?) {
        order ?: return
        // A null entity sends nothing. Otherwise the id, sn, restaurant, shipping type, pay type
        // and price are sent, and each one is dropped on its own when null.
        send(
            OrderEvent.ORDER_PAY_SUCCESS,
            ORDER_ID to order.orderId, ORDER_SN to order.sn, REST_ID to order.restaurantId,
            BUSINESS_TYPE to order.shippingType, "payType" to order.payType, "price" to order.price
        )
    }

    fun sendPaySuccessPageViewDetailsIconClickEvent() {
        send(OrderEvent.PAY_SUCCESS_PAGEVIEW_DETAILS_ICON_CLICK)
    }

    /**
     * The banners a page showed (how many).
     */
    fun sendPayOrderAdViewEvent(eventMark: String?, ads: List<*>?) {
        // Same as sendOrderAdViewEvent; the caller's mark names the event.
        sendOrderAdViewEvent(eventMark, ads)
    }

    fun sendOrderAdViewEvent(eventMark: String?, ads: List<*>?) {
        // Both checks must pass. An empty mark gives no event name and an empty list means nothing
        // was shown, so either one sends nothing. Only the list's size is used; its items are
        // never read.
        if (eventMark.isNullOrEmpty() || ads.isNullOrEmpty()) {
            return
        }
        // For three banners under "PaySuccessPageAdView", the event carries count "3" on top of
        // the base params.
        send(eventMark, COUNT to ads.size)
    }

    /**
     * A banner tap. The older pages pass the event mark and the banner's link; the order detail
     * page passes the link and the banner's title, sent as an order-detail banner tap.
     */
    fun sendOrderAdClickEvent(first: String?, second: String?) {
        // A null first never matches, since every mark is a non-null string, so first!! cannot
        // fail on this branch. Example: ("PaySuccessPageAdClick", url) sends that mark with link =
        // url; (url, "Promo") matches no mark and goes out as OrderDetailsPageAdClick with link =
        // url and title = "Promo".
        if (Events.values().any { it.mark == first }) {
            send(first!!, LINK to second)
        } else {
            send(Events.ORDER_DETAILS_PAGE_AD_CLICK.mark, LINK to first, TITLE to second)
        }
    }

    /* ---------------- order detail ---------------- */

    fun sendOrderDetailAdViewEvent(photoUrl: String?) {
        // A null or empty photo URL sends nothing.
        if (photoUrl.isNullOrEmpty()) {
            return
        }
        // Same mark as the list overload below, but it carries the banner's photoUrl instead of a
        // count.
        send(Events.ORDER_DETAILS_PAGE_AD_VIEW.mark, "photoUrl" to photoUrl)
    }

    fun sendOrderDetailAdViewEvent(ads: List<*>?) {
        // Goes through the shared check, so a null or empty list sends nothing.
        sendOrderAdViewEvent(Events.ORDER_DETAILS_PAGE_AD_VIEW.mark, ads)
    }

    fun orderDetailBallonTaskView(link: String?) {
        send(OrderEvent.ORDER_DETAIL_BALLON_TASK_VIEW, LINK to link)
    }

    fun orderDetailBallonTaskClick(link: String?) {
        send(OrderEvent.ORDER_DETAIL_BALLON_TASK_CLICK, LINK to link)
    }

    fun sendOrderDetailsPageViewEvent(shippingType: Any?, status: Any?) {
        send(OrderEvent.ORDER_DETAILS_PAGEVIEW, BUSINESS_TYPE to shippingType, QUEUE_STATUS to status)
    }

    fun sendOrderDetailsPageViewEvent(restaurantId: Any?, shippingType: Any?, status: Any?) {
        // This overload adds restID in front of the same two keys as the one above.
        send(OrderEvent.ORDER_DETAILS_PAGEVIEW, REST_ID to restaurantId, BUSINESS_TYPE to shippingType, QUEUE_STATUS to status)
    }

    fun sendOrderDetailsPageReorderIconClickEvent(shippingType: Any?, status: Any?) {
        send(OrderEvent.ORDER_DETAILS_PAGEREORDER_ICON_CLICK, BUSINESS_TYPE to shippingType, QUEUE_STATUS to status)
    }

    fun sendOrderDetailsPageReorderIconClickEvent(orderId: Any?, shippingType: Any?, status: Any?) {
        // This overload adds orderID in front of the same two keys.
        send(OrderEvent.ORDER_DETAILS_PAGEREORDER_ICON_CLICK, ORDER_ID to orderId, BUSINESS_TYPE to shippingType, QUEUE_STATUS to status)
    }

    fun sendOrderDetailsPageReceiptIconClickEvent(shippingType: Any?) {
        send(OrderEvent.ORDER_DETAIL_PAGERECEIPT_ICON_CLICK, BUSINESS_TYPE to shippingType)
    }

    fun sendOrderDetailsPageReceiptIconClickEvent(shippingType: Any?, status: Any?) {
        send(OrderEvent.ORDER_DETAIL_PAGERECEIPT_ICON_CLICK, BUSINESS_TYPE to shippingType, QUEUE_STATUS to status)
    }

    fun sendOrderDetailPayNowClickEvent(shippingType: String?) {
        send(OrderEvent.ORDER_DETAIL_PAGE_PAY_NOW_ICON_CLICK, BUSINESS_TYPE to shippingType)
    }

    fun sendOrderDetailPayDiffClickEvent(shippingType: String?, status: String?) {
        send(OrderEvent.ORDER_DETAIL_PAGE_PAY_DIFF_ICON_CLICK, BUSINESS_TYPE to shippingType, QUEUE_STATUS to status)
    }

    fun sendOrderDetailPayOnlineClickEvent(shippingType: String?, status: String?) {
        send(OrderEvent.ORDER_DETAIL_PAGE_PAY_ONLINE_ICON_CLICK, BUSINESS_TYPE to shippingType, QUEUE_STATUS to status)
    }

    /**
     * @param enable 1 when the hurry-up button could be pressed, 0 when not yet
     */
    fun sendOrderDetailUrgeOrderClickEvent(sn: String?, shippingType: String?, status: String?, enable: Int) {
        // enable is an Int and cannot be null, so "1" or "0" is always in the event.
        send(
            OrderEvent.ORDER_DETAIL_URGE_ORDER_BUTTON_CLICK,
            ORDER_SN to sn, BUSINESS_TYPE to shippingType, QUEUE_STATUS to status, "enable" to enable
        )
    }

    fun sendOrderDetailModifyContactClickEvent(shippingType: String?, status: String?) {
        send(OrderEvent.ORDER_DETAIL_PAGE_MODIFY_CONTACT_ICON_CLICK, BUSINESS_TYPE to shippingType, QUEUE_STATUS to status)
    }

    fun sendOrderDetailCallMerchantClickEvent(shippingType: String?, status: String?) {
        send(OrderEvent.ORDER_DETAIL_CALL_MERCHANT_CLICK, BUSINESS_TYPE to shippingType, QUEUE_STATUS to status)
    }

    /**
     * @param gessFlag where the call was started from
     */
    fun sendOrderDetailCallRestaurantClickEvent(shippingType: String?, status: String?, gessFlag: String?) {
        send(
            OrderEvent.ORDER_DETAIL_PAGE_CALL_MERCHANT_ICON_CLICK,
            BUSINESS_TYPE to shippingType, QUEUE_STATUS to status, GESS_FLAG to gessFlag
        )
    }

    fun sendOrderDetailContactDriverClickEvent(shippingType: String?, status: String?) {
        send(OrderEvent.ORDER_DETAILS_CONTACT_DELIVERER_CLICK, BUSINESS_TYPE to shippingType, QUEUE_STATUS to status)
    }

    fun sendOrderDetailContactDelivererCallClick(shippingType: String?, sn: String?, status: String?) {
        send(
            OrderEvent.ORDER_DETAILS_CONTACT_DELIVERER_CALL_CLICK,
            BUSINESS_TYPE to shippingType, ORDER_SN to sn, QUEUE_STATUS to status
        )
    }

    fun sendOrderDetailsPageImContactDriverIconClickEvent(shippingType: String?, status: String?, orderId: String?) {
        send(
            OrderEvent.ORDER_DETAILS_PAGE_IM_CONTACT_DRIVER_ICON_CLICK,
            BUSINESS_TYPE to shippingType, QUEUE_STATUS to status, ORDER_ID to orderId
        )
    }

    /**
     * Java callers also get a two-argument form. In it gessFlag is null and is therefore left out
     * of the event.
     */
    @JvmOverloads
    fun sendOrderDetailCancelOrderClickEvent(businessType: String?, queueStatus: String?, gessFlag: String? = null) {
        send(
            OrderEvent.ORDER_DETAIL_PAGE_CANCEL_ICON_CLICK,
            BUSINESS_TYPE to businessType, QUEUE_STATUS to queueStatus, GESS_FLAG to gessFlag
        )
    }

    fun sendOrderDetailsPageDoneIconClickEvent(gessFlag: String?) {
        send(OrderEvent.ORDER_DETAIL_PAGE_DONE_ICON_CLICK, GESS_FLAG to gessFlag)
    }

    fun sendDonePageConfirmIconClick(gessFlag: String?) {
        send(OrderEvent.DONE_PAGE_CONFIRM_ICON_CLICK, GESS_FLAG to gessFlag)
    }

    fun sendOrderDetailViewIconClick(sn: String?, shippingType: String?, status: String?) {
        send(OrderEvent.ORDER_DETAIL_VIEW_ICONS_CLICK, ORDER_SN to sn, BUSINESS_TYPE to shippingType, QUEUE_STATUS to status)
    }

    fun sendOrderDetailStatusClick(shippingType: String?, sn: String?, status: String?) {
        send(OrderEvent.ORDER_DETAILS_STATUS_CLICK, BUSINESS_TYPE to shippingType, ORDER_SN to sn, QUEUE_STATUS to status)
    }

    fun sendOrderDetailLateOrderRulesClick(shippingType: String?, sn: String?, status: String?) {
        send(
            OrderEvent.ORDER_DETAILS_LATE_ORDER_RULES_CLICK,
            BUSINESS_TYPE to shippingType, ORDER_SN to sn, QUEUE_STATUS to status
        )
    }

    fun sendOrderDetailHelpIconClickEvent(shippingType: String?, status: String?, sn: String?) {
        send(OrderEvent.ORDER_LIST_HELP_CLICK, BUSINESS_TYPE to shippingType, QUEUE_STATUS to status, ORDER_SN to sn)
    }

    fun sendEditAddressIconClick(shippingType: Any?, sn: String?, status: Any?) {
        // shippingType and status accept any type and are sent as their toString.
        send(OrderEvent.EDIT_ADDRESS_ICON_CLICK, BUSINESS_TYPE to shippingType, ORDER_SN to sn, QUEUE_STATUS to status)
    }

    fun orderDetailsContactDoordashDriverIconClick(status: String?, shippingType: String?, source: String?) {
        // source is a free string, so values other than the DoordashEventSource keys pass through
        // unchecked.
        send(
            OrderEvent.ORDER_DETAIL_CONTACT_DOORDASH_DRIVER_ICON_CLICK,
            QUEUE_STATUS to status, BUSINESS_TYPE to shippingType, SOURCE to source
        )
    }

    fun contactDoordashDriverConfirmClick(status: String?, shippingType: String?, source: String?) {
        send(
            OrderEvent.CONTACT_DOORDASH_DRIVER_CONFIRM_CLICK,
            QUEUE_STATUS to status, BUSINESS_TYPE to shippingType, SOURCE to source
        )
    }

    /**
     * A share channel picked in the share-order popup.
     */
    fun sendShareOrderPopupWindowClickEvent(orderNo: String?, shippingType: Int, channel: Int) {
        // channel is sent as the number's text.
        send(
            OrderEvent.ORDER_DETAIL_POPUP_WINDOW_BUTTON_CLICK,
            ORDER_SN to orderNo, BUSINESS_TYPE to shippingType, "channel" to channel
        )
    }

    /* ---------------- order list ---------------- */

    fun sendOrderListPageView() {
        send(OrderEvent.ORDER_LIST_PAGE_VIEW)
    }

    fun sendOrderListHelpClick() {
        // Sent with the base params only.
        send(OrderEvent.ORDER_LIST_HELP_CLICK)
    }

    fun sendOrderListPayNowClick(shippingType: String?) {
        send(OrderEvent.ORDER_LIST_PAY_NOW_CLICK, BUSINESS_TYPE to shippingType)
    }

    fun sendOrderListPayDiffClick(shippingType: String?, status: String?) {
        send(OrderEvent.ORDER_LIST_PAY_DIFF_CLICK, BUSINESS_TYPE to shippingType, QUEUE_STATUS to status)
    }

    fun sendOrderListPayOnlineClick(shippingType: String?, status: String?) {
        send(OrderEvent.ORDER_LIST_PAY_ONLINE_CLICK, BUSINESS_TYPE to shippingType, QUEUE_STATUS to status)
    }

    fun sendOrderListReorderIconClickEvent(shippingType: Any?, status: Any?) {
        send(OrderEvent.Order_List_Reorder_Icon_Click, BUSINESS_TYPE to shippingType, QUEUE_STATUS to status)
    }

    /**
     * @param id the restaurant's or the order's id, as the list has it
     */
    fun sendOrderListReorderIconClickEvent(id: Any?, shippingType: Any?, status: Any?) {
        // The id is sent under the plain key id, whichever kind of id the list passed.
        send(OrderEvent.Order_List_Reorder_Icon_Click, "id" to id, BUSINESS_TYPE to shippingType, QUEUE_STATUS to status)
    }

    /* ---------------- tip ---------------- */

    fun sendTipConfirmPageViewEvent(type: Int, isDisplayChangeButton: Boolean) {
        // The tip events send their type under businessType, the key the other pages use for the
        // shipping type.
        send(OrderEvent.Tip_Confirm_Page_View, BUSINESS_TYPE to type, "isDisplayChangeButton" to isDisplayChangeButton)
    }

    fun sendTipConfirmPageReturnIconClickEvent(type: Int, isDisplayChangeButton: Boolean) {
        send(OrderEvent.Tip_Confirm_Page_Return_Icon_Click, BUSINESS_TYPE to type, "isDisplayChangeButton" to isDisplayChangeButton)
    }

    fun sendTipConfirmPageTipInfoIconClickEvent(type: Int) {
        send(OrderEvent.TipConfirmPageTipInfoIconClick, BUSINESS_TYPE to type)
    }

    /**
     * @param selectedIndex the tip option chosen
     */
    fun sendTipConfirmPageCheckoutIconClickEvent(status: Any?, selectedIndex: Int, type: Int, isDisplayChangeButton: Boolean) {
        // A null status is dropped; selectedIndex, type and the flag are primitives and are always
        // sent.
        send(
            OrderEvent.Tip_Confirm_Page_Checkout_Icon_Click,
            QUEUE_STATUS to status, "selectedIndex" to selectedIndex, BUSINESS_TYPE to type,
            "isDisplayChangeButton" to isDisplayChangeButton
        )
    }
}

/*
 * Defines the fixed set of order-flow events, covering the confirm page, the tip page, order
 * details, the order list and several popups, and ties each one to a string mark. Code refers to
 * an event by its constant and reads mark for the text. A constant's name often differs from its
 * mark in case or wording, so the two cannot be swapped.
 */
package com.ca.jalvabex.model.order.common

/**
 * Changing a mark changes the string carried by that event, while code that uses the constant
 * still compiles, so the compiler does not catch a mistyped mark.
 */
enum class OrderEvent(val mark: String) {
    /**
     * 订单确认页 - 用户打开确认页
     */
    ORDER_CONFIRM_PAGE_VIEW("OrderConfirmPageView"),

    /**
     * 订单确认页 - 配送方式点击
     */
    ORDER_CONFIRM_PAGE_SHIPPING_TYPE_CLICK("OrderConfirmPageShippingTypeClick"),

    /**
     * 订单创建
     */
    ORDER_CREATED_V2("OrderCreated_V2"),

    /**
     * 订单确认页 - 自动优惠券完成投放
     */
    ORDER_CONFIRM_PAGE_COUPON_AUTO_APPLY("OrderConfirmPageCouponAutoApply"),

    /**
     * 订单支付成功
     */
    ORDER_PAY_SUCCESS("PaySuccess"),

    /**
     * 配送费减免点击
     */
    ORDER_CONFIRM_PAGE_FEEQM_CLICK("OrderConfirmPageFeeQMClick"),

    /**
     * 订单确认页 - 优惠码点击
     */
    ORDER_CONFIRM_PAGE_COUPON_CODE_CLICK("OrderConfirmPageCouponCodeClick"),

    /**
     * Order Confirm Page : Place Order and Check Out 用户点击Place Order,将发起创建订单请求
     */
    Order_Confirm_Page_Confirm_Icon_Click("OrderConfirmPageConfirmIconClick"),

    /**
     * Order Confirm Page: 全部优惠券规则点击
     */
    Order_Confirm_Page_All_Coupon_Rules_Click("OrderConfirmPageAllCouponRulesClick"),

    /**
     * 展示FriendPay icon
     * */
    Order_Confirm_Page_Friend_Pay_Icon_View("FriendPayButtonView"),

    /**
     * FriendPay点击
     * */
    Order_Confirm_Page_Friend_Pay_Icon_Click("FriendPayButtonClick"),

    /*小费页面展示*/
    Tip_Confirm_Page_View("TipConfirmPageView"),

    /*Tip页面：点击返回按钮*/
    Tip_Confirm_Page_Return_Icon_Click("TipConfirmPageReturnIconClick"),

    Tip_Confirm_Page_Checkout_Icon_Click("TipConfirmPageCheckoutIconClick"),

    /**
     * The constant says PAGEVIEW, but the mark shows that PageView is part of the page name here,
     * not a separate view event.
     */
    PAY_SUCCESS_PAGEVIEW_DETAILS_ICON_CLICK("PaySuccessPageViewDetailsIconClick"),
    /**
     * The mark adds a Consumer prefix that the constant lacks, so a search for
     * OrderDetailsPageView will not find this entry.
     */
    ORDER_DETAILS_PAGEVIEW("ConsumerOrderDetailsPageView"),
    /**
     * Reorder has one entry per screen, details and list, and the page prefix of the mark tells
     * them apart.
     */
    ORDER_DETAILS_PAGEREORDER_ICON_CLICK("OrderDetailsPageReorderIconClick"),
    Order_List_Reorder_Icon_Click("OrderListReorderIconClick"),
    ORDER_DETAIL_PAGERECEIPT_ICON_CLICK("OrderDetailsPageReceiptIconClick"),
    ORDER_DETAIL_PAGE_PAY_NOW_ICON_CLICK("OrderDetailsPagePayNowIconClick"),
    ORDER_DETAIL_PAGE_PAY_DIFF_ICON_CLICK("OrderDetailsPagePayDiffIconClick"),
    ORDER_DETAIL_PAGE_PAY_ONLINE_ICON_CLICK("OrderDetailsPagePayOnlineIconClick"),
    /**
     * The mark is OrderDetailsHurryupClick, which differs from ORDER_DETAILS_HURRY_UP_CLICK below,
     * whose mark sits under the ContactDeliverer prefix.
     */
    ORDER_DETAIL_URGE_ORDER_BUTTON_CLICK("OrderDetailsHurryupClick"),
    ORDER_DETAIL_PAGE_MODIFY_CONTACT_ICON_CLICK("OrderDetailsPageModifyContactIconClick"),
    /**
     * Kept apart from ORDER_DETAIL_CALL_MERCHANT_CLICK further down; the two marks differ only by
     * the word Icon.
     */
    ORDER_DETAIL_PAGE_CALL_MERCHANT_ICON_CLICK("OrderDetailsPageCallMerchantIconClick"),
    ORDER_DETAILS_PAGE_IM_CONTACT_DRIVER_ICON_CLICK("OrderDetailsPageImContactDriverIconClick"),
    ORDER_DETAIL_PAGE_CANCEL_ICON_CLICK("OrderDetailsPageCancelIconClick"),
    ORDER_DETAIL_PAGE_DONE_ICON_CLICK("OrderDetailsPageDoneIconClick"),
    ORDER_DETAIL_VIEW_ICONS_CLICK("OrderDetailsViewDetailsIconClick"),
    /**
     * These list entries mirror the details trio above, and only the page prefix in each mark
     * differs.
     */
    ORDER_LIST_PAY_NOW_CLICK("OrderListPayNowIconClick"),
    ORDER_LIST_PAY_DIFF_CLICK("OrderListPayDiffIconClick"),
    ORDER_LIST_PAY_ONLINE_CLICK("OrderListPayOnlineIconClick"),
    ORDER_LIST_HELP_CLICK("OrderListHelpIconClick"),
    ORDER_LIST_PAGE_VIEW("OrderListPageView"),
    ORDER_DETAILS_STATUS_CLICK("OrderDetailsStatusClick"),
    ORDER_DETAILS_LATE_ORDER_RULES_CLICK("OrderDetailsLateOrderRulesClick"),
    ORDER_DETAILS_CONTACT_DELIVERER_CLICK("OrderDetailsContactDelivererClick"),
    ORDER_DETAILS_HURRY_UP_CLICK("OrderDetailsContactDelivererHurryupClick"),
    ORDER_DETAILS_CONTACT_DELIVERER_CALL_CLICK("OrderDetailsContactDelivererCallClick"),
    /**
     * Unlike its neighbours, this constant is named exactly as its mark.
     */
    TipConfirmPageTipInfoIconClick("TipConfirmPageTipInfoIconClick"),
    /**
     * The share marks say ShareEarn and RewardsShare, not the ShareOrder and PopupWindow wording
     * of the constant names.
     */
    ORDER_LIST_SHARE_ORDER_CLICK("OrderListShareEarnIconClick"),
    ORDER_LIST_SHARE_POPUP_WINDOW_BUTTON_CLICK("OrderListRewardsShareClick"),

    ORDER_DETAIL_SHARE_ORDER_CLICK("OrderDetailsPageShareEarnIconClick"),
    ORDER_DETAIL_POPUP_WINDOW_BUTTON_CLICK("OrderDetailsPageRewardsShareClick"),
    /**
     * The mark spells Shippingaddress with a lowercase a, and any match on this string must keep
     * that casing.
     */
    ORDER_CONFIRM_PAGE_SHIPPING_ADDRESS_CLICK("OrderConfirmPageShippingaddressClick"),
    ORDER_CONFIRM_PAGE_TABLEWARE_CLICK("OrderConfirmPageTablewareClick"),
    REVIEWS_POPUP_VIEW("ReviewsPopupView"),
    ORDER_DETAIL_CALL_MERCHANT_CLICK("OrderDetailsPageCallMerchantClick"),
    PUSH_ENABLE_REMINDER("PushEnableReminderClick"),
    EDIT_ADDRESS_ICON_CLICK("OrderDetailsEditAddressIconClick"),
    DONE_PAGE_CONFIRM_ICON_CLICK("DonePageConfirmIconClick"),
    
    // 订单确认页 - 无可用时间弹窗
    NO_AVAILABLE_TIME_POPUP_VIEW("OrderConfirmPageNoAvailableTimePopupView"),
    /**
     * The popup click marks shorten the actions to Edit and Back.
     */
    NO_AVAILABLE_TIME_POPUP_EDIT_ADDRESS_CLICK("OrderConfirmPageNoAvailableTimePopupEditClick"),
    NO_AVAILABLE_TIME_POPUP_BACK_TO_REST_CLICK("OrderConfirmPageNoAvailableTimePopupBackClick"),

    /**
     * 订单详情页 doordash单可以联系骑手button点击
     * */
    ORDER_DETAIL_CONTACT_DOORDASH_DRIVER_ICON_CLICK ("ThirdPartyPhoneContactDriverIconClick"),
    /**
     * 订单详情页 doordash单在可联系骑手页面提示窗内点击确认
     * */
    CONTACT_DOORDASH_DRIVER_CONFIRM_CLICK ("ContactDoordashDriverConfirmClick"),

    /**
     * 订单详情页banner展示
     * */
    ORDER_DETAIL_BALLON_TASK_VIEW ("OrderDetailBallonTaskView"),

    /**
     * 订单详情banner点击
     * */
    ORDER_DETAIL_BALLON_TASK_CLICK ("OrderDetailBallonTaskClick"),

    /**
     * 订单详情页feed展示
     * */
    ORDER_DETAIL_FEED_BANNER_VIEW ("OrderDetailFeedBannerView"),

    /**
     * This is the click counterpart of ORDER_DETAIL_FEED_BANNER_VIEW; the two marks differ only in
     * their last word.
     */
    ORDER_DETAIL_FEED_BANNER_CLICK ("OrderDetailFeedBannerClick"),
    ORDER_CONFIRM_PAGE_USER_RETAIN_VOUCHER_POPUP_VIEW("OrderConfirmPageUserRetainVoucherPopupView"),
    ORDER_CONFIRM_PAGE_USER_RETAIN_VOUCHER_USE_CLICK("OrderConfirmPageUserRetainVoucherUseClick"),
    /**
     * The semicolon ends the constant list, so new entries go above it.
     */
    ;
    
}

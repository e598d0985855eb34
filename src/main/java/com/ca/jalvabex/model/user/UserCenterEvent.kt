/*
 * Lists the analytics events the account area reports, each constant holding in mark the exact
 * string sent, which can differ from the constant's own name; constants mix upper snake case and
 * camel case names.
 */
package com.ca.jalvabex.model.user

/**
 * 我的页面相关Event 上报
 */
enum class UserCenterEvent(val mark: String) {

    // 1. 打开界面后需要上报埋点信息
    ACCOUNT_PAGE_VIEW("AccountPageView"),

    // 2. 进入积分兑换需要上报埋点接口
    REWARD_PAGE_VIEW("RewardPageView"),

    // 3. 进入优惠券要上报埋点接口
    COUPON_PAGE_VIEW("CouponPageView"),

    // 4.优惠券点击
    COUPON_PAGE_CLICK("CouponPageClick"),

    // 5. 进入收藏夹界面上传埋点接口
    FAVORITE_RESTS_VIEW("FavoriteRestsView"),

    // 6. 收藏夹中有餐馆点击
    FAVORITE_RESTS_CLICK("FavoriteRestsClick"),

    // 7. 我的评论 评论页浏览上报
    REVIEW_PAGE_VIEW("ReviewPageView"),

    ACCOUNT_PAGE_AD_CLICK("AccountPageAdClick"),

    /** The banners the account page showed, the view counterpart of AccountPageAdClick. */
    ACCOUNT_PAGE_AD_VIEW("AccountPageAdView"),

    COUPON_PAGE_ALL_COUPON_RULES_CLICK("CouponPageAllCouponRulesClick"),

    ACCOUNT_PAGE_GET_HELP_CLICK("AccountPageGetHelpClick"),

    /**
     * Unlike most account page events, these two marks carry no AccountPage prefix and spell
     * check-in as Checkin.
     */
    ACCOUNT_PAGE_CHECK_IN_BANNER_VIEW("CheckinBannerView"),
    ACCOUNT_PAGE_CHECK_IN_BANNER_CLICK("CheckinBannerClick"),

    /**
     * From here on, some constants are named exactly like their mark strings instead of upper
     * snake case.
     */
    MyMessagesEntranceClick("MyMessagesEntranceClick"),
    MyMessagesPageView("MyMessagesPageView"),
    MyMessagesNotificationDisplay("MyMessagesNotificationDisplay"),
    MyMessagesClick("MyMessagesClick"),
    AccountPageSetClick("AccountPageSetClick"),
    MyMessagesSystemMessagesClick("MyMessagesSystemMessagesClick"),
    ACCOUNT_INVITE_FRIENDS_CLICK("AccountInviteFriendsClick"),
    ACCOUNT_PAGE_LOGIN_CLICK("AccountPageLoginClick"),
    ACCOUNT_PAGE_FAVOURITE_CLICK("AccountPageFavouriteClick"),
    ACCOUNT_PAGE_FAVOURITE_VIEW("AccountPageFavouriteView"),
    ACCOUNT_PAGE_STORE_PTS_CLICK("AccountPageStorePtsClick"),
    ACCOUNT_COUPON_CLICK("AccountCouponClick"),
    ACCOUNT_VOUCHERS_CLICK("AccountVouchersClick"),
    ACCOUNT_ITEM_CPCS_CLICK("AccountItemCpcsClick"),

    ACCOUNT_TASK_CLICK("AccountTaskClick"),
    ACCOUNT_REVIEWS_CLICK("AccountReviewsClick"),
    ACCOUNT_ADDRESSES_CLICK("AccountAddressesClick"),
    ACCOUNT_BANK_CARD_CLICK("AccountBankCardClick"),

    /**
     * The mark speaks of a hot lunch icon, not school meals, so look up events by mark, not by
     * constant name.
     */
    ACCOUNT_SCHOOL_MEALS ("AccountHotLunchIconClick"),

    ACCOUNT_PAGE_PAY_CODE_CLICK("AccountPagePaycodeClick"),

    ACCOUNT_PAGE_FEED_BANNER_VIEW("AccountPageFeedBannerView"),
    ACCOUNT_PAGE_FEED_BANNER_CLICK("AccountPageFeedBannerClick"),

    /**
     * Reported for the entry whose type is companyLunch in MineFixedFunctionTypeEnum.
     */
    ACCOUNT_CORPORATE_DINING_CLICK("AccountCompanyLunchClick")

    /**
     * Ends the constant list; any new constant goes before this semicolon.
     */
    ;

}

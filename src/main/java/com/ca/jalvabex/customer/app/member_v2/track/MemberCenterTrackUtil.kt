/*
 * Reports membership analytics events from the member center, the account card, the store detail
 * page and the member restaurant list. Each public function builds a fresh JSONObject of
 * properties. It fills the object from its arguments or from the current user in UserInfoHolder,
 * then sends it with a fixed event name to the GrowingIO server obtained from AnalyticsManager.
 * Functions that receive an Int member status first turn it into a short code through getType. No
 * state is kept between calls, so the functions can be called in any order.
 */
package com.ca.jalvabex.customer.app.member_v2.track

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.common.entity.MemberStatusEnums
import ca.jalvabex.common.utils.UserInfoHolder

import org.json.JSONObject

/**
 * Each private event-name constant is used by exactly one function. The string value, not the
 * constant's name, is what gets reported.
 */
object MemberCenterTrackUtil {

    private const val ACCOUNT_MEMBER_CARD_VIEW = "AccountMemberCardView"  //会员卡曝光

    private const val ACCOUNT_MEMBER_CARD_CLICK = "AccountMemberCardClick"  //会员卡点击

    private const val MEMBER_DETAIL_PAGE_VIEW = "MemberDetailsPageView"  //会员中心页面浏览

    private const val MEMBER_DETAIL_RESTAURANT_VIEW = "MemberDetailsRestaurantView"  //会员中心页 店铺区域曝光

    private const val MEMBER_DETAIL_RESTAURANT_CLICK = "MemberDetailsRestaurantClick"  //会员中心页 店铺点击

    private const val MEMBER_DETAIL_RULES_CLICK = "MemberDetailsRulesClick" //点击会员续费/取消规则

    private const val MEMBER_DETAIL_RENEW_CANCEL_CLICK = "MemberDetailsRenewCancelClick"  //点击续费并取消自动更新

    private const val MEMBER_DETAIL_RENEW_RULES_CLICK = "MemberDetailsRenewRulesClick"  //点击开启自动续费规则

    private const val MEMBER_DETAIL_MANAGE_CLICK = "MemberDetailsManageClick"  //点击管理连续订阅按钮

    private const val MEMBER_DETAIL_ACTIVATE_CLICK = "MemberDetailsActivateClick"  //点击激活连续订阅按钮

    private const val MEMBER_RESTAURANT_LIST_VIEW = "MemberResListView"  //会员选店列表浏览

    private const val MEMBER_RESTAURANT_LIST_FILTER_CLICK = "MemberResListFilterClick"  //会员选店列表筛选

    private const val MEMBER_RESTAURANT_LIST_CLICK = "MemberResListClick"  //会员选店列表选中

    private const val MEMBER_DETAIL_JOIN_MEMBER_CLICK = "JoinMembershipButtonClickfromMembershipCenter"  // 加入会员中心点击


    private const val USER_CLICK_MERBERSHIP_PURCHASE_IN_STORE_DETAIL_PAGE =
        "UserClickMerbershipPurchaseInStoreDetailPage"  //店铺详情页点击会员专享的商品和购买会员入口
    /**
     * The payload holds only the user id, read from UserInfoHolder at the moment of the call.
     */
    fun userClickMerbershipPurchaseInStoreDetailPage() {
        val json = JSONObject()
        json.put("UserId", UserInfoHolder.getmInstance().userId);
        AnalyticsManager.getGrowingIOServer()
            .event(USER_CLICK_MERBERSHIP_PURCHASE_IN_STORE_DETAIL_PAGE, json);
    }

    private const val USER_CLICK_BUY_MERBERSHIP_BUTTON_IN_STORE_DETAIL_PAGE =
        "UserClickBuyMerbershipButtonInStoreDetailPage"   //点击 店铺详情页-优惠券会员购买按钮
    fun userClickBuyMerbershipButtonInStoreDetailPage() {
        val json = JSONObject()
        json.put("UserId", UserInfoHolder.getmInstance().userId);
        AnalyticsManager.getGrowingIOServer()
            .event(USER_CLICK_BUY_MERBERSHIP_BUTTON_IN_STORE_DETAIL_PAGE, json);
    }


    private const val USER_MERSHIP_PURCHASE_COUPON_CLICK = "UseMershipPurchaseCouponClick"  //点击 弹窗 优惠券会员购买按钮

    fun useMershipPurchaseCouponClick() {
        val json = JSONObject()
        json.put("UserId", UserInfoHolder.getmInstance().userId);
        AnalyticsManager.getGrowingIOServer().event(USER_MERSHIP_PURCHASE_COUPON_CLICK, json);
    }


    fun memberDetailJoinMemberClick() {
        val json = JSONObject()
        json.put("UserId", UserInfoHolder.getmInstance().userId);
        AnalyticsManager.getGrowingIOServer()
            .event(MEMBER_DETAIL_JOIN_MEMBER_CLICK, json);
    }


    /**
     * Only the mapped status code goes into the payload. Property keys such as "memberTpye" are
     * sent exactly as spelled, so changing a key changes the reported property.
     */
    fun memberDetailsRestaurantClick(type: Int?, restID: String?) {
        val json = JSONObject()
        val memberType = getType(type)
        json.put("memberTpye", memberType);
        AnalyticsManager.getGrowingIOServer()
            .event(MEMBER_DETAIL_RESTAURANT_CLICK, json);
    }

    /**
     * Same payload as the restaurant click: the status code from getType under the "memberTpye"
     * key.
     */
    fun memberDetailsRulesClick(type: Int?) {
        val json = JSONObject()
        val memberType = getType(type)
        json.put("memberTpye", memberType);
        AnalyticsManager.getGrowingIOServer()
            .event(MEMBER_DETAIL_RULES_CLICK, json);
    }


    fun memberDetailsRenewCancelClick(type: Int?) {
        val json = JSONObject()
        val memberType = getType(type)
        json.put("memberTpye", memberType);
        AnalyticsManager.getGrowingIOServer()
            .event(MEMBER_DETAIL_RENEW_CANCEL_CLICK, json)
    }

    fun memberDetailsRenewRulesClick(type: Int?) {
        val json = JSONObject()
        val memberType = getType(type)
        json.put("memberTpye", memberType);
        AnalyticsManager.getGrowingIOServer()
            .event(MEMBER_DETAIL_RENEW_RULES_CLICK, json)
    }


    /**
     * Here the type arrives as a string and is stored as given, under its own key. In org.json,
     * putting a null value removes the key instead of storing null, so a null type sends no
     * property.
     */
    fun memberDetailsActivateClick(type: String?) {
        val json = JSONObject()
        json.put("subscriptionType", type);
        AnalyticsManager.getGrowingIOServer()
            .event(MEMBER_DETAIL_ACTIVATE_CLICK, json)
    }

    /**
     * The string type goes in without passing through getType, unlike the Int-based functions
     * above.
     */
    fun memberDetailsManageClick(type: String?) {
        val json = JSONObject()
        json.put("memberTpye", type);
        AnalyticsManager.getGrowingIOServer()
            .event(MEMBER_DETAIL_MANAGE_CLICK, json)
    }

    /**
     * loginStatus is sent as the string "1" or "0", not a boolean, and reflects the login state at
     * the time of the call.
     */
    fun accountMemberCardView(type: String?) {
        val json = JSONObject()
        json.put("memberTpye", type);
        json.put(
            "loginStatus",
            if (UserInfoHolder.getmInstance().isLogin) "1" else "0"
        );
        AnalyticsManager.getGrowingIOServer()
            .event(ACCOUNT_MEMBER_CARD_VIEW, json)
    }

    fun accountMemberCardClick(type: String?) {
        val json = JSONObject()
        json.put("memberTpye", type);
        json.put(
            "loginStatus",
            if (UserInfoHolder.getmInstance().isLogin) "1" else "0"
        );
        AnalyticsManager.getGrowingIOServer()
            .event(ACCOUNT_MEMBER_CARD_CLICK, json)
    }

    /**
     * As with the other Int-based events, the status is mapped through getType before it is sent.
     */
    fun memberDetailsRestaurantView(
        type: Int?,
        restIDList: String?
    ) {
        val json = JSONObject()
        val memberType = getType(type)
        json.put("memberTpye", memberType);
        AnalyticsManager.getGrowingIOServer()
            .event(MEMBER_DETAIL_RESTAURANT_VIEW, json)
    }

    fun memberDetailsPageView(type: String?) {
        val json = JSONObject()
        json.put("memberTpye", type);
        AnalyticsManager.getGrowingIOServer()
            .event(MEMBER_DETAIL_PAGE_VIEW, json)
    }


    /**
     * Sends the event with an empty property object.
     */
    fun memberResListView() {
        val json = JSONObject()
        AnalyticsManager.getGrowingIOServer()
            .event(MEMBER_RESTAURANT_LIST_VIEW, json)
    }

    /**
     * The filter type is stored as given under the "FilterTpye" key.
     */
    fun memberResListFilterClick(type: String?) {
        val json = JSONObject()
        json.put("FilterTpye", type);
        AnalyticsManager.getGrowingIOServer()
            .event(MEMBER_RESTAURANT_LIST_FILTER_CLICK, json)
    }


    fun memberResListClick() {
        val json = JSONObject()
        AnalyticsManager.getGrowingIOServer()
            .event(MEMBER_RESTAURANT_LIST_CLICK, json)
    }

    /**
     * Turns a member status value into the reported code. STATUS_ENUM_1 gives "1". STATUS_ENUM_4
     * and STATUS_ENUM_5 give "2". Every other input gives "0", including null and STATUS_ENUM_0, 2
     * and 3. For example, STATUS_ENUM_5.value returns "2", and an unknown number falls through to
     * else and returns "0".
     */
    fun getType(type: Int?): String {
        // The branches are checked top to bottom, so if two enum entries share a value, the
        // earlier branch decides the code.
        return when (type) {
            MemberStatusEnums.STATUS_ENUM_0.value -> {
                "0"
            }
            MemberStatusEnums.STATUS_ENUM_1.value -> {
                "1"
            }
            MemberStatusEnums.STATUS_ENUM_2.value,
            MemberStatusEnums.STATUS_ENUM_3.value -> {
                "0"
            }
            MemberStatusEnums.STATUS_ENUM_4.value,
            MemberStatusEnums.STATUS_ENUM_5.value -> {
                "2"
            }
            else -> "0"
        }
    }

}

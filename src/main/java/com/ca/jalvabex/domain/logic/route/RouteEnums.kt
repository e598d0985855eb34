/*
 * Maps in-app route targets to link paths, each formed by prepending the app/skip/ prefix to a
 * route name, and builds the full ft_link URI on demand. Each entry's link holds only the path,
 * without a scheme, while fullLink adds the scheme. MISS_LINK holds an empty path for an undefined
 * link.
 */
package com.ca.jalvabex.domain.logic.route

//路由跳转枚举
enum class RouteEnums(val link: String) {

    /**
     * RESTAURANT.link is "app/skip/restaurant", the path only, with no scheme.
     */
    RESTAURANT("${LINK_PREFIX}restaurant"),//商家首页

    INVITE("${LINK_PREFIX}invite"),//邀请页面

    BUY_MEMBER("${LINK_PREFIX}buymember"),//购买会员

    SAFARI("${LINK_PREFIX}safari"),//三方浏览器页

    WEB_VIEW("${LINK_PREFIX}webview"),//内嵌webView

    COUPON_LIST("${LINK_PREFIX}couponlist"),//卡券列表

    RESTAURANT_LIST("${LINK_PREFIX}restaurant_list"),//商家列表

    TAKE_OUT("${LINK_PREFIX}takeout"),//所有外卖

    RESTAURANT_GOODS_LANDING("${LINK_PREFIX}restaurant_goods_landing"),//商家商品落地页

    NEW_PEOPLE_LANDING("${LINK_PREFIX}new_people_landing"),//新人落地页

    RESTAURANT_LANDING("${LINK_PREFIX}restaurant_landing"),//商家落地页

    GOODS_LANDING("${LINK_PREFIX}goods_landing"),//商品落地页

    HYBRID_WEB("${LINK_PREFIX}hybrid_web"),//内嵌h5

    RESTAURANT_REVIEWS("${LINK_PREFIX}restaurant_reviews"),//商家评论列表
    RESTAURANT_EVALUATION("${LINK_PREFIX}restaurant_evaluation"),//商家评价

    /**
     * The path is restaurant_refresh, not restaurant_fresh, so go by the string, not the entry
     * name.
     */
    RESTAURANT_FRESH("${LINK_PREFIX}restaurant_refresh"),//商家生鲜

    ORDER_LIST("${LINK_PREFIX}orderlist"),//订单列表

    MESSAGE_LIST("${LINK_PREFIX}messagelist"),//消息中心

    QRCODE_SCAN("${LINK_PREFIX}qrcodescan"),//扫码跳转

    ORDER_DETAIL("${LINK_PREFIX}orderdetail"),//订单详情

    RUN_ERRAND("${LINK_PREFIX}runerrand"),//跑腿

    EVALUATION_LIST("${LINK_PREFIX}evaluationlist"),//我的评价

    DEPARTMENT_HOME("${LINK_PREFIX}departmenthome"),//部门首页

    DEPARTMENT_V2("${LINK_PREFIX}department_v2"),//部门二期首页

    REGISTER("${LINK_PREFIX}register"),//注册页

    FT_LINK("${LINK_PREFIX}ftlink"),//翻团链接跳转

    /**
     * This path is camelCase, unlike most entries, and Kotlin string equality is case-sensitive,
     * so keep its exact casing.
     */
    COUPON_PACKAGE_LANDING("${LINK_PREFIX}couponPackageLanding"),//优惠卡券包

    RANKING_LIST("${LINK_PREFIX}ranking_list"),//排行榜

    DIAN_PING("${LINK_PREFIX}dianping"),//团队点评列表页

    EVALUATION_PUBLISH("${LINK_PREFIX}publish_evaluation"),//发布评论

    GROUP_DELIVERY("${LINK_PREFIX}group_delivery"),//边走边买

    SHARED_DELIVERY_LIST("${LINK_PREFIX}shareddeliverylist"),//发起边走边买订单列表

    FAN_DEALS("${LINK_PREFIX}fan_deals"),//翻团秒杀

    ALLIANCE_LANDING("${LINK_PREFIX}alliance_landing"),//翻团联名落地页

    SUPER_COUPON_LANDING("${LINK_PREFIX}super_coupon_landing"),//超级券落地页

    SUPER_COUPON_CATEGORY_RESTAURANT_LIST("${LINK_PREFIX}super_coupon_category_restaurant_list"),//超级券分类商家列表

    MEMBER_RESTAURANT_LANDING("${LINK_PREFIX}member_restaurant_landing"),//会员主题商家列表

    RICE_TASK("${LINK_PREFIX}rice_task"),//奶茶随单，超级券随单落地页
    SHARE_ORDERS("${LINK_PREFIX}share_orders"),//拼好饭和边走边买分享
    WALLET("${LINK_PREFIX}wallet"),//钱包
    RESTAURANT_FAVORITE("${LINK_PREFIX}restaurant_favorite"),//店铺收藏
    /**
     * The path online_service does not follow the entry name, as with member_record and
     * shopping_cart below.
     */
    UDESK_CALL("${LINK_PREFIX}online_service"),//udesk电话
    MAIN("${LINK_PREFIX}main"),//首页
    MINI_PROGRAM("${LINK_PREFIX}miniprogram"),//小程序打开
    THIRD_APP("${LINK_PREFIX}third_app"),//第三方app打开
    LOCAL_LIFE_IM_MESSAGE_LIST("${LINK_PREFIX}local_life_im_message_list"),//进入本地生活会话列表
    VIP_MANAGER("${LINK_PREFIX}member_record"),//会员记录页面
    FLUTTER("${LINK_PREFIX}flutter"),//flutter页面

    /**
     * The mixed-case paths fanDeals_search and fanDeals_goodsDetail must keep their exact casing.
     */
    FAN_DEALS_SEARCH("${LINK_PREFIX}fanDeals_search"),//个团秒杀-开团活动
    FAN_DEALS_GOOD("${LINK_PREFIX}fanDeals_goodsDetail"),//个团秒杀组团活动
    RESTAURANT_VOUCHER_LIST("${LINK_PREFIX}restaurant_voucher_list"),//商家券列表
    RESTAURANT_BANKCARD_LIST("${LINK_PREFIX}bankcard_list"),//银行卡列表
    RESTAURANT_SEARCH("${LINK_PREFIX}restaurant_search"),//商家搜索
    RESTAURANT_SCHOOL_MEALS("${LINK_PREFIX}restaurant_school_meals"),//校园简餐
    MAX_CART("${LINK_PREFIX}shopping_cart"),//购物车
    SELECT_USER_ADDRESS("${LINK_PREFIX}select_user_address"),//地址管理
    ACCOUNT("${LINK_PREFIX}account"),//账户管理
    MISS_LINK(""),//未定义的link
    /**
     * The semicolon ends the entry list so that member functions can follow.
     */
    ;

    fun fullLink(): String {
        return "$LINK_SCHEMA://$link"
    }
}
/**
 * The scheme is added only by fullLink.
 */
private const val LINK_SCHEMA = "ft_link"
/**
 * This prefix is part of every path except MISS_LINK's; as a const it is inlined, so the entries
 * above can use it though it is declared below.
 */
private const val LINK_PREFIX = "app/skip/"

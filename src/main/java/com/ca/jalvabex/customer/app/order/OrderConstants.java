/*
 * Shared constants for placing orders: the two ways an order is created (custom or repeat), the
 * service paths for creating an order, pre-ordering, the pre-order voucher popup, distance
 * comparison and restaurant state, and the numeric error codes that the create and pre-order calls
 * can return, grouped into time-related codes and other failures.
 */
package com.ca.jalvabex.customer.app.order;

/**
 * Declared final so it cannot be extended; every member is a static constant and nothing here
 * holds state.
 */
public final class OrderConstants {

    /**
     * 订单创建type
     */
    public static final int ORDER_CREATE_CUSTOM = 0;//自定义下单
    public static final int ORDER_CREATE_REPEAT = 1;//再来一单

    /**
     * 创建订单 请求URL
     */
    public static final String ORDER_URL = "api/orderservice/public/place/restaurant/createOrder";

    /**
     * create/preOrder Error Code
     * 时间问题
     */
    public static final int ORDER_TIME_ERROR_4310 = 4310;
    public static final int ORDER_TIME_ERROR_4311 = 4311;
    public static final int ORDER_TIME_ERROR_4312 = 4312;
    public static final int ORDER_TIME_ERROR_4320 = 4320;
    public static final int ORDER_TIME_ERROR_70114 = 70114;//预约时间有误需重新选择
    public static final int ORDER_TIME_ERROR_70112 = 70112;


    /**
     * Both 700001 and 700002 are marked as a delivery fee change.
     */
    public static final int ORDER_ERROR_700001    = 700001;//运费变化
    public static final int ORDER_ERROR_700002    = 700002;//运费变化
    public static final int ORDER_ERROR_400001    = 400001;//非营业时间下单
    public static final int ORDER_ERROR_400003    = 400003;//配送距离不满足要求
    public static final int ORDER_ERROR_400004    = 400004;//此时间段店铺未营业
    public static final int ORDER_ERROR_400005    = 400005;//超过此区域最大范围
    public static final int ORDER_ERROR_500003    = 500003;//配送地址不能为空
    public static final int ORDER_ERROR_500005    = 500005;//此地址不属于当前登录用户,或将会删除
    public static final int ORDER_ERROR_500024    = 500024;//此地址不支持配送业务
    public static final int ORDER_ERROR_500011    = 500011;//超过店铺营业时间
    public static final int ORDER_ERROR_30000     = 30000;//产品已下架，下单价格有变化
    public static final int ORDER_ERROR_30001     = 30001;//产品已下架，无法下单
    public static final int ORDER_ERROR_30028     = 30028;//存在不可售产品,存在不可售套餐
    public static final int ORDER_ERROR_30029     = 30029;//存在缺货产品不可售套餐
    public static final int ORDER_ERROR_70117     = 70117;//用户取消了确认订单页面的地址弹框
    public static final int ORDER_ERROR_800002    = 800002;//超过首单优惠限制
    public static final int ORDER_ERROR_904001    = 904001;//该店铺不支持两种配送方式的组合
    /**
     * The REPEAT prefix marks codes tied to the repeat-order flow: 400002 means the items cannot
     * all be supplied at once, and 70130 means the merchant has not enabled quick reordering.
     */
    public static final int ORDER_ERROR_REPEAT_400002 = 400002;//订单商品暂时无法一次性提供，请稍后下单
    public static final int ORDER_ERROR_REPEAT_70130  = 70130;//暂不支持再来一单，请商家开启快捷补货
    public static final int ORDER_ERROR_70115     = 70115;//该自取时间店铺已暂停接单
    public static final int ORDER_ERROR_70116     = 70116;//该外卖时间店铺已暂停接单
    public static final int ORDER_ERROR_STATUS_PENDING_70140 = 70140;
    public static final int ORDER_ERROR_70121     = 70121;//当前距离无法配送，请更改配送地址
    public static final int ORDER_ERROR_70310     = 70310;
    public static final int ORDER_ERROR_70311     = 70311;
    public static final int ORDER_ERROR_70312     = 70312;

    //预下单红包券包接口
    public static final String PRE_ORDER_VOUCHER_PACKAGE_URL = "/api/orderservice/public/place/restaurant/popup";
    //预下单接口
    public static final String PRE_ORDER_URL = "/api/orderservice/public/place/restaurant/preOrder";

    /**
     * This path and the restaurant state path sit under the search service, not the order service
     * used by the paths above.
     */
    public static final String ORDER_DISTANCE_COMPARE =  "/api/search/addresses/v2/distanceCompare";

    public static final String REST_STATUS_URL = "/api/search/restaurant/state";
}

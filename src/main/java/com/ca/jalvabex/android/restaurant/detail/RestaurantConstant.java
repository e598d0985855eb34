/*
 * Integer codes and string keys for the restaurant detail screen. The 701xx and 702xx values name
 * error conditions, and the 703xx values name entry points into the share page.
 * convertShareDeliveryStatus translates four of the bulk error codes into ShareDeliveryStatus
 * values and treats every other code as still underway.
 */
package com.ca.jalvabex.android.restaurant.detail;

import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantConstant.ShareDeliveryStatus;

public class RestaurantConstant {

    /**
     * 餐厅页面请求码
     */
    public static final int RESTAURANT_REQUEST_CODE = 28675;

    /**
     * 当前限流
     */
    public static final int ERROR_CURRENT_LIMITING=70101;
    /**
     * 餐厅繁忙
     */
    public static final int ERROR_REST_BUSY=70102;
    /**
     * 禁售商品为空
     */
    public static final int ERROR_GOODS_EMPTY=70103;
    /**
     * 餐厅暂停营业
     */
    public static final int ERROR_REST_FORBIDDEN=70104;
    /**
     * 子类超过上限
     */
    public static final int ERROR_BEYOND_CATEGORY_LIMIT=70105;
    /**
     * 商品已售罄
     */
    public static final int ERROR_GOODS_SOLD_OUT=70106;
    /**
     * 商品库存不足
     */
    public static final int ERROR_BEYOND_INVENTORY=70107;
    /**
     * 商品限购数
     */
    public static final int ERROR_BEYOND_ORDER_LIMIT=70108;
    /**
     * 商品属性未选择
     */
    public static final int ERROR_ATTRIBUTES_NOT_SELECTED=70109;
    /**
     * 商品属性异常
     */
    public static final int ERROR_ATTRIBUTES_ABNORMAL=70110;
    /**
     * 低于起送金额
     */
    public static final int ERROR_MINI_MISS_PRICE=70111;
    /**
     * 餐厅闭店无法预定
     */
    public static final int ERROR_REST_CANNOT_SUBSCRIBE=70112;
    /**
     * 组合商品购物车数据错误
     */
    public static final int ERROR_BATCH_ERROR=70201;
    /**
     * 组合商品分组数据错误
     */
    public static final int ERROR_BATCH_GROUP_ERROR=70202;
    /**
     * 组合商品未填写完整
     */
    public static final int ERROR_BATCH_COMPLETE=70203;
    /**
     * 组合商品包含可复选商品
     */
    public static final int ERROR_BATCH_GOODS_ERROR=70204;
    /**
     * 组合商品需先去挑选商品
     */
    public static final int ERROR_BATCH_CHOOSE=70206;
    /**
     * 需要唤起弹窗的特殊商品验证
     */
    public static final int ERROR_SPECIAL_GOODS_VERIFY=70207;
    /**
     * 只能用积分支付，需要调起跑腿下单
     */
    public static final int ERROR_GOODS_ONLY_INTEGRAL=70212;
    /**
     * 集单已关闭不可发起集单
     */
    public static final int ERROR_BULK_CLOSED = 70115;
    /**
     * 集单已结束不可参与集单
     */
    public static final int ERROR_BULK_ENDED = 70116;
    /**
     * 集单名额已满不可参与或发起集单
     */
    public static final int ERROR_BULK_SOLD_OUT = 70117;
    /**
     * 集单不可用（非正常关闭）
     */
    public static final int ERROR_BULK_NOT_AVAILABLE = 70118;
    /**
     * 集单信息变化，请重新下单
     */
    public static final int ERROR_CHECK_ORDER_PAY_DIFF = 70119;
    /**
     * 餐厅已禁用
     */
    public static final int ERROR_REST_DISABLE = 70120;
    // 集单：
    /**
     * 已加入其他集单
     */
    public static final int ERROR_BULK_CHANGE_OTHER_BULK = 70123;
    /**
     * 购物车商品发生变化
     */
    public static final int ERROR_BULK_CHANGE_GOODS = 70124;

    /**
     * 餐厅展示样式
     */
    public interface ShopCartStyle {
        /**
         * 禁用
         */
        int DiSABLE = 0;

        /**
         * 可售卖
         */
        int CAN_BUY = 1;

        /**
         * 不可售卖
         */
        int CAN_NOT_BUY = 2;
    }

    /**
     * Share channel keys compared as exact strings, so case matters, for example "whatsApp" and
     * "wxline".
     */
    public interface ShareType {
        String COPY = "copy";
        String WX = "wx";
        String WX_LINE = "wxline";
        String MINI_PROGRAM = "mini";
        String MESSENGER = "messenger";
        String WHATSAPP = "whatsApp";
        String POSTER = "poster";
        String MORE = "more";
        String SMS = "sms";
    }

    /**
     * Example: 70116 maps to ENDED's value. Bulk-related codes outside 70115 to 70118, such as
     * 70119 or 70123, fall through to UNDERWAY, as does any unrelated code.
     */
    public static int convertShareDeliveryStatus(int code) {
        int result;
        if (code == ERROR_BULK_CLOSED) {
            // ShareDeliveryStatus comes from a same-named RestaurantConstant class in another
            // package. Each branch reads the int held in its value field.
            result = ShareDeliveryStatus.CLOSED.value;
        } else if (code == ERROR_BULK_ENDED) {
            result = ShareDeliveryStatus.ENDED.value;
        } else if (code == ERROR_BULK_SOLD_OUT) {
            result = ShareDeliveryStatus.SOLD_OUT.value;
        } else if (code == ERROR_BULK_NOT_AVAILABLE) {
            result = ShareDeliveryStatus.NOT_AVAILABLE.value;
        } else {
            result = ShareDeliveryStatus.UNDERWAY.value;
        }
        return result;
    }

    /**
     * 从组合商品进入分享桌子页面
     */
    public static final int ORDER_FOOD_WAR = 70301;
    /**
     * Sits in the consecutive 70301 to 70305 block, and every value there differs from all the
     * error codes above.
     */
    public static final int BATCH_ADDRESS_PAGE = 70302;
    /**
     * 从餐厅点外卖桌子 进入分享桌子页面
     */
    public static final int ORDER_ADDRESS_POINTED_DELIVERY = 70303;
    public static final int ORDER_ADDRESS_BATCH = 70304;
    public static final int ORDER_ADDRESS_TAKE_OUT = 70305;

    // 首页集单
    /**
     * 已加入其他集单
     */
    public static final int SUBMIT_ORDER_ERROR_BULK_CHANGE_OTHER_BULK = 70310;
    /**
     * 购物车商品发生变化
     */
    public static final int SUBMIT_ORDER_ERROR_BULK_CHANGE_GOODS = 70311;
}

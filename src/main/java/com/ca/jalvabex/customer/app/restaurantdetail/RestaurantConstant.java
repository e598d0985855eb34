/*
 * Shared constants for the restaurant screens. It holds an activity request code, the numeric
 * error codes that order submission can return, grouped as 701xx, 702xx and 703xx, and small enums
 * and interfaces that give fixed values to restaurant, goods, activity and share-delivery states.
 * convertShareDeliveryStatus is the only logic: it turns the four bulk-order error codes into
 * ShareDeliveryStatus values.
 */
package com.ca.jalvabex.customer.app.restaurantdetail;

/**
 * @Description: RestaurantActivity 常量
 */
public class RestaurantConstant {

    public static final int RESTAURANT_REQUEST_CODE = 28675;
    /**
     * Not the same as ERROR_BULK_CHANGE_OTHER_BULK (70123) and ERROR_BULK_CHANGE_GOODS (70124)
     * below. Those have the same name endings but different codes, so a check against one pair
     * does not match the other.
     */
    public static final int SUBMIT_ORDER_ERROR_BULK_CHANGE_OTHER_BULK = 70310; //已经在拼团中，请选择其他拼团或者去除该商品再试。
    public static final int SUBMIT_ORDER_ERROR_BULK_CHANGE_GOODS = 70311; //拼团已经变化，请重新组团

    /**
     * The 703xx codes are address-related submission failures.
     */
    public static final int ORDER_FOOD_WAR = 70301; //很抱歉，资料不正确，暂未收录您下单的地址，请修改地址再下单。
    public static final int BATCH_ADDRESS_PAGE = 70302; //很抱歉，系统检测到该地址已经超过当前餐厅合并单附加服务范围
    public static final int ORDER_ADDRESS_POINTED_DELIVERY = 70303;//请选择有效的地址 该地址超出该门店配送范围，请选择地址
    public static final int ORDER_ADDRESS_BATCH = 70304;//很抱歉，系统检测到该地址已经超过当前餐厅合并单附加服务范围
    public static final int ORDER_ADDRESS_TAKE_OUT = 70305;//请选择外卖地址下单  非配送地址，请选择外卖/自取地址

    //错误逻辑跳转
    public static final int ERROR_CURRENT_LIMITING = 70101; //人多拥挤，当前限流，下个整点再来吧
    public static final int ERROR_REST_BUSY = 70102;//暂时出繁忙，已有点餐爆棚，休息一下
    public static final int ERROR_GOODS_EMPTY = 70103;//下单商品为空
    public static final int ERROR_REST_FORBIDDEN = 70104;//笑脸相迎，餐厅未迎客
    public static final int ERROR_BEYOND_CATEGORY_LIMIT = 70105;//太贪心，下单商品品类超限，减少品类再试
    public static final int ERROR_GOODS_SOLD_OUT = 70106;//来晚一步，下单商品已售罄
    public static final int ERROR_BEYOND_INVENTORY = 70107;//太浪，下单商品已超过购买数量
    public static final int ERROR_BEYOND_ORDER_LIMIT = 70108;//粗壮，下单金额超过上限值或小于下限值，调整再试
    public static final int ERROR_ATTRIBUTES_NOT_SELECTED = 70109;//下单商品属性未选择
    public static final int ERROR_ATTRIBUTES_ABNORMAL = 70110;//下单属性值异常
    public static final int ERROR_MINI_MISS_PRICE = 70111;//尴尬，下单金额未达起送价
    public static final int ERROR_REST_CANNOT_SUBSCRIBE = 70112;//尴尬，餐厅停止预约，请选择其他时间预约
    public static final int ERROR_BULK_CLOSED = 70115;//拼团已达人数上限，请选择其他拼团或者去除该商品
    public static final int ERROR_BULK_ENDED = 70116;//拼团已结束，请选择其他拼团或者去除该商品再试。
    public static final int ERROR_BULK_SOLD_OUT = 70117;//拼团已售罄，请选择其他拼团或者去除该商品
    public static final int ERROR_BULK_NOT_AVAILABLE = 70118;//拼团不可用，请选择其他拼团或者去除该商品再试
    public static final int ERROR_CHECK_ORDER_PAY_DIFF = 70119;//很抱歉，当前订单存在异常，不能提交，请稍后再试。
    public static final int ERROR_REST_DISABLE = 70120;//下单餐厅不合法
    public static final int ERROR_BULK_CHANGE_GOODS = 70124;
    public static final int ERROR_BULK_CHANGE_OTHER_BULK = 70123;
    /**
     * The 702xx codes are split-order failures.
     */
    public static final int ERROR_BATCH_ERROR = 70201;//拆单错误
    public static final int ERROR_BATCH_GROUP_ERROR = 70202;//拆单分组错误
    public static final int ERROR_BATCH_COMPLETE = 70203;//拆单组完善信息错误
    public static final int ERROR_BATCH_GOODS_ERROR = 70204;//拆单组中商品错误
    public static final int ERROR_BATCH_CHOOSE = 70206;//拆单，请至少选择一组商品进行拼单
    public static final int ERROR_SPECIAL_GOODS_VERIFY = 70207;//验证商品规格（包含套餐规格）时返回特殊错误码
    public static final int ERROR_GOODS_ONLY_INTEGRAL = 70212;//购物车中存在积分活动商品，不能使用优惠券

    /**
     * 餐厅 活动 状态
     */
    public enum ActivityStatus {
        FINISH(101);//已结束

        public int value;

        private ActivityStatus(int value) {
            this.value = value;
        }
    }

    /**
     * Int states for the shopping cart. DiSABLE is 0, CAN_BUY is 1 and CAN_NOT_BUY is 2.
     */
    public interface ShopCartStyle {
        //0.不能购买
        int DiSABLE = 0;
        //1.可以购买
        int CAN_BUY = 1;
        //2.不可以购买
        int CAN_NOT_BUY = 2;
    }

    /**
     * Style values are strings, "1" and "2", so they must be compared as strings, not ints.
     */
    public interface GoodsListStyle {
        //正常模式
        String NORMAL_STYLE = "1";
        //特殊模式
        String SPECIAL_STYLE = "2";
    }


    /**
     * 餐厅状态
     */
    public enum RestaurantStatus {
        CLOSE(1),//1.closed
        REST(2),//2.deny guest
        BUSY(3),//3.busy
        BEYOND(4),//4.beyond
        DELETED(70401),//餐厅已删除
        /**
         * ERROR reuses CLOSE's value, so both are 1 and a lookup by value cannot tell them apart.
         * CLOSE.value can be read here because CLOSE is built earlier in declaration order.
         */
        ERROR(RestaurantStatus.CLOSE.value),
        /**
         * Upper bound value 50, distinct from GoodsStatus.ERROR_MAX, which is 100.
         */
        ERROR_MAX(50);

        public int value;

        RestaurantStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 商品状态
     */
    public enum GoodsStatus {
        DELETED(1),//1.删除
        /**
         * Evaluates to 51, one above RestaurantStatus.ERROR_MAX (50). DELETED is 1, the same
         * number as RestaurantStatus.CLOSE.
         */
        ERROR(1 + 50),
        ERROR_MAX(100);

        public int value;

        GoodsStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 优惠活动错误
     */
    public enum RestaurantOptErrorStatus {
        /**
         * A value here is compared with a plain int, not an order error code.
         */
        COUPON_RECEIVED_ERROR(1204);//优惠券已领完 ，全部领取按钮点击

        public int value;

        RestaurantOptErrorStatus(int value) {
            this.value = value;
        }
    }

    //拼单状态（0：进行中 -1：已关闭  1： 已完成 2：已售罄 -2：当前不可用）
    public enum ShareDeliveryStatus{
        /**
         * Matches the comment above: 0 underway, -1 closed, 1 ended, 2 sold out, -2 not available.
         */
        UNDERWAY(0),
        CLOSED(-1),
        ENDED(1),
        SOLD_OUT(2),
        NOT_AVAILABLE(-2);

        public int value;

        ShareDeliveryStatus(int value) {
            this.value = value;
        }
    }

    /**
     * Checks the four bulk error codes in turn. For example, 70116 returns ENDED.value (1) and
     * 70115 returns CLOSED.value (-1). Any other input, such as 0 or 70106, falls through and
     * returns UNDERWAY.value (0).
     */
    public static int convertShareDeliveryStatus(int errorStatus){
        if (errorStatus == ERROR_BULK_CLOSED){
            return ShareDeliveryStatus.CLOSED.value;
        } else if (errorStatus == ERROR_BULK_ENDED){
            return ShareDeliveryStatus.ENDED.value;
        } else if (errorStatus == ERROR_BULK_SOLD_OUT){
            return ShareDeliveryStatus.SOLD_OUT.value;
        } else if (errorStatus == ERROR_BULK_NOT_AVAILABLE){
            return ShareDeliveryStatus.NOT_AVAILABLE.value;
        }
        return ShareDeliveryStatus.UNDERWAY.value;
    }

    //拼单用户所在范围（0：当前不在拼单范围内  1：当前在拼单范围内）
    public enum ShareDeliveryInRange {
        /**
         * 1 means the user is in range and 0 means out of range, as the comment above says.
         */
        IN_RANGE(1),
        NOT_IN_RANGE(0);

        public int value;

        ShareDeliveryInRange(int value) {
            this.value = value;
        }
    }

    /**
     * Share channel keys compared as exact strings. Case counts, as in "whatsApp" and "wxline".
     */
    public interface ShareType {
        String COPY = "copy";
        String WX = "wx";
        String WX_LINE = "wxline";
        String SMS = "sms";
        String MORE = "more";
        // 海报分享
        String POSTER = "poster";
        // 小程序分享
        String MINI_PROGRAM = "mini";
        // 信使
        String MESSENGER = "messenger";
        //WatsApp
        String WHATSAPP = "whatsApp";
    }
}

package com.ca.jalvabex.customer.app;

/**
 * App-wide status codes and event names: the restaurant, goods and activity status codes of the
 * restaurant and goods APIs (the same values as RestaurantConstant of the older restaurant page),
 * and the events that make visible pages refresh themselves.
 */
public class AppConstants {

    /**
     * 餐厅状态；DELETED 是接口的业务错误码
     */
    public enum RestaurantStatus {
        CLOSE(1),//打烊
        REST(2),//休息，暂不接单
        BUSY(3),//忙碌
        BEYOND(4),//超出配送范围
        DELETED(70401),//餐厅已删除
        /**
         * Lower bound of the restaurant status codes (ERROR to ERROR_MAX).
         */
        ERROR(1),
        ERROR_MAX(50);

        public final int value;

        RestaurantStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 商品状态；商品状态码从 ERROR 到 ERROR_MAX
     */
    public enum GoodsStatus {
        DELETED(1),//商品已删除
        ERROR(1 + 50),//商品状态异常（下架等）
        SELLOUT(ERROR.value + 1),//售罄
        ERROR_MAX(100);

        public final int value;

        GoodsStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 活动状态；活动状态码从 101 开始
     */
    public enum ActivityStatus {
        FINISH(101);//活动已结束

        public final int value;

        ActivityStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 其他状态；不属于餐厅、商品、活动的状态码从 201 开始
     */
    public enum OtherStatus {
        OTHER(201);

        public final int value;

        OtherStatus(int value) {
            this.value = value;
        }
    }

    /**
     * 页面可见时自动刷新的事件（事件名即枚举名）
     */
    public enum RestaurantAutoRefreshEvent {
        /**
         * 餐厅、首页数据需要刷新
         */
        REST_AUTO_REFRESH,
        /**
         * 订单支付成功
         */
        ORDER_PAY_SUCCESS,
        /**
         * 购买会员成功
         */
        BUY_MEMBER_SHIP_SUCCESS,
        /**
         * 订单任务需要刷新
         */
        REFRESH_ORDER_TASK
    }
}

package com.ca.jalvabex.customer.app.orderdetail;

/**
 * Declaration order does not follow value, and negative states sit at both ends. Match a status by
 * its value field, never by ordinal().
 */
public enum OrderStatusEnums {
    STATUS_ENUM_M5(-5),// 等待退款中
    STATUS_ENUM_0(0),  // 待支付
    STATUS_ENUM_1(1), // 待接单 (带服务费已经扣款成功)
    STATUS_ENUM_2(2), // 已接单
    STATUS_ENUM_3(3), // 订单确认中
    STATUS_ENUM_4(4), // 配送中
    STATUS_ENUM_5(5), // 已完成
    STATUS_ENUM_6(6), // 已取消
    STATUS_ENUM_7(7), // 已退款
    STATUS_ENUM_8(8), // 待评论
    STATUS_ENUM_9(9), // 预备订单, 预定准备时间
    STATUS_ENUM_M1(-1), // 订单失败
    STATUS_ENUM_M2(-2), // 补差价支付失败
    ;
    public int value;

    private OrderStatusEnums(int value) {
        this.value = value;
    }

}

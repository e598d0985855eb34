/*
 * Integer codes used by order-detail code: three display styles, with disabled at -1, and nine
 * action types numbered 0 to 8. Style and type codes overlap in value, so a value only has meaning
 * together with the group it came from.
 */
package com.ca.jalvabex.customer.app.orderdetail;

public class OrderConstants {

    public final static int NORMAL_STYLE = 0;

    public final static int HIGH_STYLE = 1;

    public final static int DISABLE_STYLE = -1;

    public final static int TYPE_PAY_ONLINE = 0;//支付
    public final static int TYPE_PAY = 1;//支付
    public final static int TYPE_CANCEL_ORDER = 2;//取消订单
    public final static int TYPE_AGAIN = 3;//再来一单
    public final static int TYPE_MODIFY_CONTACT = 4;//修改配送信息
    public final static int TYPE_EVALUATE = 5;//评价

    public final static int TYPE_CALL_DELIVERY = 6;//呼叫骑手
    public final static int TYPE_NEED_NOTE = 7;//需要备注
    public final static int TYPE_PAY_DIFF = 8;//支付差额
}

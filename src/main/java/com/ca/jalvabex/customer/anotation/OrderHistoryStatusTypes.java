/*
 * PAY_SUCCESS and PAY_FAILURE are literal Chinese text, so a match depends on the exact
 * characters. The two page type values equal their constant names. All four are in the StringDef.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {OrderHistoryStatusTypes.PAY_SUCCESS,OrderHistoryStatusTypes.PAY_FAILURE,
        OrderHistoryStatusTypes.PAGE_TYPE_DETAILS, OrderHistoryStatusTypes.PAGE_TYPE_LIST})
@Retention(RetentionPolicy.SOURCE)
public @interface OrderHistoryStatusTypes {

    /***成功支付***/
    String PAY_SUCCESS = "支付成功";
    /***失败支付***/
    String PAY_FAILURE = "支付失败";
    /***订单列表***/
    String PAGE_TYPE_LIST = "PAGE_TYPE_LIST";
    /***订单详情***/
    String PAGE_TYPE_DETAILS = "PAGE_TYPE_DETAILS";
}

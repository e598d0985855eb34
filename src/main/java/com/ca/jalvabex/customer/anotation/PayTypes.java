/*
 * Payment method ints from 0 to 9, with no constant for 3, so a stored 3 maps to none of these.
 * All nine constants are in the IntDef.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//外卖下单确认 支付类型的注解
@IntDef({PayTypes.CASH, PayTypes.DEBIT, PayTypes.CREDIT, PayTypes.WX_PAY_IOT, PayTypes.ALI_PAY_IOT, PayTypes.WX_PAY_CITCON, PayTypes.ALI_PAY_CITCON,
        PayTypes.Appple_pay, PayTypes.GOOGLE_PAY})
@Retention(RetentionPolicy.SOURCE)
public @interface PayTypes {
    int CASH = 0;
    int DEBIT = 1;
    int CREDIT = 2;
    int WX_PAY_IOT = 4;
    int ALI_PAY_IOT = 5;
    int WX_PAY_CITCON = 6;
    int ALI_PAY_CITCON = 7;
    int Appple_pay = 8;
    int GOOGLE_PAY = 9;

}

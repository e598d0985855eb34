/*
 * A single code held as the string "5", so it must be compared with equals, not as an int.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {OldCodeType.OLD_CODE_TYPE_TAKE_OUT})
@Retention(RetentionPolicy.SOURCE)
public @interface OldCodeType {
    // 外卖商家类型
    String OLD_CODE_TYPE_TAKE_OUT = "5";
}

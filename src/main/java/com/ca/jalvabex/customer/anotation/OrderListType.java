/*
 * Two lowercase list filter strings, "unfinished" and "finished"; any other string falls outside
 * the StringDef.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {OrderListType.UNFINISHED,OrderListType.FINISHED})
@Retention(RetentionPolicy.SOURCE)
public @interface OrderListType {

    String UNFINISHED = "unfinished";
    String FINISHED = "finished";
}

/*
 * ZH carries a region, "zh-CN", while EN is the bare "en", so the two values differ in form.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {LanguageType.ZH, LanguageType.EN})
@Retention(RetentionPolicy.SOURCE)
public @interface LanguageType  {

    String ZH = "zh-CN";
    String EN = "en";
}

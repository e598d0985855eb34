/*
 * Card kinds are stored as full brand names with spaces and capitals, not short codes, so
 * comparisons must match that exact text.
 */
package com.ca.jalvabex.customer.anotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {CreditCardType.MASTER, CreditCardType.VISA, CreditCardType.AMEX})
@Retention(RetentionPolicy.SOURCE)
public @interface CreditCardType  {


    String MASTER = "MasterCard";
    String VISA = "Visa";
    String AMEX = "American Express";
}

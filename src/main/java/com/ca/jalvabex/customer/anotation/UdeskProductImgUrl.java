/*
 * Fixed image addresses for three order logos, one each for help-me-buy, member and errand orders,
 * kept only in source like the other constant holders.
 */
package com.ca.jalvabex.customer.anotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UdeskProductImgUrl {
    String ORDER_LOGO_HELP_ME_BUY = "https://images.example/app/order_logo_help_me_buy.png";
    String ORDER_LOGO_MEMBER = "https://images.example/app/order_logo_member.png";
    String ORDER_LOGO_RUN_ERRAND = "https://images.example/app/order_logo_run_errand.png";

}

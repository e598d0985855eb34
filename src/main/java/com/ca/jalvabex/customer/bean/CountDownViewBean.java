/*
 * Pairs a CountDownBean with an Android View; the constructor sets both, and they stay public.
 */
package com.ca.jalvabex.customer.bean;

import android.view.View;

public class CountDownViewBean {

    public CountDownBean countDownBean;
    public View view;

    public CountDownViewBean(CountDownBean countDownBean, View view) {
        this.countDownBean = countDownBean;
        this.view = view;
    }
}

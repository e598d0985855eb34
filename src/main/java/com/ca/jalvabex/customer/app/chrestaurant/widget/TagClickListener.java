/*
 * Single no-argument callback, so implementers learn nothing about which tag was hit.
 */
package com.ca.jalvabex.customer.app.chrestaurant.widget;

/** 标签栏被点击监听  */
public interface TagClickListener {
    void click();

}

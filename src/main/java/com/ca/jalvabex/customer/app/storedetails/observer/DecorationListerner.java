/*
 * Callback that receives the list position to scroll to.
 */
package com.ca.jalvabex.customer.app.storedetails.observer;

public interface DecorationListerner {
    /**
     * 滚动标签 跳转到相应位置
     */
    void onScrollPosition(int position);

}

package com.ca.jalvabex.customer.events;

/**
 * push message 根据url 识别 跳转不用Tag （仅滞留首页使用 finish掉MainActivity）
 */
public class MainTagChangeEvent {
    /**
     * The index is stored unchecked, so receivers must check that it is in range.
     */
    public int position;
    public MainTagChangeEvent(int position) {
         this.position = position;
    }
}

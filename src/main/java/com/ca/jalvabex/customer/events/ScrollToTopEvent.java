/*
 * Carries one flag telling receivers whether to scroll to the top.
 */
package com.ca.jalvabex.customer.events;

/**
 * 点击底部已当前item返回顶部（也要排除下拉刷新）
 */

public class ScrollToTopEvent {

    public boolean isScrollToTop;

    public ScrollToTopEvent(boolean isScroll) {
        this.isScrollToTop = isScroll;
    }
}

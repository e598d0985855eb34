package ca.jalvabex.android.udesk.listener;

/**
 * 由App实现的方法
 */
public interface CustomMethodsProvider {

    /**
     * 显示/隐藏App里的客服入口图标
     */
    void showUDeskServiceIcon(boolean isShow);
}

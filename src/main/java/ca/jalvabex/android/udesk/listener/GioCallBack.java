package ca.jalvabex.android.udesk.listener;

/**
 * 客服会话弹窗按钮的埋点回调，type："1" 排队中，"0" 会话中
 */
public interface GioCallBack {

    /**
     * 保留会话
     */
    void keepSessionIconClick(String type);

    /**
     * 结束会话
     */
    void endSessionIconClick(String type);
}

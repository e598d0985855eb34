package ca.jalvabex.android.utils.screenshot;

/**
 * 截屏监听回调
 */
public interface OnScreenshotListener {
    /**
     * @param path 截图文件路径，不需要或无法读取路径时为 null
     */
    void onScreenshotListener(String path);

    /**
     * 监听过程中的异常，交给调用方上报
     */
    void onSentryUpload(String errorCode, String errorLogTag, String message);
}

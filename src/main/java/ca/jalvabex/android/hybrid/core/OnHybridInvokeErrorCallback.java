/*
 * Receives the protocol of the failed message and the HybridException carrying its fail result.
 */
package ca.jalvabex.android.hybrid.core;

import ca.jalvabex.android.hybrid.core.exception.HybridException;

/**
 * 插件执行出错的回调
 */
public interface OnHybridInvokeErrorCallback {

    void onInvokeError(String protocol, HybridException e);
}

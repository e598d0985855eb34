// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.callback.AsyncCallback.
package com.alipay.ams.component.callback;

import com.alipay.plus.webview.kit.log.AlipayLog;

/** Receives the result of a background task, or the exception it ended with (logged here). */
public abstract class AsyncCallback<T> {
    public abstract void callback(T result);

    public void onError(Exception e) {
        AlipayLog.e("AsyncCallback", String.valueOf(e));
    }
}

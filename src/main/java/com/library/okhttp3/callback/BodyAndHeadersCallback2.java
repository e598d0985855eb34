package com.library.okhttp3.callback;

/**
 * 与 {@link BodyAndHeadersCallback} 相同，但 401 不发出登录失效事件：用于登录、校验登录等
 * 自己处理 401 的请求。
 */
public abstract class BodyAndHeadersCallback2 extends BodyAndHeadersCallback {

    @Override
    public boolean isNotifyLoginInvalid() {
        return false;
    }
}

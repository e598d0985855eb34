/*
 * Immutable value carrying the status code and server body of a request that came back 401, for
 * subscribers that react to an expired login.
 */
package com.library.okhttp3.event;

/**
 * 登录状态失效事件：请求返回 401 时通过 EventBus 发出。
 */
public class ErrorEvent {

    private final int code;
    private final String message;

    public ErrorEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * HTTP 状态码
     */
    public int getCode() {
        return code;
    }

    /**
     * 服务端返回的内容
     */
    public String getMessage() {
        return message;
    }
}

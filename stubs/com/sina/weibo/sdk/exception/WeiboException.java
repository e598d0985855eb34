// Stand-in for the old Sina Weibo SDK net API (com.sina.weibo.sdk:core, before 10.x):
// com.sina.weibo.sdk.exception.WeiboException.
package com.sina.weibo.sdk.exception;

/** A Weibo API request that failed: no answer, or an HTTP error status. */
public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }

    public WeiboException(Throwable cause) {
        super(cause);
    }
}

// Stand-in for the old Sina Weibo SDK net API (com.sina.weibo.sdk:core, before 10.x):
// com.sina.weibo.sdk.net.RequestListener.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/** Told, on the main thread, how an AsyncWeiboRunner request ended. */
public interface RequestListener {

    /** The response body of a successful request. */
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}

package com.jalvabex.ca.share;

import com.jalvabex.ca.share.model.ShareItemBean;

/**
 * Events of the share dialog's items. A "custom" item only gets onShareIntercept; any other gets
 * onShareStart, then onShareSuccess or onShareFail, then onShareComplete. All default to nothing.
 */
public interface OnShareItemClickListener {

    default void onShareIntercept(ShareItemBean data) {
    }

    default void onShareStart(ShareItemBean data) {
    }

    default void onShareSuccess(ShareItemBean data) {
    }

    default void onShareFail(ShareItemBean data, int code, String msg) {
    }

    default void onShareComplete(ShareItemBean data) {
    }
}

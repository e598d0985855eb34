/*
 * RecentSessionManager.deleteSession calls this only while NIMClient reports LOGINED.
 */
package ca.jalvabex.android.im.api.recent;

/**
 * 最近会话列表有变化（新增、删除、未读数变化）
 */
public interface ISessionChangeListener {

    void onSessionChange();
}

/*
 * The callback for FTIMSDKManager.userInfo; onFailed echoes back the userId that was queried.
 */
package ca.jalvabex.android.im.api.model.user;

/**
 * 查询IM用户信息的回调
 */
public interface IUserInfoListener {

    void onSuccess(String userId, String displayName, String headerIconUrl);

    void onFailed(String userId, String message);
}

/*
 * The chain calls onComplete right after onSuccess or onFailed.
 */
package ca.jalvabex.android.router;

/**
 * 路由跳转结果
 */
public interface RouterCallback {

    void onSuccess();

    void onFailed();

    void onComplete();
}

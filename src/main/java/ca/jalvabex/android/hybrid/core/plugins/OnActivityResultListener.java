/*
 * Opt-in hook that AbstractHBPlugin.dispatchActivityResult calls for plugins implementing it.
 */
package ca.jalvabex.android.hybrid.core.plugins;

import android.content.Intent;

/**
 * 插件接收页面的 onActivityResult
 */
public interface OnActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

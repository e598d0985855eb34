/*
 * Callback that receives one OSAppData value once it has been loaded.
 */
package ca.jalvabex.android.analytics.openinstall.analysis;

import ca.jalvabex.android.analytics.openinstall.OSAppData;

public interface OnLoadDataCallback {
    void onLoad(OSAppData data);
}

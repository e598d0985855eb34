/*
 * Fallback share target that does nothing but write a debug log, so no share screen ever opens.
 */
package ca.jalvabex.share.platform;

import android.util.Log;

import ca.jalvabex.share.ShareRequest;

public class DefaultSharePlatform implements SharePlatform {
    @Override
    public void share(ShareRequest request) {
        Log.d("share", "wrong call with share type not configure");
    }
}

/*
 * Shares the request's text through the Android system chooser as a plain-text ACTION_SEND intent,
 * and does nothing when the request has no context.
 */
package ca.jalvabex.share.platform;

import android.content.Intent;

import ca.jalvabex.share.ShareRequest;

public class SystemSharePlatform implements SharePlatform {

    private static final String TYPE = "text/plain";

    @Override
    public void share(ShareRequest request) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, request.getTextContent());
        sendIntent.setType(TYPE);
        // The intent is built before this check but is only started when a context exists; without
        // one the method returns quietly, with no log.
        if (request.getContext() == null) {
            return;
        }

        Intent shareIntent = Intent.createChooser(sendIntent, "");
        request.getContext().startActivity(shareIntent);
    }
}

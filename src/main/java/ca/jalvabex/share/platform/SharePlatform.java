/*
 * Contract that each share target implements: a caller passes one ShareRequest and gets no result
 * back.
 */
package ca.jalvabex.share.platform;

import ca.jalvabex.share.ShareRequest;

public interface SharePlatform {

    void share(ShareRequest request);
}

/*
 * Dispatches a ShareRequest to a platform chosen by its ShareType. A new platform object is
 * created for every share. Both the WeChat and comments types go to WechatSharePlatform, and any
 * other value goes to DefaultSharePlatform.
 */
package ca.jalvabex.share;

import ca.jalvabex.share.platform.DefaultSharePlatform;
import ca.jalvabex.share.platform.SharePlatform;
import ca.jalvabex.share.platform.SystemSharePlatform;
import ca.jalvabex.share.platform.WechatSharePlatform;

public class ShareDelivery {

    public static void doShare(ShareRequest request) {
        SharePlatform platform = initSharePlatformByShareType(request.getShareType());
        platform.share(request);
    }

    private static SharePlatform initSharePlatformByShareType(ShareType type) {
        SharePlatform platform;
        // A switch on a null enum throws NullPointerException, so a request whose type was set to
        // null fails here.
        switch (type) {
            case SHARE_TYPE_WECHAT:
            case SHARE_TYPE_COMMENTS:
                platform = new WechatSharePlatform();
                break;
            case SHARE_TYPE_SYSTEM:
                platform = new SystemSharePlatform();
                break;
            // Reached by SHARE_TYPE_NOT_CONFIG, the Builder's default type.
            default:
                platform = new DefaultSharePlatform();
        }
        return platform;
    }
}

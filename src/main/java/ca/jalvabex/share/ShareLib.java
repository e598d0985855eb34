/*
 * Static facade over ShareLoginLib: two pass-through initialisers for app ids, debug mode and
 * platform classes, plus a share entry point that hands the request to ShareDelivery for dispatch.
 */
package ca.jalvabex.share;

import android.app.Application;

import com.library.share.IPlatform;
import com.library.share.ShareLoginLib;

import java.util.List;
import java.util.Map;

public class ShareLib {

    public static void initShareLib(Application application, String wechatAppId, String qqAppId, boolean isDebug) {
        ShareLoginLib.init(
                application,
                wechatAppId,
                qqAppId,
                isDebug
        );
    }

    public static void initPlatforms(Map<String, String> map, List<Class<? extends IPlatform>> platforms) {
        ShareLoginLib.initPlatforms(
                map,
                platforms
        );
    }

    public static void share(ShareRequest shareRequest) {
        ShareDelivery.doShare(shareRequest);
    }
}

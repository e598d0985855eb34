/*
 * Checks a share request and, for web-page content, hands it to ShareLoginLib as a link card built
 * from a title, description, url and bitmap. share requires the info bean, bitmap and listener to
 * be present and the context to be an Activity; otherwise it logs and returns. doShare then picks
 * the title and the channel key from the request's ShareType.
 */
package ca.jalvabex.share.platform;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import ca.jalvabex.share.ShareRequest;
import ca.jalvabex.share.ShareType;

import com.library.share.ShareLoginLib;
import com.library.share.content.ShareContentWebPage;
import com.library.share.content.ShareInforBean;

public class WechatSharePlatform implements SharePlatform {

    private static final String TAG = "share wechat";

    @Override
    public void share(ShareRequest request) {
        if (request.getShareInforBean() == null || request.getWechatShareBitmap() == null || request.getShareListener() == null) {
            Log.d(TAG, "shareInfo(shareInfoBean, bitmap or listener) null not allowed");
            return;
        }

        if (!(request.getContext() instanceof Activity)) {
            Log.d(TAG, "share context must be an instance of activity");
            return;
        }

        doShare(request);
    }

    private void doShare(ShareRequest request) {
        ShareInforBean shareInforBean = request.getShareInforBean();

        // Only the type "webpage" is handled; any other type, or an empty one, returns without
        // sharing and without logging.
        if (!TextUtils.isEmpty(shareInforBean.type) && TextUtils.equals(shareInforBean.type, "webpage")) {
            String title = shareInforBean.message.title;

            // For SHARE_TYPE_COMMENTS a non-empty wxFriendTitle replaces message.title; every
            // other share type keeps message.title.
            if (isMoments(request.getShareType()) && !TextUtils.isEmpty(shareInforBean.message.wxFriendTitle)) {
                title = shareInforBean.message.wxFriendTitle;
            }

            ShareContentWebPage shareContentWebPage = new ShareContentWebPage(
                    title,
                    shareInforBean.message.description,
                    shareInforBean.message.url,
                    request.getWechatShareBitmap());

            // SHARE_TYPE_WECHAT selects the first channel key; every other share type,
            // SHARE_TYPE_COMMENTS included, selects the second.
            ShareLoginLib.doShare((Activity) request.getContext(),
                    isFriend(request.getShareType()) ? "weixin_friend0" : "weixin_timeline1",
                    shareContentWebPage,
                    request.getShareListener());
        }
    }

    private boolean isFriend(ShareType shareType) {
        return shareType == ShareType.SHARE_TYPE_WECHAT;
    }

    private boolean isMoments(ShareType shareType) {
        return shareType == ShareType.SHARE_TYPE_COMMENTS;
    }

}

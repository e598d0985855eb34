package ca.jalvabex.common.shareinfo;

import com.library.share.content.ShareInforBean;

/**
 * Share payload an H5 page hands to the app (type, scene, message with its mini program, buttons,
 * tracking). The fields and their JSON names are those of the share library's ShareInforBean, which
 * this class takes over unchanged. Like its parent it has no no-arg constructor, so Gson fills only
 * the keys present in the JSON.
 */
public class ShareInfoBean extends ShareInforBean {

    public ShareInfoBean(String type, String thumb, String title, String description, String wxFriendTitle, String url) {
        super(type, thumb, title, description, wxFriendTitle, url);
    }
}

/*
 * Carries one share request: a type string, scene, message payload, tracking data and an optional
 * list of buttons to show. Both constructors build the Message and fill it, so message is set once
 * construction ends. The four isShow checks share one rule: a null or empty shareButton list shows
 * every button, otherwise only the names it contains. isFestivalActivity just compares appJumpType
 * with a fixed string.
 */
package com.library.share.content;

import android.text.TextUtils;

import java.util.List;

public class ShareInforBean {

    //微信分享 分享渠道
    private static final String WECHAT = "wechat";
    //微信朋友圈
    private static final String WECHAT_FRIEND = "wechatFriend";
    //复制
    private static final String COPY = "copy";
    //更多分享
    private static final String SHARE_MORE = "shareMore";

    //618活动
    private static final String FESTIVAL_ACTIVITY_618 = "618";

    public static final String TEXT = "text";//类型文本
    public static final String WEBPAGE = "webpage";//类型网页
    public static final String MUSIC = "music";//类型音乐
    public static final String PIC = "pic";//图片
    public static final String MINIPROGRAM = "miniProgram";//小程序

    public String type;//分享类型
    public Gio gio;

    public String scene;//分享场景
    public Message message;
    /**
     * Entries are matched exactly, case included, against the private channel strings above.
     */
    public List<String> shareButton;
    public String shareMore;
    public String appJumpType;
    public String copyLinkContent;//复制链接的内容


    /**
     * message is always null at this point, so a new Message is always created; this form takes an
     * int logoResource instead of a thumb string and leaves wxFriendTitle null.
     */
    public ShareInforBean(String type, int logoResource, String title, String description, String url) {
        if (message == null) {
            message = new Message();
        }
        this.type = type;
        message.logoResource = logoResource;
        message.title = title;
        message.description = description;
        message.url = url;
    }

    /**
     * This form sets thumb and wxFriendTitle, while logoResource keeps its default of 0.
     */
    public ShareInforBean(String type, String thumb, String title, String description, String wxFriendTitle, String url) {
        if (message == null) {
            message = new Message();
        }
        this.type = type;
        message.thumb = thumb;
        message.title = title;
        message.description = description;
        message.wxFriendTitle = wxFriendTitle;
        message.url = url;
    }

    public boolean isFestivalActivity(){
        // TextUtils.equals treats two nulls as equal, but the constant is non-null, so a null
        // appJumpType gives false.
        return TextUtils.equals(appJumpType,FESTIVAL_ACTIVITY_618);
    }

    /**
     * 是否展示微信，如果没有配置按钮列表，默认展示，只有列表不包含这个参数才没有
     */
    public boolean isShowWx() {
        // Example: with shareButton = ["copy"], isShowWx returns false and isShowCopy true; with
        // an empty list both return true.
        if (shareButton != null && !shareButton.isEmpty()) {
            return shareButton.contains(WECHAT);
        } else {
            return true;
        }
    }

    /**
     * 是否展示微信朋友，如果没有配置按钮列表，默认展示，只有列表不包含这个参数才没有
     */
    public boolean isShowWxFriends() {
        if (shareButton != null && !shareButton.isEmpty()) {
            return shareButton.contains(WECHAT_FRIEND);
        } else {
            return true;
        }
    }

    /**
     * 是否展示复制，如果没有配置按钮列表，默认展示，只有列表不包含这个参数才没有
     */
    public boolean isShowCopy() {
        if (shareButton != null && !shareButton.isEmpty()) {
            return shareButton.contains(COPY);
        } else {
            return true;
        }
    }

    /**
     * 是否展示更多（系统分享），如果没有配置按钮列表，默认展示，只有列表不包含这个参数才没有
     */
    public boolean isShowShareMore() {
        if (shareButton != null && !shareButton.isEmpty()) {
            return shareButton.contains(SHARE_MORE);
        } else {
            return true;
        }
    }

    /**
     * Non-static inner class, so creating one needs an enclosing ShareInforBean; it only holds
     * public fields.
     */
    public class Gio {
        public ShareClick shareClick;

        public class ShareClick {
            public String eventName;
            public Object parameterList;
        }
    }

    /**
     * Also non-static; both constructors create it through the enclosing instance.
     */
    public class Message {
        //副标题
        public String wxFriendTitle;
        public String title;
        public String description;
        public String thumb;
        public String url;
        public String musicUrl;
        public int logoResource;
        public String largeBmp;

        public MiniProgram miniProgram;

        public class MiniProgram {
            public String webpageUrl;
            public String userName;
            public String path;
        }

        @Override
        public String toString() {
            // Leaves out wxFriendTitle, logoResource and miniProgram.
            return "Message{" +
                    "title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", thumb='" + thumb + '\'' +
                    ", largeBmp='" + largeBmp + '\'' +
                    ", url='" + url + '\'' +
                    ", musicUrl='" + musicUrl + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ShareInforBean{" +
                "message=" + message.toString() +
                ", scene='" + scene + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}

/*
 * Carries the profile fields sent when user info is updated: five strings (birthday, nickname,
 * head image URL, email, ID card) and three push flags. The only constructor is private and is
 * called from Builder.build, which copies each builder field into a new request. After that, the
 * request's public setters can still change any field. Unset strings stay null and unset flags
 * stay false, so a partly filled builder gives a request with those defaults.
 */
package com.ca.jalvabex.customer.app.userinfo.model;

import ca.jalvabex.common.base.request.BaseRequest;

public class UpdateUserInfoRequest extends BaseRequest {
    private String birthday;
    private String nickname;
    private String headImgUrl;
    private String email;
    private String idCard;
    /**
     * The push flags are primitives, so a request built without setting them carries false for
     * each channel, never null.
     */
    private boolean enableAppPush;
    private boolean enableWeChatPush;
    private boolean enableSmsPush;

    /**
     * Copies every builder field, so later builder changes do not reach this request, and one
     * builder can produce several independent requests.
     */
    private UpdateUserInfoRequest(Builder builder) {
        birthday = builder.birthday;
        nickname = builder.nickname;
        headImgUrl = builder.headImgUrl;
        email = builder.email;
        idCard = builder.idCard;
        enableAppPush = builder.enableAppPush;
        enableWeChatPush = builder.enableWeChatPush;
        enableSmsPush = builder.enableSmsPush;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * The setters are public, so a built request stays mutable, and anyone holding the same
     * instance sees the change.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public boolean isEnableAppPush() {
        return enableAppPush;
    }

    public void setEnableAppPush(boolean enableAppPush) {
        this.enableAppPush = enableAppPush;
    }

    public boolean isEnableWeChatPush() {
        return enableWeChatPush;
    }

    public void setEnableWeChatPush(boolean enableWeChatPush) {
        this.enableWeChatPush = enableWeChatPush;
    }

    public boolean isEnableSmsPush() {
        return enableSmsPush;
    }

    public void setEnableSmsPush(boolean enableSmsPush) {
        this.enableSmsPush = enableSmsPush;
    }

    /**
     * Mirrors every request field, and each setter returns this for chaining. For example, new
     * Builder().setNickname(n).setEnableSmsPush(true).build() gives that nickname, the SMS flag
     * true, the other two flags false and the other strings null.
     */
    public static class Builder {
        private String birthday;
        private String nickname;
        private String headImgUrl;
        private String email;
        private String idCard;
        private boolean enableAppPush;
        private boolean enableWeChatPush;
        private boolean enableSmsPush;


        public Builder() {
        }

        public Builder setBirthday(String val) {
            birthday = val;
            return this;
        }

        public Builder setNickname(String val) {
            nickname = val;
            return this;
        }

        public Builder setHeadImgUrl(String val) {
            headImgUrl = val;
            return this;
        }

        public Builder setEmail(String val) {
            email = val;
            return this;
        }

        public Builder setIdCard(String val) {
            idCard = val;
            return this;
        }

        public Builder setEnableAppPush(boolean val) {
            enableAppPush = val;
            return this;
        }

        public Builder setEnableWeChatPush(boolean val) {
            enableWeChatPush = val;
            return this;
        }

        public Builder setEnableSmsPush(boolean val) {
            enableSmsPush = val;
            return this;
        }

        /**
         * Each call makes a new request from the builder's current values, so calling it twice
         * gives two separate objects with equal fields.
         */
        public UpdateUserInfoRequest build() {
            return new UpdateUserInfoRequest(this);
        }
    }

}

/*
 * An immutable body for updating the user's profile and notification settings, filled in through
 * the nested Builder and fixed by build. The private constructor copies each field once from the
 * builder, so later changes to the builder do not affect a request already built. The push
 * switches are boxed Booleans, so a switch that was never set stays null, not false.
 */
package ca.jalvabex.android.login.request;

import ca.jalvabex.common.base.request.BaseRequest;

/**
 * Body of the update-user-info request. Only the fields set on the Builder are sent: the others
 * stay null and Gson leaves them out, so the server keeps their current values.
 */
public class UpdateUserInfoRequest extends BaseRequest {

    private final String birthday;
    private final String nickname;
    private final String headImgUrl;
    private final String email;
    private final String idCard;
    private final Boolean enableAppPush;
    private final Boolean enableWeChatPush;
    private final Boolean enableSmsPush;
    private final String lang;

    /**
     * Only build calls this, and a builder can be built again after more setters, giving a new
     * request each time.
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
        lang = builder.lang;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getIdCard() {
        return idCard;
    }

    public Boolean getEnableAppPush() {
        return enableAppPush;
    }

    public Boolean getEnableWeChatPush() {
        return enableWeChatPush;
    }

    public Boolean getEnableSmsPush() {
        return enableSmsPush;
    }

    public String getLang() {
        return lang;
    }

    /**
     * Every field starts null, and each setter overwrites the previous value and returns this for
     * chaining.
     */
    public static class Builder {
        private String birthday;
        private String nickname;
        private String headImgUrl;
        private String email;
        private String idCard;
        private Boolean enableAppPush;
        private Boolean enableWeChatPush;
        private Boolean enableSmsPush;
        private String lang;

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

        /**
         * Takes a primitive, which is boxed on assignment, so once this is called the switch
         * cannot be set back to null through this builder.
         */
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
         * @param val the app language, e.g. "zh-CN"
         */
        public Builder setLang(String val) {
            lang = val;
            return this;
        }

        /**
         * Uses the builder's current values, so calling it twice gives two separate requests with
         * the same values.
         */
        public UpdateUserInfoRequest build() {
            return new UpdateUserInfoRequest(this);
        }
    }
}

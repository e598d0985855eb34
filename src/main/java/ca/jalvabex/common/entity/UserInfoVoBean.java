/*
 * Holds the signed-in user's profile as plain fields with getters and setters, and writes and
 * reads it through Parcel. It has 26 fields: 21 strings and 5 booleans. writeToParcel writes them
 * in declaration order, and the Parcel constructor reads them back in that same order. The boolean
 * bytes sit between strings, so the reader has to match the writer field by field, not only type
 * by type. Gson maps by field name, so renaming a field loses its value from JSON that was written
 * before the rename.
 */
package ca.jalvabex.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Profile of the signed-in user, the userInfoVo part of the user center reply. Gson fills it by field name; it is also cached as JSON by UserInfoHolder and parcelled between screens.
 */
public class UserInfoVoBean implements Parcelable {

    private String userId;
    private String nickname;
    private String headImgUrl;
    private String sex;
    private String birthday;
    /**
     * Tells whether the user may still change the birthday.
     */
    private boolean birthDateCanModified;
    private String email;
    private String idCard;
    private String mobile;
    private String mobileCountryName;
    /**
     * There are three phone groups, each with its number, country name and country code: the
     * profile mobile, the contact mobile and the login mobile. They are stored separately and are
     * never derived from one another here.
     */
    private String mobileCountryCode;
    private String contactMobile;
    private String contactMobileCountryName;
    private String contactMobileCountryCode;
    private String loginMobile;
    private String loginCountryName;
    private String loginCountryCode;
    private String password;
    /**
     * Tells whether the password can be edited. It is a separate flag from the password string.
     */
    private boolean canEditPassword;
    private String country;
    private String lang;
    private String lastUsedLoginMethod;
    private String createdAt;
    /**
     * There are three push switches, one per channel (app, WeChat, SMS), each kept apart.
     */
    private boolean enableAppPush;
    private boolean enableWeChatPush;
    private boolean enableSmsPush;

    /**
     * With no arguments every field starts as null or false, for the setters or a JSON reader to
     * fill.
     */
    public UserInfoVoBean() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isBirthDateCanModified() {
        return birthDateCanModified;
    }

    public void setBirthDateCanModified(boolean birthDateCanModified) {
        this.birthDateCanModified = birthDateCanModified;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileCountryName() {
        return mobileCountryName;
    }

    public void setMobileCountryName(String mobileCountryName) {
        this.mobileCountryName = mobileCountryName;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getContactMobileCountryName() {
        return contactMobileCountryName;
    }

    public void setContactMobileCountryName(String contactMobileCountryName) {
        this.contactMobileCountryName = contactMobileCountryName;
    }

    public String getContactMobileCountryCode() {
        return contactMobileCountryCode;
    }

    public void setContactMobileCountryCode(String contactMobileCountryCode) {
        this.contactMobileCountryCode = contactMobileCountryCode;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public String getLoginCountryName() {
        return loginCountryName;
    }

    public void setLoginCountryName(String loginCountryName) {
        this.loginCountryName = loginCountryName;
    }

    public String getLoginCountryCode() {
        return loginCountryCode;
    }

    public void setLoginCountryCode(String loginCountryCode) {
        this.loginCountryCode = loginCountryCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isCanEditPassword() {
        return canEditPassword;
    }

    public void setCanEditPassword(boolean canEditPassword) {
        this.canEditPassword = canEditPassword;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLastUsedLoginMethod() {
        return lastUsedLoginMethod;
    }

    public void setLastUsedLoginMethod(String lastUsedLoginMethod) {
        this.lastUsedLoginMethod = lastUsedLoginMethod;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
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
     * Reads the fields back in the order writeToParcel writes them.
     */
    protected UserInfoVoBean(Parcel in) {
        // Reads the fields back in declaration order. A null string comes back as null.
        userId = in.readString();
        nickname = in.readString();
        headImgUrl = in.readString();
        sex = in.readString();
        birthday = in.readString();
        // Reads one byte between birthday and email. If this read were dropped or moved, email and
        // every later field would be read from the wrong bytes.
        birthDateCanModified = in.readByte() != 0;
        email = in.readString();
        idCard = in.readString();
        mobile = in.readString();
        mobileCountryName = in.readString();
        mobileCountryCode = in.readString();
        contactMobile = in.readString();
        contactMobileCountryName = in.readString();
        contactMobileCountryCode = in.readString();
        loginMobile = in.readString();
        loginCountryName = in.readString();
        loginCountryCode = in.readString();
        password = in.readString();
        // The byte written after password; any nonzero value reads as true.
        canEditPassword = in.readByte() != 0;
        country = in.readString();
        lang = in.readString();
        lastUsedLoginMethod = in.readString();
        createdAt = in.readString();
        // Three bytes in a row close the parcel, in the order app, WeChat, SMS. For example, bytes
        // 1, 0, 1 give app push on, WeChat off and SMS on.
        enableAppPush = in.readByte() != 0;
        enableWeChatPush = in.readByte() != 0;
        enableSmsPush = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order has to match the Parcel constructor exactly, or every field after the
        // first mismatch is misread.
        dest.writeString(userId);
        dest.writeString(nickname);
        dest.writeString(headImgUrl);
        dest.writeString(sex);
        dest.writeString(birthday);
        // A boolean is written as one byte, 1 for true and 0 for false, in its declared position
        // and not grouped at the end.
        dest.writeByte((byte) (birthDateCanModified ? 1 : 0));
        dest.writeString(email);
        dest.writeString(idCard);
        dest.writeString(mobile);
        dest.writeString(mobileCountryName);
        dest.writeString(mobileCountryCode);
        dest.writeString(contactMobile);
        dest.writeString(contactMobileCountryName);
        dest.writeString(contactMobileCountryCode);
        dest.writeString(loginMobile);
        dest.writeString(loginCountryName);
        dest.writeString(loginCountryCode);
        dest.writeString(password);
        // Written right after password, where the reader expects canEditPassword.
        dest.writeByte((byte) (canEditPassword ? 1 : 0));
        dest.writeString(country);
        dest.writeString(lang);
        dest.writeString(lastUsedLoginMethod);
        dest.writeString(createdAt);
        // The three push flags are written last, in the same app, WeChat, SMS order the reader
        // uses.
        dest.writeByte((byte) (enableAppPush ? 1 : 0));
        dest.writeByte((byte) (enableWeChatPush ? 1 : 0));
        dest.writeByte((byte) (enableSmsPush ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcel looks this up by its CREATOR name, and createFromParcel hands straight over to the
     * Parcel constructor.
     */
    public static final Creator<UserInfoVoBean> CREATOR = new Creator<UserInfoVoBean>() {
        @Override
        public UserInfoVoBean createFromParcel(Parcel in) {
            return new UserInfoVoBean(in);
        }

        @Override
        public UserInfoVoBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, for Parcel to fill.
            return new UserInfoVoBean[size];
        }
    };
}


/*
 * Holds one user center reply and carries it between screens as a Parcelable. The setters or the
 * no-argument constructor build an instance, and the private Parcel constructor rebuilds one from
 * what writeToParcel wrote. Those two methods have to keep the same field order and the same
 * encodings, so a field added to one must be added at the same position in the other. The profile
 * and business-auth objects are nested Parcelables written inside this one, and each boolean flag
 * travels as a single byte.
 */
package ca.jalvabex.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of the user center login and user-info requests: the tokens, the user's profile and the flags that tell the login flow what comes next (a new account, bind a mobile or an email, set a password, choose among several accounts, verify the device).
 */
public class UserCenterInfo implements Parcelable {

    private String userId;
    private String idToken;
    private String refreshToken;
    private UserInfoVoBean userInfoVo;
    private BusinessAuth businessAuth;
    /**
     * Each of these flags starts out false, so a reply that leaves one out is read as "this step
     * is not needed".
     */
    private boolean isNew;
    private boolean needMobile;
    private boolean needEmail;
    private boolean needPassword;
    private boolean hasMore;
    private boolean needDeviceCheck;

    /**
     * Every string and nested object starts as null and every flag as false until a setter fills
     * it.
     */
    public UserCenterInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public UserInfoVoBean getUserInfoVo() {
        return userInfoVo;
    }

    public void setUserInfoVo(UserInfoVoBean userInfoVo) {
        this.userInfoVo = userInfoVo;
    }

    public BusinessAuth getBusinessAuth() {
        return businessAuth;
    }

    public void setBusinessAuth(BusinessAuth businessAuth) {
        this.businessAuth = businessAuth;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * The setter is setNew rather than setIsNew, to pair with the isNew getter.
     */
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isNeedMobile() {
        return needMobile;
    }

    public void setNeedMobile(boolean needMobile) {
        this.needMobile = needMobile;
    }

    public boolean isNeedEmail() {
        return needEmail;
    }

    public void setNeedEmail(boolean needEmail) {
        this.needEmail = needEmail;
    }

    public boolean isNeedPassword() {
        return needPassword;
    }

    public void setNeedPassword(boolean needPassword) {
        this.needPassword = needPassword;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isNeedDeviceCheck() {
        return needDeviceCheck;
    }

    public void setNeedDeviceCheck(boolean needDeviceCheck) {
        this.needDeviceCheck = needDeviceCheck;
    }

    /**
     * Reads the fields back in the order writeToParcel writes them.
     */
    protected UserCenterInfo(Parcel in) {
        // Strings come back in the order they were written; a null written by writeString is read
        // back as null.
        userId = in.readString();
        idToken = in.readString();
        refreshToken = in.readString();
        // The nested type's own class loader lets Parcel find its CREATOR; a null that was written
        // comes back as null.
        userInfoVo = in.readParcelable(UserInfoVoBean.class.getClassLoader());
        businessAuth = in.readParcelable(BusinessAuth.class.getClassLoader());
        // Any nonzero byte reads as true. Each flag takes one byte, matching the 1 or 0 that
        // writeToParcel writes.
        isNew = in.readByte() != 0;
        needMobile = in.readByte() != 0;
        needEmail = in.readByte() != 0;
        needPassword = in.readByte() != 0;
        hasMore = in.readByte() != 0;
        needDeviceCheck = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (three strings, two nested objects, six flag bytes) is the contract the
        // Parcel constructor reads by.
        dest.writeString(userId);
        dest.writeString(idToken);
        dest.writeString(refreshToken);
        // flags are passed on so the nested objects are written under the same write mode as this
        // one.
        dest.writeParcelable(userInfoVo, flags);
        dest.writeParcelable(businessAuth, flags);
        dest.writeByte((byte) (isNew ? 1 : 0));
        dest.writeByte((byte) (needMobile ? 1 : 0));
        dest.writeByte((byte) (needEmail ? 1 : 0));
        dest.writeByte((byte) (needPassword ? 1 : 0));
        dest.writeByte((byte) (hasMore ? 1 : 0));
        dest.writeByte((byte) (needDeviceCheck ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcel finds this by its CREATOR name to rebuild instances, and createFromParcel hands
     * straight over to the Parcel constructor.
     */
    public static final Creator<UserCenterInfo> CREATOR = new Creator<UserCenterInfo>() {
        @Override
        public UserCenterInfo createFromParcel(Parcel in) {
            return new UserCenterInfo(in);
        }

        @Override
        public UserCenterInfo[] newArray(int size) {
            // Returns an array of the given size with every slot null, for Parcel to fill.
            return new UserCenterInfo[size];
        }
    };
}


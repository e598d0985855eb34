/*
 * Holds one account entry from the account-list request and lets it cross Android component
 * boundaries as a Parcelable. The entry carries tokens, a user profile, four flags and an optional
 * nested business authorization. The Parcel constructor and writeToParcel must handle the fields
 * in the same order. The nested authorization is written only when present, after a presence byte
 * that the reader checks before reading its three strings.
 */
package ca.jalvabex.information.accountlist;

import android.os.Parcel;
import android.os.Parcelable;

import ca.jalvabex.common.entity.UserInfoVoBean;

public class AccountInfoBean implements Parcelable {

    private String idToken;
    private String refreshToken;
    private UserInfoVoBean userInfoVo;
    private String userId;
    private boolean needMobile;
    private boolean isPrime;
    private boolean hasCard;
    private boolean lastOrder;
    /**
     * Null when the account has no business authorization; writeToParcel then stores a 0 presence
     * byte and none of its strings.
     */
    private BusinessAuth businessAuth;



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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isNeedMobile() {
        return needMobile;
    }

    public void setNeedMobile(boolean needMobile) {
        this.needMobile = needMobile;
    }

    public boolean isPrime() {
        return isPrime;
    }

    public void setPrime(boolean prime) {
        isPrime = prime;
    }

    public boolean isHasCard() {
        return hasCard;
    }

    public void setHasCard(boolean hasCard) {
        this.hasCard = hasCard;
    }

    public boolean isLastOrder() {
        return lastOrder;
    }

    public void setLastOrder(boolean lastOrder) {
        this.lastOrder = lastOrder;
    }

    public AccountInfoBean.BusinessAuth getBusinessAuth() {
        return businessAuth;
    }

    public void setBusinessAuth(AccountInfoBean.BusinessAuth businessAuth) {
        this.businessAuth = businessAuth;
    }



    /**
     * Inner, non-static class, so every instance belongs to an enclosing AccountInfoBean; the
     * Parcel constructor creates it inside the bean being rebuilt. Its three values travel through
     * the parcel as plain strings.
     */
    public class BusinessAuth{

        private String auth_user_id;
        private String user_token;
        private String login_method;

        public String getAuth_user_id() {
            return auth_user_id;
        }

        public void setAuth_user_id(String auth_user_id) {
            this.auth_user_id = auth_user_id;
        }

        public String getUser_token() {
            return user_token;
        }

        public void setUser_token(String user_token) {
            this.user_token = user_token;
        }

        public String getLogin_method() {
            return login_method;
        }

        public void setLogin_method(String login_method) {
            this.login_method = login_method;
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value onto the wrong field. Each boolean comes back from one byte, and any
     * nonzero byte counts as true.
     */
    protected AccountInfoBean(Parcel in) {
        idToken = in.readString();
        refreshToken = in.readString();
        userInfoVo = in.readParcelable(UserInfoVoBean.class.getClassLoader());
        userId = in.readString();
        needMobile = in.readByte() != 0;
        isPrime = in.readByte() != 0;
        hasCard = in.readByte() != 0;
        lastOrder = in.readByte() != 0;
        // Presence byte: a bean written with businessAuth null stores 0 here, so the three strings
        // are not read and businessAuth stays null after reading.
        if (in.readByte() != 0) {
            businessAuth = new BusinessAuth();
            businessAuth.setAuth_user_id(in.readString());
            businessAuth.setUser_token(in.readString());
            businessAuth.setLogin_method(in.readString());
        }
    }

    /**
     * Used by the Parcel machinery to rebuild single beans and typed arrays of them.
     */
    public static final Creator<AccountInfoBean> CREATOR = new Creator<AccountInfoBean>() {
        @Override
        public AccountInfoBean createFromParcel(Parcel in) {
            return new AccountInfoBean(in);
        }

        @Override
        public AccountInfoBean[] newArray(int size) {
            return new AccountInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idToken);
        dest.writeString(refreshToken);
        // writeParcelable records the nested object's class, which is why the constructor reads it
        // back with UserInfoVoBean's class loader.
        dest.writeParcelable(userInfoVo, flags);
        dest.writeString(userId);
        // Booleans are stored as 1 or 0 bytes, matching the nonzero checks in the constructor.
        dest.writeByte((byte) (needMobile ? 1 : 0));
        dest.writeByte((byte) (isPrime ? 1 : 0));
        dest.writeByte((byte) (hasCard ? 1 : 0));
        dest.writeByte((byte) (lastOrder ? 1 : 0));
        // The flag is written before the optional strings, so the reader can decide whether they
        // follow.
        dest.writeByte((byte) (businessAuth != null ? 1 : 0));
        if (businessAuth != null) {
            dest.writeString(businessAuth.getAuth_user_id());
            dest.writeString(businessAuth.getUser_token());
            dest.writeString(businessAuth.getLogin_method());
        }
    }
}

/*
 * Holds a user id and token pair and carries it across Android Parcels. The parcel constructor
 * reads the two strings in the same order that writeToParcel writes them, and CREATOR is the hook
 * the framework calls to rebuild an instance from a parcel.
 */
package ca.jalvabex.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessAuth implements Parcelable {
    private String auth_user_id;
    private String user_token;

    public BusinessAuth() {
    }

    /**
     * Reads auth_user_id before user_token. This order must match writeToParcel, or the two values
     * come back swapped.
     */
    protected BusinessAuth(Parcel in) {
        auth_user_id = in.readString();
        user_token = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(auth_user_id);
        dest.writeString(user_token);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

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

    public static final Creator<BusinessAuth> CREATOR = new Creator<BusinessAuth>() {
        @Override
        public BusinessAuth createFromParcel(Parcel in) {
            return new BusinessAuth(in);
        }

        @Override
        public BusinessAuth[] newArray(int size) {
            return new BusinessAuth[size];
        }
    };
}

/*
 * Carries login form values and two code-request start times between Android components as a
 * Parcelable: writeToParcel writes the five fields in a fixed order and the Parcel constructor
 * reads them back in that same order.
 */
package com.ca.jalvabex.customer.business.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginCommonModel implements Parcelable {
    public String loginUserName;
    public String loginPassword;
    public String loginFlag;
    public long registerCodeStartTime;
    public long forgetPswCodeStartTime;

    public LoginCommonModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone would
     * shift values into the wrong fields.
     */
    protected LoginCommonModel(Parcel in) {
        loginUserName = in.readString();
        loginPassword = in.readString();
        loginFlag = in.readString();
        registerCodeStartTime = in.readLong();
        forgetPswCodeStartTime = in.readLong();
    }

    public static final Creator<LoginCommonModel> CREATOR = new Creator<LoginCommonModel>() {
        @Override
        public LoginCommonModel createFromParcel(Parcel in) {
            return new LoginCommonModel(in);
        }

        @Override
        public LoginCommonModel[] newArray(int size) {
            return new LoginCommonModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loginUserName);
        dest.writeString(loginPassword);
        dest.writeString(loginFlag);
        dest.writeLong(registerCodeStartTime);
        dest.writeLong(forgetPswCodeStartTime);
    }
}

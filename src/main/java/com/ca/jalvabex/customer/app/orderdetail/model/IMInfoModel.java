/*
 * Holds the phone number, session id, two optional flags and a nested title and content alert for
 * a messaging entry, and moves them through a Parcel. The Parcel constructor must read the fields
 * in the order writeToParcel writes them: mobile, sessionId, the two flag bytes, then the alert.
 * Each nullable Boolean is packed into one byte so that null survives the round trip. getTitle and
 * getDesc read through the nested AlertTextBean.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IMInfoModel implements Parcelable {
    private String mobile;
    private String sessionId;
    private Boolean checkDeviceVersion;
    private Boolean isThirdParty;
    private AlertTextBean alertText;

    protected IMInfoModel(Parcel in) {
        mobile = in.readString();
        sessionId = in.readString();
        byte tmpCheckDeviceVersion = in.readByte();
        // Decodes the flag byte: 0 gives null, 1 gives true, and any other value, normally 2,
        // gives false.
        checkDeviceVersion = tmpCheckDeviceVersion == 0 ? null : tmpCheckDeviceVersion == 1;
        byte tmpIsThirdParty = in.readByte();
        isThirdParty = tmpIsThirdParty == 0 ? null : tmpIsThirdParty == 1;
        // Yields null when writeParcelable was given a null alert, which is the case getTitle and
        // getDesc guard against.
        alertText = in.readParcelable(AlertTextBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobile);
        dest.writeString(sessionId);
        // Encodes null as 0, true as 1 and false as 2, the inverse of the decoding in the
        // constructor.
        dest.writeByte((byte) (checkDeviceVersion == null ? 0 : checkDeviceVersion ? 1 : 2));
        dest.writeByte((byte) (isThirdParty == null ? 0 : isThirdParty ? 1 : 2));
        dest.writeParcelable(alertText, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IMInfoModel> CREATOR = new Creator<IMInfoModel>() {
        @Override
        public IMInfoModel createFromParcel(Parcel in) {
            return new IMInfoModel(in);
        }

        @Override
        public IMInfoModel[] newArray(int size) {
            return new IMInfoModel[size];
        }
    };

    public String getMobile() {
        return mobile;
    }

    public String getTitle() {
        // Returns an empty string only when the alert is absent; a present alert with no title
        // still yields null.
        return alertText != null ? alertText.getTitle() : "";
    }

    public String getDesc() {
        return alertText != null ? alertText.getContent() : "";
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Boolean getCheckDeviceVersion() {
        return checkDeviceVersion;
    }

    public void setCheckDeviceVersion(Boolean checkDeviceVersion) {
        this.checkDeviceVersion = checkDeviceVersion;
    }

    /**
     * Collapses null to false, unlike getCheckDeviceVersion, which passes null through unchanged.
     */
    public Boolean getThirdParty() {
        return isThirdParty != null && isThirdParty;
    }

    public AlertTextBean getAlertText() {
        return alertText;
    }

    public static class AlertTextBean implements Parcelable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        protected AlertTextBean(Parcel in) {
            title = in.readString();
            content = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AlertTextBean> CREATOR = new Creator<AlertTextBean>() {
            @Override
            public AlertTextBean createFromParcel(Parcel in) {
                return new AlertTextBean(in);
            }

            @Override
            public AlertTextBean[] newArray(int size) {
                return new AlertTextBean[size];
            }
        };
    }
}

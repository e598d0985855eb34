/*
 * Holds hot-release configuration with a privacy section and an interface section, filled from
 * JSON by Gson and carried between Android components as a Parcelable (it is also Serializable).
 * Each class writes its fields in a fixed order in writeToParcel and its Parcel constructor reads
 * them back in that same order; the outer bean nests the two section beans with writeParcelable
 * and reads them with readParcelable, so changing any field list means changing both methods of
 * that class together.
 */
package ca.jalvabex.information.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 热发布配置
 */
public class HotConfigBean implements Serializable, Parcelable {

    private PrivacyBean privacy;
    /**
     * Gson fills this field from the JSON key "interface", which is a Java keyword and so cannot
     * be the field name.
     */
    @SerializedName("interface")
    private InterfaceBean interfaceX;

    public PrivacyBean getPrivacy() {
        return privacy;
    }

    public void setPrivacy(PrivacyBean privacy) {
        this.privacy = privacy;
    }

    public InterfaceBean getInterfaceX() {
        return interfaceX;
    }

    public void setInterfaceX(InterfaceBean interfaceX) {
        this.interfaceX = interfaceX;
    }

    public static class PrivacyBean implements Serializable, Parcelable {

        private String privacyPolicy;
        private String userAgreement;
        /**
         * Travels through a Parcel as one byte, 1 for true and 0 for false; any non-zero byte
         * reads back as true.
         */
        private boolean defaultSelected;

        /**
         * Reads the two strings and then the flag byte, the order writeToParcel uses.
         */
        protected PrivacyBean(Parcel in) {
            privacyPolicy = in.readString();
            userAgreement = in.readString();
            defaultSelected = in.readByte() != 0;
        }

        /**
         * Required by Parcelable; Android calls it to rebuild a PrivacyBean from a Parcel and to
         * allocate typed arrays.
         */
        public static final Creator<PrivacyBean> CREATOR = new Creator<PrivacyBean>() {
            @Override
            public PrivacyBean createFromParcel(Parcel in) {
                return new PrivacyBean(in);
            }

            @Override
            public PrivacyBean[] newArray(int size) {
                return new PrivacyBean[size];
            }
        };

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }

        public void setPrivacyPolicy(String privacyPolicy) {
            this.privacyPolicy = privacyPolicy;
        }

        public String getUserAgreement() {
            return userAgreement;
        }

        public void setUserAgreement(String userAgreement) {
            this.userAgreement = userAgreement;
        }

        public boolean isDefaultSelected() {
            return defaultSelected;
        }

        public void setDefaultSelected(boolean defaultSelected) {
            this.defaultSelected = defaultSelected;
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(privacyPolicy);
            dest.writeString(userAgreement);
            dest.writeByte((byte) (defaultSelected ? 1 : 0));
        }
    }

    public static class InterfaceBean implements Serializable, Parcelable {

        private String redEnvelope;
        private String integral;
        private String tenants;
        private String job;
        private String recruitment;

        /**
         * Reads the five strings in the same order writeToParcel writes them; swapping two lines
         * would put values in the wrong fields without any error.
         */
        protected InterfaceBean(Parcel in) {
            redEnvelope = in.readString();
            integral = in.readString();
            tenants = in.readString();
            job = in.readString();
            recruitment = in.readString();
        }

        public static final Creator<InterfaceBean> CREATOR = new Creator<InterfaceBean>() {
            @Override
            public InterfaceBean createFromParcel(Parcel in) {
                return new InterfaceBean(in);
            }

            @Override
            public InterfaceBean[] newArray(int size) {
                return new InterfaceBean[size];
            }
        };

        public String getRedEnvelope() {
            return redEnvelope;
        }

        public void setRedEnvelope(String redEnvelope) {
            this.redEnvelope = redEnvelope;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getTenants() {
            return tenants;
        }

        public void setTenants(String tenants) {
            this.tenants = tenants;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getRecruitment() {
            return recruitment;
        }

        public void setRecruitment(String recruitment) {
            this.recruitment = recruitment;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(redEnvelope);
            dest.writeString(integral);
            dest.writeString(tenants);
            dest.writeString(job);
            dest.writeString(recruitment);
        }
    }

    protected HotConfigBean(Parcel in) {
        // The nested class's own loader is passed so its CREATOR can be found; a null section
        // written by writeParcelable reads back as null.
        privacy = in.readParcelable(PrivacyBean.class.getClassLoader());
        interfaceX = in.readParcelable(InterfaceBean.class.getClassLoader());
    }

    public static final Creator<HotConfigBean> CREATOR = new Creator<HotConfigBean>() {
        @Override
        public HotConfigBean createFromParcel(Parcel in) {
            return new HotConfigBean(in);
        }

        @Override
        public HotConfigBean[] newArray(int size) {
            return new HotConfigBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads them: privacy first, then interfaceX.
        dest.writeParcelable(privacy, flags);
        dest.writeParcelable(interfaceX, flags);
    }
}

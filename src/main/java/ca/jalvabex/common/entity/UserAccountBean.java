/*
 * Holds a user's account summary, made of nested count, switch, config, prime and wallet objects,
 * and carries it across Android Parcels. Most getters on the outer class read a nested object and
 * substitute 0, false or "" when that object is null, so callers need not null-check. Each class
 * reads its Parcel in its constructor and writes it in writeToParcel, and the two must list fields
 * in the same order and with the same types. Any change to one list has to be mirrored in the
 * other, or every later field is misread.
 */
package ca.jalvabex.common.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ca.jalvabex.model.user.UserAccountVipBean;
import com.ca.jalvabex.model.user.WalletRechargeCardData;

public class UserAccountBean implements Parcelable {

    /**
     * Source of every count getter below; when it is null each of them returns 0.
     */
    private final QuantityDTO quantity;
    /**
     * When null, isShowShare returns false.
     */
    private final SwitchInfoDTO switchInfo;
    private final StudentConfigDTO studentConfig;
    private final UserAccountVipBean primeInfo;
    private final WalletRechargeCardData userWalletBalanceInfo;
    private final MineOptionConfigInfo redPackageConfigInfo;
    /**
     * The one plain string among the parcelled fields, written with writeString between the
     * parcelables.
     */
    private final String inviteTag;
    private final GroupCouponConfigBean groupCouponConfig;
    private final MineOptionConfigInfo drawPrize;
    private final MineOptionConfigInfo community;
    private final MineOptionConfigInfo benefits;

    public MineOptionConfigInfo getRedPackageConfigInfo() {
        return redPackageConfigInfo;
    }


    public MineOptionConfigInfo getDrawPrize() {
        return drawPrize;
    }


    public MineOptionConfigInfo getCommunity() {
        return community;
    }

    public MineOptionConfigInfo getBenefits() {
        return benefits;
    }

    public String getInviteTag() {
        return inviteTag;
    }

     /**
      * Reads the private field directly, which the outer class may do for its nested class; for
      * example a null quantity gives 0, and credits 12 gives 12.
      */
     public int getCreditsCount(){
        return getQuantity()==null?0:getQuantity().credits;
    }

    public int getCollectRestaurantCount(){
        return getQuantity()==null?0:getQuantity().collects;
    }

    public int getPointsMerchantCount(){
        return getQuantity()==null?0:getQuantity().getPointsMerchantCount();
    }

    public int getGroupCouponCount(){
        return getQuantity()==null?0:getQuantity().getGroupCoupon();
    }

    public WalletRechargeCardData getUserWalletBalanceInfo() {
        return userWalletBalanceInfo;
    }

    /**
     * Same null-to-zero rule as the other counts, reading the coupons field directly.
     */
    public int getCouponsCount(){

        return getQuantity()==null?0:getQuantity().coupons;
    }

    public int getVouchersCount(){
        return getQuantity()==null?0:getQuantity().getVoucherCount();
    }

    /**
     * True only when the switch object exists and its value is exactly 1; 0, 2 or -1 all give
     * false.
     */
    public boolean isShowShare(){
        return getSwitchInfo()!=null && getSwitchInfo().getShowShareOrder() ==1;
    }

    public QuantityDTO getQuantity() {
        return quantity;
    }

    public SwitchInfoDTO getSwitchInfo() {
        return switchInfo;
    }

    public UserAccountVipBean getPrimeInfo() {
        return primeInfo;
    }

    public boolean isShowStudentItem() {
        return studentConfig != null  && studentConfig.isShow();
    }

    /**
     * Gives "" only when the config is absent; a present config whose link is null still returns
     * null.
     */
    public String getStudentLink() {
        return studentConfig == null?"":studentConfig.getFtLink();
    }

    /**
     * Does not consult GroupCouponConfigBean.isShow, so the link comes back even when that flag is
     * false.
     */
    public String getGroupCouponLink(){
        return groupCouponConfig == null?"":groupCouponConfig.getFtLink();
    }

    /**
     * Read order is quantity, switchInfo, studentConfig, primeInfo, userWalletBalanceInfo,
     * redPackageConfigInfo, inviteTag, groupCouponConfig, drawPrize, community, benefits, exactly
     * as written in writeToParcel. A null written by writeParcelable reads back as null.
     */
    protected UserAccountBean(Parcel in) {
        quantity = in.readParcelable(QuantityDTO.class.getClassLoader());
        switchInfo = in.readParcelable(SwitchInfoDTO.class.getClassLoader());
        studentConfig = in.readParcelable(StudentConfigDTO.class.getClassLoader());
        primeInfo = in.readParcelable(UserAccountVipBean.class.getClassLoader());
        userWalletBalanceInfo = in.readParcelable(WalletRechargeCardData.class.getClassLoader());
        redPackageConfigInfo = in.readParcelable(MineOptionConfigInfo.class.getClassLoader());
        inviteTag = in.readString();
        groupCouponConfig = in.readParcelable(GroupCouponConfigBean.class.getClassLoader());
        // These three share one type, so only their position in the Parcel tells them apart.
        drawPrize = in.readParcelable(MineOptionConfigInfo.class.getClassLoader());
        community = in.readParcelable(MineOptionConfigInfo.class.getClassLoader());
        benefits = in.readParcelable(MineOptionConfigInfo.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(quantity, flags);
        dest.writeParcelable(switchInfo, flags);
        dest.writeParcelable(studentConfig, flags);
        dest.writeParcelable(primeInfo, flags);
        dest.writeParcelable(userWalletBalanceInfo, flags);
        dest.writeParcelable(redPackageConfigInfo, flags);
        dest.writeString(inviteTag);
        dest.writeParcelable(groupCouponConfig, flags);
        dest.writeParcelable(drawPrize, flags);
        dest.writeParcelable(community, flags);
        dest.writeParcelable(benefits, flags);
    }

    /**
     * Android's Parcelable machinery looks up this static field by name to rebuild instances.
     */
    public static final Creator<UserAccountBean> CREATOR = new Creator<UserAccountBean>() {
        @Override
        public UserAccountBean createFromParcel(Parcel in) {
            return new UserAccountBean(in);
        }

        @Override
        public UserAccountBean[] newArray(int size) {
            return new UserAccountBean[size];
        }
    };

    /**
     * Field declaration order differs from Parcel order, for example voucherCount is declared
     * first but read fourth, and only the Parcel order matters for reading.
     */
    public static class QuantityDTO  implements Parcelable {
        private final int voucherCount;
        private final int credits;
        private final int collects;
        private final int coupons;
        private final int pointsMerchantCount;
        private final int groupCoupon;



        public int getCredits() {
            return credits;
        }

        public int getCollects() {
            return collects;
        }

        public int getCoupons() {
            return coupons;
        }

        public int getVoucherCount() {
            return voucherCount;
        }

        public int getGroupCoupon() {
            return groupCoupon;
        }

        public int getPointsMerchantCount() {
            return pointsMerchantCount;
        }


        /**
         * Order is credits, collects, coupons, voucherCount, groupCoupon, pointsMerchantCount, the
         * same sequence writeToParcel uses; swapping two ints here would silently exchange their
         * values.
         */
        protected QuantityDTO(Parcel in) {
            credits       = in.readInt();
            collects      = in.readInt();
            coupons       = in.readInt();
            voucherCount  = in.readInt();
            groupCoupon   = in.readInt();
            pointsMerchantCount = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(credits);
            dest.writeInt(collects);
            dest.writeInt(coupons);
            dest.writeInt(voucherCount);
            dest.writeInt(groupCoupon);
            dest.writeInt(pointsMerchantCount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<QuantityDTO> CREATOR = new Creator<QuantityDTO>() {
            @Override
            public QuantityDTO createFromParcel(Parcel in) {
                return new QuantityDTO(in);
            }

            @Override
            public QuantityDTO[] newArray(int size) {
                return new QuantityDTO[size];
            }
        };
    }

    /**
     * Carries a single int switch that isShowShare compares against 1.
     */
    public static class SwitchInfoDTO implements Parcelable {

        private final int showShareOrder;

        public int getShowShareOrder() {
            return showShareOrder;
        }

        protected SwitchInfoDTO(Parcel in) {
            showShareOrder = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }



        @Override
        public void writeToParcel(Parcel dest, int flags) {
             dest.writeInt(showShareOrder);
        }

        public static final Creator<SwitchInfoDTO> CREATOR = new Creator<SwitchInfoDTO>() {
            @Override
            public SwitchInfoDTO createFromParcel(Parcel in) {
                return new SwitchInfoDTO(in);
            }

            @Override
            public SwitchInfoDTO[] newArray(int size) {
                return new SwitchInfoDTO[size];
            }
        };
    }

    public static class StudentConfigDTO implements Parcelable {
        private final boolean isShow;
        private final String ftLink;

        public boolean isShow() {
            return isShow;
        }

        public String getFtLink() {
            return ftLink;
        }

        protected StudentConfigDTO(Parcel in) {
            // The boolean travels as a byte: writing emits 1 or 0, and any non-zero byte reads
            // back as true.
            isShow = in.readByte() != 0;
            ftLink = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isShow ? 1 : 0));
            dest.writeString(ftLink);
        }

        public static final Parcelable.Creator<StudentConfigDTO> CREATOR = new Parcelable.Creator<StudentConfigDTO>() {
            @Override
            public StudentConfigDTO createFromParcel(Parcel in) {
                return new StudentConfigDTO(in);
            }

            @Override
            public StudentConfigDTO[] newArray(int size) {
                return new StudentConfigDTO[size];
            }
        };
    }

    /**
     * Unlike the other nested classes these fields are not final.
     */
    public static class MineOptionConfigInfo implements Parcelable{
        private String ftLink;
        private String tips;
        private String title;
        private String linkText;

        public String getFtLink() {
            return ftLink;
        }

        public String getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public String getLinkText() {
            return linkText;
        }

        /**
         * Four strings read in the order ftLink, tips, title, linkText, matching writeToParcel.
         */
        protected MineOptionConfigInfo(Parcel in) {
            ftLink = in.readString();
            tips = in.readString();
            title = in.readString();
            linkText = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ftLink);
            dest.writeString(tips);
            dest.writeString(title);
            dest.writeString(linkText);
        }

        public static final Creator<MineOptionConfigInfo> CREATOR
                = new Creator<MineOptionConfigInfo>() {
            @Override
            public MineOptionConfigInfo createFromParcel(Parcel in) {
                return new MineOptionConfigInfo(in);
            }

            @Override
            public MineOptionConfigInfo[] newArray(int size) {
                return new MineOptionConfigInfo[size];
            }
        };
    }

    public static class GroupCouponConfigBean implements Parcelable{
        private final boolean isShow;
        private final String ftLink;

        protected GroupCouponConfigBean(Parcel in) {
            isShow = in.readByte() != 0;
            ftLink = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Needs both the flag and a non-empty link; for example flag true with ftLink "" or null
         * gives false, since TextUtils.isEmpty treats null as empty.
         */
        public boolean isShow() {
            return isShow && !TextUtils.isEmpty(ftLink);
        }

        public String getFtLink() {
            return ftLink;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the raw flag, not the isShow() result, so a true flag with an empty link
            // stays true after a round trip.
            dest.writeByte((byte) (isShow ? 1 : 0));
            dest.writeString(ftLink);
        }

        public static final Parcelable.Creator<GroupCouponConfigBean> CREATOR = new Parcelable.Creator<GroupCouponConfigBean>() {
            @Override
            public GroupCouponConfigBean createFromParcel(Parcel in) {
                return new GroupCouponConfigBean(in);
            }

            @Override
            public GroupCouponConfigBean[] newArray(int size) {
                return new GroupCouponConfigBean[size];
            }
        };
    }
}

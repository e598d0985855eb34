/*
 * Holds a dish's identity details and moves them between Android components as a Parcel: activity
 * pricing and stock, new-user and pre-order flags, gift info, previously-bought info and bookable
 * time slots. Each nested block is its own Parcelable. The outer writeToParcel nests them with
 * writeParcelable, so an absent block travels as null and comes back null. Every class reads its
 * fields in exactly the order its writeToParcel writes them, and changing the order or the fields
 * on one side only corrupts every later value. Getters turn missing numbers into fixed defaults
 * instead of returning null.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.os.Parcel;
import android.os.Parcelable;

import ca.jalvabex.android.utils.CollectionUtils;

import java.util.List;

/**
 * @Description: 菜品 特性实体类
 */

public class GoodsDetailIdentityEntity implements Parcelable {

    /**
     * 活动
     */
    private ActivityInfo activityInfo;

    /**
     * 新用户
     */
    private NewUserInfo newUserInfo;

    /**
     * 预点
     */
    private PreGoodsInfo preGoodsInfo;

    /**
     * 是否是买赠赠品
     */
    private final GoodsDetailGiftInfo giftProductInfo;

    /**
     * 此菜之前点过
     */
    private HaveBoughtInfo haveBoughtInfo;

    /**
     * 可预约售卖
     */
    private AppointTimeInfoBean appointTimeInfo;


    /**
     * 从对应的商品列表-商品集合里面需要回传
     */
    private String goodsIdentityCode;

    /**
     * The identity code is read last from the Parcel, after all six nested blocks.
     */
    public String getGoodsIdentityCode() {
        return goodsIdentityCode;
    }

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public NewUserInfo getNewUserInfo() {
        return newUserInfo;
    }

    public PreGoodsInfo getPreGoodsInfo() {
        return preGoodsInfo;
    }

    public HaveBoughtInfo getHaveBoughtInfo() {
        return haveBoughtInfo;
    }

    public AppointTimeInfoBean getAppointTimeInfo() {
        return appointTimeInfo;
    }

    /**
     * Returns true when there is no gift block at all, so a dish without one counts as a main
     * dish. Otherwise GoodsDetailGiftInfo.isMainGoods() decides.
     */
    public boolean isMainGoods() {
        return giftProductInfo == null || giftProductInfo.isMainGoods();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the constructor below: six nested Parcelables, each written with a
        // null marker when absent, then the identity code string.
        dest.writeParcelable(this.activityInfo, flags);
        dest.writeParcelable(this.newUserInfo, flags);
        dest.writeParcelable(this.preGoodsInfo, flags);
        dest.writeParcelable(this.giftProductInfo, flags);
        dest.writeParcelable(this.haveBoughtInfo, flags);
        dest.writeParcelable(this.appointTimeInfo, flags);
        dest.writeString(this.goodsIdentityCode);
    }

    /**
     * Each block is read with its own class loader so readParcelable can find that block's
     * CREATOR. A block written as null comes back null.
     */
    protected GoodsDetailIdentityEntity(Parcel in) {
        this.activityInfo = in.readParcelable(ActivityInfo.class.getClassLoader());
        this.newUserInfo = in.readParcelable(NewUserInfo.class.getClassLoader());
        this.preGoodsInfo = in.readParcelable(PreGoodsInfo.class.getClassLoader());
        this.giftProductInfo = in.readParcelable(GoodsDetailGiftInfo.class.getClassLoader());
        this.haveBoughtInfo = in.readParcelable(HaveBoughtInfo.class.getClassLoader());
        this.appointTimeInfo = in.readParcelable(AppointTimeInfoBean.class.getClassLoader());
        this.goodsIdentityCode = in.readString();
    }

    public static final Parcelable.Creator<GoodsDetailIdentityEntity> CREATOR = new Parcelable.Creator<GoodsDetailIdentityEntity>() {
        @Override
        public GoodsDetailIdentityEntity createFromParcel(Parcel source) {
            return new GoodsDetailIdentityEntity(source);
        }

        @Override
        public GoodsDetailIdentityEntity[] newArray(int size) {
            return new GoodsDetailIdentityEntity[size];
        }
    };

    /**
     * Activity-pricing block. The nullable Integer fields travel with a presence byte, so a
     * missing value survives the round trip as null instead of turning into 0.
     */
    public static class ActivityInfo implements Parcelable {
        /**
         * 活动id(String类型)
         */
        private final String activityId;
        /**
         * 活动标题
         */
        private final String activityTitle;
        /**
         * FlashSale 活动结束时间
         */
        private long flashSaleEndTime;
        /**
         * 活动标题 HTML
         */
        private final String activityTitleHtml;
        /**
         * 活动剩余数量
         */
        private Integer activityAvailableStock;
        /**
         * 活动价格
         */
        private final String activityPrice;
        /**
         * 活动提示语
         */
        private final String activityToast;

        /**
         * 优先级
         */
        private final String activitySortLevel;

        /**
         * 是否活动商品 1是活动商品
         */
        private final Integer isActivity;

        /**
         * 活动总库存
         */
        private Integer activityTotalStock;

        /**
         * The Parcel order differs from the field declaration order. flashSaleEndTime and
         * activityTitleHtml come last, after activityTotalStock, and must stay there to match
         * writeToParcel.
         */
        protected ActivityInfo(Parcel in) {
            this.activityId = in.readString();
            this.activityTitle = in.readString();
            // A 0 byte means the writer had null, and any other byte means an int follows.
            // Skipping this byte would shift every later read.
            if (in.readByte() == 0) {
                this.activityAvailableStock = null;
            } else {
                this.activityAvailableStock = in.readInt();
            }
            this.activityPrice = in.readString();
            this.activityToast = in.readString();
            this.activitySortLevel = in.readString();
            if (in.readByte() == 0) {
                this.isActivity = null;
            } else {
                this.isActivity = in.readInt();
            }
            if(in.readByte() == 0) {
                this.activityTotalStock = null;
            } else {
                this.activityTotalStock = in.readInt();
            }
            this.flashSaleEndTime = in.readLong();
            this.activityTitleHtml = in.readString();
        }

        public long getFlashSaleEndTime() {
            return flashSaleEndTime;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getActivityTitleHtml() {
            return activityTitleHtml;
        }

        /**
         * Null maps to -1, so callers can tell unknown stock from a real stock of 0. For example,
         * a missing value reads as -1 and a stored 0 reads as 0.
         */
        public int getActivityAvailableStock() {
            return activityAvailableStock == null ? -1 : activityAvailableStock;
        }

        /**
         * The value is stored boxed, so after this call the getter no longer falls back to -1.
         */
        public void setActivityAvailableStock(int activityAvailableStock) {
            this.activityAvailableStock = activityAvailableStock;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public String getActivityToast() {
            return activityToast;
        }

        public String getActivitySortLevel() {
            return activitySortLevel;
        }

        /**
         * Null maps to 0, so a missing flag reads the same as an explicit 0.
         */
        public int getIsActivity() {
            return isActivity == null ? 0 : isActivity;
        }

        /**
         * Although typed Integer, this never returns null. A missing total becomes 0, unlike
         * available stock, which becomes -1.
         */
        public Integer getActivityTotalStock() {
            return activityTotalStock == null ? 0 : activityTotalStock;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.activityId);
            dest.writeString(this.activityTitle);
            // Writes presence byte 1 followed by the int, or byte 0 alone for null. The
            // constructor depends on this exact pattern.
            if (this.activityAvailableStock == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.activityAvailableStock);
            }
            dest.writeString(this.activityPrice);
            dest.writeString(this.activityToast);
            dest.writeString(this.activitySortLevel);
            if (this.isActivity == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.isActivity);
            }
            if(this.activityTotalStock == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.activityTotalStock);
            }
            // Written after the three nullable ints and before the HTML title, matching the
            // constructor's read order.
            dest.writeLong(this.flashSaleEndTime);
            dest.writeString(this.activityTitleHtml);
        }

        public static final Parcelable.Creator<ActivityInfo> CREATOR = new Parcelable.Creator<ActivityInfo>() {
            @Override
            public ActivityInfo createFromParcel(Parcel source) {
                return new ActivityInfo(source);
            }

            @Override
            public ActivityInfo[] newArray(int size) {
                return new ActivityInfo[size];
            }
        };
    }

    /**
     * Keeps the new-user flag as raw text with no parsing, so callers compare the string
     * themselves.
     */
    public static class NewUserInfo implements Parcelable {
        /**
         * 是否是新用户 0否 1是
         */
        private String isNewUser;

        protected NewUserInfo(Parcel in) {
            this.isNewUser = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.isNewUser);
        }

        public String getIsNewUser() {
            return isNewUser;
        }

        public static final Parcelable.Creator<NewUserInfo> CREATOR = new Parcelable.Creator<NewUserInfo>() {
            @Override
            public NewUserInfo createFromParcel(Parcel source) {
                return new NewUserInfo(source);
            }

            @Override
            public NewUserInfo[] newArray(int size) {
                return new NewUserInfo[size];
            }
        };
    }

    /**
     * Both values are plain strings and round-trip in declaration order.
     */
    public static class PreGoodsInfo implements Parcelable {
        /**
         * 是否是预点菜品 1是 0否
         */
        private String isPreGoods;
        /**
         * 预点菜品描述文字
         */
        private String preDesc;

        protected PreGoodsInfo(Parcel in) {
            this.isPreGoods = in.readString();
            this.preDesc = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.isPreGoods);
            dest.writeString(this.preDesc);
        }

        public String getIsPreGoods() {
            return isPreGoods;
        }

        public String getPreDesc() {
            return preDesc;
        }

        public static final Parcelable.Creator<PreGoodsInfo> CREATOR = new Parcelable.Creator<PreGoodsInfo>() {
            @Override
            public PreGoodsInfo createFromParcel(Parcel source) {
                return new PreGoodsInfo(source);
            }

            @Override
            public PreGoodsInfo[] newArray(int size) {
                return new PreGoodsInfo[size];
            }
        };
    }

    public static class HaveBoughtInfo implements Parcelable {
        /**
         * 0:没点过 1:点过
         */
        private int haveBought;
        /**
         * 描述信息
         */
        private String boughtTimesDesc;

        public String getBoughtTimesDesc() {
            return boughtTimesDesc;
        }

        /**
         * Only exactly 1 counts as bought; 0 or any other value, such as 2, gives false.
         */
        public boolean isHaveBought() {
            return haveBought == 1;
        }

        /**
         * Reads the int before the description, matching writeToParcel.
         */
        protected HaveBoughtInfo(Parcel in) {
            this.haveBought = in.readInt();
            this.boughtTimesDesc = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.haveBought);
            dest.writeString(this.boughtTimesDesc);
        }

        public static final Parcelable.Creator<HaveBoughtInfo> CREATOR = new Parcelable.Creator<HaveBoughtInfo>() {
            @Override
            public HaveBoughtInfo createFromParcel(Parcel source) {
                return new HaveBoughtInfo(source);
            }

            @Override
            public HaveBoughtInfo[] newArray(int size) {
                return new HaveBoughtInfo[size];
            }
        };
    }

    public static class AppointTimeInfoBean implements Parcelable {
        /**
         * 是否可预约售卖
         */
        private int isAppoint;


        /**
         * 预约时间列表
         */
        private List<AppointTimeInfoListBean> appointTimeInfoList;

        /**
         * Returns true only when isAppoint is exactly 1; any other value means the dish is not
         * bookable.
         */
        public boolean isAppointTimeGood() {
            return isAppoint == 1;
        }
        public List<AppointTimeInfoListBean> getAppointTimeInfoList() {
            return appointTimeInfoList;
        }

        protected AppointTimeInfoBean(Parcel in) {

            this.isAppoint = in.readInt();
            // createTypedArrayList rebuilds each entry through AppointTimeInfoListBean.CREATOR. It
            // returns null when writeTypedList was given a null list, so getAppointTimeInfoList
            // can return null.
            this.appointTimeInfoList = in.createTypedArrayList(AppointTimeInfoListBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.isAppoint);
            dest.writeTypedList(this.appointTimeInfoList);
        }

        public static final Parcelable.Creator<AppointTimeInfoBean> CREATOR = new Parcelable.Creator<AppointTimeInfoBean>() {
            @Override
            public AppointTimeInfoBean createFromParcel(Parcel source) {
                return new AppointTimeInfoBean(source);
            }

            @Override
            public AppointTimeInfoBean[] newArray(int size) {
                return new AppointTimeInfoBean[size];
            }
        };
    }

    /**
     * One bookable date, timeKey, with its list of sale time ranges.
     */
    public static class AppointTimeInfoListBean implements Parcelable {
        /**
         * 预约时间可售时间段
         */
        private List<String> timeHour;
        /**
         * 预约时间日期
         */
        private String timeKey;

        public String getTimeKey() {
            return timeKey;
        }

        /**
         * 每行两个时间段，同行以 ";  " 分隔，行间换行
         */
        public String getTimeHour() {
            // When the helper reports the list empty, the method returns an empty string before
            // building anything.
            if(CollectionUtils.checkCollectionEmpty(timeHour)){
                return "";
            }
            StringBuilder stringBuilder = new StringBuilder();
            // An even index is followed by the two-space separator and an odd index by a line
            // break, except after the last entry. With ranges A, B, C: i=0 adds A and the
            // separator, i=1 adds B and a newline, i=2 adds C and stops. The result is "A;  B" on
            // one line and "C" on the next.
            for(int i = 0;i< timeHour.size();i++){
                stringBuilder.append(timeHour.get(i));
                if(i%2 ==0){
                    if(i < timeHour.size()-1){
                        stringBuilder.append(";  ");
                    }
                }else{
                    if(i < timeHour.size()-1){
                        stringBuilder.append("\n");
                    }
                }
            }

            return stringBuilder.toString();
        }

        /**
         * Reads timeKey before the string list, the same order writeToParcel uses. A list written
         * as null comes back null.
         */
        protected AppointTimeInfoListBean(Parcel in) {
            this.timeKey = in.readString();
            this.timeHour = in.createStringArrayList();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.timeKey);
            dest.writeStringList(this.timeHour);
        }

        public static final Parcelable.Creator<AppointTimeInfoListBean> CREATOR = new Parcelable.Creator<AppointTimeInfoListBean>() {
            @Override
            public AppointTimeInfoListBean createFromParcel(Parcel source) {
                return new AppointTimeInfoListBean(source);
            }

            @Override
            public AppointTimeInfoListBean[] newArray(int size) {
                return new AppointTimeInfoListBean[size];
            }
        };
    }

}

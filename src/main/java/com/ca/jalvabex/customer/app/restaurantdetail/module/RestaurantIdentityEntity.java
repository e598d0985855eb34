/*
 * Describes which special services a restaurant offers (agent-buy, express and prime) plus an
 * optional remark popup made of a title and dialog items, all as nested Android Parcelables. Each
 * service arrives as a nullable Integer that a query method turns into a boolean. Express accepts
 * any nonzero value, while prime and agent-buy require exactly 1, so the same raw value can mean
 * different things across the three. The outer object writes its four children in a fixed order,
 * and its Parcel constructor reads them back in that order.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.os.Parcel;
import android.os.Parcelable;

import ca.jalvabex.common.widgets.dialog.hint.HintDialog;

import java.util.List;

/**
 * 商家标签信息
 */
public class RestaurantIdentityEntity implements Parcelable {
    private AgentBuyInfo agentBuyInfo;
    private ExpressInfo expressInfo;
    private PrimeInfo primeInfo;
    /**
     * Read through getPointedDeliveryInfo and replaced through setRemarkCardPopupInfo, although
     * the names differ.
     */
    private RemarkCardPopupInfo pointedDeliveryInfo;

    public RemarkCardPopupInfo getPointedDeliveryInfo() {
        return pointedDeliveryInfo;
    }

    /**
     * Stores into pointedDeliveryInfo, the field that getPointedDeliveryInfo returns.
     */
    public void setRemarkCardPopupInfo(RemarkCardPopupInfo pointedDeliveryInfo) {
        this.pointedDeliveryInfo = pointedDeliveryInfo;
    }

    public boolean isSpeedRestaurant(){
        // False when the express block is missing, so to callers an absent block looks the same as
        // an explicit 0.
        return expressInfo!=null && expressInfo.isExpress();
    }

    public boolean isPrimeRestaurant(){
        return primeInfo!=null && primeInfo.isPrime();
    }

    public boolean isAgentBuyRestaurant(){
        return agentBuyInfo!=null && agentBuyInfo.isAgentBuy();
    }

    public String getPrimeCartDesc(){
        // Falls back to an empty string only when the whole prime block is missing; if the block
        // exists with no text, this returns null.
        return primeInfo != null ? primeInfo.getPrimeCartDesc() : "";
    }

    /**
     * Reads agent-buy, express, prime, then pointed delivery info, the same order writeToParcel
     * writes them. Each may come back null.
     */
    protected RestaurantIdentityEntity(Parcel in) {
        agentBuyInfo = in.readParcelable(AgentBuyInfo.class.getClassLoader());
        expressInfo = in.readParcelable(ExpressInfo.class.getClassLoader());
        primeInfo = in.readParcelable(PrimeInfo.class.getClassLoader());
        pointedDeliveryInfo = in.readParcelable(RemarkCardPopupInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering these four writes without changing the constructor would hand each slot to
        // the wrong field and fail with a class cast.
        dest.writeParcelable(agentBuyInfo, flags);
        dest.writeParcelable(expressInfo, flags);
        dest.writeParcelable(primeInfo, flags);
        dest.writeParcelable(pointedDeliveryInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RestaurantIdentityEntity> CREATOR = new Creator<RestaurantIdentityEntity>() {
        @Override
        public RestaurantIdentityEntity createFromParcel(Parcel in) {
            return new RestaurantIdentityEntity(in);
        }

        @Override
        public RestaurantIdentityEntity[] newArray(int size) {
            return new RestaurantIdentityEntity[size];
        }
    };

    public static class RemarkCardPopupInfo implements Parcelable{
        private RemarkPopupInfo remarkInfo;

        public RemarkPopupInfo getRemarkInfo() {
            return remarkInfo;
        }

        protected RemarkCardPopupInfo(Parcel in) {
            // The only field of this wrapper; the popup's title and items sit one level deeper, in
            // RemarkPopupInfo.
            remarkInfo = in.readParcelable(RemarkPopupInfo.class.getClassLoader());
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(remarkInfo, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RemarkCardPopupInfo> CREATOR = new Creator<RemarkCardPopupInfo>() {
            @Override
            public RemarkCardPopupInfo createFromParcel(Parcel in) {
                return new RemarkCardPopupInfo(in);
            }

            @Override
            public RemarkCardPopupInfo[] newArray(int size) {
                return new RemarkCardPopupInfo[size];
            }
        };
    }

    public static class RemarkPopupInfo implements Parcelable{
        private String remarkTitle;
        private List<HintDialog.Builder.Item> remarkItemInfoList;

        public String getRemarkTitle() {
            return remarkTitle;
        }

        public List<HintDialog.Builder.Item> getRemarkItemInfoList() {
            return remarkItemInfoList;
        }


        protected RemarkPopupInfo(Parcel in) {
            remarkTitle = in.readString();
            // Items are rebuilt through the dialog item class's own CREATOR after the title, as
            // written. A list written as null reads back as null, so getRemarkItemInfoList can
            // return null.
            remarkItemInfoList = in.createTypedArrayList(HintDialog.Builder.Item.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(remarkTitle);
            dest.writeTypedList(remarkItemInfoList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RemarkPopupInfo> CREATOR = new Creator<RemarkPopupInfo>() {
            @Override
            public RemarkPopupInfo createFromParcel(Parcel in) {
                return new RemarkPopupInfo(in);
            }

            @Override
            public RemarkPopupInfo[] newArray(int size) {
                return new RemarkPopupInfo[size];
            }
        };
    }

    /**
     * Prime信息
     */
    public static class PrimeInfo implements Parcelable{
        private Integer isSupportPrime;//1:支持Prime
        private String primeCartDesc; //显示Prime卡文案

        public boolean isPrime(){
            // Null, or any value other than 1, gives false; the null check must come before the
            // comparison because the comparison unboxes the Integer.
            return isSupportPrime!=null && isSupportPrime==1;
        }

        public String getPrimeCartDesc(){
            return primeCartDesc;
        }

        protected PrimeInfo(Parcel in) {
            // Presence byte 0 means null; otherwise the int follows. For example, isSupportPrime 1
            // parcels as byte 1, int 1, then the cart text.
            if (in.readByte() == 0) {
                isSupportPrime = null;
            } else {
                isSupportPrime = in.readInt();
            }
            primeCartDesc = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int is written only when present, matching the conditional read in the
            // constructor.
            if (isSupportPrime == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(isSupportPrime);
            }
            dest.writeString(primeCartDesc);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PrimeInfo> CREATOR = new Creator<PrimeInfo>() {
            @Override
            public PrimeInfo createFromParcel(Parcel in) {
                return new PrimeInfo(in);
            }

            @Override
            public PrimeInfo[] newArray(int size) {
                return new PrimeInfo[size];
            }
        };
    }


    /**
     * Express信息
     */
    public static class ExpressInfo implements Parcelable{
        private Integer isExpress;

        public boolean isExpress(){
            // Unlike isPrime and isAgentBuy, any nonzero value counts here, so 2 or -1 returns
            // true; only null and 0 give false.
            return isExpress!=null && isExpress!=0;
        }

        protected ExpressInfo(Parcel in) {
            if (in.readByte() == 0) {
                isExpress = null;
            } else {
                isExpress = in.readInt();
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (isExpress == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(isExpress);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ExpressInfo> CREATOR = new Creator<ExpressInfo>() {
            @Override
            public ExpressInfo createFromParcel(Parcel in) {
                return new ExpressInfo(in);
            }

            @Override
            public ExpressInfo[] newArray(int size) {
                return new ExpressInfo[size];
            }
        };
    }

    /**
     * AgentBuy信息
     */
    public static class AgentBuyInfo implements Parcelable{
        private Integer isAgentBuy;

        public boolean isAgentBuy(){
            // Only exactly 1 means agent-buy; 0, 2 or null all give false.
            return isAgentBuy!=null && isAgentBuy==1;
        }

        protected AgentBuyInfo(Parcel in) {
            // Uses the same presence-byte encoding as the other flags: 0 for null, otherwise 1
            // followed by the int.
            if (in.readByte() == 0) {
                isAgentBuy = null;
            } else {
                isAgentBuy = in.readInt();
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (isAgentBuy == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(isAgentBuy);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AgentBuyInfo> CREATOR = new Creator<AgentBuyInfo>() {
            @Override
            public AgentBuyInfo createFromParcel(Parcel in) {
                return new AgentBuyInfo(in);
            }

            @Override
            public AgentBuyInfo[] newArray(int size) {
                return new AgentBuyInfo[size];
            }
        };
    }
}

/*
 * Holds the after-sales refund detail for an order as a tree of Parcelable beans, so it can be
 * passed between Android components in a Parcel. The outer bean wraps a list of refund records.
 * Each record carries label/value rows, per-item refund lines, a status log, a current-status
 * block and an optional button description. Every class writes its fields in a fixed sequence in
 * writeToParcel and reads them back in that same sequence in its protected Parcel constructor, and
 * each exposes a static CREATOR that the framework uses to rebuild it. Beyond plain accessors, two
 * methods add logic: a shortcut to the first record's refund number, and a mapping from the status
 * block's button string to a refund-status constant.
 */
package com.ca.jalvabex.customer.app.aftersales.model;

import android.os.Parcel;
import android.os.Parcelable;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.app.p_order.services.model.AfterSalesRefundStatus;

import java.util.List;

/**
 * Declaring the Parcel constructor removes the implicit no-argument constructor. New instances
 * therefore come from CREATOR unless they are created in this package, in a subclass or by
 * reflection.
 */
public class AfterSalesDetailBean implements Parcelable {

    /**
     * Refund records, which may be null or empty; getRefundNo guards against that case. The getter
     * and setter pass the list by reference, so a caller that mutates it changes this bean.
     */
    private List<RefundinfosBean> refundinfos;

    /**
     * Returns the refund number of the first record only, and later records are ignored. When the
     * helper reports the list as empty, it returns null instead of indexing, so callers must
     * handle null. It also returns null when the first record itself has no refund number.
     * Example: records [A with refundNo "R1", B with "R2"] give "R1".
     */
    public String getRefundNo() {
        if (CollectionUtils.checkCollectionEmpty(refundinfos)) return null;
        return refundinfos.get(0).getRefundNo();
    }

    public List<RefundinfosBean> getRefundinfos() {
        return refundinfos;
    }

    public void setRefundinfos(List<RefundinfosBean> refundinfos) {
        this.refundinfos = refundinfos;
    }

    /**
     * One refund record. Its nested types are all static, so they can be created and parceled
     * without an enclosing instance.
     */
    public static class RefundinfosBean implements Parcelable {

        private List<RefundBaseInfoBean> refundBaseInfo;
        private List<RefundGoodsInfosBean> refundGoodsInfos;
        private List<RefundLogBean> refundLog;
        private String refundNo;
        private RefundStatusInfoBean refundStatusInfo;

        /**
         * Final with no setter, and the only assignment shown is in the Parcel constructor. On a
         * rebuilt instance it holds whatever was written, which may be null when the sender had
         * none.
         */
        private final ReturnOriginalButton returnOriginalButton;

        public ReturnOriginalButton getReturnOriginalButton() {
            return returnOriginalButton;
        }

        public List<RefundBaseInfoBean> getRefundBaseInfo() {
            return refundBaseInfo;
        }

        public void setRefundBaseInfo(List<RefundBaseInfoBean> refundBaseInfo) {
            this.refundBaseInfo = refundBaseInfo;
        }

        public List<RefundGoodsInfosBean> getRefundGoodsInfos() {
            return refundGoodsInfos;
        }

        public void setRefundGoodsInfos(List<RefundGoodsInfosBean> refundGoodsInfos) {
            this.refundGoodsInfos = refundGoodsInfos;
        }

        /**
         * Maps the status block's button string to one of three refund-status constants by exact,
         * case-sensitive comparison with each constant's name(). It returns null when there is no
         * status block, when button is null, or when button matches none of the three, so callers
         * must treat null as no actionable button. Calling equals on the constant's name keeps a
         * null button from throwing.
         */
        public AfterSalesRefundStatus getRefundButtonEnumStatus() {
            if (refundStatusInfo != null) {
                // Example: button "REVOKE_APPLY" returns REVOKE_APPLY, while "revoke_apply" or a
                // value with a trailing space falls through every branch to null. Supporting a
                // further button value means adding a branch here.
                if (AfterSalesRefundStatus.REVOKE_APPLY.name().equals(refundStatusInfo.button)) {
                    return AfterSalesRefundStatus.REVOKE_APPLY;
                } else if (AfterSalesRefundStatus.APPLY_CUSTOMER_SERVICE_INTERVENENCE.name().equals(refundStatusInfo.button)) {
                    return AfterSalesRefundStatus.APPLY_CUSTOMER_SERVICE_INTERVENENCE;
                } else if (AfterSalesRefundStatus.REVOKE_CUSTOMER_SERVICE_INTERVENENCE.name().equals(refundStatusInfo.button)) {
                    return AfterSalesRefundStatus.REVOKE_CUSTOMER_SERVICE_INTERVENENCE;
                }
            }
            return null;
        }

        public List<RefundLogBean> getRefundLog() {
            return refundLog;
        }

        public void setRefundLog(List<RefundLogBean> refundLog) {
            this.refundLog = refundLog;
        }

        public String getRefundNo() {
            return refundNo;
        }

        public void setRefundNo(String refundNo) {
            this.refundNo = refundNo;
        }

        public RefundStatusInfoBean getRefundStatusInfo() {
            return refundStatusInfo;
        }

        public void setRefundStatusInfo(RefundStatusInfoBean refundStatusInfo) {
            this.refundStatusInfo = refundStatusInfo;
        }


        /**
         * Reads fields in exactly the sequence writeToParcel writes them: three typed lists, the
         * refund number, then the two nested Parcelables. Reordering, adding or removing a field
         * on one side without the other shifts every later read and corrupts the object.
         */
        protected RefundinfosBean(Parcel in) {
            refundBaseInfo = in.createTypedArrayList(RefundBaseInfoBean.CREATOR);
            refundGoodsInfos = in.createTypedArrayList(RefundGoodsInfosBean.CREATOR);
            refundLog = in.createTypedArrayList(RefundLogBean.CREATOR);
            refundNo = in.readString();
            // writeParcelable stores the class name ahead of the object's data. Passing the nested
            // class's own loader lets the Parcel resolve that name, and a null that was written
            // reads back as null.
            refundStatusInfo = in.readParcelable(RefundStatusInfoBean.class.getClassLoader());
            returnOriginalButton = in.readParcelable(ReturnOriginalButton.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList also records a null list, and createTypedArrayList on the read side
            // returns null for it. A null list therefore survives the round trip as null, not as
            // an empty list.
            dest.writeTypedList(refundBaseInfo);
            dest.writeTypedList(refundGoodsInfos);
            dest.writeTypedList(refundLog);
            dest.writeString(refundNo);
            dest.writeParcelable(refundStatusInfo, flags);
            dest.writeParcelable(returnOriginalButton, flags);
        }

        /**
         * Returns 0 because none of the fields is a file descriptor; the same holds for every
         * describeContents in this file.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The framework looks up this public static field by name when unparceling, including
         * through the outer bean's createTypedArrayList call. It simply delegates to the protected
         * constructor.
         */
        public static final Creator<RefundinfosBean> CREATOR = new Creator<RefundinfosBean>() {
            @Override
            public RefundinfosBean createFromParcel(Parcel in) {
                return new RefundinfosBean(in);
            }

            @Override
            public RefundinfosBean[] newArray(int size) {
                return new RefundinfosBean[size];
            }
        };

        /**
         * Immutable pair of a display name and a visibility flag. Both fields are final and set
         * only from a Parcel, with getters and no setters.
         */
        public static class ReturnOriginalButton implements Parcelable{

            private final String buttonName;
            private final boolean visible;

            public String getButtonName() {
                return buttonName;
            }

            public boolean isVisible() {
                return visible;
            }

            protected ReturnOriginalButton(Parcel in) {
                buttonName = in.readString();
                // Any non-zero byte reads as true, matching the 1/0 written in writeToParcel. A
                // primitive boolean cannot be null, so two states suffice here, unlike the Boolean
                // fields further down.
                visible = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(buttonName);
                dest.writeByte((byte) (visible ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ReturnOriginalButton> CREATOR = new Creator<ReturnOriginalButton>() {
                @Override
                public ReturnOriginalButton createFromParcel(Parcel in) {
                    return new ReturnOriginalButton(in);
                }

                @Override
                public ReturnOriginalButton[] newArray(int size) {
                    return new ReturnOriginalButton[size];
                }
            };
        }

        /**
         * A title/value pair of strings stored as given, with no formatting or validation in this
         * class.
         */
        public static class RefundBaseInfoBean implements Parcelable {

            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }


            /**
             * Reads title first and value second, the order in which writeToParcel writes them;
             * swapping either side would swap the two strings.
             */
            protected RefundBaseInfoBean(Parcel in) {
                title = in.readString();
                value = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(value);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<RefundBaseInfoBean> CREATOR = new Creator<RefundBaseInfoBean>() {
                @Override
                public RefundBaseInfoBean createFromParcel(Parcel in) {
                    return new RefundBaseInfoBean(in);
                }

                @Override
                public RefundBaseInfoBean[] newArray(int size) {
                    return new RefundBaseInfoBean[size];
                }
            };
        }

        /**
         * One refunded item. Every money and tax field is kept as the String received, so no
         * rounding or arithmetic happens here, and goodsCount is the only numeric field.
         */
        public static class RefundGoodsInfosBean implements Parcelable {

            private String goodsAttrDesc;
            private int goodsCount;
            private String goodsId;
            private String goodsName;
            private String goodsRefundAmount;
            private String gst;
            private String orderGoodsId;
            private String pst;
            private String purchaseGst;
            private String purchasePst;
            private String refundGoodsMeal;
            private String refundGoodsMealDiscount;
            private String refundGoodsMealDiscountTax;
            private String refundGoodsMealSum;
            private String refundGoodsMealTax;
            private String refundGoodsSale;
            private String refundGoodsSaleDiscount;
            private String refundGoodsSaleDiscountTax;
            private String refundGoodsSaleSum;
            private String refundGoodsSaleTax;
            private String refundNo;
            private String goodsPhotoUrl;

            public String getGoodsPhotoUrl() {
                return goodsPhotoUrl;
            }

            public void setGoodsPhotoUrl(String goodsPhotoUrl) {
                this.goodsPhotoUrl = goodsPhotoUrl;
            }

            public String getGoodsAttrDesc() {
                return goodsAttrDesc;
            }

            public void setGoodsAttrDesc(String goodsAttrDesc) {
                this.goodsAttrDesc = goodsAttrDesc;
            }

            public int getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsRefundAmount() {
                return goodsRefundAmount;
            }

            public void setGoodsRefundAmount(String goodsRefundAmount) {
                this.goodsRefundAmount = goodsRefundAmount;
            }

            public String getGst() {
                return gst;
            }

            public void setGst(String gst) {
                this.gst = gst;
            }

            public String getOrderGoodsId() {
                return orderGoodsId;
            }

            public void setOrderGoodsId(String orderGoodsId) {
                this.orderGoodsId = orderGoodsId;
            }

            public String getPst() {
                return pst;
            }

            public void setPst(String pst) {
                this.pst = pst;
            }

            public String getPurchaseGst() {
                return purchaseGst;
            }

            public void setPurchaseGst(String purchaseGst) {
                this.purchaseGst = purchaseGst;
            }

            public String getPurchasePst() {
                return purchasePst;
            }

            public void setPurchasePst(String purchasePst) {
                this.purchasePst = purchasePst;
            }

            public String getRefundGoodsMeal() {
                return refundGoodsMeal;
            }

            public void setRefundGoodsMeal(String refundGoodsMeal) {
                this.refundGoodsMeal = refundGoodsMeal;
            }

            public String getRefundGoodsMealDiscount() {
                return refundGoodsMealDiscount;
            }

            public void setRefundGoodsMealDiscount(String refundGoodsMealDiscount) {
                this.refundGoodsMealDiscount = refundGoodsMealDiscount;
            }

            public String getRefundGoodsMealDiscountTax() {
                return refundGoodsMealDiscountTax;
            }

            public void setRefundGoodsMealDiscountTax(String refundGoodsMealDiscountTax) {
                this.refundGoodsMealDiscountTax = refundGoodsMealDiscountTax;
            }

            public String getRefundGoodsMealSum() {
                return refundGoodsMealSum;
            }

            public void setRefundGoodsMealSum(String refundGoodsMealSum) {
                this.refundGoodsMealSum = refundGoodsMealSum;
            }

            public String getRefundGoodsMealTax() {
                return refundGoodsMealTax;
            }

            public void setRefundGoodsMealTax(String refundGoodsMealTax) {
                this.refundGoodsMealTax = refundGoodsMealTax;
            }

            public String getRefundGoodsSale() {
                return refundGoodsSale;
            }

            public void setRefundGoodsSale(String refundGoodsSale) {
                this.refundGoodsSale = refundGoodsSale;
            }

            public String getRefundGoodsSaleDiscount() {
                return refundGoodsSaleDiscount;
            }

            public void setRefundGoodsSaleDiscount(String refundGoodsSaleDiscount) {
                this.refundGoodsSaleDiscount = refundGoodsSaleDiscount;
            }

            public String getRefundGoodsSaleDiscountTax() {
                return refundGoodsSaleDiscountTax;
            }

            public void setRefundGoodsSaleDiscountTax(String refundGoodsSaleDiscountTax) {
                this.refundGoodsSaleDiscountTax = refundGoodsSaleDiscountTax;
            }

            public String getRefundGoodsSaleSum() {
                return refundGoodsSaleSum;
            }

            public void setRefundGoodsSaleSum(String refundGoodsSaleSum) {
                this.refundGoodsSaleSum = refundGoodsSaleSum;
            }

            public String getRefundGoodsSaleTax() {
                return refundGoodsSaleTax;
            }

            public void setRefundGoodsSaleTax(String refundGoodsSaleTax) {
                this.refundGoodsSaleTax = refundGoodsSaleTax;
            }

            public String getRefundNo() {
                return refundNo;
            }

            public void setRefundNo(String refundNo) {
                this.refundNo = refundNo;
            }


            /**
             * Reads the 22 fields in the order writeToParcel writes them: goodsCount, the one int,
             * is second on both sides, and goodsPhotoUrl is last. A new field must be added at the
             * same position in both methods.
             */
            protected RefundGoodsInfosBean(Parcel in) {
                goodsAttrDesc = in.readString();
                // readInt must line up with the writeInt in the same slot; reading that slot as a
                // string would misalign every field after it.
                goodsCount = in.readInt();
                goodsId = in.readString();
                goodsName = in.readString();
                goodsRefundAmount = in.readString();
                gst = in.readString();
                orderGoodsId = in.readString();
                pst = in.readString();
                purchaseGst = in.readString();
                purchasePst = in.readString();
                refundGoodsMeal = in.readString();
                refundGoodsMealDiscount = in.readString();
                refundGoodsMealDiscountTax = in.readString();
                refundGoodsMealSum = in.readString();
                refundGoodsMealTax = in.readString();
                refundGoodsSale = in.readString();
                refundGoodsSaleDiscount = in.readString();
                refundGoodsSaleDiscountTax = in.readString();
                refundGoodsSaleSum = in.readString();
                refundGoodsSaleTax = in.readString();
                refundNo = in.readString();
                goodsPhotoUrl = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Must mirror the constructor's read sequence field for field, starting with
                // goodsAttrDesc and then the int count.
                dest.writeString(goodsAttrDesc);
                dest.writeInt(goodsCount);
                dest.writeString(goodsId);
                dest.writeString(goodsName);
                dest.writeString(goodsRefundAmount);
                dest.writeString(gst);
                dest.writeString(orderGoodsId);
                dest.writeString(pst);
                dest.writeString(purchaseGst);
                dest.writeString(purchasePst);
                dest.writeString(refundGoodsMeal);
                dest.writeString(refundGoodsMealDiscount);
                dest.writeString(refundGoodsMealDiscountTax);
                dest.writeString(refundGoodsMealSum);
                dest.writeString(refundGoodsMealTax);
                dest.writeString(refundGoodsSale);
                dest.writeString(refundGoodsSaleDiscount);
                dest.writeString(refundGoodsSaleDiscountTax);
                dest.writeString(refundGoodsSaleSum);
                dest.writeString(refundGoodsSaleTax);
                dest.writeString(refundNo);
                dest.writeString(goodsPhotoUrl);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<RefundGoodsInfosBean> CREATOR = new Creator<RefundGoodsInfosBean>() {
                @Override
                public RefundGoodsInfosBean createFromParcel(Parcel in) {
                    return new RefundGoodsInfosBean(in);
                }

                @Override
                public RefundGoodsInfosBean[] newArray(int size) {
                    return new RefundGoodsInfosBean[size];
                }
            };
        }

        /**
         * One entry of the refund's status history: a timestamp kept as the string received, a
         * nullable current-status flag and descriptive status text.
         */
        public static class RefundLogBean implements Parcelable {

            private String createAtStr;
            /**
             * A boxed Boolean, so that null (unknown) stays distinct from false. The Parcel
             * methods carry all three states through a single byte.
             */
            private Boolean currentStatus;
            private String refundDesc;
            private String refundStatus;
            private String refundStatusRemark;

            public String getCreateAtStr() {
                return createAtStr;
            }

            public void setCreateAtStr(String createAtStr) {
                this.createAtStr = createAtStr;
            }

            public Boolean getCurrentStatus() {
                return currentStatus;
            }

            public void setCurrentStatus(Boolean currentStatus) {
                this.currentStatus = currentStatus;
            }

            public String getRefundDesc() {
                return refundDesc;
            }

            public void setRefundDesc(String refundDesc) {
                this.refundDesc = refundDesc;
            }

            public String getRefundStatus() {
                return refundStatus;
            }

            public void setRefundStatus(String refundStatus) {
                this.refundStatus = refundStatus;
            }

            public String getRefundStatusRemark() {
                return refundStatusRemark;
            }

            public void setRefundStatusRemark(String refundStatusRemark) {
                this.refundStatusRemark = refundStatusRemark;
            }


            protected RefundLogBean(Parcel in) {
                createAtStr = in.readString();
                // Decodes the three-state byte written in writeToParcel: 0 becomes null, 1 becomes
                // true, and any other value, normally 2, becomes false. Example: an entry whose
                // currentStatus is false is written as 2 and read back as false, not null.
                byte currentStatusVal = in.readByte();
                currentStatus = currentStatusVal == 0 ? null : currentStatusVal == 1;
                refundDesc = in.readString();
                refundStatus = in.readString();
                refundStatusRemark = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(createAtStr);
                // 0 = null, 1 = true, 2 = false
                dest.writeByte((byte) (currentStatus == null ? 0 : currentStatus ? 1 : 2));
                dest.writeString(refundDesc);
                dest.writeString(refundStatus);
                dest.writeString(refundStatusRemark);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<RefundLogBean> CREATOR = new Creator<RefundLogBean>() {
                @Override
                public RefundLogBean createFromParcel(Parcel in) {
                    return new RefundLogBean(in);
                }

                @Override
                public RefundLogBean[] newArray(int size) {
                    return new RefundLogBean[size];
                }
            };
        }

        /**
         * The refund's current state: amount and account as strings, a status code with its
         * description and remark, a nullable applyClick flag, and the raw button string that
         * getRefundButtonEnumStatus interprets.
         */
        public static class RefundStatusInfoBean implements Parcelable{

            private Boolean applyClick;
            private String refundAccount;
            private String refundAmount;
            private String refundStatus;
            private String refundStatusDesc;
            private String refundStatusRemark;
            /**
             * Raw button code, kept as received. Only the three values recognized by
             * getRefundButtonEnumStatus produce a constant, and any other string maps to null
             * there.
             */
            private String button;

            public String getButton() {
                return button;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public Boolean getApplyClick() {
                return applyClick;
            }

            public void setApplyClick(Boolean applyClick) {
                this.applyClick = applyClick;
            }

            public String getRefundAccount() {
                return refundAccount;
            }

            public void setRefundAccount(String refundAccount) {
                this.refundAccount = refundAccount;
            }

            public String getRefundAmount() {
                return refundAmount;
            }

            public void setRefundAmount(String refundAmount) {
                this.refundAmount = refundAmount;
            }

            public String getRefundStatus() {
                return refundStatus;
            }

            public void setRefundStatus(String refundStatus) {
                this.refundStatus = refundStatus;
            }

            public String getRefundStatusDesc() {
                return refundStatusDesc;
            }

            public void setRefundStatusDesc(String refundStatusDesc) {
                this.refundStatusDesc = refundStatusDesc;
            }

            public String getRefundStatusRemark() {
                return refundStatusRemark;
            }

            public void setRefundStatusRemark(String refundStatusRemark) {
                this.refundStatusRemark = refundStatusRemark;
            }

            protected RefundStatusInfoBean(Parcel in) {
                // applyClick is read first because it is written first. The byte decodes as 0 to
                // null, 1 to true and anything else to false, matching the encoding noted in
                // writeToParcel.
                byte tmpApplyClick = in.readByte();
                applyClick = tmpApplyClick == 0 ? null : tmpApplyClick == 1;
                refundAccount = in.readString();
                refundAmount = in.readString();
                refundStatus = in.readString();
                refundStatusDesc = in.readString();
                refundStatusRemark = in.readString();
                button = in.readString();
            }

            /**
             * The nullable flag leads the stream and is followed by six strings, ending with
             * button; the constructor reads them back in this exact order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // 0 = null, 1 = true, 2 = false
                dest.writeByte((byte) (applyClick == null ? 0 : applyClick ? 1 : 2));
                dest.writeString(refundAccount);
                dest.writeString(refundAmount);
                dest.writeString(refundStatus);
                dest.writeString(refundStatusDesc);
                dest.writeString(refundStatusRemark);
                dest.writeString(button);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<RefundStatusInfoBean> CREATOR = new Creator<RefundStatusInfoBean>() {
                @Override
                public RefundStatusInfoBean createFromParcel(Parcel in) {
                    return new RefundStatusInfoBean(in);
                }

                @Override
                public RefundStatusInfoBean[] newArray(int size) {
                    return new RefundStatusInfoBean[size];
                }
            };
        }

    }

    /**
     * Rebuilds the record list through RefundinfosBean.CREATOR. A list written as null comes back
     * as null, which getRefundNo handles.
     */
    protected AfterSalesDetailBean(Parcel in) {
        refundinfos = in.createTypedArrayList(RefundinfosBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is the outer bean's only state, so writing it recursively writes every record
        // and each record's nested lists and objects.
        dest.writeTypedList(refundinfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Entry point the framework uses to rebuild this bean from a Parcel; newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<AfterSalesDetailBean> CREATOR = new Creator<AfterSalesDetailBean>() {
        @Override
        public AfterSalesDetailBean createFromParcel(Parcel in) {
            return new AfterSalesDetailBean(in);
        }

        @Override
        public AfterSalesDetailBean[] newArray(int size) {
            return new AfterSalesDetailBean[size];
        }
    };
}

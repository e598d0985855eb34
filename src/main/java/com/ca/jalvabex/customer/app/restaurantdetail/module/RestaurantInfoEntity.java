/*
 * Holds the basic information shown on a restaurant detail page and moves it between Android
 * components as a Parcel. The outer class keeps plain fields and nested parcelable types for
 * delivery and ETA details (ETAInfo, with its shipping-type docs and corner tag), cover labels,
 * remark cards and hot words. Many outer getters delegate to showMarkInfo and return an empty
 * string, false or null when it is absent, so callers need no null checks of their own. Every
 * writeToParcel writes fields in exactly the order its Parcel constructor reads them. A few calls
 * change state in place: getRankTag, setShowMarkDoc and updateShippingTypeDocsList.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.os.Parcel;
import android.os.Parcelable;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChMiniPhotoStyleTagsBean;
import com.ca.jalvabex.model.common.RestaurantRankTagType;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 店铺详情基本信息
 */
public class RestaurantInfoEntity implements Parcelable {
    //Detail查看用户无法预定的原因
    private String userUnlikeReason;
    private String notice;//公告
    protected String userToShopDistance;
    private String distance;// 算出的距离

    private String restaurantLogo;// logo
    private HotWordInfo hotWordInfo;// hotword的数型
    private String videoUrl;// 视频地址
    private List<String> detailPhotos;// 餐馆显示的图片
    private String restaurantPhoto;// 点击logo后，跳转出的界面显示的logo，餐馆的一些简单介绍，也是显示的详细介绍的第一项
    private String shippingFee;// 配送费
    /**
     * Boxed, so "no rating" can be told apart from a real value; it crosses the Parcel behind a
     * presence byte, and getRate flattens null to 0.
     */
    private Double rate;// 餐馆得到的所有评价，弄成得分
    private List<StyleTagsBean> styleTags;//餐馆的一些标签
    private boolean showRate;//是否显示评分
    private String feeDocDesc;//配送费说明
    private LabelItem coverLabel;//封面logo上的标签
    private String dashShippingFee;//原配送费
    private String restaurantCategory;//餐厅品类
    /**
     * Primitive doubles stay 0.0 unless set, and they are always parceled without a presence flag,
     * so a missing position cannot be told apart from 0,0.
     */
    private double lat, lon;
    /**
     * Boxed, like rate; the Parcel keeps null by writing a 0 flag byte and no int after it.
     */
    private Integer wechatId;
    private String wechatName;

    /**
     * Source for the ETA, sales, shipping-type, VIP and corner-tag getters below; each of them
     * checks it for null before delegating.
     */
    private ETAInfo showMarkInfo;

    // 评论tag信息
    private StyleTagsBean rankTag;

    //餐厅备注信息
    private RemarkCardInfo remarkCard;

    //餐厅简易推广标签
    private List<StyleTagsBean> publicizeTags;

    // 餐厅的小Logo，和restaurantPhoto不同的是restaurantPhoto是大Logo
    private String restaurantMiniPhoto;

    /**
     * Exposed through getDetailPublicizeSimpleTags, not through a getter named after the field.
     */
    private List<StyleTagsBean> rankTagStyleList;

    // 支持的多个标签
    private List<ChMiniPhotoStyleTagsBean> miniPhotoStyleTags;

    // 是否为优选商家（1 为优选）
    private Integer preferredMerchant;

    /**
     * Reads fields in the same order writeToParcel writes them. A field added, removed or moved on
     * one side only shifts every later read and corrupts the rest of the object. Each boxed number
     * is preceded by one byte: 0 means null, and anything else means the value follows.
     */
    protected RestaurantInfoEntity(Parcel in) {
        if (in.readByte() == 0) {
            rate = null;
        } else {
            rate = in.readDouble();
        }
        notice = in.readString();
        restaurantLogo = in.readString();
        // The nested class's own class loader is passed so readParcelable can find and build the
        // stored type; it returns null when null was written.
        hotWordInfo = in.readParcelable(HotWordInfo.class.getClassLoader());
        // createStringArrayList returns null when writeStringList was given null, so detailPhotos
        // can come back null; getDetailPhotos covers that case.
        detailPhotos = in.createStringArrayList();
        videoUrl = in.readString();
        styleTags = in.createTypedArrayList(StyleTagsBean.CREATOR);
        showMarkInfo = in.readParcelable(ETAInfo.class.getClassLoader());
        distance = in.readString();
        restaurantPhoto = in.readString();
        shippingFee = in.readString();
        feeDocDesc = in.readString();
        coverLabel = in.readParcelable(LabelItem.class.getClassLoader());
        dashShippingFee = in.readString();
        // The boolean travels as one byte, and any non-zero byte reads back as true.
        showRate = in.readByte() != 0;
        lat = in.readDouble();
        lon = in.readDouble();
        // Same presence-byte scheme as rate: byte 0 leaves wechatId null, otherwise an int
        // follows.
        if (in.readByte() == 0) {
            wechatId = null;
        } else {
            wechatId = in.readInt();
        }
        wechatName = in.readString();
        userToShopDistance = in.readString();
        rankTag = in.readParcelable(StyleTagsBean.class.getClassLoader());
        remarkCard = in.readParcelable(RemarkCardInfo.class.getClassLoader());
        publicizeTags = in.createTypedArrayList(StyleTagsBean.CREATOR);
        miniPhotoStyleTags = in.createTypedArrayList(ChMiniPhotoStyleTagsBean.CREATOR);
        restaurantMiniPhoto = in.readString();
        rankTagStyleList = in.createTypedArrayList(StyleTagsBean.CREATOR);
        restaurantCategory = in.readString();
        userUnlikeReason = in.readString();
        // preferredMerchant is the last field on both sides, so newer fields have to be appended
        // after it in both methods.
        if (in.readByte() == 0) {
            preferredMerchant = null;
        } else {
            preferredMerchant = in.readInt();
        }
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the entity from a Parcel and
     * to size typed arrays.
     */
    public static final Creator<RestaurantInfoEntity> CREATOR = new Creator<RestaurantInfoEntity>() {
        @Override
        public RestaurantInfoEntity createFromParcel(Parcel in) {
            return new RestaurantInfoEntity(in);
        }

        @Override
        public RestaurantInfoEntity[] newArray(int size) {
            return new RestaurantInfoEntity[size];
        }
    };

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the presence byte first, then the double only when rate is set, which matches the
        // constructor's read.
        if (rate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(rate);
        }
        dest.writeString(notice);
        dest.writeString(restaurantLogo);
        // writeParcelable records the concrete class as well as the data, and a null object is
        // written as a null marker that reads back as null.
        dest.writeParcelable(hotWordInfo, flags);
        dest.writeStringList(detailPhotos);
        dest.writeString(videoUrl);
        // writeTypedList accepts a null list and marks it, so createTypedArrayList on the reading
        // side also returns null.
        dest.writeTypedList(styleTags);
        dest.writeParcelable(showMarkInfo, flags);
        dest.writeString(distance);
        dest.writeString(restaurantPhoto);
        dest.writeString(shippingFee);
        dest.writeString(feeDocDesc);
        dest.writeParcelable(coverLabel, flags);
        dest.writeString(dashShippingFee);
        // showRate is stored as byte 1 or 0; the constructor treats any non-zero byte as true.
        dest.writeByte((byte) (showRate ? 1 : 0));
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        if (wechatId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(wechatId);
        }
        dest.writeString(wechatName);
        dest.writeString(userToShopDistance);
        dest.writeParcelable(rankTag, flags);
        dest.writeParcelable(remarkCard, flags);
        dest.writeTypedList(publicizeTags);
        dest.writeTypedList(miniPhotoStyleTags);
        dest.writeString(restaurantMiniPhoto);
        dest.writeTypedList(rankTagStyleList);
        dest.writeString(restaurantCategory);
        dest.writeString(userUnlikeReason);
        // Last entry of the write order, mirroring the last read in the constructor.
        if (preferredMerchant == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(preferredMerchant);
        }
    }

    /**
     * Returns the stored list itself, as the other list getters do, so changes a caller makes to
     * it also change this entity.
     */
    public List<ChMiniPhotoStyleTagsBean> getMiniPhotoStyleTags() {
        return miniPhotoStyleTags;
    }

    public String getRestaurantMiniPhoto() {
        return restaurantMiniPhoto;
    }

    /**
     * Returns rankTagStyleList; the method name and the field name differ.
     */
    public List<StyleTagsBean> getDetailPublicizeSimpleTags() {
        return rankTagStyleList;
    }

    public List<StyleTagsBean> getPublicizeTags() {
        return publicizeTags;
    }

    /**
     * False when showMarkInfo is absent. Otherwise ETAInfo scans its shipping-type docs for one
     * whose type parses to 0.
     */
    public boolean isSupportPickUp() {
        return showMarkInfo != null && showMarkInfo.isSupportPickUp();
    }

    public RemarkCardInfo getRemarkCard() {
        return remarkCard;
    }

    /**
     * Replaces the whole remark card, and the replacement is what the next writeToParcel sends.
     */
    public void setRemarkCardInfo(RemarkCardInfo remarkInfo) {
        this.remarkCard = remarkInfo;
    }

    /**
     * Same scan as isSupportPickUp, except that it looks for a doc whose type parses to 99.
     */
    public boolean isSupportGroupPurchase() {
        return showMarkInfo != null && showMarkInfo.isSupportGroupPurchase();
    }

    public String getUserUnlikeReason() {
        return userUnlikeReason;
    }

    public void setUserUnlikeReason(String userUnlikeReason) {
        this.userUnlikeReason = userUnlikeReason;
    }

    public String getUserToShopDistance() {
        return userToShopDistance;
    }

    public String getDistance() {
        return distance;
    }

    public String getNotice() {
        return notice;
    }

    /**
     * Gives "" only when hotWordInfo itself is missing; if the object exists but its hotWord is
     * null, null is returned.
     */
    public String getHotEvaluation() {
        return hotWordInfo == null ? "" : hotWordInfo.getHotWord();
    }

    /**
     * Null-safe twice: a missing hotWordInfo gives 0 here, and a missing count gives 0 inside
     * HotWordInfo.getCount.
     */
    public int getEvaluationCount() {
        return hotWordInfo == null ? 0 : hotWordInfo.getCount();
    }

    public List<StyleTagsBean> getStyleTags() {
        return styleTags;
    }

    /**
     * The raw field goes through RequestUtils.assembleImageUrl on every call, and the stored value
     * is never rewritten.
     */
    public String getRestaurantLogo() {
        return RequestUtils.assembleImageUrl(restaurantLogo);
    }

    /**
     * When checkCollectionEmpty reports no photos, a new one-element list holding "" is returned,
     * so a caller reading index 0 still finds an item: an empty list becomes [""] with size 1. A
     * non-empty list is returned as it is stored.
     */
    public List<String> getDetailPhotos() {
        return CollectionUtils.checkCollectionEmpty(detailPhotos) ?
                new ArrayList<>(Arrays.asList("")) : detailPhotos;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * A missing rating reads as 0.0, so the result cannot separate "unrated" from a zero score;
     * isShowRate is a separate flag.
     */
    public double getRate() {
        return rate == null ? 0 : rate;
    }

    /**
     * Delegates to ETAInfo, which accepts any non-zero showExpress; for example, 2 gives true
     * here.
     */
    public boolean isShowExpressLogo() {
        return showMarkInfo != null && showMarkInfo.isShowExpressLogo();
    }

    /**
     * Delegates to ETAInfo.isShowPrime, which needs exactly 1; a showPrime of 2 gives false,
     * unlike the express check above.
     */
    public boolean isShowPrimeLogo() {
        return showMarkInfo != null && showMarkInfo.isShowPrime();
    }

    /**
     * Only exactly 1 marks a preferred restaurant, as MiniRestaurantItemBean and
     * OrderRestaurantsEntity read the same field; null counts as not preferred.
     */
    public boolean showRestaurantPreferred() {
        return preferredMerchant != null && preferredMerchant == 1;
    }

    /**
     * The VIP label type (VipLabelTypeEnum values), or null when showMarkInfo is absent.
     */
    public String getVipLabelType() {
        return showMarkInfo == null ? null : showMarkInfo.getVipType();
    }

    /**
     * Built like getRestaurantLogo: the stored value goes through assembleImageUrl on each read.
     */
    public String getRestaurantPhoto() {
        return RequestUtils.assembleImageUrl(restaurantPhoto);
    }

    public String getShippingFee() {
        return shippingFee;
    }

    /**
     * An empty string here means showMarkInfo is absent; a present ETAInfo may still return null.
     */
    public String getETATime() {
        return showMarkInfo == null ? "" : showMarkInfo.getEtaTimeStr();
    }

    public String getMonthSales() {
        return showMarkInfo == null ? "" : showMarkInfo.getMonthSales();
    }

    public String getMonSalesDesc() {
        return showMarkInfo == null ? "" : showMarkInfo.getSaleMonthDesc();
    }

    public boolean isShowTime() {
        return showMarkInfo != null && showMarkInfo.isShowTime();
    }

    /**
     * Never returns an empty list. Example: with no showMarkInfo and a defaultShippingType of 1,
     * the result is one doc whose shippingType string is "1". With showMarkInfo present, ETAInfo
     * applies the same fallback to an empty docs list.
     */
    public List<ETAInfo.ShippingTypeDocsBean> getShippingTypeDocsList(int defaultShippingType) {
        return showMarkInfo == null ? createShippingTypeDocsList(defaultShippingType) : showMarkInfo.getShippingTypeDocsBean(defaultShippingType);
    }

    /**
     * Builds a fresh one-item list on each call, so nothing is shared between callers.
     */
    private List<ETAInfo.ShippingTypeDocsBean> createShippingTypeDocsList(int defaultShippingType) {
        List<ETAInfo.ShippingTypeDocsBean> list = new ArrayList<>();
        list.add(new ETAInfo.ShippingTypeDocsBean(defaultShippingType));
        return list;
    }

    /**
     * Unlike the overload above, this one has no fallback: it returns null without showMarkInfo
     * and passes through whatever list ETAInfo holds.
     */
    public List<ETAInfo.ShippingTypeDocsBean> getShippingTypeDocsList() {
        return showMarkInfo == null ? null : showMarkInfo.getShippingTypeDocsBean();
    }

    public String getShowMarkDoc() {
        return showMarkInfo == null ? "" : showMarkInfo.getShowMarkDoc();
    }

    /**
     * Does nothing when showMarkInfo is absent, so the new text is not kept anywhere.
     */
    public void setShowMarkDoc(String showMarkDoc) {
        if (showMarkInfo != null)
            showMarkInfo.setShowMarkDoc(showMarkDoc);
    }

    /**
     * Null either when showMarkInfo is missing or when ETAInfo carries no corner tag.
     */
    public ETAInfo.RightCornerTagBean getRightTag() {
        return showMarkInfo == null ? null : showMarkInfo.getCornerTag();
    }

    public String getFeeDocDesc() {
        return feeDocDesc;
    }

    public LabelItem getCoverLabel() {
        return coverLabel;
    }

    public String getDashShippingFee() {
        return dashShippingFee;
    }

    public String getRestaurantCategory() {
        return restaurantCategory;
    }

    public boolean isShowRate() {
        return showRate;
    }

    public double getLat() {
        return lat;
    }

    public Integer getWechatId() {
        return wechatId;
    }

    public String getWechatName() {
        return wechatName;
    }

    public double getLon() {
        return lon;
    }

    /**
     * The rank tag is a plain StyleTagsBean; it is marked here with the rank look (icon + ranking
     * title), so tag lists that mix it with the publicize tags still draw each in its own style.
     */
    public StyleTagsBean getRankTag() {
        // Mutates the stored bean: the first call turns a NORMAL_RANKING type into
        // ICON_IMAGE_RANKING, and later calls and later parcels see the changed type.
        if (rankTag != null && rankTag.getRankTagType() == RestaurantRankTagType.NORMAL_RANKING) {
            rankTag.setRankTagType(RestaurantRankTagType.ICON_IMAGE_RANKING);
        }
        return rankTag;
    }

    /**
     * Does nothing without showMarkInfo; otherwise ETAInfo keeps the given list reference, so
     * later edits to that list show through this entity.
     */
    public void updateShippingTypeDocsList(List<ETAInfo.ShippingTypeDocsBean> shippingTypeDocs) {
        if (showMarkInfo == null) return;
        showMarkInfo.updateShippingTypeDocsList(shippingTypeDocs);
    }

    /**
     * Delivery and ETA details for the restaurant: express and prime flags, sales texts, ETA text,
     * opening-hours text, shipping-type docs, a corner tag and a VIP type.
     */
    public static class ETAInfo implements Parcelable {
        /**
         * Boxed; isShowExpressLogo treats null and 0 as false and any other value as true.
         */
        private Integer showExpress;//是否属于惠速达
        private Integer showPrime;//是否有商家优惠券
        private String monthSales;//月销量
        private String saleMonthDesc;//月销量说明
        private String etaTimeStr;//预计配送时间
        private boolean showTime;//是否展示ETA
        private String showMarkDoc;//营业时间说明
        /**
         * Each entry describes one shipping type; the pick-up and group-purchase checks scan this
         * list by type number.
         */
        private List<ShippingTypeDocsBean> shippingTypeDocs;
        private RightCornerTagBean cornerTag;
        private String vipType;//会员标签类型

        /**
         * One shipping-type entry. The type arrives as a string and is read back as an int through
         * getShippingType.
         */
        public static class ShippingTypeDocsBean implements Parcelable {
            private String shippingType;
            private String desc;//简介
            private RestaurantStatusEntity restaurantsStatus;
            private ShippingTypeTagBean shippingTypeTag;
            private String topDesc;
            private String title;
            private String originDesc;

            public RestaurantStatusEntity getStatusEntity() {
                return restaurantsStatus;
            }

            /**
             * Used for fallback entries: the int is stored in its string form, so 1 is kept as
             * "1".
             */
            public ShippingTypeDocsBean(int shippingType) {
                this.shippingType = String.valueOf(shippingType);
            }

            /**
             * Parses the stored string on each call through Utils.convertToInt, with 1 passed as
             * the second argument.
             */
            public int getShippingType() {
                return Utils.convertToInt(shippingType, 1);
            }

            public String getTopDesc() {
                return topDesc;
            }

            public ShippingTypeTagBean getShippingTypeTag() {
                return shippingTypeTag;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getTitle() {
                return title;
            }

            public String getOriginDesc() {
                return originDesc;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes seven values in a fixed order that the Parcel constructor below reads back
             * one by one.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.shippingType);
                dest.writeString(this.desc);
                dest.writeParcelable(this.restaurantsStatus, flags);
                dest.writeParcelable(this.shippingTypeTag, flags);
                dest.writeString(this.topDesc);
                dest.writeString(this.title);
                dest.writeString(this.originDesc);
            }

            /**
             * Must read in the same order writeToParcel writes; the two nested parcelables are
             * rebuilt with their own class loaders.
             */
            protected ShippingTypeDocsBean(Parcel in) {
                this.shippingType = in.readString();
                this.desc = in.readString();
                this.restaurantsStatus = in.readParcelable(RestaurantStatusEntity.class.getClassLoader());
                this.shippingTypeTag = in.readParcelable(ShippingTypeTagBean.class.getClassLoader());
                this.topDesc = in.readString();
                this.title = in.readString();
                this.originDesc = in.readString();
            }

            public static final Parcelable.Creator<ShippingTypeDocsBean> CREATOR = new Parcelable.Creator<ShippingTypeDocsBean>() {
                @Override
                public ShippingTypeDocsBean createFromParcel(Parcel source) {
                    return new ShippingTypeDocsBean(source);
                }

                @Override
                public ShippingTypeDocsBean[] newArray(int size) {
                    return new ShippingTypeDocsBean[size];
                }
            };

            /**
             * Tag styling for one shipping type. The colors are kept as strings and turned into
             * color ints only when read.
             */
            public static class ShippingTypeTagBean implements Parcelable {
                private String bgColor;
                private String title;
                private String textColor;
                private boolean enable;

                /**
                 * Converts the stored string through Utils.getColor on every call, and the raw
                 * string is never replaced.
                 */
                public int getBgColor() {
                    return Utils.getColor(bgColor);
                }

                public boolean isEnable() {
                    return enable;
                }

                public String getTitle() {
                    return title;
                }

                public int getTextColor() {
                    return Utils.getColor(textColor);
                }


                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.bgColor);
                    dest.writeString(this.title);
                    dest.writeString(this.textColor);
                    // The boolean is written as byte 1 or 0, and the constructor reads any
                    // non-zero byte as true.
                    dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
                }

                protected ShippingTypeTagBean(Parcel in) {
                    this.bgColor = in.readString();
                    this.title = in.readString();
                    this.textColor = in.readString();
                    this.enable = in.readByte() != 0;
                }

                public static final Parcelable.Creator<ShippingTypeTagBean> CREATOR = new Parcelable.Creator<ShippingTypeTagBean>() {
                    @Override
                    public ShippingTypeTagBean createFromParcel(Parcel source) {
                        return new ShippingTypeTagBean(source);
                    }

                    @Override
                    public ShippingTypeTagBean[] newArray(int size) {
                        return new ShippingTypeTagBean[size];
                    }
                };
            }
        }

        public RightCornerTagBean getCornerTag() {
            return cornerTag;
        }

        public String getVipType() {
            return vipType;
        }

        /**
         * True only when showPrime is exactly 1; null and every other value give false.
         */
        public boolean isShowPrime() {
            return showPrime != null && showPrime == 1;
        }

        /**
         * True for any non-null, non-zero value, which is looser than isShowPrime.
         */
        public boolean isShowExpressLogo() {
            return showExpress != null && showExpress != 0;
        }

        public String getEtaTimeStr() {
            return etaTimeStr;
        }

        public String getMonthSales() {
            return monthSales;
        }

        public String getSaleMonthDesc() {
            return saleMonthDesc;
        }

        public boolean isShowTime() {
            return showTime;
        }

        public String getShowMarkDoc() {
            return showMarkDoc;
        }

        public void setShowMarkDoc(String showMarkDoc) {
            this.showMarkDoc = showMarkDoc;
        }

        public List<ShippingTypeDocsBean> getShippingTypeDocsBean() {
            return shippingTypeDocs;
        }

        /**
         * Falls back to one default entry when checkCollectionEmpty reports the list empty; that
         * fallback is not stored, so the next call builds a new one.
         */
        public List<ShippingTypeDocsBean> getShippingTypeDocsBean(int defaultShippingType) {
            if (CollectionUtils.checkCollectionEmpty(shippingTypeDocs)) {
                List<ShippingTypeDocsBean> list = new ArrayList<>();
                list.add(new ShippingTypeDocsBean(defaultShippingType));
                return list;
            }
            return shippingTypeDocs;
        }

        /**
         * Null entries are skipped, and the first doc whose type parses to 0 ends the scan with
         * true; an empty or missing list gives false.
         */
        public boolean isSupportPickUp() {
            if (!CollectionUtils.checkCollectionEmpty(shippingTypeDocs)) {
                for (ShippingTypeDocsBean bean : shippingTypeDocs) {
                    if (bean != null && bean.getShippingType() == 0) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Same scan as isSupportPickUp but for type 99; a list of types [1, 99] returns true on
         * its second entry.
         */
        public boolean isSupportGroupPurchase() {
            if (!CollectionUtils.checkCollectionEmpty(shippingTypeDocs)) {
                for (ShippingTypeDocsBean bean : shippingTypeDocs) {
                    if (bean != null && bean.getShippingType() == 99) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Stores the caller's list reference, which replaces what the next Parcel write sends.
         */
        public void updateShippingTypeDocsList(List<ShippingTypeDocsBean> shippingTypeDocs) {
            this.shippingTypeDocs = shippingTypeDocs;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order differs from the field declaration order (etaTimeStr comes first), and
         * the constructor below follows this write order, not the declarations.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.etaTimeStr);
            // Boxed flags use a presence byte: 0 for null, or 1 followed by the int.
            if (this.showExpress == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.showExpress);
            }
            if (this.showPrime == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.showPrime);
            }
            dest.writeByte(this.showTime ? (byte) 1 : (byte) 0);
            dest.writeString(this.showMarkDoc);
            dest.writeTypedList(this.shippingTypeDocs);
            dest.writeParcelable(this.cornerTag, flags);
            dest.writeString(this.monthSales);
            dest.writeString(this.saleMonthDesc);
            dest.writeString(this.vipType);
        }

        /**
         * Mirrors writeToParcel step by step, including the presence bytes for showExpress and
         * showPrime.
         */
        protected ETAInfo(Parcel in) {
            this.etaTimeStr = in.readString();
            if (in.readByte() == 0) {
                this.showExpress = null;
            } else {
                this.showExpress = in.readInt();
            }
            if (in.readByte() == 0) {
                this.showPrime = null;
            } else {
                this.showPrime = in.readInt();
            }
            this.showTime = in.readByte() != 0;
            this.showMarkDoc = in.readString();
            this.shippingTypeDocs = in.createTypedArrayList(ShippingTypeDocsBean.CREATOR);
            this.cornerTag = in.readParcelable(RightCornerTagBean.class.getClassLoader());
            this.monthSales = in.readString();
            this.saleMonthDesc = in.readString();
            this.vipType = in.readString();
        }

        public static final Creator<ETAInfo> CREATOR = new Creator<ETAInfo>() {
            @Override
            public ETAInfo createFromParcel(Parcel source) {
                return new ETAInfo(source);
            }

            @Override
            public ETAInfo[] newArray(int size) {
                return new ETAInfo[size];
            }
        };

        /**
         * Corner tag of the restaurant card: an int type plus text and its color string.
         */
        public static class RightCornerTagBean implements Parcelable {
            /**
             * Primitive, so a tag that never had a type set parcels as 0.
             */
            private int type;
            private String text;
            private String textColor;

            public int getType() {
                return type;
            }

            public String getText() {
                return text;
            }

            public String getTextColor() {
                return textColor;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes type, text and textColor in the order the Parcel constructor reads them.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.type);
                dest.writeString(this.text);
                dest.writeString(this.textColor);
            }

            protected RightCornerTagBean(Parcel in) {
                this.type = in.readInt();
                this.text = in.readString();
                this.textColor = in.readString();
            }

            public static final Parcelable.Creator<RightCornerTagBean> CREATOR = new Parcelable.Creator<RightCornerTagBean>() {
                @Override
                public RightCornerTagBean createFromParcel(Parcel source) {
                    return new RightCornerTagBean(source);
                }

                @Override
                public RightCornerTagBean[] newArray(int size) {
                    return new RightCornerTagBean[size];
                }
            };
        }
    }

    /**
     * Cover label style. It can be passed both as a Serializable and as a Parcelable; the parcel
     * form writes four strings in a fixed order.
     */
    public static class LabelItem implements Serializable, Parcelable {

        private String name;
        private String textColor;
        private String bgColor;
        private String borderColor;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.textColor);
            dest.writeString(this.bgColor);
            dest.writeString(this.borderColor);
        }

        protected LabelItem(Parcel in) {
            this.name = in.readString();
            this.textColor = in.readString();
            this.bgColor = in.readString();
            this.borderColor = in.readString();
        }

        public static final Parcelable.Creator<LabelItem> CREATOR = new Parcelable.Creator<LabelItem>() {
            @Override
            public LabelItem createFromParcel(Parcel source) {
                return new LabelItem(source);
            }

            @Override
            public LabelItem[] newArray(int size) {
                return new LabelItem[size];
            }
        };

        /**
         * The three color getters each convert their stored string through Utils.getColor on every
         * call.
         */
        public int getTextColor() {
            return Utils.getColor(textColor);
        }

        public int getBGColor() {
            return Utils.getColor(bgColor);
        }

        public int getStrokeColor() {
            return Utils.getColor(borderColor);
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Remark card: a title icon, title text and a list of remark entries whose type comes from the
     * model package, not from the nested RemarkInfo below.
     */
    public static class RemarkCardInfo implements Parcelable {
        private String titlePic;//主标题icon
        private String titleDesc;//主标题文字
        // The fuller model.restaurant.detail.RemarkInfo (same JSON names, plus type), which the
        // remark views read.
        private List<com.ca.jalvabex.model.restaurant.detail.RemarkInfo> remarks;//备注信息

        public String getTitleDesc() {
            return titleDesc;
        }

        public String getTitlePic() {
            return titlePic;
        }

        public List<com.ca.jalvabex.model.restaurant.detail.RemarkInfo> getRemarks() {
            return remarks;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.titlePic);
            dest.writeString(this.titleDesc);
            // writeTypedList and createTypedArrayList with that model type's CREATOR have to
            // match, or the entries cannot be rebuilt.
            dest.writeTypedList(this.remarks);
        }

        protected RemarkCardInfo(Parcel in) {
            this.titlePic = in.readString();
            this.titleDesc = in.readString();
            this.remarks = in.createTypedArrayList(com.ca.jalvabex.model.restaurant.detail.RemarkInfo.CREATOR);
        }

        public static final Parcelable.Creator<RemarkCardInfo> CREATOR = new Parcelable.Creator<RemarkCardInfo>() {
            @Override
            public RemarkCardInfo createFromParcel(Parcel source) {
                return new RemarkCardInfo(source);
            }

            @Override
            public RemarkCardInfo[] newArray(int size) {
                return new RemarkCardInfo[size];
            }
        };
    }

    /**
     * A two-string remark entry; its parcel form writes iconUrl and then content.
     */
    public static class RemarkInfo implements Parcelable {
        private String iconUrl;//icon
        private String content;//内容

        public String getIconUrl() {
            return iconUrl;
        }

        public String getContent() {
            return content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.iconUrl);
            dest.writeString(this.content);
        }

        protected RemarkInfo(Parcel in) {
            this.iconUrl = in.readString();
            this.content = in.readString();
        }

        public static final Parcelable.Creator<RemarkInfo> CREATOR = new Parcelable.Creator<RemarkInfo>() {
            @Override
            public RemarkInfo createFromParcel(Parcel source) {
                return new RemarkInfo(source);
            }

            @Override
            public RemarkInfo[] newArray(int size) {
                return new RemarkInfo[size];
            }
        };
    }

    /**
     * 餐馆的热词及评价数
     */
    public static class HotWordInfo implements Parcelable {
        private String hotWord;
        /**
         * Boxed so a missing count survives parceling; getCount flattens null to 0.
         */
        private Integer count;

        public String getHotWord() {
            return hotWord;
        }

        public int getCount() {
            return count == null ? 0 : count;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.hotWord);
            // Presence byte before the count, matching the read in the constructor below.
            if (this.count == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.count);
            }
        }

        protected HotWordInfo(Parcel in) {
            this.hotWord = in.readString();
            // A 0 byte leaves count null, and any other byte means an int follows.
            if (in.readByte() == 0) {
                this.count = null;
            } else {
                this.count = in.readInt();
            }
        }

        public static final Parcelable.Creator<HotWordInfo> CREATOR = new Parcelable.Creator<HotWordInfo>() {
            @Override
            public HotWordInfo createFromParcel(Parcel source) {
                return new HotWordInfo(source);
            }

            @Override
            public HotWordInfo[] newArray(int size) {
                return new HotWordInfo[size];
            }
        };
    }
}

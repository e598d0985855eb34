/*
 * Holds one block of the information flow as the server sends it, and lets it travel in a Parcel.
 * The type string decides which kind of module the block is; isNormalRestaurantModule and
 * isNormalRestaurantGoodsModule test it against the Constants item types. The nested MoreEntity,
 * DataTrackingBean, BannerItemBean and CategoryItemBean each parcel themselves the same way: a
 * protected Parcel constructor reads the fields in exactly the order writeToParcel wrote them, and
 * a CREATOR rebuilds instances. Moving a field in one half of such a pair without the other shifts
 * every later read.
 */
package com.ca.jalvabex.customer.app.restaurants.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl;

import com.ca.jalvabex.customer.app.p_main.home.common.utils.InformationFlowBannerUtil;
import com.ca.jalvabex.customer.app.p_restaurant.common.model.RestaurantFavouriteUIModuleBean;
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.ui.BannerModuleBean;
import com.ca.jalvabex.model.common.DcmThirdAdsModel;
import com.ca.jalvabex.model.common.HomeEntranceItemTrackingBean;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.ca.jalvabex.model.vip.HomeMemberTaskInfoBean;

import java.util.List;

/**
 * 信息流中的一个模块 (one block of the restaurant information flow): its type and style, the
 * title row, the "more" entry, and the restaurants, goods, banners or categories it shows.
 * Parcel order follows the field order below.
 */
public class InformationModuleBean implements Parcelable {
    /**
     * 模块类型, the feed's PageType string (see Constants.InformationFlowItemType typeName)
     */
    private String type;
    /**
     * 模块配色: 0 dark text on a light background, otherwise light text
     */
    private int style;
    /**
     * Title row of the module: its texts, icon and background picture addresses.
     */
    private String title;
    private String subTitle;
    private String iconUrl;
    private String backgroundUrl;
    /**
     * Null when the module has no "more" entry; it is parcelled with writeParcelable, so a null
     * survives the round trip.
     */
    private MoreEntity more;
    private long timestamp;
    /**
     * 模块主题 (see Constants.InformationModuleStyle typeName)
     */
    private String business;
    private DataTrackingBean dataTracking;
    /**
     * 普通门店模块的门店
     */
    private RestaurantListItemBean restaurantData;
    /**
     * Restaurant and goods lists are parcelled with writeTypedList, so a null list comes back as
     * null.
     */
    private List<RestaurantListItemBean> restaurantList;
    private List<GoodsDetailsBean> goodsList;
    /**
     * Banner pictures; BannerModuleBean.convert hands this same list on to the banner module.
     */
    private List<BannerItemBean> bannerList;
    /**
     * banner 自动轮播间隔 (ms)
     */
    private int autoPlayInterval;
    /**
     * Passed on to BannerModuleBean, where 1 (SMALL_STYLE) selects the small banner style.
     */
    private int bannerStyle;
    private List<CategoryItemBean> categoryList;
    /**
     * 堂食专区模块的商品; the product list is not written to the parcel
     */
    private List<DineInProductBean> productList;
    /**
     * 集单任务模块的任务进度, as the Chinese feed's block carries it; not written to the parcel
     */
    private OrderTaskStatusBean collectOrderTaskInfo;
    /**
     * 会员任务模块的任务信息; not written to the parcel
     */
    private HomeMemberTaskInfoBean membershipOrderTaskInfo;

    /**
     * The getters return the stored references; lists are not copied.
     */
    public String getType() {
        return type;
    }

    public int getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public MoreEntity getMore() {
        return more;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getBusiness() {
        return business;
    }

    public DataTrackingBean getDataTracking() {
        return dataTracking;
    }

    public RestaurantListItemBean getRestaurantData() {
        return restaurantData;
    }

    public List<RestaurantListItemBean> getRestaurantList() {
        return restaurantList;
    }

    public List<GoodsDetailsBean> getGoodsList() {
        return goodsList;
    }

    public List<BannerItemBean> getBannerList() {
        return bannerList;
    }

    public int getAutoPlayInterval() {
        return autoPlayInterval;
    }

    public int getBannerStyle() {
        return bannerStyle;
    }

    public List<CategoryItemBean> getCategoryList() {
        return categoryList;
    }

    public List<DineInProductBean> getProductList() {
        return productList;
    }

    public OrderTaskStatusBean getCollectOrderTaskInfo() {
        return collectOrderTaskInfo;
    }

    public HomeMemberTaskInfoBean getMembershipOrderTaskInfo() {
        return membershipOrderTaskInfo;
    }

    /**
     * 普通门店模块
     */
    /**
     * Wraps this module as a row of the English-site favourite list (not selected).
     */
    public RestaurantFavouriteUIModuleBean createRestaurantFavouriteUIModuleBean() {
        return new RestaurantFavouriteUIModuleBean(this, false);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a module with no type matches only if the
     * type name is null too.
     */
    public boolean isNormalRestaurantModule() {
        return TextUtils.equals(type, Constants.InformationFlowItemType.NORMAL_RESTAURANT.getTypeName());
    }

    /**
     * 门店加商品模块
     */
    public boolean isNormalRestaurantGoodsModule() {
        return TextUtils.equals(type, Constants.InformationFlowItemType.RESTAURANT_GOODS.getTypeName());
    }

    /**
     * A module holding one restaurant, for restaurant rows that come without a server module
     * (recommended restaurants).
     */
    public InformationModuleBean(String type, RestaurantListItemBean restaurantData) {
        // Every other field keeps its default: style and timestamp 0, the more entry and all lists
        // null, so the list getters return null for such a module.
        this.type = type;
        this.restaurantData = restaurantData;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; productList, collectOrderTaskInfo
     * and membershipOrderTaskInfo stay null after a round trip.
     */
    protected InformationModuleBean(Parcel in) {
        type = in.readString();
        style = in.readInt();
        title = in.readString();
        subTitle = in.readString();
        iconUrl = in.readString();
        backgroundUrl = in.readString();
        // readParcelable reads the class name stored by writeParcelable and finds the class with
        // the given class loader; a written null reads back as null.
        more = in.readParcelable(MoreEntity.class.getClassLoader());
        timestamp = in.readLong();
        business = in.readString();
        dataTracking = in.readParcelable(DataTrackingBean.class.getClassLoader());
        restaurantData = in.readParcelable(RestaurantListItemBean.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given null, and otherwise
        // builds each element through the element CREATOR.
        restaurantList = in.createTypedArrayList(RestaurantListItemBean.CREATOR);
        goodsList = in.createTypedArrayList(GoodsDetailsBean.CREATOR);
        bannerList = in.createTypedArrayList(BannerItemBean.CREATOR);
        autoPlayInterval = in.readInt();
        bannerStyle = in.readInt();
        categoryList = in.createTypedArrayList(CategoryItemBean.CREATOR);
    }

    /**
     * Every write here must keep the same order and types as the Parcel constructor; a new field
     * has to go in at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(style);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(iconUrl);
        dest.writeString(backgroundUrl);
        dest.writeParcelable(more, flags);
        dest.writeLong(timestamp);
        dest.writeString(business);
        // writeParcelable stores the class name ahead of the data, so readParcelable can rebuild
        // the object, and a null comes back as null.
        dest.writeParcelable(dataTracking, flags);
        dest.writeParcelable(restaurantData, flags);
        // writeTypedList writes each element's fields without a class name, so elements come back
        // as the listed element type.
        dest.writeTypedList(restaurantList);
        dest.writeTypedList(goodsList);
        dest.writeTypedList(bannerList);
        dest.writeInt(autoPlayInterval);
        dest.writeInt(bannerStyle);
        dest.writeTypedList(categoryList);
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable machinery finds this static field by name to rebuild modules; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<InformationModuleBean> CREATOR = new Creator<InformationModuleBean>() {
        @Override
        public InformationModuleBean createFromParcel(Parcel in) {
            return new InformationModuleBean(in);
        }

        @Override
        public InformationModuleBean[] newArray(int size) {
            return new InformationModuleBean[size];
        }
    };

    /**
     * 模块末尾的“查看更多”: shown only when the title is not empty, a tap opens link.
     */
    public static class MoreEntity implements Parcelable {
        /**
         * Both fields are filled only by deserialization or a parcel; the class has no public
         * constructor or setter.
         */
        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        /**
         * Reads title and then link, matching writeToParcel.
         */
        protected MoreEntity(Parcel in) {
            title = in.readString();
            link = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(link);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MoreEntity> CREATOR = new Creator<MoreEntity>() {
            @Override
            public MoreEntity createFromParcel(Parcel in) {
                return new MoreEntity(in);
            }

            @Override
            public MoreEntity[] newArray(int size) {
                return new MoreEntity[size];
            }
        };
    }

    /**
     * 埋点数据 of a module. Subclasses that carry other tracking data write their own parcel.
     */
    public static class DataTrackingBean implements Parcelable {
        /**
         * Three tracking strings, parcelled in declaration order.
         */
        private String dealsType;
        private String timesLot;
        private String speedAreaId;

        /**
         * Public no-argument constructor, so an instance or a subclass can be created outside a
         * parcel, with all three fields null.
         */
        public DataTrackingBean() {
        }

        public String getDealsType() {
            return dealsType;
        }

        public String getTimesLot() {
            return timesLot;
        }

        public String getSpeedAreaId() {
            return speedAreaId;
        }

        /**
         * Protected, so a subclass can read these three strings first and then its own fields.
         */
        protected DataTrackingBean(Parcel in) {
            dealsType = in.readString();
            timesLot = in.readString();
            speedAreaId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(dealsType);
            dest.writeString(timesLot);
            dest.writeString(speedAreaId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataTrackingBean> CREATOR = new Creator<DataTrackingBean>() {
            @Override
            public DataTrackingBean createFromParcel(Parcel in) {
                return new DataTrackingBean(in);
            }

            @Override
            public DataTrackingBean[] newArray(int size) {
                return new DataTrackingBean[size];
            }
        };
    }

    /**
     * 一张 banner 图: the picture, the link a tap opens, and the links of a third-party (DCM) ad.
     */
    public static class BannerItemBean implements Parcelable {
        private String photo;
        private String link;
        private String title;
        private String reportUrl;
        private String traceLink;
        private DcmThirdAdsModel dcmThirdAdsModel;
        private HomeEntranceItemTrackingBean itemTracking;

        public String getPhoto() {
            return photo;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public String getTraceLink() {
            return traceLink;
        }

        public DcmThirdAdsModel getDcmThirdAdsModel() {
            return dcmThirdAdsModel;
        }

        public HomeEntranceItemTrackingBean getItemTracking() {
            return itemTracking;
        }

        /**
         * The photo's thumbnail address sized to the flow banner: full width, and the height of the
         * new (small) or old banner style.
         */
        public String getThumbnailBannerPhoto(int bannerStyle) {
            // Width comes from InformationFlowBannerUtil; the height depends on
            // BannerModuleBean.isSmallStyle, so the same photo gets one thumbnail size for style 1
            // and another for any other style.
            return new ThumbnailSizeModelImpl(photo).formatThumbnailImageSizeUrl(
                    InformationFlowBannerUtil.INSTANCE.getBannerWidth(),
                    InformationFlowBannerUtil.INSTANCE.getBannerHeight(BannerModuleBean.isSmallStyle(bannerStyle)));
        }

        protected BannerItemBean(Parcel in) {
            photo = in.readString();
            link = in.readString();
            title = in.readString();
            reportUrl = in.readString();
            traceLink = in.readString();
            // A leading 0 means null; 1 means the object's fields follow and are read with that
            // exact type's CREATOR, with no class name involved.
            dcmThirdAdsModel = in.readInt() == 0 ? null : DcmThirdAdsModel.CREATOR.createFromParcel(in);
            itemTracking = in.readInt() == 0 ? null : HomeEntranceItemTrackingBean.CREATOR.createFromParcel(in);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(photo);
            dest.writeString(link);
            dest.writeString(title);
            dest.writeString(reportUrl);
            dest.writeString(traceLink);
            // The int flag must come before the object data and must match the read order in the
            // Parcel constructor: the ad model first, then the item tracking.
            if (dcmThirdAdsModel == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                dcmThirdAdsModel.writeToParcel(dest, flags);
            }
            if (itemTracking == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                itemTracking.writeToParcel(dest, flags);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in the enclosing module to rebuild each banner.
         */
        public static final Creator<BannerItemBean> CREATOR = new Creator<BannerItemBean>() {
            @Override
            public BannerItemBean createFromParcel(Parcel in) {
                return new BannerItemBean(in);
            }

            @Override
            public BannerItemBean[] newArray(int size) {
                return new BannerItemBean[size];
            }
        };
    }

    /**
     * 分类模块的一项: a category entry that opens a restaurant for a shipping type.
     */
    public static class CategoryItemBean implements Parcelable {
        /**
         * Category fields parcel as four strings and one int, in this order.
         */
        private String name;
        private String photo;
        private String link;
        private String restaurantId;
        /**
         * An int, so it reads 0 when it is never set.
         */
        private int shippingType;

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getLink() {
            return link;
        }

        public String getRestaurantId() {
            return restaurantId;
        }

        public int getShippingType() {
            return shippingType;
        }

        /**
         * Reads the four strings and then the int, in the order writeToParcel uses.
         */
        protected CategoryItemBean(Parcel in) {
            name = in.readString();
            photo = in.readString();
            link = in.readString();
            restaurantId = in.readString();
            shippingType = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(photo);
            dest.writeString(link);
            dest.writeString(restaurantId);
            dest.writeInt(shippingType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in the enclosing module to rebuild each category.
         */
        public static final Creator<CategoryItemBean> CREATOR = new Creator<CategoryItemBean>() {
            @Override
            public CategoryItemBean createFromParcel(Parcel in) {
                return new CategoryItemBean(in);
            }

            @Override
            public CategoryItemBean[] newArray(int size) {
                return new CategoryItemBean[size];
            }
        };
    }
}

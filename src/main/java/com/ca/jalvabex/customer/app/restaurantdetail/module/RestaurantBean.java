/*
 * Holds the data for one restaurant's detail page and answers the page's questions through getters
 * that tolerate missing nested entities, mostly by returning "", 0, false, null or an empty list.
 * Later partial responses are merged in through updateRestaurantDetailAttribute and the other
 * setters. The status shown to the user depends on the chosen shipping type:
 * setRestaurantStatusByShippingType and findRestaurantStatusByShipping look it up in the
 * shipping-type docs held by restaurantInfo, and couldCommitOrder and getCommitOrderToast use the
 * same lookup. The bean is Parcelable, and the parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.app.order.model.PromptDescEntity;
import com.ca.jalvabex.model.restaurant.detail.PointsInfoDtoBean;
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailAdditionalInfo;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.ProductActivityInfoBean;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailAttributeBean;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailTabInfo;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDiscountEntity;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantJoinVipEntity;
import com.ca.jalvabex.model.common.RestaurantType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 餐厅信息综合类
 */
public class RestaurantBean implements Parcelable {
    protected String appLink;
    protected String listStyle;
    protected String rTraceId;
    protected String wechatId;
    /**
     * Nullable; getShippingType reads null as shipping type 1, and isBulkShippingType treats 12
     * and 13 as group-buy types.
     */
    protected Integer currentShippingType;
    /**
     * Tri-state flag read by isCollected (1) and isHiddenCollected (-1); null or any other value
     * counts as neither.
     */
    protected Integer collected;
    protected String restaurantName;
    protected String restaurantDiscountText;
    protected String restaurantId;
    protected RestaurantStatusEntity restaurantStatus;
    protected RestaurantIdentityEntity restaurantIdentity;
    protected RestaurantDiscountInfoEntity discountInfo;
    protected RestaurantDiscountEntity discountInfoV2;
    protected RestaurantInfoEntity restaurantInfo;
    protected List<Integer> shippingTypes;
    protected RestaurantBulkEntity bulk;
    /**
     * Compared only against RestaurantType.FRESH by isSuperMarket, which in turn takes priority in
     * getExposureStoreType.
     */
    private int storeType;
    /**
     * Marked transient, which keeps the field out of Java serialization, but writeToParcel still
     * writes it explicitly, so it survives parceling.
     */
    protected transient double userLat;
    protected transient double userLng;
    protected String promoteType;
    protected String groupConfigSn;
    protected List<RestaurantDetailTabInfo> tabList;
    protected String cartId;
    protected String collectDesc;
    protected String points;
    protected PointsInfoDtoBean pointsInfoDto;
    protected ChRestaurantDetailAdditionalInfo additionalInfo;
    protected PromptDescEntity disclosureComplianceInfo;
    protected String restaurantDetailBackUpSn;
    /**
     * Not written by writeToParcel, so a bean recreated from a parcel starts with this as null
     * until updateProductActivityInfo runs again.
     */
    protected transient ProductActivityInfoBean productActivityInfo;
    /**
     * The restaurantStatus as first loaded, captured on the first
     * setRestaurantStatusByShippingType call so later per-type lookups can fall back to it.
     */
    private transient RestaurantStatusEntity loadedRestaurantStatus;
    /**
     * Separate flag so a captured status that was null still counts as saved and is not
     * overwritten on a later call; not parceled, so a recreated bean captures afresh.
     */
    private transient boolean loadedRestaurantStatusSaved;

    public RestaurantBean() {
    }

    public String getPoints() {
        return points;
    }

    public PointsInfoDtoBean getPointsInfoDto() {
        return pointsInfoDto;
    }

    public ProductActivityInfoBean getProductActivityInfo() {
        return productActivityInfo;
    }

    /**
     * Without discountInfoV2 this returns a fresh empty list, so callers can iterate without a
     * null check in that case.
     */
    public List<RestaurantJoinVipEntity> getJoinVipList() {
        if (null != discountInfoV2) {
            return discountInfoV2.getVipDiscList();
        }

        return new ArrayList<>();
    }

    public String getRestaurantDetailBackUpSn() {
        return restaurantDetailBackUpSn;
    }

    public void setRestaurantDetailBackUpSn(final String restaurantDetailBackUpSn) {
        this.restaurantDetailBackUpSn = restaurantDetailBackUpSn;
    }

    public double getUserLat() {
        return userLat;
    }

    public double getUserLng() {
        return userLng;
    }

    public void setUserLat(final double userLat) {
        this.userLat = userLat;
    }

    public void setUserLng(final double userLng) {
        this.userLng = userLng;
    }

    public String getAppLink() {
        return appLink;
    }

    /**
     * Compares the raw storeType with the FRESH type value; any other value, including the default
     * 0 from an empty parcel field, is not a supermarket.
     */
    public boolean isSuperMarket() {
        return storeType == RestaurantType.FRESH.getValue();
    }

    public String getPromoteType() {
        return promoteType;
    }

    public RestaurantDiscountInfoEntity getDiscountInfo() {
        return discountInfo;
    }

    public RestaurantDiscountEntity getDiscountInfoV2() {
        return discountInfoV2;
    }

    /**
     * This sets restaurantStatus for the selected type. The status first loaded is kept aside and
     * restored before each lookup, so a type with no doc falls back to that loaded status.
     */
    public void setRestaurantStatusByShippingType(int selectedShippingType) {
        // The capture runs only once, so the saved value is always the status from before any
        // shipping-type selection, not one picked by an earlier call.
        if (!loadedRestaurantStatusSaved) {
            loadedRestaurantStatus = restaurantStatus;
            loadedRestaurantStatusSaved = true;
        }
        // findRestaurantStatusByShipping falls back to the current restaurantStatus field, so
        // restoring it first keeps a previous pick from leaking: choosing type 2 (doc gives status
        // B) and then type 5 (no doc) yields the loaded status, not B.
        restaurantStatus = loadedRestaurantStatus;
        restaurantStatus = findRestaurantStatusByShipping(selectedShippingType);
    }

    public void setDiscountInfo(RestaurantDiscountInfoEntity discountInfo, RestaurantDiscountEntity discountInfoV2) {
        this.discountInfo = discountInfo;
        this.discountInfoV2 = discountInfoV2;
    }

    public void setPointsInfo(String points, PointsInfoDtoBean pointsInfoDtoBean) {
        this.points = points;
        this.pointsInfoDto = pointsInfoDtoBean;
    }

    public void setBulk(RestaurantBulkEntity bulk) {
        this.bulk = bulk;
    }

    public void setRemarkCardPopupInfo(RestaurantIdentityEntity.RemarkCardPopupInfo remarkCardPopupInfo) {
        if (restaurantIdentity != null) {
            restaurantIdentity.setRemarkCardPopupInfo(remarkCardPopupInfo);
        }
    }

    public void setRemarkCardInfo(RestaurantInfoEntity.RemarkCardInfo remarkCardInfo) {
        if (restaurantInfo != null) {
            restaurantInfo.setRemarkCardInfo(remarkCardInfo);
        }
    }

    public void updateProductActivityInfo(final ProductActivityInfoBean productActivityInfo) {
        this.productActivityInfo = productActivityInfo;
    }

    /**
     * Merges a later attribute response into this bean; discount, points, remark card, notice and
     * product activity are always replaced, even with null values.
     */
    public void updateRestaurantDetailAttribute(final RestaurantDetailAttributeBean bean, final int shipping) {
        if (null == bean) {
            return;
        }

        // For the group-buy shipping types 12 and 13 the existing bulk is kept unless the response
        // brings one; for any other type bulk is overwritten, possibly with null.
        if (13 == shipping || 12 == shipping) {
            // 组团的时候，会有单独的bulk信息
            if (null != bean.getBulk()) {
                setBulk(bean.getBulk());
            }
        } else {
            setBulk(bean.getBulk());
        }

        setDiscountInfo(bean.getDiscountInfo(), bean.getDiscountInfoV2());
        setPointsInfo(bean.getPoints(), bean.getPointsInfoDto());
        setRemarkCardInfo(bean.getRemarkCard());
        setRemarkCardPopupInfo(bean.getNoticeInfo());

        // An empty cart id in the response keeps the current one instead of clearing it.
        if (!TextUtils.isEmpty(bean.getCartId())) {
            setCartId(bean.getCartId());
        }

        updateProductActivityInfo(bean.getProductActivityInfo());
    }

    public RestaurantIdentityEntity getRestaurantIdentity() {
        return restaurantIdentity;
    }

    /**
     * A no-op without restaurantInfo; these docs are what findRestaurantStatusByShipping and
     * findRestaurantTopDescByShipping search.
     */
    public void updateShippingTypeDocsList(List<RestaurantInfoEntity.ETAInfo.ShippingTypeDocsBean> shippingTypeDocsBeans) {
        if (restaurantInfo == null) {
            return;
        }

        restaurantInfo.updateShippingTypeDocsList(shippingTypeDocsBeans);
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; adding, removing or reordering a
     * field on one side without the other shifts every later read.
     */
    protected RestaurantBean(Parcel in) {
        listStyle = in.readString();
        rTraceId = in.readString();
        wechatId = in.readString();
        // A presence byte precedes each nullable Integer: 0 means null and no int follows,
        // anything else means an int follows.
        if (in.readByte() == 0) {
            currentShippingType = null;
        } else {
            currentShippingType = in.readInt();
        }
        if (in.readByte() == 0) {
            collected = null;
        } else {
            collected = in.readInt();
        }
        restaurantName = in.readString();
        restaurantDiscountText = in.readString();
        restaurantId = in.readString();
        cartId = in.readString();
        restaurantStatus = in.readParcelable(RestaurantStatusEntity.class.getClassLoader());
        restaurantIdentity = in.readParcelable(RestaurantIdentityEntity.class.getClassLoader());
        discountInfo = in.readParcelable(RestaurantDiscountInfoEntity.class.getClassLoader());
        discountInfoV2 = in.readParcelable(RestaurantDiscountEntity.class.getClassLoader());
        restaurantInfo = in.readParcelable(RestaurantInfoEntity.class.getClassLoader());
        // The list is created here before readList fills it, so shippingTypes is non-null after
        // unparceling.
        shippingTypes = new ArrayList<>();
        in.readList(shippingTypes, Integer.class.getClassLoader());
        bulk = in.readParcelable(RestaurantBulkEntity.class.getClassLoader());
        appLink = in.readString();
        storeType = in.readInt();
        userLat = in.readDouble();
        userLng = in.readDouble();
        promoteType = in.readString();
        groupConfigSn = in.readString();
        tabList = in.createTypedArrayList(RestaurantDetailTabInfo.CREATOR);
        collectDesc = in.readString();
        points = in.readString();
        pointsInfoDto = in.readParcelable(PointsInfoDtoBean.class.getClassLoader());
        additionalInfo = in.readParcelable(ChRestaurantDetailAdditionalInfo.class.getClassLoader());
        disclosureComplianceInfo = in.readParcelable(PromptDescEntity.class.getClassLoader());
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(listStyle);
        parcel.writeString(rTraceId);
        parcel.writeString(wechatId);
        if (currentShippingType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(currentShippingType);
        }
        if (collected == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(collected);
        }
        parcel.writeString(restaurantName);
        parcel.writeString(restaurantDiscountText);
        parcel.writeString(restaurantId);
        parcel.writeString(cartId);
        parcel.writeParcelable(restaurantStatus, i);
        parcel.writeParcelable(restaurantIdentity, i);
        parcel.writeParcelable(discountInfo, i);
        parcel.writeParcelable(discountInfoV2, i);
        parcel.writeParcelable(restaurantInfo, i);
        parcel.writeList(shippingTypes);
        parcel.writeParcelable(bulk, i);
        parcel.writeString(appLink);
        parcel.writeInt(storeType);
        parcel.writeDouble(userLat);
        parcel.writeDouble(userLng);
        parcel.writeString(promoteType);
        parcel.writeString(groupConfigSn);
        parcel.writeTypedList(tabList);
        parcel.writeString(collectDesc);
        parcel.writeString(points);
        parcel.writeParcelable(pointsInfoDto, i);
        parcel.writeParcelable(additionalInfo, i);
        parcel.writeParcelable(disclosureComplianceInfo, i);
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the protected parcel
     * constructor.
     */
    public static final Creator<RestaurantBean> CREATOR = new Creator<RestaurantBean>() {
        @Override
        public RestaurantBean createFromParcel(Parcel in) {
            return new RestaurantBean(in);
        }

        @Override
        public RestaurantBean[] newArray(int size) {
            return new RestaurantBean[size];
        }
    };

    /**
     * Falls back to a fresh empty list when discountInfo is absent.
     */
    public ArrayList<Integer> getRestaurantTags() {
        return discountInfo != null ? discountInfo.getRestaurantTags() : new ArrayList<Integer>();
    }


    /**
     * A map view is offered only when restaurantInfo reports pickup or group purchase support.
     */
    public boolean isSupportMapView() {
        return restaurantInfo != null && (restaurantInfo.isSupportPickUp() || restaurantInfo.isSupportGroupPurchase());
    }

    /**
     * Each call stamps the current restaurantId onto additionalInfo, so the returned object
     * carries the id even though the id is stored only on this bean.
     */
    public ChRestaurantDetailAdditionalInfo getAdditionalInfo() {
        if(additionalInfo != null){
            additionalInfo.setPhotoRestaurantId(restaurantId);
        }
        return additionalInfo;
    }

    public PromptDescEntity getDisclosureComplianceInfo() {
        return disclosureComplianceInfo;
    }

    /* ***start***********************获取餐厅tab信息相关************************** */

    public List<RestaurantDetailTabInfo> getTabList() {
        // Each call writes the current evaluation count into every non-null tab, so tabs reflect
        // restaurantInfo at read time, or 0 when it is absent.
        if (tabList == null) {
            return null;
        }
        for (RestaurantDetailTabInfo tabInfo : tabList) {
            if (null != tabInfo) {
                tabInfo.setEvaluateNumber(getEvaluationCount());
            }
        }
        return tabList;
    }

    public List<String> getTabListName() {
        // Returns null rather than an empty list when there are no tabs, and titles keep the order
        // of tabList.
        if (!CollectionUtils.checkCollectionEmpty(tabList)) {
            List<String> tabNames = new ArrayList<>();
            for (RestaurantDetailTabInfo tabInfo : tabList) {
                tabNames.add(tabInfo.getTitle());
            }
            return tabNames;
        } else {
            return null;
        }
    }
    /* ****end************************获取餐厅tab信息相关************************* */

    public Boolean isShowFeedbackCloseIcon(){
        // Returns a boxed Boolean that is never null here; any non-empty promoteType shows the
        // icon.
        return !TextUtils.isEmpty(promoteType);
    }

    public String getListStyle() {
        // Null or empty listStyle reads as "1"; isNormalGoodsList compares the raw field with "2",
        // which agrees with that default.
        return TextUtils.isEmpty(listStyle) ? "1" : listStyle;
    }

    public List<String> getBannerList() {
        // Without restaurantInfo this returns a one-element list holding an empty string rather
        // than an empty list, so its size is 1.
        return restaurantInfo == null ? new ArrayList<>(Arrays.asList("")) : restaurantInfo.getDetailPhotos();
    }

    public String getRestaurantVideoUrl() {
        return restaurantInfo == null ? "" : restaurantInfo.getVideoUrl();
    }

    public String getRestaurantLogo() {
        return restaurantInfo == null ? "" : restaurantInfo.getRestaurantLogo();
    }

    public String getUserToShopDistance() {
        return restaurantInfo == null ? "" : restaurantInfo.getUserToShopDistance();
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getRestaurantDiscountText() {
        return restaurantDiscountText;
    }

    public double getRestaurantRate() {
        return restaurantInfo == null ? 0 : restaurantInfo.getRate();
    }

    public StyleTagsBean getRestaurantRankTag() {
        return restaurantInfo == null ? null : restaurantInfo.getRankTag();
    }

    public double getLat() {
        return restaurantInfo == null ? 0 : restaurantInfo.getLat();
    }

    public double getLon() {
        return restaurantInfo == null ? 0 : restaurantInfo.getLon();
    }

    public boolean isShowRate() {
        return restaurantInfo != null && restaurantInfo.isShowRate();
    }

    public boolean isShowETALogo() {
        return restaurantInfo != null && restaurantInfo.isShowExpressLogo();
    }

    public String getETATime() {
        return restaurantInfo == null ? "" : restaurantInfo.getETATime();
    }

    public String getMonthSales() {
        return restaurantInfo == null ? "" : restaurantInfo.getMonthSales();
    }

    public String getMonthSalesDesc() {
        return restaurantInfo == null ? "" : restaurantInfo.getMonSalesDesc();
    }

    public boolean isShowTime() {
        return restaurantInfo != null && restaurantInfo.isShowTime();
    }

    public List<StyleTagsBean> getTagList() {
        return restaurantInfo == null ? null : restaurantInfo.getStyleTags();
    }

    public String getEvaluationInfo() {
        return restaurantInfo == null ? "" : restaurantInfo.getHotEvaluation();
    }

    public String getNoticeInfo() {
        return restaurantInfo == null ? "" : restaurantInfo.getNotice();
    }

    public int getEvaluationCount() {
        return restaurantInfo == null ? 0 : restaurantInfo.getEvaluationCount();
    }

    public String getShowMarkDoc() {
        return restaurantInfo == null ? "" : restaurantInfo.getShowMarkDoc();
    }

    public RestaurantInfoEntity.ETAInfo.RightCornerTagBean getRightCornerTag() {
        return restaurantInfo == null ? null : restaurantInfo.getRightTag();
    }

    public boolean isCollected() {
        // The null check comes first because comparing a null Integer with 1 would unbox and
        // throw.
        return collected != null && collected == 1;
    }

    public boolean isShowCollectRedPacket() {
        return !TextUtils.isEmpty(collectDesc);
    }

    public String getCollectRemindBubbleInfo() {
        return collectDesc;
    }

    public boolean isHiddenCollected() {
        return collected != null && collected == -1;
    }

    public boolean isNormalGoodsList() {
        return TextUtils.equals(listStyle, "2");
    }

    public List<Integer> getShippingTypesList() {
        return shippingTypes;
    }

    public int getShippingType() {
        return currentShippingType == null ? 1 : currentShippingType;
    }

    public String getUserUnlikeReason() {
        return restaurantInfo != null ? restaurantInfo.getUserUnlikeReason() : "";
    }

    public void setUserUnlikeReason(String userUnlikeReason) {
        if (restaurantInfo != null) {
            restaurantInfo.setUserUnlikeReason(userUnlikeReason);
        }
    }

    public void updateShippingType(int shippingType) {
        currentShippingType = shippingType;
    }

    /**
     * Without restaurantInfo the generated list has exactly one entry, so this is false; it is
     * true only when restaurantInfo supplies two or more docs.
     */
    public boolean isHaveChangeShippingTypeView(int from) {
        return getShippingTypeDocsList(from).size() > 1;
    }

    /**
     * With restaurantInfo the choice is left to it; without it a one-element list is built for the
     * given type.
     */
    public List<RestaurantInfoEntity.ETAInfo.ShippingTypeDocsBean> getShippingTypeDocsList(int from) {
        return restaurantInfo == null ? createShippingTypeDocsList(from) : restaurantInfo.getShippingTypeDocsList(from);
    }

    /**
     * Unlike the overload above, this returns null when restaurantInfo is absent.
     */
    public List<RestaurantInfoEntity.ETAInfo.ShippingTypeDocsBean> getShippingTypeDocsList() {
        if (restaurantInfo != null) {
            return restaurantInfo.getShippingTypeDocsList();
        }

        return null;
    }

    /**
     * Builds a list holding a single doc created from the given shipping type.
     */
    private List<RestaurantInfoEntity.ETAInfo.ShippingTypeDocsBean> createShippingTypeDocsList(int from) {
        List<RestaurantInfoEntity.ETAInfo.ShippingTypeDocsBean> shippingTypeDocsBeans = new ArrayList<>();
        shippingTypeDocsBeans.add(new RestaurantInfoEntity.ETAInfo.ShippingTypeDocsBean(from));
        return shippingTypeDocsBeans;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getWechatId() {
        return wechatId;
    }

    public Integer getRestaurantWechatId() {
        return restaurantInfo != null ? restaurantInfo.getWechatId() : null;
    }

    public String getWechatName() {
        return restaurantInfo != null ? restaurantInfo.getWechatName() : null;
    }

    public boolean isPrimeRestaurant() {
        return restaurantInfo != null && restaurantInfo.isShowPrimeLogo();
    }

    public String getVipLabelType() {
        return restaurantInfo != null ? restaurantInfo.getVipLabelType() : null;
    }

    public boolean isAgentBuyRestaurant() {
        return restaurantIdentity != null && restaurantIdentity.isAgentBuyRestaurant();
    }

    public String getPrimeCartDesc() {
        return restaurantIdentity != null ? restaurantIdentity.getPrimeCartDesc() : "";
    }

    public RestaurantIdentityEntity.RemarkPopupInfo getRemarkPopupInfo() {
        if (restaurantIdentity != null && restaurantIdentity.getPointedDeliveryInfo() != null) {
            return restaurantIdentity.getPointedDeliveryInfo().getRemarkInfo();
        }
        return null;
    }

    public String getLimitGroupNumberStr() {
        return bulk != null ? bulk.getLimitGroupNumberStr() : "";
    }

    public RestaurantInfoEntity.RemarkCardInfo getRemarkCard() {
        return restaurantInfo != null ? restaurantInfo.getRemarkCard() : null;
    }

    public RestaurantBulkEntity getBulk() {
        return bulk;
    }

    public boolean isBulkRestaurant() {
        // A bulk entity alone is not enough; it must carry a non-empty sn to count as a bulk
        // restaurant.
        return bulk != null && !TextUtils.isEmpty(bulk.getSn());
    }

    public boolean isSupportPickup() {
        // Pickup is identified by shipping type 0 in the list; contains(0) autoboxes to Integer
        // and matches by equals.
        return getShippingTypesList() != null && getShippingTypesList().contains(0);
    }

    public boolean isRestaurantStatusError() {
        return restaurantStatus != null && restaurantStatus.isErrorStatus();
    }

    public String getRestaurantErrorTitle() {
        return restaurantStatus == null ? "" : restaurantStatus.getTitle();
    }

    public String getRestaurantErrorMessage() {
        return restaurantStatus == null ? "" : restaurantStatus.getDesc();
    }

    public RestaurantStatusEntity getRestaurantStatusEntity() {
        return restaurantStatus;
    }

    public int getRestaurantStatus() {
        // Reports 0 when no status entity exists.
        return restaurantStatus == null ? 0 : restaurantStatus.getStatus();
    }

    public String getRestaurantSn() {
        return bulk == null ? "" : bulk.getSn();
    }

    public String getRestaurantGroupConfigSn() {
        return groupConfigSn;
    }

    public String getRestaurantSnId() {
        return bulk == null ? "" : bulk.getId();
    }

    public String getDistance() {
        return restaurantInfo == null ? "" : restaurantInfo.getDistance();
    }

    public String getCategory() {
        return restaurantInfo == null ? "" : restaurantInfo.getRestaurantCategory();
    }

    public String getRTraceId() {
        return rTraceId;
    }

    public String getRestaurantPhoto() {
        return restaurantInfo == null ? "" : restaurantInfo.getRestaurantPhoto();
    }

    public String getShippingFee() {
        return restaurantInfo == null ? "" : restaurantInfo.getShippingFee();
    }

    public String getDashShippingFee() {
        return restaurantInfo == null ? "" : restaurantInfo.getDashShippingFee();
    }

    public RestaurantInfoEntity.LabelItem getLeftLabel() {
        return restaurantInfo == null ? null : restaurantInfo.getCoverLabel();
    }

    /**
     * The loop does not break, so the last doc matching the type decides; if that doc's status
     * entity is null the result falls back to the current restaurantStatus. Example: docs [1:A,
     * 2:B], shipping 2 gives B, shipping 3 gives restaurantStatus.
     */
    public RestaurantStatusEntity findRestaurantStatusByShipping(int shipping) {
        if (restaurantInfo != null && !CollectionUtils.checkCollectionEmpty(restaurantInfo.getShippingTypeDocsList())) {
            RestaurantStatusEntity statusEntity = null;
            for (RestaurantInfoEntity.ETAInfo.ShippingTypeDocsBean shippingTypeDoc : restaurantInfo.getShippingTypeDocsList()) {
                if (shippingTypeDoc != null && shippingTypeDoc.getShippingType() == shipping) {
                    statusEntity = shippingTypeDoc.getStatusEntity();
                }
            }
            return statusEntity == null ? restaurantStatus : statusEntity;
        } else {
            return restaurantStatus;
        }
    }

    public String findRestaurantTopDescByShipping(int shipping) {
        // Starts from the general mark doc, which is "" when restaurantInfo is absent; in that
        // case the loop below is skipped.
        String topDesc = getShowMarkDoc();
        if (restaurantInfo != null && !CollectionUtils.checkCollectionEmpty(restaurantInfo.getShippingTypeDocsList())) {
            for (RestaurantInfoEntity.ETAInfo.ShippingTypeDocsBean shippingTypeDoc : restaurantInfo.getShippingTypeDocsList()) {
                if (shippingTypeDoc != null && shippingTypeDoc.getShippingType() == shipping && !TextUtils.isEmpty(shippingTypeDoc.getTopDesc())) {
                    // A matching non-empty top description is put in front: mark doc "X" and top
                    // description "Y" give "YX"; a null mark doc is treated as empty, and several
                    // matching docs stack in list order.
                    topDesc = shippingTypeDoc.getTopDesc() + (topDesc == null ? "" : topDesc);
                }
            }
        }
        return topDesc;
    }

    /**
     * Bulk restaurants decide by the bulk error alone and ignore the shipping type; otherwise the
     * per-type status decides, and no status at all allows the commit.
     */
    public boolean couldCommitOrder(int shipping) {
        boolean couldCommit = true;
        if (isBulkRestaurant()) {
            couldCommit = !bulk.isBulkError();
        } else {
            RestaurantStatusEntity statusByShipping = findRestaurantStatusByShipping(shipping);
            if (statusByShipping != null) {
                couldCommit = statusByShipping.shouldCommitOrder();
            }
        }
        return couldCommit;
    }

    /**
     * Follows the same branching as couldCommitOrder, so the message matches the reason a commit
     * was refused; with no status the toast is "".
     */
    public String getCommitOrderToast(Context context, int shipping) {
        if (isBulkRestaurant()) {
            return bulk.getBulkErrorStatusMessage(context);
        } else {
            RestaurantStatusEntity byShipping = findRestaurantStatusByShipping(shipping);
            return byShipping == null ? "" : byShipping.getCommitOrderToast();
        }
    }

    public boolean isBulkShippingType() {
        // The null check comes first because comparing a null Integer with an int would unbox and
        // throw.
        return currentShippingType != null && (currentShippingType == 12 || currentShippingType == 13);
    }

    /**
     * Priority is supermarket first, then group-buy shipping type, then take-out: a FRESH store
     * with shipping type 12 still reports FRESH.
     */
    public String getExposureStoreType() {
        if (isSuperMarket()) {
            return String.valueOf(RestaurantType.FRESH.getValue());
        }

        if (isBulkShippingType()) {
            return String.valueOf(RestaurantType.BULK.getValue());
        }

        return String.valueOf(RestaurantType.TAKE_OUT.getValue());
    }

    public List<StyleTagsBean> getDetailsPublicizeSimpleTags() {
        // Without restaurantInfo this returns a fresh empty list rather than null.
        if (restaurantInfo == null) {
            return new ArrayList<>();
        }

        return restaurantInfo.getDetailPublicizeSimpleTags();
    }
}

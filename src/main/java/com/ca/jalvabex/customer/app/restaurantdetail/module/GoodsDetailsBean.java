/*
 * Holds one product's detail data and derives from it the display text, price spans, colors, stock
 * figures and purchase-quantity rules used by menu and cart screens. Most fields come from the
 * Parcel constructor and never change. A few, such as the cart count, selection, recommendation
 * flags and the selected-attribute list, are set later by callers and change what the getters
 * return. Price totals go through getTotalPriceNum: the quantity is split between activity stock
 * at the activity price and the rest at the normal price, and each unit price includes the
 * selected attribute surcharges. The nested identity, limit and restaurant entities are read
 * through null checks that fall back to "", 0, -1 or a default step.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import ca.jalvabex.android.international.language.InternationalLanguageManager;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.utils.NumberUtil;
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan;
import ca.jalvabex.common.ktx.NumberExtensionForJava;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsDetailSpecialTagBean;
import com.ca.jalvabex.customer.app.p_goods.group.model.FanDealsFavourableTagData;
import com.ca.jalvabex.customer.app.p_goods.group.model.FanDealsGoodsTag;
import com.ca.jalvabex.customer.app.p_goods.group.model.GoodsPublicizeTag;
import com.ca.jalvabex.customer.app.restaurantdetail.NumberPriceUtils;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.model.common.RestaurantType;
import com.ca.jalvabex.model.good.GoodsDetailLimitInfoEntity;
import com.jalvabex.utils.ktx.EstimatePriceExtensionKt;

import j$.util.Objects;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情数据
 */
public class GoodsDetailsBean implements Parcelable {

    private static final String IS_NEW_USER = "1";
    /**
     * Default quantity step. It is the minimum purchase count when no limit info exists, and the
     * increment once the cart already meets the minimum.
     */
    private static final int DEF_STEP = 1;
    /**
     * Zero amount used as the fallback for prices that cannot be parsed and as the starting value
     * of BigDecimal sums. Because BigDecimal addition keeps the larger scale, totals built from it
     * have at least two decimal places.
     */
    public static final String DEF_PRICE = "0.00";

    /**
     * Rebuilds instances through the Parcel constructor. newArray only allocates the array, so
     * every slot starts as null.
     */
    public static final Creator<GoodsDetailsBean> CREATOR = new Creator<GoodsDetailsBean>() {
        @Override
        public GoodsDetailsBean createFromParcel(Parcel in) {
            return new GoodsDetailsBean(in);
        }

        @Override
        public GoodsDetailsBean[] newArray(int size) {
            return new GoodsDetailsBean[size];
        }
    };

    private final String goodsId;
    private final String name;
    private final String nameColor;
    private final String photo;
    private final String price;
    private final String currency;
    private final String goodsDesc;
    private String gTraceId;
    private final String dashPrice;
    private final List<com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity> attrs;

    private final GoodsDetailIdentityEntity goodsIdentity;
    private final GoodsDetailStatusInfoEntity goodsStatusInfo;
    private final GoodsDetailLimitInfoEntity limitInfo;
    private final GoodsDetailRestaurantInfoEntity restaurantInfo;
    private final GoodsDetailLabelEntity label;
    private final Integer categoryId;
    private final String badges;
    private final String sourceType;
    //是否是散装见包餐厅
    private final RestaurantBulkEntity bulk;
    private final GoodsAddCartInfoEntity addCartInfo;

    private final String appLink;

    //商品标签
    private final List<StyleTagsBean> goodsTags;

    /**
     * Stored as an int rather than a boolean. It is read from the parcel or written by
     * setShowEstimated, which stores only 1 or 0, and isShowEstimated treats only 1 as on.
     */
    private int showEstimated;
    //商品基础价格（省去规格、套餐的）
    private String baseEstimatedPrice;


    private final String fanDealsItemLabelPhoto;
    private final String fanDealsDiscountTag;
    private final String fanDealsAcceptOrderTag;
    //售卖时间
    private List<GoodsDetailIdentityEntity.AppointTimeInfoListBean> businessVO;
    private String recommendedDesc;

    private final FanDealsGoodsTag fanDealsGoodsTag;

    private boolean userVip;

    /**
     * UI selection state. It is transient and absent from writeToParcel, so it comes back false
     * after a parcel round trip.
     */
    private transient boolean isSelected = false;
    private final String pickupEstimatedPrice;
    private final String pickupActivityPrice;
    private final String deliveryEstimatedPrice;

    private String pickupDiscountInfo;
    private MiniShopCartBean.PriceFeeBean pickupFee;
    private MiniShopCartBean.PriceFeeBean deliveryFee;

    private String pickupSavePrice;
    //单独的餐厅ID
    private String restaurantId;

    /**
     * Set by callers and not parcelled, so it resets to false when the bean is rebuilt from a
     * Parcel.
     */
    private boolean isLandingHighLightShow;

    /**
     * Caller-supplied tag data. It is not parcelled, so it is null after unparceling until set
     * again.
     */
    private List<FanDealsFavourableTagData> customFavourableTagData;

    /**
     * 推荐商品相关字段
     */
    private MiniShopCartBean.RecommendGoodsBean recommend;
    /**
     * These recommendation flags are set through their setters and are not parcelled; both default
     * to false.
     */
    private boolean isRecommendGoods = false;
    private boolean isRecommendGoodSideSlip = false;

    /**
     * Selected attributes supplied by the caller. Pricing uses this list when isChGoodsAttributes
     * is false, skipping null entries, entries of type 1 and entries whose data is not a
     * ValuesBean. It is not parcelled.
     */
    private List<GoodsDetailAttrListTypeBean<?>> attrListTypeBeanList;
    private String attrPromotionDesc;
    /**
     * Cache for getGeneralKey. It is written to the parcel, so a key computed or set before
     * parceling survives the round trip.
     */
    private String generalKey;
    /**
     * 商品购物车number
     */
    private Integer count;

    /**
     * 月销
     */
    private String monthSale;
    private String merchantDesc;
    private String merchantName;
    private String score;
    private String jumpAppLink;
    private String goodsLimitText;
    private String goodRate;
    private StyleTagsBean dayLimit;

    private String priceTipsTitle;
    private String estimatedPriceTitle;

    //tags样式
    private StyleTagsBean iconTag;

    //商品属性跳转
    private String goodsAttributesMode;

    /**
     * 库存
     */
    private final Integer fanDealsStock;

    /**
     * sales
     */
    private final Integer fanDealsSales;


    private final List<String> activityTags;

    private final GoodsPublicizeTag publicizeTag;

    private final GoodsDetailSpecialTagBean specialTag;

    /**
     * blockSaleTime
     */
    private Integer blockSaleTime;

    private String countLabel;
    /**
     * goodOffStr
     */
    private String goodOffStr;

    /**
     * vipPrice
     */
    private String vipPrice;

    /**
     * vipLimit
     */
    private String vipLimit;


    private final List<String> fanDealsMarketingTags;

    private final String priceTips;


    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving one
     * field in only one of the two methods shifts every later read onto the wrong bytes.
     */
    protected GoodsDetailsBean(Parcel in) {
        goodsId = in.readString();
        name = in.readString();
        photo = in.readString();
        price = in.readString();
        currency = in.readString();
        goodsDesc = in.readString();
        gTraceId = in.readString();
        dashPrice = in.readString();
        attrs = in.createTypedArrayList(GoodsDetailAttrEntity.CREATOR);
        goodsIdentity = in.readParcelable(GoodsDetailIdentityEntity.class.getClassLoader());
        goodsStatusInfo = in.readParcelable(GoodsDetailStatusInfoEntity.class.getClassLoader());
        limitInfo = in.readParcelable(GoodsDetailLimitInfoEntity.class.getClassLoader());
        restaurantInfo = in.readParcelable(GoodsDetailRestaurantInfoEntity.class.getClassLoader());
        label = in.readParcelable(GoodsDetailLabelEntity.class.getClassLoader());
        // A flag byte comes before each nullable Integer: 0 means null and no int follows,
        // anything else means an int follows. The same pattern repeats for count, fanDealsStock,
        // fanDealsSales and blockSaleTime.
        if (in.readByte() == 0) {
            categoryId = null;
        } else {
            categoryId = in.readInt();
        }
        if (in.readByte() == 0) {
            count = null;
        } else {
            count = in.readInt();
        }
        badges = in.readString();
        sourceType = in.readString();
        bulk = in.readParcelable(RestaurantBulkEntity.class.getClassLoader());
        addCartInfo = in.readParcelable(GoodsAddCartInfoEntity.class.getClassLoader());
        appLink = in.readString();
        // storeType is declared further down but is still final, so it must be assigned here in
        // sequence with the other reads.
        storeType = in.readInt();
        nameColor = in.readString();
        goodsTags = in.createTypedArrayList(StyleTagsBean.CREATOR);
        estimatedPrice = in.readString();
        showEstimated = in.readInt();
        baseEstimatedPrice = in.readString();
        generalKey = in.readString();
        iconTag = in.readParcelable(StyleTagsBean.class.getClassLoader());
        attrPromotionDesc = in.readString();
        activityTags = in.createStringArrayList();
        if (in.readByte() == 0) {
            fanDealsStock = null;
        } else {
            fanDealsStock = in.readInt();
        }
        if (in.readByte() == 0) {
            fanDealsSales = null;
        } else {
            fanDealsSales = in.readInt();
        }
        specialTag = in.readParcelable(GoodsDetailSpecialTagBean.class.getClassLoader());
        fanDealsItemLabelPhoto = in.readString();
        fanDealsDiscountTag = in.readString();
        fanDealsAcceptOrderTag = in.readString();
        if (in.readByte() == 0) {
            blockSaleTime = null;
        } else {
            blockSaleTime = in.readInt();
        }
        businessVO = in.createTypedArrayList(GoodsDetailIdentityEntity.AppointTimeInfoListBean.CREATOR);
        goodOffStr = in.readString();
        recommendedDesc = in.readString();
        countLabel = in.readString();
        fanDealsMarketingTags = in.createStringArrayList();
        fanDealsGoodsTag = in.readParcelable(FanDealsGoodsTag.class.getClassLoader());
        vipPrice = in.readString();
        vipLimit = in.readString();
        // The boolean travels as one byte, where any non-zero value reads back as true.
        userVip = in.readByte() != 0;
        publicizeTag = in.readParcelable(GoodsPublicizeTag.class.getClassLoader());
        pickupEstimatedPrice = in.readString();
        pickupActivityPrice = in.readString();
        deliveryEstimatedPrice = in.readString();

        goodsAttributesMode = in.readString();
        merchantDesc = in.readString();
        pickupDiscountInfo = in.readString();
        pickupFee = in.readParcelable(MiniShopCartBean.PriceFeeBean.class.getClassLoader());
        deliveryFee = in.readParcelable(MiniShopCartBean.PriceFeeBean.class.getClassLoader());
        monthSale = in.readString();
        priceTips = in.readString();
        pickupSavePrice = in.readString();
        restaurantId = in.readString();

        goodRate = in.readString();
        merchantName = in.readString();
        score = in.readString();
        jumpAppLink = in.readString();
        goodsLimitText = in.readString();
        dayLimit = in.readParcelable(StyleTagsBean.class.getClassLoader());
        priceTipsTitle = in.readString();
        estimatedPriceTitle = in.readString();

    }

    /**
     * Counts how many of six optional indicators are present: tags, limit text, appointment time,
     * on-sale state, a titled day limit and a shown estimated price. Returns true only while fewer
     * than three are present.
     */
    public boolean isShowGoodDesc() {
        int maxDescShowSize = 3;
        int showSize = 0;

        if (goodsTags != null && !goodsTags.isEmpty()) {
            showSize = showSize + 1;
        }

        if (!TextUtils.isEmpty(goodsLimitText)) {
            showSize = showSize + 1;
        }
        if (isAppointTimeGood()) {
            showSize = showSize + 1;
        }
        if (isOnSale()) {
            showSize = showSize + 1;
        }
        if (dayLimit != null && !TextUtils.isEmpty(dayLimit.getTitle())) {
            showSize = showSize + 1;
        }
        if (!TextUtils.isEmpty(estimatedPrice) && isShowEstimated()) {
            showSize = showSize + 1;
        }

        // Example: tags, limit text and on-sale state give a count of 3, so the result is false;
        // with only two of them the result is true.
        return maxDescShowSize > showSize;
    }

    public String getGoodsLimitText() {
        return goodsLimitText;
    }

    public String getGoodRate() {
        return goodRate;
    }

    /**
     * Uses -1 as a sentinel when there is no identity or activity info. Otherwise returns the
     * flash-sale end time unchanged, which may itself be null.
     */
    public Long getCutDownTimeStamp() {
        if (goodsIdentity != null
                && goodsIdentity.getActivityInfo() != null) {
            return goodsIdentity.getActivityInfo().getFlashSaleEndTime();
        }
        return -1L;
    }

    public boolean isRecommendGoodSideSlip() {
        return isRecommendGoodSideSlip;
    }

    public void setRecommendGoodSideSlip(boolean recommendGoodSideSlip) {
        isRecommendGoodSideSlip = recommendGoodSideSlip;
    }

    public String getEstimatedPriceTitle() {
        return estimatedPriceTitle;
    }

    public String getPriceTipsTitle() {
        return priceTipsTitle;
    }

    public StyleTagsBean getDayLimit() {
        return dayLimit;
    }

    public String getJumpAppLink() {
        return jumpAppLink;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getScore() {
        return score;
    }

    public String getMerchantDesc() {
        return merchantDesc;
    }

    public String getMonthSale() {
        return monthSale;
    }

    public String getPriceTips() {
        return priceTips;
    }

    public String getPickupSavePrice() {
        return pickupSavePrice;
    }

    /**
     * True only when both pickup and delivery fee objects are present.
     */
    public boolean isHaveDoubleShippingType() {
        return pickupFee != null && deliveryFee != null;
    }

    public MiniShopCartBean.PriceFeeBean getPickupFee() {
        return pickupFee;
    }

    public MiniShopCartBean.PriceFeeBean getDeliveryFee() {
        return deliveryFee;
    }

    public String getPickupDiscountInfo() {
        return pickupDiscountInfo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    /**
     * TextUtils.equals is case-sensitive and null-safe, so only the exact string "true" enables
     * this, and null gives false.
     */
    public boolean isJumpCNGoodsAttributes() {
        return TextUtils.equals("true", goodsAttributesMode);
    }

    public String getRecommendedDesc() {
        return recommendedDesc;
    }

    public String getGoodOffStr() {
        return goodOffStr;
    }

    public boolean isRecommendGoods() {
        return isRecommendGoods;
    }

    public void setRecommendGoods(boolean recommendGoods) {
        isRecommendGoods = recommendGoods;
    }

    public String getNameColor() {
        return nameColor;
    }

    public List<StyleTagsBean> getGoodsTags() {
        return goodsTags;
    }

    public StyleTagsBean getIconTag() {
        return iconTag;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public String getVipLimit() {
        return vipLimit;
    }

    public boolean isUserVip() {
        return userVip;
    }

    /**
     * Builds the VIP label shown beside the price. The label always starts with a non-breaking
     * space that the icon span below draws over. Returns null when there is no VIP price.
     */
    public CharSequence getVipPriceTagInfo() {
        if (!TextUtils.isEmpty(getVipPrice())) {
            StringBuilder sb = new StringBuilder();
            if (isUserVip()) {
                // For VIP users the text is only the padding and the label, with two spaces of
                // padding in the cached Chinese language and one space otherwise.
                if (InternationalLanguageManager.Companion.getInstance().isCachedChineseLanguage(FTApplication.getApp())) {
                    sb.append("\u00A0\u00A0");
                } else {
                    sb.append("\u00A0");
                }
                sb.append(FTApplication.getApp().getApplicationContext().getString(R.string.restaurant_vip_price));
            } else {
                // Non-VIP users also see the VIP price itself, as the label followed by the
                // currency and vipPrice.
                sb.append("\u00A0\u00A0");
                sb.append(FTApplication.getApp().getApplicationContext().getString(R.string.restaurant_vip_price));
                sb.append(currency);
                sb.append(getVipPrice());
            }
            SpannableString builder = new SpannableString(sb);
            // Icon drawn at 14 by 8 dp, converted to pixels with the application context.
            CustomImageSpan imageSpan = new CustomImageSpan(FTApplication.getApp().getApplicationContext(),
                    R.drawable.ui_vip_icon, Utils.dip2px(FTApplication.getApp().getApplicationContext(), 14),
                    Utils.dip2px(FTApplication.getApp().getApplicationContext(), 8), null, null);
            // The span covers index 0 to 1, so it replaces the first padding space. The text must
            // therefore never be empty, which the padding guarantees.
            builder.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return builder;
        }
        return null;
    }

    public void setGeneralKey(String generalKey) {
        this.generalKey = generalKey;
    }

    public String getGeneralKey() {
        // Computed lazily from goodsId and the identity code and then cached. With no identity it
        // becomes goodsId followed by "_" alone. A later setGeneralKey overrides the cached value.
        if (generalKey == null) {
            generalKey = goodsId + "_" + getGoodsIdentityType();
        }
        return generalKey;
    }

    public String getAttrPromotionDesc() {
        return attrPromotionDesc;
    }

    public String getCountLabel() {
        return countLabel;
    }

    public SpannableStringBuilder getRealPrice() {
        // Default small and large text sizes for the currency and amount parts of the price span.
        return getRealPrice(11, 16);
    }

    public SpannableStringBuilder getRealPrice(int smallSize, int bigSize) {
        // Formats getOrderPrice, so an active activity price wins over the normal price.
        return EstimatePriceExtensionKt.getSpannableStringPrice(currency, getOrderPrice(), smallSize, bigSize);
    }


    /**
     * Empty identity codes return false. A code that parses to 0, including through the helper's
     * fallback of 0, also returns false. Otherwise the result depends on a single flag bit.
     */
    public boolean isFanDealsGoods() {
        String goodsIdentityType = getGoodsIdentityType();
        if (TextUtils.isEmpty(goodsIdentityType)) {
            return false;
        }
        //商品身份
        int identityType = NumberExtensionForJava.INSTANCE.parseToInt(goodsIdentityType, 2, 0);
        if (identityType == 0) {
            return false;
        }
        // Example: a parsed value of 0x4001 has the 0x4000 bit set, so it returns true; 0x0001
        // returns false.
        return (identityType & 0x4000) == 0x4000;
    }

    /**
     * Same parsing as isFanDealsGoods, but it tests the 0x10000 bit instead, so both flags can be
     * true for the same code.
     */
    public boolean isSeckillGoods() {
        String goodsIdentityType = getGoodsIdentityType();
        if (TextUtils.isEmpty(goodsIdentityType)) {
            return false;
        }
        int identityType = NumberExtensionForJava.INSTANCE.parseToInt(goodsIdentityType, 2, 0);
        if (identityType == 0) {
            return false;
        }
        return (identityType & 0x10000) == 0x10000;
    }

    /**
     * 设置推荐商品数据
     */
    public void setRecommendGoodsData(MiniShopCartBean.RecommendGoodsBean recommend) {
        this.recommend = recommend;
    }

    public MiniShopCartBean.RecommendGoodsBean getRecommend() {
        return recommend;
    }

    public String getStockDesc() {
        // Returns "" without limit info, otherwise the stock text from the limit info as is.
        if (limitInfo == null) {
            return "";
        }
        return limitInfo.getStockText();
    }

    public String getAppLink() {
        return appLink;
    }

    /**
     * 超市
     */
    private final int storeType;

    public boolean isSuperMarket() {
        // True only when storeType equals the FRESH restaurant type value.
        return storeType == RestaurantType.FRESH.getValue();
    }

    public String getAddGoodsText() {
        // Empty when there is no add-to-cart info, which also makes showAddGoodsView false.
        return addCartInfo == null ? "" : addCartInfo.getAddCartDesc();
    }

    public boolean shouldCommitOrder() {
        // A missing restaurantInfo counts as allowed, so only an explicit refusal from
        // restaurantInfo blocks ordering.
        return restaurantInfo == null || restaurantInfo.couldCommitOrder();
    }

    public String getCommitTitle() {
        return restaurantInfo == null ? "" : restaurantInfo.getRestaurantStatusTitle();
    }

    public String getCommitOrderMessage() {
        return restaurantInfo == null ? "" : restaurantInfo.getCommitOrderMsg();
    }

    public boolean isAppointTimeGood() {
        // All three levels must be present; a missing identity or appointment info means false.
        return goodsIdentity != null && goodsIdentity.getAppointTimeInfo() != null
                && goodsIdentity.getAppointTimeInfo().isAppointTimeGood();
    }

    public boolean showAddGoodsView() {
        return !TextUtils.isEmpty(getAddGoodsText());
    }

    /**
     * 是否为带属性的商品
     */
    public boolean isAttributeGoods() {
        // Needs a non-empty attrs list and add-to-cart info, and then defers to hasAttributes.
        // attrs alone is not enough.
        if (!CollectionUtils.checkCollectionEmpty(attrs) && addCartInfo != null) {
            return addCartInfo.hasAttributes();
        }
        return false;
    }

    /**
     * Identity is by goodsId only, with all other fields ignored. A cart item counts as equal when
     * its sku id equals goodsId, and otherwise only a bean of the exact same class with an equal
     * goodsId matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof MiniShopCartBean.CardItemsBean) {
            return TextUtils.equals(goodsId, ((MiniShopCartBean.CardItemsBean) obj).getSkuId());
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            GoodsDetailsBean that = (GoodsDetailsBean) obj;
            return Objects.equals(goodsId, that.goodsId);
        }
    }

    public List<GoodsDetailAttrListTypeBean<?>> getAttrListTypeBeanList() {
        return attrListTypeBeanList;
    }

    public void setAttrListTypeBeanList(List<GoodsDetailAttrListTypeBean<?>> attrListTypeBeanList) {
        this.attrListTypeBeanList = attrListTypeBeanList;
    }

    /**
     * 估价
     */
    private String estimatedPrice;


    public String getEstimatedPrice() {
        return estimatedPrice;
    }

    public String getBaseEstimatedPrice() {
        return baseEstimatedPrice;
    }

    /**
     * Requires both the flag value 1 and a non-empty estimated price. Because isShowGoodDesc also
     * checks the price, the emptiness test there gives the same result either way.
     */
    public boolean isShowEstimated() {
        return showEstimated == 1 && !TextUtils.isEmpty(estimatedPrice);
    }

    public boolean isGoneEstimated() {
        // Looks only at the estimated price and ignores the showEstimated flag.
        return TextUtils.isEmpty(estimatedPrice);

    }

    public void setShowEstimated(boolean showEstimated) {
        this.showEstimated = showEstimated ? 1 : 0;
    }

    /**
     * 根据估价/vip显示价格颜色
     */
    public int getPriceColor() {
        // Precedence runs VIP first, then estimated price, then the default: a VIP user with a VIP
        // price gets the VIP color even when an estimated price is shown.
        if (isUserVip() && !TextUtils.isEmpty(getVipPrice())) {
            return ContextCompat.getColor(FTApplication.getApp().getApplicationContext(), R.color.common_color_AE6C28);
        } else if (isShowEstimated()) {
            return ContextCompat.getColor(FTApplication.getApp().getApplicationContext(), R.color.color_333333);
        } else {
            return ContextCompat.getColor(FTApplication.getApp().getApplicationContext(), R.color.common_color_FE3810);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are needed.
        return 0;
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them. Null Integers are
     * written as a single 0 byte, and the fields marked as not parcelled are left out entirely.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsId);
        dest.writeString(name);
        dest.writeString(photo);
        dest.writeString(price);
        dest.writeString(currency);
        dest.writeString(goodsDesc);
        dest.writeString(gTraceId);
        dest.writeString(dashPrice);
        dest.writeTypedList(attrs);
        dest.writeParcelable(goodsIdentity, flags);
        dest.writeParcelable(goodsStatusInfo, flags);
        dest.writeParcelable(limitInfo, flags);
        dest.writeParcelable(restaurantInfo, flags);
        dest.writeParcelable(label, flags);
        if (categoryId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(categoryId);
        }
        if (count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(count);
        }
        dest.writeString(badges);
        dest.writeString(sourceType);
        dest.writeParcelable(bulk, flags);
        dest.writeParcelable(addCartInfo, flags);
        dest.writeString(appLink);
        dest.writeInt(storeType);
        dest.writeString(nameColor);
        dest.writeTypedList(goodsTags);
        dest.writeString(estimatedPrice);
        dest.writeInt(showEstimated);
        dest.writeString(baseEstimatedPrice);
        dest.writeString(generalKey);
        dest.writeParcelable(iconTag, flags);
        dest.writeString(attrPromotionDesc);
        dest.writeStringList(activityTags);
        if (fanDealsStock == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(fanDealsStock);
        }
        if (fanDealsSales == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(fanDealsSales);
        }
        dest.writeParcelable(specialTag, flags);

        dest.writeString(fanDealsItemLabelPhoto);
        dest.writeString(fanDealsDiscountTag);
        dest.writeString(fanDealsAcceptOrderTag);
        if (blockSaleTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(blockSaleTime);
        }
        dest.writeTypedList(businessVO);
        dest.writeString(goodOffStr);
        dest.writeString(recommendedDesc);
        dest.writeString(countLabel);
        dest.writeStringList(fanDealsMarketingTags);
        dest.writeParcelable(fanDealsGoodsTag, flags);
        dest.writeString(vipPrice);
        dest.writeString(vipLimit);
        dest.writeByte((byte) (userVip ? 1 : 0));
        dest.writeParcelable(publicizeTag, flags);
        dest.writeString(pickupEstimatedPrice);
        dest.writeString(pickupActivityPrice);
        dest.writeString(deliveryEstimatedPrice);

        dest.writeString(goodsAttributesMode);
        dest.writeString(merchantDesc);
        dest.writeString(pickupDiscountInfo);
        dest.writeParcelable(pickupFee, flags);
        dest.writeParcelable(deliveryFee, flags);

        dest.writeString(monthSale);
        dest.writeString(priceTips);
        dest.writeString(pickupSavePrice);
        dest.writeString(restaurantId);

        dest.writeString(goodRate);
        dest.writeString(merchantName);
        dest.writeString(score);
        dest.writeString(jumpAppLink);
        dest.writeString(goodsLimitText);
        dest.writeParcelable(dayLimit, flags);
        dest.writeString(priceTipsTitle);
        dest.writeString(estimatedPriceTitle);
    }

    /**
     * 商品是否隐藏购物车数量
     */
    public boolean isHideShopCartCount() {
        // The count is shown only for a main product that is already in the cart and has
        // attributes; every other combination hides it.
        return !(isMainGoods() && getShopCartCount() > 0 && isHasGoodsAttribute());
    }

    public boolean isHasGoodsAttribute() {
        // Reads through getAttrs, so it is true whenever attrs holds at least one entry, even a
        // null one.
        return !CollectionUtils.checkCollectionEmpty(getAttrs());
    }

    /**
     * 获得商品属性信息
     */
    public String getAttributeInfo() {
        // Joins every non-null attribute value name across all attribute groups with "|", for
        // example "Large|Spicy". Returns "" when there are no attributes.
        String info = "";

        if (!isHasGoodsAttribute()) {
            return info;
        }
        if (attrs != null) {
            for (GoodsDetailAttrEntity bean : attrs) {
                if (bean != null) {
                    List<GoodsDetailAttrEntity.ValuesBean> values = bean.getValues();
                    // Each non-null group's values list is iterated directly, so groups must
                    // supply a non-null list.
                    for (GoodsDetailAttrEntity.ValuesBean valuesBean : values) {
                        if (valuesBean != null) {
                            // No separator is added before the first name, so the result never
                            // starts with "|".
                            if (TextUtils.isEmpty(info)) {
                                info = info + valuesBean.getName();
                            } else {
                                info = info + "|" + valuesBean.getName();
                            }
                        }
                    }
                }
            }
        }
        return info;
    }

    public String getActivityGoodsSortLevel() {
        // Returns "" unless a non-empty sort level exists, so callers can compare the result
        // without a null check.
        if (getGoodsIdentity() != null
                && getGoodsIdentity().getActivityInfo() != null
                && !TextUtils.isEmpty(getGoodsIdentity().getActivityInfo().getActivitySortLevel())) {
            return getGoodsIdentity().getActivityInfo().getActivitySortLevel();
        }
        return "";
    }

    public String getActivityTitle() {
        if (getGoodsIdentity() != null
                && getGoodsIdentity().getActivityInfo() != null) {
            // Returns the activity title as the HTML string from the activity info, or "" when
            // there is no identity or activity.
            return getGoodsIdentity().getActivityInfo().getActivityTitleHtml();
        }
        return "";
    }

    public boolean isAlreadyPurchaseGoods() {
        // True only when bought info exists and reports a previous purchase.
        return getGoodsIdentity() != null
                && getGoodsIdentity().getHaveBoughtInfo() != null
                && getGoodsIdentity().getHaveBoughtInfo().isHaveBought();
    }

    public String getAlreadyPurchaseGoodsNumber() {
        // Returns the bought-times text whenever bought info exists, even if
        // isAlreadyPurchaseGoods would be false.
        if (goodsIdentity != null
                && goodsIdentity.getHaveBoughtInfo() != null) {
            return goodsIdentity.getHaveBoughtInfo().getBoughtTimesDesc();
        }
        return "";
    }

    public String getGoodsIdentityType() {
        // This code feeds getGeneralKey and the bit tests; a missing identity gives "".
        if (goodsIdentity != null) {
            return goodsIdentity.getGoodsIdentityCode();
        }
        return "";
    }

    public boolean isNewUserGoods() {
        // The flag string is converted with a default of 0, so null or non-numeric values count as
        // not new-user goods; only a value of 1 counts.
        return getGoodsIdentity() != null
                && getGoodsIdentity().getNewUserInfo() != null
                && NumberUtil.convertToInt(getGoodsIdentity().getNewUserInfo().getIsNewUser(), 0) == 1;
    }

    public boolean isPreGoods() {
        // Same conversion rule as isNewUserGoods: only a pre-goods flag that converts to 1 counts.
        return getGoodsIdentity() != null
                && getGoodsIdentity().getPreGoodsInfo() != null
                && NumberUtil.convertToInt(getGoodsIdentity().getPreGoodsInfo().getIsPreGoods(), 0) == 1;
    }

    public String getPreDesc() {
        if (getGoodsIdentity() != null
                && getGoodsIdentity().getPreGoodsInfo() != null) {
            return getGoodsIdentity().getPreGoodsInfo().getPreDesc();
        }
        return "";
    }

    /**
     * 该商品是否是活动商品
     *
     * @return true：是活动商品
     */
    public boolean isActivityGoods() {
        // Only an isActivity value of exactly 1 makes the product an activity product.
        // getActivityPrice, getActivityToast and getActivityStock all depend on this check.
        if (getGoodsIdentity() != null && getGoodsIdentity().getActivityInfo() != null) {
            return getGoodsIdentity().getActivityInfo().getIsActivity() == 1;
        }
        return false;
    }

    /**
     * 获取商品活动价格
     *
     * @return 活动价格(没有活动的返回"")
     */
    public String getActivityPrice() {
        if (!isActivityGoods()) {
            return "";
        }
        return getGoodsIdentity().getActivityInfo().getActivityPrice();
    }

    /**
     * 获取商品活动提示
     *
     * @return 活动提示(没有活动的返回"")
     */
    public String getActivityToast() {
        if (!isActivityGoods()) {
            return "";
        }
        return getGoodsIdentity().getActivityInfo().getActivityToast();
    }

    /**
     * 获取商品活动库存
     *
     * @return 活动库存(没有活动的返回-1)
     */
    public int getActivityStock() {
        // -1 means there is no activity. getActivityRealStock passes it through, and pricing
        // clamps it to 0 before use.
        if (!isActivityGoods()) {
            return -1;
        }
        return getGoodsIdentity().getActivityInfo().getActivityAvailableStock();
    }

    public final int getAddToCartCount() {
        // Returns the quantity one add tap should put in the cart. Example: with a minimum of 3
        // and 1 already in the cart it adds 2 to reach the minimum; once the cart holds 3 it adds
        // DEF_STEP.
        int shopCartCount = getShopCartCount();
        int goodsMin = getGoodsMin();
        return shopCartCount < goodsMin ? goodsMin - shopCartCount : DEF_STEP;
    }

    public final int getAddToCartCountWithCurrentNumber(int currentNumber) {
        // Same rule as getAddToCartCount, but measured against a caller-given count instead of the
        // stored cart count.
        int goodsMin = getGoodsMin();
        return currentNumber < goodsMin ? goodsMin - currentNumber : DEF_STEP;
    }

    /**
     * 最小购买数
     */
    public int getMinCount() {
        // The largest of 1, the minimum purchase and the current cart count, so it never drops
        // below what is already in the cart.
        return Math.max(DEF_STEP, Math.max(getGoodsMin(), getShopCartCount()));
    }

    public int getReduceMin() {
        // The minimum purchase count, but never less than 1, even when the limit info reports 0.
        return Math.max(getGoodsMin(), DEF_STEP);
    }

    /**
     * 最小购买数，减少数量时使用
     */
    public int getReduceMinCount() {
        // Returns how many items one reduce tap removes. Example: with a minimum of 3, a cart of 5
        // drops by 1, while a cart of 3 (or fewer) returns 3 so the whole minimum batch is
        // removed.
        int shopCartCount = getShopCartCount();
        int goodsMin = getGoodsMin();
        return shopCartCount > goodsMin ? 1 : goodsMin;
    }

    public String getTotalPrice(int cardCount) {
        // Uses the selected-attribute list path, not attrs.
        return getGoodsTotalPrice(cardCount, false);
    }

    public String getGoodsTotalPrice(int cardCount, boolean isChGoodsAttributes) {
        return currency + getTotalPriceNum(cardCount, isChGoodsAttributes).toString();
    }

    /**
     * Splits the quantity between activity stock and normal stock. Example: activity stock 2,
     * quantity 5, activity price 8.00, normal price 10.00 and a 1.00 selected surcharge give 9.00
     * × 2 + 11.00 × 3 = 51.00.
     */
    public BigDecimal getTotalPriceNum(int cardCount, boolean isChGoodsAttributes) {
        //一个活动商品+
        //一个普通商品= 总额
        int realStock = getActivityRealStock();
        //活动购买了多少个
        realStock = Math.min(Math.max(realStock, 0), cardCount);
        //普通商品购买了多少个
        int dPointCount = Math.max(cardCount - realStock, 0);

        BigDecimal activityTotalPrice = getTotalActivityPrice(realStock, isChGoodsAttributes);
        BigDecimal dashPointTotalPrice = getTotalProductPrice(dPointCount, isChGoodsAttributes);
        // Starting from "0.00" keeps at least two decimal places even when both parts are whole
        // numbers.
        return new BigDecimal(DEF_PRICE).add(activityTotalPrice).add(dashPointTotalPrice);

    }


    /**
     * Unit price is the activity price plus the activity-side surcharge of every selected
     * attribute value, multiplied by the number of units. Returns 0.00 when the product is not an
     * activity product or no units fall to the activity side.
     */
    private BigDecimal getTotalActivityPrice(int payCount, boolean isChGoodsAttributes) {
        if (isActivityGoods() && payCount > 0) {
            BigDecimal activityPrice = getPriceNumBigDecimal(getActivityPrice());
            // When isChGoodsAttributes is true, surcharges come from all values in attrs, and each
            // value decides through getSelectedAttributePrice what it contributes.
            if (isChGoodsAttributes) {
                if (!CollectionUtils.checkCollectionEmpty(attrs)) {
                    for (GoodsDetailAttrEntity bean : attrs) {
                        if (bean != null) {
                            List<GoodsDetailAttrEntity.ValuesBean> values = bean.getValues();
                            // As in getAttributeInfo, each non-null group must supply a non-null
                            // values list.
                            for (GoodsDetailAttrEntity.ValuesBean attributeValueBean : values) {
                                if (attributeValueBean == null) {
                                    continue;
                                }
                                activityPrice = activityPrice.add(attributeValueBean.getSelectedAttributePrice(true));
                            }
                        }
                    }
                }
            } else {
                // When false, surcharges come from the caller-set attrListTypeBeanList instead,
                // skipping entries of type 1 and entries that do not hold an attribute value.
                if (!CollectionUtils.checkCollectionEmpty(attrListTypeBeanList)) {
                    for (GoodsDetailAttrListTypeBean<?> bean : attrListTypeBeanList) {
                        if (bean == null    //空beam
                                || bean.getType() == 1
                                || !(bean.getData() instanceof GoodsDetailAttrEntity.ValuesBean)    //非属性值
                        ) {
                            continue;
                        }
                        GoodsDetailAttrEntity.ValuesBean attributeValueBean = (GoodsDetailAttrEntity.ValuesBean) bean.getData();
                        activityPrice = activityPrice.add(attributeValueBean.getSelectedAttributePrice(true));
                    }
                }
            }
            // The count goes through its String form so the multiplication stays an exact decimal
            // operation.
            return activityPrice.multiply(new BigDecimal(String.valueOf(payCount)));
        } else {
            return new BigDecimal(DEF_PRICE);
        }
    }

    private BigDecimal getTotalProductPrice(int dPointCount, boolean isChGoodsAttributes) {
        // Zero or negative unit counts return 0.00 before any price parsing.
        if (dPointCount <= 0) {
            return new BigDecimal(DEF_PRICE);
        }
        // An empty or unparsable price falls back to 0.00 through getPriceNumBigDecimal.
        BigDecimal gPrice = getPriceNumBigDecimal(price);
        if (isChGoodsAttributes) {
            if (!CollectionUtils.checkCollectionEmpty(attrs)) {
                for (GoodsDetailAttrEntity entity : attrs) {
                    if (entity != null) {
                        List<GoodsDetailAttrEntity.ValuesBean> attrsValue = entity.getValues();
                        for (GoodsDetailAttrEntity.ValuesBean attribute : attrsValue) {
                            if (attribute == null) {
                                continue;
                            }
                            // Passes false to get the normal-price surcharge, where the activity
                            // path passes true.
                            gPrice = gPrice.add(attribute.getSelectedAttributePrice(false));
                        }
                    }
                }
            }
        } else {
            if (!CollectionUtils.checkCollectionEmpty(attrListTypeBeanList)) {
                for (GoodsDetailAttrListTypeBean<?> bean : attrListTypeBeanList) {
                    if (bean == null //空beam
                            || bean.getType() == 1
                            || !(bean.getData() instanceof GoodsDetailAttrEntity.ValuesBean)    //非属性值
                    ) {
                        continue;
                    }
                    GoodsDetailAttrEntity.ValuesBean attributeValueBean = (GoodsDetailAttrEntity.ValuesBean) bean.getData();
                    gPrice = gPrice.add(attributeValueBean.getSelectedAttributePrice(false));
                }
            }
        }
        // Example: price 10.00 plus a 1.00 surcharge, times 3 units, gives 33.00.
        return gPrice.multiply(new BigDecimal(String.valueOf(dPointCount)));
    }

    /**
     * 获取商品划线总价
     */
    public BigDecimal getTotalDashPriceNumCompat(int cardCount) {
        return getGoodsTotalDashPriceNumCompat(cardCount, false);
    }

    /**
     * Sums the dash-price contributions of the selected attributes, adds a base dash price, and
     * multiplies by the quantity. The attribute sources follow the same two paths as the price
     * methods.
     */
    public BigDecimal getGoodsTotalDashPriceNumCompat(int cardCount, boolean isChGoodsAttributes) {
        BigDecimal gPrice = new BigDecimal(DEF_PRICE);
        if (isChGoodsAttributes) {
            if (!CollectionUtils.checkCollectionEmpty(attrs)) {
                for (GoodsDetailAttrEntity bean : attrs) {
                    if (bean != null) {
                        List<GoodsDetailAttrEntity.ValuesBean> values = bean.getValues();
                        for (GoodsDetailAttrEntity.ValuesBean attributeValueBean : values) {
                            if (attributeValueBean == null) {
                                continue;
                            }
                            gPrice = gPrice.add(attributeValueBean.getSelectedAttributeDashPriceCompat());
                        }
                    }
                }
            }
        } else {
            if (!CollectionUtils.checkCollectionEmpty(attrListTypeBeanList)) {
                for (GoodsDetailAttrListTypeBean<?> bean : attrListTypeBeanList) {
                    if (bean == null    //空beam
                            || bean.getType() == 1
                            || !(bean.getData() instanceof GoodsDetailAttrEntity.ValuesBean)    //非属性值
                    ) {
                        continue;
                    }
                    GoodsDetailAttrEntity.ValuesBean attributeValueBean = (GoodsDetailAttrEntity.ValuesBean) bean.getData();
                    gPrice = gPrice.add(attributeValueBean.getSelectedAttributeDashPriceCompat());
                }
            }
        }

        BigDecimal dashPrice;
        // When attributes add a dash amount, an empty dashPrice falls back to the normal price so
        // the crossed-out total is not just the surcharges. Example: surcharges 2.00, no
        // dashPrice, price 10.00, quantity 2 gives 24.00.
        if (gPrice.compareTo(new BigDecimal(DEF_PRICE)) > 0) {
            dashPrice = TextUtils.isEmpty(this.dashPrice) ? getPriceNumBigDecimal(price) : getPriceNumBigDecimal(this.dashPrice);
        } else {
            // With no attribute dash amount, an empty dashPrice makes the base 0.00, so the whole
            // total is 0.00.
            dashPrice = TextUtils.isEmpty(this.dashPrice) ? new BigDecimal(DEF_PRICE) : getPriceNumBigDecimal(this.dashPrice);
        }
        return gPrice.add(dashPrice).multiply(new BigDecimal(String.valueOf(cardCount)));
    }


    public int getActivityRealStock() {
        // Delegates unchanged to getActivityStock, so -1 still means there is no activity.
        return getActivityStock();
    }

    public int getActivityTotalStock() {
        // Unlike the available stock, this reports 0 rather than -1 when there is no activity.
        if (!isActivityGoods()) {
            return 0;
        }
        return getGoodsIdentity().getActivityInfo().getActivityTotalStock();
    }

    /**
     * 商品原始库存
     */
    public int getGoodsStock() {
        // -1 means the stock is unknown because there is no limit info.
        if (getLimitInfo() == null) {
            return -1;
        } else {
            return getLimitInfo().getStock();
        }
    }

    /**
     * 商品总库存
     */
    public int getGoodsTotalStock() {
        if (getLimitInfo() == null) {
            return -1;
        } else {
            return getLimitInfo().getTotalStock();
        }
    }

    /**
     * 修改商品普通库存
     */
    public void setGoodsStock(int goodsStock) {
        // Limit info must be present, because the call goes straight through to it;
        // setGoodsActivityStock, by contrast, ignores the call when activity info is missing.
        getLimitInfo().setStock(goodsStock);
    }


    public void setGoodsActivityStock(int goodsStock) {
        if (getGoodsIdentity() != null
                && getGoodsIdentity().getActivityInfo() != null) {
            getGoodsIdentity().getActivityInfo().setActivityAvailableStock(goodsStock);
        }
    }


    /**
     * 商品真实总库存
     */
    public int getRealTotalGoodsStock() {
        // Negative activity stock counts as 0. Example: stock 10 and activity stock 5 give 15;
        // with no activity the result is 10.
        return getGoodsStock() + Math.max(getActivityRealStock(), 0);
    }

    /**
     * 商品限购数量
     */
    public int getGoodsLimit() {
        if (getLimitInfo() == null) {
            // 0 is returned when there is no limit info.
            return 0;
        } else {
            return getLimitInfo().getLimit();
        }
    }

    /**
     * 商品最小购买单位
     */
    public int getGoodsMin() {
        if (getLimitInfo() == null) {
            // Without limit info the minimum is DEF_STEP; otherwise the value is passed through as
            // is and may be 0.
            return DEF_STEP;
        } else {
            return getLimitInfo().getMinCount();
        }
    }

    /**
     * 购物车中商品与最小购买单位下拉框逻辑差一个计数单位
     */
    public final int getAddToCartCount(int currentCount) {
        // Same rule as getAddToCartCountWithCurrentNumber; it reads the minimum twice but gives
        // the same result.
        return currentCount < getGoodsMin() ? getGoodsMin() - currentCount : DEF_STEP;
    }

    /**
     * 购物车中商品与最小购买单位下拉框逻辑差一个计数单位
     */
    public final int getMinusToCartCount(int currentCount) {
        // Above the minimum it removes one step; at or below the minimum it returns the whole
        // current count, so the item is cleared.
        return currentCount > getGoodsMin() ? DEF_STEP : currentCount;
    }

    /**
     * 对于获取数字型字符串转为price类型
     */

    protected BigDecimal getPriceNumBigDecimal(String price) {
        // Unparsable or empty strings become 0.00 through the DEF_PRICE fallback. Subclasses may
        // override this to change how prices are parsed.
        return NumberPriceUtils.convert(price, DEF_PRICE);
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public CharSequence getGoodNamesCompat(Context context) {
        // Main products return the plain name. Other products get two leading spaces, and the
        // first is drawn over by a 16 dp gift icon.
        if (isMainGoods()) {
            return name;
        }
        SpannableString builder = new SpannableString("  " + name);
        CustomImageSpan imageSpan = new CustomImageSpan(context, R.drawable.common_icon_goods_full_gift,
                Utils.dip2px(context, 16),
                Utils.dip2px(context, 16), null, null);
        builder.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public String getPhoto() {
        // The stored photo path is passed through the URL helper on every call; the raw value is
        // never returned.
        return RequestUtils.assembleImageUrl(photo);
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getgTraceId() {
        return gTraceId;
    }

    public String getDashPrice() {
        return dashPrice;
    }

    public List<GoodsDetailAttrEntity> getAttrs() {
        return attrs;
    }

    public GoodsDetailIdentityEntity getGoodsIdentity() {
        return goodsIdentity;
    }

    public GoodsDetailStatusInfoEntity getGoodsStatusInfo() {
        return goodsStatusInfo;
    }

    public GoodsDetailLimitInfoEntity getLimitInfo() {
        return limitInfo;
    }

    public GoodsDetailRestaurantInfoEntity getRestaurantInfo() {
        return restaurantInfo;
    }


    public GoodsDetailLabelEntity getLabel() {
        return label;
    }

    /**
     * 商品展示价格
     */
    public String getDisplayPrice() {
        // Returns "" rather than a bare currency when there is no order price.
        String value = getOrderPrice();
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            return currency + value;
        }
    }

    /**
     * 商品价格
     */
    public String getOrderPrice() {
        // A non-empty activity price wins even when isActivityGoods is false, because this check
        // does not read the isActivity flag.
        if (goodsIdentity != null
                && goodsIdentity.getActivityInfo() != null
                && !TextUtils.isEmpty(goodsIdentity.getActivityInfo().getActivityPrice())) {
            return goodsIdentity.getActivityInfo().getActivityPrice();
        } else {
            return TextUtils.isEmpty(price) ? "" : price;
        }
    }

    /**
     * 获得商品展示的划线价
     */
    public String getDisplayDashPrice() {
        if (TextUtils.isEmpty(dashPrice)) {
            return "";
        } else {
            // A null currency is replaced by "", so the result is just the number.
            return (currency == null ? "" : currency) + dashPrice;
        }
    }

    /**
     * 划线价与当前价格的差价
     */
    public String getPriceDifference() {
        // Returns "" when either price is empty. Otherwise it subtracts as doubles, with
        // unparsable values read as 0. Example: dash 12.5 and order price 10 give "2.5".
        if (TextUtils.isEmpty(dashPrice) || TextUtils.isEmpty(getOrderPrice())) {
            return "";
        } else {
            double dashPriceValue = NumberUtil.convertToDouble(dashPrice, 0);
            double currentPriceValue = NumberUtil.convertToDouble(getOrderPrice(), 0);
            return String.valueOf(dashPriceValue - currentPriceValue);
        }
    }


    public Integer getGoodsStatusCode() {
        // Status info must be present, because it is dereferenced without a check; isSellOut
        // guards the same field.
        return getGoodsStatusInfo().getGoodsStatus();
    }


    public StyleTagsBean getGoodsRuleTag() {
        return label == null ? null : label.getRules();
    }

    public int getCategoryId() {
        // A missing category id reads as 0.
        return categoryId == null ? 0 : categoryId;
    }

    public String getCartId() {
        return restaurantInfo == null ? "" : restaurantInfo.getCartId();
    }

    public boolean isJustWatched() {
        // Only a category id of exactly -2 matches; a null category maps to 0 and never does.
        return getCategoryId() == -2;
    }

    public List<StyleTagsBean> getGoodsTagList() {
        if (label == null) {
            return null;
        }
        return label.getTags();
    }

    public int getShopCartCount() {
        // A null count means nothing is in the cart, so it reads as 0. This count drives the add
        // and reduce quantity rules above.
        return count == null ? 0 : count;
    }

    public String getShopCartNumber() {
        // Counts of 100 or more display as "99+", so 99 still shows in full.
        int maxProductNumber = 99;
        if (count == null) {
            return "0";
        } else {
            return count > maxProductNumber ? "99+" : String.valueOf(count);
        }
    }

    public String getBadges() {
        // Badge path is turned into an image URL by the same helper as the photo.
        return RequestUtils.assembleImageUrl(badges);
    }

    /**
     * 配送方式
     */
    public int getShippingType() {
        // Defaults to 1 when there is no restaurant info or its shipping type cannot be converted.
        return getRestaurantInfo() == null ? 1 : Utils.convertToInt(getRestaurantInfo().getShippingType(), 1);
    }

    public String getSourceType() {
        // Never returns null: a missing source type gives "".
        return !TextUtils.isEmpty(sourceType) ? sourceType : "";
    }

    public boolean isSellOut() {
        // Missing status info counts as not sold out.
        return goodsStatusInfo != null && goodsStatusInfo.isSelOut();
    }

    public void updateGoodsCount(int goodsCount) {
        // Changes the count that the add, reduce, minimum-count and hide-count logic all read.
        this.count = goodsCount;
    }

    public RestaurantBulkEntity getBulk() {
        return bulk;
    }

    public boolean isBulkRestaurant() {
        // A bulk entity without a non-empty sn does not count as a bulk restaurant.
        return bulk != null && !TextUtils.isEmpty(bulk.getSn());
    }

    public String getRestaurantSn() {
        return bulk == null ? "" : bulk.getSn();
    }

    public String getRestaurantLogo() {
        return restaurantInfo == null ? "" : restaurantInfo.getLogo();
    }

    public String getRestaurantName() {
        return restaurantInfo == null ? "" : restaurantInfo.getRestaurantName();
    }

    public String getShippingFee() {
        return restaurantInfo == null ? "" : restaurantInfo.getShippingFee();
    }

    public String getRestaurantPhoto() {
        return restaurantInfo == null ? "" : restaurantInfo.getRestaurantPhoto();
    }

    public String getRestaurantId() {
        // The bean's own restaurant id takes priority; restaurantInfo supplies it only when that
        // id is empty, and "" is returned when neither exists.
        return TextUtils.isEmpty(restaurantId) ? (restaurantInfo == null ? "" : restaurantInfo.getRestaurantId()) : restaurantId;
    }

    public String getRTraceId() {
        return restaurantInfo == null ? "" : restaurantInfo.getrTraceId();
    }

    public String getRestaurantDashShippingFee() {
        return restaurantInfo == null ? "" : restaurantInfo.getDashShippingFee();
    }

    public boolean isMainGoods() {
        // A missing identity counts as a main product, so names show without the gift icon and
        // cart counts can appear.
        return getGoodsIdentity() == null || getGoodsIdentity().isMainGoods();
    }

    public List<String> getActivityTags() {
        return activityTags;
    }

    public String getVipTagInfo() {
        // Returns only the first activity tag, or "" when the list is null or empty.
        if (CollectionUtils.checkCollectionEmpty(activityTags)) return "";
        return activityTags.get(0);
    }

    public int getLandingFanDealsStock() {
        return fanDealsStock == null ? 0 : fanDealsStock;
    }

    public int getLandingFanDealSales() {
        return fanDealsSales == null ? 0 : fanDealsSales;
    }

    public String getFanDealsItemLabelPhoto() {
        return Utils.assembleImageUrl(fanDealsItemLabelPhoto);
    }

    public String getFanDealsDiscountTag() {
        return fanDealsDiscountTag;
    }

    public String getFanDealsAcceptOrderTag() {
        return fanDealsAcceptOrderTag;
    }

    public ArrayList<Integer> getRestaurantTags() {
        // Returns a new empty list when restaurant info is missing, so callers can iterate the
        // result without a null check.
        return restaurantInfo == null ? new ArrayList<>() : restaurantInfo.getRestaurantTags();
    }

    public int getLandingFanDealsTotalCount() {
        // Stock of -1 is counted as 99 before sales are added. Example: stock -1 and 10 sales give
        // 109; stock 20 and 10 sales give 30.
        int stock = getLandingFanDealsStock() == -1 ? 99 : getLandingFanDealsStock();
        return stock + getLandingFanDealSales();
    }

    public int getFanDealsDisplayStock() {
        int displayNumber = 99;
        // Unknown goods stock (-1) is returned as is.
        int stock = getGoodsStock();
        if (stock == -1) {
            return stock;
        } else {
            // Caps the displayed stock at the smallest of goods stock, activity stock and 99.
            // Example: 150 and 120 give 99. With no activity the activity stock is -1, so the
            // result is -1.
            stock = Math.min(stock, Math.min(getActivityRealStock(), displayNumber));
        }
        return stock;
    }


    public String getSpecialIconUrl() {
        return specialTag == null ? "" : specialTag.getSpecialIconUrl();
    }

    public boolean isOnSale() {
        // A null or zero blockSaleTime both count as on sale; any other value does not.
        return blockSaleTime == null || blockSaleTime == 0;
    }

    public List<GoodsDetailIdentityEntity.AppointTimeInfoListBean> getBusinessVO() {
        return businessVO;
    }

    public List<String> getFanDealsMarketingTags() {
        return fanDealsMarketingTags;
    }

    public FanDealsGoodsTag getFanDealsGoodsTag() {
        return fanDealsGoodsTag;
    }

    public double getRestaurantRate() {
        // Missing restaurant info gives 0. Otherwise the rate passes through the helper with the
        // "0.0" pattern.
        return Utils.doubleKeepDecimal(restaurantInfo == null ? 0 : restaurantInfo.getRate(), "0.0");
    }

    public String getEtaTime() {
        return restaurantInfo == null ? "" : restaurantInfo.getEtaTimeStr();
    }

    public String getDistanceDesc() {
        return restaurantInfo == null ? "" : restaurantInfo.getDistanceDesc();
    }

    public boolean isShowPublicizeTag() {
        // A tag with an empty name counts as absent.
        return publicizeTag != null && !TextUtils.isEmpty(publicizeTag.getName());
    }

    public GoodsPublicizeTag getPublicizeTag() {
        return publicizeTag;

    }

    public String getNewUserTagInfo() {
        // Only publicize tags of type 1 yield a name here; every other type gives "".
        if (publicizeTag != null && publicizeTag.getType() == 1) {
            return publicizeTag.getName();
        }
        return "";
    }

    public String getPublicizeTagName() {
        return publicizeTag == null ? null : publicizeTag.getName();
    }

    public String getPickupEstimatedPrice() {
        return pickupEstimatedPrice;
    }

    public String getPickupActivityPrice() {
        return pickupActivityPrice;
    }

    public String getDeliveryEstimatedPrice() {
        return deliveryEstimatedPrice;
    }

    public boolean isLandingHighLightShow() {
        return isLandingHighLightShow;
    }

    public void setLandingHighLightShow(boolean landingHighLightShow) {
        isLandingHighLightShow = landingHighLightShow;
    }

    public List<FanDealsFavourableTagData> getCustomFavourableTagData() {
        return customFavourableTagData;
    }

    public void setCustomFavourableTagData(List<FanDealsFavourableTagData> customFavourableTagData) {
        this.customFavourableTagData = customFavourableTagData;
    }

    public boolean isShowFanDealsDiffPrice() {
        // True only when the publicize tag name, pickup estimated price and delivery estimated
        // price are all empty; any one of them being present hides the price difference.
        return TextUtils.isEmpty(getPublicizeTagName())
                && TextUtils.isEmpty(getPickupEstimatedPrice())
                && TextUtils.isEmpty(getDeliveryEstimatedPrice());
    }
}

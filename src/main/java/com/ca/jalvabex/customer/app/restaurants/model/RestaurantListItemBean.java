/*
 * Holds one restaurant entry of a restaurant list, adding goods, label texts, a "more" entry,
 * state labels, map pick-up marker data and two UI flags to the inherited restaurant data. Several
 * getters derive display values from inherited state. getFirstLabel and getCornerMark both branch
 * on isShowTime, and getRestaurantNameCompat prefixes the name with a VIP image span. The Parcel
 * constructor and writeToParcel carry the superclass data first and then the same fields in the
 * same order. traceSource, subPageType, isOpenFeedback and isTagsSpread are not part of that
 * format, so a copy rebuilt from a Parcel has them at their defaults.
 */
package com.ca.jalvabex.customer.app.restaurants.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.android.restaurant.list.enums.VipLabelTypeEnum;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.ca.jalvabex.model.restaurant.detail.MapPickUpInfoBean;
import com.ca.jalvabex.model.restaurant.detail.MoreEntity;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Note : 商户列表item bean
 */
public class RestaurantListItemBean extends RestaurantBean {

    /**
     * Parcelled as a typed list, and the source of the ids that getGoodIdList serializes.
     */
    private List<GoodsDetailsBean> goodsList;

    private String firstLabel;
    private String secondLabel;
    private String lastLabel;

    private MoreEntity moreEntity;
    private String restaurantStateLabel;
    private String restaurantSimpleLabel;
    //两行标签数据
    private String firstLineLabel;
    private String secondLineLabel;
    /**
     * Not written to the parcel, so an instance rebuilt from a Parcel has this null until
     * setTraceSource is called again.
     */
    private String traceSource;

    /**
     * 子页面类型
     */
    private transient String subPageType;
    /**
     * Both flags are UI state kept only in memory: neither is parcelled, so they read false after
     * a parcel round trip.
     */
    private boolean isOpenFeedback;      //stamp feedback 字段
    private boolean isTagsSpread;        //标签是否展开
    /**
     * The pick-up map marker style of this restaurant.
     */
    private MapPickUpInfoBean mapViewInfo;


    public RestaurantListItemBean() {
    }


    public String getTraceSource() {
        return traceSource;
    }

    public void setTraceSource(String traceSource) {
        this.traceSource = traceSource;
    }

    public String getFirstLineLabel() {
        return firstLineLabel;
    }

    public String getSecondLineLabel() {
        return secondLineLabel;
    }

    public boolean isOpenFeedback() {
        return isOpenFeedback;
    }

    public void setOpenFeedback(boolean openFeedback) {
        isOpenFeedback = openFeedback;
    }

    public boolean isTagsSpread() {
        return isTagsSpread;
    }

    public void setTagsSpread(boolean tagsSpread) {
        isTagsSpread = tagsSpread;
    }

    /**
     * 有送达预估时间的时候  不显示firstLabel
     */
    public String getFirstLabel() {
        // Returns "" rather than null. In the same state getCornerMark returns the ETA, so at most
        // one of the first label and the corner mark is non-empty.
        if (isShowTime()) {
            return "";
        }
        return firstLabel;
    }

    public String getSecondLabel() {
        return secondLabel;
    }

    public String getLastLabel() {
        return lastLabel;
    }

    public MoreEntity getMoreEntity() {
        return moreEntity;
    }

    public String getRestaurantStateLabel() {
        return restaurantStateLabel;
    }

    public String getRestaurantSimpleLabel() {
        return restaurantSimpleLabel;
    }


    public MapPickUpInfoBean getMapViewInfo() {
        return mapViewInfo;
    }

    public String getSubPageType() {
        return subPageType;
    }

    public void setSubPageType(String subPageType) {
        this.subPageType = subPageType;
    }


    @Override
    public String getRestaurantName() {
        // Turns a null inherited name into "", so callers never receive null.
        if (TextUtils.isEmpty(restaurantName)) {
            return "";
        }
        return restaurantName;
    }


    public List<StyleTagsBean> getPublicizeTags() {
        // A missing restaurantInfo gives a fresh empty list. Otherwise the list comes straight
        // from restaurantInfo and may itself be null or empty.
        if (restaurantInfo == null) {
            return new ArrayList<>();
        }
        return restaurantInfo.getPublicizeTags();
    }

    public boolean showRestaurantPreferred() {
        return restaurantInfo != null && restaurantInfo.showRestaurantPreferred();
    }

    /**
     * Puts the rank tag first and then the publicize tags, and never returns null. For example,
     * rank tag R with publicize tags [A, B] gives [R, A, B], and no rank tag with no
     * restaurantInfo gives [].
     */
    public List<StyleTagsBean> getRankAndPublicizeTags() {
        List<StyleTagsBean> listStyleTagsBeans = new ArrayList<>();
        if (getRestaurantRankTag() != null) {
            listStyleTagsBeans.add(getRestaurantRankTag());
        }

        if (!CollectionUtils.checkCollectionEmpty(getPublicizeTags())) {
            listStyleTagsBeans.addAll(getPublicizeTags());
        }

        return listStyleTagsBeans;
    }


    /**
     * Declared final, so subclasses cannot change how the badge is added. An empty name returns ""
     * before any span work.
     */
    public final CharSequence getRestaurantNameCompat(Context context) {
        if (TextUtils.isEmpty(restaurantName)) {
            return "";
        }
        boolean isVipRestaurant = isPrimeRestaurant();
        String vipLabelType = getVipLabelType();
        // Only a restaurant that is neither prime nor carries a label type gets the plain name
        // without a span.
        if (TextUtils.isEmpty(vipLabelType) && !isVipRestaurant) {
            return restaurantName;
        }

        // Two leading spaces are added. The image span replaces the first character, and the
        // second one stays as a gap before the name, so "Foo" renders as badge, space, "Foo".
        SpannableString spanString = new SpannableString("  " + restaurantName);
        CustomImageSpan span;
        // The cash-back type takes a 63dp-wide icon. Any other non-empty type, or a prime
        // restaurant with no type, takes the 22dp icon. Both icons are 14dp high and get the same
        // 3dp value.
        if (VipLabelTypeEnum.VIP_CASH_BACK.getType().equals(vipLabelType)) {
            span = new CustomImageSpan(context, R.drawable.common_icon_vip_cash_back_label, Utils.dip2px(context, 63f), Utils.dip2px(context, 14f), Utils.dip2px(context, 3.0f), null);
        } else {
            span = new CustomImageSpan(context, R.drawable.common_icon_vip_label, Utils.dip2px(context, 22f), Utils.dip2px(context, 14f), Utils.dip2px(context, 3.0f), null);
        }
        spanString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spanString;
    }


    /**
     * These three final getters expose inherited photo and fee values under list-specific names,
     * unchanged.
     */
    public final String getHeadBanner() {
        return getRestaurantPhoto();
    }


    public final String getDeliveryFee() {
        return getShippingFee();
    }


    public final String getDashDeliveryFee() {
        return getDashShippingFee();
    }


    public final String getCornerMark() {

        // Shows the ETA only while isShowTime holds, which is exactly when getFirstLabel is
        // suppressed.
        if (isShowTime()) {
            return getETATime();
        }
        return "";

    }

    /**
     * Returns the first entry of the inherited tag list, or null when that list is null or empty.
     */
    public final StyleTagsBean getStyleTagsBean() {
        List<StyleTagsBean> tagList = getTagList();
        if (CollectionUtils.checkCollectionEmpty(tagList)) {
            return null;
        }

        return tagList.get(0);
    }


    public List<GoodsDetailsBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Returns "" for an empty list. Otherwise the ids are collected into a list, and that list is
     * passed to the JSON serializer. Null goods are skipped.
     */
    public String getGoodIdList() {
        if (CollectionUtils.checkCollectionEmpty(goodsList)) {
            return "";
        }

        List<Object> goodsIdList = new ArrayList<>();
        for (GoodsDetailsBean goodsDetailsBean : goodsList) {
            if (goodsDetailsBean == null) {
                continue;
            }
            // A good whose id is null still adds a null entry, so the JSON array keeps one slot
            // per non-null good.
            goodsIdList.add(goodsDetailsBean.getGoodsId());
        }
        return JsonParseUtils.parseObjectToJson(goodsIdList);
    }


    /**
     * Must read in exactly the order writeToParcel writes, after super(in). Moving or skipping one
     * read shifts every later field.
     */
    protected RestaurantListItemBean(Parcel in) {
        super(in);
        // Pairs with writeTypedList, so a list written as null reads back as null.
        goodsList = in.createTypedArrayList(GoodsDetailsBean.CREATOR);
        firstLabel = in.readString();
        secondLabel = in.readString();
        lastLabel = in.readString();
        moreEntity = in.readParcelable(MoreEntity.class.getClassLoader());
        restaurantStateLabel = in.readString();
        restaurantSimpleLabel = in.readString();
        firstLineLabel = in.readString();
        secondLineLabel = in.readString();
        mapViewInfo = in.readParcelable(MapPickUpInfoBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes first to match the super(in) call that starts the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(goodsList);
        dest.writeString(firstLabel);
        dest.writeString(secondLabel);
        dest.writeString(lastLabel);
        dest.writeParcelable(moreEntity, flags);
        dest.writeString(restaurantStateLabel);
        dest.writeString(restaurantSimpleLabel);
        dest.writeString(firstLineLabel);
        dest.writeString(secondLineLabel);
        dest.writeParcelable(mapViewInfo, flags);
    }

    /**
     * Rebuilds this subclass from a Parcel, so an unparcelled entry keeps its list-specific
     * fields.
     */
    public static final Parcelable.Creator<RestaurantListItemBean> CREATOR = new Parcelable.Creator<RestaurantListItemBean>() {
        @Override
        public RestaurantListItemBean createFromParcel(Parcel in) {
            return new RestaurantListItemBean(in);
        }

        @Override
        public RestaurantListItemBean[] newArray(int size) {
            return new RestaurantListItemBean[size];
        }
    };


}

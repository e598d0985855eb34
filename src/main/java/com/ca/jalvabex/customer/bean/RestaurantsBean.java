/*
 * Models one restaurant as a Gson-mapped record and lets it travel between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel walk the same fields in the same positional
 * order. Nested beans, typed lists and 1/0 bytes for booleans share that one layout, so a change
 * to either side must be mirrored in the other. Instance helpers turn displayType, shippingFee,
 * distanceDesc, expectedDeliverTime and the cached UI language into three label strings, which
 * split the same facts between a fee slot, a distance slot and a time slot.
 * getSupportShippingTypeList combines flag fields with RestaurantManager to produce shipping type
 * codes, and getShippingTypeName turns codes 0, 1 and 2 back into localized text.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and take their JSON key from the field name unless a SerializedName annotation
 * gives another key. Instances come either from Gson or from a Parcel through CREATOR. A parcel
 * round trip carries only the fields named in writeToParcel; any other field arrives with its Java
 * default of null, zero or false.
 */
public class RestaurantsBean implements Parcelable {

    public int id;
    public int area_id;
    public String name;
    public String mobile;
    public String password;
    public String province;
    public String city;
    public String address;
    public String phone;
    public String photo;
    /**
     * Copied together with latitude into the pickup point that getPickupPointsBean builds for the
     * restaurant itself.
     */
    public double longitude;
    public double latitude;
    /**
     * Weekday opening lists wrapped in one nested Parcelable, written with writeParcelable and
     * read back with the BusinessHoursBean class loader.
     */
    public BusinessHoursBean business_hours;
    public int weight;
    public int has_pos;
    public String notice;
    public int radius;
    public String limit_price;
    public int efficiency;
    /**
     * A value of 1 makes getSupportShippingTypeList offer code 1, which getShippingTypeName labels
     * with the delivery string.
     */
    public int carry_out;
    public int by_oneself;
    public int by_oneself_efficiency;
    public int is_deleted;
    public int status;
    public String created_at;
    public String updated_at;
    public int online_payment;
    public String add_shipping_cost;
    public String add_shipping_percent;
    public String balance;
    public int is_withdraw;
    public int wechat_id;
    public int enable_cash;
    public int has_benefit;
    public int efficiency_level;
    public int list_style;
    public int park_amount;
    public int character;
    public int is_self_deliver;
    /**
     * A value of 1 adds code 0 to getSupportShippingTypeList, which getShippingTypeName labels
     * with the self-pickup string.
     */
    public int is_by_oneself;
    /**
     * A value of 1 adds code 2 to getSupportShippingTypeList, which getShippingTypeName labels
     * with the next-day string.
     */
    public int is_next_day;
    public int next_day_efficiency;
    public int closed;
    public int profit_type;
    public String remark;
    public int price_type;
    public double pickup_discount;
    public String logo;
    public int merchant_id;
    public int is_foodcourt;
    public String busy_time;
    public int auto_voice;
    public int auto_voice_time;
    public float rate;
    /**
     * Parceled with writeIntArray and createIntArray, so a null array stays null after the round
     * trip.
     */
    public int[] sort_ids;
    public int collect;
    public AdsBean ads;
    public double[] disc_special_rules;
    public String disc_newbie_rules;
    /**
     * Both start false and are written as one 1/0 byte each, right after disc_tags in the parcel
     * layout.
     */
    public boolean isMultilayer = false;
    public boolean isUnfold = false;
    public DiscOffRules disc_off_rules;
    public DiscSelfRulesBean disc_byself_rules;
    public int review_count;
    public int in_range;
    public int limit;
    public int order_count;
    public int lang;
    /**
     * Extra pickup locations; getPickupPointsBeanList appends them after the restaurant's own
     * point. In the parcel they sit between is_withdraw and wechat_id, not at this declaration
     * position.
     */
    public List<PickupPointsBean> pickup_points;
    public AccountinfoBean accountinfo;
    public ArrayList<String> remark_tags;
    public List<String> tags;
    public List<EfficiencyListBean> efficiency_list;
    public List<String> coupon_infos;
    public MetadataBean metadata;
    public FeeBean fee;
    public List<Boolean> next_day_arrive_business_days;
    /**
     * Typed as Object, so Gson fills each with whatever generic map, list, string or number the
     * JSON holds; callers must check the runtime type before casting.
     */
    public Object price_type_info;
    public DeliveryFormulaBean delivery_formula;
    public List<NextDayHoursBean> next_day_hours;
    public Object by_oneself_notice;
    public Object wifi_ssid;
    public Object wifi_password;
    public Object card_number;
    public Object extra_addresses;
    public CloseReasonBean close_reason;
    public Object delivery_remark;

    /**
     * Chooses how the three label helpers split shippingFee, distanceDesc and expectedDeliverTime.
     * With 0, the distance goes into the fee label. With 3, 4, 10, 12, 13 or 20, fee and distance
     * get separate labels and no time is shown. With any other value, the fee label carries the
     * fee plus, in English, the time, and the separate time label is filled only outside English.
     */
    public int displayType;

    public List<String> detail_photos;
    public List<ResPhotosBean> res_photos;
    /**
     * Two alias lists declared on one line; each is parceled as its own typed list through
     * AliasBean.CREATOR.
     */
    public List<AliasBean> disc_special_alias, disc_newbie_alias;
    public List<AliasBean> disc_off_alias;
    public List<AliasBean> disc_byself_alias;
    public List<DescTagsBean> desc_tags;
    public ArrayList<DiscTagsBean> disc_tags;
    public String preferShippingType;

    /**
     * Read by getSupportShippingTypeList, where a delivery_type of 1 or 2 replaces the normal list
     * with the single code 12 or 13.
     */
    public BulkDeliveryBean bulk_delivery;

    public List<String> off_shipping_types, special_shipping_types, newbie_shipping_types, byself_shipping_types;
    /**
     * Raw text pieces combined by shippingTypeFee, shippingTypeDistance and
     * shippingTypeExpectedDeliverTime according to displayType; any of them may be null.
     */
    public String shippingFee;
    public String distanceDesc;
    public String expectedDeliverTime;

    public String hotWord;
    public String rTraceId;
    public int commentsCount;
    /**
     * Gson maps the JSON key discAutoTags onto this field, so renaming the Java field leaves
     * parsing unchanged, but changing the annotation value does not.
     */
    @SerializedName(value = "discAutoTags")
    public List<DiscTagsBean> autoTags;
    @SerializedName(value = "discAlias")
    public List<DiscTagsBean> aliasTags;
    /**
     * Holds styled tags whose color strings are converted to ints only when a StyleTagsBean getter
     * is called.
     */
    @SerializedName(value = "styleTags")
    public List<StyleTagsBean> styleTags;
    //活动互斥
    @SerializedName(value = "byself_is_exclusive")
    public boolean byselfExclusive;
    /**
     * Each of these eight flags comes from an *_is_exclusive JSON key and is parceled as a 1/0
     * byte in exactly the order the fields are declared.
     */
    @SerializedName(value = "newbie_is_exclusive")
    public boolean newbieExclusive;
    @SerializedName(value = "takeaway_special_is_exclusive")
    public boolean takeawaySpecialExclusive;
    @SerializedName(value = "byself_special_is_exclusive")
    public boolean byselfSpecialExclusive;
    @SerializedName(value = "bulk_special_is_exclusive")
    public boolean bulkSpecialExclusive;
    @SerializedName(value = "takeaway_off_is_exclusive")
    public boolean takeAwayOffExclusive;
    @SerializedName(value = "byself_off_is_exclusive")
    public boolean bySelfOffExclusive;
    @SerializedName(value = "bulk_off_is_exclusive")
    public boolean bulkOffExclusive;
    public List<LabelItemBean> labelList;
    /**
     * Parceled through the LabelItem CREATOR of the separate RestaurantBean model class, not
     * through a class nested here.
     */
    public List<RestaurantBean.LabelItem> featureNameTemplateDtos;

    /**
     * couponTags, usableCoupon and couponIds are the last three entries of the parcel layout, in
     * that order.
     */
    public List<CouponTagsBean> couponTags;

    public String usableCoupon;
    public List<String> couponIds;

    /**
     * No-arg constructor used when Gson or a caller builds an instance directly; every field keeps
     * its Java default, and isMultilayer and isUnfold are explicitly false.
     */
    public RestaurantsBean() {
    }


    /**
     * Coupon tag of three strings; its parcel layout is tag, cardType, cardId in both directions.
     */
    public static class CouponTagsBean implements Parcelable {
        protected CouponTagsBean(Parcel in) {
            tag = in.readString();
            cardType = in.readString();
            cardId = in.readString();
        }

        /**
         * Lets createTypedArrayList rebuild couponTags entries one element at a time.
         */
        public static final Creator<CouponTagsBean> CREATOR = new Creator<CouponTagsBean>() {
            @Override
            public CouponTagsBean createFromParcel(Parcel in) {
                return new CouponTagsBean(in);
            }

            @Override
            public CouponTagsBean[] newArray(int size) {
                return new CouponTagsBean[size];
            }
        };

        public String tag;
        public String cardType;
        public String cardId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tag);
            dest.writeString(cardType);
            dest.writeString(cardId);
        }
    }

    /**
     * Rebuilds an instance by reading values strictly in writeToParcel's order. A Parcel stores no
     * field names, so reading one value out of order shifts every later field. For example,
     * swapping the two readDouble calls for longitude and latitude would silently exchange the
     * coordinates.
     */
    protected RestaurantsBean(Parcel in) {
        id = in.readInt();
        area_id = in.readInt();
        name = in.readString();
        mobile = in.readString();
        password = in.readString();
        province = in.readString();
        city = in.readString();
        address = in.readString();
        phone = in.readString();
        photo = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        // readParcelable needs the nested class's loader to locate its CREATOR; a null that was
        // written comes back as null.
        business_hours = in.readParcelable(BusinessHoursBean.class.getClassLoader());
        weight = in.readInt();
        has_pos = in.readInt();
        notice = in.readString();
        radius = in.readInt();
        limit_price = in.readString();
        efficiency = in.readInt();
        carry_out = in.readInt();
        by_oneself = in.readInt();
        by_oneself_efficiency = in.readInt();
        is_deleted = in.readInt();
        status = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
        online_payment = in.readInt();
        add_shipping_cost = in.readString();
        add_shipping_percent = in.readString();
        balance = in.readString();
        is_withdraw = in.readInt();
        // Matches the position where writeToParcel writes pickup_points, after is_withdraw, rather
        // than the field's declaration position.
        pickup_points = in.createTypedArrayList(PickupPointsBean.CREATOR);
        wechat_id = in.readInt();
        enable_cash = in.readInt();
        has_benefit = in.readInt();
        efficiency_level = in.readInt();
        list_style = in.readInt();
        park_amount = in.readInt();
        character = in.readInt();
        is_self_deliver = in.readInt();
        is_by_oneself = in.readInt();
        is_next_day = in.readInt();
        next_day_efficiency = in.readInt();
        closed = in.readInt();
        profit_type = in.readInt();
        remark = in.readString();
        price_type = in.readInt();
        pickup_discount = in.readDouble();
        logo = in.readString();
        merchant_id = in.readInt();
        is_foodcourt = in.readInt();
        busy_time = in.readString();
        auto_voice = in.readInt();
        auto_voice_time = in.readInt();
        rate = in.readFloat();
        // String lists written with writeStringList come back as new ArrayLists, or as null if
        // null was written.
        tags = in.createStringArrayList();
        sort_ids = in.createIntArray();
        remark_tags = in.createStringArrayList();
        efficiency_list = in.createTypedArrayList(EfficiencyListBean.CREATOR);
        coupon_infos = in.createStringArrayList();
        collect = in.readInt();
        ads = in.readParcelable(AdsBean.class.getClassLoader());
        disc_special_rules = in.createDoubleArray();
        disc_newbie_rules = in.readString();
        disc_tags = in.createTypedArrayList(DiscTagsBean.CREATOR);
        // Booleans travel as one byte each, and any nonzero byte reads back as true.
        isMultilayer = in.readByte() != 0;
        isUnfold = in.readByte() != 0;
        disc_off_rules = in.readParcelable(DiscOffRules.class.getClassLoader());
        disc_byself_rules = in.readParcelable(DiscSelfRulesBean.class.getClassLoader());
        detail_photos = in.createStringArrayList();
        desc_tags = in.createTypedArrayList(DescTagsBean.CREATOR);
        disc_special_alias = in.createTypedArrayList(AliasBean.CREATOR);
        disc_newbie_alias = in.createTypedArrayList(AliasBean.CREATOR);
        disc_off_alias = in.createTypedArrayList(AliasBean.CREATOR);
        res_photos = in.createTypedArrayList(ResPhotosBean.CREATOR);
        preferShippingType = in.readString();
        bulk_delivery = in.readParcelable(BulkDeliveryBean.class.getClassLoader());
        review_count = in.readInt();
        in_range = in.readInt();
        limit = in.readInt();
        order_count = in.readInt();
        lang = in.readInt();
        off_shipping_types = in.createStringArrayList();
        special_shipping_types = in.createStringArrayList();
        newbie_shipping_types = in.createStringArrayList();
        byself_shipping_types = in.createStringArrayList();
        // displayType travels with the bean, so the label helpers produce the same text after
        // unparceling as before.
        displayType = in.readInt();
        shippingFee = in.readString();
        distanceDesc = in.readString();
        expectedDeliverTime = in.readString();
        rTraceId = in.readString();
        hotWord = in.readString();
        commentsCount = in.readInt();
        // autoTags and aliasTags share DiscTagsBean.CREATOR but are separate entries in the
        // layout, so their relative order matters.
        autoTags = in.createTypedArrayList(DiscTagsBean.CREATOR);
        aliasTags = in.createTypedArrayList(DiscTagsBean.CREATOR);
        styleTags = in.createTypedArrayList(StyleTagsBean.CREATOR);
        byselfExclusive = in.readByte() != 0;
        newbieExclusive = in.readByte() != 0;
        takeawaySpecialExclusive = in.readByte() != 0;
        byselfSpecialExclusive = in.readByte() != 0;
        bulkSpecialExclusive = in.readByte() != 0;
        takeAwayOffExclusive = in.readByte() != 0;
        bySelfOffExclusive = in.readByte() != 0;
        bulkOffExclusive = in.readByte() != 0;
        featureNameTemplateDtos = in.createTypedArrayList(RestaurantBean.LabelItem.CREATOR);
        couponTags = in.createTypedArrayList(CouponTagsBean.CREATOR);
        usableCoupon = in.readString();
        // Final value in the layout; a new field has to be appended here and at the end of
        // writeToParcel together.
        couponIds = in.createStringArrayList();
    }


    /**
     * Returns an empty string for displayType 0, 3, 4, 10, 12, 13 and 20 and whenever the UI
     * language is English, because in English shippingTypeFee already appends the time to the fee
     * text. For other values it returns expectedDeliverTime unchanged, which may be null. Example:
     * displayType 1 returns expectedDeliverTime in a non-English UI, while the same bean in
     * English returns an empty string.
     */
    public String shippingTypeExpectedDeliverTime() {
        // The language is looked up through CacheManager on each call when displayType is not in
        // the listed set, so the result can change with the app language without the bean
        // changing.
        if (displayType == 0 || displayType == 10 || displayType == 20 || displayType == 3
                || displayType == 4 || displayType == 12 || displayType == 13
                || CacheManager.isEnglishLanguage(FTApplication.getApp())) {//英文
            return "";
        } else {
            return expectedDeliverTime;
        }
    }

    /**
     * Builds the fee label. displayType 0 yields distanceDesc, or an empty string if it is null.
     * Types 3, 4, 10, 12, 13 and 20 yield shippingFee as is. Any other value starts from
     * shippingFee and, in English only, appends expectedDeliverTime after a bullet separator.
     */
    public String shippingTypeFee() {
        String shippingTypeFee = "";
        switch (displayType) {
            case 0:
                // For type 0 the fee slot shows the distance instead, and shippingTypeDistance
                // returns an empty string for 0, so the distance is not shown twice.
                shippingTypeFee = distanceDesc == null ? "" : distanceDesc;
                break;
            case 10:
            case 20:
            case 3:
            case 4:
            case 12:
            case 13:
                // No null guard here, unlike case 0, so a null shippingFee is returned as null.
                shippingTypeFee = shippingFee;
                break;
            default:
                // Covers every displayType not listed above, including 1, 2, 5 to 9 and 11.
                boolean isEnglish = CacheManager.isEnglishLanguage(FTApplication.getApp());
                if (!TextUtils.isEmpty(shippingFee)) {
                    shippingTypeFee += shippingFee;
                }

                // The time is joined only in English, matching shippingTypeExpectedDeliverTime,
                // which returns an empty string in English. Example: shippingFee "2.50" and
                // expectedDeliverTime "30 min" give "2.50 • 30 min" in English and "2.50"
                // otherwise. With an empty shippingFee the English result is just "30 min", since
                // the separator is added only after existing text.
                if (!TextUtils.isEmpty(expectedDeliverTime) && isEnglish) {
                    if (!TextUtils.isEmpty(shippingTypeFee)) {
                        shippingTypeFee += " • ";
                    }
                    shippingTypeFee += expectedDeliverTime;

                }
                break;
        }

        return shippingTypeFee;
    }

    /**
     * Builds the distance label: distanceDesc (empty if null) for 3, 4, 10, 12, 13 and 20, and an
     * empty string for every other value, including 0, whose distance already sits in the fee
     * label.
     */
    public String shippingTypeDistance() {
        String shippingTypeDistance = "";
        switch (displayType) {
            case 0:
            case 1:
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
                // Listed types that show no separate distance; values not listed anywhere also
                // leave the result at its empty starting value.
                break;
            case 3:
            case 4:
            case 10:
            case 20:
            case 12:
            case 13:
                shippingTypeDistance = distanceDesc == null ? "" : distanceDesc;
                break;
        }
        return shippingTypeDistance;
    }

    /**
     * Writes fields in the fixed order that the Parcel constructor reads, so both lists must
     * change together. Nested beans go through writeParcelable, bean lists through writeTypedList,
     * string lists through writeStringList and booleans as 1/0 bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(area_id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(password);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(photo);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeParcelable(business_hours, flags);
        dest.writeInt(weight);
        dest.writeInt(has_pos);
        dest.writeString(notice);
        dest.writeInt(radius);
        dest.writeString(limit_price);
        dest.writeInt(efficiency);
        dest.writeInt(carry_out);
        dest.writeInt(by_oneself);
        dest.writeInt(by_oneself_efficiency);
        dest.writeInt(is_deleted);
        dest.writeInt(status);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeInt(online_payment);
        dest.writeString(add_shipping_cost);
        dest.writeString(add_shipping_percent);
        dest.writeString(balance);
        dest.writeInt(is_withdraw);
        // Typed list written without element class names, so the reader must supply
        // PickupPointsBean.CREATOR at the matching position; a null list is encoded so it reads
        // back as null.
        dest.writeTypedList(pickup_points);
        dest.writeInt(wechat_id);
        dest.writeInt(enable_cash);
        dest.writeInt(has_benefit);
        dest.writeInt(efficiency_level);
        dest.writeInt(list_style);
        dest.writeInt(park_amount);
        dest.writeInt(character);
        dest.writeInt(is_self_deliver);
        dest.writeInt(is_by_oneself);
        dest.writeInt(is_next_day);
        dest.writeInt(next_day_efficiency);
        dest.writeInt(closed);
        dest.writeInt(profit_type);
        dest.writeString(remark);
        dest.writeInt(price_type);
        dest.writeDouble(pickup_discount);
        dest.writeString(logo);
        dest.writeInt(merchant_id);
        dest.writeInt(is_foodcourt);
        dest.writeString(busy_time);
        dest.writeInt(auto_voice);
        dest.writeInt(auto_voice_time);
        dest.writeFloat(rate);
        dest.writeStringList(tags);
        dest.writeIntArray(sort_ids);
        dest.writeStringList(remark_tags);
        dest.writeTypedList(efficiency_list);
        dest.writeStringList(coupon_infos);
        dest.writeInt(collect);
        dest.writeParcelable(ads, flags);
        dest.writeDoubleArray(disc_special_rules);
        dest.writeString(disc_newbie_rules);
        dest.writeTypedList(disc_tags);
        dest.writeByte((byte) (isMultilayer ? 1 : 0));
        dest.writeByte((byte) (isUnfold ? 1 : 0));
        dest.writeParcelable(disc_off_rules, flags);
        dest.writeParcelable(disc_byself_rules, flags);
        dest.writeStringList(detail_photos);
        dest.writeTypedList(desc_tags);
        dest.writeTypedList(disc_special_alias);
        dest.writeTypedList(disc_newbie_alias);
        dest.writeTypedList(disc_off_alias);
        dest.writeTypedList(res_photos);
        dest.writeString(preferShippingType);
        dest.writeParcelable(bulk_delivery, flags);
        dest.writeInt(review_count);
        dest.writeInt(in_range);
        dest.writeInt(limit);
        dest.writeInt(order_count);
        dest.writeInt(lang);
        dest.writeStringList(off_shipping_types);
        dest.writeStringList(special_shipping_types);
        dest.writeStringList(newbie_shipping_types);
        dest.writeStringList(byself_shipping_types);
        // Kept in the parcel because the three label helpers depend on it.
        dest.writeInt(displayType);
        dest.writeString(shippingFee);
        dest.writeString(distanceDesc);
        dest.writeString(expectedDeliverTime);
        dest.writeString(rTraceId);
        dest.writeString(hotWord);
        dest.writeInt(commentsCount);
        dest.writeTypedList(autoTags);
        dest.writeTypedList(aliasTags);
        dest.writeTypedList(styleTags);
        dest.writeByte((byte) (byselfExclusive ? 1 : 0));
        dest.writeByte((byte) (newbieExclusive ? 1 : 0));
        dest.writeByte((byte) (takeawaySpecialExclusive ? 1 : 0));
        dest.writeByte((byte) (byselfSpecialExclusive ? 1 : 0));
        dest.writeByte((byte) (bulkSpecialExclusive ? 1 : 0));
        dest.writeByte((byte) (takeAwayOffExclusive ? 1 : 0));
        dest.writeByte((byte) (bySelfOffExclusive ? 1 : 0));
        dest.writeByte((byte) (bulkOffExclusive ? 1 : 0));
        dest.writeTypedList(featureNameTemplateDtos);
        dest.writeTypedList(couponTags);
        dest.writeString(usableCoupon);
        dest.writeStringList(couponIds);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the platform and by readParcelable or createTypedArrayList callers to rebuild
     * RestaurantsBean instances; newArray supplies typed arrays for Parcel array reads.
     */
    public static final Creator<RestaurantsBean> CREATOR = new Creator<RestaurantsBean>() {
        @Override
        public RestaurantsBean createFromParcel(Parcel in) {
            return new RestaurantsBean(in);
        }

        @Override
        public RestaurantsBean[] newArray(int size) {
            return new RestaurantsBean[size];
        }
    };

    /**
     * Simple opening-time pair built in code; it is not Parcelable and is not one of the
     * per-weekday classes held by BusinessHoursBean.
     */
    public static class BussinessHours {
        public BussinessHours(String fromtime, String totime) {
            this.fromtime = fromtime;
            this.totime = totime;
        }

        public BussinessHours() {
        }

        public String fromtime;
        public String totime;


        @Override
        public String toString() {
            return "BussinessHours{" +
                    "fromtime='" + fromtime + '\'' +
                    ", totime='" + totime + '\'' +
                    '}';
        }
    }

    /**
     * Gson maps the JSON keys "1" to "7" onto the seven weekday lists through the SerializedName
     * values below. Each list element holds a fromtime and totime pair of its own class.
     */
    public static class BusinessHoursBean implements Parcelable {
        /**
         * 周一
         */
        @SerializedName(value = "1")
        public List<DayOneHoursBean> dayOneHours;
        /**
         * 周二
         */
        @SerializedName(value = "2")
        public List<DayTwoHoursBean> dayTwoHours;
        /**
         * 周三
         */
        @SerializedName(value = "3")
        public List<DayThreeHoursBean> dayThreeHours;
        /**
         * 周四
         */
        @SerializedName(value = "4")
        public List<DayFourHoursBean> dayFourHours;
        /**
         * 周五
         */
        @SerializedName(value = "5")
        public List<DayFiveHoursBean> dayFiveHours;
        /**
         * 周六
         */
        @SerializedName(value = "6")
        public List<DaySixHoursBean> daySixHours;
        /**
         * 周日
         */
        @SerializedName(value = "7")
        public List<DaySevenHoursBean> daySevenHours;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList stores each element with writeValue, which records the element's
            // Parcelable class so readList can rebuild it with the supplied loader; the seven
            // lists must be read back in this key 1 to key 7 order.
            dest.writeList(this.dayOneHours);
            dest.writeList(this.dayTwoHours);
            dest.writeList(this.dayThreeHours);
            dest.writeList(this.dayFourHours);
            dest.writeList(this.dayFiveHours);
            dest.writeList(this.daySixHours);
            dest.writeList(this.daySevenHours);
        }

        public BusinessHoursBean() {
        }

        /**
         * Each list is created empty first because readList fills a list supplied by the caller
         * instead of returning one.
         */
        protected BusinessHoursBean(Parcel in) {
            this.dayOneHours = new ArrayList<DayOneHoursBean>();
            in.readList(this.dayOneHours, DayOneHoursBean.class.getClassLoader());
            this.dayTwoHours = new ArrayList<DayTwoHoursBean>();
            in.readList(this.dayTwoHours, DayTwoHoursBean.class.getClassLoader());
            this.dayThreeHours = new ArrayList<DayThreeHoursBean>();
            in.readList(this.dayThreeHours, DayThreeHoursBean.class.getClassLoader());
            this.dayFourHours = new ArrayList<DayFourHoursBean>();
            in.readList(this.dayFourHours, DayFourHoursBean.class.getClassLoader());
            this.dayFiveHours = new ArrayList<DayFiveHoursBean>();
            in.readList(this.dayFiveHours, DayFiveHoursBean.class.getClassLoader());
            this.daySixHours = new ArrayList<DaySixHoursBean>();
            in.readList(this.daySixHours, DaySixHoursBean.class.getClassLoader());
            this.daySevenHours = new ArrayList<DaySevenHoursBean>();
            in.readList(this.daySevenHours, DaySevenHoursBean.class.getClassLoader());
        }

        /**
         * Used by the outer readParcelable call that restores business_hours.
         */
        public static final Creator<BusinessHoursBean> CREATOR = new Creator<BusinessHoursBean>() {
            @Override
            public BusinessHoursBean createFromParcel(Parcel source) {
                return new BusinessHoursBean(source);
            }

            @Override
            public BusinessHoursBean[] newArray(int size) {
                return new BusinessHoursBean[size];
            }
        };

        /**
         * Time range for key 1. Its parcel layout is fromtime then totime, the same as the other
         * six weekday classes, which differ only in type.
         */
        public static class DayOneHoursBean implements Parcelable {
            /**
             * 起始时间
             */
            public String fromtime;
            /**
             * 结束时间
             */
            public String totime;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.fromtime);
                dest.writeString(this.totime);
            }

            public DayOneHoursBean() {
            }

            protected DayOneHoursBean(Parcel in) {
                this.fromtime = in.readString();
                this.totime = in.readString();
            }

            public static final Creator<DayOneHoursBean> CREATOR = new Creator<DayOneHoursBean>() {
                @Override
                public DayOneHoursBean createFromParcel(Parcel source) {
                    return new DayOneHoursBean(source);
                }

                @Override
                public DayOneHoursBean[] newArray(int size) {
                    return new DayOneHoursBean[size];
                }
            };
        }

        /**
         * Key 2 entry with the same two-string layout as DayOneHoursBean.
         */
        public static class DayTwoHoursBean implements Parcelable {
            /**
             * 起始时间
             */
            public String fromtime;
            /**
             * 结束时间
             */
            public String totime;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.fromtime);
                dest.writeString(this.totime);
            }

            public DayTwoHoursBean() {
            }

            protected DayTwoHoursBean(Parcel in) {
                this.fromtime = in.readString();
                this.totime = in.readString();
            }

            public static final Creator<DayTwoHoursBean> CREATOR = new Creator<DayTwoHoursBean>() {
                @Override
                public DayTwoHoursBean createFromParcel(Parcel source) {
                    return new DayTwoHoursBean(source);
                }

                @Override
                public DayTwoHoursBean[] newArray(int size) {
                    return new DayTwoHoursBean[size];
                }
            };
        }

        /**
         * Key 3 entry with the same two-string layout as DayOneHoursBean.
         */
        public static class DayThreeHoursBean implements Parcelable {
            /**
             * 起始时间
             */
            public String fromtime;
            /**
             * 结束时间
             */
            public String totime;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.fromtime);
                dest.writeString(this.totime);
            }

            public DayThreeHoursBean() {
            }

            protected DayThreeHoursBean(Parcel in) {
                this.fromtime = in.readString();
                this.totime = in.readString();
            }

            public static final Creator<DayThreeHoursBean> CREATOR = new Creator<DayThreeHoursBean>() {
                @Override
                public DayThreeHoursBean createFromParcel(Parcel source) {
                    return new DayThreeHoursBean(source);
                }

                @Override
                public DayThreeHoursBean[] newArray(int size) {
                    return new DayThreeHoursBean[size];
                }
            };
        }

        /**
         * Key 4 entry with the same two-string layout as DayOneHoursBean.
         */
        public static class DayFourHoursBean implements Parcelable {
            /**
             * 起始时间
             */
            public String fromtime;
            /**
             * 结束时间
             */
            public String totime;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.fromtime);
                dest.writeString(this.totime);
            }

            public DayFourHoursBean() {
            }

            protected DayFourHoursBean(Parcel in) {
                this.fromtime = in.readString();
                this.totime = in.readString();
            }

            public static final Creator<DayFourHoursBean> CREATOR = new Creator<DayFourHoursBean>() {
                @Override
                public DayFourHoursBean createFromParcel(Parcel source) {
                    return new DayFourHoursBean(source);
                }

                @Override
                public DayFourHoursBean[] newArray(int size) {
                    return new DayFourHoursBean[size];
                }
            };
        }

        /**
         * Key 5 entry with the same two-string layout as DayOneHoursBean.
         */
        public static class DayFiveHoursBean implements Parcelable {
            /**
             * 起始时间
             */
            public String fromtime;
            /**
             * 结束时间
             */
            public String totime;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.fromtime);
                dest.writeString(this.totime);
            }

            public DayFiveHoursBean() {
            }

            protected DayFiveHoursBean(Parcel in) {
                this.fromtime = in.readString();
                this.totime = in.readString();
            }

            public static final Creator<DayFiveHoursBean> CREATOR = new Creator<DayFiveHoursBean>() {
                @Override
                public DayFiveHoursBean createFromParcel(Parcel source) {
                    return new DayFiveHoursBean(source);
                }

                @Override
                public DayFiveHoursBean[] newArray(int size) {
                    return new DayFiveHoursBean[size];
                }
            };
        }

        /**
         * Key 6 entry with the same two-string layout as DayOneHoursBean.
         */
        public static class DaySixHoursBean implements Parcelable {
            /**
             * 起始时间
             */
            public String fromtime;
            /**
             * 结束时间
             */
            public String totime;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.fromtime);
                dest.writeString(this.totime);
            }

            public DaySixHoursBean() {
            }

            protected DaySixHoursBean(Parcel in) {
                this.fromtime = in.readString();
                this.totime = in.readString();
            }

            public static final Creator<DaySixHoursBean> CREATOR = new Creator<DaySixHoursBean>() {
                @Override
                public DaySixHoursBean createFromParcel(Parcel source) {
                    return new DaySixHoursBean(source);
                }

                @Override
                public DaySixHoursBean[] newArray(int size) {
                    return new DaySixHoursBean[size];
                }
            };
        }

        /**
         * Key 7 entry with the same two-string layout as DayOneHoursBean.
         */
        public static class DaySevenHoursBean implements Parcelable {
            /**
             * 起始时间
             */
            public String fromtime;
            /**
             * 结束时间
             */
            public String totime;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.fromtime);
                dest.writeString(this.totime);
            }

            public DaySevenHoursBean() {
            }

            protected DaySevenHoursBean(Parcel in) {
                this.fromtime = in.readString();
                this.totime = in.readString();
            }

            public static final Creator<DaySevenHoursBean> CREATOR = new Creator<DaySevenHoursBean>() {
                @Override
                public DaySevenHoursBean createFromParcel(Parcel source) {
                    return new DaySevenHoursBean(source);
                }

                @Override
                public DaySevenHoursBean[] newArray(int size) {
                    return new DaySevenHoursBean[size];
                }
            };
        }
    }

    /**
     * Plain Gson holder; coupon_infos is typed as Object so any JSON shape fits.
     */
    public static class MetadataBean {
        public Object coupon_infos;

    }

    /**
     * Plain Gson holder of a type string and its string parameters; it does not implement
     * Parcelable.
     */
    public static class DeliveryFormulaBean {
        public String type;
        public List<String> params;
    }

    /**
     * Plain Gson holder of four account strings; it does not implement Parcelable.
     */
    public static class AccountinfoBean {
        public String accountno;
        public String email;
        public String owner;
        public String pathno;
    }

    /**
     * Three doubles read from JSON; the class does not implement Parcelable.
     */
    public static class FeeBean {
        public double by_oneself;
        public double carry_out;
        public double next_day;
    }

    /**
     * Three strings read from JSON; the class does not implement Parcelable.
     */
    public static class CloseReasonBean {
        public String reason;
        public String reason_user;
        public String auto_open_day;
    }

    /**
     * Holds a single int, off, parceled as one int.
     */
    public static class DiscSelfRulesBean implements Parcelable {

        public int off;

        protected DiscSelfRulesBean(Parcel in) {
            off = in.readInt();
        }

        public static final Creator<DiscSelfRulesBean> CREATOR = new Creator<DiscSelfRulesBean>() {
            @Override
            public DiscSelfRulesBean createFromParcel(Parcel in) {
                return new DiscSelfRulesBean(in);
            }

            @Override
            public DiscSelfRulesBean[] newArray(int size) {
                return new DiscSelfRulesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(off);
        }
    }


    /**
     * Three strings per entry, parceled in the order fromtime, totime, efficiency.
     */
    public static class EfficiencyListBean implements Parcelable {

        protected EfficiencyListBean(Parcel in) {
            fromtime = in.readString();
            totime = in.readString();
            efficiency = in.readString();
        }

        public static final Creator<EfficiencyListBean> CREATOR = new Creator<EfficiencyListBean>() {
            @Override
            public EfficiencyListBean createFromParcel(Parcel in) {
                return new EfficiencyListBean(in);
            }

            @Override
            public EfficiencyListBean[] newArray(int size) {
                return new EfficiencyListBean[size];
            }
        };

        public String fromtime;
        public String totime;
        public String efficiency;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fromtime);
            dest.writeString(totime);
            dest.writeString(efficiency);
        }
    }

    /**
     * Two ints parceled in the order off, on_fee.
     */
    public static class DiscOffRules implements Parcelable {
        public int off;
        public int on_fee;

        protected DiscOffRules(Parcel in) {
            off = in.readInt();
            on_fee = in.readInt();
        }

        public static final Creator<DiscOffRules> CREATOR = new Creator<DiscOffRules>() {
            @Override
            public DiscOffRules createFromParcel(Parcel in) {
                return new DiscOffRules(in);
            }

            @Override
            public DiscOffRules[] newArray(int size) {
                return new DiscOffRules[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(off);
            dest.writeInt(on_fee);
        }
    }

    /**
     * Time pair read from JSON for next_day_hours; the class does not implement Parcelable.
     */
    public static class NextDayHoursBean {
        public String fromtime;
        public String totime;
    }


    /**
     * title and desc strings, parceled in that order; the same class backs all four alias lists.
     */
    public static class AliasBean implements Parcelable {
        public String title;
        public String desc;

        protected AliasBean(Parcel in) {
            title = in.readString();
            desc = in.readString();
        }

        public static final Creator<AliasBean> CREATOR = new Creator<AliasBean>() {
            @Override
            public AliasBean createFromParcel(Parcel in) {
                return new AliasBean(in);
            }

            @Override
            public AliasBean[] newArray(int size) {
                return new AliasBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(desc);
        }
    }

    /**
     * Four strings parceled in the order icon, type, title, desc.
     */
    public static class DescTagsBean implements Parcelable {
        public String icon;
        public String type;
        public String title;
        public String desc;

        protected DescTagsBean(Parcel in) {
            icon = in.readString();
            type = in.readString();
            title = in.readString();
            desc = in.readString();
        }

        public static final Creator<DescTagsBean> CREATOR = new Creator<DescTagsBean>() {
            @Override
            public DescTagsBean createFromParcel(Parcel in) {
                return new DescTagsBean(in);
            }

            @Override
            public DescTagsBean[] newArray(int size) {
                return new DescTagsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            dest.writeString(type);
            dest.writeString(title);
            dest.writeString(desc);
        }
    }

    /**
     * Goods entry read from JSON; price and dash_price are kept as strings exactly as received.
     */
    public static class GoodsBean {
        public int id;
        public String photo;
        public String price;
        public String dash_price;
        public String name;
    }

    /**
     * Holds goods ids and goods entries read from JSON.
     */
    public static class AdsBean implements Parcelable {

        public List<Integer> gids;
        public List<GoodsBean> goods;

        protected AdsBean(Parcel in) {
        }

        public static final Creator<AdsBean> CREATOR = new Creator<AdsBean>() {
            @Override
            public AdsBean createFromParcel(Parcel in) {
                return new AdsBean(in);
            }

            @Override
            public AdsBean[] newArray(int size) {
                return new AdsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * Shared by disc_tags, autoTags and aliasTags; its parcel layout is type, title, desc.
     */
    public static class DiscTagsBean implements Parcelable {
        public String type;
        public String title;
        public String desc;

        /**
         * Debug text listing the three strings, each quoted.
         */
        @Override
        public String toString() {
            return "DiscTagsBean{" +
                    "type='" + type + '\'' +
                    ", title='" + title + '\'' +
                    ", desc='" + desc + '\'' +
                    '}';
        }

        protected DiscTagsBean(Parcel in) {
            type = in.readString();
            title = in.readString();
            desc = in.readString();
        }

        public static final Creator<DiscTagsBean> CREATOR = new Creator<DiscTagsBean>() {
            @Override
            public DiscTagsBean createFromParcel(Parcel in) {
                return new DiscTagsBean(in);
            }

            @Override
            public DiscTagsBean[] newArray(int size) {
                return new DiscTagsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(title);
            dest.writeString(desc);
        }
    }

    /**
     * One photo address per entry, parceled as a single string.
     */
    public static class ResPhotosBean implements Parcelable {

        public String url;

        protected ResPhotosBean(Parcel in) {
            url = in.readString();
        }

        public static final Creator<ResPhotosBean> CREATOR = new Creator<ResPhotosBean>() {
            @Override
            public ResPhotosBean createFromParcel(Parcel in) {
                return new ResPhotosBean(in);
            }

            @Override
            public ResPhotosBean[] newArray(int size) {
                return new ResPhotosBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }
    }

    /**
     * Parcelable from and to pair at the RestaurantsBean level. Inside BulkDeliveryBean the nested
     * class of the same simple name shadows this one.
     */
    public static class ArrivedAtBean implements Parcelable {
        public String from;
        public String to;

        public ArrivedAtBean() {
        }

        protected ArrivedAtBean(Parcel in) {
            from = in.readString();
            to = in.readString();
        }

        public static final Creator<ArrivedAtBean> CREATOR = new Creator<ArrivedAtBean>() {
            @Override
            public ArrivedAtBean createFromParcel(Parcel in) {
                return new ArrivedAtBean(in);
            }

            @Override
            public ArrivedAtBean[] newArray(int size) {
                return new ArrivedAtBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(from);
            dest.writeString(to);
        }
    }

    /**
     * Shared-delivery data whose delivery_type drives getSupportShippingTypeList. Its parcel
     * layout is the order used in writeToParcel below, ending with bulk_target_areas.
     */
    public static class BulkDeliveryBean implements Parcelable {

        public int id;
        public String name;
        public int delivery_type;
        public int wechat_id;
        public String sn;
        public String shipping_cost;
        public String dash_shipping_cost;
        public int tip_index;
        public String commission;
        public String commission2;
        public Object dist_address;
        public Object dist_address_alias;
        public Object dist_longitude;
        public Object dist_latitude;
        public String occurs_at;
        /**
         * Here the simple name resolves to BulkDeliveryBean.ArrivedAtBean, the nested
         * non-Parcelable class, not RestaurantsBean.ArrivedAtBean.
         */
        public ArrivedAtBean arrived_time;
        public String finalized_time;
        public String arrived_from_at;
        public String arrived_to_at;
        public String dineout_at;
        public String handovered_at;
        public int status;
        public String created_at;
        public String updated_at;
        public String occurs_date;
        public List<Double> tips;
        public List<BulkTargetAreasBean> bulk_target_areas;


        /**
         * Reads back in the same order writeToParcel below uses, so any reordering must touch
         * both.
         */
        protected BulkDeliveryBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            delivery_type = in.readInt();
            wechat_id = in.readInt();
            sn = in.readString();
            shipping_cost = in.readString();
            dash_shipping_cost = in.readString();
            tip_index = in.readInt();
            commission = in.readString();
            commission2 = in.readString();
            occurs_at = in.readString();
            finalized_time = in.readString();
            arrived_from_at = in.readString();
            arrived_to_at = in.readString();
            dineout_at = in.readString();
            handovered_at = in.readString();
            status = in.readInt();
            created_at = in.readString();
            updated_at = in.readString();
            occurs_date = in.readString();
            // Last value read, matching the writeTypedList call at the end of writeToParcel.
            bulk_target_areas = in.createTypedArrayList(BulkTargetAreasBean.CREATOR);
        }

        public static final Creator<BulkDeliveryBean> CREATOR = new Creator<BulkDeliveryBean>() {
            @Override
            public BulkDeliveryBean createFromParcel(Parcel in) {
                return new BulkDeliveryBean(in);
            }

            @Override
            public BulkDeliveryBean[] newArray(int size) {
                return new BulkDeliveryBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same sequence the Parcel constructor reads, with ints and strings interleaved
         * exactly as declared there.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(delivery_type);
            dest.writeInt(wechat_id);
            dest.writeString(sn);
            dest.writeString(shipping_cost);
            dest.writeString(dash_shipping_cost);
            dest.writeInt(tip_index);
            dest.writeString(commission);
            dest.writeString(commission2);
            dest.writeString(occurs_at);
            dest.writeString(finalized_time);
            dest.writeString(arrived_from_at);
            dest.writeString(arrived_to_at);
            dest.writeString(dineout_at);
            dest.writeString(handovered_at);
            dest.writeInt(status);
            dest.writeString(created_at);
            dest.writeString(updated_at);
            dest.writeString(occurs_date);
            dest.writeTypedList(bulk_target_areas);
        }

        /**
         * Shadows the outer ArrivedAtBean within BulkDeliveryBean; a plain from and to pair filled
         * from JSON.
         */
        public static class ArrivedAtBean {
            public String from;
            public String to;
        }


    }

    /**
     * Target area with coordinates; its parcel layout runs id, name, address, longitude, latitude,
     * bulk_delivery_id, created_at, updated_at, area_type in both directions.
     */
    public static class BulkTargetAreasBean implements Parcelable {

        public int id;
        public String name;
        public String address;
        public double longitude;
        public double latitude;
        public int bulk_delivery_id;
        public String created_at;
        public String updated_at;
        public int area_type;
        public List<PointsBean> points;

        protected BulkTargetAreasBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            address = in.readString();
            longitude = in.readDouble();
            latitude = in.readDouble();
            bulk_delivery_id = in.readInt();
            created_at = in.readString();
            updated_at = in.readString();
            area_type = in.readInt();
        }

        public static final Creator<BulkTargetAreasBean> CREATOR = new Creator<BulkTargetAreasBean>() {
            @Override
            public BulkTargetAreasBean createFromParcel(Parcel in) {
                return new BulkTargetAreasBean(in);
            }

            @Override
            public BulkTargetAreasBean[] newArray(int size) {
                return new BulkTargetAreasBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(address);
            dest.writeDouble(longitude);
            dest.writeDouble(latitude);
            dest.writeInt(bulk_delivery_id);
            dest.writeString(created_at);
            dest.writeString(updated_at);
            dest.writeInt(area_type);
        }

        /**
         * One coordinate pair, parceled as lat then lng.
         */
        public static class PointsBean implements Parcelable {

            public double lat;
            public double lng;

            protected PointsBean(Parcel in) {
                lat = in.readDouble();
                lng = in.readDouble();
            }

            public static final Creator<PointsBean> CREATOR = new Creator<PointsBean>() {
                @Override
                public PointsBean createFromParcel(Parcel in) {
                    return new PointsBean(in);
                }

                @Override
                public PointsBean[] newArray(int size) {
                    return new PointsBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(lat);
                dest.writeDouble(lng);
            }
        }
    }

    /**
     * Icon and description pair. The public constructor builds offers in code, while the Parcel
     * constructor restores them in icon, desc order.
     */
    public static class SpecialOfferBean implements Parcelable {

        public String icon;
        public String desc;

        public SpecialOfferBean(String icon, String desc) {
            this.icon = icon;
            this.desc = desc;
        }

        protected SpecialOfferBean(Parcel in) {
            icon = in.readString();
            desc = in.readString();
        }

        public static final Creator<SpecialOfferBean> CREATOR = new Creator<SpecialOfferBean>() {
            @Override
            public SpecialOfferBean createFromParcel(Parcel in) {
                return new SpecialOfferBean(in);
            }

            @Override
            public SpecialOfferBean[] newArray(int size) {
                return new SpecialOfferBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            dest.writeString(desc);
        }
    }

    /**
     * 样式标签
     */
    public static class StyleTagsBean implements Parcelable {
        /**
         * Restores the three color strings and the title in the order writeToParcel writes them;
         * the fields are private, so Gson fills them by reflection.
         */
        protected StyleTagsBean(@NonNull Parcel in) {
            bgColor = in.readString();
            textColor = in.readString();
            borderColor = in.readString();
            title = in.readString();
        }

        public static final Creator<StyleTagsBean> CREATOR = new Creator<StyleTagsBean>() {
            @Override
            public StyleTagsBean createFromParcel(Parcel in) {
                return new StyleTagsBean(in);
            }

            @Override
            public StyleTagsBean[] newArray(int size) {
                return new StyleTagsBean[size];
            }
        };

        /**
         * Converts the stored color string through Utils.getColor on every call; nothing is
         * cached.
         */
        public int getBgColor() {
            return Utils.getColor(bgColor);
        }

        public int getTextColor() {
            return Utils.getColor(textColor);
        }

        public int getBorderColor() {
            return Utils.getColor(borderColor);
        }

        public String getTitle() {
            return title;
        }

        private String bgColor;
        private String textColor;
        private String borderColor;
        private String title;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bgColor);
            dest.writeString(textColor);
            dest.writeString(borderColor);
            dest.writeString(title);
        }
    }

    /**
     * 获得餐厅可以被设置的购物方式
     */
    public List<Integer> getSupportShippingTypeList() {
        // Starts empty and adds codes in a fixed order: 1 for carry_out, 0 for is_by_oneself, 2
        // for is_next_day. Example: carry_out 1, is_by_oneself 1 and is_next_day 0 give [1, 0];
        // all three at 0 give an empty list.
        List<Integer> shippingTypeList = new ArrayList<>();
        // For a shared-delivery restaurant, delivery_type 1 or 2 returns [12] or [13] at once, and
        // any other delivery_type falls through to the normal flags. bulk_delivery is dereferenced
        // here, so it must be set whenever the manager reports a shared-delivery restaurant.
        if (RestaurantManager.getInstance().isSharedDeliveryRestaurant(this)) {
            if (bulk_delivery.delivery_type == 1) {
                shippingTypeList.add(12);
                return shippingTypeList;
            } else if (bulk_delivery.delivery_type == 2) {
                shippingTypeList.add(13);
                return shippingTypeList;
            }
        }
        if (carry_out == 1) {
            shippingTypeList.add(1);
        }
        if (is_by_oneself == 1) {
            shippingTypeList.add(0);
        }
        if (is_next_day == 1) {
            shippingTypeList.add(2);
        }
        return shippingTypeList;
    }

    /**
     * 讲餐馆信息以及自提信息整合成自提信息返回
     *
     * @return pickupPointsBean
     */
    public PickupPointsBean getPickupPointsBean() {
        // Only address, latitude and longitude are filled; other PickupPointsBean fields keep
        // their defaults.
        PickupPointsBean pickupPointsBean = new PickupPointsBean();
        // Joins address, city and province with single spaces, e.g. "A", "B" and "C" give "A B C";
        // Java string concatenation turns a null part into the text null.
        pickupPointsBean.address = address + " " + city + " " + province;
        pickupPointsBean.latitude = latitude;
        pickupPointsBean.longitude = longitude;
        return pickupPointsBean;
    }

    /**
     * The restaurant's own location comes first, followed by every entry of pickup_points.
     * Example: two extra pickup points give a list of three with the restaurant at index 0; a null
     * or empty pickup_points gives a single-element list.
     */
    public List<PickupPointsBean> getPickupPointsBeanList() {
        List<PickupPointsBean> pickupPointsBeans = new ArrayList<>();
        PickupPointsBean pickupPointsBean = getPickupPointsBean();
        if (pickupPointsBean != null) {
            pickupPointsBeans.add(pickupPointsBean);
        }

        if (pickup_points != null && !pickup_points.isEmpty()) {
            // addAll copies references, so changes to returned entries also change the bean's own
            // pickup_points elements.
            pickupPointsBeans.addAll(pickup_points);
        }
        return pickupPointsBeans;
    }

    /**
     * Maps 1, 0 and 2 to their localized string resources through the application context. Any
     * other code, including 12 and 13 from getSupportShippingTypeList, yields an empty string.
     */
    public static String getShippingTypeName(int type) {
        if (type == 1) {
            return FTApplication.getApp().getResources().getString(R.string.confirm_order_delivery_distribution);
        } else if (type == 0) {
            return FTApplication.getApp().getResources().getString(R.string.confirm_order_oneself);
        } else if (type == 2) {
            return FTApplication.getApp().getResources().getString(R.string.confirm_order_next_day_reach);
        }
        return "";
    }
}

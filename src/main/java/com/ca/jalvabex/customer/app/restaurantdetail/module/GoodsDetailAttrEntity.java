/*
 * Models one custom attribute group of a goods item and its option values, and passes both between
 * Android components through Parcel. Each ValuesBean keeps its price fields as strings and turns
 * them into BigDecimal for totals and into currency text for display; a value can hold child
 * groups of the same outer type, so the model nests to any depth. The group reads the per-value
 * counts to work out totals, the number of distinct values chosen and whether a required group is
 * met. That state, together with the isCheckRequiredOptions flag set by callers, drives the
 * required-tag state and the text, icon and colours of the optional-name tag. Each Parcel
 * constructor must read fields in exactly the order its writeToParcel writes them.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.NumberPriceUtils;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.model.good.GoodAttributesRequiredType;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * Function:自定义属性
 */
public class GoodsDetailAttrEntity implements Parcelable {
    //是否必填 1必填 0非必填
    private static final String REQUIRED = "1";
    /**
     * maxSelects and a value's maxAmount use this number for "no limit", as max does.
     */
    private static final int NO_LIMIT = 9999;
    /**
     * One option value of a group: its price strings, chosen count, count limits, selection mode
     * and any nested child groups.
     */
    public static class ValuesBean implements Parcelable {
        /**
         * Fallback text passed to NumberPriceUtils.convert, and the zero that display prices are
         * compared with.
         */
        private static final String DEF_PRICE = "0.00";

        /**
         * Each nullable Integer is preceded by a presence byte, 0 meaning null, so the read order
         * must match writeToParcel field by field.
         */
        protected ValuesBean(Parcel in) {
            activityPrice = in.readString();
            if (in.readByte() == 0) {
                count = null;
            } else {
                count = in.readInt();
            }
            currency = in.readString();
            dashPrice = in.readString();
            id = in.readString();
            if (in.readByte() == 0) {
                maxAmount = null;
            } else {
                maxAmount = in.readInt();
            }
            name = in.readString();
            price = in.readString();
            if (in.readByte() == 0) {
                type = null;
            } else {
                type = in.readInt();
            }
            isPlusUnCheck = in.readByte() != 0;
            chooseRate = in.readString();
            // The writing side stores getSelected(), so a null selection comes back as false after
            // a round trip.
            byte tmpSelected = in.readByte();
            selected = tmpSelected != 0;
            soldOut = in.readByte() != 0;
            if (in.readByte() == 0) {
                increment = null;
            } else {
                increment = in.readInt();
            }
            if (in.readByte() == 0) {
                minAmount = null;
            } else {
                minAmount = in.readInt();
            }
            // Child groups are rebuilt through the outer class's CREATOR, which in turn reads its
            // own values, so nesting survives the parcel.
            attrs = in.createTypedArrayList(GoodsDetailAttrEntity.CREATOR);
            photo = in.readString();
            desc = in.readString();
        }

        /**
         * Copy of [source] with its own child attribute list; every other field is shared.
         */
        public ValuesBean(ValuesBean source, List<GoodsDetailAttrEntity> attrs) {
            activityPrice = source.activityPrice;
            count = source.count;
            currency = source.currency;
            dashPrice = source.dashPrice;
            id = source.id;
            maxAmount = source.maxAmount;
            name = source.name;
            price = source.price;
            type = source.type;
            isPlusUnCheck = source.isPlusUnCheck;
            chooseRate = source.chooseRate;
            selected = source.selected;
            soldOut = source.soldOut;
            increment = source.increment;
            minAmount = source.minAmount;
            this.attrs = attrs;
            photo = source.photo;
            desc = source.desc;
        }

        /**
         * Used by the outer class's createTypedArrayList to rebuild a group's value list.
         */
        public static final Creator<ValuesBean> CREATOR = new Creator<ValuesBean>() {
            @Override
            public ValuesBean createFromParcel(Parcel in) {
                return new ValuesBean(in);
            }

            @Override
            public ValuesBean[] newArray(int size) {
                return new ValuesBean[size];
            }
        };

        /**
         * 自定义属性名及推荐率
         */
        public SpannableString getNameAndRecommendInfo() {
            // Builds the value's name with its recommend rate in brackets after it; only the
            // bracketed part is styled. Example: name "Spicy", rate "80%" gives "Spicy(80%)", with
            // the style on characters 5 to 10.
            SpannableStringBuilder chooseRateSpan = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(getChooseRate())) {
                chooseRateSpan.append("(").append(getChooseRate()).append(")");
            }
            String attrNameAndRecommendInfo = getName() + chooseRateSpan;
            SpannableString spannableString = new SpannableString(attrNameAndRecommendInfo);
            if (!TextUtils.isEmpty(chooseRateSpan)) {
                // The search starts from the beginning of the text, so chooseStart is the first
                // place the bracketed rate text occurs.
                int chooseStart = attrNameAndRecommendInfo.indexOf(chooseRateSpan.toString());
                // The inclusive start lets text inserted at chooseStart take the colour too.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#13C2C2")), chooseStart, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The 10 is in dp and is turned into pixels before the size span is made.
                spannableString.setSpan(new AbsoluteSizeSpan(Utils.dip2px(FTApplication.getApp(), 10)), chooseStart, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }

        private String activityPrice;//活动后的价格
        /**
         * Null means none chosen; getCount reads it as 0.
         */
        private Integer count;//当前数量
        private String currency;//货币符号
        private String dashPrice;//变价交钱
        private String id;//对应后台 规格id
        private Integer maxAmount;//最大可选数量
        private String name;//规格内容
        private String price;//更改后的价格
        /**
         * Null reads as 0 (single choice) through getType.
         */
        private Integer type;//选中模式 value 0单选 1多选 2数量
        private boolean isPlusUnCheck;//是否是加号不能点击
        private String chooseRate;//推荐率
        /**
         * Boxed, so it may be null; getSelected reads null as false.
         */
        private Boolean selected;// 是否选中
        private boolean soldOut;//是否售罄
        private Integer increment;//选中后每次加减的数量
        private Integer minAmount;//最小起购数量
        private List<GoodsDetailAttrEntity> attrs;//选项下的子属性组（商品组中的商品可带子属性或子商品组）
        private String photo;//商品组中商品的图片
        private String desc;//选项描述

        public String getPhoto() {
            return photo;
        }

        public String getDesc() {
            return desc;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(String activityPrice) {
            this.activityPrice = activityPrice;
        }

        public int getCount() {
            return count == null ? 0 : count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getDashPrice() {
            return dashPrice;
        }

        public void setDashPrice(String dashPrice) {
            this.dashPrice = dashPrice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the raw field, which may be null; getMaxAmount gives the no-limit number
         * instead.
         */
        public Integer getMax() {
            return maxAmount;
        }

        /**
         * Writes the same field that getMaxAmount reads.
         */
        public void setMax(int maxAmount) {
            this.maxAmount = maxAmount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getType() {
            return type == null ? 0 : type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isPlusUnCheck() {
            return isPlusUnCheck;
        }

        public void setPlusUnCheck(boolean plusUnCheck) {
            isPlusUnCheck = plusUnCheck;
        }

        public String getChooseRate() {
            return chooseRate;
        }

        public boolean getSelected() {
            return selected != null && selected;
        }

        /**
         * Unlike getMax, a missing maximum counts as no limit (9999).
         */
        public int getMaxAmount() {
            return maxAmount == null ? NO_LIMIT : maxAmount;
        }

        public boolean isSoldOut() {
            return soldOut;
        }

        /**
         * A missing step counts as 1.
         */
        public int getIncrement() {
            return increment == null ? 1 : increment;
        }

        /**
         * A missing minimum counts as 1.
         */
        public int getMinAmount() {
            return minAmount == null ? 1 : minAmount;
        }

        /**
         * Never null: a value without children gives an empty list.
         */
        public List<GoodsDetailAttrEntity> getAttrs() {
            return attrs == null ? Collections.emptyList() : attrs;
        }

        /**
         * How much "+" adds: the first add jumps from 0 to the minimum amount, later adds go by the
         * step. Both count as at least 1.
         */
        public int getNextAddCount() {
            // Example with minimum 3 and step 2: from count 0 "+" adds 3; from count 3 it adds 2.
            // A minimum or step of 0 or less is raised to 1.
            return getCount() <= 0 ? Math.max(getMinAmount(), 1) : Math.max(getIncrement(), 1);
        }

        /**
         * How much "-" takes away: at or below the minimum amount the whole count goes, so the
         * value drops to 0; above it, one step.
         */
        public int getNextReduceCount() {
            // Example with minimum 3 and step 2: count 5 drops by 2 to 3, then by 3 to 0. Count 4
            // drops by 2 to 2, then by 2 to 0.
            return getCount() <= Math.max(getMinAmount(), 1) ? getCount() : Math.max(getIncrement(), 1);
        }

        /**
         * A value whose children hold a goods group: choosing it opens that goods group.
         */
        public boolean isGoodsGroupType() {
            // Null children are skipped, and the first goods-group child found ends the search.
            for (GoodsDetailAttrEntity attr : getAttrs()) {
                if (attr != null && attr.isGoodGroup()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * A value whose children are plain attribute groups: choosing it opens its attributes.
         */
        public boolean isAttributesType() {
            // The goods-group case takes priority, and a value with no children is neither type.
            return !getAttrs().isEmpty() && !isGoodsGroupType();
        }

        //属性支持多选
        public boolean isMultipleType() {
            return getType() == 1;
        }
        //属性支持数量
        public boolean isNumberType() {
            return getType() == 2;
        }

        //getAttributePrice和getAttributeDashPrice是根据属性获取选中价格，用于显示
        public String getAttributePrice() {
            // A non-empty activity price is shown instead of the regular price.
            String attrPrice = TextUtils.isEmpty(activityPrice) ? price : activityPrice;
            if (!TextUtils.isEmpty(attrPrice)) {
                // A price equal to zero gives empty text, so no price is shown; compareTo ignores
                // scale, so "0" and "0.00" are both zero. Otherwise the currency text is put
                // before the raw price string, e.g. "$" and "2.5" give "$2.5".
                attrPrice = NumberPriceUtils.convert(attrPrice, DEF_PRICE).compareTo(new BigDecimal(DEF_PRICE)) == 0 ? "" : currency + attrPrice;
            }
            return TextUtils.isEmpty(attrPrice) ? "" : attrPrice;
        }

        //getAttributePrice和getAttributeDashPrice是根据属性获取选中价格，用于显示
        public String getAttributeDashPrice() {
            String attrDashPrice = dashPrice;
            if (!TextUtils.isEmpty(attrDashPrice)) {
                // dashPrice is already non-empty here, so the price fallback inside
                // getDashPriceBigDecimal does not come into play.
                attrDashPrice = getDashPriceBigDecimal().compareTo(new BigDecimal(DEF_PRICE)) == 0 ? "" : currency + attrDashPrice;
            }
            return TextUtils.isEmpty(attrDashPrice) ? "" : attrDashPrice;
        }

        //getPriceBigDecimal和getActivityPriceBigDecimal是根据价格计算大数用于计算
        public BigDecimal getPriceBigDecimal() {
            // Parsed by NumberPriceUtils.convert, with DEF_PRICE passed as its fallback.
            BigDecimal bigDecimal = NumberPriceUtils.convert(price, DEF_PRICE);
            return bigDecimal;
        }

        public BigDecimal getActivityPriceBigDecimal() {
            BigDecimal bigDecimal = NumberPriceUtils.convert(activityPrice, DEF_PRICE);
            return bigDecimal;
        }

        //市场价，dashPrice为空时不取price
        public BigDecimal getDashPriceBigDecimalCompat() {
            BigDecimal bigDecimal = NumberPriceUtils.convert(dashPrice, DEF_PRICE);
            return bigDecimal;
        }

        //市场价，dashPrice为空时取price
        public BigDecimal getDashPriceBigDecimal() {
            BigDecimal bigDecimal = NumberPriceUtils.convert(TextUtils.isEmpty(dashPrice) ? price : dashPrice, DEF_PRICE);
            return bigDecimal;
        }

        //计算当前商品属性总价格
        public BigDecimal getSelectedAttributePrice(boolean isUseActivityPrice) {
            // Unit price (activity price or regular price) times count; a count of 0 or less gives
            // 0.00. Example: price "1.50", count 3 gives 4.50.
            BigDecimal selectedAttributePrice = new BigDecimal(DEF_PRICE);
            if (getCount() <= 0) {
                return selectedAttributePrice;
            }
            selectedAttributePrice = selectedAttributePrice.add(isUseActivityPrice ? getActivityPriceBigDecimal() : getPriceBigDecimal());
            return selectedAttributePrice.multiply(new BigDecimal(getCount()));
        }

        //计算已选属性的总市场价
        public BigDecimal getSelectedAttributeDashPriceCompat() {
            // Same shape as getSelectedAttributePrice, but it uses the dash price and never falls
            // back to price.
            BigDecimal selectedAttributePrice = new BigDecimal(DEF_PRICE);
            if (getCount() <= 0) {
                return selectedAttributePrice;
            }
            selectedAttributePrice = selectedAttributePrice.add(getDashPriceBigDecimalCompat());
            return selectedAttributePrice.multiply(new BigDecimal(getCount()));
        }

        //计算已选属性的总市场价
        public BigDecimal getSelectedAttributeDashPrice() {
            // Same shape again, but it uses getDashPriceBigDecimal, which uses price when
            // dashPrice is empty.
            BigDecimal selectedAttributePrice = new BigDecimal(DEF_PRICE);
            if (getCount() <= 0) {
                return selectedAttributePrice;
            }
            selectedAttributePrice = selectedAttributePrice.add(getDashPriceBigDecimal());
            return selectedAttributePrice.multiply(new BigDecimal(getCount()));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(activityPrice);
            if (count == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(count);
            }
            dest.writeString(currency);
            dest.writeString(dashPrice);
            dest.writeString(id);
            if (maxAmount == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(maxAmount);
            }
            dest.writeString(name);
            dest.writeString(price);
            if (type == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(type);
            }
            dest.writeByte((byte) (isPlusUnCheck ? 1 : 0));
            dest.writeString(chooseRate);
            // Writes the null-safe value, so a null selection is stored as false.
            dest.writeByte((byte) (getSelected() ? 1 : 0));
            dest.writeByte((byte) (soldOut ? 1 : 0));
            if (increment == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(increment);
            }
            if (minAmount == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(minAmount);
            }
            // Child groups are written with the outer writeToParcel, which writes their values in
            // turn.
            dest.writeTypedList(attrs);
            dest.writeString(photo);
            dest.writeString(desc);
        }
    }

    private final String id;//(String, optional): 自定义属性ID ,
    private final Integer max;//(integer, optional): 最大可选数量 ,
    private final Integer min;//(integer, optional): 最小可选数量 ,
    private final String name;//(string, optional): 自定义属性名 ,
    private final String optional;//(string, optional): 是否必填 '1'必填 '0'非必填 ,
    private final String optionalName;//(string, optional): 自定义属性可选标题 ,
    private List<ValuesBean> values;//(Array[customAttrValueModel], optional): 选项值集合 ,
    private Integer minSelects;//最少选几种选项
    private Integer maxSelects;//最多选几种选项，9999为不限
    private boolean goodGroup;//是否商品组（选项为商品）
    private String type;//属性类型，加购时原样带回（AddGoodsToCartRequest.AttributeItem）

    /**
     * Kept by callers through setCheckedCount; getCheckedCount and isMeetMinimumConditions read
     * it, while the required checks use the computed checkedCount() instead.
     */
    private Integer checkedCount;//已经选择的自定义属性count总和   客户端自己维护
    private boolean showErrorDesc;//显示错误描述提示语  客户端自己维护
    /**
     * transient affects only Java serialization; the flag is still written to the Parcel. While it
     * is false, getRequiredType never returns FAIL and isShowErrorDesc ignores an unmet required
     * group.
     */
    private transient boolean isCheckRequiredOptions;

    /**
     * Defaults to 0, which isSingleGroupType reads as single choice.
     */
    private int groupType;

    public int getGroupType() {
        return groupType;
    }

    /**
     * Copy of [source] with its own value list; every other field is shared.
     */
    public GoodsDetailAttrEntity(GoodsDetailAttrEntity source, List<ValuesBean> values) {
        id = source.id;
        max = source.max;
        min = source.min;
        name = source.name;
        optional = source.optional;
        optionalName = source.optionalName;
        // Only the list is new; the ValuesBean objects in it are whatever the caller passes.
        this.values = values;
        checkedCount = source.checkedCount;
        showErrorDesc = source.showErrorDesc;
        isCheckRequiredOptions = source.isCheckRequiredOptions;
        groupType = source.groupType;
        minSelects = source.minSelects;
        maxSelects = source.maxSelects;
        goodGroup = source.goodGroup;
        type = source.type;
    }

    public String getType() {
        return type;
    }

    // groupType 0 单选 1 多选
    public boolean isSingleGroupType() {
        return groupType == 0;
    }

    public boolean isMultiGroupType() {
        return groupType == 1;
    }

    public boolean isGoodGroup() {
        return goodGroup;
    }

    public int getMinSelects() {
        // Null means no minimum number of distinct values.
        return minSelects == null ? 0 : minSelects;
    }

    /**
     * A missing maximum counts as no limit (9999).
     */
    public int getMaxSelects() {
        return maxSelects == null ? NO_LIMIT : maxSelects;
    }

    /**
     * Replaces the value list, e.g. with one in which a single value was swapped for a new object.
     */
    public void updateValues(List<ValuesBean> values) {
        this.values = values;
    }

    /**
     * Total count chosen over all values, worked out from the values themselves (unlike
     * getCheckedCount, which callers keep up to date).
     */
    public int checkedCount() {
        // A null list or null entries count as 0. Example: value counts 2, 0 and 1 give 3.
        int total = 0;
        if (values != null) {
            for (ValuesBean value : values) {
                if (value != null) {
                    total += value.getCount();
                }
            }
        }
        return total;
    }

    /**
     * Number of different values chosen (count above 0).
     */
    public int speciesCount() {
        // Counts values rather than quantities: counts 2, 0 and 1 give 2.
        int species = 0;
        if (values != null) {
            for (ValuesBean value : values) {
                if (value != null && value.getCount() > 0) {
                    species++;
                }
            }
        }
        return species;
    }

    /**
     * A required group is unmet while nothing is chosen, fewer values than minSelects are chosen,
     * or the total is below min.
     */
    private boolean isRequiredUnmet() {
        // Example with min 3 and minSelects 2: counts 2, 0 and 1 give total 3 and 2 distinct
        // values, so the group is met; counts 3, 0 and 0 give only 1 distinct value, so it is
        // unmet.
        int checked = checkedCount();
        return checked <= 0 || speciesCount() < getMinSelects() || checked < getMin();
    }

    /**
     * State of the "required" tag: null for an optional group; PASS once a required group is met;
     * FAIL when the required check has run and it is still unmet; null before that.
     */
    public GoodAttributesRequiredType getRequiredType() {
        if (!isRequiredAttribute()) {
            return null;
        }
        if (!isRequiredUnmet()) {
            return GoodAttributesRequiredType.PASS;
        }
        // Before the check runs an unmet group gets no state, so no failure shows while the user
        // is still choosing.
        return isCheckRequiredOptions ? GoodAttributesRequiredType.FAIL : null;
    }

    /**
     * 构建optionalName展示区域所需的tag信息
     *
     * 图标优先级为:1、报错图标-->2、已经选中最小数量图标；若都不满足，则只显示optionalName
     */
    public CharSequence getOptionalTagInfo() {
        // The warning icon takes priority over the met-minimum icon; when neither applies the
        // optional name is shown plain.
        CharSequence optionaTag = null;
        // With no optional name there is no tag at all, and null is returned.
        if (TextUtils.isEmpty(getOptionalName())) {
            return optionaTag;
        }
        SpannableString content = null;
        Integer isShowErrorIcon = null;
        if (isShowWarInfo()) {
            isShowErrorIcon = R.mipmap.goods_attributes_exclamation_icon;
        } else if (isMeetMinimumConditions()) {
            isShowErrorIcon = R.mipmap.goods_attributes_choice_icon;
        }
        if (null != isShowErrorIcon) {
            // The leading non-breaking space is a placeholder character that the image span then
            // covers.
            content = new SpannableString("\u00a0" + getOptionalName());
            // The icon is 10 dp wide and 10 dp high, in pixels for the application context.
            CustomImageSpan customImageSpan = new CustomImageSpan(FTApplication.getApp().getApplicationContext(), isShowErrorIcon,
                    Utils.dip2px(FTApplication.getApp().getApplicationContext(), 10),
                    Utils.dip2px(FTApplication.getApp().getApplicationContext(), 10), null, Utils.dip2px(FTApplication.getApp().getApplicationContext(), 3));
            content.setSpan(customImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 添加图标
        } else {
            content = new SpannableString(getOptionalName());
        }
        return content;
    }

    /**
     * Background colours follow the same priority as the tag icon: warning first, then met
     * minimum, then neutral.
     */
    public int getOptionalTagBgColor(Context context) {
        if (isShowWarInfo()) {
            return ContextCompat.getColor(context, R.color.common_color_FFEEEB);
        } else if (isMeetMinimumConditions()) {
            return ContextCompat.getColor(context, R.color.common_color_F6FEFE);
        }
        return ContextCompat.getColor(context, R.color.common_color_F4F4F4);
    }

    /**
     * Only two text colours: the warning colour, or the normal one.
     */
    public int getOptionalTagTextColor(Context context) {
        if (isShowWarInfo()) {
            return ContextCompat.getColor(context, R.color.common_color_FE3810);
        }
        return ContextCompat.getColor(context, R.color.common_color_222222);
    }

    /**
     * isShowErrorDesc already covers an unmet required group once the check runs, so the warning
     * shows once the check has run and the group is either flagged by callers or a required group
     * that is still unmet.
     */
    private boolean isShowWarInfo() {
        return isShowErrorDesc() && isCheckRequiredOptions();
    }

    public String getId() {
        return id;
    }

    /**
     * Null reads as 0.
     */
    public int getMax() {
        return max == null ? 0 : max;
    }

    /**
     * Null reads as 0, so a missing minimum never makes the total too small.
     */
    public int getMin() {
        return min == null ? 0 : min;
    }

    public String getName() {
        return name;
    }

    public String getOptional() {
        return optional;
    }

    public String getOptionalName() {
        return optionalName;
    }

    public List<ValuesBean> getValues() {
        return values;
    }

    /**
     * Null, meaning never set by callers, reads as 0.
     */
    public int getCheckedCount() {
        return checkedCount == null ? 0 : checkedCount;
    }

    public void setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;
    }

    /**
     * Set by the callers that keep showErrorDesc, or, once the required check has run
     * (isCheckRequiredOptions), true while a required group is unmet by its values.
     */
    public boolean isShowErrorDesc() {
        return showErrorDesc || (isCheckRequiredOptions && isRequiredAttribute() && isRequiredUnmet());
    }

    public void setShowErrorDesc(boolean showErrorDesc) {
        this.showErrorDesc = showErrorDesc;
    }

    public boolean isCheckRequiredOptions() {
        return isCheckRequiredOptions;
    }

    /**
     * Setting it to true makes unmet required groups report FAIL and switches their tag to the
     * warning style.
     */
    public void setCheckRequiredOptions(boolean isCheckRequiredOptions) {
        this.isCheckRequiredOptions = isCheckRequiredOptions;
    }

    /**
     * Same as isCheckRequiredOptions, under the name the attribute pages use.
     */
    public boolean getCheckRequiredOptions() {
        return isCheckRequiredOptions;
    }

    public boolean isRequiredAttribute() {
        // Only the exact string "1" marks the group as required; null or any other text means
        // optional.
        return TextUtils.equals(REQUIRED, optional);
    }

    //是否满足最小需求：必填且已选数量不少于最小可选数量
    private boolean isMeetMinimumConditions() {
        // Reads the caller-kept checkedCount field, so it is false while that field is null.
        // Example: min 2 and checkedCount 2 give true.
        return isRequiredAttribute() && checkedCount != null && checkedCount >= getMin();
    }

    /**
     * Order must match writeToParcel: id, max, min, name, optional, optionalName, values,
     * checkedCount, showErrorDesc, groupType, isCheckRequiredOptions, minSelects, maxSelects,
     * goodGroup.
     */
    protected GoodsDetailAttrEntity(Parcel in) {
        id = in.readString();
        if (in.readByte() == 0) {
            max = null;
        } else {
            max = in.readInt();
        }
        if (in.readByte() == 0) {
            min = null;
        } else {
            min = in.readInt();
        }
        name = in.readString();
        optional = in.readString();
        optionalName = in.readString();
        values = in.createTypedArrayList(ValuesBean.CREATOR);
        if (in.readByte() == 0) {
            checkedCount = null;
        } else {
            checkedCount = in.readInt();
        }
        showErrorDesc = in.readByte() != 0;
        // groupType is a primitive, so it is written as a plain int with no presence byte.
        groupType = in.readInt();
        isCheckRequiredOptions = in.readByte() != 0;
        if (in.readByte() == 0) {
            minSelects = null;
        } else {
            minSelects = in.readInt();
        }
        if (in.readByte() == 0) {
            maxSelects = null;
        } else {
            maxSelects = in.readInt();
        }
        goodGroup = in.readByte() != 0;
        // type is read last, after goodGroup, the same place where writeToParcel writes it.
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        if (max == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(max);
        }
        if (min == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(min);
        }
        dest.writeString(name);
        dest.writeString(optional);
        dest.writeString(optionalName);
        // Each value is written by ValuesBean.writeToParcel, which also writes its child groups.
        dest.writeTypedList(values);
        if (checkedCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(checkedCount);
        }
        dest.writeByte((byte) (showErrorDesc ? 1 : 0));
        dest.writeInt(groupType);
        dest.writeByte((byte) (isCheckRequiredOptions ? 1 : 0));
        if (minSelects == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(minSelects);
        }
        if (maxSelects == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(maxSelects);
        }
        dest.writeByte((byte) (goodGroup ? 1 : 0));
        dest.writeString(type);
    }

    /**
     * ValuesBean also uses this creator to rebuild its nested child groups.
     */
    public static final Creator<GoodsDetailAttrEntity> CREATOR = new Creator<GoodsDetailAttrEntity>() {
        @Override
        public GoodsDetailAttrEntity createFromParcel(Parcel in) {
            return new GoodsDetailAttrEntity(in);
        }

        @Override
        public GoodsDetailAttrEntity[] newArray(int size) {
            return new GoodsDetailAttrEntity[size];
        }
    };
}

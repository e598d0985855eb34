package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;


import java.util.ArrayList;
import java.util.List;

/**
 * What the goods detail page shows before the detail is loaded (name, photo, prices, tags), and
 * whether the restaurant can take the order now with the prompt shown when it cannot.
 */
public class GoodsDetailUIModel implements Parcelable {

    private final Boolean couldSubmitOrder;
    private final String disableOrderPromptText;
    private final String goodsPhotoUrl;
    private final String goodsName;
    private final String goodsPrice;
    private final Integer goodsPriceColor;
    private final CharSequence goodsVipPrice;
    private final String vipExplainInfo;
    private final String goodsDashPrice;
    private final Boolean showEstimated;
    private final String estimatedPrice;
    private final String goodsDesc;
    private final String currency;
    private final List<StyleTagsBean> goodsTags;
    private final String priceTitle;

    private GoodsDetailUIModel(Builder builder) {
        couldSubmitOrder = builder.couldSubmitOrder;
        disableOrderPromptText = builder.disableOrderPromptText;
        goodsPhotoUrl = builder.goodsPhotoUrl;
        goodsName = builder.goodsName;
        goodsPrice = builder.goodsPrice;
        goodsPriceColor = builder.goodsPriceColor;
        goodsVipPrice = builder.goodsVipPrice;
        vipExplainInfo = builder.vipExplainInfo;
        goodsDashPrice = builder.goodsDashPrice;
        showEstimated = builder.showEstimated;
        estimatedPrice = builder.estimatedPrice;
        goodsDesc = builder.goodsDesc;
        currency = builder.currency;
        goodsTags = builder.goodsTags;
        priceTitle = builder.priceTitle;
    }

    protected GoodsDetailUIModel(Parcel in) {
        couldSubmitOrder = (Boolean) in.readValue(Boolean.class.getClassLoader());
        disableOrderPromptText = in.readString();
        goodsPhotoUrl = in.readString();
        goodsName = in.readString();
        goodsPrice = in.readString();
        goodsPriceColor = (Integer) in.readValue(Integer.class.getClassLoader());
        goodsVipPrice = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        vipExplainInfo = in.readString();
        goodsDashPrice = in.readString();
        showEstimated = (Boolean) in.readValue(Boolean.class.getClassLoader());
        estimatedPrice = in.readString();
        goodsDesc = in.readString();
        currency = in.readString();
        if (in.readInt() == 0) {
            goodsTags = null;
        } else {
            goodsTags = new ArrayList<>();
            in.readList(goodsTags, StyleTagsBean.class.getClassLoader());
        }
        priceTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(couldSubmitOrder);
        dest.writeString(disableOrderPromptText);
        dest.writeString(goodsPhotoUrl);
        dest.writeString(goodsName);
        dest.writeString(goodsPrice);
        dest.writeValue(goodsPriceColor);
        TextUtils.writeToParcel(goodsVipPrice, dest, flags);
        dest.writeString(vipExplainInfo);
        dest.writeString(goodsDashPrice);
        dest.writeValue(showEstimated);
        dest.writeString(estimatedPrice);
        dest.writeString(goodsDesc);
        dest.writeString(currency);
        if (goodsTags == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeList(goodsTags);
        }
        dest.writeString(priceTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsDetailUIModel> CREATOR = new Creator<GoodsDetailUIModel>() {
        @Override
        public GoodsDetailUIModel createFromParcel(Parcel in) {
            return new GoodsDetailUIModel(in);
        }

        @Override
        public GoodsDetailUIModel[] newArray(int size) {
            return new GoodsDetailUIModel[size];
        }
    };

    public Boolean getCouldSubmitOrder() {
        return couldSubmitOrder;
    }

    public String getDisableOrderPromptText() {
        return disableOrderPromptText;
    }

    public String getGoodsPhotoUrl() {
        return goodsPhotoUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public Integer getGoodsPriceColor() {
        return goodsPriceColor;
    }

    public CharSequence getGoodsVipPrice() {
        return goodsVipPrice;
    }

    public String getVipExplainInfo() {
        return vipExplainInfo;
    }

    public String getGoodsDashPrice() {
        return goodsDashPrice;
    }

    public Boolean getShowEstimated() {
        return showEstimated;
    }

    public String getEstimatedPrice() {
        return estimatedPrice;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getCurrency() {
        return currency;
    }

    public List<StyleTagsBean> getGoodsTags() {
        return goodsTags;
    }

    public String getPriceTitle() {
        return priceTitle;
    }

    public static class Builder {
        private Boolean couldSubmitOrder;
        private String disableOrderPromptText;
        private String goodsPhotoUrl;
        private String goodsName;
        private String goodsPrice;
        private Integer goodsPriceColor;
        private CharSequence goodsVipPrice;
        private String vipExplainInfo;
        private String goodsDashPrice;
        private Boolean showEstimated;
        private String estimatedPrice;
        private String goodsDesc;
        private String currency;
        private List<StyleTagsBean> goodsTags;
        private String priceTitle;

        public Boolean getCouldSubmitOrder() {
            return couldSubmitOrder;
        }

        public void setCouldSubmitOrder(Boolean couldSubmitOrder) {
            this.couldSubmitOrder = couldSubmitOrder;
        }

        public String getDisableOrderPromptText() {
            return disableOrderPromptText;
        }

        public void setDisableOrderPromptText(String disableOrderPromptText) {
            this.disableOrderPromptText = disableOrderPromptText;
        }

        public String getGoodsPhotoUrl() {
            return goodsPhotoUrl;
        }

        public void setGoodsPhotoUrl(String goodsPhotoUrl) {
            this.goodsPhotoUrl = goodsPhotoUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public Integer getGoodsPriceColor() {
            return goodsPriceColor;
        }

        public void setGoodsPriceColor(Integer goodsPriceColor) {
            this.goodsPriceColor = goodsPriceColor;
        }

        public CharSequence getGoodsVipPrice() {
            return goodsVipPrice;
        }

        public void setGoodsVipPrice(CharSequence goodsVipPrice) {
            this.goodsVipPrice = goodsVipPrice;
        }

        public String getVipExplainInfo() {
            return vipExplainInfo;
        }

        public void setVipExplainInfo(String vipExplainInfo) {
            this.vipExplainInfo = vipExplainInfo;
        }

        public String getGoodsDashPrice() {
            return goodsDashPrice;
        }

        public void setGoodsDashPrice(String goodsDashPrice) {
            this.goodsDashPrice = goodsDashPrice;
        }

        public Boolean getShowEstimated() {
            return showEstimated;
        }

        public void setShowEstimated(Boolean showEstimated) {
            this.showEstimated = showEstimated;
        }

        public String getEstimatedPrice() {
            return estimatedPrice;
        }

        public void setEstimatedPrice(String estimatedPrice) {
            this.estimatedPrice = estimatedPrice;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public List<StyleTagsBean> getGoodsTags() {
            return goodsTags;
        }

        public void setGoodsTags(List<StyleTagsBean> goodsTags) {
            this.goodsTags = goodsTags;
        }

        public String getPriceTitle() {
            return priceTitle;
        }

        public void setPriceTitle(String priceTitle) {
            this.priceTitle = priceTitle;
        }

        public GoodsDetailUIModel build() {
            return new GoodsDetailUIModel(this);
        }
    }
}

/*
 * Holds one seckill product row: goods, merchant, two price blocks (the seckill price and the top
 * price, each with a title and a member-price flag), stock, sold-out and closed flags, a remaining
 * time in milliseconds and a jump link. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, with each boolean stored as one byte. Besides the plain
 * getters, getProductId never returns null, getGoodPrice builds the styled seckill price through
 * EstimatePriceExtensionKt, and getDashPrice joins the currency and the original price.
 */
package com.ca.jalvabex.customer.app.p_goods.group.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.jalvabex.utils.ktx.EstimatePriceExtensionKt;

/**
 * 秒杀商品：商品、所属商家、价格（含会员价、顶部价）、库存和秒杀倒计时
 */
public class ProductListBean implements Parcelable {

    private String productId; //商品id
    private String photo; //商品图
    private String name; //商品名
    private String score; //商家评分
    private String merchantName; //商家名
    private String merchantDesc; //商家配送描述
    private String stockDesc; //库存描述
    private String currency; //货币符号
    private String price; //秒杀价
    private String originalPrice; //原价
    private String priceTitle; //价格标题
    private boolean showVipPrice; //价格是否为会员价
    private String topPrice; //顶部价格
    private String topPriceTitle; //顶部价格标题
    private boolean showTopVipPrice; //顶部价格是否为会员价
    private boolean soldOut; //是否售罄
    private boolean close; //商家是否打烊
    private long seckillCountDownTime; //秒杀剩余时间（毫秒）
    private String jumpAppLink; //点击跳转链接
    /**
     * The Parcel methods neither write nor read selected, so a copy rebuilt from a Parcel always
     * starts as false.
     */
    private transient boolean selected; //界面选中状态，不来自接口

    protected ProductListBean(Parcel in) {
        productId = in.readString();
        photo = in.readString();
        name = in.readString();
        score = in.readString();
        merchantName = in.readString();
        merchantDesc = in.readString();
        stockDesc = in.readString();
        currency = in.readString();
        price = in.readString();
        originalPrice = in.readString();
        priceTitle = in.readString();
        // Each boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        showVipPrice = in.readByte() != 0;
        topPrice = in.readString();
        topPriceTitle = in.readString();
        showTopVipPrice = in.readByte() != 0;
        soldOut = in.readByte() != 0;
        close = in.readByte() != 0;
        // Read as a long to match writeLong. Nothing in this class changes it, so it keeps the
        // value it was parsed with and does not count down on its own.
        seckillCountDownTime = in.readLong();
        jumpAppLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(photo);
        dest.writeString(name);
        dest.writeString(score);
        dest.writeString(merchantName);
        dest.writeString(merchantDesc);
        dest.writeString(stockDesc);
        dest.writeString(currency);
        dest.writeString(price);
        dest.writeString(originalPrice);
        dest.writeString(priceTitle);
        // The order of these writes is the format the constructor above reads; inserting a field
        // in only one of the two methods shifts every later read.
        dest.writeByte((byte) (showVipPrice ? 1 : 0));
        dest.writeString(topPrice);
        dest.writeString(topPriceTitle);
        dest.writeByte((byte) (showTopVipPrice ? 1 : 0));
        dest.writeByte((byte) (soldOut ? 1 : 0));
        dest.writeByte((byte) (close ? 1 : 0));
        dest.writeLong(seckillCountDownTime);
        dest.writeString(jumpAppLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductListBean> CREATOR = new Creator<ProductListBean>() {
        @Override
        public ProductListBean createFromParcel(Parcel in) {
            return new ProductListBean(in);
        }

        @Override
        public ProductListBean[] newArray(int size) {
            return new ProductListBean[size];
        }
    };

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantDesc() {
        return merchantDesc;
    }

    public String getStockDesc() {
        return stockDesc;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPriceTitle() {
        return priceTitle;
    }

    public boolean isShowVipPrice() {
        return showVipPrice;
    }

    public String getTopPrice() {
        return topPrice;
    }

    public String getTopPriceTitle() {
        return topPriceTitle;
    }

    public boolean isShowTopVipPrice() {
        return showTopVipPrice;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public boolean isClose() {
        return close;
    }

    public long getSeckillCountDownTime() {
        return seckillCountDownTime;
    }

    public String getJumpAppLink() {
        return jumpAppLink;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Never null: timers of the seckill rows are keyed by it.
     */
    public String getProductId() {
        return productId == null ? "" : productId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 秒杀价：货币符号和小数小字，整数大字（dp）
     */
    public SpannableStringBuilder getGoodPrice(int smallSize, int bigSize) {
        // Passes currency and price through as they stand. smallSize and bigSize also go through
        // unchanged, so the caller picks both sizes.
        return EstimatePriceExtensionKt.getSpannableStringPrice(currency, price, smallSize, bigSize);
    }

    /**
     * 划线原价，带货币符号；没有原价时为空串
     */
    public String getDashPrice() {
        // TextUtils.isEmpty treats null and a zero-length originalPrice alike, so neither yields a
        // lone currency symbol.
        if (TextUtils.isEmpty(originalPrice)) {
            return "";
        }
        // A null currency is left out rather than printed as "null": currency "$" with
        // originalPrice "12.50" gives "$12.50", and a null currency gives "12.50".
        return (currency == null ? "" : currency) + originalPrice;
    }
}

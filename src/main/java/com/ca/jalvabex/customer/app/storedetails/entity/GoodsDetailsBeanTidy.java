/*
 * Wraps a goods record with display values derived from it and from its store: a struck-through
 * original price and a payable price, a unit suffix, sold-out and pre-sale flags, a list of
 * coloured tag labels and a " / "-joined details line. Each derived field keeps its Java default
 * until its setter runs; goodsTagList starts empty. Callers therefore run setPrice, setUnit,
 * setSoldOut, setPresellGood, setGoodsTagList and setGoodsDetailsInfo before reading the matching
 * getters. setPrice reads the store's discount flags, so the store's shipping type and discount
 * flags must be set first. Stock counts as zero whenever is_stock is 0.
 */
package com.ca.jalvabex.customer.app.storedetails.entity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean.LabelItem;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.manager.TimeCorrectManager;
import com.ca.jalvabex.customer.utils.BigDecimalUtils;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情bean
 */

public class GoodsDetailsBeanTidy extends GoodsDetailsBean {
    /**
     * 商品原价（划线价）
     */
    private String linePrice;

    /**
     * 折扣后实际价格
     */
    private String realPrice;

    /**
     * 是否是预约商品
     */
    private boolean isPresellGood;
    /**
     * 商品单位
     */
    private String goodsUnit;

    private boolean isSoldOut;

    /**
     * 所有让客户了解商品的限定：单位、库存、限定点单数量、最小点单数量
     */
    private List<LabelItem> goodsTagList = new ArrayList<>();

    /**
     * 商品详情展示内容
     */
    private StringBuffer goodsDetailsInfo;


    /**
     * 设置原价和实际价格
     * @param restaurantsBeanTidy 商户bean
     */
    public void setPrice(RestaurantsBeanTidy restaurantsBeanTidy){
        // With a store-wide discount, linePrice becomes price rounded to two places and realPrice
        // is computed, e.g. price "10" with off 20 gives 10 and 10 × 0.8 = 8.
        if (restaurantsBeanTidy.isFullDiscount()){
            linePrice = Utils.roundScale2ToString(price);
            realPrice = Utils.roundScale2ToString(getDiscountedPrice(restaurantsBeanTidy));
        } else {
            // Without it, a self-pickup discount hides the struck-through price. Otherwise
            // dash_price is shown only when it parses to a positive number, so "0" or unparsable
            // text gives "". realPrice keeps the raw, unrounded price string.
            linePrice = restaurantsBeanTidy.isSelfDiscount()? "" :Utils.convertToDouble(dash_price, 0) > 0 ? dash_price : "";
            realPrice = price;
        }
    }

    /**
     * 获取折扣后实际价格
     */
    public String getRealPrice(){
        return realPrice;
    }

    /**
     * 获取带单位的实际价格
     */
    public String getUnitRealPrice(){
        // An empty price stays empty rather than showing a bare currency unit; getUnitLinePrice
        // follows the same rule.
        return TextUtils.isEmpty(realPrice) ? "" : FTApplication.getConfig().getPriceUnit() + realPrice;
    }

    /**
     * 获取商品原价
     */
    public String getLinePrice(){
        return linePrice;
    }

    /**
     * 获取带单位的商品原价
     */
    public String getUnitLinePrice(){
        return TextUtils.isEmpty(linePrice) ? "" : FTApplication.getConfig().getPriceUnit() + linePrice;
    }

    /**
     * 设置商品单位
     */
    public void setUnit(){
        // Stored with a leading slash so it can follow a price, e.g. unit "kg" becomes "/kg"; a
        // null or empty unit gives "".
        goodsUnit = TextUtils.isEmpty(unit) ? "" : "/" + unit;
    }

    /**
     * 获取商品单位
     */
    public String getUnit(){
        return goodsUnit;
    }

    /**
     * 商品是否已售罄
     */
    public boolean isSoldOut() {
        return isSoldOut;
    }

    /**
     * 设置商品是否已售罄
     */
    public void setSoldOut() {
        // An untracked item (is_stock 0) is never sold out; a tracked one is sold out once stock
        // reaches 0 or goes negative.
        isSoldOut = is_stock != 0 && getStockNumber() <= 0;
    }

    /**
     * 商品是否是预约商品
     */
    public boolean isPresellGood() {
        return isPresellGood;
    }

    /**
     * 设置商品是否是预约商品
     */
    public void setPresellGood() {
        isPresellGood = isExistPresellGood();
    }

    /**
     * 获取存储商品信息列表
     */
    public List<LabelItem> getGoodsTagList() {
        return goodsTagList;
    }

    /**
     * 设置在列表中需要显示的商品信息
     */
    @SuppressLint("DefaultLocale")
    public void setGoodsTagList(RestaurantsBeanTidy restaurantsBeanTidy) {
        // Cleared first so repeated calls rebuild the list rather than append to it; tags are
        // added in the fixed order unit, stock, per-order limit, minimum order.
        goodsTagList.clear();
        // The unit tag appears only when the store uses list_style 2; isSingleGoods is true for
        // any other style or for a null store.
        if (!isSingleGoods(restaurantsBeanTidy)&&!TextUtils.isEmpty(unit)){
            goodsTagList.add(new LabelItem(unit, "#13c2c2", "#edf7f7"));
        }
        Context context = FTApplication.getApp().getApplicationContext();
        if (is_stock !=0 && getStockNumber() > 0){
            String content = String.format(context.getString(R.string.store_detail_goods_stock), getStockNumber());
            goodsTagList.add(new LabelItem(content, "#333333", "#f4f4f4"));
        }
        // Any non-zero limit adds a tag here, while setGoodsDetailsInfo shows a limit only when it
        // is above 0.
        if (limited != 0){
            String content = String.format(context.getString(R.string.store_detail_goods_eachOrderLimitUpper), limited);
            goodsTagList.add(new LabelItem(content, "#333333", "#f4f4f4"));
        }
        // A minimum of 0 or 1 adds no tag; 2 or more does.
        if ( min > 1){
            String content = String.format(context.getString(R.string.store_detail_goods_startSend), min);
            goodsTagList.add(new LabelItem(content, "#333333", "#f4f4f4"));
        }
    }

    /**
     * Static so it can be called without a goods instance; a null store counts as the single
     * style.
     */
    public static boolean isSingleGoods(RestaurantsBeanTidy restaurantsBeanTidy){
        return restaurantsBeanTidy == null || restaurantsBeanTidy.list_style != 2;
    }

    public StringBuffer getGoodsDetailsInfo() {
        return goodsDetailsInfo;
    }


    /**
     * 设置商品详情展示内容
     */
    @SuppressLint("DefaultLocale")
    public void setGoodsDetailsInfo() {
        Context context = FTApplication.getApp().getApplicationContext();
        // Parts are joined with " / " only between parts that are present, e.g. stock 5, limited 2
        // and min 1 give the stock text, " / ", then the limit text.
        StringBuffer stringBuffer = new StringBuffer();
        if (getStockNumber() > 0){
            stringBuffer.append(String.format(context.getString(R.string.store_detail_goods_stock), getStockNumber()));
        }
        if (limited > 0){
            if (!TextUtils.isEmpty(stringBuffer)){
                stringBuffer.append(" / ");
            }
            stringBuffer.append(String.format(context.getString(R.string.store_detail_goods_eachOrderLimitUpper), limited));
        }
        if ( min > 1){
            if (!TextUtils.isEmpty(stringBuffer)){
                stringBuffer.append(" / ");
            }
            stringBuffer.append(String.format(context.getString(R.string.store_detail_goods_startSend), min));
        }
        // A new buffer replaces the old one on each call; before the first call
        // getGoodsDetailsInfo returns null.
        goodsDetailsInfo = stringBuffer;
    }

    /**
     * 获取折扣后价格
     */
    private double getDiscountedPrice(RestaurantsBeanTidy restaurantsBeanTidy){
        double priceNumber = Utils.convertToDouble(price, 0);
        // off is the percentage taken off, so off 20 gives (100 - 20) / 100.0 = 0.8, and price
        // "10" becomes 8.0 after BigDecimalUtils.mul and two-place rounding; an unparsable price
        // counts as 0. Only setPrice calls this, and only when isFullDiscount is true, which
        // requires disc_off_rules to be non-null.
        double offNumber = Double.valueOf(((100 - restaurantsBeanTidy.disc_off_rules.off) / 100.0));
        return Utils.roundUpTwoDecimalPlaces(String.valueOf(BigDecimalUtils.mul(priceNumber, offNumber)));
    }

    /**
     * 是否存在预约商品
     */
    private boolean isExistPresellGood() {
        // Pre-sale requires is_appoint to be non-zero and DateUtils.getDaysByTwoTimestamp to
        // return a positive day count between arrived_at (its timestamp divided by 1000) and the
        // corrected current time. Long.parseLong throws NumberFormatException if the corrected
        // time text is not a whole number.
        return is_appoint != 0 &&
                DateUtils.getDaysByTwoTimestamp(DateUtils.convertIsoTimeToTimeStamp(arrived_at) / 1000,
                        Long.parseLong(TimeCorrectManager.getCorrectedTime())) > 0;
    }

    /**
     * 获取商品库存
     */
    private int getStockNumber(){
        // All stock checks go through here, so an untracked item reads as 0 whatever the stock
        // field holds.
        return is_stock == 0 ? 0 : stock;
    }

}

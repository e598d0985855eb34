/*
 * Prepares store and goods data for display. It fills derived fields on the tidy beans by calling
 * their setters in place, and picks the cart money-off hint by discount kind. It also converts a
 * stored cart row into a goods bean, builds label styling for goods tags, and turns the
 * restaurant's discount tags into typed offer entries. Holds no state besides constants.
 */
package com.ca.jalvabex.customer.app.storedetails.manager;

import android.text.Spanned;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.entity.LabelBean;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.bean.SpecialOffersBean;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.manager.ReducedPriceManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailsManager {

    /**
     * Discount tag type strings matched by getTagType to numeric offer types.
     */
    private static final String FULL_DIACOUNT = "off";
    private static final String FIRST_REDUCTION = "newbie";
    private static final String PICK_UP = "byselfDiscount";
    private static final String FULL_REDUCTION = "discount";


    /**
     * Creates a new instance on every call; this is possible because the class keeps no fields.
     */
    public static StoreDetailsManager getInstance(){
        return new StoreDetailsManager();
    }

    /**
     * 填充内容列表数据
     * @param restaurantsData
     * @param goodsDetailsList
     * @return
     */
    public ArrayList<GoodsDetailsBeanTidy> resetGoodsDetailsListData(RestaurantsBeanTidy restaurantsData, ArrayList<GoodsDetailsBeanTidy> goodsDetailsList) {
        // A null or empty list is returned unchanged; otherwise each element is filled in place
        // and the same list object is returned.
        if(goodsDetailsList != null && !goodsDetailsList.isEmpty()) {
            for (GoodsDetailsBeanTidy data : goodsDetailsList) {
                resetGoodsDetailsData(restaurantsData, data);
            }
        }
        return goodsDetailsList;
    }

    /**
     * Returns null if either argument is null. Otherwise it mutates goodsDetailsTidy and returns
     * that same object.
     */
    public GoodsDetailsBeanTidy resetGoodsDetailsData(RestaurantsBeanTidy restaurantsData, GoodsDetailsBeanTidy goodsDetailsTidy) {
        if(restaurantsData == null || goodsDetailsTidy ==null){
            return null;
        }
        // Price and tag list depend on the restaurant; the other setters work only from the goods
        // bean itself.
        goodsDetailsTidy.setPrice(restaurantsData);
        goodsDetailsTidy.setUnit();
        goodsDetailsTidy.setSoldOut();
        goodsDetailsTidy.setPresellGood();
        goodsDetailsTidy.setGoodsTagList(restaurantsData);
        goodsDetailsTidy.setGoodsDetailsInfo();
        return goodsDetailsTidy;
    }

    /**
     * 填充商家详情数据
     * @param restaurantsData
     * @param shippingType  配送方式
     * @return
     */
    public RestaurantsBeanTidy resetRestaurantsData(RestaurantsBeanTidy restaurantsData,String shippingType) {
        // Mutates restaurantsData in place; the chosen shipping type is stored first, before the
        // discount flags are derived.
        if(restaurantsData == null){
            return null;
        }
        restaurantsData.setCheckedShippingType(shippingType);
        restaurantsData.setSharedDeliveryRestaurant();
        restaurantsData.setFullDiscount();
        restaurantsData.setSelfDiscount();
        restaurantsData.setSpecialDiscount();
        restaurantsData.setDetailPhotosList();
        return restaurantsData;
    }

    /**
     * 全单减免金额括号内
     * 自取/新用户折扣 省
     * 特殊减免 优惠
     * @param restaurantsData
     * @param cartGoodsRealPrice
     * @return
     */
    public Spanned getMoneyOffReminder(RestaurantsBeanTidy restaurantsData,double cartGoodsRealPrice,double diningPrice){
        if(restaurantsData == null){
            return null;
        }
        //特殊减免 优惠
        if (restaurantsData.isSpecialDiscount()){
            // A cart price of zero or less gives no hint, so the method falls through to null.
            if (cartGoodsRealPrice>0){
                return ReducedPriceManager.INSTANCE.convertCurrentCouponsTagEn(FTApplication.getApp(),restaurantsData,cartGoodsRealPrice,diningPrice,restaurantsData.disc_special_rules);
            }
        }else if (restaurantsData.isFullDiscount() || restaurantsData.isSelfDiscount()){
            //全单减免金额括号内
            //自取/新用户折扣 省
            if (cartGoodsRealPrice>0){
                return ReducedPriceManager.INSTANCE.convertDashPriceForCartEn(FTApplication.getApp(),cartGoodsRealPrice,diningPrice);
            }
        }
        // Also reached when the restaurant has none of the three discount kinds.
        return null;
    }


    /**
     * 数据库实体转换
     * @param cartGoods CartGoods
     * @return GoodsDetailsBeanTidy
     */
    public static GoodsDetailsBeanTidy convertGoodsDetailsBeanToCartGoods(CartGoods cartGoods){
        // Converts by a Gson round trip, so fields are matched by JSON name. CartGoods fields with
        // no counterpart are dropped, and missing ones keep their defaults.
        Gson gson = new Gson();
        String json = gson.toJson(cartGoods);
        return gson.fromJson(json, GoodsDetailsBeanTidy.class);
    }

    /**
     * Types 1 to 4 map to the reduce, new, hot and recommend labels. Any other value returns an
     * empty LabelBean with nothing set.
     */
    public LabelBean getLabelBean(int type){
        LabelBean bean = new LabelBean();
        switch (type){
            case 1:
                bean.setName(FTApplication.getApp().getResources().getString(R.string.restaurant_specail_goods_reduce));
                bean.setBackgroundResource(R.drawable.bg_good_label_preference_en);
                bean.setTextColor(FTApplication.getApp().getResources().getColor(R.color.color_FFFFFF));
                break;
            case 2:
                bean.setName(FTApplication.getApp().getResources().getString(R.string.restaurant_specail_goods_new));
                bean.setBackgroundResource(R.drawable.bg_good_label_new_en);
                bean.setTextColor(FTApplication.getApp().getResources().getColor(R.color.color_FFFFFF));
                break;
            case 3:
                bean.setName(FTApplication.getApp().getResources().getString(R.string.restaurant_specail_goods_hot));
                bean.setBackgroundResource(R.drawable.bg_good_label_hot_sale_en);
                bean.setTextColor(FTApplication.getApp().getResources().getColor(R.color.color_FFFFFF));
                break;
            case 4:
                bean.setName(FTApplication.getApp().getResources().getString(R.string.restaurant_specail_goods_recommend));
                bean.setBackgroundResource(R.drawable.bg_good_label_recommend_en);
                bean.setTextColor(FTApplication.getApp().getResources().getColor(R.color.color_FFFFFF));
                break;

        }
        return bean;
    }

    /**
     * Entries are concatenated in a fixed order: auto tags, then disc tags, then alias tags.
     * restaurantsBean itself must not be null.
     */
    public ArrayList<SpecialOffersBean> getAllTagsList(RestaurantsBean restaurantsBean){
        ArrayList<SpecialOffersBean> allList = new ArrayList<>();
        List<RestaurantsBean.DiscTagsBean> autoTags = restaurantsBean.autoTags;
        List<RestaurantsBean.DiscTagsBean> aliasTags = restaurantsBean.aliasTags;
        ArrayList<RestaurantsBean.DiscTagsBean> disc_tags = restaurantsBean.disc_tags;
        allList.addAll(getRealTags(autoTags));
        allList.addAll(getRealTags(disc_tags));
        allList.addAll(getRealTags(aliasTags));
        return allList;
    }

    /**
     * A null list yields an empty list, and null entries are skipped.
     */
    private List<SpecialOffersBean> getRealTags(List<RestaurantsBean.DiscTagsBean> discTagsBeans){
        List<SpecialOffersBean> resultList = new ArrayList<>();
        if (discTagsBeans!=null){
            for(RestaurantsBean.DiscTagsBean tag:discTagsBeans){
                if (tag!=null){
                    resultList.add(new SpecialOffersBean(tag.desc,getTagType(tag)));
                }
            }
        }
        return resultList;
    }

    /**
     * Maps "off" to 0, "discount" to 1, "newbie" to 2 and "byselfDiscount" to 4. Any other type,
     * including null, gives Integer.MAX_VALUE, because equals is called on the constant.
     */
    private int getTagType(RestaurantsBean.DiscTagsBean item) {
        if (FULL_DIACOUNT.equals(item.type)){
            return 0;
        }else if (FIRST_REDUCTION.equals(item.type)){
            return 2;
        }else if (FULL_REDUCTION.equals(item.type)){
            return 1;
        }else if (PICK_UP.equals(item.type)){
            return 4;
        }
        return Integer.MAX_VALUE;
    }


}

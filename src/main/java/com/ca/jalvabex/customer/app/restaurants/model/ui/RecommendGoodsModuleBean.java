/*
 * Describes a recommended-goods module of the restaurant list: a goods list plus a flag for hiding
 * the plus icon, on top of the fields of RecommendModuleBean. Two methods turn the goods list into
 * JSON arrays, one of restaurant ids and one of goods ids, and both return "" for a null or empty
 * list. convert builds an instance from an InformationModuleBean by copying field by field.
 * Parcelling adds only goodsList after the superclass data.
 */
package com.ca.jalvabex.customer.app.restaurants.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.model.good.GoodsDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Note : 推荐商品模块
 */
public class RecommendGoodsModuleBean extends RecommendModuleBean {

    protected List<GoodsDetailsBean> goodsList;

    /**
     * Not parcelled and not set by convert, so it stays false unless setHiddenPlusIcon is called.
     */
    protected boolean hiddenPlusIcon;

    public List<GoodsDetailsBean> getGoodsList() {
        return goodsList;
    }

    public void setHiddenPlusIcon(boolean hiddenPlusIcon) {
        this.hiddenPlusIcon = hiddenPlusIcon;
    }

    public boolean isHiddenPlusIcon() {
        return hiddenPlusIcon;
    }


    /**
     * Collects the restaurant id of each good. Null goods and goods without restaurant info are
     * skipped, and repeated ids are kept. Example: goods [g1 from restaurant 5, null, g2 with no
     * info, g3 from restaurant 5] give a JSON array of two 5s. If every good is skipped, the
     * serializer receives an empty list, not "".
     */
    public String getRestIdList() {
        if (CollectionUtils.checkCollectionEmpty(goodsList)) {
            return "";
        }

        List<Object> list = new ArrayList<>();
        for (GoodsDetailsBean goodsDetailsBean : goodsList) {
            if (goodsDetailsBean == null) {
                continue;
            }
            if (goodsDetailsBean.getRestaurantInfo() != null) {
                list.add(goodsDetailsBean.getRestaurantInfo().getRestaurantId());
            }
        }
        return JsonParseUtils.parseObjectToJson(list);
    }


    /**
     * Gives the ids of the non-null goods in list order, and a null id is still added. Only a null
     * or empty list returns "".
     */
    public String getGoodIdList() {
        if (CollectionUtils.checkCollectionEmpty(goodsList)) {
            return "";
        }


        List<Object> list = new ArrayList<>();
        for (GoodsDetailsBean goodsDetailsBean : goodsList) {
            if (goodsDetailsBean == null) {
                continue;
            }
            list.add(goodsDetailsBean.getGoodsId());
        }
        return JsonParseUtils.parseObjectToJson(list);
    }

    /**
     * Mirrors writeToParcel: superclass data first, then the goods list.
     */
    protected RecommendGoodsModuleBean(Parcel in) {
        super(in);
        goodsList = in.createTypedArrayList(GoodsDetailsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(goodsList);
    }

    public RecommendGoodsModuleBean() {

    }

    public static final Parcelable.Creator<RecommendGoodsModuleBean> CREATOR = new Parcelable.Creator<RecommendGoodsModuleBean>() {
        @Override
        public RecommendGoodsModuleBean createFromParcel(Parcel in) {
            return new RecommendGoodsModuleBean(in);
        }

        @Override
        public RecommendGoodsModuleBean[] newArray(int size) {
            return new RecommendGoodsModuleBean[size];
        }
    };


    /**
     * Copies each field from the source module into a fresh instance and leaves hiddenPlusIcon
     * false. moduleBean must be non-null, because its getters are called without a check.
     */
    public static RecommendGoodsModuleBean convert(InformationModuleBean moduleBean) {
        RecommendGoodsModuleBean recommendGoodsModuleBean = new RecommendGoodsModuleBean();
        recommendGoodsModuleBean.type = moduleBean.getType();
        recommendGoodsModuleBean.bgUrl = moduleBean.getBackgroundUrl();
        recommendGoodsModuleBean.iconUrl = moduleBean.getIconUrl();
        recommendGoodsModuleBean.moreEntity = moduleBean.getMore();
        recommendGoodsModuleBean.style = moduleBean.getStyle();
        recommendGoodsModuleBean.subTitle = moduleBean.getSubTitle();
        recommendGoodsModuleBean.title = moduleBean.getTitle();
        recommendGoodsModuleBean.goodsList = moduleBean.getGoodsList();
        recommendGoodsModuleBean.timestamp = moduleBean.getTimestamp();
        recommendGoodsModuleBean.business = moduleBean.getBusiness();
        recommendGoodsModuleBean.dataTracking = moduleBean.getDataTracking();
        return recommendGoodsModuleBean;
    }


}

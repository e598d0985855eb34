/*
 * Represents one row of the information-flow list as an int view type plus an untyped data object.
 * The static factories pair a type value from Constants.InformationFlowItemType with the matching
 * module bean. The typed getters let a consumer recover the data with instanceof checks, returning
 * null on a mismatch. The type is final; only the data can change afterwards, through updateData.
 */
package com.ca.jalvabex.customer.app.restaurants.model.ui;

import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel;

/**
 * Note : 信息流列表的一行: the view type (Constants.InformationFlowItemType typeValue) and the
 * module data of that row. Each typed getter gives the data when it is of its type, else null.
 */
public class UIModuleBean {

    /**
     * A typeValue of Constants.InformationFlowItemType; it picks the row's view.
     */
    private final int type;
    /**
     * Not final, so updateData can swap it without rebuilding the row.
     */
    private Object data;

    public UIModuleBean(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    /**
     * Replaces the order task status of an order task row, e.g. after the task view reloaded it.
     */
    public void updateData(OrderTaskStatusBean orderTaskStatusBean) {
        // The type is kept and any status object is stored as given. If a null status is passed
        // in, every typed getter returns null afterwards.
        this.data = orderTaskStatusBean;
    }

    /**
     * NormalRestaurantGoodsModuleBean extends NormalRestaurantModuleBean, so a bare instanceof
     * would also match goods rows. For example, a RESTAURANT_GOODS row gets null here and its bean
     * from getRestaurantGoodsData.
     */
    public NormalRestaurantModuleBean getNormalRestaurantModuleData() {
        // A restaurant-with-goods row is not a plain restaurant row.
        return data instanceof NormalRestaurantModuleBean && !(data instanceof NormalRestaurantGoodsModuleBean)
                ? (NormalRestaurantModuleBean) data : null;
    }

    public NormalRestaurantGoodsModuleBean getRestaurantGoodsData() {
        return data instanceof NormalRestaurantGoodsModuleBean ? (NormalRestaurantGoodsModuleBean) data : null;
    }

    /**
     * DineInProductModuleBean extends RecommendModuleBean and not this class, so a dine-in row
     * yields null here.
     */
    public RecommendRestaurantModuleBean getRestaurantModuleData() {
        return data instanceof RecommendRestaurantModuleBean ? (RecommendRestaurantModuleBean) data : null;
    }

    public RecommendGoodsModuleBean getGoodsModuleData() {
        return data instanceof RecommendGoodsModuleBean ? (RecommendGoodsModuleBean) data : null;
    }

    public DineInProductModuleBean getDineInProductModuleData() {
        return data instanceof DineInProductModuleBean ? (DineInProductModuleBean) data : null;
    }

    public BannerModuleBean getBannerModuleData() {
        return data instanceof BannerModuleBean ? (BannerModuleBean) data : null;
    }

    public SearchEmptyModuleBean getSearchEmptyModuleData() {
        return data instanceof SearchEmptyModuleBean ? (SearchEmptyModuleBean) data : null;
    }

    public RecommendLineModuleBean getRecommendLineModuleData() {
        return data instanceof RecommendLineModuleBean ? (RecommendLineModuleBean) data : null;
    }

    public OrderTaskStatusBean getOrderTaskStatusModuleData() {
        return data instanceof OrderTaskStatusBean ? (OrderTaskStatusBean) data : null;
    }

    public MarketingAdsBannerDataModel getRestaurantListMarketingAdsBannerDataModel() {
        return data instanceof MarketingAdsBannerDataModel ? (MarketingAdsBannerDataModel) data : null;
    }

    /**
     * isShowOpenFeedback, when not null, is written onto the restaurant item.
     */
    public static UIModuleBean createNormalRestaurantModule(RestaurantListItemBean item, String style,
                                                            Boolean isShowOpenFeedback,
                                                            InformationModuleBean.DataTrackingBean dataTracking) {
        // A null item is wrapped as is. A null flag leaves the item's own open-feedback value
        // untouched; QueryRestaurantListUseCase always passes null.
        if (item != null && isShowOpenFeedback != null) {
            item.setOpenFeedback(isShowOpenFeedback);
        }
        // The module bean gets the type name of the same enum entry whose value becomes the row
        // type, so the two always agree.
        return new UIModuleBean(Constants.InformationFlowItemType.NORMAL_RESTAURANT.getTypeValue(),
                new NormalRestaurantModuleBean(item, Constants.InformationFlowItemType.NORMAL_RESTAURANT.getTypeName(),
                        style, dataTracking));
    }

    public static UIModuleBean createNormalRestaurantGoodsModule(RestaurantListItemBean item, String style,
                                                                 InformationModuleBean.DataTrackingBean dataTracking) {
        return new UIModuleBean(Constants.InformationFlowItemType.RESTAURANT_GOODS.getTypeValue(),
                new NormalRestaurantGoodsModuleBean(item, Constants.InformationFlowItemType.RESTAURANT_GOODS.getTypeName(),
                        style, dataTracking));
    }

    /**
     * These single-argument factories store data without checks; with null data every typed getter
     * returns null.
     */
    public static UIModuleBean createRecommendLineModule(RecommendLineModuleBean data) {
        return new UIModuleBean(Constants.InformationFlowItemType.RECOMMEND_LINE.getTypeValue(), data);
    }

    public static UIModuleBean createSearchEmptyModule(SearchEmptyModuleBean data) {
        return new UIModuleBean(Constants.InformationFlowItemType.SEARCH_EMPTY.getTypeValue(), data);
    }

    public static UIModuleBean createRestaurantListMarketingAdsBannerModule(MarketingAdsBannerDataModel data) {
        return new UIModuleBean(Constants.InformationFlowItemType.RESTAURANT_LIST_MARKETING_ADS_BANNER.getTypeValue(), data);
    }
}

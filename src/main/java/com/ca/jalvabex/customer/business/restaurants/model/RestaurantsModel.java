/*
 * Shared state for the restaurant screen: the restaurant, its categories, goods lists for the
 * first category and the bestselling and featured sections, evaluations, trace ids, added views
 * and several isOpen flags. Its helpers derive flags from the restaurant bean, pick the pinned
 * review text, and mark shared delivery once the order limit is reached.
 */
package com.ca.jalvabex.customer.business.restaurants.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ca.jalvabex.customer.bean.EvaluateBean;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.bean.SpecialGoodsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description: 参数传递bean
 */
public class RestaurantsModel {
    public RestaurantsBean restaurantsBean;
    public boolean isTemplateType = false;
    public List<GoodsCategoryBean> goodsCategoryList = new ArrayList<>();
    public GoodsCategoryBean firstGoodsCategoryBean;
    public Map<String, String> firstCategoriesGoodsMap;
    
    public List<GoodsDetailsBean> firstCategoriesGoodsList;
    public List<SpecialGoodsBean> newBestsellingGoodsList = new ArrayList<>();
    public List<GoodsDetailsBean> featuredItemsGoodsList = new ArrayList<>();//精选推荐
    public List<EvaluateBean> evaluateBeanList = new ArrayList<>();
    public int evaluateTotalNumber = -1;
    public int restaurantId;
    public String rTraceId;
    public String mission_sn;
    public String preferShippingType;

    public boolean isOpenCartFind = false;
    public boolean isOpenGoodsDetails = false;
    public boolean isOpenSelectAttrs = false;
    public boolean isOpenCartList = false;

    public List<View> addViewList = new ArrayList<>();

    public boolean isSharedDeliveryRestaurant() {
        // Shared delivery requires a bulk_delivery object with a non-empty sn.
        return restaurantsBean != null && restaurantsBean.bulk_delivery != null && !TextUtils.isEmpty(restaurantsBean.bulk_delivery.sn);
    }

    public boolean isTemplateStyle() {
        return restaurantsBean != null && restaurantsBean.list_style == 3;
    }

    public String getBuzz(Context context) {
        // Uses only a first evaluation with is_top == 1; blank or whitespace-only content returns
        // an empty string, as does every other case.
        if (evaluateBeanList != null && evaluateBeanList.size() > 0 && evaluateBeanList.get(0).is_top == 1) {
            if (!TextUtils.isEmpty(evaluateBeanList.get(0).content) && !TextUtils.isEmpty(evaluateBeanList.get(0).content.trim())) {
                return evaluateBeanList.get(0).content;
            }
            return "";
        }
        return "";
    }

    public void checkRestaurantStatus() {
        // Example: a limit of 20 with an order_count of 20 leaves 0 remaining, so a bulk_delivery
        // status of 0 becomes 2. Other statuses stay as they are, and a limit of 0 or less skips
        // the check.
        if (restaurantsBean != null && restaurantsBean.limit > 0 && (restaurantsBean.limit - restaurantsBean.order_count) <= 0) {
            if (restaurantsBean.bulk_delivery != null) {
                if (restaurantsBean.bulk_delivery.status == 0) {
                    restaurantsBean.bulk_delivery.status = 2;
                }
            }
        }
    }
}

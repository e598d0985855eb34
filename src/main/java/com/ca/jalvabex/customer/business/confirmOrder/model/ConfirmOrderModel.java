/*
 * Holds the confirm-order screen's shared state: the restaurant, the cart, the supported shipping
 * type codes, and one CurrentShippingTypeModel draft per supported code. The getters look up the
 * draft for currentShippingType, or for a code passed in, and return null when no draft exists for
 * it. So currentShippingType has to name a code present in allShippingTypeModels before the
 * no-argument getters give usable results.
 */
package com.ca.jalvabex.customer.business.confirmOrder.model;

import android.annotation.SuppressLint;

import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.CreateOrderBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.dao.cart.CartGoods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderModel {
    public RestaurantsBean restaurantsBean;
    public ArrayList<CartGoods> cartGoodsList;

    //是否是续费会员
    public boolean isRenewMember;
    //当前所选配送方式
    public int currentShippingType;

    /**
     * 记录请求的PreOrder的hashcode
     */
    public long requestPreOrderHashCode = 0;

    //手机号对应的区号
    public String countryCode = "";

    //选择收货地址后要切换到的配送方式
    public int willSelectShippingType = -1;
    //缓存当前餐厅支持的配送模式
    public List<Integer> supportShippingType = new ArrayList<>();
    //全球Coupons和个人Coupons
    public ArrayList<CouponsBean> globalCouponsList;
    public ArrayList<CouponsBean> personCouponsList;
    //是否同意服务协议
    public boolean isAgreeProtocol = true;

    /**
     * Keyed by shipping type code (0, 1, 2, 12 or 13 as filled by the presenter), not by position
     * in supportShippingType.
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, CurrentShippingTypeModel> allShippingTypeModels = new HashMap<>();


    public ConfirmOrderModel() {

    }

    /**
     * Null until a draft for currentShippingType has been put into allShippingTypeModels.
     */
    public CurrentShippingTypeModel getCurrentShippingTypeModel() {
        return allShippingTypeModels.get(currentShippingType);
    }


    /**
     * Returns null when no draft exists for that type code, so callers must check before reading
     * order fields.
     */
    public CreateOrderBean getCreateOrderBean(int shippingType) {
        CurrentShippingTypeModel currentShippingTypeModel = allShippingTypeModels.get(shippingType);
        if (currentShippingTypeModel == null) {
            return null;
        } else {
            return currentShippingTypeModel.createOrderBean;
        }
    }

    public CreateOrderBean getCreateOrderBean() {
        return getCreateOrderBean(currentShippingType);
    }

    public OrderDetailsModel getOrderDetailsModel() {
        CurrentShippingTypeModel currentShippingTypeModel = allShippingTypeModels.get(currentShippingType);
        if (currentShippingTypeModel == null) {
            return null;
        } else {
            return currentShippingTypeModel.orderDetailsModel;
        }
    }

    public CurrentShippingTypeModel.DataConvertModel getDataConvertModel(int shippingType) {
        CurrentShippingTypeModel currentShippingTypeModel = allShippingTypeModels.get(shippingType);
        if (currentShippingTypeModel == null) {
            return null;
        } else {
            return currentShippingTypeModel.dataConvertModel;
        }
    }

    public CurrentShippingTypeModel.DataConvertModel getDataConvertModel() {
        return getDataConvertModel(currentShippingType);
    }


    /**
     * 下单商品：购物车商品加上赠品，都为空时返回null
     */
    public ArrayList<CartGoods> getOrderParamsGoods() {
        // Cart goods come first, then the gifts held in the current shipping type's draft; for
        // example, two cart items and one gift give a list of three entries.
        ArrayList<CartGoods> orderParamsGoodsList = new ArrayList<>();
        if (cartGoodsList != null) {
            orderParamsGoodsList.addAll(cartGoodsList);
        }
        List<CartGoods> giftsCartGoods = getDataConvertModel().giftsCartGoods;
        if (giftsCartGoods != null && !giftsCartGoods.isEmpty()) {
            orderParamsGoodsList.addAll(giftsCartGoods);
        }
        if (orderParamsGoodsList.isEmpty()) {
            return null;
        } else {
            return orderParamsGoodsList;
        }
    }
}

/*
 * Pairs a mini cart response with the cart's shipping type and the key returned for the goods just
 * added; instances come only from the two create factories, since the constructor is private and
 * there are no setters.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import com.ca.jalvabex.model.good.MiniShopCartBean;

/**
 * 对MiniShopCartBean做一层包装，附带generalKey和配送类型
 */

public class MiniShopCartBeanWrapper {
    private int shippingType; //购物车配送类型
    private String generalKey; //商品添加到购物车后返回的key
    private MiniShopCartBean miniShopCartBean;

    public int getShippingType() {
        return shippingType;
    }

    public String getGeneralKey() {
        return generalKey;
    }

    public MiniShopCartBean getMiniShopCartBean() {
        return miniShopCartBean;
    }

    private MiniShopCartBeanWrapper(String generalKey, MiniShopCartBean miniShopCartBean, int shippingType) {
        this.generalKey = generalKey;
        this.miniShopCartBean = miniShopCartBean;
        this.shippingType = shippingType;
    }

    public static MiniShopCartBeanWrapper create(String generalKey, MiniShopCartBean miniShopCartBean, int shippingType) {
        return new MiniShopCartBeanWrapper(generalKey, miniShopCartBean, shippingType);
    }

    public static MiniShopCartBeanWrapper create(MiniShopCartBean miniShopCartBean, int shippingType) {
        // Without a key the generalKey is the empty string, never null.
        return create("", miniShopCartBean, shippingType);
    }
}

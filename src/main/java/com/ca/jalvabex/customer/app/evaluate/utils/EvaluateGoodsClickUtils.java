/*
 * Routes goods clicks from review content to a single registered listener through a lazily created
 * singleton. Registering replaces any earlier listener and removal clears it. A click that arrives
 * while no listener is set is dropped silently, so a screen should register before clicks can
 * happen and remove itself when it goes away.
 */
package com.ca.jalvabex.customer.app.evaluate.utils;

import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;

public class EvaluateGoodsClickUtils {

    /**
     * 商品点击回调的监听
     */
    private GoodsClickListener goodsClickListener;

    private EvaluateGoodsClickUtils() {
    }

    /**
     * The holder class is initialized the first time getInstance runs, and the JVM's class
     * initialization builds the instance once.
     */
    private static class SingleTon {
        private static final EvaluateGoodsClickUtils INSTANCE = new EvaluateGoodsClickUtils();
    }

    public static EvaluateGoodsClickUtils getInstance() {
        return SingleTon.INSTANCE;
    }

    public interface GoodsClickListener {
        void goodsClick(RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO data, String type);
    }

    public void goodsClickCallBack(RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO data, String type) {
        if (goodsClickListener != null) {
            goodsClickListener.goodsClick(data, type);
        }
    }

    public void setGoodsClickListener(GoodsClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

    public void removeGoodsClickListener() {
        this.goodsClickListener = null;
    }
}

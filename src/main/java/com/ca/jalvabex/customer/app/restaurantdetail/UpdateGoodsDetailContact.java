/*
 * Goods-detail edit contract: its View and Presenter extend GoodsDetailContact, and the Presenter
 * adds toUpdateGoodsDetail(goodsId).
 */
package com.ca.jalvabex.customer.app.restaurantdetail;

/**
 * @Description 修改商品详情contact
 */
public interface UpdateGoodsDetailContact {
    interface View extends GoodsDetailContact.View {

    }

    interface Presenter extends GoodsDetailContact.Presenter {

        void toUpdateGoodsDetail(int goodsId);
    }

}

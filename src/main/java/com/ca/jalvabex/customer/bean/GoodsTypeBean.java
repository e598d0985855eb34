/*
 * Pairs one goods category with the list of goods under it; the constructor just stores both
 * references.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

public class GoodsTypeBean {
    public GoodsCategoryBean goodsCategoryBean;
    public List<GoodsDetailsBean> goodsDetailsBeanList;

    public GoodsTypeBean(GoodsCategoryBean goodsCategoryBean,List<GoodsDetailsBean> goodsDetailsBeanList){
        this.goodsCategoryBean = goodsCategoryBean;
        this.goodsDetailsBeanList = goodsDetailsBeanList;
    }
}

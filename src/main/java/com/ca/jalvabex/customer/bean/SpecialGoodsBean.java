/*
 * Describes one featured goods entry: a restaurant id, a style code, the old price wrapped in
 * DescBean, the full GoodsDetailsBean, and type labels.
 */
package com.ca.jalvabex.customer.bean;

public class SpecialGoodsBean {

    public int id;
    public int restaurant_id;
    public int style;
    public DescBean desc;
    public int goods_id;
    public String typeName;

    public static class DescBean {
        public String old_price;

        public DescBean(String old_price) {
            this.old_price = old_price;
        }
    }

    public GoodsDetailsBean goods;
    public String created_at;
    public String updated_at;
    public String type;

    /**
     * Leaves every field at its default, so fields can be filled one by one afterwards.
     */
    public SpecialGoodsBean() {
    }

    /**
     * Sets every field except goods_id, created_at and updated_at, which stay 0 and null even
     * though goods is passed in.
     */
    public SpecialGoodsBean(int id, int restaurant_id, int style, DescBean desc, GoodsDetailsBean goods,  String type, String typeName) {
        this.id = id;
        this.restaurant_id = restaurant_id;
        this.style = style;
        this.desc = desc;
        this.goods = goods;
        this.type = type;
        this.typeName = typeName;
    }
}

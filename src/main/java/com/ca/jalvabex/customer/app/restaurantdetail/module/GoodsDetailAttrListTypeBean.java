/*
 * Immutable row holder for the goods attribute list: the constructor sets type, attrId and data
 * once, and the getters only return them.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

/**
 * 商品属性列表的一行：标题行（type 1，data 为 GoodsDetailAttrEntity）或属性值行
 * （type 2 单选、3 多选、4 数量，data 为 GoodsDetailAttrEntity.ValuesBean）。
 * attrId 是该行所属属性的 id。
 */
public class GoodsDetailAttrListTypeBean<T> {

    /**
     * The type code is not checked against T, so whoever creates a row must pair the code with
     * matching data.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_SINGLE = 2;
    public static final int TYPE_MULTIPLE = 3;
    public static final int TYPE_NUMBER = 4;

    private final int type;
    private final String attrId;
    private final T data;

    public GoodsDetailAttrListTypeBean(int type, String attrId, T data) {
        this.type = type;
        this.attrId = attrId;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getAttrId() {
        return attrId;
    }

    public T getData() {
        return data;
    }
}

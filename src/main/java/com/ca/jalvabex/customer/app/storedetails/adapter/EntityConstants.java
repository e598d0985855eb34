package com.ca.jalvabex.customer.app.storedetails.adapter;

/**
 * Desc: expandableGoodsList用到的常量
 */

public interface EntityConstants {
    /**
     * 第一级别
     */
    int TYPE_LEVEL_PARENT = 0;

    /**
     * 第二级别
     */
    int TYPE_LEVEL_SON = 1;
}

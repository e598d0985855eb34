/*
 * Child row that carries a total, a minimum order amount kept as a string, and the id the adapter
 * passes back when settlement is tapped; it is not expandable itself.
 */
package com.ca.jalvabex.customer.business.shoppingcart;

import com.ca.jalvabex.customer.business.shoppingcart.adapter.CartExpandableItemAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 购物车 订单实付
 */
public class CartPriceItemLevel2 implements MultiItemEntity {

    public int rId;

    public String limitPrice;

    public double totalPrice;

    public boolean isEdit = false;

    @Override
    public int getItemType() {
        return CartExpandableItemAdapter.TYPE_LEVEL_2;
    }
}

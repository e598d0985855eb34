/*
 * Wraps one CartGoods as the middle row of the cart's three-level expandable list, with price rows
 * as its children. The adapter reads isSelected, isEdit, isFirst and isLast to draw the selection
 * mark, the plus and minus buttons and the top and bottom dividers.
 */
package com.ca.jalvabex.customer.business.shoppingcart;

import com.ca.jalvabex.customer.business.shoppingcart.adapter.CartExpandableItemAdapter;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 购物车商品
 */
public class CartGoodsItemLevel1 extends AbstractExpandableItem<CartPriceItemLevel2> implements MultiItemEntity {

    public CartGoods cartGoods;

    public boolean isSelected = false;      //购物车中的商品是否处于被选中的状态

    public boolean isFirst = false;
    public boolean isLast = false;

    public boolean isEdit = false;          //购物车中的商品是否处于被编辑状态

    @Override
    public int getItemType() {
        return CartExpandableItemAdapter.TYPE_LEVEL_1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}

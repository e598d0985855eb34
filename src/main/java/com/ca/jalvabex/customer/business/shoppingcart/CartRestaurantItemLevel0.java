/*
 * Top row of the cart's expandable list, one per merchant, whose children are goods rows. The
 * constructor fixes id, photo and name; isEdit and isSelected are changed later and read by the
 * adapter to show and tint the selection mark.
 */
package com.ca.jalvabex.customer.business.shoppingcart;

import com.ca.jalvabex.customer.business.shoppingcart.adapter.CartExpandableItemAdapter;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 购物车商家
 */
public class CartRestaurantItemLevel0 extends AbstractExpandableItem<CartGoodsItemLevel1> implements MultiItemEntity {

    public int id;
    public String photo;
    public String name;
    public boolean isEdit = false;
    public boolean isSelected = false;      //购物车中的商家是否处于被选中的状态

    public CartRestaurantItemLevel0(int id, String photo, String name) {
        this.id = id;
        this.photo = photo;
        this.name = name;
    }

    @Override
    public int getItemType() {
        return CartExpandableItemAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}

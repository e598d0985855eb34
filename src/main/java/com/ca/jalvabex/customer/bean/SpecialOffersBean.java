/*
 * Pairs an offer name with an integer type and picks the icon for that type.
 */
package com.ca.jalvabex.customer.bean;

import com.ca.jalvabex.customer.R;

/**
 * 类描述：特殊优惠枚举bean
 */
public class SpecialOffersBean {
    public String name;
    public int type;
    private int imageResource;

    public SpecialOffersBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Computes the icon from type on every call: 1 full reduction, 2 first reduction, 3 others, 4
     * pickup. Any other value, including 0 or a negative number, falls through to the discount
     * icon, so new SpecialOffersBean(name, 5) yields ic_special_offers_discount.
     */
    public int getImageResource() {
        switch (type) {
            case 1:
                return R.mipmap.ic_special_offers_full_reduction;
            case 2:
                return R.mipmap.ic_special_offers_first_reduction;
            case 3:
                return R.mipmap.ic_special_offers_others;
            case 4:
                return R.mipmap.ic_special_offers_pickup;
            default:
                return R.mipmap.ic_special_offers_discount;
        }
    }

}

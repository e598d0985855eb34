/*
 * Serializable parameters shared by the collect and cancel-collect calls, with the collection type
 * fixed to restaurants.
 */
package com.ca.jalvabex.customer.business.restaurants.usecase;

import java.io.Serializable;

public class CollectRestaurantRequest implements Serializable {
    private int cid; //餐厅ID
    /**
     * Always "Restaurant", because no constructor or setter changes it.
     */
    private String ctype = "Restaurant"; // 收藏类型
    private int wechat_id;

    public CollectRestaurantRequest(int cid, int wechat_id) {
        this.cid = cid;
        this.wechat_id = wechat_id;
    }

    public int getCid() {
        return cid;
    }
    public int getWechat_id() {
        return wechat_id;
    }
}

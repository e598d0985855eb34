/*
 * Holds one collection record; Gson fills restaurantsBean from the JSON key "collectable", so the
 * Java name differs from the key.
 */
package com.ca.jalvabex.customer.bean;

import com.google.gson.annotations.SerializedName;

public class CollectionBean {

    public Object metadata;
    public int id;
    public int user_id;
    public String collectable_type;// Restaurants
    public int collectable_id;
    public String created_at;
    public String updated_at;
    @SerializedName("collectable")
    public RestaurantsBean restaurantsBean;
    public int wechat_id;

}

/*
 * Wraps one typed entry whose value holds a ChScreeningRequest, the request settings nested under
 * req in the JSON shown below.
 */
package com.ca.jalvabex.customer.bean;

import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;

public class NearByRestaurantsBean {
    /**
     * type : taste_filters
     * value : {"req":{"coats":["/me/restaurants"],"label":"Nearby restaurants","req":{"category_ids":["1","3","5","6","8","14","17","19","23","25","28","30"],"limit":"3","offset":"36","screening_by":"","taste_filters":"promotion,ad_banner","order_by":""}}}
     */

    public String type;
    public ValueBean value;

    /**
     * Exists only to match the extra req object level, so the request is reached as value.req.
     */
    public static class ValueBean {
        /**
         * req : {"coats":["/me/restaurants"],"label":"Nearby restaurants","req":{"category_ids":["1","3","5","6","8","14","17","19","23","25","28","30"],"limit":"3","offset":"36","screening_by":"","taste_filters":"promotion,ad_banner","order_by":""}}
         */

        public ChScreeningRequest req;

    }
}

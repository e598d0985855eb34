/*
 * Recommendation block from template JSON: a title, a preferred shipping type and a list of
 * dishes. It is Serializable at every level, so a single dish entry can be handed to
 * clickRecommendedDishes.
 */
package com.ca.jalvabex.customer.app.main.entity;

import java.io.Serializable;
import java.util.List;

public class EnRecommendedDishesBean implements Serializable {

    /**
     * type : recommendation
     */

    public String type;
    public ValueBean value;

    public static class ValueBean implements Serializable {
        /**
         * title : Recommended Dishes
         * preferShippingType : Delivery
         */

        public String title;
        public String preferShippingType;
        public List<DetailBean> detail;

        /**
         * This class must stay Serializable. Serializing the outer bean walks through ValueBean
         * and every DetailBean in the list, and any nested class that is not serializable throws
         * NotSerializableException.
         */
        public static class DetailBean implements Serializable {
            /**
             * id : 11
             * dashPrice :
             * restaurantId : 11
             * name : Angus Beef Slider Burger - 3 Pieces
             * price : 16.00
             */

            public int id;
            public String dashPrice;
            public int restaurantId;
            public String name;
            public String restaurantName;
            public String photo;
            /**
             * price is a string such as "16.00" and dashPrice may be empty, so parse both before
             * doing any arithmetic.
             */
            public String price;

            public String rTraceId;
        }
    }
}

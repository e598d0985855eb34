/*
 * Describes a section of restaurants with a title, timesLot text, link, picture, a
 * ChScreeningRequest in more, and a list of restaurant entries. getResIDList turns that list into
 * id strings. Each DetailBean reports whether it is open through restaurantStatus.
 */
package com.ca.jalvabex.customer.bean;

import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;

import java.util.ArrayList;
import java.util.List;

public class TimeDivisionRestaurantsBean {

    public String type;
    public ValueBean value;

    public static class ValueBean {
        public String title;
        public String preferShippingType;
        public String timesLot; // 餐厅营业时间段
        public String link;
        public String pic;
        public ChScreeningRequest more;
        public List<DetailBean> detail;

        /**
         * Builds a new list on each call, so callers may change it freely. A null or empty detail
         * gives an empty list, never null. Null entries and entries whose id is null are skipped,
         * so ids 12, null and 7 give ["12", "7"].
         */
        public List<String> getResIDList(){
            List<String> list = new ArrayList<>();
            if(detail == null || detail.isEmpty()){
                return list;
            }
            for(DetailBean model : detail){
                if(model == null || model.id == null){
                    continue;
                }
                list.add(model.id.toString());
            }
            return list;
        }

        public static class DetailBean {
            /**
             * 0-营业
             */
            private static final int NORMAL_STATUE = 0;

            /**
             * id is an Integer, so a missing value stays null, which getResIDList relies on to
             * skip the entry.
             */
            public Integer id;
            public String photo;
            public String name;
            public String docDesc;
            public List<RestaurantBean.LabelItem> labelList;
            public String rTraceId;//用来记录埋点时使用的traceId

            /**
             * 单双号营业状态，不同于开店/休息中的营业状态
             */
            public String restaurantErrorStatus;
            public String restaurantErrorStatusReason;
            /**
             * restaurantStatus is separate from restaurantErrorStatus; only this field decides
             * isRestaurantBusinessState.
             */
            public int restaurantStatus;   //0-营业

            /**
             * 配送方式
             */
            public Integer shippingType;

            public Integer getId() {
                return id;
            }

            /**
             * 判定品牌店铺状态
             *
             * @return true 品牌店铺正常营业中，false 品牌店铺非营业状态
             */
            public boolean isRestaurantBusinessState() {
                // Only status 0 counts as open, and any other code returns false. A new DetailBean
                // has restaurantStatus 0, so it reads as open until a status is set.
                return restaurantStatus == DetailBean.NORMAL_STATUE;
            }

        }
    }
}

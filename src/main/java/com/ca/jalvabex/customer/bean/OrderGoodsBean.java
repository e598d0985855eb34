/*
 * Describes one item within an order as plain public fields whose names follow the keys in the
 * sample record below. Small nested types hold the sale-hours window, the category, attribute
 * definitions, the chosen attribute values and the pick-hour windows. The class is not Parcelable,
 * so there is no read and write order to keep in step. toString prints every field, and nested
 * objects print through their own toString.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;
import java.util.Map;

/**
 * 订单详情中单个商品实体
 */
public class OrderGoodsBean {


    /**
     * id : 1161212
     * restaurant_id : 99
     * category_id : 146
     * name : Squeeze Chilli Sauce
     * price : 2
     * purchase_price : 2
     * stock : 999993
     * on_sale : 1
     * tags : []
     * desc :
     * is_deleted : 0
     * created_at : 2016-11-14 17:37:45
     * updated_at : 2017-05-15 18:37:19
     * limited : 0
     * is_stock : 0
     * is_appoint : 0
     * arrived_at :
     * appoint_days : 0
     * daily_limit : 0
     * sale_hours : {"totime":"23:59","fromtime":"00:00"}
     * gst : 0
     * pst : 0
     * weights : 0
     * min : 0
     * unit :
     * dash_price :
     * origin_id : null
     * need_ID : 0
     * has_attr : 0
     * numbers : 1
     * selected_attrs : {"Ice Level":[{"purchase_price":0,"price":0,"name":"Normal Ice"}]}
     * category : {"restaurant_id":99,"weight":3,"name":"Salads","created_at":"2017-01-13 14:46:03","updated_at":"2017-11-15 15:48:56","id":146}
     * daily_saled : 0
     * off_sale_for_day : false
     * real_on_sale : 1
     * business_days : [1,2,3,4,5,6,7]
     * pick_hours : [{"totime":"21:00","fromtime":"08:00"}]
     * detail_photos : []
     * attrs : [{"restaurant_id":99,"name":"Ice Level","min":0,"max":0,"created_at":"2016-11-22 14:31:59","updated_at":"2016-11-22 17:32:34","symbol":"$","id":85,"has_dash":0,"values":[{"name":"Normal Ice","price":"0","purchase_price":0},{"name":"First Dish","price":"0","purchase_price":0},{"name":"Others Ice","price":"0","purchase_price":0}]},{"restaurant_id":99,"name":"Shoudl we give you disposable chopsticks?","min":0,"max":0,"created_at":"2017-07-13 20:41:07","updated_at":"2017-07-13 20:47:24","symbol":"$","id":170,"has_dash":0,"values":[{"name":"No, thanks.","price":"0","purchase_price":0},{"name":"Yes","price":"0","purchase_price":0}]}]
     */

    public int id;
    public int restaurant_id;
    public int category_id;
    public String name;
    /**
     * Prices are held as text, like purchase_price, gst and pst, even where the sample shows plain
     * numbers such as 2.
     */
    public String price;
    public String purchase_price;
    public String photo;
    public int stock;
    public int on_sale;
    public String desc;
    public int is_deleted;
    public String created_at;
    public String updated_at;
    public int limited;
    public int is_stock;
    public int is_appoint;
    public String arrived_at;
    public int appoint_days;
    public int daily_limit;
    public int weights;
    public int min;
    public String unit;
    public String dash_price;
    public Object origin_id;
    public int need_ID;
    public int has_attr;
    public int numbers;
    public CategoryBean category;
    public int daily_saled;
    public boolean off_sale_for_day;
    public int real_on_sale;
    public SaleHoursBean sale_hours;
    public String gst;
    public String pst;
    public List<String> tags;
    /**
     * Keyed by attribute name, each entry lists the chosen values; in the sample, "Ice Level" maps
     * to one "Normal Ice" value.
     */
    public Map<String , List<ValuesBean>> selected_attrs;
    public List<Integer> business_days;
    public List<PickHoursBean> pick_hours;
    public List<String> detail_photos;
    /**
     * Full attribute definitions with every allowed value, whereas selected_attrs holds only the
     * picks. Both use ValuesBean for individual values.
     */
    public List<AttrsBean> attrs;
    public DelivererBean deliverer;


    /**
     * Strings are wrapped in single quotes except gst and pst, which print bare. Lists and maps
     * print their elements' toString, so ValuesBean entries read clearly, while SaleHoursBean,
     * CategoryBean, PickHoursBean and AttrsBean have no toString of their own and print default
     * class-and-hash text.
     */
    @Override
    public String toString() {
        return "OrderGoodsBean{" +
                "id=" + id +
                ", restaurant_id=" + restaurant_id +
                ", category_id=" + category_id +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", purchase_price='" + purchase_price + '\'' +
                ", photo='" + photo + '\'' +
                ", stock=" + stock +
                ", on_sale=" + on_sale +
                ", tags=" + tags +
                ", desc='" + desc + '\'' +
                ", is_deleted=" + is_deleted +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", limited=" + limited +
                ", is_stock=" + is_stock +
                ", is_appoint=" + is_appoint +
                ", arrived_at='" + arrived_at + '\'' +
                ", appoint_days=" + appoint_days +
                ", daily_limit=" + daily_limit +
                ", sale_hours=" + sale_hours +
                ", gst=" + gst +
                ", pst=" + pst +
                ", weights=" + weights +
                ", min=" + min +
                ", unit='" + unit + '\'' +
                ", dash_price='" + dash_price + '\'' +
                ", origin_id=" + origin_id +
                ", need_ID=" + need_ID +
                ", has_attr=" + has_attr +
                ", numbers=" + numbers +
                ", selected_attrs=" + selected_attrs +
                ", category=" + category +
                ", daily_saled=" + daily_saled +
                ", off_sale_for_day=" + off_sale_for_day +
                ", real_on_sale=" + real_on_sale +
                ", business_days=" + business_days +
                ", pick_hours=" + pick_hours +
                ", detail_photos=" + detail_photos +
                ", attrs=" + attrs +
                ", deliverer=" + deliverer +
                '}';
    }

    /**
     * A daily window kept as two "HH:mm" strings with no parsing here; the sample spans 00:00 to
     * 23:59.
     */
    public static class SaleHoursBean {
        /**
         * totime : 23:59
         * fromtime : 00:00
         */

        public String totime;
        public String fromtime;
    }

    /**
     * Mirrors the nested category object in the sample, so the item's category_id and this id both
     * refer to a category.
     */
    public static class CategoryBean {
        /**
         * restaurant_id : 99
         * weight : 3
         * name : Salads
         * created_at : 2017-01-13 14:46:03
         * updated_at : 2017-11-15 15:48:56
         * id : 146
         */

        public int restaurant_id;
        public int weight;
        public String name;
        public String created_at;
        public String updated_at;
        public int id;
    }

    /**
     * Shared by selected_attrs and AttrsBean.values. price and purchase_price are typed as strings
     * although the sample shows a number for purchase_price.
     */
    public static class ValuesBean {
        /**
         * purchase_price : 0
         * price : 0
         * name : Normal Ice
         */

        public String purchase_price;
        public String price;
        public String name;

        /**
         * Prints name first, then price and purchase_price, which is the reverse of the field
         * order.
         */
        @Override
        public String toString() {
            return "ValuesBean{" +
                    "name='" + name + '\'' +
                    ", price='" + price + '\'' +
                    ", purchase_price='" + purchase_price + '\'' +
                    '}';
        }
    }

    /**
     * One attribute group with its allowed values. The sample's has_dash key has no matching field
     * here, so that value is not held.
     */
    public static class AttrsBean {
        /**
         * restaurant_id : 99
         * name : Ice Level
         * min : 0
         * max : 0
         * created_at : 2016-11-22 14:31:59
         * updated_at : 2016-11-22 17:32:34
         * symbol : $
         * id : 85
         * has_dash : 0
         * values : [{"name":"Normal Ice","price":"0","purchase_price":0},{"name":"First Dish","price":"0","purchase_price":0},{"name":"Others Ice","price":"0","purchase_price":0}]
         */

        public int restaurant_id;
        public String name;
        public int min;
        public int max;
        public String created_at;
        public String updated_at;
        public String symbol;
        public int id;
        public List<ValuesBean> values;

    }

    /**
     * Has the same shape as SaleHoursBean but sits in a list, so one item can carry several pick
     * windows.
     */
    public static class PickHoursBean {
        /**
         * totime : 21:00
         * fromtime : 08:00
         */

        public String totime;
        public String fromtime;
    }
}

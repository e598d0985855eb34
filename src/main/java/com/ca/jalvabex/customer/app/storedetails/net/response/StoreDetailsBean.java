/*
 * Holds one store's details as parsed by Gson, mostly by mapping JSON keys straight to public
 * snake_case fields of the same name, with small nested classes for discount rules, tags, the
 * closing reason and opening hours by weekday. It has no logic. Fields whose shape is unspecified
 * are declared as Object or List<?> and receive whatever generic structures Gson produces.
 */
package com.ca.jalvabex.customer.app.storedetails.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreDetailsBean {

    public List<String> tags;

    public BusinessHoursBean business_hours; //店铺营业时间

    //区域ID
    public int area_id;
    //是否自提
    public int by_oneself;
    /**
     * Lists of integer codes. A missing key leaves the list null rather than empty.
     */
    public List<Integer> byself_shipping_types;
    //关店
    public int closed;
    //收藏
    public int collect;
    //店铺效率值
    public int efficiency;
    //店铺logo
    public String logo;
    //店铺名称
    public String name;
    public List<String> remark_tags;
    //店铺备注
    public String remark;
    public int is_by_oneself;
    public int is_deleted;
    public int status;
    //店铺ID
    public int id;
    public int is_next_day;
    public String busy_time;
    public String add_shipping_cost;
    public int is_self_deliver;
    //满xx 打x 折规则
    public DiscOffRulesBean disc_off_rules;
    //优惠的标签
    public List<DiscTagsBean> disc_tags;
    public List<Integer> newbie_shipping_types;
    public List<Integer> off_shipping_types;
    public List<Integer> special_shipping_types;
    //地址
    public String address;
    public int radius;
    public String notice;
    //备注
    public String delivery_remark;
    //自提折扣规则
    public DiscByselfRulesBean disc_byself_rules;
    //评分
    public double rate;
    /**
     * Declared as Object, so Gson fills these with generic values such as maps, lists, doubles,
     * strings or booleans, and callers must check the runtime type before casting.
     */
    public Object rebate_at;
    public Object is_rebate;
    public Object character;
    public int list_style;

    public String photo;
    /**
     * The element type is unspecified, so JSON objects inside become maps and numbers become
     * doubles.
     */
    public List<?> res_photos;
    public List<?> detail_photos;
    public List<?> desc_tags;
    public List<?> nick_tags;
    //省
    public String province;
    //城市
    public String city;
    //起送费
    public String limit_price;
    public CloseReasonBean close_reason;
    public int efficiency_level;
    public int carry_out;
    public Object bn_ein;
    public Object BD_id;
    public String phone;
    public int wechat_id;

    /**
     * Coordinates default to 0.0 when absent.
     */
    public double latitude;
    public Object pickup_points;
    public double longitude;
    public List<Integer> sort_ids;
    public List<?> disc_byself_alias;
    public List<?> disc_special_rules;
    public List<?> disc_special_alias;
    public List<?> disc_off_alias;
    public List<?> disc_newbie_alias;
    public Object extra_addresses;
    public Object disc_newbie_rules;


    //满减规则
    public static class DiscOffRulesBean {

        /**
         * Integer rule values; absent keys leave 0.
         */
        public int no_fee;

        public int off;

    }


    public static class DiscTagsBean {

        public String desc;//优惠活动描述
        public String type;//优惠活动类型
        public String title;//优惠活动标题

    }

    public static class CloseReasonBean {
        //重新营业时间
        public String auto_open_day;
        //关店原因
        public String reason;
    }

    public static class DiscByselfRulesBean {

        public int off;
    }

    /**
     * Opening hours keyed by weekday number, written as the JSON strings "1" to "7". A day absent
     * from the JSON leaves its list null.
     */
    public static class BusinessHoursBean {

        @SerializedName("1")
        public List<DayOneBean> dayOneHours;
        @SerializedName("2")
        public List<DayTwoBean> dayTwoHours;
        @SerializedName("3")
        public List<DayThreeBean> dayThreeHours;
        @SerializedName("4")
        public List<DayFourBean> dayFourHours;
        @SerializedName("5")
        public List<DayFiveBean> dayFiveHours;
        @SerializedName("6")
        public List<DaySixBean> daySixHours;
        @SerializedName("7")
        public List<DaySevenBean> daySevenHours;

        /**
         * The seven day classes share the same two string fields. Each list entry is one from/to
         * time range stored as text, and a day may have several entries.
         */
        public static class DayOneBean {

            public String fromtime;
            public String totime;
        }

        public static class DayTwoBean {

            public String fromtime;
            public String totime;
        }

        public static class DayThreeBean {
            public String fromtime;
            public String totime;
        }

        public static class DayFourBean {
            public String fromtime;
            public String totime;
        }

        public static class DayFiveBean {
            public String fromtime;
            public String totime;
        }

        public static class DaySixBean {
            public String fromtime;
            public String totime;
        }

        public static class DaySevenBean {
            public String fromtime;
            public String totime;
        }
    }

}

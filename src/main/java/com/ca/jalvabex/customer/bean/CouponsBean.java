/*
 * Holds one user coupon as parsed from server JSON into public fields and lets it move between
 * Android components as a Parcelable. The outer CouponsBean carries ownership, timing and sorting
 * values and nests a CardBean (text, discount pattern, conditions, rule strings) and a
 * CouponRelated display block; CardBean nests its own CouponRelated as well. Each Parcelable class
 * writes its fields in writeToParcel and reads them back in its Parcel constructor in the same
 * order, so the two sequences must change together. Several JSON-only fields are never parcelled
 * and are null or default after a Parcel round trip.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class CouponsBean implements Parcelable {
    /**  {"sort_condition_available":0,"sort_condition_owner_type":1,"sort_condition_discount":0.00,"id":146,
     * "user_id":11226,"card_id":25,"is_used":false,"created_at":"2018-06-20T09:42:25+08:00",
     * "updated_at":"2018-06-20T09:42:25+08:00","expired_at":"2098-12-31T16:00:00Z","start_at":"2018-06-19T16:00:00Z",
     * "operator":"","metadata":null,"use_log":null,"card":{"id":25,"slogan":"Test Coupon",
     * "description":"discount = 3.46, fixed_amount = 0, uplimit = 0, place_ids = [], price_cent = 0, gift_count = 0",
     * "code":"","stock":null,"type":"discount","pattern":{"amount":0,"price":0,"fixed":3.46,"percent":0,"gifts":[],
     * "place_ids":[],"items":[],"exception_ids":[],"clear":false,"uplimit":0},"start_at":"2018-06-19T00:00:00+08:00",
     * "end_at":"2099-12-31T00:00:00+08:00","created_at":"2018-06-20T09:22:34+08:00",
     * "updated_at":"2018-06-20T09:22:34+08:00","valid_type":"absolute","valid_from":30,"valid_time":480,
     * "wechat_id":0,"condition":{"user_id":[],"start_at":null,"end_at":null,"achieve":20,"condition_type":"achieve",
     * "deadline":null,"period":0,"limit":1,"shop_id":[],"commodity_type":[],"user_group":[],"pickup_time":[],
     * "specified_date":[],"delivery_only":false,"date_range":null},"jalvabex_app_id":0,"owner_id":[],"owner_type":"global",
     * "apply_hours":{"start_time":"","end_time":"","open":false},
     * "metadata":{"source":"无","value1":"","value2":""}}}
     */
    /**
     *     -1 默认
     *     0 可用优惠券
     *     1 不可用优惠券
     *     2 未来生效优惠券
     *     3 已失效优惠券
     */
    @SerializedName("display_kind")
    public int displayKind = -1;
    /**
     * The sort_condition values are kept exactly as received and are parcelled first, in this
     * order; in the sample, available is 0, owner_type is 1 and discount is 0.00.
     */
    public    int sort_condition_available;
    public    int sort_condition_automatic; //为0时最早,为1时最晚
    public    int sort_condition_owner_type;
    public    double sort_condition_discount;
    /**
     * The coupon id is an int here, while CouponRelated.id is a String, so the two cannot be
     * compared without a conversion.
     */
    public int id;
    public int user_id;
    public int card_id;
    /**
     * Coupon-level flag kept as an int; CardBean has a separate auto_apply, and each level parcels
     * its own.
     */
    public int auto_apply;
    public boolean is_used;
    /**
     * All timestamps stay raw strings and nothing here parses them, so any ordering or expiry
     * check must parse them itself; the sample mixes +08:00 offsets with Z times.
     */
    public String created_at;
    public String updated_at;
    public String expired_at;
    public String start_at;
    public String operator;
    /**
     * Maps expire_time_desc, which is a different key from the expire_time_description read by
     * CouponRelated.outDatedDesc.
     */
    @SerializedName("expire_time_desc")
    public String outDatedDesc;
    /**
     * metadata and use_log come only from JSON: writeToParcel skips both, so a CouponsBean rebuilt
     * from a Parcel has them null.
     */
    public MetadataBean metadata;
    public UseLogBean use_log;
    /**
     * In the sample the coupon's card_id 25 equals card.id 25.
     */
    public CardBean card;
    @SerializedName("coupon_related_columns")
    public CouponRelated related;
    /**
     * Parcelled as a single byte, 1 or 0, and read back as true for any non-zero byte.
     */
    public boolean is_show;

    /**
     * Server-side display data for a coupon, filled from coupon_related_columns both on
     * CouponsBean.related and on CardBean.couponRelated.
     */
    public static class CouponRelated implements Parcelable {
        @SerializedName("display_kind")
        public int displayKind;
        @SerializedName("is_expired")
        public boolean isExpired;
        @SerializedName("type_name")
        public String typeName;
        @SerializedName("id")
        public String id;
        @SerializedName("is_mutual_exclusive_with_promotion")
        public boolean promoted;
        @SerializedName("start_at")
        public String startTime;
        @SerializedName("expired_at")
        public String outDatedTime;
        @SerializedName("expire_time_description")
        public String outDatedDesc;

        /**
         * Android looks up this public static final field named CREATOR to rebuild the object;
         * newArray only sizes an array of nulls.
         */
        public static final Creator<CouponRelated> CREATOR = new Creator<CouponRelated>() {
            @Override
            public CouponRelated createFromParcel(final Parcel source) {
                return new CouponRelated(source);
            }

            @Override
            public CouponRelated[] newArray(final int size) {
                return new CouponRelated[size];
            }
        };


        /**
         * The write order here is the read order in both readFromParcel and the Parcel
         * constructor; all three must stay aligned.
         */
        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeInt(this.displayKind);
            // writeValue boxes the boolean and writes a type tag before it, so the reader must use
            // readValue, which the cast then unboxes; promoted, by contrast, goes out as a plain
            // byte.
            dest.writeValue(this.isExpired);
            dest.writeString(this.typeName);
            dest.writeString(this.id);
            dest.writeByte(this.promoted ? (byte) 1 : (byte) 0);
            dest.writeString(this.startTime);
            dest.writeString(this.outDatedTime);
            dest.writeString(this.outDatedDesc);
        }

        /**
         * Refills an existing instance from a Parcel using the same sequence as the Parcel
         * constructor; any field added to writeToParcel has to go into both.
         */
        public void readFromParcel(final Parcel source) {
            this.displayKind = source.readInt();
            this.isExpired = (Boolean)source.readValue(Boolean.class.getClassLoader());
            this.typeName = source.readString();
            this.id = source.readString();
            this.promoted = source.readByte() != 0;
            this.startTime = source.readString();
            this.outDatedTime = source.readString();
            this.outDatedDesc = source.readString();
        }

        /**
         * Used when the object is built from JSON or by hand, leaving every field at its Java
         * default.
         */
        public CouponRelated() {
        }

        /**
         * Reads in the order writeToParcel wrote; moving one read shifts every later field, for
         * example reading typeName before isExpired would misread the tagged value.
         */
        protected CouponRelated(final Parcel in) {
            this.displayKind = in.readInt();
            this.isExpired = (Boolean)in.readValue(Boolean.class.getClassLoader());
            this.typeName = in.readString();
            this.id = in.readString();
            this.promoted = in.readByte() != 0;
            this.startTime = in.readString();
            this.outDatedTime = in.readString();
            this.outDatedDesc = in.readString();
        }

        /**
         * Zero tells Android the Parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Filled only from JSON and not Parcelable, so it cannot go through writeParcelable;
     * CouponsBean leaves use_log out of its Parcel.
     */
    public static class UseLogBean {
        /**
         * id : 1
         * coupon_id : 32
         * order_id : 17
         * user_id : 12
         * card_id : 2
         * status : 0
         * created_at : 2017-08-14T14:10:11+08:00
         * updated_at : 2017-08-14T14:10:11+08:00
         */

        public int id;
        /**
         * All ids are ints as in the sample (coupon 32, order 17); status is kept as the raw int
         * received.
         */
        public int coupon_id;
        public int order_id;
        public int user_id;
        public int card_id;
        public int status;
        public String created_at;
        public String updated_at;
    }

    /**
     * Only reason and operator_name are mapped; keys such as source, value1 and value2 in the JSON
     * have no field here and are dropped on parsing.
     */
    public static class MetadataBean {
        /**
         * source : 商户名称
         * value1 :
         * value2 :
         * id : 1
         * card_id : 1
         * reason : 张三因为被投诉某某原因，所以己方发放本优惠券进行补偿（最大200字）
         * operator_name : 张三商户(商户帐号id)
         */
        public String reason;
        public String operator_name;
    }

    /**
     * Carries the card a coupon was issued from. It has no no-argument constructor, only the
     * Parcel one, and its Parcel form leaves out stock, valid_time, owner_id and
     * shipping_addresses.
     */
    public static class CardBean implements Parcelable {
        /**
         * id : 1
         * slogan : 欢迎新客注册！
         * description : 这是优惠的描述描述，可以是非常长
         * code : 1234567890
         * stock : null
         * _type : discount
         * pattern : {"amount":0,"price":0,"fixed":0,"percent":0,"gifts":["甜品","冰淇淋"],"place_ids":[1,2],
         * "items":["正价"],"exception_ids":[],"clear":false,"uplimit"界:0}
         * start_at : 2017-08-01T00:00:00+08:00
         * end_at : 2017-09-01T00:00:00+08:00
         * created_at : 2017-08-12T14:10:11+08:00
         * updated_at : 2017-08-12T14:10:11+08:00
         * valid_type : absolute
         * valid_from : 7
         * valid_time : 120
         * wechat_id : 0
         * condition : {"user_id":[],"start_at":null,"end_at":null,"achieve":20,"condition_type":"achieve",
         * "deadline":null,"period":0,"limit":1,"shop_id":[],"commodity_type":[],"user_group":[],"pickup_time":[],
         * "specified_date":[],"delivery_only":false,"date_range":null}
         * jalvabex_app_id : 0
         * owner_id : []
         * owner_type : global
         * apply_hours : {"start_time":"","end_time":"","open":false}
         * metadata : {"source":"","value1":"","value2":""}
         * global? : true
         * delivery_types:[1,2],
         * tags : [1,2]
         * shipping_addresses : null
         * coupon_type : 优惠券
         * auto_apply: 是否能够自动使用
         */

        public int id;
        public String slogan;
        public String description;
        public String code;
        /**
         * stock, valid_time, owner_id and shipping_addresses are typed Object so any JSON shape
         * fits (null, number, array); none is parcelled, so they come back null.
         */
        public Object stock;
        public String _type;
        public PatternBean pattern;
        public String start_at;
        public int auto_apply;
        public String end_at;
        public String created_at;
        public String updated_at;
        public String valid_type;
        public int valid_from;
        /**
         * Typed Object, so Gson stores a JSON number here as a Double; the sample 480 arrives as
         * 480.0.
         */
        public Object valid_time;
        public int wechat_id;
        public ConditionBean condition;
        public int jalvabex_app_id;
        public Object owner_id;
        public String owner_type;
        public ApplyHoursBean apply_hours;
        public MetadataBeanX metadata;
        /**
         * The key global? has a question mark, which no Java identifier can hold, so the
         * annotation is needed to reach it.
         */
        @SerializedName("global?")
        public boolean is_global;
        /**
         * Parcelled with writeIntArray, which writes the length and then each value; a null array
         * is written as length -1 and createIntArray returns null for it.
         */
        public int[] delivery_types;
        public int[] tags;
        public Object shipping_addresses;
        public String coupon_type;
        public int cat;
        /**
         * Nested display block for the card, parcelled after auto_apply and read back with
         * CouponRelated's class loader.
         */
        @SerializedName("coupon_related_columns")
        public CouponRelated couponRelated;
        //免费商品规则
        public String rule_string;
        public String en_rule_string;
        //使用条件
        public List<String> conditions;
        /**
         * rule_string and en_rule_string are parcelled as strings and conditions and en_conditions
         * as string lists; a null list is written as -1 and createStringArrayList returns null.
         */
        public List<String> en_conditions;

        /**
         * Discount pattern of the card: whole-number amounts and limits as int, fixed and percent
         * as float, plus gift, place and item lists.
         */
        public static class PatternBean implements Parcelable {
            /**
             * amount : 0
             * price : 0
             * fixed : 0
             * percent : 0
             * gifts : ["甜品","冰淇淋"]
             * place_ids : [1,2]
             * items : ["正价"]
             * exception_ids : []
             * clear : false
             * uplimit : 0
             */

            public int amount;
            public int price;
            /**
             * As a float, the sample fixed value 3.46 is held as the nearest float, not exactly
             * 3.46, so sums over it carry float rounding.
             */
            public float fixed;
            public float percent;
            /**
             * Parcelled with writeTypedList, which needs CartGoods to be Parcelable; the list is
             * rebuilt through CartGoods.CREATOR.
             */
            public List<CartGoods> gifts;
            public List<String> place_ids;
            /**
             * items is filled only from JSON; writeToParcel skips it, so it is null after a Parcel
             * round trip.
             */
            public List<Object> items;
            public boolean clear;
            public int uplimit;

            /**
             * Builds a debug string of every field; lists print through their own toString.
             */
            @Override
            public String toString() {
                return "PatternBean{" +
                        "amount=" + amount +
                        ", price=" + price +
                        ", fixed=" + fixed +
                        ", percent=" + percent +
                        ", gifts=" + gifts +
                        ", place_ids=" + place_ids +
                        ", items=" + items +
                        ", clear=" + clear +
                        ", uplimit=" + uplimit +
                        '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(final Parcel dest, final int flags) {
                // Order: amount, price, fixed, percent, gifts, place_ids, clear, uplimit; the
                // Parcel constructor reads exactly this sequence.
                dest.writeInt(this.amount);
                dest.writeInt(this.price);
                dest.writeFloat(this.fixed);
                dest.writeFloat(this.percent);
                dest.writeTypedList(this.gifts);
                dest.writeStringList(this.place_ids);
                dest.writeByte(this.clear ? (byte) 1 : (byte) 0);
                dest.writeInt(this.uplimit);
            }

            public PatternBean() {
            }

            /**
             * A null gifts or place_ids list was written as count -1, and the create methods
             * return null for it, so nulls survive the round trip.
             */
            protected PatternBean(final Parcel in) {
                this.amount = in.readInt();
                this.price = in.readInt();
                this.fixed = in.readFloat();
                this.percent = in.readFloat();
                this.gifts = in.createTypedArrayList(CartGoods.CREATOR);
                this.place_ids = in.createStringArrayList();
                this.clear = in.readByte() != 0;
                this.uplimit = in.readInt();
            }

            public static final Creator<PatternBean> CREATOR = new Creator<PatternBean>() {
                @Override
                public PatternBean createFromParcel(final Parcel source) {
                    return new PatternBean(source);
                }

                @Override
                public PatternBean[] newArray(final int size) {
                    return new PatternBean[size];
                }
            };
        }

        /**
         * Only user_id and limit are mapped from the condition JSON; all other keys in it are
         * dropped on parsing.
         */
        public static class ConditionBean implements Parcelable {
            /**
             * user_id : []
             * start_at : null
             * end_at : null
             * achieve : 20
             * condition_type : achieve
             * deadline : null
             * period : 0
             * limit : 1
             * shop_id : []
             * commodity_type : []
             * user_group : []
             * pickup_time : []
             * specified_date : []
             * delivery_only : false
             * date_range : null
             */

            public Object user_id;
            /**
             * limit is an Object, so the sample limit 1 arrives from JSON as the Double 1.0.
             */
            public Object limit;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes nothing, and the Parcel constructor reads nothing, so a parcelled
             * ConditionBean arrives as a non-null instance with user_id and limit both null.
             */
            @Override
            public void writeToParcel(final Parcel dest, final int flags) {

            }

            protected ConditionBean(final Parcel in) {
            }

            public static final Parcelable.Creator<ConditionBean> CREATOR = new Parcelable.Creator<ConditionBean>() {
                @Override
                public ConditionBean createFromParcel(final Parcel source) {
                    return new ConditionBean(source);
                }

                @Override
                public ConditionBean[] newArray(final int size) {
                    return new ConditionBean[size];
                }
            };
        }

        /**
         * Has no fields, so the source, value1 and value2 keys are dropped and its Parcel form is
         * only the class name written by writeParcelable.
         */
        public static class MetadataBeanX implements Parcelable {
            /**
             * source :
             * value1 :
             * value2 :
             */

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(final Parcel dest, final int flags) {
            }

            protected MetadataBeanX(final Parcel in) {
            }

            public static final Parcelable.Creator<MetadataBeanX> CREATOR = new Parcelable.Creator<MetadataBeanX>() {
                @Override
                public MetadataBeanX createFromParcel(final Parcel source) {
                    return new MetadataBeanX(source);
                }

                @Override
                public MetadataBeanX[] newArray(final int size) {
                    return new MetadataBeanX[size];
                }
            };
        }

        /**
         * Zero: no file descriptors in this Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Nested beans go through writeParcelable, which records the class name before the
         * contents and writes a null marker for a null reference; flags are passed down unchanged.
         */
        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.slogan);
            dest.writeString(this.description);
            dest.writeString(this.code);
            dest.writeString(this._type);
            dest.writeParcelable(this.pattern, flags);
            dest.writeString(this.start_at);
            dest.writeString(this.end_at);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeString(this.valid_type);
            dest.writeInt(this.valid_from);
            dest.writeInt(this.wechat_id);
            dest.writeParcelable(this.condition, flags);
            dest.writeInt(this.jalvabex_app_id);
            dest.writeString(this.owner_type);
            dest.writeParcelable(this.apply_hours, flags);
            dest.writeParcelable(this.metadata, flags);
            dest.writeByte(this.is_global ? (byte) 1 : (byte) 0);
            dest.writeIntArray(this.delivery_types);
            dest.writeIntArray(this.tags);
            dest.writeString(this.coupon_type);
            dest.writeInt(this.cat);
            dest.writeInt(this.auto_apply);
            dest.writeParcelable(this.couponRelated, flags);
            dest.writeString(this.rule_string);
            dest.writeString(this.en_rule_string);
            dest.writeStringList(this.conditions);
            dest.writeStringList(this.en_conditions);
        }

        /**
         * Mirrors writeToParcel one read per write; for example valid_from and wechat_id are two
         * adjacent ints, so swapping their reads would swap their values silently.
         */
        protected CardBean(final Parcel in) {
            this.id = in.readInt();
            this.slogan = in.readString();
            this.description = in.readString();
            this.code = in.readString();
            this._type = in.readString();
            // The class loader lets readParcelable resolve the class name written by
            // writeParcelable and call that class's CREATOR; a null marker yields null.
            this.pattern = in.readParcelable(PatternBean.class.getClassLoader());
            this.start_at = in.readString();
            this.end_at = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.valid_type = in.readString();
            this.valid_from = in.readInt();
            this.wechat_id = in.readInt();
            this.condition = in.readParcelable(ConditionBean.class.getClassLoader());
            this.jalvabex_app_id = in.readInt();
            this.owner_type = in.readString();
            this.apply_hours = in.readParcelable(ApplyHoursBean.class.getClassLoader());
            this.metadata = in.readParcelable(MetadataBeanX.class.getClassLoader());
            this.is_global = in.readByte() != 0;
            // Reads back the arrays written by writeIntArray; a length of -1 gives a null array.
            this.delivery_types = in.createIntArray();
            this.tags = in.createIntArray();
            this.coupon_type = in.readString();
            this.cat = in.readInt();
            this.auto_apply = in.readInt();
            this.couponRelated = in.readParcelable(CouponRelated.class.getClassLoader());
            this.rule_string = in.readString();
            this.en_rule_string = in.readString();
            this.conditions = in.createStringArrayList();
            this.en_conditions = in.createStringArrayList();
        }

        /**
         * Rebuilds a CardBean through the protected Parcel constructor.
         */
        public static final Creator<CardBean> CREATOR = new Creator<CardBean>() {
            @Override
            public CardBean createFromParcel(final Parcel source) {
                return new CardBean(source);
            }

            @Override
            public CardBean[] newArray(final int size) {
                return new CardBean[size];
            }
        };

        /**
         * Prints the JSON fields, including the unparcelled Object ones; rule strings, condition
         * lists, auto_apply and couponRelated are not printed.
         */
        @Override
        public String toString() {
            return "CardBean{" +
                    "id=" + id +
                    ", slogan='" + slogan + '\'' +
                    ", description='" + description + '\'' +
                    ", code='" + code + '\'' +
                    ", stock=" + stock +
                    ", _type='" + _type + '\'' +
                    ", pattern=" + pattern +
                    ", start_at='" + start_at + '\'' +
                    ", end_at='" + end_at + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", updated_at='" + updated_at + '\'' +
                    ", valid_type='" + valid_type + '\'' +
                    ", valid_from=" + valid_from +
                    ", valid_time=" + valid_time +
                    ", wechat_id=" + wechat_id +
                    ", condition=" + condition +
                    ", jalvabex_app_id=" + jalvabex_app_id +
                    ", owner_id=" + owner_id +
                    ", owner_type='" + owner_type + '\'' +
                    ", apply_hours=" + apply_hours +
                    ", metadata=" + metadata +
                    ", is_global=" + is_global +
                    ", delivery_types=" + Arrays.toString(delivery_types) +
                    ", tags=" + Arrays.toString(tags) +
                    ", shipping_addresses=" + shipping_addresses +
                    ", coupon_type='" + coupon_type + '\'' +
                    ", cat=" + cat +
                    '}';
        }
    }

    /**
     * Debug string of the main coupon fields; sort_condition_automatic, auto_apply, related,
     * displayKind and outDatedDesc are not included.
     */
    @Override
    public String toString() {
        return "CouponsBean{" +
                "sort_condition_available=" + sort_condition_available +
                ", sort_condition_owner_type=" + sort_condition_owner_type +
                ", sort_condition_discount=" + sort_condition_discount +
                ", id=" + id +
                ", user_id=" + user_id +
                ", card_id=" + card_id +
                ", is_used=" + is_used +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", expired_at='" + expired_at + '\'' +
                ", start_at='" + start_at + '\'' +
                ", operator='" + operator + '\'' +
                ", metadata=" + metadata +
                ", use_log=" + use_log +
                ", card=" + card +
                ", is_show=" + is_show +
                '}';
    }

    /**
     * Needed for JSON parsing and plain creation; Parcel reads use the protected constructor
     * instead.
     */
    public CouponsBean() {
    }

    /**
     * Zero: no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 19 values in a fixed order that the Parcel constructor reads back one for one;
     * metadata and use_log are not among them.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.sort_condition_available);
        dest.writeInt(this.sort_condition_automatic);
        dest.writeInt(this.sort_condition_owner_type);
        // writeDouble keeps the full double value, so the discount reads back unchanged.
        dest.writeDouble(this.sort_condition_discount);
        dest.writeInt(this.id);
        dest.writeInt(this.user_id);
        dest.writeInt(this.card_id);
        dest.writeByte(this.is_used ? (byte) 1 : (byte) 0);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.expired_at);
        dest.writeString(this.start_at);
        dest.writeString(this.operator);
        // card goes out through writeParcelable with its class name; CardBean in turn nests
        // pattern, condition, apply_hours, metadata and couponRelated the same way.
        dest.writeParcelable(this.card, flags);
        dest.writeByte(this.is_show ? (byte) 1 : (byte) 0);
        dest.writeInt(this.auto_apply);
        dest.writeParcelable(this.related, flags);
        // displayKind and outDatedDesc are the last two values, so any new field added after them
        // must also be read after them.
        dest.writeInt(this.displayKind);
        dest.writeString(this.outDatedDesc);
    }

    /**
     * The displayKind initializer -1 runs before this body, but the readInt for displayKind
     * overwrites it with the value that was written.
     */
    protected CouponsBean(final Parcel in) {
        this.sort_condition_available = in.readInt();
        this.sort_condition_automatic = in.readInt();
        this.sort_condition_owner_type = in.readInt();
        this.sort_condition_discount = in.readDouble();
        this.id = in.readInt();
        this.user_id = in.readInt();
        this.card_id = in.readInt();
        this.is_used = in.readByte() != 0;
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.expired_at = in.readString();
        this.start_at = in.readString();
        this.operator = in.readString();
        // Passing CardBean's class loader lets the nested object, and the beans inside it, be
        // rebuilt; a null card stays null.
        this.card = in.readParcelable(CardBean.class.getClassLoader());
        this.is_show = in.readByte() != 0;
        this.auto_apply = in.readInt();
        this.related = in.readParcelable(CouponRelated.class.getClassLoader());
        this.displayKind = in.readInt();
        this.outDatedDesc = in.readString();
    }

    /**
     * Entry point Android uses to rebuild a CouponsBean from a Parcel; newArray returns an array
     * of nulls of the given size.
     */
    public static final Creator<CouponsBean> CREATOR = new Creator<CouponsBean>() {
        @Override
        public CouponsBean createFromParcel(final Parcel source) {
            return new CouponsBean(source);
        }

        @Override
        public CouponsBean[] newArray(final int size) {
            return new CouponsBean[size];
        }
    };
}

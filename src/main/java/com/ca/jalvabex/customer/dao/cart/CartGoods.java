/*
 * Room entity for one line of the cart: a product snapshot plus the chosen quantity, the selected
 * options, and the owning user and country. Besides being stored in cart_goods, it can travel
 * through an Android Parcel, with writeToParcel and the Parcel constructor handling the same
 * fields in the same order. generateSKU derives the line's _sku key: it puts selected_attrs into a
 * fixed order, serialises it to JSON and hashes it with the store and product ids, so the same
 * options picked in a different order give the same key. Nested classes hold the store category,
 * attribute definitions with their values, time ranges and the picked options.
 */
package com.ca.jalvabex.customer.dao.cart;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.ca.jalvabex.customer.dao.converter.AttrsBeanTypeConverter;
import com.ca.jalvabex.customer.dao.converter.HoursBeanTypeConverter;
import com.ca.jalvabex.customer.dao.converter.IntegerTypeConverter;
import com.ca.jalvabex.customer.dao.converter.StringTypeConverter;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import ca.jalvabex.information.utils.MD5Utils;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

@Entity(tableName = "cart_goods")
public class CartGoods implements Parcelable {


    /**
     * Every new line starts with shipping type "1" until the store's preference is written over
     * it.
     */
    public CartGoods() {
        preferShippingType = String.valueOf(1);
    }

    /**
     * Local row key, separate from the product id, which is stored in goods_id.
     */
    @PrimaryKey(autoGenerate = true)
    public long _id;
    public int restaurant_id;
    public int category_id;
    public String name;
    public double price;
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
    public double gst;
    public double pst;
    public int weights;
    public int min;
    public String unit;
    public String dash_price;
    public int need_ID;
    public int has_attr;
    public int daily_saled;
    public boolean off_sale_for_day;
    public int real_on_sale;
    public double origin_price;
    /**
     * Status code read by CartDao.querySingleRestaurantsErrorGoods, which selects lines whose
     * value is neither 0 nor 2.
     */
    public int error;



    @TypeConverters(IntegerTypeConverter.class)
    public List<Integer> business_days;

    @TypeConverters(StringTypeConverter.class)
    public List<String> detail_photos;

    @ColumnInfo(name = "shipping_type")
    public String preferShippingType;

    /**
     * Product id, renamed to the goods_id column so it does not clash with _id and can be queried
     * by CartDao.
     */
    @ColumnInfo(name = "goods_id")
    public int id;




    /**
     * Quantity of this line, the value CartDao.updateCartGoodsNumbers replaces.
     */
    public int numbers;
    /**
     * Maps each attribute group key to an ordered map of picked options; generateSKU reorders it
     * before hashing. It is not part of the Parcel form, so it comes back null after a round trip.
     */
    public Map<String, LinkedHashMap<String, SelectedAttrsBean>> selected_attrs;
    public int uid;
    public String userId;

    /**
     * Hash key for a product plus its selected options, filled by generateSKU; CartDao uses it to
     * find, update and delete a single line.
     */
    public String _sku;
    public String countryCode;
    public String sn;



    /**
     * Embedded, so fromtime and totime become columns of cart_goods itself rather than a separate
     * table.
     */
    @Embedded
    public HoursBean sale_hours;
    @TypeConverters(HoursBeanTypeConverter.class)
    public List<HoursBean> pick_hours;
    @TypeConverters(AttrsBeanTypeConverter.class)
    public List<AttrsBean> attrs;
    /**
     * Embedded, but only the name is stored, as category_name; Room ignores the other fields of
     * CategoryBean.
     */
    @Embedded
    public CategoryBean category;
    @TypeConverters(StringTypeConverter.class)
    public List<String> tags;


    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one side must be
     * made on the other. preferShippingType, business_days, selected_attrs, sale_hours, pick_hours
     * and category are not in the parcel, so they come back as the default "1" or as null.
     */
    protected CartGoods(Parcel in) {
        preferShippingType = String.valueOf(1);
        id = in.readInt();
        restaurant_id = in.readInt();
        category_id = in.readInt();
        name = in.readString();
        price = in.readDouble();
        purchase_price = in.readString();
        photo = in.readString();
        stock = in.readInt();
        on_sale = in.readInt();
        desc = in.readString();
        is_deleted = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
        userId = in.readString();
        limited = in.readInt();
        is_stock = in.readInt();
        is_appoint = in.readInt();
        arrived_at = in.readString();
        appoint_days = in.readInt();
        daily_limit = in.readInt();
        gst = in.readDouble();
        pst = in.readDouble();
        weights = in.readInt();
        min = in.readInt();
        unit = in.readString();
        dash_price = in.readString();
        need_ID = in.readInt();
        has_attr = in.readInt();
        numbers = in.readInt();
        daily_saled = in.readInt();
        off_sale_for_day = in.readByte() != 0;
        real_on_sale = in.readInt();
        origin_price = in.readDouble();
        // createStringArrayList returns null when a null list was written, so null lists survive
        // the round trip.
        tags = in.createStringArrayList();
        detail_photos = in.createStringArrayList();
        attrs = in.createTypedArrayList(AttrsBean.CREATOR);
        error = in.readInt();
        countryCode = in.readString();
        _id = in.readLong();
        _sku = in.readString();
        uid = in.readInt();
        sn = in.readString();
    }

    public static final Creator<CartGoods> CREATOR = new Creator<CartGoods>() {
        @Override
        public CartGoods createFromParcel(Parcel in) {
            return new CartGoods(in);
        }

        @Override
        public CartGoods[] newArray(int size) {
            return new CartGoods[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(restaurant_id);
        dest.writeInt(category_id);
        dest.writeString(name);
        dest.writeDouble(price);
        dest.writeString(purchase_price);
        dest.writeString(photo);
        dest.writeInt(stock);
        dest.writeInt(on_sale);
        dest.writeString(desc);
        dest.writeInt(is_deleted);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(userId);
        dest.writeInt(limited);
        dest.writeInt(is_stock);
        dest.writeInt(is_appoint);
        dest.writeString(arrived_at);
        dest.writeInt(appoint_days);
        dest.writeInt(daily_limit);
        dest.writeDouble(gst);
        dest.writeDouble(pst);
        dest.writeInt(weights);
        dest.writeInt(min);
        dest.writeString(unit);
        dest.writeString(dash_price);
        dest.writeInt(need_ID);
        dest.writeInt(has_attr);
        dest.writeInt(numbers);
        dest.writeInt(daily_saled);
        dest.writeByte((byte) (off_sale_for_day ? 1 : 0));
        dest.writeInt(real_on_sale);
        dest.writeDouble(origin_price);
        dest.writeStringList(tags);
        dest.writeStringList(detail_photos);
        dest.writeTypedList(attrs);
        dest.writeInt(error);
        dest.writeString(countryCode);
        dest.writeLong(_id);
        dest.writeString(_sku);
        dest.writeInt(uid);
        dest.writeString(sn);
    }


    /**
     * Sorts the options, serialises them and stores an MD5 of restaurant_id#id#json in _sku. For
     * example, store 12 and product 34 with no options hash the text 12#34#{}, so every
     * option-free copy of that product in that store shares one key. If the hash comes back empty,
     * _sku keeps its previous value.
     */
    public void generateSKU() {

        // Must run before serialising, because map order decides JSON key order; without it, equal
        // selections picked in a different order would hash differently. An empty map becomes null
        // here, which orderedSelectedAttrs turns into {}.
        selected_attrs = sortMap(selected_attrs);

        String selectedAttrs = orderedSelectedAttrs();

        String sku = MD5Utils.stringToMD5(restaurant_id + "#" + id + "#" + selectedAttrs);

        if (!TextUtils.isEmpty(sku)) {
            _sku = sku;
        }

    }

    /**
     * Builds a new map with the outer keys in natural String order through a TreeMap. Each inner
     * map is rebuilt in the order of its option names, sorted by a Chinese-locale Collator. Inner
     * entries whose name is null or empty are dropped because the matching loop skips them.
     * Returns null for a null or empty input.
     */
    private Map<String, LinkedHashMap<String, SelectedAttrsBean>> sortMap(Map<String, LinkedHashMap<String, SelectedAttrsBean>> unSorted) {
        if (unSorted == null || unSorted.isEmpty()) {
            return null;
        }



        // Gives the same order as natural String compareTo; a null outer key throws a
        // NullPointerException when it is compared here.
        Map<String, LinkedHashMap<String, SelectedAttrsBean>> sort = new TreeMap<>((Comparator<String>) (key1, key2) -> key1.compareTo(key2));



        for (Map.Entry<String, LinkedHashMap<String, SelectedAttrsBean>> entry : unSorted.entrySet()) {

            LinkedHashMap<String, CartGoods.SelectedAttrsBean> innerLinkedHashMap = new LinkedHashMap<>();

            LinkedHashMap<String, CartGoods.SelectedAttrsBean> entryValue = entry.getValue();

            String key = entry.getKey();

            // One slot per option; null names are stored as empty text so the sort never compares
            // a null.
            String[] valueNames = new String[entryValue.size()];



            int index = 0;
            for (Map.Entry<String, SelectedAttrsBean> innerEntry : entryValue.entrySet()) {

                valueNames[index] = innerEntry.getValue().name == null ? "" : innerEntry.getValue().name;

                index++;

            }


            // Collator compares by locale rules rather than raw character codes; a fresh instance
            // is fetched for each comparison.
            Arrays.sort(valueNames, (o1, o2) -> Collator.getInstance(Locale.CHINESE).compare(o1, o2));

            // For each sorted name, every entry with that name is copied in. When two entries
            // share a name, the name appears twice and both entries are put again on the second
            // pass, but LinkedHashMap keeps each key at its first position, so nothing is
            // duplicated.
            for (String name : valueNames) {

                for (Map.Entry<String, SelectedAttrsBean> innerEntry : entryValue.entrySet()) {

                    SelectedAttrsBean obj = innerEntry.getValue();

                    String rawName = obj.name;

                    // Empty names, including nulls turned into empty text above, are skipped, so
                    // such options never reach the sorted map.
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(rawName)) {
                        continue;
                    }

                    if (TextUtils.equals(name, rawName)) {

                        innerLinkedHashMap.put(innerEntry.getKey(), obj);

                    }

                }


            }

            // A group is kept even when its rebuilt inner map is empty.
            sort.put(key, innerLinkedHashMap);
        }
        return sort;
    }



    /**
     * Produces the JSON text hashed by generateSKU; a null or empty selection gives {}, so lines
     * without options still hash the same way every time.
     */
    private String orderedSelectedAttrs() {
        String orderedSelectedAttrs;
        if (selected_attrs == null || selected_attrs.isEmpty()) {
            orderedSelectedAttrs = "{}";
        } else {
            orderedSelectedAttrs = JsonParseUtils.parseObjectToJson(selected_attrs);
        }
        return orderedSelectedAttrs;
    }

    @Override
    public String toString() {
        return "CartGoods{" +
                "id=" + id +
                ", restaurant_id=" + restaurant_id +
                ", category_id=" + category_id +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", purchase_price='" + purchase_price + '\'' +
                ", photo='" + photo + '\'' +
                ", stock=" + stock +
                ", on_sale=" + on_sale +
                ", desc='" + desc + '\'' +
                ", is_deleted=" + is_deleted +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", limited=" + limited +
                ", is_stock=" + is_stock +
                ", is_appoint=" + is_appoint +
                ", arrived_at='" + arrived_at + '\'' +
                ", pick_hours=" + pick_hours +
                ", appoint_days=" + appoint_days +
                ", daily_limit=" + daily_limit +
                ", sale_hours=" + sale_hours +
                ", gst=" + gst +
                ", pst=" + pst +
                ", weights=" + weights +
                ", min=" + min +
                ", unit='" + unit + '\'' +
                ", dash_price='" + dash_price + '\'' +
                ", userId='" + userId + '\'' +
                ", need_ID=" + need_ID +
                ", has_attr=" + has_attr +
                ", numbers=" + numbers +
                ", selected_attrs=" + selected_attrs +
                ", category=" + category +
                ", daily_saled=" + daily_saled +
                ", off_sale_for_day=" + off_sale_for_day +
                ", real_on_sale=" + real_on_sale +
                ", origin_price=" + origin_price +
                ", business_days=" + business_days +
                ", tags=" + tags +
                ", detail_photos=" + detail_photos +
                ", attrs=" + attrs +
                ", error=" + error +
                ", _id=" + _id +
                ", _sku='" + _sku + '\'' +
                ", uid=" + uid +
                '}';
    }



    /**
     * Only name is persisted (see the category field); the ignored fields are not stored and hold
     * their defaults when a row is read back.
     */
    public static class CategoryBean {

        @Ignore
        public int id;
        @Ignore
        public int restaurant_id;

        @Ignore
        public int weight;

        @ColumnInfo(name = "category_name")
        public String name;
        @Ignore
        public String created_at;
        @Ignore
        public String updated_at;
    }

    /**
     * One attribute group with its allowed values and min/max counts; stored in cart_goods through
     * AttrsBeanTypeConverter and carried in the parcel as a typed list.
     */
    public static class AttrsBean implements Parcelable {
        public int id;
        public int restaurant_id;
        public String name;
        public String symbol;
        public int min;
        public int max;
        public String created_at;
        public String updated_at;
        public List<ValuesBean> values;

        public AttrsBean() {
        }

        protected AttrsBean(Parcel in) {
            id = in.readInt();
            restaurant_id = in.readInt();
            name = in.readString();
            symbol = in.readString();
            min = in.readInt();
            max = in.readInt();
            created_at = in.readString();
            updated_at = in.readString();
            values = in.createTypedArrayList(ValuesBean.CREATOR);
        }

        public static final Creator<AttrsBean> CREATOR = new Creator<AttrsBean>() {
            @Override
            public AttrsBean createFromParcel(Parcel in) {
                return new AttrsBean(in);
            }

            @Override
            public AttrsBean[] newArray(int size) {
                return new AttrsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(restaurant_id);
            dest.writeString(name);
            dest.writeString(symbol);
            dest.writeInt(min);
            dest.writeInt(max);
            dest.writeString(created_at);
            dest.writeString(updated_at);
            dest.writeTypedList(values);
        }

        public static class ValuesBean implements Parcelable {
            public String name;

            public String price;
            public String purchase_price;


            protected ValuesBean(Parcel in) {
                name = in.readString();
                price = in.readString();
                purchase_price = in.readString();
            }

            public static final Creator<ValuesBean> CREATOR = new Creator<ValuesBean>() {
                @Override
                public ValuesBean createFromParcel(Parcel in) {
                    return new ValuesBean(in);
                }

                @Override
                public ValuesBean[] newArray(int size) {
                    return new ValuesBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(price);
                dest.writeString(purchase_price);
            }
        }
    }

    public static class HoursBean {

        public String fromtime;
        public String totime;
    }


    /**
     * One picked option inside selected_attrs; its name decides the option order in sortMap.
     */
    public static class SelectedAttrsBean implements Parcelable {
        public String name;
        public String price;
        /**
         * Declared as Object and left out of the parcel, so it is null after a round trip.
         */
        public Object purchase_price;


        public SelectedAttrsBean() {
        }

        /**
         * Reads name and price only, matching writeToParcel.
         */
        protected SelectedAttrsBean(Parcel in) {
            name = in.readString();
            price = in.readString();
        }

        public static final Creator<SelectedAttrsBean> CREATOR = new Creator<SelectedAttrsBean>() {
            @Override
            public SelectedAttrsBean createFromParcel(Parcel in) {
                return new SelectedAttrsBean(in);
            }

            @Override
            public SelectedAttrsBean[] newArray(int size) {
                return new SelectedAttrsBean[size];
            }
        };

        @Override
        public String toString() {
            return "SelectedAttrsBean{" +
                    "name='" + name + '\'' +
                    ", price='" + price + '\'' +
                    ", purchase_price=" + purchase_price +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(price);
        }
    }

}

package com.ca.jalvabex.customer.dao.converter;

import androidx.room.TypeConverter;

import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Room column conversion for lists of CartGoods.HoursBean: Gson writes the list as a JSON string
 * and parses it back through a TypeToken that carries the generic element type. Reading a NULL
 * column gives Collections.emptyList, which is immutable, not null.
 */
public class HoursBeanTypeConverter {
    Gson gson = new Gson();

    @TypeConverter
    public List<CartGoods.HoursBean> stringToSomeObjectList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }
        Type listType = new TypeToken<List<CartGoods.HoursBean>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public String someObjectListToString(List<CartGoods.HoursBean> someObjects) {
        return gson.toJson(someObjects);
    }
}

package com.ca.jalvabex.customer.dao.converter;

import androidx.room.TypeConverter;

import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Lets Room store a list of CartGoods.AttrsBean as JSON text and rebuild it with one Gson
 * instance. A NULL column reads back as an immutable empty list, so adding to it throws; the
 * TypeToken keeps the element type for parsing.
 */
public class AttrsBeanTypeConverter {
    Gson gson = new Gson();

    @TypeConverter
    public List<CartGoods.AttrsBean> stringToSomeObjectList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }
        Type listType = new TypeToken<List<CartGoods.AttrsBean>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public String someObjectListToString(List<CartGoods.AttrsBean> someObjects) {
        return gson.toJson(someObjects);
    }
}

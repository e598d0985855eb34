package com.ca.jalvabex.customer.dao;

import androidx.room.TypeConverter;

import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores the chosen attributes of a cart goods item (attribute group -> option -> choice) as JSON
 * and reads them back; the two methods are each other's inverse.
 */
public class CartGoodsConverter {

    private static final Gson GSON = new Gson();

    private static final Type SELECTED_ATTRS_TYPE =
            new TypeToken<Map<String, LinkedHashMap<String, CartGoods.SelectedAttrsBean>>>() {
            }.getType();

    @TypeConverter
    public static Map<String, LinkedHashMap<String, CartGoods.SelectedAttrsBean>> fromJsonToMap(String json) {
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, SELECTED_ATTRS_TYPE);
    }

    @TypeConverter
    public static String fromMapToJson(Map<String, LinkedHashMap<String, CartGoods.SelectedAttrsBean>> map) {
        if (map == null) {
            return null;
        }
        return GSON.toJson(map, SELECTED_ATTRS_TYPE);
    }
}

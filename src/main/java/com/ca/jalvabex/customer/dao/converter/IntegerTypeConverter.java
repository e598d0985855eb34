package com.ca.jalvabex.customer.dao.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Stores a List<Integer> as JSON text for Room and parses it back with Gson, so a list of 3 and 7
 * is written as the text [3,7]; a NULL column becomes an immutable empty list instead of null.
 */
public class IntegerTypeConverter {
    Gson gson = new Gson();

    @TypeConverter
    public List<Integer> stringToSomeObjectList(String data) {
        if (data == null) {
            return Collections.emptyList();
        }
        Type listType = new TypeToken<List<Integer>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public String someObjectListToString(List<Integer> someObjects) {
        return gson.toJson(someObjects);
    }
}

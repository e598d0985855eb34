package com.ca.jalvabex.customer.dao.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Define a converter that will convert from a list of string to a JSON string before storing it
 * and from a JSON string to a list of Strings after reading it
 */
public class StringTypeConverter {
    Gson gson = new Gson();

    @TypeConverter
    public List<String> stringToSomeObjectList(String data) {
        // Adding to the empty list returned here throws. Passing null to someObjectListToString
        // stores the text null, which reads back as null, not as an empty list.
        if (data == null) {
            return Collections.emptyList();
        }
        Type listType = new TypeToken<List<String>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public String someObjectListToString(List<String> someObjects) {
        return gson.toJson(someObjects);
    }
}

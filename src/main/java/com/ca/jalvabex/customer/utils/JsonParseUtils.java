/*
 * Static forwarding layer: each of its six public methods takes the same arguments as a like-named
 * method of the library class and returns that method's result.
 */
package com.ca.jalvabex.customer.utils;

import java.util.List;
import java.util.Map;

/**
 * Every method delegates unchanged to ca.jalvabex.android.json.JsonParseUtils, so behaviour on null
 * or malformed JSON is that class's.
 */
@Deprecated
public class JsonParseUtils {

    private static final String TAG = JsonParseUtils.class.getSimpleName();

    /**
     * The Class argument supplies the element type at runtime, since the generic T is erased and
     * cannot be read inside the method.
     */
    public static <T> List<T> parseArrayJson(String json, Class<T> clz) {
        return ca.jalvabex.android.json.JsonParseUtils.parseArrayJson(json, clz);
    }

    /**
     * clz plays the same role as in parseArrayJson, here for a single object.
     */
    public static <T> T parseObjectJson(String json, Class<T> clz) {
       return ca.jalvabex.android.json.JsonParseUtils.parseObjectJson(json, clz);
    }


    public static String getValueByKeyFromJson(String content, String key) {
       return ca.jalvabex.android.json.JsonParseUtils.getValueByKeyFromJson(content, key);
    }


    public static String getJsonByKeyValue(String key, Object value) {
       return ca.jalvabex.android.json.JsonParseUtils.getJsonByKeyValue(key, value);
    }

    public static String parseMapToJson(Map<String, Object> map) {
        return ca.jalvabex.android.json.JsonParseUtils.parseMapToJson(map);
    }

    public static  String  parseObjectToJson(Object object){
        return ca.jalvabex.android.json.JsonParseUtils.parseObjectToJson(object);
    }

}

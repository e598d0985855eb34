/*
 * Converts between JSON text and Java objects, mainly through Gson, with org.json used for
 * single-key lookups. The parse methods do not throw on bad input. They catch the failure and
 * return an empty list, null or an empty string, so callers must treat those results as "nothing
 * parsed". Each call builds its own Gson instance, and the methods share no state.
 */
package ca.jalvabex.android.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseUtils {
    private static final String TAG = "JsonParseUtils";

    /**
     * Parses a top-level JSON array in one pass by asking Gson for a T[] type built from tClass.
     * Null or empty input, and any exception during parsing, yield an empty mutable list.
     */
    public static <T> List<T> parseArrayJson2(String json, Class<T> tClass) {
        if (TextUtils.isEmpty(json)) return new ArrayList<>();

        Gson gson = new Gson();
        List<T> mList = new ArrayList<>();
        try {
            T[] informationModels = gson.fromJson(json, TypeToken.getArray(tClass).getType());
            mList = new ArrayList<>(Arrays.asList(informationModels));
            return mList;
        } catch (Exception e) {
            return mList;
        }
    }

    /**
     * Parses a JsonArray element by element. If one element fails, the elements already converted
     * are still returned. Input that is not an array fails at getAsJsonArray and yields an empty
     * list.
     */
    public static <T> List<T> parseArrayJson(String json, Class<T> objClass) {
        List<T> mList = new ArrayList<>();
        try {
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(json).getAsJsonArray();
            Gson gson = new Gson();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    T t = gson.fromJson(jsonArray.get(i), objClass);
                    mList.add(t);
                }
            }
        } catch (Exception e) {
        }
        return mList;
    }

    /**
     * Returns null for empty input and also when Gson throws, so null does not tell the caller
     * which case happened.
     */
    public static <T> T parseObjectJson(String json, Class<T> tClass) {
        if (TextUtils.isEmpty(json)) return null;
        T clazz = null;
        try {
            Gson gson = new Gson();
            clazz = gson.fromJson(json, tClass);
        } catch (Exception e) {
        }
        return clazz;
    }

    /**
     * Only JSONException is caught. Invalid JSON or a missing key prints a stack trace and returns
     * "".
     */
    public static String getValueByKeyFromJson(String json, String key) {
        if (TextUtils.isEmpty(json)) return "";
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            return jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Wraps a single pair in a map before serializing, so key "id" with value 5 becomes {"id":5}.
     */
    public static String getJsonByKeyValue(String key, Object value) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(key, value);
        Gson gson = new Gson();
        return  gson.toJson(paramsMap);
    }

    public static String parseMapToJson(Map<String, Object> map) {
        return new Gson().toJson(map);
    }

    public static String parseObjectToJson(Object obj) {
        return new Gson().toJson(obj);
    }

    /**
     * Returns null when parsing fails. The TypeToken carries the full generic map type, which a
     * Class object cannot express.
     */
    public static <T> Map<String, T> parseJsonToMap(String json, TypeToken<Map<String, T>> typeToken) {
        Gson gson = new GsonBuilder().create();
        Map<String, T> map = null;
        try {
            map = gson.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}

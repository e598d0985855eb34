/*
 * Wraps Gson for JSON conversion and adds reflective field copying. Three shared Gson instances
 * are built once in the static block; all serialize complex map keys and use the same date
 * pattern, and they differ in whether nulls are written and whether HTML characters are escaped.
 * The Type overloads of fromJson use the null-keeping instance, while the TypeToken overloads
 * build a fresh Gson on each call with MapTypeAdapter for Map<String, Object> values. copyFields
 * relies on getAllFields to match fields by name across the class hierarchy.
 */
package ca.jalvabex.android.payment.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GsonUtils {
    private static final Gson nullableGson;
    private static final Gson filterNullGson;
    private static final Gson nullableDiableHtmlGson;

    static {
        // Writes null fields as JSON null; also used for parsing by the Type overloads and
        // gsonToMaps.
        nullableGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
                .create();
        // Same settings as above but leaves null fields out of the output.
        filterNullGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .setDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
                .create();

        //disableHtmlEscaping()  禁止转义html标签
        nullableDiableHtmlGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
                .create();

    }

    /**
     * Protected, so instances come only from subclasses; every member here is static.
     */
    protected GsonUtils() {
    }

    public static String toJsonWithNullField(Object object) {
        return nullableGson.toJson(object);
    }

    public static String toJsonDisableHtmlField(Object object) {
        return nullableDiableHtmlGson.toJson(object);
    }

    public static String toJsonFilterNullField(Object object) {
        return filterNullGson.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return nullableGson.fromJson(json, type);
    }

    /**
     * Converts between object shapes by writing the source to JSON and reading it back as the
     * target type, so fields are matched by their JSON names.
     */
    public static <T> T fromJson(Object source, Type token) {
        String json = nullableGson.toJson(source);
        return nullableGson.fromJson(json, token);
    }

    /**
     * Builds a Gson on every call with none of the shared settings. The adapter reads a
     * Map<String, Object> so whole numbers come back as Integer or Long rather than the Double
     * that Gson's default Object handling gives.
     */
    public static <T> T fromJson(String json, TypeToken<T> token) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                }.getType(), new MapTypeAdapter())
                .create();
        return gson.fromJson(json, token.getType());
    }

    public static <T> T fromJson(Object source, TypeToken<T> token) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                }.getType(), new MapTypeAdapter())
                .create();
        // The fresh Gson has no serializeNulls, so null fields of the source are dropped before
        // reading back.
        String json = gson.toJson(source);
        return gson.fromJson(json, token.getType());
    }

    /**
     * Copies each non-null value from origin into the same-named field of target, unless the name
     * is excluded or target lacks it, so nulls never overwrite the target. An
     * IllegalAccessException is printed and that field skipped, while a type mismatch makes
     * Field.set throw IllegalArgumentException out of this method.
     */
    public static void copyFields(Object origin, Object target, String[] excludeFields) {
        /*
        excludeFields - 指定的字段不会被拷贝
         */
        Set<String> excludeSet = new HashSet<String>();
        if (excludeFields != null) {
            excludeSet.addAll(Arrays.asList(excludeFields));
        }

        // If a class and its superclass declare the same name, the map keeps the superclass field,
        // so a subclass field of that name is neither read nor written.
        HashMap<String, Field> originFieldMap = getAllFields(origin);
        HashMap<String, Field> targetFieldMap = getAllFields(target);

        // 获取field，并对非空且未排除的字段进行拷贝
        originFieldMap.entrySet().stream().forEach(entry -> {
            Field originField = entry.getValue();
            /* 设置private,protected成员变量可访问 */
            originField.setAccessible(true);
            try {
                if (originField.get(origin) != null && !excludeSet.contains(entry.getKey()) && targetFieldMap.containsKey(entry.getKey())) {
                    // 对目标对象设置同名字段的值
                    targetFieldMap.get(entry.getKey()).setAccessible(true);
                    targetFieldMap.get(entry.getKey()).set(target, originField.get(origin));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }

    private static HashMap<String, Field> getAllFields(Object object) {
        Class<?> clazz = object.getClass();
        ArrayList<Field> fieldList = new ArrayList<>();

        // 当父类为null的时候说明到达了最上层的父类(Object类)
        while (clazz != null) {
            // getDeclaredFields includes private and static fields but not inherited ones, hence
            // the walk up to Object.
            fieldList.addAll(Arrays.asList(clazz.getDeclaredFields()));
            // 得到父类,然后赋给自己
            clazz = clazz.getSuperclass();
        }

        HashMap<String, Field> map = new HashMap<>(16);
        for (Field f : fieldList) {
            map.put(f.getName(), f);
        }
        return map;
    }

    /**
     * T is erased, so values come back in Gson's generic forms, for example numbers as Double and
     * nested objects as maps; null fields stay as keys mapped to null.
     */
    public static <T> Map<String, T> gsonToMaps(Object obj) {
        Map<String, T> map = null;
        if (nullableGson != null) {
            String gsonString = GsonUtils.toJsonWithNullField(obj);
            map = nullableGson.fromJson(gsonString, new TypeToken<Map<String, T>>() {
            }.getType());
        }
        return map;
    }

    public static class MapTypeAdapter extends TypeAdapter<Object> {
        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            // Do nothing
        }

        @Override
        public Object read(JsonReader reader) throws IOException {
            // Peeks without consuming, so each branch reads its own token; the method recurses for
            // every array element and object value.
            JsonToken token = reader.peek();
            switch (token) {
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<Object>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        list.add(read(reader));
                    }
                    reader.endArray();
                    return list;

                case BEGIN_OBJECT:
                    // LinkedTreeMap keeps keys in JSON order; a repeated key keeps its last value.
                    Map<String, Object> map = new LinkedTreeMap<String, Object>();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        map.put(reader.nextName(), read(reader));
                    }
                    reader.endObject();
                    return map;

                case STRING:
                    return reader.nextString();

                case NUMBER:
                    /**
                     * 改写数字的处理逻辑，将数字值分为整型与浮点型。
                     */
                    String str = reader.nextString();
                    // "12" gives Integer 12, "3000000000" overflows int and gives Long, and "1.5"
                    // gives Double. A dotless value that fits neither type, such as exponent form,
                    // also gives Double.
                    if (str.contains(".")) {
                        return Double.valueOf(str);
                    } else {
                        try {
                            return Integer.valueOf(str);
                        } catch (Exception e) {
                            try {
                                return Long.valueOf(str);
                            } catch (NumberFormatException ex) {
                                return Double.valueOf(str);
                            }
                        }
                    }

                case BOOLEAN:
                    return reader.nextBoolean();

                case NULL:
                    reader.nextNull();
                    return null;

                default:
                    // Reached for NAME, END_ARRAY, END_OBJECT or END_DOCUMENT, which occur only if
                    // read is called where no value starts.
                    throw new IllegalStateException();
            }
        }
    }
}

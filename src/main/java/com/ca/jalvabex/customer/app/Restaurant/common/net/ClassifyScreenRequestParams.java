/*
 * Holds the filter and category criteria for a restaurant request and turns them into a JSON
 * request body through convert(). Values are gathered through the nested Builder. Its build()
 * hands its lists to the constructor as the same objects, so later builder calls still reach the
 * built params. Item pairs a filter code with its chosen ids and can travel in an Android Parcel
 * as well as through Java serialization.
 */
package com.ca.jalvabex.customer.app.Restaurant.common.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.utils.JsonParseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 筛选/分类
 */
public class ClassifyScreenRequestParams implements Serializable,RequestBodyConvert {


    protected String keyword;
    protected List<String> characterIdList;
    /**
     * 筛选项
     */
    protected List<Item> items;

    /**
     * Coordinates are kept as the decimal text String.valueOf makes from a double, e.g. 43.65
     * becomes "43.65". When built through the Builder, both stay null unless setLocation was
     * called.
     */
    protected String lng;
    protected String lat;

    protected boolean defaultParameter;

    public String getKeyWords() {
        return keyword;
    }

    public List<String> getCharacterIdList() {
        return characterIdList;
    }

    public List<Item> getItems() {
        return items;
    }

    public boolean isDefaultParameter() {
        return defaultParameter;
    }

    public void setDefaultParameter(boolean defaultParameter) {
        this.defaultParameter = defaultParameter;
    }

    @Override
    public RequestBody convert() {
        // The whole object is handed to JsonParseUtils.parseObjectToJson, and the returned text is
        // sent with a UTF-8 JSON content type. Subclasses inherit this, so their extra fields go
        // through the same call.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonParseUtils.parseObjectToJson(this));
    }

    public ClassifyScreenRequestParams(String keyword, List<String> characterIdList, List<Item> items,
                                       String lng, String lat, boolean isDefaultParameter) {
        this.keyword = keyword;
        this.characterIdList = characterIdList;
        this.items = items;
        this.lng = lng;
        this.lat = lat;
        this.defaultParameter = isDefaultParameter;
    }

    public static class Builder {
        private boolean defaultParameter;
        private String keyWords;
        private List<String> characterIdList;
        private List<Item> items;

        private String lat;
        private String lng;

        public Builder setDefaultParameter(boolean defaultParameter) {
            this.defaultParameter = defaultParameter;
            return this;
        }

        public Builder setKeyWords(String keyWords) {
            this.keyWords = keyWords;
            return this;
        }

        public Builder setCharacterIdList(List<String> characterIdList) {
            this.characterIdList = characterIdList;
            return this;
        }

        /**
         * Creates the list on first use, so ids can be appended one at a time without
         * setCharacterIdList. If a list was set earlier, the id is added to that caller's list
         * object.
         */
        public Builder addCharacterId(String characterId) {
            if (characterIdList == null) {
                characterIdList = new ArrayList<>();
            }
            characterIdList.add(characterId);
            return this;
        }

        public Builder setItems(List<Item> items) {
            this.items = items;
            return this;
        }

        /**
         * Longitude comes first. Magnitudes below 0.001 turn into scientific text, e.g. 0.0001
         * becomes "1.0E-4".
         */
        public Builder setLocation(double longitude, double latitude) {
            this.lng = String.valueOf(longitude);
            this.lat = String.valueOf(latitude);
            return this;
        }

        /**
         * Appends rather than replaces: two calls with codes "a" and "b" leave two Items, in that
         * order.
         */
        public Builder setItem(String code, List<String> ids) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(new Item(code, ids));
            return this;
        }

        /**
         * Null or empty input is ignored and leaves items untouched, possibly still null.
         * Otherwise the elements are appended to the existing list, which may be one passed to
         * setItems.
         */
        public Builder addItems(List<Item> items) {
            if (items != null && !items.isEmpty()) {
                if (this.items == null) {
                    this.items = new ArrayList<>();
                }
                this.items.addAll(items);
            }
            return this;
        }

        public ClassifyScreenRequestParams build() {
            return new ClassifyScreenRequestParams(keyWords, characterIdList, items, lng, lat, defaultParameter);
        }
    }


    public static class Item implements Serializable, Parcelable {

        public String code;
        public List<String> ids;

        public Item(String code, List<String> ids) {
            this.code = code;
            this.ids = ids;
        }

        public Item() {
        }

        /**
         * Reads fields in the same order writeToParcel writes them, code then ids. Changing one
         * side without the other misreads the parcel.
         */
        protected Item(Parcel in) {
            code = in.readString();
            ids = in.createStringArrayList();
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeStringList(ids);
        }

        /**
         * True only when both codes are non-null and equal. The ids are ignored, and two null
         * codes or a null argument give false.
         */
        public boolean isCodeEquals(Item item) {
            if (item != null && item.code != null
                    && code != null && code.equals(item.code)) {
                return true;
            }
            return false;
        }
    }
}

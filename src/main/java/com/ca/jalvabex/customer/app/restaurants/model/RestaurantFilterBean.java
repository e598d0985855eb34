/*
 * Models one group of restaurant filter options and its selectable items, and answers which items
 * are selected. The style string, compared ignoring case, decides which kind of group this is and
 * whether it clears all, while clickType decides whether it is single choice. Group fields are
 * final and are set only by the Parcel constructor shown; after creation, only an Item's flags
 * change. The selection helpers skip null items, and two of them also skip items marked mustCheck.
 */
package com.ca.jalvabex.customer.app.restaurants.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.utils.RequestUtils;

import java.util.ArrayList;
import java.util.List;

public class RestaurantFilterBean implements Parcelable {

    public final static String SWITCH_TYPE = "switch";
    public final static String LIST_TYPE = "list";
    public final static String PHOTO_TYPE = "photo";
    public final static String CHECKBOX_TYPE = "checkbox";
    public final static String CLEAR_ALL_TYPE = "clearAll";

    /**
     * 单选
     */
    public final static int SELECT_SWITCH = 1;

    /**
     * 清空全部
     */
    public final static int CLEAR_ALL = 0;

    private final String code;
    private final String name;
    private final String style;
    /**
     * Boxed so that a missing value stays null; getType reads null as 0, and the parcel marks null
     * with a 0 byte.
     */
    private final Integer clickType;
    private final List<Item> items;
    private final String displayType;

    protected RestaurantFilterBean(Parcel in) {
        code = in.readString();
        name = in.readString();
        style = in.readString();
        // A leading byte records whether clickType is present: 0 means null, and 1 means an int
        // follows, matching writeToParcel.
        if (in.readByte() == 0) {
            clickType = null;
        } else {
            clickType = in.readInt();
        }
        items = in.createTypedArrayList(Item.CREATOR);
        displayType = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(style);
        if (clickType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(clickType);
        }
        dest.writeTypedList(items);
        dest.writeString(displayType);
    }

    public static final Creator<RestaurantFilterBean> CREATOR = new Creator<RestaurantFilterBean>() {
        @Override
        public RestaurantFilterBean createFromParcel(Parcel in) {
            return new RestaurantFilterBean(in);
        }

        @Override
        public RestaurantFilterBean[] newArray(int size) {
            return new RestaurantFilterBean[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }

    public int getType() {
        return null == clickType ? 0 : clickType;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * A null or empty displayType comes back as "0", so callers never get null here.
     */
    public String getDisplayType() {
        if (TextUtils.isEmpty(displayType)) {
            return "0";
        }
        return displayType;
    }

    /**
     * @return 是否只能单选
     */
    public boolean isSingleType() {
        // True when clickType is null or 0; any other value, for example 1, makes this false.
        return getType() == 0;
    }

    /**
     * 获取单选多选
     */
    public int getSelectType() {
        // Only a style of "clearAll", in any letter case, gives CLEAR_ALL (0); every other style,
        // including null, gives SELECT_SWITCH (1).
        if (CLEAR_ALL_TYPE.equalsIgnoreCase(getStyle())) {
            return RestaurantFilterBean.CLEAR_ALL;
        }
        return RestaurantFilterBean.SELECT_SWITCH;
    }

    /**
     * 是否有Item被选中
     */
    public boolean chooseItemSelected() {
        // A null or empty items list counts as nothing selected, and mustCheck items are ignored,
        // so a group whose only selected item is mustCheck returns false.
        if (CollectionUtils.checkCollectionEmpty(items)) {
            return false;
        }

        for (Item item : items) {
            if (item != null && item.isSelected() && !item.isMustCheck()) {
                return true;
            }
        }
        return false;
    }

    public void clearAllSelectedItem() {
        if (CollectionUtils.checkCollectionEmpty(items)) {
            return;
        }
        // Clears every item, including mustCheck ones that chooseItemSelected would not have
        // counted.
        for (Item item : items) {
            if (item != null) {
                item.setSelected(false);
            }
        }
    }

    public String getSelectItemName() {
        if (CollectionUtils.checkCollectionEmpty(items)) {
            return "";
        }

        // Returns the first selected item that is not mustCheck. With A (selected, mustCheck) and
        // B (selected), the result is B's name; with no such item, it is "".
        for (Item item : items) {
            if (item != null && item.isSelected() && !item.isMustCheck()) {
                return item.getName();
            }
        }
        return "";
    }

    public List<String> getSelectedItemIds() {
        List<String> ids = new ArrayList<>();
        if (null == items) {
            return ids;
        }
        // Unlike the two checks above, this includes mustCheck items, and it adds an item's id
        // even when that id is null or empty.
        for (Item item : items) {
            if (null != item && item.isSelected()) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    /**
     * 获取全部非空id
     */
    public List<String> getAllItemIds() {
        List<String> ids = new ArrayList<>();
        if (null == items) {
            return ids;
        }
        for (Item item : items) {
            if (null != item && !TextUtils.isEmpty(item.getId())) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    public boolean isSwitchType() {
        return SWITCH_TYPE.equalsIgnoreCase(getStyle());
    }

    public boolean isListType() {
        return LIST_TYPE.equalsIgnoreCase(getStyle());
    }

    public boolean isPhotoType() {
        return PHOTO_TYPE.equalsIgnoreCase(getStyle());
    }

    public boolean isCheckBoxType() {
        return CHECKBOX_TYPE.equalsIgnoreCase(getStyle());
    }

    /**
     * id, name and url are final; only selected, mustCheck and the click flag can change.
     * isMustCheckClick is not written to the parcel, so an unparcelled item always starts with it
     * false.
     */
    public static class Item implements Parcelable {
        private final String id;
        private final String name;
        private final String url;
        private boolean selected;
        private boolean mustCheck;
        private boolean isMustCheckClick;

        public void setMustCheckClick(boolean mustCheckClick) {
            isMustCheckClick = mustCheckClick;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Runs the stored url through RequestUtils.assembleImageUrl on every call instead of
         * returning it as stored.
         */
        public String getUrl() {
            return RequestUtils.assembleImageUrl(url);
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isMustCheck() {
            return mustCheck;
        }

        public boolean isMustCheckClick() {
            return isMustCheckClick;
        }

        /**
         * Reads id, name and url, then the two flags as bytes, in the order writeToParcel writes
         * them.
         */
        protected Item(Parcel in) {
            id = in.readString();
            name = in.readString();
            url = in.readString();
            selected = in.readByte() != 0;
            mustCheck = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(url);
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeByte((byte) (mustCheck ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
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
    }


}

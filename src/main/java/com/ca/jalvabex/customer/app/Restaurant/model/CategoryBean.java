/*
 * Holds one filter category and its list of selectable items, and answers the questions a list
 * screen asks about it: which kind of control it is, which items are selected, and what label to
 * show. Both CategoryBean and its nested Item can go through an Android Parcel or through Java
 * serialization. For each type, the parcel constructor and writeToParcel must keep the same field
 * order. Selection state lives in each Item's selected flag, while mustCheck marks items that stay
 * selected. The display helpers pick the first item that is selected but not forced.
 */
package com.ca.jalvabex.customer.app.Restaurant.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryBean implements Parcelable, Serializable {

    /**
     * These four type constants are matched against the type field, while ORDER, AREAS and
     * TIMES_CODE below are matched against code.
     */
    public static final String RADIO_TYPE = "radio";
    public static final String CHECKBOX_TYPE = "checkbox";
    public static final String SWITCH_TYPE = "switch";
    public static final String BAR_TYPE = "bar";
    public static final String ORDER = "order";
    public static final String AREAS = "areas";
    public static final String TIMES_CODE = "times";

    /**
     * Returned by the position search when no item qualifies; a real list index is zero or more,
     * so the two cannot collide.
     */
    private static final int NULL_POSITION = -1;
    public String code;
    public String name;
    public String type;
    public List<Item> items;
    public String location;
    public boolean mustCheck;
    public boolean selected;
    public boolean fast;
    public String url;
    public String id;

    /**
     * Reads fields in exactly the order writeToParcel writes them; the booleans come back as
     * mustCheck, fast, selected, matching the write side rather than the order the fields are
     * declared in.
     */
    protected CategoryBean(Parcel in) {
        code = in.readString();
        name = in.readString();
        type = in.readString();
        // createTypedArrayList rebuilds each Item through Item.CREATOR, pairing with
        // writeTypedList in writeToParcel.
        items = in.createTypedArrayList(Item.CREATOR);
        location = in.readString();
        mustCheck = in.readByte() != 0;
        fast = in.readByte() != 0;
        selected = in.readByte() != 0;
        url = in.readString();
        id = in.readString();
    }

    public static final Creator<CategoryBean> CREATOR = new Creator<CategoryBean>() {
        @Override
        public CategoryBean createFromParcel(Parcel in) {
            return new CategoryBean(in);
        }

        @Override
        public CategoryBean[] newArray(int size) {
            return new CategoryBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Any change to this sequence must be mirrored in the Parcel constructor, or every later
        // field would be read from the wrong slot.
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeTypedList(items);
        dest.writeString(location);
        dest.writeByte((byte) (mustCheck ? 1 : 0));
        dest.writeByte((byte) (fast ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(url);
        dest.writeString(id);

    }

    /**
     * One selectable entry of a category; unlike the outer class, its booleans are parceled as
     * ints of 0 or 1, and style sits between mustCheck and fast in the stream.
     */
    public static class Item implements Parcelable, Serializable {

        public String id;
        public String name;
        public boolean selected;
        public boolean mustCheck;
        public boolean fast;

        /**
         * An item counts toward isHighlight only when it is selected and style is 0.
         */
        public int style;

        public String url;

        protected Item(Parcel in) {
            id = in.readString();
            name = in.readString();
            // Only exactly 1 reads as true; writeToParcel writes 1 or 0, so a round trip keeps the
            // value.
            selected = in.readInt()==1;
            mustCheck = in.readInt()==1;
            style =in.readInt();
            fast = in.readInt()==1;
            url = in.readString();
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
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeInt(selected?1:0);
            dest.writeInt(mustCheck?1:0);
            dest.writeInt(style);
            dest.writeInt(fast?1:0);
            dest.writeString(url);
        }

    }

    public boolean isRadioCategory() {
        return RADIO_TYPE.equals(type);
    }

    public boolean isOrderCategory() {
        return ORDER.equals(code);
    }

    public boolean isAreasCategory() {
        return AREAS.equals(code);
    }

    public boolean isTimesCategory() {
        return TIMES_CODE.equals(code);
    }

    public boolean isBarCategory() {
        return BAR_TYPE.equals(type);
    }

    public boolean isCheckBoxCategory() {
        return CHECKBOX_TYPE.equals(type);
    }

    public boolean isSwitchCategory() {
        return SWITCH_TYPE.equals(type);
    }

    /**
     * Returns a new list on each call, empty when items is null; null entries are skipped and the
     * order follows items.
     */
    public List<Item> getSelectedItems() {
        List<Item> selectedItems = new ArrayList<>();

        if (items == null) {
            return selectedItems;

        }

        for (Item item : items) {
            if (item == null) {
                continue;
            }
            if (item.selected) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    /**
     * Same filter as getSelectedItems but collects ids, so a selected item with a null or empty id
     * still adds that value, whereas getAllItemIds skips such ids.
     */
    public List<String> getSelectedItemIds() {
        List<String> selectedItems = new ArrayList<>();

        if (items == null) {
            return selectedItems;

        }

        for (Item item : items) {
            if (item == null) {
                continue;
            }
            if (item.selected) {
                selectedItems.add(item.id);
            }
        }
        return selectedItems;
    }

    /**
     * Collects every non-empty id whatever the selection state; null items are skipped.
     */
    public List<String> getAllItemIds() {
        List<String> selectedItems = new ArrayList<>();

        if (items == null) {
            return selectedItems;

        }

        for (Item item : items) {
            if (item == null || TextUtils.isEmpty(item.id)) {
                continue;
            }
            selectedItems.add(item.id);

        }
        return selectedItems;
    }

    /**
     * Resets the selection so that only forced items remain: each non-null item's selected is set
     * to its mustCheck, so a mustCheck item stays selected and every other item becomes
     * unselected.
     */
    public void clearAllSelectedExclusiveMustCheck() {
        if (items == null || items.size() == 0) {
            return;
        }

        for (Item item : items) {
            if (item == null) {
                continue;
            }
            item.selected = item.mustCheck;//是选中还是未选中
        }
    }


    /**
     * For a radio category, returns the name of the first selected, non-forced item; otherwise, or
     * when no item qualifies, returns the category's own name.
     */
    public String getDisplayName() {
        return getDisplayName(isRadioCategory(), items, name);
    }

    /**
     * A null category yields the empty string instead of a name.
     */
    public static String getDisplayName(CategoryBean categoryBean){
        return categoryBean == null ? "" : categoryBean.getDisplayName();
    }


    /**
     * 获取组中展示需要显示的item项位置
     * 1，当前item项不是强制选中的
     * 2，当前item项是被选择的
     *
     */
    private static int getDisplayCategoryItemPosition(List<Item> items) {
        // Example: items [A mustCheck and selected, null, C selected] gives 2, since A is forced
        // and the null is skipped; if only A were selected the result would be NULL_POSITION.
        if (items == null || items.size() == 0) {
            return NULL_POSITION;
        }
        int selectedPosition = NULL_POSITION;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Item item = items.get(i);
            if (item == null) {
                continue;
            }

            if (!item.mustCheck && item.selected) {
                selectedPosition = i;
                break;
            }
        }
        return selectedPosition;
    }
    public boolean shouldDisplayCategoryItemSelected(){
        return shouldDisplayCategoryItemSelected(this);
    }


    /**
     * True as soon as one non-null item is both selected and has style 0; false for null or empty
     * items.
     */
    public boolean isHighlight() {
        if(items == null||items.isEmpty()){
            return false;
        }


        for (int i = 0; i <items.size() ; i++) {
            Item item = items.get(i);
            if(item == null){
                continue;
            }

            if(item.selected&&item.style == 0){
                return true;
            }

        }
        return false;
    }

    public String shouldDisplayCategoryItemName(){
        return shouldDisplayCategoryItemName(this);
    }



    /**
     * True when the category has at least one item that is selected without being forced; false
     * for a null category.
     */
    public static boolean shouldDisplayCategoryItemSelected(CategoryBean categoryBean){
        if(categoryBean == null){
            return false;
        }
        return shouldDisplayCategoryItemSelected(categoryBean.items);
    }


    public static String shouldDisplayCategoryItemName(CategoryBean categoryBean){
        if(categoryBean == null){
            return "";
        }
        return getDisplayCategoryItemName(categoryBean.items);
    }


    public static boolean shouldDisplayCategoryItemSelected(List<Item> items){
        return getDisplayCategoryItemPosition(items) != NULL_POSITION;
    }

    /**
     * Repeats the position search but returns that item's name directly, or the empty string when
     * nothing qualifies; the name itself may still be null.
     */
    public static String getDisplayCategoryItemName(List<Item> items){
        if(items == null || items.size() == 0){
            return "";
        }

        int size = items.size();
        for (int i = 0; i < size; i++) {
            Item item = items.get(i);
            if (item == null) {
                continue;
            }

            if (!item.mustCheck && item.selected) {
                return item.name;
            }
        }
        return "";
    }
    

    /**
     * The isRadioCategory flag gates the lookup, so a non-radio category keeps its name even when
     * an item is selected; the name parameter is reassigned only when a qualifying item exists.
     */
    public static String getDisplayName(boolean isRadioCategory, List<Item> items, String name) {
        if (isRadioCategory && items != null && items.size() != 0) {
            int displayItemPosition = getDisplayCategoryItemPosition(items);
            if (displayItemPosition != NULL_POSITION) {
                Item item = items.get(displayItemPosition);
                name = item.name;
            }
        }
        return name;
    }
}

/*
 * Holds the filter categories of a screening screen and moves selection state between two forms.
 * One resetChScreeningResponse turns a map of selected Items into (code, id) pairs. The other
 * writes those pairs onto the selected flags of the category items. getDefaultOriginItems goes the
 * other way, rebuilding a list of Items from whichever flags are set. cuisines is carried and
 * parcelled but never read or changed by either step.
 */
package com.ca.jalvabex.customer.app.chrestaurant.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChScreeningResponse implements Serializable, Parcelable {

    public CategoryBean cuisines;
    public List<CategoryBean> priorityFilters;
    public List<CategoryBean> allFilters;
    public List<CategoryBean> quickSelections;

    /**
     * Each Item contributes one pair per id, e.g. code "deals" with ids ["3", "5"] gives two
     * pairs. A null map, or Items without ids, give no pairs, which clears every flag below.
     * Returns this for chaining.
     */
    public ChScreeningResponse resetChScreeningResponse(HashMap<String, Item> selectedFilters) {
        List<Ids> selectedIdList = new ArrayList<>();
        if (selectedFilters != null) {
            for (Item item : selectedFilters.values()) {
                if (item != null && item.ids != null) {
                    for (String id : item.ids) {
                        selectedIdList.add(new Ids(item.code, id));
                    }
                }
            }
        }
        resetChScreeningResponse(selectedIdList);
        return this;
    }

    /**
     * Every non-null item's flag is overwritten, so items absent from the list become unselected
     * rather than keeping their old state; matching relies on how Ids defines equals.
     */
    public void resetChScreeningResponse(List<Ids> selectedIdList) {

        if (allFilters != null && !allFilters.isEmpty()) {
            for (CategoryBean categoryBean : allFilters) {
                if (categoryBean != null && categoryBean.items != null && !categoryBean.items.isEmpty()) {
                    for (CategoryBean.Item item : categoryBean.items) {
                        if (item == null) {
                            continue;
                        }
                        item.selected = selectedIdList.contains(new Ids(categoryBean.code, item.id));
                    }
                }
            }
        }

        if (quickSelections != null && !quickSelections.isEmpty()) {
            for (CategoryBean categoryBean : quickSelections) {
                if (categoryBean != null) {
                    // Quick selections have no items; the category itself is matched on its own
                    // code and id.
                    categoryBean.selected = selectedIdList.contains(new Ids(categoryBean.code, categoryBean.id));
                }
            }
        }

        if (priorityFilters != null && !priorityFilters.isEmpty()) {
            for (CategoryBean categoryBean : priorityFilters) {
                if (categoryBean != null && categoryBean.items != null && !categoryBean.items.isEmpty()) {
                    // Priority categories coded "order" are skipped, so their item flags keep
                    // whatever they held before.
                    if (TextUtils.equals(categoryBean.code, Item.ORDER)) {
                        continue;
                    }
                    for (CategoryBean.Item item : categoryBean.items) {
                        if (item == null) {
                            continue;
                        }
                        item.selected = selectedIdList.contains(new Ids(categoryBean.code, item.id));
                    }
                }
            }
        }
    }

    /**
     * 返回表示默认选中项
     */
    public List<Item> getDefaultOriginItems(ChScreeningResponse screeningResponse) {
        // Reads the response passed in, not this one; null gives an empty list. Items come out in
        // the order priority filters, all filters, quick selections.
        final List<Item> list = new ArrayList<>();
        if (screeningResponse == null) {
            return new ArrayList<>();
        }
        if (screeningResponse.priorityFilters != null && !screeningResponse.priorityFilters.isEmpty()) {
            for (CategoryBean categoryBean : screeningResponse.priorityFilters) {
                if (categoryBean != null) {
                    // Every non-null priority or full-filter category adds an Item even with no
                    // selected ids, e.g. a category with nothing selected yields an Item with an
                    // empty id list.
                    list.add(new Item(categoryBean.code, getItems(categoryBean)));
                }
            }
        }

        if (screeningResponse.allFilters != null && !screeningResponse.allFilters.isEmpty()) {
            for (CategoryBean categoryBean : screeningResponse.allFilters) {
                if (categoryBean != null) {
                    list.add(new Item(categoryBean.code, getItems(categoryBean)));
                }
            }
        }

        if (screeningResponse.quickSelections != null && !screeningResponse.quickSelections.isEmpty()) {
            for (CategoryBean categoryBean : screeningResponse.quickSelections) {
                // Quick selections add an Item only when selected, holding just the category's own
                // id.
                if (categoryBean != null && categoryBean.selected) {
                    list.add(new Item(categoryBean.code, new ArrayList<String>(){{
                        add(categoryBean.id);
                    }}));
                }
            }
        }

        return list;
    }

    /**
     * Collects the ids of selected, non-null items in their list order; a null or empty item list
     * gives an empty result.
     */
    private List<String> getItems(CategoryBean categoryBean) {
        List<String> ids = new ArrayList<>();
        if (categoryBean != null && categoryBean.items != null && !categoryBean.items.isEmpty()) {
            for (CategoryBean.Item item : categoryBean.items) {
                if (item != null && item.selected){
                    ids.add(item.id);
                }
            }
        }
        return ids;
    }

    /**
     * Fields are read in the order writeToParcel writes them; a null list comes back as null.
     */
    protected ChScreeningResponse(Parcel in) {
        cuisines = in.readParcelable(CategoryBean.class.getClassLoader());
        priorityFilters = in.createTypedArrayList(CategoryBean.CREATOR);
        allFilters = in.createTypedArrayList(CategoryBean.CREATOR);
        quickSelections = in.createTypedArrayList(CategoryBean.CREATOR);
    }

    public static final Creator<ChScreeningResponse> CREATOR = new Creator<ChScreeningResponse>() {
        @Override
        public ChScreeningResponse createFromParcel(Parcel in) {
            return new ChScreeningResponse(in);
        }

        @Override
        public ChScreeningResponse[] newArray(int size) {
            return new ChScreeningResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(cuisines, flags);
        dest.writeTypedList(priorityFilters);
        dest.writeTypedList(allFilters);
        dest.writeTypedList(quickSelections);
    }
}

/*
 * Holds one delivery day's title, description and selection flag, plus that day's list of time
 * slots, and picks which day and which slot count as chosen. Selection lives on these objects.
 * getDay_list and the static getSelectedDeliveryMultiTimeEntity mark a fallback entry selected
 * when the data has none, so reading through them changes the list. clearAllSelectedDayList resets
 * the slot flags before a new slot is marked. The object moves between Android components as a
 * Parcelable, written and read in the same field order.
 */
package com.ca.jalvabex.customer.app.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import ca.jalvabex.android.utils.CollectionUtils;

import java.util.List;

/**
 * 下单时，同一天多个送达时间列表对象
 */

public class OrderDeliverMultiTimeEntity implements Parcelable {
    private String title;
    private List<OrderDeliveryTimeEntity> day_list;
    private static final int SELECTED = 1;
    private static final int UNSELECTED = 0;
    /**
     * Stored as SELECTED (1) or UNSELECTED (0); isSelected treats any value other than 1 as not
     * selected.
     */
    private int is_selected;
    private String title_desc;

    public void setSelected(boolean is_selected) {
        this.is_selected = is_selected ? SELECTED : UNSELECTED;
    }

    public String getTitle() {
        return title;
    }
    public String getTitle_desc() {
        return title_desc;
    }

    /**
     * Returns the raw list without the default-selection pass that getDay_list applies.
     */
    public List<OrderDeliveryTimeEntity> getDayListSource() {
       return day_list;
    }

    /**
     * This getter has a side effect: it marks one slot selected before returning the same list.
     * For example, [null, A, B] with no flag set gives pos 1, so A is marked. If B were already
     * flagged, the loop would stop at index 2 and re-mark B. Other flagged slots are never cleared
     * here.
     */
    public List<OrderDeliveryTimeEntity> getDay_list() {
        if(CollectionUtils.checkCollectionEmpty(day_list)){
            return day_list;
        }
        int pos = -1;
        for(int i=0,size = day_list.size();i<size;i++){
            OrderDeliveryTimeEntity entity = day_list.get(i);
            if(entity != null){
                //默认获取for循环中第一个非空小结时间点作为默认选中的item，避免子列表在接口返回的is-selected字段都是0的时候，
                //day list中的一个都没有默认选中的情况。
                if(pos <0) pos = i;
                if(entity.isSelected()){
                    pos = i;
                    break;
                }
            }
        }

        //列表中的item都为null时，没有可选中的item
        if(pos<0) return day_list;

        //默认列表中有空闲时间item，设置必须存在其一被选中，保持item点是小结时间点
        day_list.get(pos).setSelected(true);

        return day_list;
    }

    /**
     * Resets every non-null slot, so a later setSelected on one slot leaves it the only one
     * flagged.
     */
    public void clearAllSelectedDayList(){
        if(CollectionUtils.checkCollectionEmpty(day_list)){
            return;
        }
        //判断好各个小天的item时间点对象是否为空，是为了防止意外的等接口返回值出现null item值导致的客户端崩溃
        for(OrderDeliveryTimeEntity entity:day_list){
            if(entity!=null){
                entity.setSelected(false);
            }
        }
    }

    public boolean isSelected() {
        return is_selected == SELECTED;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; changing one side alone misaligns
     * every later field.
     */
    protected OrderDeliverMultiTimeEntity(Parcel in) {
        title = in.readString();
        is_selected = in.readInt();
        title_desc = in.readString();
        day_list = in.createTypedArrayList(OrderDeliveryTimeEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(is_selected);
        dest.writeString(title_desc);
        dest.writeTypedList(day_list);
    }

    public static final Creator<OrderDeliverMultiTimeEntity> CREATOR = new Creator<OrderDeliverMultiTimeEntity>() {
        @Override
        public OrderDeliverMultiTimeEntity createFromParcel(Parcel in) {
            return new OrderDeliverMultiTimeEntity(in);
        }

        @Override
        public OrderDeliverMultiTimeEntity[] newArray(int size) {
            return new OrderDeliverMultiTimeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unlike getDay_list, this marks nothing; when no slot is flagged it falls back to the first
     * element.
     */
    public OrderDeliveryTimeEntity getSelectedDayItemEntity(){
        if (CollectionUtils.checkCollectionEmpty(day_list)) return null;
        for (OrderDeliveryTimeEntity entity: day_list){
            if (entity != null && entity.isSelected()){
                return entity;
            }
        }
        return day_list.get(0);
    }

    /**
     * Picks the first flagged day, otherwise the first non-null one, and marks it selected. For
     * example, [null, D1, D2] with only D2 flagged returns D2; with none flagged it returns D1
     * after setting D1's flag. Returns null for an empty list or one that holds only nulls.
     */
    public static OrderDeliverMultiTimeEntity getSelectedDeliveryMultiTimeEntity(List<OrderDeliverMultiTimeEntity> timeEntityList){
        if(CollectionUtils.checkCollectionEmpty(timeEntityList)) return null;
        int index = -1;
        for(int i=0,len = timeEntityList.size();i<len; i++){
            OrderDeliverMultiTimeEntity orderTime = timeEntityList.get(i);
            if(orderTime != null){
                if (index < 0){
                    index = i;
                }
                if (orderTime.isSelected()){
                    index = i;
                    break;
                }
            }
        }
        //过滤数据都为null的情况
        if (index < 0) return null;
        //设置item选中项，以防返回的数据中都没有选中项
        OrderDeliverMultiTimeEntity multiTimeEntity = timeEntityList.get(index);
        multiTimeEntity.setSelected(true);
        return multiTimeEntity;
    }
}

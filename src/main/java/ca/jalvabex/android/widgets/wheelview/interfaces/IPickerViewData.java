/*
 * The text a picker wheel shows for one data item.
 */
package ca.jalvabex.android.widgets.wheelview.interfaces;

/**
 * 滚轮中显示的数据
 */
public interface IPickerViewData {
    String getPickerViewText();
}

/*
 * Popup panel for choosing among a category's items, with the selection rule left to subclasses.
 * setData also decides whether the clear button starts visible and limits height for long lists.
 * CategoryAdapter keeps a pending selection as item positions stored as strings, separate from
 * each item's selected flag. bindView draws from that pending list, hasChangedSelected compares it
 * with the flags, and getSelectedList writes it back into the flags as the commit step.
 */
package com.ca.jalvabex.customer.app.Restaurant.widgets;

import android.content.Context;

import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.widget.choose.ChooseAdapter;
import com.ca.jalvabex.customer.widget.choose.ChoosePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选面板
 */
public abstract class ClassifyScreenWindow extends ChoosePopupWindow<CategoryBean.Item> {

    public ClassifyScreenWindow(Context context) {
        super(context);
    }

    @Override
    public void setData(List<CategoryBean.Item> data) {
        super.setData(data);
        // Evaluated on the items as given, before the user changes anything.
        setDisplayClearButton(isDisplayClearButton(data));
        setMaxHeightWrapper(data);
    }

    protected void setMaxHeightWrapper(List<CategoryBean.Item> data) {
        // 选项超过 6 个时限制面板最大高度
        if (data != null && data.size() > 6) {
            setMaxHeight(400);
        }
    }

    /**
     * Must-check items are excluded because clearing keeps them selected. Example: [mustCheck and
     * selected, optional and unselected] gives false, so the button stays hidden.
     */
    protected boolean isDisplayClearButton(List<CategoryBean.Item> list) {
        if (list == null || list.size() == 0) {
            return false;
        }
        for (CategoryBean.Item item : list) {
            if (item != null && !item.mustCheck && item.selected) {
                return true;
            }
        }
        return false;
    }

    /**
     * 分类适配器特征
     */
    protected abstract class CategoryAdapter extends ChooseAdapter<CategoryBean.Item> {

        /**
         * Positions of pending selected items as decimal strings; for example, a selected item at
         * index 2 is stored as "2".
         */
        protected List<String> mSelectedList = new ArrayList<>();

        @Override
        public void setData(List<CategoryBean.Item> list) {
            // The pending list is rebuilt from the incoming items' selected flags before the base
            // adapter receives them.
            initSelectedList(list);
            super.setData(list);
        }

        protected void initSelectedList(List<CategoryBean.Item> list) {
            mSelectedList.clear();                              // 数据变更 重置选中项列表
            if (list == null || list.isEmpty()) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                CategoryBean.Item item = list.get(i);
                if (item == null || !item.selected) {
                    continue;
                }
                mSelectedList.add(String.valueOf(i));           // 添加选中项到选择项列表
            }
        }

        @Override
        protected void bindView(ChooseViewHolder<CategoryBean.Item> holder, CategoryBean.Item item, int position) {
            // The selected look comes from the pending list, not from item.selected, so unapplied
            // clicks show immediately.
            holder.mNameTV.setText(item.name);

            boolean isSelected = mSelectedList.contains(String.valueOf(position));

            holder.mNameTV.setSelected(isSelected);
            holder.mArrowIV.setSelected(isSelected);
        }

        @Override
        public void toggleItemSelected(CategoryBean.Item item) {
            // 基类未实现
        }

        @Override
        public void clearAllSelected() {

            mSelectedList.clear();  // 重置选择列表

            // Must-check positions are put back, so clearing never deselects them.
            for (CategoryBean.Item item : data) {
                if (item != null && item.mustCheck) {
                    mSelectedList.add(String.valueOf(data.indexOf(item)));  // 添加必选到选择列表
                }
            }

            notifyDataSetChanged();
            setDisplayClearButton(false);
        }

        @Override
        public boolean hasChangedSelected() {
            // Example: items [selected, unselected] with pending ["1"] differ at position 0, so
            // the result is true. Null items are never counted as changed.
            for (int i = 0; i < data.size(); i++) {
                CategoryBean.Item item = data.get(i);
                if (item != null && item.selected != mSelectedList.contains(String.valueOf(i))) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public List<CategoryBean.Item> getSelectedList() {
            List<CategoryBean.Item> items = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                CategoryBean.Item item = data.get(i);
                if (item != null) {
                    // Overwrites every non-null item's flag with the pending state; this is where
                    // a pending choice becomes part of the data.
                    item.selected = mSelectedList.contains(String.valueOf(i));
                    if (item.selected) {
                        items.add(item);
                    }
                }
            }
            return items;
        }

        @Override
        public void removeSelectedItem(CategoryBean.Item item) {
            // 基类未实现
        }

    }

}

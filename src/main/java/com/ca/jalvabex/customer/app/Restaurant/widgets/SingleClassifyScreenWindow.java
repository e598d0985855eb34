/*
 * Single-select version of the category panel: an item click makes that item's position the only
 * pending selection. Clicks on the already chosen item or on an item with a null id change
 * nothing, so a choice cannot be undone by clicking it again. The constructor is private, so
 * windows come only from Builder.
 */
package com.ca.jalvabex.customer.app.Restaurant.widgets;

import android.content.Context;

import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.widget.choose.ChooseAdapter;

import java.util.List;

public class SingleClassifyScreenWindow extends ClassifyScreenWindow {

    private SingleClassifyScreenWindow(Context context) {
        super(context);
    }

    @Override
    protected ChooseAdapter<CategoryBean.Item> createAdapter() {
        ChooseAdapter<CategoryBean.Item> adapter = new SingleChooseAdapter();
        adapter.setItemClickListener((ChooseAdapter.OnItemClickListener<CategoryBean.Item>) (v, item) -> {
            adapter.setSelectedItem(item);          // 设置选择项
        });
        return adapter;
    }

    private class SingleChooseAdapter extends CategoryAdapter {

        /**
         * Example: with pending ["2"], clicking index 4 leaves ["4"] and redraws all rows, since
         * the old row must be unselected too.
         */
        @Override
        protected void setSelectedItemInner(CategoryBean.Item item) {
            // radiobutton 单选规则实现
            if (item == null || item.id == null) {
                return;
            }

            int index = data.indexOf(item);
            if (mSelectedList.contains(String.valueOf(index))) {
                return;
            }

            mSelectedList.clear();
            mSelectedList.add(String.valueOf(index));

            notifyDataSetChanged();
            // The clear button shows only when the chosen item is not must-check.
            setDisplayClearButton(!item.mustCheck);
        }
    }

    @Override
    public void setData(List<CategoryBean.Item> data) {
        super.setData(data);
    }

    /**
     * Builder is the only way to create this window from outside the class; items and title are
     * filled only when a category was set.
     */
    public static class Builder {
        private CategoryBean data = null;

        public Builder setData(CategoryBean data) {
            this.data = data;
            return this;
        }


        public SingleClassifyScreenWindow build(Context context) {
            SingleClassifyScreenWindow window = new SingleClassifyScreenWindow(context);
            if (this.data != null) {
                window.setData(data.items);
                window.setTitleText(data == null ? "" : data.name);
            }
            return window;
        }
    }

}

/*
 * Multi-select version of the category panel: each item click toggles that item's position in the
 * pending list and redraws only that row. The clear button stays visible while any pending
 * position belongs to an item that is not must-check. Builder creates the window and fills it only
 * when a category was set.
 */
package com.ca.jalvabex.customer.app.Restaurant.widgets;

import android.content.Context;
import android.view.View;

import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.widget.choose.ChooseAdapter;

import java.util.List;

public class MultiClassifyScreenWindow extends ClassifyScreenWindow {

    public MultiClassifyScreenWindow(Context context) {
        super(context);
    }

    @Override
    protected ChooseAdapter<CategoryBean.Item> createAdapter() {
        // checkbox 多选规则实现
        ChooseAdapter<CategoryBean.Item> adapter = new MultiChooseAdapter();
        // The listener captures the adapter created above, so every click goes to this
        // MultiChooseAdapter.
        adapter.setItemClickListener(new ChooseAdapter.OnItemClickListener<CategoryBean.Item>() {
            @Override
            public void onItemClick(View v, CategoryBean.Item item) {
                adapter.toggleItemSelected(item);
            }
        });

        return adapter;
    }

    private class MultiChooseAdapter extends CategoryAdapter {

        @Override
        public void toggleItemSelected(CategoryBean.Item item) {
            super.toggleItemSelected(item);
            if (data == null) {
                return;
            }
            boolean ignore = false;
            int index = data.indexOf(item);
            if (mSelectedList.contains(String.valueOf(index))) {
                ignore = true;
                mSelectedList.remove(String.valueOf(index));
            }
            if (!ignore) {
                mSelectedList.add(String.valueOf(index));
            }
            notifyItemChanged(index, false);
            setDisplayClearButton(shouldDisplayClearButton(mSelectedList));
        }

        /**
         * items 中存在未必选并选中项目时展示清空按钮
         */
        protected boolean shouldDisplayClearButton(List<String> selectedList) {

            if (selectedList == null || selectedList.size() == 0) {
                return false;
            }
            for (String mString : selectedList) {
                CategoryBean.Item item = data.get(Integer.valueOf(mString));
                if (item != null && !item.mustCheck) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected void setSelectedItemInner(CategoryBean.Item item) {
            // 多选不处理单选逻辑
        }

        @Override
        public void removeSelectedItem(CategoryBean.Item item) {
            super.removeSelectedItem(item);
        }
    }

    /**
     * Optional category; build fills items and title only when one was set.
     */
    public static class Builder {
        private CategoryBean data = null;

        public Builder setData(CategoryBean data) {
            this.data = data;
            return this;
        }


        public MultiClassifyScreenWindow build(Context context) {
            MultiClassifyScreenWindow window = new MultiClassifyScreenWindow(context);
            if (data != null) {
                window.setData(data.items);
                window.setTitleText(data == null ? "" : data.name);
            }
            return window;
        }
    }

}

/*
 * Shows one filter category's options as a bottom sheet and reports the option the user picks. The
 * nested Builder collects the activity, the CategoryBean and an optional listener, and its show()
 * builds the dialog only when a category is set. initView binds the category's items to
 * ListAdapter. Tapping an unselected row clears every item's selected flag, marks that row,
 * redraws the list, sends the listener a one-element list describing the pick, and closes the
 * dialog. The flags are written into the CategoryBean's own items, so a later dialog built from
 * the same bean starts with that choice marked.
 */
package com.ca.jalvabex.customer.app.chrestaurant.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.widgets.WidgetsUtils;
import ca.jalvabex.android.widgets.dialog.CustomBottomDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.chrestaurant.model.Item;
import com.ca.jalvabex.customer.app.chrestaurant.widget.OnItemSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

/**
 * Takes all its inputs from Builder; the constructor is protected, so callers outside the package
 * and its subclasses go through Builder.show().
 */
@SuppressLint("ViewConstructor")
public class ChScreenListDialog extends CustomBottomDialog implements View.OnClickListener {

    /**
     * May be null; a pick then only updates the marks and closes the dialog.
     */
    private final OnItemSelectListener itemSelectListener;
    /**
     * Builder.show() never builds the dialog with a null category, but initView and the click
     * handler still check for null before reading it.
     */
    final CategoryBean categoryBean;

    protected ChScreenListDialog(Builder builder) {
        super(builder.getActivity());
        itemSelectListener = builder.getItemSelectListener();
        categoryBean = builder.getCategoryBean();
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivClose = findViewById(R.id.iv_close);
        RecyclerView rvList = findViewById(R.id.rv_screen_list);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        ListAdapter adapter = new ListAdapter();
        rvList.setAdapter(adapter);

        ivClose.setOnClickListener(this);

        // Without a category the title keeps its layout text and the list stays empty.
        if (categoryBean != null) {
            tvTitle.setText(categoryBean.name);
            adapter.setNewData(categoryBean.items);
        }

        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // Ignores a click whose position falls outside the item list, and leaves the dialog
            // open.
            if (categoryBean == null ||
                    categoryBean.items == null ||
                    position < 0 ||
                    position >= categoryBean.items.size()) {
                return;
            }

            CategoryBean.Item item = this.categoryBean.items.get(position);
            // Tapping the row that is already marked does nothing and keeps the dialog open, so
            // the listener only hears of a change.
            if (item.selected) { //已选中，不做处理
                return;
            }
            //更新选中状态
            for (CategoryBean.Item bean : this.categoryBean.items) {
                bean.selected = false;
            }
            item.selected = true;
            // A full redraw is used because the old mark could be on any row.
            adapter.notifyDataSetChanged();

            //事件
            if (itemSelectListener != null) {
                // The payload holds one Item: the category's code, a list with only the picked
                // item's id, and that item's name.
                itemSelectListener.select(new ArrayList<Item>() {
                    {
                        add(new Item(categoryBean.code, new ArrayList<String>() {
                            {
                                add(categoryBean.items.get(position).id);
                            }
                        }, categoryBean.items.get(position).name));
                    }
                });
            }
            // Closes the dialog after a real change, whether or not a listener was set.
            dismissDialog();
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to the VdsAgent tracking hook before handling it.
        VdsAgent.onClick(this, v);
        //点击关闭按钮
        if (v.getId() == R.id.iv_close) {
            dismissDialog();
        }
    }

    @NonNull
    @Override
    protected XPopup.Builder configXPopup(XPopup.Builder builder) {
        //最大高度
        int maxHeight = WidgetsUtils.dp2px(getContext(), 382);
        builder.maxHeight(maxHeight);
        return super.configXPopup(builder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ch_screen_list_dialog_layout;
    }

    public static class Builder {
        private final Activity activity;
        private CategoryBean categoryBean;
        private OnItemSelectListener itemSelectListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Activity getActivity() {
            return activity;
        }

        public CategoryBean getCategoryBean() {
            return categoryBean;
        }

        public Builder setCategoryBean(CategoryBean categoryBean) {
            this.categoryBean = categoryBean;
            return this;
        }

        public OnItemSelectListener getItemSelectListener() {
            return itemSelectListener;
        }

        public Builder setItemSelectListener(OnItemSelectListener itemSelectListener) {
            this.itemSelectListener = itemSelectListener;
            return this;
        }

        /**
         * Does nothing at all when no category has been set.
         */
        public void show() {
            if (categoryBean != null) {
                new ChScreenListDialog(this).showDialog();
            }
        }
    }

    /**
     * Each row shows the item's name; the item's selected flag drives both the name view's
     * selected state and the visibility of the check icon.
     */
    protected static class ListAdapter extends BaseQuickAdapter<CategoryBean.Item, BaseViewHolder> {

        public ListAdapter() {
            super(R.layout.ch_screen_list_dialog_item_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryBean.Item item) {
            helper.setText(R.id.tv_item_name, item.name);
            //选中状态
            helper.getView(R.id.tv_item_name).setSelected(item.selected);
            helper.setVisible(R.id.iv_select, item.selected);
        }

    }
}

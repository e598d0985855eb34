/*
 * Shows a bottom filter dialog of categories, each drawn either as a seek bar that picks one
 * option or as a grid of option boxes. Edits go to tmpCategoryBeans, a deep copy, so the caller's
 * categoryBeans change only on confirm. Confirming copies each option's selected flag back by
 * position, hands the listener one Item per category and calls dismissDialog. Reset rebuilds the
 * copy from initCategoryBeans or categoryBeans, reselects the options whose ids appear in
 * originItems, then confirms at once. The Builder opens the dialog only when at least one category
 * was given.
 */
package com.ca.jalvabex.customer.app.chrestaurant.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.widgets.dialog.CustomBottomDialog;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.chrestaurant.model.Item;
import com.ca.jalvabex.customer.app.chrestaurant.widget.OnItemSelectListener;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选一级列表
 */
@SuppressLint("ViewConstructor")
public class ChScreenAllDialog extends CustomBottomDialog implements View.OnClickListener {

    private final OnItemSelectListener itemSelectListener;
    /**
     * The caller's list; only clickOkBtn writes to it, and it updates selected flags in place.
     */
    private final List<CategoryBean> categoryBeans;
    /**
     * Selections made outside the dialog; only their ids are used, to decide what reset reselects.
     */
    private List<Item> originItems;
    /**
     * Working copy shown by the adapter and changed by every tap; reset replaces it wholesale.
     */
    private List<CategoryBean> tmpCategoryBeans;
    /**
     * Baseline structure for reset; when it is null, reset falls back to categoryBeans.
     */
    private List<CategoryBean> initCategoryBeans;
    private final String title;
    private ListAdapter listAdapter;

    protected ChScreenAllDialog(Builder builder) {
        super(builder.getActivity());
        itemSelectListener = builder.getItemSelectListener();
        categoryBeans = builder.getCategoryBeans();
        initCategoryBeans = builder.getInitCategoryBeans();
        originItems = builder.getOriginItems();
        title = builder.getTitle();
        // initView binds the adapter to tmpCategoryBeans, so the copy must exist before the view
        // is built.
        reset(categoryBeans);
    }

    private void reset(List<CategoryBean> beans) {
        // Serialising to JSON and parsing back yields new CategoryBean and Item objects, so
        // selection changes on the copy do not reach the source list.
        tmpCategoryBeans = new Gson().fromJson(new Gson().toJson(beans), new TypeToken<List<CategoryBean>>() {
        }.getType());
    }

    // Marks each item selected when its id is among the ids of originItems
    private void resetChScreeningResponse() {
        // Example: originItems holding ids a and b leave items a and b selected and every other
        // item, such as c, cleared, so the outside selection is restored rather than wiped. Null
        // entries on either side are skipped.
        List<String> codes = new ArrayList<>();
        if (originItems != null && !originItems.isEmpty()) {
            for (Item item : originItems) {
                if (item != null) {
                    codes.addAll(item.ids);
                }
            }
        }
        if (tmpCategoryBeans != null && !tmpCategoryBeans.isEmpty()) {
            for (CategoryBean bean : tmpCategoryBeans) {
                if (bean == null) {
                    continue;
                }
                if (bean.items != null && !bean.items.isEmpty()) {
                    for (CategoryBean.Item item : bean.items) {
                        if (item == null) {
                            continue;
                        }
                        item.selected = codes.contains(item.id);
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ch_screen_all_dialog_layout;
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivClose = findViewById(R.id.iv_close);
        RecyclerView rvList = findViewById(R.id.rv_screen_list);
        TextView tvReset = findViewById(R.id.tv_reset);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvReset.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rvList.getLayoutParams();
        // Caps the list at half the window height, beyond which it scrolls inside the dialog; a
        // 2000 px window gives a 1000 px cap.
        layoutParams.matchConstraintMaxHeight = (int) (Utils.getWindowHeight(getContext()) * 0.5);
        rvList.setLayoutParams(layoutParams);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter works on tmpCategoryBeans, so taps edit the copy. finishInitialize sets up
        // the provider delegate and runs registerItemProvider before the adapter is attached, so
        // the bar and box providers exist when rows are bound.
        listAdapter = new ListAdapter(tmpCategoryBeans);
        listAdapter.finishInitialize();
        rvList.setAdapter(listAdapter);
        tvTitle.setText(title);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.iv_close) {
            dismissDialog();
        } else if (v.getId() == R.id.tv_reset) {
            // Reset rebuilds the copy, marks selections from originItems, gives the new list to
            // the adapter and then confirms, so it also notifies the listener and closes the
            // dialog.
            reset(initCategoryBeans != null ? initCategoryBeans : categoryBeans);
            resetChScreeningResponse();
            listAdapter.setNewData(tmpCategoryBeans);
            clickOkBtn();
        } else if (v.getId() == R.id.tv_ok) {
            clickOkBtn();
        }
    }

    private void clickOkBtn() {
        // Copies flags by position. tmpCategoryBeans must have at least as many categories as
        // categoryBeans, each with its items in the same order, and cb.items must be present
        // wherever the copy has items. This holds for a copy of categoryBeans; after a reset from
        // initCategoryBeans it relies on that list having the same shape.
        for (int i = 0; i < categoryBeans.size(); i++) {
            CategoryBean tmpB = tmpCategoryBeans.get(i);
            CategoryBean cb = categoryBeans.get(i);
            if (tmpB.items != null) {
                for (int j = 0; j < tmpB.items.size(); j++) {
                    CategoryBean.Item tmpI = tmpB.items.get(j);
                    CategoryBean.Item cI = cb.items.get(j);
                    cI.selected = tmpI.selected;
                }
            }
            // The category's own flag is then recomputed from its freshly copied items.
            cb.selected = cb.shouldDisplayCategoryItemSelected();
        }
        if (this.itemSelectListener != null) {
            // The listener receives Items built from the adapter's data, which is the working
            // copy, one per category in display order.
            this.itemSelectListener.select(listAdapter.getSelectItem());
        }
        dismissDialog();
    }

    private static Item getCategoryItem(@Nullable CategoryBean bean) {
        // Example: items a (selected), b and c (selected) give ids [a, c] with their names, and
        // unselected ids [b]. A null bean gives an empty code and empty lists.
        List<String> selectItemIds = new ArrayList<>();
        List<String> unSelectedItemIds = new ArrayList<>();
        List<String> selectItemNames = new ArrayList<>();
        if (bean != null && bean.items != null && !bean.items.isEmpty()) {
            for (CategoryBean.Item item : bean.items) {
                if (item == null) {
                    continue;
                }
                if (item.selected) {
                    selectItemIds.add(item.id);
                    selectItemNames.add(item.name);
                } else {
                    unSelectedItemIds.add(item.id);
                }
            }
        }
        Item item = new Item(bean != null ? bean.code : "", selectItemIds, selectItemNames);
        item.setUnSelectedIds(unSelectedItemIds);
        return item;
    }


    /**
     * Draws a category as labels over a seek bar whose position picks exactly one option: the
     * option at the progress index is selected, while every label up to and including it is
     * highlighted.
     */
    private static class BarItemProvider extends BaseItemProvider<CategoryBean, BaseViewHolder> {

        @Override
        public int viewType() {
            return ListAdapter.BAR;
        }

        @Override
        public int layout() {
            return R.layout.ch_screen_all_bar_item_layout;
        }

        @Override
        public void convert(BaseViewHolder helper, CategoryBean data, int position) {
            helper.setText(R.id.tv_item_name, data.name);
            final FlexboxLayout fblContent = helper.getView(R.id.fbl_content);
            SeekBar seekBar = helper.getView(R.id.sk_bar);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Example: with four options and progress 2, only option 2 is marked selected,
                    // and labels 0 to 2 are highlighted.
                    int count = fblContent.getChildCount();
                    for (int i = 0; i < count; i++) {
                        if (data.items != null && data.items.size() > i) {
                            data.items.get(i).selected = i == progress;
                        }
                        View childAt = fblContent.getChildAt(i);
                        childAt.setSelected(i <= progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                @Instrumented
                public void onStopTrackingTouch(SeekBar seekBar) {
                    VdsAgent.onStopTrackingTouch(this, seekBar);
                }
            });
            if (data.items != null) {
                // Bar positions 0 to size-1 map one-to-one onto the labels added below, in the
                // same order; tapping a label moves the bar to its index.
                seekBar.setMax(data.items.size() - 1);
                // View holders are reused, so clearing first stops labels of an earlier category
                // from staying.
                fblContent.removeAllViews();
                int selectIndex = 0;
                for (int i = 0; i < data.items.size(); i++) {
                    CategoryBean.Item item = data.items.get(i);
                    TextView tv = new TextView(mContext);
                    tv.setTextColor(ContextCompat.getColorStateList(mContext, R.color.ch_screen_all_bar_color_selector));
                    tv.setText(item.name);
                    tv.setSelected(item.selected || i == 0);
                    final int finalI = i;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.lambdaOnClick(v);
                            seekBar.setProgress(finalI);
                        }
                    });
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    fblContent.addView(tv);
                    // The last selected option decides the start position; when none is selected
                    // it stays at 0, the first option.
                    if (item.selected) {
                        selectIndex = i;
                    }
                }
                seekBar.setProgress(selectIndex);
                // setProgress does not call the listener when the value is unchanged, so this loop
                // applies the same normalisation explicitly; it also overrides the provisional
                // highlights set on each label above.
                int count = fblContent.getChildCount();
                for (int i = 0; i < count; i++) {
                    if (data.items != null && data.items.size() > i) {
                        data.items.get(i).selected = i == selectIndex;
                    }
                    View childAt = fblContent.getChildAt(i);
                    childAt.setSelected(i <= selectIndex);
                }
                seekBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) seekBar, View.VISIBLE);
                fblContent.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) fblContent, View.VISIBLE);
            } else {
                // Without options the bar and labels are hidden, leaving only the name.
                seekBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) seekBar, View.GONE);
                fblContent.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) fblContent, View.GONE);
            }
        }
    }

    /**
     * Draws a category as a four-column grid of option boxes that act as radio buttons or as
     * toggles, depending on the category.
     */
    private static class BoxItemProvider extends BaseItemProvider<CategoryBean, BaseViewHolder> {

        @Override
        public int viewType() {
            return ListAdapter.BOX;
        }

        @Override
        public int layout() {
            return R.layout.ch_screen_all_box_item_layout;
        }

        @Override
        public void convert(BaseViewHolder helper, CategoryBean data, int position) {
            // The box is shown only when there are items. The name is hidden only for a times
            // category, whose own dialog already shows it as the title.
            helper.setGone(R.id.ll_box_item, data.items != null && !data.items.isEmpty());
            helper.setText(R.id.tv_item_name, data.name);
            helper.setGone(R.id.tv_item_name, !data.isTimesCategory());
            final GridLayout glContent = helper.getView(R.id.gl_content);
            // Reused holders may still hold an earlier category's boxes, so the grid is emptied
            // first; this also keeps child index j equal to item index j, which the click handler
            // relies on.
            glContent.removeAllViews();
            if (data.items != null) {
                // Four equal columns from the window width minus 57 dp of margins; for example, if
                // 57 dp comes to 171 px on a 1080 px window, each box is (1080 - 171) / 4 = 227 px
                // wide.
                int width = (Utils.getWindowWidth(mContext) - Utils.dip2px(57)) / 4;
                for (int i = 0; i < data.items.size(); i++) {
                    final CategoryBean.Item item = data.items.get(i);
                    TextView tv = new TextView(mContext);
                    tv.setTextColor(ContextCompat.getColorStateList(mContext, R.color.ch_screen_all_box_color_selector));
                    tv.setBackgroundResource(R.drawable.ch_screen_all_box_bg_selector);
                    tv.setText(item.name);
                    tv.setSelected(item.selected);
                    tv.setGravity(Gravity.CENTER);
                    final int finalI = i;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.lambdaOnClick(v);
                            // For a toggle category the boxes' current view states are the
                            // reference, and the item flags are rewritten from them: with states
                            // on, off, on, a tap on the middle box gives on, on, on, and a tap on
                            // the first box then gives off, on, on.
                            for (int j = 0; j < data.items.size(); j++) {
                                CategoryBean.Item boxItem = data.items.get(j);
                                View childAt = glContent.getChildAt(j);
                                // Radio: only the clicked item is selected; otherwise the clicked item toggles
                                boolean select = (data.isRadioCategory() ? item == boxItem : ((item == boxItem) != childAt.isSelected()));
                                boxItem.selected = select;
                                childAt.setSelected(select);
                            }
                        }
                    });
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(width, Utils.dip2px(30));
                    params.rightMargin = Utils.dip2px(9);
                    // Boxes from index 4 on sit in the second row or later and get a 15 dp gap
                    // above; the first row gets none.
                    params.topMargin = (finalI / 4) > 0 ? Utils.dip2px(15) : 0;
                    glContent.addView(tv, params);
                }
            }
        }
    }

    /**
     * Picks a provider per category: bar categories get BarItemProvider and the rest get
     * BoxItemProvider, matched through the BAR and BOX values that each provider returns from
     * viewType.
     */
    protected static class ListAdapter extends MultipleItemRvAdapter<CategoryBean, BaseViewHolder> {
        public static int BAR = 1;
        public static int BOX = 2;

        public ListAdapter(@Nullable List<CategoryBean> data) {
            super(data);
        }


        @Override
        protected int getViewType(CategoryBean categoryBean) {
            if (categoryBean.isBarCategory()) {
                return BAR;
            } else {
                return BOX;
            }
        }

        @Override
        public void registerItemProvider() {
            mProviderDelegate.registerProvider(new BarItemProvider());
            mProviderDelegate.registerProvider(new BoxItemProvider());
        }

        /**
         * Builds one Item per category in adapter order, including categories with nothing
         * selected, which yield empty id and name lists and list all their ids as unselected.
         */
        public List<Item> getSelectItem() {
            List<Item> res = new ArrayList<>();
            for (CategoryBean cb : getData()) {
                res.add(getCategoryItem(cb));
            }
            return res;
        }
    }

    /**
     * Collects the dialog's inputs; show opens nothing without categoryBeans, while every other
     * input may stay null.
     */
    public static class Builder {
        private final Activity activity;
        private OnItemSelectListener itemSelectListener;
        private String title;
        private List<Item> originItems;
        private List<CategoryBean> categoryBeans;

        private List<CategoryBean> initCategoryBeans;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Activity getActivity() {
            return activity;
        }


        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public List<Item> getOriginItems() {
            return originItems;
        }

        public Builder setOriginItems(List<Item> originItems) {
            this.originItems = originItems;
            return this;
        }

        public List<CategoryBean> getCategoryBeans() {
            return categoryBeans;
        }

        public Builder setCategoryBeans(List<CategoryBean> categoryBeans) {
            this.categoryBeans = categoryBeans;
            return this;
        }

        /**
         * Appends to the current list and creates one if none is set; after setCategoryBeans it
         * adds to the list that was passed in.
         */
        public Builder setCategoryBean(CategoryBean bean) {
            if (categoryBeans == null) {
                categoryBeans = new ArrayList<>();
            }
            this.categoryBeans.add(bean);
            return this;
        }

        public List<CategoryBean> getInitCategoryBeans() {
            return initCategoryBeans;
        }

        public Builder setInitCategoryBeans(List<CategoryBean> beans) {
            this.initCategoryBeans = beans;
            return this;
        }

        /**
         * Same append behaviour as setCategoryBean, applied to the reset baseline.
         */
        public Builder setInitCategoryBean(CategoryBean bean) {
            if (initCategoryBeans == null) {
                initCategoryBeans = new ArrayList<>();
            }
            this.initCategoryBeans.add(bean);
            return this;
        }


        public OnItemSelectListener getItemSelectListener() {
            return itemSelectListener;
        }

        public Builder setItemSelectListener(OnItemSelectListener listener) {
            this.itemSelectListener = listener;
            return this;
        }

        public void show() {
            // With no categories no dialog is built and nothing is shown.
            if (categoryBeans != null && !categoryBeans.isEmpty()) {
                new ChScreenAllDialog(this).showDialog();
            }
        }
    }
}

/*
 * Shows a horizontally scrolling strip of filter buttons built from a list of CategoryBean.
 * setDataSource keeps the list, empties the inner LinearLayoutCompat and rebuilds it with one
 * child per switch, checkbox or radio category, then adds a clear-all button at the end. Each item
 * view carries its CategoryBean as a tag under choose_item_tag, which click listeners and
 * findItemView use to map views back to data. The base click listeners only report to VdsAgent, so
 * subclasses override the listener factories to add behaviour. The notifyItem methods restyle one
 * item and then recompute the clear button from the beans' own selection state.
 */
package com.ca.jalvabex.customer.app.Restaurant.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * Restaurant 页面 分类列表视图
 */
public class ClassifyListView extends HorizontalScrollView {

    /**
     * Recreated as the last child on each rebuild that yields at least one item; null until then.
     */
    private View mClearAllBtn;
    /**
     * Held by reference, so the beans tagged on item views are the same objects whose selection
     * state toggleClearButtonVisibility reads.
     */
    protected List<CategoryBean> mSourceData;

    public ClassifyListView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ClassifyListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ClassifyListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Created from every constructor through initViews, so it exists before setDataSource or any
     * notifyItem call uses it.
     */
    protected LinearLayoutCompat mGroupLayout;

    protected void initViews() {

        addGroupView();
    }

    /**
     * HorizontalScrollView takes a single direct child, so all items are placed in this one
     * horizontal layout rather than added to the scroll view.
     */
    protected void addGroupView() {
        mGroupLayout = new LinearLayoutCompat(getContext());
        mGroupLayout.setOrientation(LinearLayoutCompat.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mGroupLayout.setLayoutParams(params);
        mGroupLayout.setGravity(Gravity.CENTER_VERTICAL);

        // 开头、中间、结尾均显示分割线 (LinearLayoutCompat 的取值与 LinearLayout 同名常量不同)
        mGroupLayout.setShowDividers(3 | 4);
        mGroupLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.restaurant_choose_view_divider_shape));

        addView(mGroupLayout);
    }


    public List<CategoryBean> getData() {
        return mSourceData;
    }

    /**
     * Rebuilds from scratch on each call; a null or empty list leaves the strip empty and adds no
     * clear button.
     */
    public void setDataSource(List<CategoryBean> datas) {
        this.mSourceData = datas;
        mGroupLayout.removeAllViews();
        addItems(mGroupLayout, mSourceData);
    }

    /**
     * Children follow list order; null entries and categories that are neither switch, checkbox
     * nor radio are skipped. Example: [switch, null, radio] gives two items plus the clear button,
     * three children in all. The parameter shadows the field but is the same layout when called
     * from setDataSource.
     */
    protected void addItems(@NonNull LinearLayoutCompat mGroupLayout, List<CategoryBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            CategoryBean data = datas.get(i);
            if (data == null) {
                continue;
            }
            View item = null;

            if (data.isSwitchCategory()) {
                item = getSwitchView(data);
            } else if (data.isCheckBoxCategory() || data.isRadioCategory()) {
                item = getChooseItemView(data);
            }

            if (item != null) {
                mGroupLayout.addView(item);
            }
        }

        // The clear button starts hidden (see getClearAllView), so toggleClearButtonVisibility
        // decides right away whether it shows for the new data.
        if (mGroupLayout.getChildCount() > 0) {
            mClearAllBtn = getClearAllView();
            mGroupLayout.addView(mClearAllBtn);
            toggleClearButtonVisibility();
        }
    }

    /**
     * Builds a 36dp-high item with 18dp side padding. The container, label and arrow are given the
     * same selected state so that their drawables stay in step.
     */
    protected LinearLayout getChooseItemView(CategoryBean data) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout item = (LinearLayout) inflater.inflate(R.layout.restaurant_choose_item_layout, null);

        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dip2px(36));
        item.setLayoutParams(params);

        item.setPadding(Utils.dip2px(18), 0, Utils.dip2px(18), 0);

        TextView labelTV = item.findViewById(R.id.labelTV);
        labelTV.setText(data.getDisplayName());
        ImageView arrowIV = item.findViewById(R.id.arrowIV);

        // 标记
        item.setTag(R.id.choose_item_tag, data);
        // 点击事件
        item.setOnClickListener(getChooseClickListener());

        boolean isSelected = data.shouldDisplayCategoryItemSelected();

        // 是否选中
        item.setSelected(isSelected);
        labelTV.setSelected(isSelected);
        arrowIV.setSelected(isSelected);

        return item;
    }

    /**
     * 筛选项目 点击事件监听，由子类实现具体处理
     */
    protected OnClickListener getChooseClickListener() {
        // Only reports the click; no selection changes here.
        return v -> VdsAgent.lambdaOnClick(v);
    }

    /**
     * 开关短选项目
     */
    protected LinearLayout getSwitchView(CategoryBean data) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout item = (LinearLayout) inflater.inflate(R.layout.restaurant_choose_item_layout, null);

        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dip2px(36));
        item.setLayoutParams(params);

        item.setPadding(Utils.dip2px(18), 0, Utils.dip2px(18), 0);

        TextView labelTV = item.findViewById(R.id.labelTV);
        labelTV.setText(data.getDisplayName());
        ImageView arrowIV = item.findViewById(R.id.arrowIV);
        // The arrow is hidden for switches but still receives setSelected, so notifyItemWithText
        // can treat both item kinds the same way.
        arrowIV.setVisibility(View.GONE);

        // 标记
        item.setTag(R.id.choose_item_tag, data);
        // 点击事件
        item.setOnClickListener(getSwitchClickListener());

        boolean isSelected = data.shouldDisplayCategoryItemSelected();

        item.setSelected(isSelected);
        labelTV.setSelected(isSelected);
        arrowIV.setSelected(isSelected);

        return item;
    }

    /**
     * 开关短选项目 点击事件监听，由子类实现具体处理
     */
    protected OnClickListener getSwitchClickListener() {
        return v -> VdsAgent.lambdaOnClick(v);
    }

    /**
     * Derives the button state from the data, not from any view: visible only while at least one
     * non-null category reports a selected item.
     */
    protected void toggleClearButtonVisibility() {

        if (mClearAllBtn == null) {
            return;
        }

        // The button is hidden before the checks, so the early return on missing data and the
        // no-match case both leave it hidden.
        mClearAllBtn.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mClearAllBtn, GONE);

        boolean isDisplayClearButton = false;

        if (mSourceData == null || mSourceData.size() <= 0) {
            return;
        }

        // 判断所有父类
        for (CategoryBean category : mSourceData) {

            if (category == null) {
                continue;
            }

            // 判断所有子项是否为 选中项目
            if (category.shouldDisplayCategoryItemSelected()) {
                isDisplayClearButton = true;
                break;
            }
        }

        if (isDisplayClearButton) {
            mClearAllBtn.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mClearAllBtn, VISIBLE);
        }
    }

    /**
     * No tag is set on this view, so findItemView never matches it.
     */
    protected View getClearAllView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View mView = inflater.inflate(R.layout.restaurant_choose_clear_item, null);

        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dip2px(36));
        mView.setLayoutParams(params);

        mView.setOnClickListener(getClearClickListener());

        mView.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mView, GONE);

        return mView;
    }

    protected OnClickListener getClearClickListener() {
        return v -> {
            VdsAgent.lambdaOnClick(v);
            clearAllSelectedContent();
        };
    }

    public void clearAllSelectedContent() {
        clearSelectedContentInvalidate(true);
    }

    public void onlyClearAllSelectedContent() {
        clearSelectedContentInvalidate(false);
    }

    /**
     * Clears each category through the bean, leaving must-check items to the bean's own rule. When
     * isInvalidate is false, only the data changes; views and the clear button keep their old look
     * until the next redraw.
     */
    protected void clearSelectedContentInvalidate(boolean isInvalidate) {
        if (mSourceData == null || mSourceData.size() == 0) {
            return;
        }

        for (int i = 0; i < mSourceData.size(); i++) {
            CategoryBean category = mSourceData.get(i);
            if (category == null) {
                continue;
            }
            category.clearAllSelectedExclusiveMustCheck();

            if (isInvalidate) {
                // Looks up the child built from this category. Categories without a view give
                // null, and notifyItemWithText ignores null.
                View item = findItemView(category);
                // Passing the category name resets the label from any chosen-value text back to
                // the plain name; a null or empty name leaves the label as it was.
                notifyItemWithText(item, false, category.name);
            }
        }

        if (isInvalidate) {
            // Run once more after the loop so the button reflects the fully cleared data even when
            // no item view was refreshed.
            toggleClearButtonVisibility();
        }
    }

    /**
     * Tags are compared by reference, so only the exact bean object that built the view matches,
     * not an equal copy.
     */
    private View findItemView(CategoryBean category) {
        for (int j = 0; j < mGroupLayout.getChildCount(); j++) {
            View child = mGroupLayout.getChildAt(j);
            if (child != null && child.getTag(R.id.choose_item_tag) == category) {
                return child;
            }
        }
        return null;
    }

    /**
     * The index is a child position, which equals the data index only when no entries were
     * skipped; with [switch, null, radio] the radio item is child 1. An index out of range gives
     * null, which notifyItemWithText ignores.
     */
    public void notifyItem(int index, boolean isSelected) {
        View item = mGroupLayout.getChildAt(index);
        notifyItem(item, isSelected);
    }

    /**
     * Empty text keeps the current label and changes only the selected state.
     */
    public void notifyItem(View item, boolean isSelected) {
        notifyItemWithText(item, isSelected, "");
    }

    /**
     * Ignores anything that is not a LinearLayout, including null. The clear button is recomputed
     * from the beans afterwards, so it follows the data rather than isSelected.
     */
    public void notifyItemWithText(View item, boolean isSelected, CharSequence text) {
        if (!(item instanceof LinearLayout)) {
            return;
        }
        LinearLayout viewGroup = (LinearLayout) item;
        TextView labelTV = viewGroup.findViewById(R.id.labelTV);
        ImageView arrowIV = viewGroup.findViewById(R.id.arrowIV);

        viewGroup.setSelected(isSelected);
        labelTV.setSelected(isSelected);
        arrowIV.setSelected(isSelected);

        if (text != null && text.length() > 0) {
            labelTV.setText(text);
        }

        toggleClearButtonVisibility();
    }

    public LinearLayoutCompat getScrollContentLayout() {
        return mGroupLayout;
    }

    public void setOnChooseListener(ClassifyListView.OnChooseListener listener) {
        this.mChooseItemListener = listener;
    }

    @Nullable
    protected OnChooseListener mChooseItemListener;

    /**
     * data is null when the whole selection was cleared, as ClassifyListViewCompat reports it.
     */
    public interface OnChooseListener {
        void onChooseItemClick(View v, List<CategoryBean> datas, @Nullable CategoryBean data);

        // 点击弹窗类分类项目时回调
        void chooseClick(String categoryName);
    }

}

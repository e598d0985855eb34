/*
 * Gives ClassifyListView's items real click behaviour. A radio or checkbox item opens a single- or
 * multi-select ClassifyScreenWindow filled with that category's items. When the user applies a
 * change, the item is restyled and OnChooseListener.onChooseItemClick is told. A switch item flips
 * the selected flag of its category's first item, and the clear-all button clears every category
 * and reports a null category. chooseClick is sent on each radio or checkbox item click, before
 * the user applies anything.
 */
package com.ca.jalvabex.customer.app.Restaurant.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.widget.choose.ChoosePopupWindow;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

/**
 * 餐馆分类视图，处理分类项目点击与筛选弹窗
 */
public class ClassifyListViewCompat extends ClassifyListView {

    public ClassifyListViewCompat(@NonNull Context context) {
        super(context);
    }

    public ClassifyListViewCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassifyListViewCompat(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * The bean is read back from the view tag set when the item was built; views without that tag
     * are ignored.
     */
    @Override
    protected OnClickListener getChooseClickListener() {

        return new OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 获取标记
                CategoryBean data = (CategoryBean) v.getTag(R.id.choose_item_tag);
                if (data == null) {
                    return;
                }

                // null for categories that are neither radio nor checkbox; then nothing is shown,
                // but chooseClick is still sent.
                ClassifyScreenWindow window = initChooseWindowWithData(data);
                // 多选
                if (data.isCheckBoxCategory()) {
                    dealMultiChooseOption(window, v, data);
                }
                // 单选
                else if (data.isRadioCategory()) {
                    dealSingleChooseOption(window, v, data);
                }

                if (window != null) {
                    window.showAtBottom();
                }

                if (mChooseItemListener != null) {
                    mChooseItemListener.chooseClick(data.name);
                }
            }
        };
    }

    /**
     * The builders are used without setData, so their build skips data; the items and title are
     * filled here instead. setData also applies ClassifyScreenWindow's clear-button and height
     * rules to these items.
     */
    @Nullable
    protected ClassifyScreenWindow initChooseWindowWithData(CategoryBean data) {
        ClassifyScreenWindow window = null;
        // 单选
        if (data.isRadioCategory()) {
            window = new SingleClassifyScreenWindow.Builder().build(getContext());
        }
        // 多选
        else if (data.isCheckBoxCategory()) {
            window = new MultiClassifyScreenWindow.Builder().build(getContext());
        }

        if (window == null) {
            return null;
        }

        window.setData(data.items);
        window.setTitleText(data.name);
        return window;
    }

    /**
     * 处理单选
     */
    protected void dealSingleChooseOption(@Nullable ClassifyScreenWindow window, View v, CategoryBean data) {

        // The apply listener captures the clicked view and bean, so the same item view is restyled
        // when the window reports back.
        if (window == null) {
            return;
        }

        window.setOnApplyClickListener(new ChoosePopupWindow.OnApplyClickListener<CategoryBean.Item>() {
            @Override
            public void onApply(boolean hasChanged, List<CategoryBean.Item> list) {
                // An apply with no change does nothing and fires no callback.
                if (!hasChanged) {
                    return;
                }
                // 更新UI视图
                notifyItemWithText(v, checkChooseViewSelected(list), displayChooseViewName(list, data.name));
                if (mChooseItemListener != null) {
                    mChooseItemListener.onChooseItemClick(v, mSourceData, data);
                }

            }
        });
    }

    protected boolean checkChooseViewSelected(List<CategoryBean.Item> list) {
        return CategoryBean.shouldDisplayCategoryItemSelected(list);
    }

    protected String displayChooseViewName(List<CategoryBean.Item> list, String defaultName) {
        return CategoryBean.getDisplayName(true, list, defaultName);
    }

    /**
     * 处理多选
     */
    protected void dealMultiChooseOption(@Nullable ClassifyScreenWindow window, View v, CategoryBean data) {

        if (window == null) {
            return;
        }

        window.setOnApplyClickListener(new ChoosePopupWindow.OnApplyClickListener<CategoryBean.Item>() {
            @Override
            public void onApply(boolean hasChanged, List<CategoryBean.Item> list) {
                if (!hasChanged) {
                    return;
                }
                // Unlike the single-choice case, the label is always reset to the category name;
                // only the selected state reflects the choice.
                notifyItemWithText(v, checkChooseViewSelected(list), data.name);

                if (mChooseItemListener != null) {
                    mChooseItemListener.onChooseItemClick(v, mSourceData, data);
                }
            }
        });
    }

    /**
     * 开关短选项目
     */
    @Override
    protected OnClickListener getSwitchClickListener() {
        return new OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                CategoryBean.Item item;
                CategoryBean data = (CategoryBean) v.getTag(R.id.choose_item_tag);
                if (data == null) {
                    return;
                }
                List<CategoryBean.Item> items = data.items;
                if (items == null || items.size() <= 0) {
                    return;
                }
                item = items.get(0);
                // The flag is flipped on the bean itself, so shouldDisplayCategoryItemSelected and
                // the clear button see the new state without any further copy.
                item.selected = !item.selected;
                // notifyItem passes empty text, so the switch label stays unchanged.
                notifyItem(v, item.selected);

                if (mChooseItemListener != null) {
                    mChooseItemListener.onChooseItemClick(v, mSourceData, data);
                }
            }
        };
    }

    @Override
    protected OnClickListener getClearClickListener() {
        return new OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Clears with view refresh first, so listeners reading mSourceData see the cleared
                // state.
                clearAllSelectedContent();
                if (mChooseItemListener != null) {
                    mChooseItemListener.onChooseItemClick(v, mSourceData, null);
                }
            }
        };
    }

}

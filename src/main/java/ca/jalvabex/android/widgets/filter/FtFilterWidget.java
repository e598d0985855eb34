/*
 * Horizontal filter bar: a scrollable row of titles, one per FilterBean, plus a clear button at
 * the end. Tapping a title reports it to the listener and opens a PopupWindow under the bar
 * listing that bean's options. Tapping an option toggles its selected flag, closes the popup,
 * rebuilds the titles and reports the change. A dimension with a selection shows its chosen names
 * in the highlight color instead of its title, and the clear button appears only while some option
 * is selected. Selection state lives in the FilterBean objects the caller passed in.
 */
package ca.jalvabex.android.widgets.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选栏：每个 {@link FilterBean} 一个标题，点击标题在下方弹出可选值列表；
 * 有选中项时末尾显示清除按钮。
 */
public class FtFilterWidget extends LinearLayout {

    /**
     * 筛选回调
     */
    public interface OnChooseItemListener {
        /** 点击了某个筛选标题 */
        void onItemClick(String text);

        /** 清除了全部选择 */
        void onClearAll();

        /** 某个维度的选择变化 */
        void onChange(FilterBean item);
    }

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#FF6600");

    private final LinearLayout titleContainer;
    private final TextView clearView;
    /**
     * Holds the beans passed to bindData; the list is copied, but the FilterBean objects are
     * shared with the caller.
     */
    private final List<FilterBean> filterBeans = new ArrayList<>();
    private OnChooseItemListener onChooseItemListener;
    /**
     * The open option popup, or null; at most one is open at a time.
     */
    private PopupWindow popupWindow;

    public FtFilterWidget(Context context) {
        this(context, null);
    }

    public FtFilterWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FtFilterWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(HORIZONTAL);
        scrollView.addView(titleContainer);
        // Zero width with weight 1 lets the scroll view take the space left after the clear
        // button.
        addView(scrollView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearView = createText("✕", COLOR_NORMAL);
        clearView.setVisibility(GONE);
        clearView.setOnClickListener(v -> clearAll());
        addView(clearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnChooseItemListener(OnChooseItemListener listener) {
        this.onChooseItemListener = listener;
    }

    /**
     * A null list clears all filters; titles are rebuilt right away.
     */
    public void bindData(List<FilterBean> beans) {
        filterBeans.clear();
        if (beans != null) {
            filterBeans.addAll(beans);
        }
        refreshTitles();
    }

    /**
     * 各维度的已选结果（没有选中值的维度不包含在内）
     */
    public List<FilterBean.Items> getSelectedData() {
        // Example: in code "type", options a (selected), b and c (selected) give one Items with
        // ids [a, c]; a bean with nothing selected adds no entry.
        List<FilterBean.Items> result = new ArrayList<>();
        for (FilterBean bean : filterBeans) {
            List<String> ids = new ArrayList<>();
            for (FilterBean.Option option : bean.getOptions()) {
                if (option.isSelected()) {
                    ids.add(option.getId());
                }
            }
            if (!ids.isEmpty()) {
                result.add(new FilterBean.Items(bean.getCode(), ids));
            }
        }
        return result;
    }

    private void refreshTitles() {
        // Recreating every title keeps text, color and click listeners in step with the current
        // selection.
        titleContainer.removeAllViews();
        boolean anySelected = false;
        for (FilterBean bean : filterBeans) {
            String selectedNames = selectedNames(bean);
            boolean selected = !TextUtils.isEmpty(selectedNames);
            anySelected |= selected;
            TextView title = createText(selected ? selectedNames : bean.getTitle(),
                    selected ? COLOR_SELECTED : COLOR_NORMAL);
            // The listener gets the bean's own title, even when the view shows the selected names.
            title.setOnClickListener(v -> {
                if (onChooseItemListener != null) {
                    onChooseItemListener.onItemClick(bean.getTitle());
                }
                showOptions(bean);
            });
            titleContainer.addView(title);
        }
        clearView.setVisibility(anySelected ? VISIBLE : GONE);
    }

    /**
     * Joins the names of selected options with commas in option order, e.g. "Red,Blue"; an empty
     * result means nothing is selected.
     */
    private String selectedNames(FilterBean bean) {
        StringBuilder builder = new StringBuilder();
        for (FilterBean.Option option : bean.getOptions()) {
            if (option.isSelected()) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(option.getName());
            }
        }
        return builder.toString();
    }

    private void showOptions(FilterBean bean) {
        // Closes any popup already open before creating one for this bean.
        dismissOptions();
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (FilterBean.Option option : bean.getOptions()) {
            TextView item = createText(option.getName(), option.isSelected() ? COLOR_SELECTED : COLOR_NORMAL);
            item.setOnClickListener(v -> {
                // Multiple choice toggles only this option. Single choice clears every option,
                // then sets this one to the opposite of its old state, so tapping the selected
                // option leaves none selected.
                if (bean.isMultiple()) {
                    option.setSelected(!option.isSelected());
                } else {
                    boolean select = !option.isSelected();
                    for (FilterBean.Option other : bean.getOptions()) {
                        other.setSelected(false);
                    }
                    option.setSelected(select);
                }
                // The popup closes on every pick, in multiple mode too, and the titles are rebuilt
                // before the listener sees the updated bean.
                dismissOptions();
                refreshTitles();
                if (onChooseItemListener != null) {
                    onChooseItemListener.onChange(bean);
                }
            });
            list.addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(list);
        // A focusable popup with a background drawable and outside touch enabled is dismissed by a
        // tap outside it or by the back key.
        popupWindow = new PopupWindow(scrollView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(this);
    }

    private void dismissOptions() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared even if the popup was already dismissed by an outside tap, so the field never
        // holds a popup that is no longer open after this call.
        popupWindow = null;
    }

    /**
     * Deselects every option, rebuilds the titles (which hides the clear button), then notifies
     * onClearAll; onChange is not called.
     */
    private void clearAll() {
        for (FilterBean bean : filterBeans) {
            for (FilterBean.Option option : bean.getOptions()) {
                option.setSelected(false);
            }
        }
        refreshTitles();
        if (onChooseItemListener != null) {
            onChooseItemListener.onClearAll();
        }
    }

    private TextView createText(String text, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 12 dp and 10 dp, truncated to whole pixels: at density 2.625 they give 31.5 and 26.25,
        // which become 31 and 26.
        int horizontal = (int) (12 * getResources().getDisplayMetrics().density);
        int vertical = (int) (10 * getResources().getDisplayMetrics().density);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes an open popup so it is not left showing after the bar leaves the window.
        dismissOptions();
    }
}

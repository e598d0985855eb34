/*
 * Shows a row of tip options for a patch order and keeps exactly one of them highlighted. bindData
 * copies the non-null tips out of the order info and rebuilds one equal-width TextView per tip. It
 * then highlights the starting tip through select and reports it through onInitTip; each later tap
 * goes through select and onSelectFinish. itemViews and tipsList run in parallel by index, and
 * selectedTip outlives rebinds, which lets a refetched list keep the user's choice. Set the
 * listener before bindData, or the first onInitTip is lost.
 */
package com.ca.jalvabex.customer.app.onlinepay.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.onlinepay.bean.PatchOrderInfoBean;
import com.ca.jalvabex.customer.app.onlinepay.bean.TipsListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 补单页的小费选择：标题下一行小费档位，点选一个档位后回调 onSelectFinish。
 * 绑定数据时先选中上次选的档位（同额同类型），否则服务端默认的档位，否则第一个，并用 onInitTip 报告。
 */
public class OrderTipView extends LinearLayout {

    /**
     * Told of the tip shown as chosen after a bind (onInitTip) and of each tip the user picks
     * (onSelectFinish).
     */
    public interface OrderTipSelectFinishListener {
        void onSelectFinish(TipsListBean tipsListBean);

        void onInitTip(TipsListBean tipsListBean);
    }

    private final TextView tvTitle;
    private final LinearLayout llTipItems;
    /**
     * Kept in step with tipsList: the view at index i shows the tip at index i, which select
     * relies on.
     */
    private final List<TextView> itemViews = new ArrayList<>();
    private List<TipsListBean> tipsList = new ArrayList<>();
    /**
     * Set only to elements of tipsList as it stood at that time. A bind that yields no tips leaves
     * the old choice in place, so a later bind can still match it.
     */
    private TipsListBean selectedTip;
    private OrderTipSelectFinishListener orderTipSelectFinishListener;

    public OrderTipView(@NonNull Context context) {
        this(context, null);
    }

    public OrderTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.common_color_333333));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(tvTitle);
        llTipItems = new LinearLayout(context);
        llTipItems.setOrientation(HORIZONTAL);
        LayoutParams itemsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Puts a 10dp gap between the title and the row of tips.
        itemsParams.topMargin = dp(10);
        addView(llTipItems, itemsParams);
        // Hidden until a bind brings at least one tip.
        setVisibility(GONE);
    }

    public void setOrderTipSelectFinishListener(OrderTipSelectFinishListener listener) {
        this.orderTipSelectFinishListener = listener;
    }

    public void bindData(PatchOrderInfoBean patchOrderInfoBean) {
        // A null order info or null tips info gives an empty list, which hides the view below.
        PatchOrderInfoBean.TipsInfoBean tipsInfo = patchOrderInfoBean == null ? null : patchOrderInfoBean.getTipsInfo();
        List<TipsListBean> newTips = new ArrayList<>();
        if (tipsInfo != null && tipsInfo.getTipsList() != null) {
            for (TipsListBean bean : tipsInfo.getTipsList()) {
                // Null entries are dropped here so the rest of the class can call getters on every
                // tip without checks.
                if (bean != null) {
                    newTips.add(bean);
                }
            }
        }
        // The list is replaced, not merged, so tips missing from the new answer disappear.
        tipsList = newTips;
        if (tipsList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // tipsInfo cannot be null here, because a non-empty list could only have come from it.
        tvTitle.setText(tipsInfo.getTitle());
        tvTitle.setVisibility(TextUtils.isEmpty(tipsInfo.getTitle()) ? GONE : VISIBLE);

        // The new list holds new objects, so the earlier choice is matched by amount text and
        // category. For example, a user who picked amount "2" of category "a" keeps that tip after
        // a refetch, even if the server marks another as selected.
        TipsListBean initTip = findSameTip(selectedTip);
        if (initTip == null) {
            for (TipsListBean bean : tipsList) {
                if (bean.isSelected()) {
                    initTip = bean;
                    break;
                }
            }
        }
        if (initTip == null) {
            initTip = tipsList.get(0);
        }
        // Views must exist before select runs, since select walks itemViews.
        buildItemViews();
        select(initTip);
        // Fires on every bind, even when the starting tip equals the previous choice.
        if (orderTipSelectFinishListener != null) {
            orderTipSelectFinishListener.onInitTip(initTip);
        }
    }

    private TipsListBean findSameTip(TipsListBean tip) {
        if (tip == null) {
            return null;
        }
        for (TipsListBean bean : tipsList) {
            // Both checks are null-safe, so two tips with null amount and null category count as
            // the same.
            if (TextUtils.equals(bean.getTips(), tip.getTips())
                    && Objects.equals(bean.getCategory(), tip.getCategory())) {
                return bean;
            }
        }
        return null;
    }

    private void buildItemViews() {
        llTipItems.removeAllViews();
        itemViews.clear();
        for (int i = 0; i < tipsList.size(); i++) {
            final TipsListBean bean = tipsList.get(i);
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            item.setPadding(0, dp(6), 0, dp(6));
            // The description is preferred; a tip without one shows its amount text.
            item.setText(TextUtils.isEmpty(bean.getTipsDesc()) ? bean.getTips() : bean.getTipsDesc());
            item.setOnClickListener(v -> {
                // Picking the tip already chosen changes nothing and asks for no refetch.
                if (bean == selectedTip) {
                    return;
                }
                select(bean);
                if (orderTipSelectFinishListener != null) {
                    orderTipSelectFinishListener.onSelectFinish(bean);
                }
            });
            // Width 0 with weight 1 shares the row evenly; three tips each get a third of the
            // width, less margins.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            // The 8dp gap goes only between neighbours, never before the first item.
            if (i > 0) {
                params.leftMargin = dp(8);
            }
            llTipItems.addView(item, params);
            itemViews.add(item);
        }
    }

    private void select(TipsListBean tip) {
        selectedTip = tip;
        for (int i = 0; i < itemViews.size(); i++) {
            // Compared by reference, so a tip equal in value but a different object is not
            // highlighted.
            boolean selected = tipsList.get(i) == tip;
            TextView item = itemViews.get(i);
            int color = ContextCompat.getColor(getContext(),
                    selected ? R.color.common_color_FF5501 : R.color.common_color_333333);
            // Each item gets its own drawable, so restyling one never changes another.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(4));
            background.setStroke(dp(1), color);
            item.setBackground(background);
            item.setTextColor(color);
            item.setSelected(selected);
        }
    }

    private int dp(float value) {
        // The cast truncates: 6 dp at density 2.75 gives 16.5, so 16 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}

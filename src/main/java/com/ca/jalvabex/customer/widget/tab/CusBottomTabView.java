/*
 * Builds the bar one tab at a time: addTab stores a Tab and a TabHolder at the same index and adds
 * the holder's view with weight 1, so all tabs share the width equally. bind reads both lists at
 * one index and picks the colour and icon by whether that index is currentItem. A tap checks the
 * tab through setCurrentItem and then tells the listener; setCurrentItem on its own rebinds every
 * tab silently. Red dots change only through setRedPointVisible, and bind leaves them alone.
 */
package com.ca.jalvabex.customer.widget.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screens' bottom tab bar: equal tabs of an icon over a title, the checked one in its
 * checked colour and pressed icon, each with a red dot that can be shown.
 */
public class CusBottomTabView extends LinearLayout {

    /**
     * Told when the user picks a tab.
     */
    public interface OnTabCheckListener {
        void onTabSelected(View tabView, int position);
    }

    /**
     * How one tab looks.
     */
    public static class Tab {
        private String text;
        private int color;
        private int checkedColor;
        private Bitmap iconNormal;
        private Bitmap iconPressed;

        public Tab setText(String text) {
            this.text = text;
            return this;
        }

        public Tab setColor(int color) {
            this.color = color;
            return this;
        }

        public Tab setCheckedColor(int checkedColor) {
            this.checkedColor = checkedColor;
            return this;
        }

        public Tab setIconNormalRes(Bitmap iconNormal) {
            this.iconNormal = iconNormal;
            return this;
        }

        public Tab setIconPressedRes(Bitmap iconPressed) {
            this.iconPressed = iconPressed;
            return this;
        }
    }

    private static final int ICON_SIZE_DP = 24;
    private static final int RED_POINT_SIZE_DP = 8;

    /**
     * Parallel to holders: index i of each list belongs to the same tab.
     */
    private final List<Tab> tabs = new ArrayList<>();
    private final List<TabHolder> holders = new ArrayList<>();
    private OnTabCheckListener onTabCheckListener;
    /**
     * -1 means no tab is checked, so every tab shows its normal colour and icon until
     * setCurrentItem is called.
     */
    private int currentItem = -1;

    public CusBottomTabView(@NonNull Context context) {
        this(context, null);
    }

    public CusBottomTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabCheckListener(OnTabCheckListener onTabCheckListener) {
        this.onTabCheckListener = onTabCheckListener;
    }

    /**
     * Adds a tab at the end.
     */
    public void addTab(Tab tab) {
        // Captured before the add, so the click listener always reports this tab's fixed index.
        final int position = tabs.size();
        tabs.add(tab);
        TabHolder holder = new TabHolder(getContext());
        holders.add(holder);
        holder.root.setOnClickListener(v -> {
            setCurrentItem(position);
            if (onTabCheckListener != null) {
                onTabCheckListener.onTabSelected(v, position);
            }
        });
        // Width 0 with weight 1 splits the bar evenly; four tabs across 360 dp get 90 dp each.
        addView(holder.root, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        bind(position);
    }

    /**
     * Replaces the look of the tab at index (e.g. with a downloaded theme); an index past the end
     * adds the tab.
     */
    public void setTab(Tab tab, int index) {
        if (index < 0) {
            return;
        }
        // An index past the end appends the tab rather than placing it at that index. With 3 tabs,
        // setTab(tab, 7) puts it at index 3.
        if (index >= tabs.size()) {
            addTab(tab);
            return;
        }
        tabs.set(index, tab);
        // Rebinds only this tab; its red dot and click listener stay as they were.
        bind(index);
    }

    /**
     * Checks the tab at position (without telling the listener).
     */
    public void setCurrentItem(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        currentItem = position;
        // Every tab is rebound so that the tab checked before goes back to its normal look.
        for (int i = 0; i < tabs.size(); i++) {
            bind(i);
        }
    }

    public void setRedPointVisible(int position, boolean visible) {
        if (position < 0 || position >= holders.size()) {
            return;
        }
        holders.get(position).redPoint.setVisibility(visible ? VISIBLE : GONE);
    }

    private void bind(int position) {
        Tab tab = tabs.get(position);
        TabHolder holder = holders.get(position);
        boolean checked = position == currentItem;
        holder.title.setText(tab.text);
        holder.title.setTextColor(checked ? tab.checkedColor : tab.color);
        // A checked tab with no pressed icon falls back to its normal icon.
        Bitmap icon = checked && tab.iconPressed != null ? tab.iconPressed : tab.iconNormal;
        holder.icon.setImageBitmap(icon);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Not static, so the constructor can use the outer view's dp conversion.
     */
    private class TabHolder {
        final LinearLayout root;
        final ImageView icon;
        final TextView title;
        final View redPoint;

        TabHolder(Context context) {
            root = new LinearLayout(context);
            root.setOrientation(VERTICAL);
            root.setGravity(Gravity.CENTER);

            // The frame wraps the 24 dp icon, so the dot placed at top-end sits over the icon's
            // corner.
            FrameLayout iconFrame = new FrameLayout(context);
            icon = new ImageView(context);
            iconFrame.addView(icon, new FrameLayout.LayoutParams(dp(ICON_SIZE_DP), dp(ICON_SIZE_DP)));
            redPoint = new View(context);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            redPoint.setBackground(dot);
            // Hidden at first; only setRedPointVisible shows it.
            redPoint.setVisibility(GONE);
            FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dp(RED_POINT_SIZE_DP), dp(RED_POINT_SIZE_DP));
            dotParams.gravity = Gravity.TOP | Gravity.END;
            iconFrame.addView(redPoint, dotParams);
            root.addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            title.setGravity(Gravity.CENTER);
            root.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}

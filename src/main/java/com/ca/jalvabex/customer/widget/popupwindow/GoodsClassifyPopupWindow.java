/*
 * Lists category names in a RecyclerView dropped below an anchor, with the current category in
 * bold. The two showPopupWindow overloads take different category types: one finds the current
 * category by name and reports the name picked, the other finds it by id and reports the id. Both
 * reduce their input to parallel lists for show, which binds the rows and drops the window down.
 * Tapping a row dismisses the window before the callback runs. Only the name overload saves its
 * name and listener, and refreshClassifyAdapter reuses them to rebind a list that is already open.
 */
package com.ca.jalvabex.customer.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.bean.GoodsCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The full list of a restaurant's goods categories, dropped under the category bar; the current
 * category is bold, and picking one closes the list and tells the listener.
 */
public class GoodsClassifyPopupWindow extends PopupWindow {

    /**
     * Told the name of the category picked (first restaurant pages).
     */
    public interface GoodsClassifyPopupWindowListener {
        void onItemClickCallBack(String name);
    }

    /**
     * Told the id of the category picked.
     */
    public interface OnCategoryFocusListener {
        void onCategoryFocus(String categoryId);
    }

    private static final int ITEM_HEIGHT_DP = 44;
    private static final int MAX_VISIBLE_ITEMS = 8;

    private final Context context;
    /**
     * This is the whole content of the window. It is made once, and each bind gives it a new
     * adapter.
     */
    private final RecyclerView recyclerView;
    /** The name picked when the list by names was last shown, and who is told a pick; for refreshClassifyAdapter. */
    private String lastCurrentName;
    private GoodsClassifyPopupWindowListener lastListener;

    public GoodsClassifyPopupWindow(Context context) {
        super(context);
        this.context = context;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setBackgroundColor(Color.WHITE);
        setContentView(recyclerView);
        // Height is not set here; bind sizes it from the number of rows.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showPopupWindow(View anchor, List<GoodsCategoryBean> categories, String currentName,
                                GoodsClassifyPopupWindowListener listener) {
        // Saved even when show shows nothing, so a later refresh uses these values.
        lastCurrentName = currentName;
        lastListener = listener;
        List<String> names = new ArrayList<>();
        int current = -1;
        if (categories != null) {
            for (GoodsCategoryBean category : categories) {
                // If a name appears twice, the later match wins. For names [A, B, A] with current
                // "A", current ends at 2.
                if (TextUtils.equals(category.name, currentName)) {
                    // Takes the size before the add, which is the index this category is about to
                    // get.
                    current = names.size();
                }
                names.add(category.name);
            }
        }
        show(anchor, names, current, position -> {
            if (listener != null) {
                listener.onItemClickCallBack(names.get(position));
            }
        });
    }

    public void showPopupWindow(View anchor, List<com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean> categories,
                                String focusId, OnCategoryFocusListener listener) {
        List<String> names = new ArrayList<>();
        // Built in parallel with names, so one row position indexes both lists.
        List<String> ids = new ArrayList<>();
        int current = -1;
        if (categories != null) {
            for (com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean category : categories) {
                if (TextUtils.equals(category.getId(), focusId)) {
                    current = names.size();
                }
                names.add(category.getName());
                ids.add(category.getId());
            }
        }
        show(anchor, names, current, position -> {
            if (listener != null) {
                listener.onCategoryFocus(ids.get(position));
            }
        });
    }

    /**
     * The categories changed while the list may be open: an open list shows the new ones, with the
     * same picked name and listener it was shown with. A closed list is left as it is.
     */
    public void refreshClassifyAdapter(List<GoodsCategoryBean> categories) {
        // A closed list is left alone; the next showPopupWindow builds it fresh anyway.
        if (!isShowing()) {
            return;
        }
        List<String> names = new ArrayList<>();
        int current = -1;
        if (categories != null) {
            for (GoodsCategoryBean category : categories) {
                if (TextUtils.equals(category.name, lastCurrentName)) {
                    current = names.size();
                }
                names.add(category.name);
            }
        }
        GoodsClassifyPopupWindowListener listener = lastListener;
        // Calls bind rather than show, so an open window is refilled without being shown a second
        // time.
        bind(names, current, position -> {
            if (listener != null) {
                listener.onItemClickCallBack(names.get(position));
            }
        });
        // Width -1 keeps the current width; the height is the one bind just set.
        update(-1, getHeight());
    }

    private interface OnPositionClick {
        void onClick(int position);
    }

    private void show(View anchor, List<String> names, int current, OnPositionClick click) {
        // Without an anchor or any names, nothing is shown and a window that is already open stays
        // as it is.
        if (anchor == null || names.isEmpty()) {
            return;
        }
        bind(names, current, click);
        showAsDropDown(anchor);
    }

    /** Fills the list (and sizes the window to at most MAX_VISIBLE_ITEMS rows). */
    private void bind(List<String> names, int current, OnPositionClick click) {
        int itemHeight = dp(ITEM_HEIGHT_DP);
        // Twelve names give 8 × 44 dp = 352 dp with the rest scrolling; three names give 132 dp.
        setHeight(Math.min(names.size(), MAX_VISIBLE_ITEMS) * itemHeight);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView textView = new TextView(context);
                // Every row has the fixed item height, so the window height computed above matches
                // the rows exactly.
                textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding(dp(16), 0, dp(16), 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(Color.parseColor("#333333"));
                return new RecyclerView.ViewHolder(textView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView textView = (TextView) holder.itemView;
                textView.setText(names.get(position));
                // When current is -1, no row is bold.
                textView.setTypeface(null, position == current ? Typeface.BOLD : Typeface.NORMAL);
                textView.setOnClickListener(v -> {
                    // Reads the position when the click happens rather than when the row was
                    // bound.
                    dismiss();
                    click.onClick(holder.getBindingAdapterPosition());
                });
            }

            @Override
            public int getItemCount() {
                return names.size();
            }
        });
        // Scrolls so that the bold row is in view when the window opens.
        if (current >= 0) {
            recyclerView.scrollToPosition(current);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}

/*
 * Binds the order selection screen: a toolbar, a RecyclerView list, an embedded empty-state
 * layout, a select-all row, start and end time texts, a next-step text and a bottom layout, all
 * under a LinearLayout root. bind resolves ten children in a fixed order. The empty-state view is
 * wrapped in its own ReceiptsCommonEmptyLayoutBinding rather than stored as a view. Any absent id
 * stops the lookup and raises an exception naming it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.toolbar.CusToolBar;

import com.ca.jalvabex.customer.R;

/**
 * Fields are final and filled only by bind, so a returned binding has every reference in place.
 */
public final class ReceiptsOrderSelectLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a nested binding, not a view. The empty-state view itself is reached through
     * emptyLayout.getRoot().
     */
    @NonNull
    public final ReceiptsCommonEmptyLayoutBinding emptyLayout;

    @NonNull
    public final ImageView ivAllSelect;

    @NonNull
    public final LinearLayout llAllSelectLayout;

    @NonNull
    public final RecyclerView orderList;

    @NonNull
    public final RelativeLayout rlBottomLayout;

    @NonNull
    public final CusToolBar toolbar;

    @NonNull
    public final TextView tvAllSelect;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvNextStep;

    @NonNull
    public final TextView tvStartTime;

    private ReceiptsOrderSelectLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ReceiptsCommonEmptyLayoutBinding emptyLayout, @NonNull ImageView ivAllSelect,
            @NonNull LinearLayout llAllSelectLayout, @NonNull RecyclerView orderList,
            @NonNull RelativeLayout rlBottomLayout, @NonNull CusToolBar toolbar,
            @NonNull TextView tvAllSelect, @NonNull TextView tvEndTime,
            @NonNull TextView tvNextStep, @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.ivAllSelect = ivAllSelect;
        this.llAllSelectLayout = llAllSelectLayout;
        this.orderList = orderList;
        this.rlBottomLayout = rlBottomLayout;
        this.toolbar = toolbar;
        this.tvAllSelect = tvAllSelect;
        this.tvEndTime = tvEndTime;
        this.tvNextStep = tvNextStep;
        this.tvStartTime = tvStartTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReceiptsOrderSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself; attachToParent triggers an explicit addView that
     * requires a non-null parent.
     */
    @NonNull
    public static ReceiptsOrderSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.receipts_order_select_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReceiptsOrderSelectLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_layout;
            // Looked up as a plain View because the nested bind on the next step does its own
            // cast.
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            // The nested bind casts the found view to LinearLayout, so the embedded layout's root
            // must be a LinearLayout. Otherwise ClassCastException is thrown here, before the
            // remaining lookups run.
            ReceiptsCommonEmptyLayoutBinding binding_emptyLayout = ReceiptsCommonEmptyLayoutBinding.bind(emptyLayout);

            id = R.id.iv_all_select;
            ImageView ivAllSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivAllSelect == null) {
                break missingId;
            }

            id = R.id.ll_all_select_layout;
            LinearLayout llAllSelectLayout = ViewBindings.findChildViewById(rootView, id);
            if (llAllSelectLayout == null) {
                break missingId;
            }

            id = R.id.order_list;
            // The assignment casts to RecyclerView, so a differently typed view under this id
            // fails with ClassCastException rather than a missing-view error.
            RecyclerView orderList = ViewBindings.findChildViewById(rootView, id);
            if (orderList == null) {
                break missingId;
            }

            id = R.id.rl_bottom_layout;
            RelativeLayout rlBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Cast to CusToolBar on assignment. A plain view with this id would not satisfy the
            // declared type.
            CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_all_select;
            TextView tvAllSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvAllSelect == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_next_step;
            TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
            if (tvNextStep == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. The root must be a LinearLayout for the
            // cast.
            return new ReceiptsOrderSelectLayoutBinding((LinearLayout) rootView, binding_emptyLayout,
                    ivAllSelect, llAllSelectLayout, orderList, rlBottomLayout, toolbar,
                    tvAllSelect, tvEndTime, tvNextStep, tvStartTime);
        }
        // id names the first lookup that failed in the order above. For example, a layout lacking
        // both tv_end_time and tv_next_step reports tv_end_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

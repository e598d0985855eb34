/*
 * Wraps the order task status card layout so callers get typed references to its logo, texts,
 * streamer button and progress view instead of looking each one up by id. Both inflate overloads
 * build the view tree and pass it to bind. Callers that already hold an inflated view call bind
 * directly. bind resolves every required child once and stores it in final fields. Lookup stops at
 * the first absent id and throws an exception naming it, so a binding that is returned always
 * carries every view.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets.OrderTaskProgressView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.basic.StreamerView;

/**
 * Instances come only from bind through the private constructor, so every field is filled once and
 * never reassigned.
 */
public final class OrderTaskStatusViewBinding implements ViewBinding {
    /**
     * Same object as clOrderTaskCard, because bind passes the root view for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StreamerView btnStreamer;

    /**
     * This is the layout root itself, not a child: bind passes its cast root variable here.
     */
    @NonNull
    public final ConstraintLayout clOrderTaskCard;

    @NonNull
    public final AppCompatImageView ivOrderTaskStatusLogo;

    @NonNull
    public final AppCompatTextView tvOrderTaskStatusAwardPrice;

    @NonNull
    public final AppCompatTextView tvOrderTaskStatusBtn;

    @NonNull
    public final AppCompatTextView tvOrderTaskStatusDesc;

    @NonNull
    public final AppCompatTextView tvOrderTaskStatusGetCondition;

    @NonNull
    public final AppCompatTextView tvOrderTaskStatusLimitingCondition;

    @NonNull
    public final OrderTaskProgressView vOrderTaskStatusProgress;

    private OrderTaskStatusViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull StreamerView btnStreamer, @NonNull ConstraintLayout clOrderTaskCard,
            @NonNull AppCompatImageView ivOrderTaskStatusLogo,
            @NonNull AppCompatTextView tvOrderTaskStatusAwardPrice,
            @NonNull AppCompatTextView tvOrderTaskStatusBtn,
            @NonNull AppCompatTextView tvOrderTaskStatusDesc,
            @NonNull AppCompatTextView tvOrderTaskStatusGetCondition,
            @NonNull AppCompatTextView tvOrderTaskStatusLimitingCondition,
            @NonNull OrderTaskProgressView vOrderTaskStatusProgress) {
        this.rootView = rootView;
        this.btnStreamer = btnStreamer;
        this.clOrderTaskCard = clOrderTaskCard;
        this.ivOrderTaskStatusLogo = ivOrderTaskStatusLogo;
        this.tvOrderTaskStatusAwardPrice = tvOrderTaskStatusAwardPrice;
        this.tvOrderTaskStatusBtn = tvOrderTaskStatusBtn;
        this.tvOrderTaskStatusDesc = tvOrderTaskStatusDesc;
        this.tvOrderTaskStatusGetCondition = tvOrderTaskStatusGetCondition;
        this.tvOrderTaskStatusLimitingCondition = tvOrderTaskStatusLimitingCondition;
        this.vOrderTaskStatusProgress = vOrderTaskStatusProgress;
    }

    /**
     * Returns the root already narrowed to ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Used when no parent is known. The inflated view gets no parent layout params and is not
     * attached anywhere.
     */
    @NonNull
    public static OrderTaskStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always receives false, so parent only supplies layout params and the view is
     * added by hand afterward. parent must be non-null when attachToParent is true, since addView
     * is called on it.
     */
    @NonNull
    public static OrderTaskStatusViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.order_task_status_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderTaskStatusViewBinding bind(@NonNull View rootView) {
        // id lives outside the labeled block and is set before each lookup. After a break it still
        // holds the id whose view was absent, and the exception message uses it.
        int id;
        missingId: {
            id = R.id.btn_streamer;
            // findChildViewById searches below rootView. The assignment casts to the declared
            // type, so a view with the right id but the wrong class throws ClassCastException
            // instead of giving null.
            StreamerView btnStreamer = ViewBindings.findChildViewById(rootView, id);
            if (btnStreamer == null) {
                break missingId;
            }

            // A child search cannot return the root, so the root is taken by casting rootView.
            // This throws ClassCastException if the layout root is not a ConstraintLayout, even
            // though btn_streamer was already found.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.iv_order_task_status_logo;
            AppCompatImageView ivOrderTaskStatusLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderTaskStatusLogo == null) {
                break missingId;
            }

            id = R.id.tv_order_task_status_award_price;
            AppCompatTextView tvOrderTaskStatusAwardPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTaskStatusAwardPrice == null) {
                break missingId;
            }

            id = R.id.tv_order_task_status_btn;
            AppCompatTextView tvOrderTaskStatusBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTaskStatusBtn == null) {
                break missingId;
            }

            id = R.id.tv_order_task_status_desc;
            AppCompatTextView tvOrderTaskStatusDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTaskStatusDesc == null) {
                break missingId;
            }

            id = R.id.tv_order_task_status_get_condition;
            AppCompatTextView tvOrderTaskStatusGetCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTaskStatusGetCondition == null) {
                break missingId;
            }

            id = R.id.tv_order_task_status_limiting_condition;
            AppCompatTextView tvOrderTaskStatusLimitingCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTaskStatusLimitingCondition == null) {
                break missingId;
            }

            id = R.id.v_order_task_status_progress;
            OrderTaskProgressView vOrderTaskStatusProgress = ViewBindings.findChildViewById(rootView, id);
            if (vOrderTaskStatusProgress == null) {
                break missingId;
            }

            // The first and third arguments are the same root object, so rootView and
            // clOrderTaskCard share one identity.
            return new OrderTaskStatusViewBinding((ConstraintLayout) rootView, btnStreamer, root,
                    ivOrderTaskStatusLogo, tvOrderTaskStatusAwardPrice, tvOrderTaskStatusBtn,
                    tvOrderTaskStatusDesc, tvOrderTaskStatusGetCondition,
                    tvOrderTaskStatusLimitingCondition, vOrderTaskStatusProgress);
        }
        // getResourceName gives the full "package:type/name" form. For example, a missing progress
        // view yields a message ending in "id/v_order_task_status_progress".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

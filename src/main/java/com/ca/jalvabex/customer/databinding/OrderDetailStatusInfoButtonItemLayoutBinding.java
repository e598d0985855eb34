/*
 * Wraps a button item whose root is a ConstraintLayout holding eight required child views, among
 * them text views, images, a BubbleLayout and a Guideline. Unlike the cards that inflate into a
 * container, inflate here creates a standalone root, optionally adds it to a parent, and then
 * hands that root to bind. bind searches beneath the root for the eight ids in field order and
 * casts the root to ConstraintLayout only after all are found. The same bind also wraps a root
 * that was inflated elsewhere, giving a binding without inflating again.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.bubble.BubbleLayout;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderDetailStatusInfoButtonItemLayoutBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout so getRoot can return the concrete layout without a cast at call
     * sites.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BubbleLayout blTag;

    @NonNull
    public final GlideImageViewCompat buttonIcon;

    @NonNull
    public final AppCompatTextView buttonIntegralCount;

    @NonNull
    public final AppCompatImageView buttonRedPoint;

    @NonNull
    public final AppCompatTextView buttonTitle;

    @NonNull
    public final ConstraintLayout clButton;

    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final AppCompatTextView tvTag;

    private OrderDetailStatusInfoButtonItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull BubbleLayout blTag,
            @NonNull GlideImageViewCompat buttonIcon,
            @NonNull AppCompatTextView buttonIntegralCount,
            @NonNull AppCompatImageView buttonRedPoint,
            @NonNull AppCompatTextView buttonTitle,
            @NonNull ConstraintLayout clButton,
            @NonNull Guideline guideLine,
            @NonNull AppCompatTextView tvTag) {
        this.rootView = rootView;
        this.blTag = blTag;
        this.buttonIcon = buttonIcon;
        this.buttonIntegralCount = buttonIntegralCount;
        this.buttonRedPoint = buttonRedPoint;
        this.buttonTitle = buttonTitle;
        this.clButton = clButton;
        this.guideLine = guideLine;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating with no parent: the root gets no layout params from a container and
     * is not attached anywhere.
     */
    @NonNull
    public static OrderDetailStatusInfoButtonItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderDetailStatusInfoButtonItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here so the inflater returns the new root itself rather than
        // parent; a non-null parent only supplies layout params for the root.
        View root = inflater.inflate(R.layout.order_detail_status_info_button_item_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderDetailStatusInfoButtonItemLayoutBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        // Lookups run in field order and stop at the first null; for example, if button_title is
        // missing, the first four views are found, id ends as R.id.button_title, and cl_button,
        // guideLine and tv_tag are never searched.
        missingId: {
            id = R.id.bl_tag;

            BubbleLayout blTag = ViewBindings.findChildViewById(rootView, id);
            if (blTag == null) {
                break missingId;
            }

            id = R.id.button_icon;

            GlideImageViewCompat buttonIcon = ViewBindings.findChildViewById(rootView, id);
            if (buttonIcon == null) {
                break missingId;
            }

            id = R.id.button_integral_count;

            AppCompatTextView buttonIntegralCount = ViewBindings.findChildViewById(rootView, id);
            if (buttonIntegralCount == null) {
                break missingId;
            }

            id = R.id.button_red_point;

            AppCompatImageView buttonRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (buttonRedPoint == null) {
                break missingId;
            }

            id = R.id.button_title;

            AppCompatTextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
            if (buttonTitle == null) {
                break missingId;
            }

            id = R.id.cl_button;

            ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
            if (clButton == null) {
                break missingId;
            }

            id = R.id.guideLine;

            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.tv_tag;

            AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // The cast comes after every child is found, so a root that is not a ConstraintLayout
            // but also lacks a child reports the missing id first; a wrong root type with all
            // children present raises ClassCastException here.
            return new OrderDetailStatusInfoButtonItemLayoutBinding((ConstraintLayout) rootView,
                    blTag, buttonIcon, buttonIntegralCount, buttonRedPoint, buttonTitle, clButton,
                    guideLine, tvTag);
        }
        // The message names the first missing id by resource name, such as an entry ending in
        // id/button_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

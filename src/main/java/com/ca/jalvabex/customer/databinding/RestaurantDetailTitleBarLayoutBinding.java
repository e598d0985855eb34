/*
 * Binds a layout with a ConstraintLayout root and holds eight of its descendant views: four
 * ImageViews, two LinearLayouts, one AppCompatTextView and one MarketingShareRedPacketIcon.
 * inflate builds the tree and calls bind. bind looks up each id in turn and returns a binding only
 * when all are found; otherwise it throws, naming the first missing id. Each field is final and
 * non-null once constructed.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.MarketingShareRedPacketIcon;
import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantDetailTitleBarLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final ImageView collectIcon;

    /**
     * Declared with its own class, so callers can use its methods without a cast. bind's
     * assignment requires that the view at this id has this class.
     */
    @NonNull
    public final MarketingShareRedPacketIcon ivShareRedPacket;

    @NonNull
    public final AppCompatTextView searchHintText;

    @NonNull
    public final ImageView searchIcon;

    /**
     * searchLayout and searchParentLayout are found by separate ids anywhere below the root.
     * Neither lookup depends on how the two are nested.
     */
    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final LinearLayout searchParentLayout;

    @NonNull
    public final ImageView shareIcon;

    /**
     * Same-typed parameters, four ImageViews and two LinearLayouts, follow bind's lookup order.
     * Reordering them would still compile but put views in the wrong fields.
     */
    private RestaurantDetailTitleBarLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backIv, @NonNull ImageView collectIcon,
            @NonNull MarketingShareRedPacketIcon ivShareRedPacket,
            @NonNull AppCompatTextView searchHintText, @NonNull ImageView searchIcon,
            @NonNull LinearLayout searchLayout, @NonNull LinearLayout searchParentLayout,
            @NonNull ImageView shareIcon) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.collectIcon = collectIcon;
        this.ivShareRedPacket = ivShareRedPacket;
        this.searchHintText = searchHintText;
        this.searchIcon = searchIcon;
        this.searchLayout = searchLayout;
        this.searchParentLayout = searchParentLayout;
        this.shareIcon = shareIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RestaurantDetailTitleBarLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the root is added to parent after inflation, so parent must be
     * non-null. With false, parent only shapes the root's LayoutParams, and the caller adds
     * getRoot() later.
     */
    @NonNull
    public static RestaurantDetailTitleBarLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.restaurant_detail_title_bar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RestaurantDetailTitleBarLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // Ids are checked alphabetically, so back_iv comes first. A root that is not a
            // ViewGroup has no children to search, so it fails here and the error names back_iv.
            id = R.id.back_iv;
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.collect_icon;
            ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
            if (collectIcon == null) {
                break missingId;
            }

            id = R.id.iv_share_red_packet;
            // Assigning to MarketingShareRedPacketIcon casts the found view. A different view
            // class at iv_share_red_packet throws ClassCastException, not the missing-view
            // NullPointerException.
            MarketingShareRedPacketIcon ivShareRedPacket = ViewBindings.findChildViewById(rootView, id);
            if (ivShareRedPacket == null) {
                break missingId;
            }

            id = R.id.search_hint_text;
            AppCompatTextView searchHintText = ViewBindings.findChildViewById(rootView, id);
            if (searchHintText == null) {
                break missingId;
            }

            id = R.id.search_icon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.search_layout;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.search_parent_layout;
            LinearLayout searchParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchParentLayout == null) {
                break missingId;
            }

            id = R.id.share_icon;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after all eight lookups, so a root of another type
            // is reported only once every id was found.
            return new RestaurantDetailTitleBarLayoutBinding((ConstraintLayout) rootView, backIv,
                    collectIcon, ivShareRedPacket, searchHintText, searchIcon, searchLayout,
                    searchParentLayout, shareIcon);
        }
        // Example: if search_icon and share_icon are both absent, id holds R.id.search_icon when
        // the break fires, and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

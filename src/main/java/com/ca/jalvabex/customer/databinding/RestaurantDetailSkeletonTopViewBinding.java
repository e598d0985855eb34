/*
 * Wraps one inflated layout and holds direct references to 33 of its descendant views, all typed
 * as plain View, plus its ConstraintLayout root. Callers get an instance from inflate, which
 * inflates the layout resource and then calls bind, or they call bind on a view tree they already
 * have. bind looks up each id in a fixed order and either returns a fully populated binding or
 * throws. No field of a returned binding is ever null. Every field is final and set once by the
 * private constructor, and the object keeps no other state.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Immutable after construction. The constructor is private and only bind calls it, passing every
 * view it found, so holders can read any field without null checks.
 */
public final class RestaurantDetailSkeletonTopViewBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which meets the ViewBinding contract with the
     * narrower ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This and the following public fields are declared as View, so using anything beyond View
     * methods needs a cast by the caller. The concrete class behind each id is whatever the layout
     * resource puts there.
     */
    @NonNull
    public final View skeletonAnnouncementAnchor;

    @NonNull
    public final View skeletonAnnouncementContent;

    @NonNull
    public final View skeletonAnnouncementPrefix;

    @NonNull
    public final View skeletonDeliveryBackground;

    @NonNull
    public final View skeletonDeliverySelected;

    @NonNull
    public final View skeletonMerchantAvatar;

    @NonNull
    public final View skeletonMerchantTitle;

    @NonNull
    public final View skeletonMetricColumnFirstAnchor;

    /**
     * The four column anchors are declared, and looked up in bind, in first, fourth, second, third
     * order rather than numeric order.
     */
    @NonNull
    public final View skeletonMetricColumnFourthAnchor;

    @NonNull
    public final View skeletonMetricColumnSecondAnchor;

    @NonNull
    public final View skeletonMetricColumnThirdAnchor;

    @NonNull
    public final View skeletonMetricFirstLabel;

    @NonNull
    public final View skeletonMetricFirstValue;

    @NonNull
    public final View skeletonMetricFourthLabel;

    @NonNull
    public final View skeletonMetricFourthValue;

    @NonNull
    public final View skeletonMetricSecondLabel;

    @NonNull
    public final View skeletonMetricSecondValue;

    @NonNull
    public final View skeletonMetricThirdLabel;

    @NonNull
    public final View skeletonMetricThirdValue;

    @NonNull
    public final View skeletonNavigationActionFirst;

    @NonNull
    public final View skeletonNavigationActionSecond;

    @NonNull
    public final View skeletonNavigationActionThird;

    @NonNull
    public final View skeletonNavigationAnchor;

    @NonNull
    public final View skeletonNavigationBack;

    @NonNull
    public final View skeletonOfferFirst;

    @NonNull
    public final View skeletonOfferFourth;

    @NonNull
    public final View skeletonOfferSecond;

    @NonNull
    public final View skeletonOfferThird;

    @NonNull
    public final View skeletonTabAnchor;

    @NonNull
    public final View skeletonTabFirst;

    @NonNull
    public final View skeletonTabSecond;

    @NonNull
    public final View skeletonTabThird;

    /**
     * Last in lookup order, so bind finds this view only after every other id was found.
     */
    @NonNull
    public final View skeletonTopInsetAnchor;

    /**
     * Parameters follow bind's lookup order. They all share the type View, so swapping two
     * arguments would still compile and silently put views in the wrong fields.
     */
    private RestaurantDetailSkeletonTopViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull View skeletonAnnouncementAnchor, @NonNull View skeletonAnnouncementContent,
            @NonNull View skeletonAnnouncementPrefix, @NonNull View skeletonDeliveryBackground,
            @NonNull View skeletonDeliverySelected, @NonNull View skeletonMerchantAvatar,
            @NonNull View skeletonMerchantTitle, @NonNull View skeletonMetricColumnFirstAnchor,
            @NonNull View skeletonMetricColumnFourthAnchor,
            @NonNull View skeletonMetricColumnSecondAnchor,
            @NonNull View skeletonMetricColumnThirdAnchor,
            @NonNull View skeletonMetricFirstLabel, @NonNull View skeletonMetricFirstValue,
            @NonNull View skeletonMetricFourthLabel, @NonNull View skeletonMetricFourthValue,
            @NonNull View skeletonMetricSecondLabel, @NonNull View skeletonMetricSecondValue,
            @NonNull View skeletonMetricThirdLabel, @NonNull View skeletonMetricThirdValue,
            @NonNull View skeletonNavigationActionFirst, @NonNull View skeletonNavigationActionSecond,
            @NonNull View skeletonNavigationActionThird, @NonNull View skeletonNavigationAnchor,
            @NonNull View skeletonNavigationBack, @NonNull View skeletonOfferFirst,
            @NonNull View skeletonOfferFourth, @NonNull View skeletonOfferSecond,
            @NonNull View skeletonOfferThird, @NonNull View skeletonTabAnchor,
            @NonNull View skeletonTabFirst, @NonNull View skeletonTabSecond,
            @NonNull View skeletonTabThird, @NonNull View skeletonTopInsetAnchor) {
        this.rootView = rootView;
        this.skeletonAnnouncementAnchor = skeletonAnnouncementAnchor;
        this.skeletonAnnouncementContent = skeletonAnnouncementContent;
        this.skeletonAnnouncementPrefix = skeletonAnnouncementPrefix;
        this.skeletonDeliveryBackground = skeletonDeliveryBackground;
        this.skeletonDeliverySelected = skeletonDeliverySelected;
        this.skeletonMerchantAvatar = skeletonMerchantAvatar;
        this.skeletonMerchantTitle = skeletonMerchantTitle;
        this.skeletonMetricColumnFirstAnchor = skeletonMetricColumnFirstAnchor;
        this.skeletonMetricColumnFourthAnchor = skeletonMetricColumnFourthAnchor;
        this.skeletonMetricColumnSecondAnchor = skeletonMetricColumnSecondAnchor;
        this.skeletonMetricColumnThirdAnchor = skeletonMetricColumnThirdAnchor;
        this.skeletonMetricFirstLabel = skeletonMetricFirstLabel;
        this.skeletonMetricFirstValue = skeletonMetricFirstValue;
        this.skeletonMetricFourthLabel = skeletonMetricFourthLabel;
        this.skeletonMetricFourthValue = skeletonMetricFourthValue;
        this.skeletonMetricSecondLabel = skeletonMetricSecondLabel;
        this.skeletonMetricSecondValue = skeletonMetricSecondValue;
        this.skeletonMetricThirdLabel = skeletonMetricThirdLabel;
        this.skeletonMetricThirdValue = skeletonMetricThirdValue;
        this.skeletonNavigationActionFirst = skeletonNavigationActionFirst;
        this.skeletonNavigationActionSecond = skeletonNavigationActionSecond;
        this.skeletonNavigationActionThird = skeletonNavigationActionThird;
        this.skeletonNavigationAnchor = skeletonNavigationAnchor;
        this.skeletonNavigationBack = skeletonNavigationBack;
        this.skeletonOfferFirst = skeletonOfferFirst;
        this.skeletonOfferFourth = skeletonOfferFourth;
        this.skeletonOfferSecond = skeletonOfferSecond;
        this.skeletonOfferThird = skeletonOfferThird;
        this.skeletonTabAnchor = skeletonTabAnchor;
        this.skeletonTabFirst = skeletonTabFirst;
        this.skeletonTabSecond = skeletonTabSecond;
        this.skeletonTabThird = skeletonTabThird;
        this.skeletonTopInsetAnchor = skeletonTopInsetAnchor;
    }

    /**
     * Returns the same root instance on every call. It is the view a caller adds to a hierarchy
     * when inflate was not asked to attach it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. The root's layout_ attributes then have no parent
     * to resolve against, so the returned root carries no LayoutParams until it is added
     * somewhere.
     */
    @NonNull
    public static RestaurantDetailSkeletonTopViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only to build LayoutParams that match it, and bind always runs on the
     * inflated root, not on parent. Example: inflate(inflater, container, true) leaves container
     * with one more child, and getRoot() returns that child.
     */
    @NonNull
    public static RestaurantDetailSkeletonTopViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Passing true would make LayoutInflater return parent
        // instead of the layout's own root, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.restaurant_detail_skeleton_top_view, parent, false);
        // Attaching is done by hand instead. With attachToParent true, parent must be non-null or
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the views beneath rootView for one id, and the first id not found ends
     * the search. Because the search starts at the root's children, the root's own id is never
     * matched. A root that is not a ViewGroup has no children to search, so it fails on the very
     * first lookup.
     */
    @NonNull
    public static RestaurantDetailSkeletonTopViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // The labeled block gives one shared exit for every failed lookup. break jumps straight to
        // the error code after the block, while success returns from inside it, so that error code
        // runs only on failure.
        missingId: {
            // Lookups run in alphabetical order of id name, so when several ids are missing the
            // error names the earliest one. Example: with skeleton_offer_second and
            // skeleton_tab_first both missing, only skeleton_offer_second is reported.
            id = R.id.skeleton_announcement_anchor;
            View skeletonAnnouncementAnchor = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAnnouncementAnchor == null) {
                break missingId;
            }

            id = R.id.skeleton_announcement_content;
            View skeletonAnnouncementContent = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAnnouncementContent == null) {
                break missingId;
            }

            id = R.id.skeleton_announcement_prefix;
            View skeletonAnnouncementPrefix = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAnnouncementPrefix == null) {
                break missingId;
            }

            id = R.id.skeleton_delivery_background;
            View skeletonDeliveryBackground = ViewBindings.findChildViewById(rootView, id);
            if (skeletonDeliveryBackground == null) {
                break missingId;
            }

            id = R.id.skeleton_delivery_selected;
            View skeletonDeliverySelected = ViewBindings.findChildViewById(rootView, id);
            if (skeletonDeliverySelected == null) {
                break missingId;
            }

            id = R.id.skeleton_merchant_avatar;
            View skeletonMerchantAvatar = ViewBindings.findChildViewById(rootView, id);
            if (skeletonMerchantAvatar == null) {
                break missingId;
            }

            id = R.id.skeleton_merchant_title;
            View skeletonMerchantTitle = ViewBindings.findChildViewById(rootView, id);
            if (skeletonMerchantTitle == null) {
                break missingId;
            }

            // Following that alphabetical order, the column anchors are checked first, fourth,
            // second, third.
            id = R.id.skeleton_metric_column_first_anchor;
            View skeletonMetricColumnFirstAnchor = ViewBindings.findChildViewById(rootView, id);
            if (skeletonMetricColumnFirstAnchor == null) {
                break missingId;
            }

            id = R.id.skeleton_metric_column_fourth_anchor;
            View skeletonMetricColumnFourthAnchor = ViewBindings.findChildViewById(rootView, id);
            if (skeletonMetricColumnFourthAnchor == null) {
                break missingId;
            }

            id = R.id.skeleton_metric_column_second_anchor;
            View skeletonMetricColumnSecondAnchor = ViewBindings.findChildViewById(rootView, id);
            if (skeletonMetricColumnSecondAnchor == null) {
                break missingId;
            }

            id = R.id.skeleton_metric_column_third_anchor;
            View skeletonMetricColumnThirdAnchor = ViewBindings.findChildViewById(rootView, id);
            if (skeletonMetricColumnThirdAnchor == null) {
                break missingId;
            }

            // Labels and values alternate per metric in name order. A missing
            // skeleton_metric_second_value is therefore reported only after the first and fourth
            // label and value and the second label were all found.
            id = R.id.skeleton_metric_first_label;
            View skeletonMetricFirstLabel = ViewBindings.findChildViewById(rootView, id);
            if (skeletonMetricFirstLabel == null) {
                break missingId;
            }

            id = R.id.skeleton_metric_first_value;
            View skeletonMetricFirstValue = ViewBindings.findChildViewById(rootView, id);
            if (skeletonMetricFirstValue == null) {
                break missingId;
            }

            id = R.id.skeleton_metric_fourth_label;
            View skeletonMetricFourthLabel = ViewBindings.findChildViewById(rootView, id);
            if (skeletonMetricFourthLabel == null) {
                break missingId;
            }

            id = R.id.skeleton_metric_fourth_value;
            View skeletonMetricFourthValue = ViewBindings.findChildViewById(rootView, id);
            if (skeletonMetricFourthValue == null) {
                break missingId;
            }

            id = R.id.skeleton_metric_second_label;
            View skeletonMetricSecondLabel = ViewBindings.findChildViewById(rootView, id);
            if (skeletonMetricSecondLabel == null) {
                break missingId;
            }

            id = R.id.skeleton_metric_second_value;
            View skeletonMetricSecondValue = ViewBindings.findChildViewById(rootView, id);
            if (skeletonMetricSecondValue == null) {
                break missingId;
            }

            id = R.id.skeleton_metric_third_label;
            View skeletonMetricThirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (skeletonMetricThirdLabel == null) {
                break missingId;
            }

            id = R.id.skeleton_metric_third_value;
            View skeletonMetricThirdValue = ViewBindings.findChildViewById(rootView, id);
            if (skeletonMetricThirdValue == null) {
                break missingId;
            }

            id = R.id.skeleton_navigation_action_first;
            View skeletonNavigationActionFirst = ViewBindings.findChildViewById(rootView, id);
            if (skeletonNavigationActionFirst == null) {
                break missingId;
            }

            id = R.id.skeleton_navigation_action_second;
            View skeletonNavigationActionSecond = ViewBindings.findChildViewById(rootView, id);
            if (skeletonNavigationActionSecond == null) {
                break missingId;
            }

            id = R.id.skeleton_navigation_action_third;
            View skeletonNavigationActionThird = ViewBindings.findChildViewById(rootView, id);
            if (skeletonNavigationActionThird == null) {
                break missingId;
            }

            id = R.id.skeleton_navigation_anchor;
            View skeletonNavigationAnchor = ViewBindings.findChildViewById(rootView, id);
            if (skeletonNavigationAnchor == null) {
                break missingId;
            }

            id = R.id.skeleton_navigation_back;
            View skeletonNavigationBack = ViewBindings.findChildViewById(rootView, id);
            if (skeletonNavigationBack == null) {
                break missingId;
            }

            id = R.id.skeleton_offer_first;
            View skeletonOfferFirst = ViewBindings.findChildViewById(rootView, id);
            if (skeletonOfferFirst == null) {
                break missingId;
            }

            id = R.id.skeleton_offer_fourth;
            View skeletonOfferFourth = ViewBindings.findChildViewById(rootView, id);
            if (skeletonOfferFourth == null) {
                break missingId;
            }

            id = R.id.skeleton_offer_second;
            View skeletonOfferSecond = ViewBindings.findChildViewById(rootView, id);
            if (skeletonOfferSecond == null) {
                break missingId;
            }

            id = R.id.skeleton_offer_third;
            View skeletonOfferThird = ViewBindings.findChildViewById(rootView, id);
            if (skeletonOfferThird == null) {
                break missingId;
            }

            id = R.id.skeleton_tab_anchor;
            View skeletonTabAnchor = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTabAnchor == null) {
                break missingId;
            }

            id = R.id.skeleton_tab_first;
            View skeletonTabFirst = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTabFirst == null) {
                break missingId;
            }

            id = R.id.skeleton_tab_second;
            View skeletonTabSecond = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTabSecond == null) {
                break missingId;
            }

            id = R.id.skeleton_tab_third;
            View skeletonTabThird = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTabThird == null) {
                break missingId;
            }

            // If this final lookup succeeds, none of the 33 ids was missing and the return below
            // runs.
            id = R.id.skeleton_top_inset_anchor;
            View skeletonTopInsetAnchor = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTopInsetAnchor == null) {
                break missingId;
            }

            // The cast comes only after every lookup succeeded. A root that is not a
            // ConstraintLayout therefore passes all id checks and then fails here with
            // ClassCastException, not with the missing-view error.
            return new RestaurantDetailSkeletonTopViewBinding((ConstraintLayout) rootView,
                    skeletonAnnouncementAnchor, skeletonAnnouncementContent,
                    skeletonAnnouncementPrefix, skeletonDeliveryBackground,
                    skeletonDeliverySelected, skeletonMerchantAvatar, skeletonMerchantTitle,
                    skeletonMetricColumnFirstAnchor, skeletonMetricColumnFourthAnchor,
                    skeletonMetricColumnSecondAnchor, skeletonMetricColumnThirdAnchor,
                    skeletonMetricFirstLabel, skeletonMetricFirstValue, skeletonMetricFourthLabel,
                    skeletonMetricFourthValue, skeletonMetricSecondLabel, skeletonMetricSecondValue,
                    skeletonMetricThirdLabel, skeletonMetricThirdValue, skeletonNavigationActionFirst,
                    skeletonNavigationActionSecond, skeletonNavigationActionThird,
                    skeletonNavigationAnchor, skeletonNavigationBack, skeletonOfferFirst,
                    skeletonOfferFourth, skeletonOfferSecond, skeletonOfferThird, skeletonTabAnchor,
                    skeletonTabFirst, skeletonTabSecond, skeletonTabThird, skeletonTopInsetAnchor);
        }
        // Reached only through a break, with id still holding the failed lookup. getResourceName
        // returns the full name, such as one ending in :id/skeleton_tab_first. If the id is absent
        // from the resources, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown rather than null returned, so callers of bind and inflate never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds get_coupon_membership_rights_item_layout to five children of a ConstraintLayout root,
 * including a Barrier and a MembershipRightsTagsView from the restaurant detail widgets. inflate
 * creates the view tree and optionally adds it to a parent, then passes it to bind. bind resolves
 * every child by id and either returns a complete binding or throws for the first one missing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.MembershipRightsTagsView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class GetCouponMembershipRightsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that is itself a View with an id, which is why it can
   * be found and held like the other children.
   */
  @NonNull
  public final Barrier brCouponMembership;

  @NonNull
  public final AppCompatImageView ivCouponIcon;

  @NonNull
  public final AppCompatImageView ivCouponLine;

  /**
   * Held as MembershipRightsTagsView, so the view with id ll_title_list must be of that class.
   */
  @NonNull
  public final MembershipRightsTagsView llTitleList;

  @NonNull
  public final AppCompatTextView tvCouponReceive;

  private GetCouponMembershipRightsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier brCouponMembership, @NonNull AppCompatImageView ivCouponIcon,
      @NonNull AppCompatImageView ivCouponLine, @NonNull MembershipRightsTagsView llTitleList,
      @NonNull AppCompatTextView tvCouponReceive) {
    this.rootView = rootView;
    this.brCouponMembership = brCouponMembership;
    this.ivCouponIcon = ivCouponIcon;
    this.ivCouponLine = ivCouponLine;
    this.llTitleList = llTitleList;
    this.tvCouponReceive = tvCouponReceive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetCouponMembershipRightsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetCouponMembershipRightsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root; the optional parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.get_coupon_membership_rights_item_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetCouponMembershipRightsItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Five lookups stop at the first null; the Barrier is checked first, so a layout without
    // br_coupon_membership fails before any other child is searched.
    missingId: {
      id = R.id.br_coupon_membership;
      Barrier brCouponMembership = ViewBindings.findChildViewById(rootView, id);
      if (brCouponMembership == null) {
        break missingId;
      }

      id = R.id.iv_coupon_icon;
      AppCompatImageView ivCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponIcon == null) {
        break missingId;
      }

      id = R.id.iv_coupon_line;
      AppCompatImageView ivCouponLine = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponLine == null) {
        break missingId;
      }

      id = R.id.ll_title_list;
      // The assignment casts the found view, so a view with this id of another class throws
      // ClassCastException instead of the missing-view error.
      MembershipRightsTagsView llTitleList = ViewBindings.findChildViewById(rootView, id);
      if (llTitleList == null) {
        break missingId;
      }

      id = R.id.tv_coupon_receive;
      AppCompatTextView tvCouponReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponReceive == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new GetCouponMembershipRightsItemLayoutBinding((ConstraintLayout) rootView,
          brCouponMembership, ivCouponIcon, ivCouponLine, llTitleList, tvCouponReceive);
    }
    // The failing id is turned into its full resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

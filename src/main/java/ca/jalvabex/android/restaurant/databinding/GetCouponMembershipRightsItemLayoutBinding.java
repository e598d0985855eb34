/*
 * Binds the membership-rights coupon item layout, rooted in a ConstraintLayout, to typed
 * references for six required children, among them a Barrier and a MembershipRightsTagsView.
 * inflate creates the view tree and hands its root to bind, which resolves each child by id in
 * declaration order, returning a binding only if all resolve and otherwise throwing with the name
 * of the first id not found.
 */
package ca.jalvabex.android.restaurant.databinding;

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

import ca.jalvabex.android.restaurant.R;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.MembershipRightsTagsView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class GetCouponMembershipRightsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier brCouponMembership;

  @NonNull
  public final AppCompatImageView ivCouponIcon;

  @NonNull
  public final AppCompatImageView ivCouponLine;

  @NonNull
  public final MembershipRightsTagsView llTitleList;

  @NonNull
  public final AppCompatTextView tvCouponReceive;

  @NonNull
  public final View vCouponShade;

  private GetCouponMembershipRightsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier brCouponMembership, @NonNull AppCompatImageView ivCouponIcon,
      @NonNull AppCompatImageView ivCouponLine, @NonNull MembershipRightsTagsView llTitleList,
      @NonNull AppCompatTextView tvCouponReceive, @NonNull View vCouponShade) {
    this.rootView = rootView;
    this.brCouponMembership = brCouponMembership;
    this.ivCouponIcon = ivCouponIcon;
    this.ivCouponLine = ivCouponLine;
    this.llTitleList = llTitleList;
    this.tvCouponReceive = tvCouponReceive;
    this.vCouponShade = vCouponShade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetCouponMembershipRightsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without parent-derived layout params; the caller adds the root
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetCouponMembershipRightsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, since inflating with attach set would return the
    // parent instead of this layout's root, which bind expects.
    View root = inflater.inflate(R.layout.get_coupon_membership_rights_item_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetCouponMembershipRightsItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Lookups run in a fixed order and a null result breaks out of this block, leaving id set to
    // the view that was missing.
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
      MembershipRightsTagsView llTitleList = ViewBindings.findChildViewById(rootView, id);
      if (llTitleList == null) {
        break missingId;
      }

      id = R.id.tv_coupon_receive;
      AppCompatTextView tvCouponReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponReceive == null) {
        break missingId;
      }

      id = R.id.v_coupon_shade;
      View vCouponShade = ViewBindings.findChildViewById(rootView, id);
      if (vCouponShade == null) {
        break missingId;
      }

      return new GetCouponMembershipRightsItemLayoutBinding((ConstraintLayout) rootView,
          brCouponMembership, ivCouponIcon, ivCouponLine, llTitleList, tvCouponReceive,
          vCouponShade);
    }
    // Example: with br_coupon_membership and both image views found but ll_title_list absent, id
    // is R.id.ll_title_list, whose resource name, of the form package:id/ll_title_list, goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

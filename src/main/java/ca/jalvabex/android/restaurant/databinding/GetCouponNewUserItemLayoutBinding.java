/*
 * Binds the new-user coupon item layout, rooted in a StreamerView, to typed references for six
 * required children, including the nested ConstraintLayout vCoupon. inflate builds the view tree
 * and passes its root to bind, which checks each id in turn and returns a binding only when all
 * six are present, otherwise throwing with the first missing id's name.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.basic.StreamerView;

public final class GetCouponNewUserItemLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the cast in bind means the layout root must be a StreamerView.
   */
  @NonNull
  private final StreamerView rootView;

  @NonNull
  public final AppCompatImageView ivCouponIcon;

  @NonNull
  public final AppCompatImageView ivCouponLine;

  @NonNull
  public final AppCompatTextView tvCouponName;

  @NonNull
  public final AppCompatTextView tvCouponReceive;

  /**
   * Declared as a ConstraintLayout, so the view found under v_coupon must be one, unlike
   * vCouponShade, which can be any View.
   */
  @NonNull
  public final ConstraintLayout vCoupon;

  @NonNull
  public final View vCouponShade;

  private GetCouponNewUserItemLayoutBinding(@NonNull StreamerView rootView,
      @NonNull AppCompatImageView ivCouponIcon, @NonNull AppCompatImageView ivCouponLine,
      @NonNull AppCompatTextView tvCouponName, @NonNull AppCompatTextView tvCouponReceive,
      @NonNull ConstraintLayout vCoupon, @NonNull View vCouponShade) {
    this.rootView = rootView;
    this.ivCouponIcon = ivCouponIcon;
    this.ivCouponLine = ivCouponLine;
    this.tvCouponName = tvCouponName;
    this.tvCouponReceive = tvCouponReceive;
    this.vCoupon = vCoupon;
    this.vCouponShade = vCouponShade;
  }

  @Override
  @NonNull
  public StreamerView getRoot() {
    return rootView;
  }

  @NonNull
  public static GetCouponNewUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetCouponNewUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, since that would make inflate return the parent; attaching,
    // when asked, happens on the next lines, after which bind receives the root itself.
    View root = inflater.inflate(R.layout.get_coupon_new_user_item_layout, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetCouponNewUserItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // A missing view ends the block through break, with id naming that view, so at most one
    // missing id is reported even if several are absent.
    missingId: {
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

      id = R.id.tv_coupon_name;
      AppCompatTextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_receive;
      AppCompatTextView tvCouponReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponReceive == null) {
        break missingId;
      }

      id = R.id.v_coupon;
      ConstraintLayout vCoupon = ViewBindings.findChildViewById(rootView, id);
      if (vCoupon == null) {
        break missingId;
      }

      id = R.id.v_coupon_shade;
      View vCouponShade = ViewBindings.findChildViewById(rootView, id);
      if (vCouponShade == null) {
        break missingId;
      }

      return new GetCouponNewUserItemLayoutBinding((StreamerView) rootView, ivCouponIcon,
          ivCouponLine, tvCouponName, tvCouponReceive, vCoupon, vCouponShade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if iv_coupon_icon is absent, the first lookup fails, id stays R.id.iv_coupon_icon,
    // and the exception message names it, in the form package:id/iv_coupon_icon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the super-coupon item layout, rooted in a StreamerView, to typed references for six
 * required children. The two inflate overloads create the view tree and pass its root to bind,
 * which resolves ids one after another and builds the binding only if every one is found,
 * otherwise throwing with the first unresolved id's resource name.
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

public final class GetSuperCouponItemLayoutBinding implements ViewBinding {
  /**
   * Returned from getRoot; bind's cast means this layout's root must be a StreamerView.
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
   * Typed as ConstraintLayout, so bind fails with ClassCastException if v_coupon is another view
   * type.
   */
  @NonNull
  public final ConstraintLayout vCoupon;

  @NonNull
  public final View vCouponShade;

  private GetSuperCouponItemLayoutBinding(@NonNull StreamerView rootView,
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
  public static GetSuperCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetSuperCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return this layout's root instead of the parent;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.get_super_coupon_item_layout, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetSuperCouponItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each null result breaks out of this block; id then still holds the id that failed, and no
    // later lookup runs.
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

      // All six views were found, so the binding can be built.
      return new GetSuperCouponItemLayoutBinding((StreamerView) rootView, ivCouponIcon, ivCouponLine,
          tvCouponName, tvCouponReceive, vCoupon, vCouponShade);
    }
    // Example: if iv_coupon_line is missing but iv_coupon_icon is found, id is R.id.iv_coupon_line
    // and the message ends with a name of the form package:id/iv_coupon_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

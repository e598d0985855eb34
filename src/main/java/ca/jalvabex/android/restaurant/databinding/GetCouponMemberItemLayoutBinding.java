/*
 * Exposes the member coupon item's line image, two text views and shade view as final fields. It
 * follows the same flow as the other item bindings: inflate builds the layout detached, adds it to
 * parent only when asked, and calls bind. bind resolves four IDs in order and fails on the first
 * absent one. Unlike the large-amount item, it has no icon or nested coupon container, and the
 * root must be a ConstraintLayout.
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

public final class GetCouponMemberItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCouponLine;

  @NonNull
  public final AppCompatTextView tvCouponName;

  @NonNull
  public final AppCompatTextView tvCouponReceive;

  @NonNull
  public final View vCouponShade;

  private GetCouponMemberItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCouponLine, @NonNull AppCompatTextView tvCouponName,
      @NonNull AppCompatTextView tvCouponReceive, @NonNull View vCouponShade) {
    this.rootView = rootView;
    this.ivCouponLine = ivCouponLine;
    this.tvCouponName = tvCouponName;
    this.tvCouponReceive = tvCouponReceive;
    this.vCouponShade = vCouponShade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent is used and nothing is attached.
   */
  @NonNull
  public static GetCouponMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater's second argument only supplies layout parameters; the view is added by addView,
   * so the method returns the item root. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static GetCouponMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.get_coupon_member_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetCouponMemberItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      id = R.id.v_coupon_shade;
      View vCouponShade = ViewBindings.findChildViewById(rootView, id);
      if (vCouponShade == null) {
        break missingId;
      }

      // Only reached after all four views were found; the cast requires a ConstraintLayout root.
      return new GetCouponMemberItemLayoutBinding((ConstraintLayout) rootView, ivCouponLine,
          tvCouponName, tvCouponReceive, vCouponShade);
    }
    // If iv_coupon_line is absent, the very first lookup breaks out, so id is R.id.iv_coupon_line
    // and no other lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the large-amount coupon item, whose root is a StreamerView rather than a plain layout. The
 * six children include a nested ConstraintLayout as well as image, text and plain views, all found
 * by ID below the root. inflate creates the tree detached, may add it to a parent, and delegates
 * to bind. bind returns a binding only when all six are present and the root casts to
 * StreamerView.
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

public final class GetCouponLargeAmountItemLayoutBinding implements ViewBinding {
  /**
   * Typed as StreamerView so getRoot returns that type without a cast at call sites.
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
   * A container inside the root. Lookups search the whole subtree below the root, so the other
   * children resolve whether or not they sit inside this container.
   */
  @NonNull
  public final ConstraintLayout vCoupon;

  @NonNull
  public final View vCouponShade;

  private GetCouponLargeAmountItemLayoutBinding(@NonNull StreamerView rootView,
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
  public static GetCouponLargeAmountItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, then adds the root explicitly. A null parent is not allowed
   * when attachToParent is true.
   */
  @NonNull
  public static GetCouponLargeAmountItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.get_coupon_large_amount_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetCouponLargeAmountItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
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

      // All six lookups passed; the cast makes a root of any other class fail here instead of on a
      // missing ID.
      return new GetCouponLargeAmountItemLayoutBinding((StreamerView) rootView, ivCouponIcon,
          ivCouponLine, tvCouponName, tvCouponReceive, vCoupon, vCouponShade);
    }
    // id is the last ID assigned before the break. For example, a missing v_coupon leaves the four
    // image and text lookups passed and reports R.id.v_coupon by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

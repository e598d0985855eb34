/*
 * Wraps the normal coupon item layout, exposing its two text views and two plain views as final
 * fields. Callers reach it through inflate, which creates the view detached and may add it to a
 * parent, or through bind on an existing view. Both paths end in the same sequence of four
 * lookups. A binding exists only once all four are found and the root is a ConstraintLayout.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ChRestaurantNormalCouponItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCouponAction;

  @NonNull
  public final AppCompatTextView tvCouponContent;

  /**
   * Typed as plain View, so any view class with this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View vCouponDivider;

  @NonNull
  public final View vCouponShade;

  private ChRestaurantNormalCouponItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCouponAction, @NonNull AppCompatTextView tvCouponContent,
      @NonNull View vCouponDivider, @NonNull View vCouponShade) {
    this.rootView = rootView;
    this.tvCouponAction = tvCouponAction;
    this.tvCouponContent = tvCouponContent;
    this.vCouponDivider = vCouponDivider;
    this.vCouponShade = vCouponShade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChRestaurantNormalCouponItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and adding the view afterwards keeps the returned root equal
   * to the item layout even when parent is given. parent must not be null when attachToParent is
   * true.
   */
  @NonNull
  public static ChRestaurantNormalCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_restaurant_normal_coupon_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChRestaurantNormalCouponItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_coupon_action;
      AppCompatTextView tvCouponAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAction == null) {
        break missingId;
      }

      id = R.id.tv_coupon_content;
      AppCompatTextView tvCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponContent == null) {
        break missingId;
      }

      id = R.id.v_coupon_divider;
      View vCouponDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCouponDivider == null) {
        break missingId;
      }

      id = R.id.v_coupon_shade;
      View vCouponShade = ViewBindings.findChildViewById(rootView, id);
      if (vCouponShade == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views; the cast then requires the root passed
      // to bind to be a ConstraintLayout.
      return new ChRestaurantNormalCouponItemLayoutBinding((ConstraintLayout) rootView,
          tvCouponAction, tvCouponContent, vCouponDivider, vCouponShade);
    }
    // For example, if v_coupon_shade is the only absent ID, three lookups pass, id is left at
    // R.id.v_coupon_shade, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

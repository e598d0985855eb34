/*
 * Inflates the restaurant_list_coupon_card_view merge layout directly into a caller-supplied
 * parent and binds five of its children: an ImageView, two LinearLayouts and two TextViews. A
 * merge layout has no root of its own, so inflate attaches the children to parent and then binds
 * parent itself, which makes getRoot return that container. bind can also wrap a parent that
 * already holds these children.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout restaurant_list_coupon_card_view: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class RestaurantListCouponCardViewBinding implements ViewBinding {
  /**
   * This is the parent container, not a view from the layout, and it may hold other children as
   * well.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivSuperCouponLogo;

  @NonNull
  public final LinearLayout llCouponInfoLayout;

  @NonNull
  public final LinearLayout llCouponRules;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvToUseCoupon;

  private RestaurantListCouponCardViewBinding(@NonNull View rootView,
      @NonNull ImageView ivSuperCouponLogo, @NonNull LinearLayout llCouponInfoLayout,
      @NonNull LinearLayout llCouponRules, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvToUseCoupon) {
    this.rootView = rootView;
    this.ivSuperCouponLogo = ivSuperCouponLogo;
    this.llCouponInfoLayout = llCouponInfoLayout;
    this.llCouponRules = llCouponRules;
    this.tvCouponPrice = tvCouponPrice;
    this.tvToUseCoupon = tvToUseCoupon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantListCouponCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here with a
    // named exception before inflation, which cannot handle a merge layout without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. Its return value is
    // parent itself and is unused, since bind is given parent directly.
    inflater.inflate(R.layout.restaurant_list_coupon_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantListCouponCardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups search under the parent in order, from iv_super_coupon_logo to tv_to_use_coupon,
    // and the first one that is absent decides the ID in the message.
    missingId: {
      id = R.id.iv_super_coupon_logo;
      ImageView ivSuperCouponLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperCouponLogo == null) {
        break missingId;
      }

      id = R.id.ll_coupon_info_layout;
      LinearLayout llCouponInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCouponInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_coupon_rules;
      LinearLayout llCouponRules = ViewBindings.findChildViewById(rootView, id);
      if (llCouponRules == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_to_use_coupon;
      TextView tvToUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvToUseCoupon == null) {
        break missingId;
      }

      return new RestaurantListCouponCardViewBinding(rootView, ivSuperCouponLogo,
          llCouponInfoLayout, llCouponRules, tvCouponPrice, tvToUseCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

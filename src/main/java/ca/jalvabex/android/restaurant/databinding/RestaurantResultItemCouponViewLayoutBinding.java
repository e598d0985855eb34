/*
 * Binds three named views of a merged coupon layout: an ImageView, a LinearLayout and a TextView.
 * inflate puts the layout's children into the caller's parent and binds that parent. bind searches
 * beneath a view for each id in order and throws a NullPointerException naming the first one not
 * found, so every field is set whenever a binding exists.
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
 * Binding of the <merge> layout restaurant_result_item_coupon_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class RestaurantResultItemCouponViewLayoutBinding implements ViewBinding {
  /**
   * The parent given to inflate or the view given to bind; getRoot returns it directly.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivSuperCouponLogo;

  @NonNull
  public final LinearLayout llCouponRules;

  @NonNull
  public final TextView tvCouponPrice;

  private RestaurantResultItemCouponViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivSuperCouponLogo, @NonNull LinearLayout llCouponRules,
      @NonNull TextView tvCouponPrice) {
    this.rootView = rootView;
    this.ivSuperCouponLogo = ivSuperCouponLogo;
    this.llCouponRules = llCouponRules;
    this.tvCouponPrice = tvCouponPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantResultItemCouponViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Stops before inflating, as merged children need a parent to join.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The attach happens here since parent is non-null, and bind then finds the new children under
    // parent.
    inflater.inflate(R.layout.restaurant_result_item_coupon_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantResultItemCouponViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With iv_super_coupon_logo found and ll_coupon_rules missing, the block exits with id equal
    // to R.id.ll_coupon_rules, and tv_coupon_price is not searched.
    missingId: {
      id = R.id.iv_super_coupon_logo;
      ImageView ivSuperCouponLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperCouponLogo == null) {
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

      // Reached only after all three lookups return non-null views.
      return new RestaurantResultItemCouponViewLayoutBinding(rootView, ivSuperCouponLogo,
          llCouponRules, tvCouponPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

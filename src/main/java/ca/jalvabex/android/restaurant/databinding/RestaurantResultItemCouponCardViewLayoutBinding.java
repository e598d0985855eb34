package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout restaurant_result_item_coupon_card_view_layout: the parent passed
 * to inflate is the root, and every view below must be found under it.
 */
public final class RestaurantResultItemCouponCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llCouponViewsLayout;

  private RestaurantResultItemCouponCardViewLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout llCouponViewsLayout) {
    this.rootView = rootView;
    this.llCouponViewsLayout = llCouponViewsLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantResultItemCouponCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_result_item_coupon_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantResultItemCouponCardViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_coupon_views_layout;
      LinearLayout llCouponViewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCouponViewsLayout == null) {
        break missingId;
      }

      return new RestaurantResultItemCouponCardViewLayoutBinding(rootView, llCouponViewsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout restaurant_detail_goods_coupon_applied_price_view: the parent
 * passed to inflate is the root, and every view below must be found under it.
 */
public final class RestaurantDetailGoodsCouponAppliedPriceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvCouponAppliedPrice;

  @NonNull
  public final TextView tvCouponAppliedPriceDesc;

  private RestaurantDetailGoodsCouponAppliedPriceViewBinding(@NonNull View rootView,
      @NonNull TextView tvCouponAppliedPrice, @NonNull TextView tvCouponAppliedPriceDesc) {
    this.rootView = rootView;
    this.tvCouponAppliedPrice = tvCouponAppliedPrice;
    this.tvCouponAppliedPriceDesc = tvCouponAppliedPriceDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailGoodsCouponAppliedPriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_detail_goods_coupon_applied_price_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailGoodsCouponAppliedPriceViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_coupon_applied_price;
      TextView tvCouponAppliedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAppliedPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_applied_price_desc;
      TextView tvCouponAppliedPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAppliedPriceDesc == null) {
        break missingId;
      }

      return new RestaurantDetailGoodsCouponAppliedPriceViewBinding(rootView, tvCouponAppliedPrice,
          tvCouponAppliedPriceDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

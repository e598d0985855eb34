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
 * Binding of the <merge> layout mini_shop_cart_new_customer_coupon_view: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class MiniShopCartNewCustomerCouponViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView couponDiscountInfoView;

  @NonNull
  public final TextView couponReceive;

  private MiniShopCartNewCustomerCouponViewBinding(@NonNull View rootView,
      @NonNull TextView couponDiscountInfoView, @NonNull TextView couponReceive) {
    this.rootView = rootView;
    this.couponDiscountInfoView = couponDiscountInfoView;
    this.couponReceive = couponReceive;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniShopCartNewCustomerCouponViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mini_shop_cart_new_customer_coupon_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MiniShopCartNewCustomerCouponViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.coupon_discount_info_view;
      TextView couponDiscountInfoView = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscountInfoView == null) {
        break missingId;
      }

      id = R.id.coupon_receive;
      TextView couponReceive = ViewBindings.findChildViewById(rootView, id);
      if (couponReceive == null) {
        break missingId;
      }

      return new MiniShopCartNewCustomerCouponViewBinding(rootView, couponDiscountInfoView,
          couponReceive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.coupon.R;

/**
 * Binding of the <merge> layout coupon_exchange_guide_view_layout: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class CouponExchangeGuideViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llCouponExchange;

  @NonNull
  public final TextView rlExchangeTitle;

  private CouponExchangeGuideViewLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout llCouponExchange, @NonNull TextView rlExchangeTitle) {
    this.rootView = rootView;
    this.llCouponExchange = llCouponExchange;
    this.rlExchangeTitle = rlExchangeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponExchangeGuideViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.coupon_exchange_guide_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CouponExchangeGuideViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_coupon_exchange;
      LinearLayout llCouponExchange = ViewBindings.findChildViewById(rootView, id);
      if (llCouponExchange == null) {
        break missingId;
      }

      id = R.id.rl_exchange_title;
      TextView rlExchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlExchangeTitle == null) {
        break missingId;
      }

      return new CouponExchangeGuideViewLayoutBinding(rootView, llCouponExchange, rlExchangeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

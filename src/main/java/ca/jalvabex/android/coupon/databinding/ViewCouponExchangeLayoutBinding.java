/*
 * Binds a RelativeLayout row with a text and an arrow image. bind looks up only those two children
 * by id and reuses the root for the couponsExchangeRl field, so getRoot and that field return the
 * same view.
 */
package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ca.jalvabex.android.coupon.R;

/**
 * View binding of view_coupon_exchange_layout.xml.
 */
public final class ViewCouponExchangeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind passes the cast root for both, so this view is never
   * searched for by id.
   */
  @NonNull
  public final RelativeLayout couponsExchangeRl;

  @NonNull
  public final TextView tvAlter;

  @NonNull
  public final ImageView ivArrow;

  private ViewCouponExchangeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout couponsExchangeRl, @NonNull TextView tvAlter, @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.couponsExchangeRl = couponsExchangeRl;
    this.tvAlter = tvAlter;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponExchangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCouponExchangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only to get layout params. addView runs only when attachToParent is
    // true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_coupon_exchange_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCouponExchangeLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // Two lookups run, tv_alter then iv_arrow. If tv_alter is missing, bind stops at once, so in
    // that case the message never names iv_arrow.
    missingId: {
      id = R.id.tv_alter;
      TextView tvAlter = ViewBindings.findChildViewById(rootView, id);
      if (tvAlter == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // findChildViewById searches only below the view it starts from, so the root is passed
      // directly as couponsExchangeRl instead of being looked up. Both casts fail together if the
      // root is not a RelativeLayout.
      return new ViewCouponExchangeLayoutBinding((RelativeLayout) rootView, (RelativeLayout) rootView, tvAlter, ivArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

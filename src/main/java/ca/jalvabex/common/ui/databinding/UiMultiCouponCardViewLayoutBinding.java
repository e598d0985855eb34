/*
 * Binds a layout whose views are merged straight into a caller's container, exposing one image
 * view and five text views as final fields. inflate places the layout's children into the given
 * parent and then binds that same parent. bind looks up the six ids in a fixed order under the
 * root, throwing on the first one missing. Because the root is the caller's own view, this binding
 * never casts or replaces it.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.R;

/**
 * Binding of the <merge> layout ui_multi_coupon_card_view_layout: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class UiMultiCouponCardViewLayoutBinding implements ViewBinding {
  /**
   * Plain View rather than ConstraintLayout: after inflate this is the caller's parent, whose type
   * the binding does not constrain.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvCouponCardType;

  @NonNull
  public final TextView tvCouponExplain;

  @NonNull
  public final TextView tvCouponPercent;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponRule;

  private UiMultiCouponCardViewLayoutBinding(@NonNull View rootView, @NonNull ImageView ivBg,
      @NonNull TextView tvCouponCardType, @NonNull TextView tvCouponExplain,
      @NonNull TextView tvCouponPercent, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvCouponRule) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvCouponCardType = tvCouponCardType;
    this.tvCouponExplain = tvCouponExplain;
    this.tvCouponPercent = tvCouponPercent;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponRule = tvCouponRule;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMultiCouponCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here with a
    // NullPointerException naming the argument, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this inflate overload attaches the layout's
    // children directly into parent, since a merge layout has no single root to return.
    inflater.inflate(R.layout.ui_multi_coupon_card_view_layout, parent);
    // parent becomes getRoot(). Its existing children are searched too, so an earlier child
    // already carrying one of these ids can be the view that gets bound.
    return bind(parent);
  }

  @NonNull
  public static UiMultiCouponCardViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each missing view breaks out with id set to its id, so a single error path handles all six
    // lookups.
    missingId: {
      id = R.id.iv_bg;
      // A view with id iv_bg that is not an ImageView throws ClassCastException here rather than
      // taking the missing-id path.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_coupon_card_type;
      TextView tvCouponCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCardType == null) {
        break missingId;
      }

      id = R.id.tv_coupon_explain;
      TextView tvCouponExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponExplain == null) {
        break missingId;
      }

      id = R.id.tv_coupon_percent;
      TextView tvCouponPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPercent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_rule;
      TextView tvCouponRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRule == null) {
        break missingId;
      }

      // rootView is stored uncast, so bind accepts any view under which these six ids are found,
      // not only a parent that inflate just filled.
      return new UiMultiCouponCardViewLayoutBinding(rootView, ivBg, tvCouponCardType,
          tvCouponExplain, tvCouponPercent, tvCouponPrice, tvCouponRule);
    }
    // Example: if tv_coupon_card_type through tv_coupon_percent exist but tv_coupon_price does
    // not, the message names tv_coupon_price and tv_coupon_rule is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.coupon.R;

/**
 * Binding of the <merge> layout coupon_order_select_list_title_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class CouponOrderSelectListTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvActionCode;

  @NonNull
  public final TextView tvActionRules;

  private CouponOrderSelectListTitleLayoutBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvActionCode, @NonNull TextView tvActionRules) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvActionCode = tvActionCode;
    this.tvActionRules = tvActionRules;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponOrderSelectListTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.coupon_order_select_list_title_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CouponOrderSelectListTitleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_action_code;
      TextView tvActionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvActionCode == null) {
        break missingId;
      }

      id = R.id.tv_action_rules;
      TextView tvActionRules = ViewBindings.findChildViewById(rootView, id);
      if (tvActionRules == null) {
        break missingId;
      }

      return new CouponOrderSelectListTitleLayoutBinding(rootView, ivBack, tvActionCode,
          tvActionRules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.coupon.R;

/**
 * Binding of the <merge> layout coupon_list_empty_layout: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class CouponListEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View invalidItemContainer;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvMsg;

  private CouponListEmptyLayoutBinding(@NonNull View rootView, @NonNull View invalidItemContainer,
      @NonNull TextView tvButton, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.invalidItemContainer = invalidItemContainer;
    this.tvButton = tvButton;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.coupon_list_empty_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CouponListEmptyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.invalid_item_container;
      View invalidItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (invalidItemContainer == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new CouponListEmptyLayoutBinding(rootView, invalidItemContainer, tvButton, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

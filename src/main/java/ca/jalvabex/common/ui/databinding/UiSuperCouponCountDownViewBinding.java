package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.R;

/**
 * Binding of the <merge> layout ui_super_coupon_count_down_view: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class UiSuperCouponCountDownViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvCountDown;

  private UiSuperCouponCountDownViewBinding(@NonNull View rootView, @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSuperCouponCountDownViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ui_super_coupon_count_down_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UiSuperCouponCountDownViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      return new UiSuperCouponCountDownViewBinding(rootView, tvCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

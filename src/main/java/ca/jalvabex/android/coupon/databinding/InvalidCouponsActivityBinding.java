package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.coupon.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Binding of invalid_coupons_activity. Its root must be a ConstraintLayout; bind throws unless
 * every view below is found.
 */
public final class InvalidCouponsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  private InvalidCouponsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusToolBar cusTitle) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvalidCouponsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvalidCouponsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invalid_coupons_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvalidCouponsActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      return new InvalidCouponsActivityBinding((ConstraintLayout) rootView, cusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

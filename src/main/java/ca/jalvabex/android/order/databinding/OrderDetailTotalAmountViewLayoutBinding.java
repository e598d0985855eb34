package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout order_detail_total_amount_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderDetailTotalAmountViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalSavedTitle;

  private OrderDetailTotalAmountViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvTotalSavedTitle) {
    this.rootView = rootView;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalSavedTitle = tvTotalSavedTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailTotalAmountViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_detail_total_amount_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailTotalAmountViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_saved_title;
      TextView tvTotalSavedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSavedTitle == null) {
        break missingId;
      }

      return new OrderDetailTotalAmountViewLayoutBinding(rootView, tvTotalPrice, tvTotalSavedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

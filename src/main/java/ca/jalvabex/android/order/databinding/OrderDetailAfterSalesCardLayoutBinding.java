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
 * Binding of the <merge> layout order_detail_after_sales_card_layout: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class OrderDetailAfterSalesCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView afterSalesDesc;

  @NonNull
  public final TextView afterSalesProgress;

  @NonNull
  public final TextView afterSalesTitle;

  private OrderDetailAfterSalesCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView afterSalesDesc, @NonNull TextView afterSalesProgress,
      @NonNull TextView afterSalesTitle) {
    this.rootView = rootView;
    this.afterSalesDesc = afterSalesDesc;
    this.afterSalesProgress = afterSalesProgress;
    this.afterSalesTitle = afterSalesTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailAfterSalesCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_detail_after_sales_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailAfterSalesCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.after_sales_desc;
      TextView afterSalesDesc = ViewBindings.findChildViewById(rootView, id);
      if (afterSalesDesc == null) {
        break missingId;
      }

      id = R.id.after_sales_progress;
      TextView afterSalesProgress = ViewBindings.findChildViewById(rootView, id);
      if (afterSalesProgress == null) {
        break missingId;
      }

      id = R.id.after_sales_title;
      TextView afterSalesTitle = ViewBindings.findChildViewById(rootView, id);
      if (afterSalesTitle == null) {
        break missingId;
      }

      return new OrderDetailAfterSalesCardLayoutBinding(rootView, afterSalesDesc,
          afterSalesProgress, afterSalesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

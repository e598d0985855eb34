package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout order_detail_single_product_info_card_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderDetailSingleProductInfoCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat llProductList;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvTotalPrice;

  private OrderDetailSingleProductInfoCardLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat llProductList, @NonNull TextView tvProductCount,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.llProductList = llProductList;
    this.tvProductCount = tvProductCount;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailSingleProductInfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_detail_single_product_info_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailSingleProductInfoCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_product_list;
      LinearLayoutCompat llProductList = ViewBindings.findChildViewById(rootView, id);
      if (llProductList == null) {
        break missingId;
      }

      id = R.id.tv_product_count;
      TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      return new OrderDetailSingleProductInfoCardLayoutBinding(rootView, llProductList,
          tvProductCount, tvTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

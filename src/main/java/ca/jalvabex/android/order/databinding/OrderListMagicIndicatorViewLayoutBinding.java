package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding of the <merge> layout order_list_magic_indicator_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderListMagicIndicatorViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MagicIndicator magicIndicatorOrderList;

  private OrderListMagicIndicatorViewLayoutBinding(@NonNull View rootView,
      @NonNull MagicIndicator magicIndicatorOrderList) {
    this.rootView = rootView;
    this.magicIndicatorOrderList = magicIndicatorOrderList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListMagicIndicatorViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_list_magic_indicator_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderListMagicIndicatorViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.magic_indicator_order_list;
      MagicIndicator magicIndicatorOrderList = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorOrderList == null) {
        break missingId;
      }

      return new OrderListMagicIndicatorViewLayoutBinding(rootView, magicIndicatorOrderList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

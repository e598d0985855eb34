/*
 * Wraps five text views of a merged pay button card found beneath a caller's parent. inflate puts
 * the layout's children into the parent and passes the parent on to bind. bind may also be called
 * on its own on a parent that already holds these views. Either way, a binding is returned only
 * when all five ids are present.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of the <merge> layout vip_detail_bottom_buy_card_view: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class VipDetailBottomBuyCardViewBinding implements ViewBinding {
  /**
   * This is the caller's parent rather than a view from this layout, so anything done through
   * getRoot acts on that whole container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvPayButtonDashPrice;

  @NonNull
  public final TextView tvPayButtonName;

  @NonNull
  public final TextView tvPayButtonPrice;

  @NonNull
  public final TextView tvPayButtonTitle;

  @NonNull
  public final TextView tvPayButtonUnit;

  /**
   * Private and reached only from bind, after all five lookups have succeeded.
   */
  private VipDetailBottomBuyCardViewBinding(@NonNull View rootView,
      @NonNull TextView tvPayButtonDashPrice, @NonNull TextView tvPayButtonName,
      @NonNull TextView tvPayButtonPrice, @NonNull TextView tvPayButtonTitle,
      @NonNull TextView tvPayButtonUnit) {
    this.rootView = rootView;
    this.tvPayButtonDashPrice = tvPayButtonDashPrice;
    this.tvPayButtonName = tvPayButtonName;
    this.tvPayButtonPrice = tvPayButtonPrice;
    this.tvPayButtonTitle = tvPayButtonTitle;
    this.tvPayButtonUnit = tvPayButtonUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipDetailBottomBuyCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches in place and ignores the returned view; bind then works on the same parent.
    inflater.inflate(R.layout.vip_detail_bottom_buy_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VipDetailBottomBuyCardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step overwrites id before searching, which is what lets the code after the block name
      // the failing view.
      id = R.id.tv_pay_button_dash_price;
      TextView tvPayButtonDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayButtonDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_button_name;
      TextView tvPayButtonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayButtonName == null) {
        break missingId;
      }

      id = R.id.tv_pay_button_price;
      TextView tvPayButtonPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayButtonPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_button_title;
      TextView tvPayButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayButtonTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_button_unit;
      TextView tvPayButtonUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPayButtonUnit == null) {
        break missingId;
      }

      return new VipDetailBottomBuyCardViewBinding(rootView, tvPayButtonDashPrice, tvPayButtonName,
          tvPayButtonPrice, tvPayButtonTitle, tvPayButtonUnit);
    }
    // If several ids are missing, only the first in this order is named, starting with
    // tv_pay_button_dash_price. Fixing that one may reveal the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout mini_shop_cart_vip_renew_view: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class MiniShopCartVipRenewViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvVipRenewDesc;

  @NonNull
  public final TextView tvVipRenewSure;

  @NonNull
  public final TextView tvVipRenewTitle;

  private MiniShopCartVipRenewViewBinding(@NonNull View rootView, @NonNull TextView tvVipRenewDesc,
      @NonNull TextView tvVipRenewSure, @NonNull TextView tvVipRenewTitle) {
    this.rootView = rootView;
    this.tvVipRenewDesc = tvVipRenewDesc;
    this.tvVipRenewSure = tvVipRenewSure;
    this.tvVipRenewTitle = tvVipRenewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniShopCartVipRenewViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mini_shop_cart_vip_renew_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MiniShopCartVipRenewViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_vip_renew_desc;
      TextView tvVipRenewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRenewDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_renew_sure;
      TextView tvVipRenewSure = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRenewSure == null) {
        break missingId;
      }

      id = R.id.tv_vip_renew_title;
      TextView tvVipRenewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRenewTitle == null) {
        break missingId;
      }

      return new MiniShopCartVipRenewViewBinding(rootView, tvVipRenewDesc, tvVipRenewSure,
          tvVipRenewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

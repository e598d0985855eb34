package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of the <merge> layout vip_buy_dialog_pay_method_card_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class VipBuyDialogPayMethodCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivPayMethodIcon;

  @NonNull
  public final TextView tvPayMethodName;

  private VipBuyDialogPayMethodCardLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivPayMethodIcon, @NonNull TextView tvPayMethodName) {
    this.rootView = rootView;
    this.ivPayMethodIcon = ivPayMethodIcon;
    this.tvPayMethodName = tvPayMethodName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBuyDialogPayMethodCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.vip_buy_dialog_pay_method_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VipBuyDialogPayMethodCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_pay_method_icon;
      GlideImageViewCompat ivPayMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPayMethodIcon == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_name;
      TextView tvPayMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethodName == null) {
        break missingId;
      }

      return new VipBuyDialogPayMethodCardLayoutBinding(rootView, ivPayMethodIcon, tvPayMethodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

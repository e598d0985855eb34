package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of the <merge> layout vip_detail_title_card_view_layout: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class VipDetailTitleCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipExchange;

  private VipDetailTitleCardViewLayoutBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvTitle, @NonNull TextView tvVipExchange) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvVipExchange = tvVipExchange;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipDetailTitleCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.vip_detail_title_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VipDetailTitleCardViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_exchange;
      TextView tvVipExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvVipExchange == null) {
        break missingId;
      }

      return new VipDetailTitleCardViewLayoutBinding(rootView, ivBack, tvTitle, tvVipExchange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

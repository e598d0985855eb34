/*
 * Binds a LinearLayout item that holds a title text and a RecyclerView. Both inflate overloads
 * create the tree and pass its root to bind. bind finds the two children by id, or throws naming
 * the first one missing.
 */
package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.coupon.R;

/**
 * Binding of order_select_coupon_deity_pack_item_layout.
 */
public final class OrderSelectCouponDeityPackItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeityPackTitle;

  /**
   * Only the RecyclerView itself is bound; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDeityPacks;

  private OrderSelectCouponDeityPackItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeityPackTitle, @NonNull RecyclerView rvDeityPacks) {
    this.rootView = rootView;
    this.tvDeityPackTitle = tvDeityPackTitle;
    this.rvDeityPacks = rvDeityPacks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSelectCouponDeityPackItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSelectCouponDeityPackItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params but does not attach here, leaving addView to
    // the flag below. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.order_select_coupon_deity_pack_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSelectCouponDeityPackItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves the failing one. If only rv_deity_packs
    // is absent, the title is found first and the message names rv_deity_packs.
    missingId: {
      id = R.id.tv_deity_pack_title;
      TextView tvDeityPackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeityPackTitle == null) {
        break missingId;
      }

      id = R.id.rv_deity_packs;
      RecyclerView rvDeityPacks = ViewBindings.findChildViewById(rootView, id);
      if (rvDeityPacks == null) {
        break missingId;
      }

      return new OrderSelectCouponDeityPackItemLayoutBinding((LinearLayout) rootView, tvDeityPackTitle, rvDeityPacks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.mine_v3.view.cards.MineInStorePayCardLayout;

/**
 * Typed handles for home_in_store_pay_guide_view, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class HomeInStorePayGuideViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llMainInStorePay;

  @NonNull
  public final MineInStorePayCardLayout mainInStorePay;

  @NonNull
  public final TextView tvGuide;

  private HomeInStorePayGuideViewBinding(@NonNull View rootView,
      @NonNull LinearLayout llMainInStorePay, @NonNull MineInStorePayCardLayout mainInStorePay,
      @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.llMainInStorePay = llMainInStorePay;
    this.mainInStorePay = mainInStorePay;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static HomeInStorePayGuideViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_in_store_pay_guide_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeInStorePayGuideViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_main_in_store_pay;
      LinearLayout llMainInStorePay = ViewBindings.findChildViewById(rootView, id);
      if (llMainInStorePay == null) {
        break missingId;
      }

      id = R.id.main_in_store_pay;
      MineInStorePayCardLayout mainInStorePay = ViewBindings.findChildViewById(rootView, id);
      if (mainInStorePay == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      return new HomeInStorePayGuideViewBinding(rootView, llMainInStorePay, mainInStorePay,
          tvGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

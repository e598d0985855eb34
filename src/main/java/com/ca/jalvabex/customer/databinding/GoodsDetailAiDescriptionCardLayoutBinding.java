package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for goods_detail_ai_description_card_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class GoodsDetailAiDescriptionCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvAiDescription;

  private GoodsDetailAiDescriptionCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvAiDescription) {
    this.rootView = rootView;
    this.tvAiDescription = tvAiDescription;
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
  public static GoodsDetailAiDescriptionCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.goods_detail_ai_description_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GoodsDetailAiDescriptionCardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_ai_description;
      TextView tvAiDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAiDescription == null) {
        break missingId;
      }

      return new GoodsDetailAiDescriptionCardLayoutBinding(rootView, tvAiDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the name and number labels of item_goods_classify to typed fields under a RelativeLayout
 * root. inflate produces the root detached, attaches it to parent only when asked, and then hands
 * it to bind. bind requires both labels and throws, naming the first one missing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * com.ca.jalvabex.customer.databinding.ItemGoodsClassifyBinding
 * description: Item Category Binding Class
 */
public final class ItemGoodsClassifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvNameGoodsClassify;

  @NonNull
  public final AppCompatTextView tvNumberGoodsClassify;

  private ItemGoodsClassifyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvNameGoodsClassify,
      @NonNull AppCompatTextView tvNumberGoodsClassify) {
    this.rootView = rootView;
    this.tvNameGoodsClassify = tvNameGoodsClassify;
    this.tvNumberGoodsClassify = tvNumberGoodsClassify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only lends layout params; the explicit addView below does
    // the attaching and requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_goods_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsClassifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name_goods_classify;
      AppCompatTextView tvNameGoodsClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvNameGoodsClassify == null) {
        break missingId;
      }

      // This lookup is reached only if tv_name_goods_classify was found, which fixes the order in
      // which missing ids are reported.
      id = R.id.tv_number_goods_classify;
      AppCompatTextView tvNumberGoodsClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberGoodsClassify == null) {
        break missingId;
      }

      return new ItemGoodsClassifyBinding((RelativeLayout) rootView, tvNameGoodsClassify,
          tvNumberGoodsClassify);
    }
    // getResourceName returns the full name with package, type and entry, so when that label is
    // absent the message reads like ...:id/tv_number_goods_classify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the goods detail image card: a LinearLayoutCompat container and its title text. As in the
 * big image card, inflate puts the layout's content directly into a required parent and binds that
 * parent, so the parent becomes the root. bind checks both children by id, in field order. It
 * returns a binding only when both are found, and otherwise throws a NullPointerException carrying
 * the missing id's resource name.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class GoodsDetailImageCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat goodsDetailImageContainer;

  @NonNull
  public final AppCompatTextView tvGoodsDetailImageTitle;

  private GoodsDetailImageCardLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat goodsDetailImageContainer,
      @NonNull AppCompatTextView tvGoodsDetailImageTitle) {
    this.rootView = rootView;
    this.goodsDetailImageContainer = goodsDetailImageContainer;
    this.tvGoodsDetailImageTitle = tvGoodsDetailImageTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailImageCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, because the @NonNull annotation does not stop a null argument at run
    // time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent immediately. If bind then throws, those views stay in
    // parent.
    inflater.inflate(R.layout.goods_detail_image_card_layout, parent);
    // The parent itself becomes getRoot, since the inflated content has no separate root view held
    // here.
    return bind(parent);
  }

  @NonNull
  public static GoodsDetailImageCardLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing id is reported below.
    int id;
    // Each failed check breaks out of this labeled block with id still set. If both views are
    // missing, the container's id is reported, because it is checked first.
    missingId: {
      id = R.id.goods_detail_image_container;
      LinearLayoutCompat goodsDetailImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailImageContainer == null) {
        break missingId;
      }

      id = R.id.tv_goods_detail_image_title;
      AppCompatTextView tvGoodsDetailImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDetailImageTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root is kept as a plain View with no cast.
      return new GoodsDetailImageCardLayoutBinding(rootView, goodsDetailImageContainer,
          tvGoodsDetailImageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

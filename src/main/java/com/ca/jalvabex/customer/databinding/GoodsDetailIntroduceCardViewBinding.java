/*
 * Gives typed access to the name text, tag view and price layout of a goods introduce card whose
 * root is a LinearLayout. Either inflate overload builds a standalone root and passes it to bind.
 * bind resolves each child by id and packages them, or throws naming the first id it could not
 * find. Callers that already hold an inflated view can call bind directly.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailPriceLayout;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.GoodTagsView;

public final class GoodsDetailIntroduceCardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoodsDetailPriceLayout goodsPriceLayout;

  @NonNull
  public final GoodTagsView goodsTagsLayout;

  @NonNull
  public final TextView tvGoodsName;

  private GoodsDetailIntroduceCardViewBinding(@NonNull LinearLayout rootView,
      @NonNull GoodsDetailPriceLayout goodsPriceLayout, @NonNull GoodTagsView goodsTagsLayout,
      @NonNull TextView tvGoodsName) {
    this.rootView = rootView;
    this.goodsPriceLayout = goodsPriceLayout;
    this.goodsTagsLayout = goodsTagsLayout;
    this.tvGoodsName = tvGoodsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailIntroduceCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsDetailIntroduceCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent, while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.goods_detail_introduce_card_view, parent, false);
    // attachToParent set to true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsDetailIntroduceCardViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.goods_price_layout;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so the root's own id is never matched.
      GoodsDetailPriceLayout goodsPriceLayout = (GoodsDetailPriceLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceLayout == null) {
        break missingId;
      }

      id = R.id.goods_tags_layout;
      GoodTagsView goodsTagsLayout = (GoodTagsView) ViewBindings.findChildViewById(rootView, id);
      if (goodsTagsLayout == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      // Only children are found by id, and the root is cast here, so the layout's top view must be
      // a LinearLayout or this raises ClassCastException.
      return new GoodsDetailIntroduceCardViewBinding((LinearLayout) rootView, goodsPriceLayout,
          goodsTagsLayout, tvGoodsName);
    }
    // id holds the lookup that failed; for example, with the price layout present but the tags
    // view absent, the message names the goods_tags_layout resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

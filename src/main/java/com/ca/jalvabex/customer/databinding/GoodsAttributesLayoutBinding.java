/*
 * Binds the goods_attributes_layout layout, a LinearLayout root, to fifteen typed fields. These
 * include a RecyclerView, a CusToolBar, a GlideImageView, a StrickTextView and several
 * LinearLayouts and TextViews. One field, addCartCountLayout, is itself a binding built from an
 * included layout, so bind nests a call to ItemGoodDetailFooterviewBinding.bind. The inflate
 * overloads create the layout and delegate to bind. bind resolves the ids in the order the fields
 * are declared and throws on the first one that is absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;
import ca.jalvabex.android.widgets.toolbar.CusToolBar;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.common.widgets.GoodsSpecialIconWidget;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailStickCardView;
import com.ca.jalvabex.customer.widget.StrickTextView;

public final class GoodsAttributesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding created from the view found under R.id.add_cart_count_layout; that
   * included layout's views are reached through it rather than through this class.
   */
  @NonNull
  public final ItemGoodDetailFooterviewBinding addCartCountLayout;

  @NonNull
  public final RecyclerView attributesRv;

  @NonNull
  public final ConstraintLayout goodsAddToCardLayout;

  @NonNull
  public final StrickTextView goodsDashPriceTv;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final GlideImageView goodsPhotoIv;

  @NonNull
  public final TextView goodsPriceTv;

  @NonNull
  public final GoodsSpecialIconWidget goodsSpecialIcon;

  @NonNull
  public final LinearLayout llGoodsPurchaseExplain;

  @NonNull
  public final LinearLayout shopCartLayout;

  @NonNull
  public final GoodsDetailStickCardView stickTitleLayout;

  @NonNull
  public final LinearLayout swipeLayout;

  @NonNull
  public final CusToolBar toolbar;

  @NonNull
  public final TextView tvGoodsDetailAddCard;

  @NonNull
  public final TextView tvGoodsPurchaseExplain;

  /**
   * Private, so instances come only from bind, after each of its lookups has succeeded.
   */
  private GoodsAttributesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ItemGoodDetailFooterviewBinding addCartCountLayout,
      @NonNull RecyclerView attributesRv, @NonNull ConstraintLayout goodsAddToCardLayout,
      @NonNull StrickTextView goodsDashPriceTv, @NonNull TextView goodsNameTv,
      @NonNull GlideImageView goodsPhotoIv, @NonNull TextView goodsPriceTv,
      @NonNull GoodsSpecialIconWidget goodsSpecialIcon,
      @NonNull LinearLayout llGoodsPurchaseExplain, @NonNull LinearLayout shopCartLayout,
      @NonNull GoodsDetailStickCardView stickTitleLayout, @NonNull LinearLayout swipeLayout,
      @NonNull CusToolBar toolbar, @NonNull TextView tvGoodsDetailAddCard,
      @NonNull TextView tvGoodsPurchaseExplain) {
    this.rootView = rootView;
    this.addCartCountLayout = addCartCountLayout;
    this.attributesRv = attributesRv;
    this.goodsAddToCardLayout = goodsAddToCardLayout;
    this.goodsDashPriceTv = goodsDashPriceTv;
    this.goodsNameTv = goodsNameTv;
    this.goodsPhotoIv = goodsPhotoIv;
    this.goodsPriceTv = goodsPriceTv;
    this.goodsSpecialIcon = goodsSpecialIcon;
    this.llGoodsPurchaseExplain = llGoodsPurchaseExplain;
    this.shopCartLayout = shopCartLayout;
    this.stickTitleLayout = stickTitleLayout;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
    this.tvGoodsDetailAddCard = tvGoodsDetailAddCard;
    this.tvGoodsPurchaseExplain = tvGoodsPurchaseExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsAttributesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsAttributesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root stays the LinearLayout this binding casts to, with parent only
    // supplying layout params.
    View root = inflater.inflate(R.layout.goods_attributes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsAttributesLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_cart_count_layout;
      // Looked up as a plain View because it is not stored directly; it is wrapped in its own
      // binding class on the next step.
      View addCartCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCartCountLayout == null) {
        break missingId;
      }
      // The nested bind runs before any of the remaining ids are checked. An exception it throws
      // leaves the outer bind at this point, and the outer missing-id message is never built.
      ItemGoodDetailFooterviewBinding binding_addCartCountLayout = ItemGoodDetailFooterviewBinding.bind(addCartCountLayout);

      id = R.id.attributes_rv;
      // From here on the ids follow field declaration order; the first null decides which id the
      // exception reports.
      RecyclerView attributesRv = ViewBindings.findChildViewById(rootView, id);
      if (attributesRv == null) {
        break missingId;
      }

      id = R.id.goods_add_to_card_layout;
      ConstraintLayout goodsAddToCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsAddToCardLayout == null) {
        break missingId;
      }

      id = R.id.goods_dash_price_tv;
      StrickTextView goodsDashPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsDashPriceTv == null) {
        break missingId;
      }

      id = R.id.goods_name_tv;
      TextView goodsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.goods_photo_iv;
      GlideImageView goodsPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (goodsPhotoIv == null) {
        break missingId;
      }

      id = R.id.goods_price_tv;
      TextView goodsPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceTv == null) {
        break missingId;
      }

      id = R.id.goods_special_icon;
      GoodsSpecialIconWidget goodsSpecialIcon = ViewBindings.findChildViewById(rootView, id);
      if (goodsSpecialIcon == null) {
        break missingId;
      }

      id = R.id.ll_goods_purchase_explain;
      LinearLayout llGoodsPurchaseExplain = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsPurchaseExplain == null) {
        break missingId;
      }

      id = R.id.shop_cart_layout;
      LinearLayout shopCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopCartLayout == null) {
        break missingId;
      }

      id = R.id.stick_title_layout;
      GoodsDetailStickCardView stickTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickTitleLayout == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      LinearLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_goods_detail_add_card;
      TextView tvGoodsDetailAddCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDetailAddCard == null) {
        break missingId;
      }

      id = R.id.tv_goods_purchase_explain;
      TextView tvGoodsPurchaseExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPurchaseExplain == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout. The argument order
      // must match the private constructor's parameter order, because several parameters share the
      // type LinearLayout or TextView and a swap would still compile.
      return new GoodsAttributesLayoutBinding((LinearLayout) rootView, binding_addCartCountLayout,
          attributesRv, goodsAddToCardLayout, goodsDashPriceTv, goodsNameTv, goodsPhotoIv,
          goodsPriceTv, goodsSpecialIcon, llGoodsPurchaseExplain, shopCartLayout, stickTitleLayout,
          swipeLayout, toolbar, tvGoodsDetailAddCard, tvGoodsPurchaseExplain);
    }
    // Example: if every view up to shop_cart_layout exists but stick_title_layout does not, id is
    // R.id.stick_title_layout and the message ends with that name. swipe_layout, toolbar and the
    // later ids are not examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

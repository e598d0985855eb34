/*
 * Binds eight child views of one layout to final, typed fields so callers can reach them without
 * repeated lookups. inflate adds the layout's views straight into a given parent and then passes
 * that parent to bind, so the parent itself becomes the binding's root. bind looks up the eight
 * ids in a fixed order, stops at the first one it cannot find, and throws with that id's resource
 * name. Only when all eight are found does it build the binding through the private constructor.
 * The fields are set once, so a binding holds the views that were present when bind ran.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.widget.StrickTextView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class GoodsAttributesPriceCardLayoutBinding implements ViewBinding {
  /**
   * View the children were looked up under; for a binding made by inflate this is the parent that
   * was passed in, not a newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clGoodsAttributesNumberView;

  @NonNull
  public final AppCompatImageView ivGoodsAttributesAddIcon;

  @NonNull
  public final AppCompatImageView ivGoodsAttributesReduceIcon;

  /**
   * Typed as StrickTextView, so bind casts the found view to that class and fails with
   * ClassCastException if the layout puts another view type under this id.
   */
  @NonNull
  public final StrickTextView tvGoodsAttributesDashPrice;

  @NonNull
  public final AppCompatTextView tvGoodsAttributesLabel;

  @NonNull
  public final AppCompatTextView tvGoodsAttributesNumber;

  @NonNull
  public final AppCompatTextView tvGoodsAttributesPrice;

  @NonNull
  public final AppCompatTextView tvGoodsDetailAddCard;

  private GoodsAttributesPriceCardLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clGoodsAttributesNumberView,
      @NonNull AppCompatImageView ivGoodsAttributesAddIcon,
      @NonNull AppCompatImageView ivGoodsAttributesReduceIcon,
      @NonNull StrickTextView tvGoodsAttributesDashPrice,
      @NonNull AppCompatTextView tvGoodsAttributesLabel,
      @NonNull AppCompatTextView tvGoodsAttributesNumber,
      @NonNull AppCompatTextView tvGoodsAttributesPrice,
      @NonNull AppCompatTextView tvGoodsDetailAddCard) {
    this.rootView = rootView;
    this.clGoodsAttributesNumberView = clGoodsAttributesNumberView;
    this.ivGoodsAttributesAddIcon = ivGoodsAttributesAddIcon;
    this.ivGoodsAttributesReduceIcon = ivGoodsAttributesReduceIcon;
    this.tvGoodsAttributesDashPrice = tvGoodsAttributesDashPrice;
    this.tvGoodsAttributesLabel = tvGoodsAttributesLabel;
    this.tvGoodsAttributesNumber = tvGoodsAttributesNumber;
    this.tvGoodsAttributesPrice = tvGoodsAttributesPrice;
    this.tvGoodsDetailAddCard = tvGoodsDetailAddCard;
  }

  /**
   * Returns the view given to bind as is, with no lookup of its own.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the two-argument LayoutInflater.inflate attaches the inflated views
   * to a non-null root. parent is then used as the binding root, and no overload skips attaching.
   */
  @NonNull
  public static GoodsAttributesPriceCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked even though the parameter is annotated @NonNull, because the annotation does not
    // stop a null at runtime; the message names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.goods_attributes_price_card_layout, parent);
    // Binds from parent rather than from inflate's return value, so the lookups in bind search the
    // parent's children, which now include the inflated views.
    return bind(parent);
  }

  /**
   * Works on any view whose children carry all eight ids, so it can also be used on a layout that
   * was inflated elsewhere.
   */
  @NonNull
  public static GoodsAttributesPriceCardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the missing view's id and
    // skips the constructor, so reaching the code after the block always means a view was missing.
    missingId: {
      id = R.id.cl_goods_attributes_number_view;
      ConstraintLayout clGoodsAttributesNumberView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGoodsAttributesNumberView == null) {
        break missingId;
      }

      id = R.id.iv_goods_attributes_add_icon;
      AppCompatImageView ivGoodsAttributesAddIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsAttributesAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_goods_attributes_reduce_icon;
      AppCompatImageView ivGoodsAttributesReduceIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsAttributesReduceIcon == null) {
        break missingId;
      }

      id = R.id.tv_goods_attributes_dash_price;
      StrickTextView tvGoodsAttributesDashPrice = (StrickTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttributesDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_attributes_label;
      AppCompatTextView tvGoodsAttributesLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttributesLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_attributes_number;
      AppCompatTextView tvGoodsAttributesNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttributesNumber == null) {
        break missingId;
      }

      id = R.id.tv_goods_attributes_price;
      AppCompatTextView tvGoodsAttributesPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttributesPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_detail_add_card;
      AppCompatTextView tvGoodsDetailAddCard = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDetailAddCard == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so each @NonNull field gets a real view.
      return new GoodsAttributesPriceCardLayoutBinding(rootView, clGoodsAttributesNumberView,
          ivGoodsAttributesAddIcon, ivGoodsAttributesReduceIcon, tvGoodsAttributesDashPrice,
          tvGoodsAttributesLabel, tvGoodsAttributesNumber, tvGoodsAttributesPrice,
          tvGoodsDetailAddCard);
    }
    // For example, if the first two views exist but the reduce icon does not, id holds
    // R.id.iv_goods_attributes_reduce_icon here, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no throws clause; a layout
    // lacking any required id fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

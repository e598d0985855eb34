/*
 * Holds typed references to eight child views of order_proxy_payment_good_item_layout: five
 * TextViews, an ImageView and two GlideImageViewCompat widgets. inflate creates the layout and
 * either leaves it detached or adds it to a parent, then bind looks up the eight ids under the
 * root in a fixed order. bind throws a NullPointerException naming the first id it cannot find.
 * Only after every lookup succeeds is the root cast to ConstraintLayout and the binding built, so
 * a wrong root type fails with ClassCastException rather than the missing-view message.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of order_proxy_payment_good_item_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class OrderProxyPaymentGoodItemLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without callers casting; the single cast
   * happens in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodsAttributesDescTv;

  @NonNull
  public final TextView goodsDashPrice;

  /**
   * GlideImageViewCompat is a project widget; if the view carrying goods_label_icon is of an
   * unrelated class, bind throws ClassCastException at the assignment instead of reporting a
   * missing view.
   */
  @NonNull
  public final GlideImageViewCompat goodsLabelIcon;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final TextView goodsNumber;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final ImageView ivGoodsAttributesExpand;

  @NonNull
  public final GlideImageViewCompat ivGoodsPhoto;

  private OrderProxyPaymentGoodItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goodsAttributesDescTv, @NonNull TextView goodsDashPrice,
      @NonNull GlideImageViewCompat goodsLabelIcon, @NonNull TextView goodsNameTv,
      @NonNull TextView goodsNumber, @NonNull TextView goodsPrice,
      @NonNull ImageView ivGoodsAttributesExpand, @NonNull GlideImageViewCompat ivGoodsPhoto) {
    this.rootView = rootView;
    this.goodsAttributesDescTv = goodsAttributesDescTv;
    this.goodsDashPrice = goodsDashPrice;
    this.goodsLabelIcon = goodsLabelIcon;
    this.goodsNameTv = goodsNameTv;
    this.goodsNumber = goodsNumber;
    this.goodsPrice = goodsPrice;
    this.ivGoodsAttributesExpand = ivGoodsAttributesExpand;
    this.ivGoodsPhoto = ivGoodsPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderProxyPaymentGoodItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and stays unattached;
    // the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderProxyPaymentGoodItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params for the root,
    // so inflate returns the layout's own root, not parent, and that root is what bind receives.
    View root = inflater.inflate(R.layout.order_proxy_payment_good_item_layout, parent, false);
    // If attachToParent is true, parent must be non-null, because it is dereferenced here to add
    // the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderProxyPaymentGoodItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null lookup breaks out of this block with id still set to the id being searched, and the
    // single throw after the block reports it. If goods_name_tv is missing, the three ids before
    // it are found and the message names goods_name_tv.
    missingId: {
      id = R.id.goods_attributes_desc_tv;
      TextView goodsAttributesDescTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsAttributesDescTv == null) {
        break missingId;
      }

      id = R.id.goods_dash_price;
      TextView goodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsDashPrice == null) {
        break missingId;
      }

      id = R.id.goods_label_icon;
      GlideImageViewCompat goodsLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (goodsLabelIcon == null) {
        break missingId;
      }

      id = R.id.goods_name_tv;
      TextView goodsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.goods_number;
      TextView goodsNumber = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumber == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.iv_goods_attributes_expand;
      ImageView ivGoodsAttributesExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsAttributesExpand == null) {
        break missingId;
      }

      id = R.id.iv_goods_photo;
      GlideImageViewCompat ivGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsPhoto == null) {
        break missingId;
      }

      // This is reached only when all eight views are non-null; the cast throws ClassCastException
      // if the root is some other kind of view.
      return new OrderProxyPaymentGoodItemLayoutBinding((ConstraintLayout) rootView,
          goodsAttributesDescTv, goodsDashPrice, goodsLabelIcon, goodsNameTv, goodsNumber,
          goodsPrice, ivGoodsAttributesExpand, ivGoodsPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an item layout that, unlike the merge bindings, has its own ConstraintLayout root,
 * together with nine child views. inflate creates that root, optionally adds it to a parent, and
 * passes the root to bind. bind finds the nine children in order, throws on the first missing id,
 * and only then casts the root. The one-argument inflate is a shortcut that creates the views
 * without a parent and leaves them detached.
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
 * Binding of order_create_exchange_purchase_goods_item_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class OrderCreateExchangePurchaseGoodsItemLayoutBinding implements ViewBinding {
  /**
   * Stored as a ConstraintLayout, so getRoot can return the concrete type without a cast at the
   * caller.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddGoods;

  /**
   * Typed as GlideImageViewCompat, so the view at iv_goods_image must be that class or a subclass,
   * or the lookup's cast throws ClassCastException.
   */
  @NonNull
  public final GlideImageViewCompat ivGoodsImage;

  @NonNull
  public final ImageView ivReduceGoods;

  @NonNull
  public final TextView tvGoodsCorner;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvGoodsDashPrice;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsPriceUnit;

  private OrderCreateExchangePurchaseGoodsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddGoods, @NonNull GlideImageViewCompat ivGoodsImage,
      @NonNull ImageView ivReduceGoods, @NonNull TextView tvGoodsCorner,
      @NonNull TextView tvGoodsCount, @NonNull TextView tvGoodsDashPrice,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvGoodsPriceUnit) {
    this.rootView = rootView;
    this.ivAddGoods = ivAddGoods;
    this.ivGoodsImage = ivGoodsImage;
    this.ivReduceGoods = ivReduceGoods;
    this.tvGoodsCorner = tvGoodsCorner;
    this.tvGoodsCount = tvGoodsCount;
    this.tvGoodsDashPrice = tvGoodsDashPrice;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsPriceUnit = tvGoodsPriceUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means LayoutInflater cannot build layout params for the root, so the root's
   * layout_ attributes are not applied until some parent assigns params when the view is added.
   */
  @NonNull
  public static OrderCreateExchangePurchaseGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreateExchangePurchaseGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only to build the root's layout params. Attaching is off here,
    // so inflate returns the new root rather than the parent, and bind works on that root.
    View root = inflater.inflate(R.layout.order_create_exchange_purchase_goods_item_layout, parent, false);
    // With attachToParent true, parent must be non-null. With null, this line throws
    // NullPointerException after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreateExchangePurchaseGoodsItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The nine ids are searched in a fixed order. Example: if iv_add_goods and iv_goods_image are
    // found but iv_reduce_goods is missing, id is left as iv_reduce_goods and the remaining six
    // lookups never run.
    missingId: {
      id = R.id.iv_add_goods;
      ImageView ivAddGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivAddGoods == null) {
        break missingId;
      }

      id = R.id.iv_goods_image;
      GlideImageViewCompat ivGoodsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImage == null) {
        break missingId;
      }

      id = R.id.iv_reduce_goods;
      ImageView ivReduceGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceGoods == null) {
        break missingId;
      }

      id = R.id.tv_goods_corner;
      TextView tvGoodsCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCorner == null) {
        break missingId;
      }

      id = R.id.tv_goods_count;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_dash_price;
      TextView tvGoodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_price_unit;
      TextView tvGoodsPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPriceUnit == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only when the children are complete;
      // otherwise the missing-view error comes first.
      return new OrderCreateExchangePurchaseGoodsItemLayoutBinding((ConstraintLayout) rootView,
          ivAddGoods, ivGoodsImage, ivReduceGoods, tvGoodsCorner, tvGoodsCount, tvGoodsDashPrice,
          tvGoodsName, tvGoodsPrice, tvGoodsPriceUnit);
    }
    // The message uses the full resource name of the failed id, such as
    // "<package>:id/iv_reduce_goods", rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

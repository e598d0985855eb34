/*
 * Holds one cart goods row: two image views and seven text views under a ConstraintLayout root,
 * resolved once so a caller can fill them directly. Both inflate overloads build the view tree
 * from the row layout and delegate to bind. bind checks each child by id in field order and
 * constructs the object only when all nine are present. The private constructor just stores the
 * references, so the binding never changes and getRoot returns the same root every time.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * View binding for max_shopping_cart_goods_item_layout: the root and the views its callers use, all non-null after bind.
 */
public final class MaxShoppingCartGoodsItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivGoods;

  @NonNull
  public final GlideImageViewCompat ivGoodsTag;

  @NonNull
  public final TextView tvAppointTimeTag;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsTag;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvGoodsOriginPrice;

  @NonNull
  public final TextView tvGoodsFinalPrice;

  @NonNull
  public final TextView tvGoodsIntegral;

  /**
   * Only bind calls this, after every argument has been checked non-null, which is what backs the
   * NonNull annotations on the fields.
   */
  private MaxShoppingCartGoodsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivGoods,
      @NonNull GlideImageViewCompat ivGoodsTag,
      @NonNull TextView tvAppointTimeTag,
      @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsTag,
      @NonNull TextView tvGoodsCount,
      @NonNull TextView tvGoodsOriginPrice,
      @NonNull TextView tvGoodsFinalPrice,
      @NonNull TextView tvGoodsIntegral) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.ivGoodsTag = ivGoodsTag;
    this.tvAppointTimeTag = tvAppointTimeTag;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsTag = tvGoodsTag;
    this.tvGoodsCount = tvGoodsCount;
    this.tvGoodsOriginPrice = tvGoodsOriginPrice;
    this.tvGoodsFinalPrice = tvGoodsFinalPrice;
    this.tvGoodsIntegral = tvGoodsIntegral;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaxShoppingCartGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied, and the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaxShoppingCartGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflation and attachment separate. If attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.max_shopping_cart_goods_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaxShoppingCartGoodsItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id still set to that child's id and skips the remaining
    // lookups. The code after the block turns that id into the error message.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this order
      // is reported.
      id = R.id.iv_goods;
      GlideImageViewCompat ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.iv_goods_tag;
      GlideImageViewCompat ivGoodsTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsTag == null) {
        break missingId;
      }

      id = R.id.tv_appoint_time_tag;
      TextView tvAppointTimeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointTimeTag == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_tag;
      TextView tvGoodsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTag == null) {
        break missingId;
      }

      id = R.id.tv_goods_count;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_origin_price;
      TextView tvGoodsOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_final_price;
      TextView tvGoodsFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsFinalPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_integral;
      TextView tvGoodsIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsIntegral == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is handed a view that is not a
      // ConstraintLayout, such as a child of the row instead of its root.
      return new MaxShoppingCartGoodsItemLayoutBinding((ConstraintLayout) rootView, ivGoods, ivGoodsTag, tvAppointTimeTag, tvGoodsName, tvGoodsTag, tvGoodsCount, tvGoodsOriginPrice, tvGoodsFinalPrice, tvGoodsIntegral);
    }
    // getResourceName yields the full "package:id/name" form. For example, a missing
    // tv_goods_integral gives "Missing required view with ID: <package>:id/tv_goods_integral".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds nine child views of a goods item layout rooted in a ConstraintLayout. Among them are an
 * image view, several text views, a strike text view, two FrameLayouts and a plain View. inflate
 * creates the root from the layout, attaches it to the parent only on request and passes it to
 * bind. bind resolves the children one by one in a fixed order and throws on the first one absent.
 * A binding that is returned therefore has all nine fields set.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.textview.AppCompatStrikeTextView;

public final class AdditionalOrderRestaurantGoodsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout goodsAddButton;

  @NonNull
  public final FrameLayout goodsPriceContainer;

  /**
   * Typed as a plain View, so any view class under goods_price_overflow_mask satisfies the
   * binding.
   */
  @NonNull
  public final View goodsPriceOverflowMask;

  @NonNull
  public final GlideImageViewCompat ivGoodsPhoto;

  @NonNull
  public final AppCompatTextView tvCouponAppliedPriceDesc;

  @NonNull
  public final AppCompatStrikeTextView tvGoodsDashPrice;

  @NonNull
  public final AppCompatTextView tvGoodsName;

  @NonNull
  public final AppCompatTextView tvGoodsPrice;

  @NonNull
  public final AppCompatTextView tvGoodsTag;

  private AdditionalOrderRestaurantGoodsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout goodsAddButton, @NonNull FrameLayout goodsPriceContainer,
      @NonNull View goodsPriceOverflowMask, @NonNull GlideImageViewCompat ivGoodsPhoto,
      @NonNull AppCompatTextView tvCouponAppliedPriceDesc,
      @NonNull AppCompatStrikeTextView tvGoodsDashPrice, @NonNull AppCompatTextView tvGoodsName,
      @NonNull AppCompatTextView tvGoodsPrice, @NonNull AppCompatTextView tvGoodsTag) {
    this.rootView = rootView;
    this.goodsAddButton = goodsAddButton;
    this.goodsPriceContainer = goodsPriceContainer;
    this.goodsPriceOverflowMask = goodsPriceOverflowMask;
    this.ivGoodsPhoto = ivGoodsPhoto;
    this.tvCouponAppliedPriceDesc = tvCouponAppliedPriceDesc;
    this.tvGoodsDashPrice = tvGoodsDashPrice;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsTag = tvGoodsTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalOrderRestaurantGoodsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalOrderRestaurantGoodsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout params from that
    // parent. The root is added by addView only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.additional_order_restaurant_goods_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalOrderRestaurantGoodsItemLayoutBinding bind(@NonNull View rootView) {

    // id is declared outside the labeled block so it survives a break, and the throw after the
    // block can report which lookup failed.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If iv_goods_photo were absent, the
      // three lookups before it succeed, id is set to R.id.iv_goods_photo, the break skips the
      // remaining five, and the exception names that id.
      id = R.id.goods_add_button;
      FrameLayout goodsAddButton = ViewBindings.findChildViewById(rootView, id);
      if (goodsAddButton == null) {
        break missingId;
      }

      id = R.id.goods_price_container;
      FrameLayout goodsPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceContainer == null) {
        break missingId;
      }

      id = R.id.goods_price_overflow_mask;
      View goodsPriceOverflowMask = ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceOverflowMask == null) {
        break missingId;
      }

      id = R.id.iv_goods_photo;
      GlideImageViewCompat ivGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.tv_coupon_applied_price_desc;
      AppCompatTextView tvCouponAppliedPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAppliedPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_goods_dash_price;
      AppCompatStrikeTextView tvGoodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      AppCompatTextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      AppCompatTextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_tag;
      AppCompatTextView tvGoodsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTag == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast requires rootView to be a
      // ConstraintLayout.
      return new AdditionalOrderRestaurantGoodsItemLayoutBinding((ConstraintLayout) rootView,
          goodsAddButton, goodsPriceContainer, goodsPriceOverflowMask, ivGoodsPhoto,
          tvCouponAppliedPriceDesc, tvGoodsDashPrice, tvGoodsName, tvGoodsPrice, tvGoodsTag);
    }
    // getResourceName maps the int id back to its package:type/entry name, and the failure
    // surfaces as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds twelve view references from order_create_group_purchase_combined_item_layout, found once
 * so code filling the item can reach them directly. inflate creates the tree, optionally sizing it
 * for and adding it to a parent, and passes its root to bind. bind looks the twelve ids up in a
 * fixed order and returns a binding only when each is present, otherwise throwing a
 * NullPointerException naming the first id not found. The root is cast to ConstraintLayout only
 * after the lookups succeed.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of order_create_group_purchase_combined_item_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class OrderCreateGroupPurchaseCombinedItemLayoutBinding implements ViewBinding {
  /**
   * The same object bind was given, cast; getRoot returns it typed so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProductAdd;

  /**
   * Typed as GlideImageViewCompat rather than a plain ImageView; bind assigns whatever sits under
   * iv_product_photo to this type, so a plain ImageView there fails with ClassCastException during
   * bind.
   */
  @NonNull
  public final GlideImageViewCompat ivProductPhoto;

  @NonNull
  public final ImageView ivProductReduce;

  /**
   * bind finds this view and tv_product_corner independently from the root; it does not check how
   * the two are nested.
   */
  @NonNull
  public final LinearLayout llProductCornerLayout;

  @NonNull
  public final TextView tvGoodsDashPrice;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvProductCorner;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductPriceUnit;

  @NonNull
  public final TextView tvProductType;

  /**
   * Takes the root and all twelve views in the order bind finds them; private, so each argument
   * has already been checked non-null.
   */
  private OrderCreateGroupPurchaseCombinedItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProductAdd, @NonNull GlideImageViewCompat ivProductPhoto,
      @NonNull ImageView ivProductReduce, @NonNull LinearLayout llProductCornerLayout,
      @NonNull TextView tvGoodsDashPrice, @NonNull TextView tvMerchantName,
      @NonNull TextView tvProductCorner, @NonNull TextView tvProductCount,
      @NonNull TextView tvProductName, @NonNull TextView tvProductPrice,
      @NonNull TextView tvProductPriceUnit, @NonNull TextView tvProductType) {
    this.rootView = rootView;
    this.ivProductAdd = ivProductAdd;
    this.ivProductPhoto = ivProductPhoto;
    this.ivProductReduce = ivProductReduce;
    this.llProductCornerLayout = llProductCornerLayout;
    this.tvGoodsDashPrice = tvGoodsDashPrice;
    this.tvMerchantName = tvMerchantName;
    this.tvProductCorner = tvProductCorner;
    this.tvProductCount = tvProductCount;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductPriceUnit = tvProductPriceUnit;
    this.tvProductType = tvProductType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root's layout_ attributes are not
   * applied until the caller adds it to a container with its own LayoutParams.
   */
  @NonNull
  public static OrderCreateGroupPurchaseCombinedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreateGroupPurchaseCombinedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build LayoutParams for the root from
    // the parent's type while still returning the inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.order_create_group_purchase_combined_item_layout, parent, false);
    // When attachToParent is true parent must not be null, or addView throws NullPointerException
    // after the tree has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreateGroupPurchaseCombinedItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned just before each lookup, so on break it holds the first id not found; the
    // twelve lookups run in the same order as the fields.
    missingId: {
      id = R.id.iv_product_add;
      ImageView ivProductAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivProductAdd == null) {
        break missingId;
      }

      // A view of the wrong class is not treated as missing: the generic result is cast on
      // assignment and throws ClassCastException instead of breaking out.
      id = R.id.iv_product_photo;
      GlideImageViewCompat ivProductPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProductPhoto == null) {
        break missingId;
      }

      id = R.id.iv_product_reduce;
      ImageView ivProductReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivProductReduce == null) {
        break missingId;
      }

      id = R.id.ll_product_corner_layout;
      LinearLayout llProductCornerLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProductCornerLayout == null) {
        break missingId;
      }

      id = R.id.tv_goods_dash_price;
      TextView tvGoodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_product_corner;
      TextView tvProductCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCorner == null) {
        break missingId;
      }

      id = R.id.tv_product_count;
      TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_price_unit;
      TextView tvProductPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPriceUnit == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twelve ids resolved.
      id = R.id.tv_product_type;
      TextView tvProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
        break missingId;
      }

      // A root of another class fails this cast with ClassCastException, but only once every child
      // lookup has passed.
      return new OrderCreateGroupPurchaseCombinedItemLayoutBinding((ConstraintLayout) rootView,
          ivProductAdd, ivProductPhoto, ivProductReduce, llProductCornerLayout, tvGoodsDashPrice,
          tvMerchantName, tvProductCorner, tvProductCount, tvProductName, tvProductPrice,
          tvProductPriceUnit, tvProductType);
    }
    // With tv_product_count absent, id equals R.id.tv_product_count and the message is "Missing
    // required view with ID: " plus the package-qualified name ending in id/tv_product_count;
    // later ids such as tv_product_name are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

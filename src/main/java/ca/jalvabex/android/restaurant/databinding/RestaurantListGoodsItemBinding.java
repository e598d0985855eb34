/*
 * Inflates or wraps the restaurant_list_goods_item layout and holds typed references to its six
 * children: four TextViews, a GlideImageViewCompat and a CustomPriceView. The inflate overloads
 * create the view tree, optionally attach it to a parent, and pass the root to bind. bind resolves
 * the six IDs one after another and stops at the first one missing; otherwise it returns a binding
 * whose fields are all non-null.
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
import ca.jalvabex.common.ui.widgets.CustomPriceView;

/**
 * Binding of restaurant_list_goods_item. Its root must be a ConstraintLayout; bind throws unless
 * every view below is found.
 */
public final class RestaurantListGoodsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields are public and final, so callers read them directly and each keeps pointing at the
   * same view for the binding's lifetime.
   */
  @NonNull
  public final TextView restaurantGoodsDashPrice;

  @NonNull
  public final TextView restaurantGoodsDiscount;

  @NonNull
  public final TextView restaurantGoodsName;

  @NonNull
  public final GlideImageViewCompat restaurantGoodsPhoto;

  /**
   * The field is typed as CustomPriceView, so the view under restaurant_goods_price must be that
   * class or a subclass; any other class makes the lookup's assignment throw ClassCastException.
   */
  @NonNull
  public final CustomPriceView restaurantGoodsPrice;

  @NonNull
  public final TextView restaurantGoodsRecommend;

  private RestaurantListGoodsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView restaurantGoodsDashPrice, @NonNull TextView restaurantGoodsDiscount,
      @NonNull TextView restaurantGoodsName, @NonNull GlideImageViewCompat restaurantGoodsPhoto,
      @NonNull CustomPriceView restaurantGoodsPrice,
      @NonNull TextView restaurantGoodsRecommend) {
    this.rootView = rootView;
    this.restaurantGoodsDashPrice = restaurantGoodsDashPrice;
    this.restaurantGoodsDiscount = restaurantGoodsDiscount;
    this.restaurantGoodsName = restaurantGoodsName;
    this.restaurantGoodsPhoto = restaurantGoodsPhoto;
    this.restaurantGoodsPrice = restaurantGoodsPrice;
    this.restaurantGoodsRecommend = restaurantGoodsRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantListGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached, and because there is no parent, its root gets no LayoutParams
    // from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantListGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_list_goods_item, parent, false);
    // Inflating with attach set to false means the View returned above is the layout root rather
    // than the parent, which is what bind needs. Attaching is therefore done here as a separate
    // step.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantListGoodsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order matters only for reporting. With both restaurant_goods_name and restaurant_goods_price
    // absent, the block breaks at the name lookup and never checks the price.
    missingId: {
      id = R.id.restaurant_goods_dash_price;
      TextView restaurantGoodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsDashPrice == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_discount;
      TextView restaurantGoodsDiscount = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsDiscount == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_name;
      TextView restaurantGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsName == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_photo;
      GlideImageViewCompat restaurantGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_price;
      CustomPriceView restaurantGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsPrice == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_recommend;
      TextView restaurantGoodsRecommend = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsRecommend == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, so bind on any other root throws
      // ClassCastException after all six lookups succeed.
      return new RestaurantListGoodsItemBinding((ConstraintLayout) rootView,
          restaurantGoodsDashPrice, restaurantGoodsDiscount, restaurantGoodsName,
          restaurantGoodsPhoto, restaurantGoodsPrice, restaurantGoodsRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

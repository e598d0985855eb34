/*
 * Resolves a whole restaurant cart card: image and name, a nested goods list view, a promotion
 * info view, price rows, delivery and checkout text, and a divider. Inflation builds the card from
 * its layout, and bind then fetches all twelve children by id, one after another. It returns the
 * binding only when each child is present; otherwise it throws with the first missing id. The
 * fields are final and public, so callers populate the card through them, while getRoot gives the
 * ConstraintLayout to insert into a list or container.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.android.restaurant.maxshoppingcart.widgets.MaxShoppingCartGoodsListView;
import com.ca.jalvabex.android.restaurant.maxshoppingcart.widgets.MaxShoppingCartPromotionInfoView;

/**
 * Binding of max_shopping_cart_item_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class MaxShoppingCartItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivRestaurantPic;

  /**
   * Declared as the custom list view type, so the view with this id in the layout must be that
   * class or a subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MaxShoppingCartGoodsListView layoutGoodsList;

  @NonNull
  public final LinearLayout llFinalPriceView;

  @NonNull
  public final LinearLayout llPriceView;

  @NonNull
  public final TextView tvCheckout;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPreferentialAmount;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final MaxShoppingCartPromotionInfoView vPromotionInfo;

  /**
   * Typed as plain View, so any view class in the layout satisfies this lookup.
   */
  @NonNull
  public final View viewGoodsListLine;

  /**
   * Parameter order mirrors the lookup order in bind. Adding a view means updating the field, this
   * signature, the assignments, and both the lookup and the constructor call in bind together.
   */
  private MaxShoppingCartItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivRestaurantPic,
      @NonNull MaxShoppingCartGoodsListView layoutGoodsList, @NonNull LinearLayout llFinalPriceView,
      @NonNull LinearLayout llPriceView, @NonNull TextView tvCheckout, @NonNull TextView tvDelivery,
      @NonNull TextView tvFinalPrice, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPreferentialAmount, @NonNull TextView tvRestaurantName,
      @NonNull MaxShoppingCartPromotionInfoView vPromotionInfo, @NonNull View viewGoodsListLine) {
    this.rootView = rootView;
    this.ivRestaurantPic = ivRestaurantPic;
    this.layoutGoodsList = layoutGoodsList;
    this.llFinalPriceView = llFinalPriceView;
    this.llPriceView = llPriceView;
    this.tvCheckout = tvCheckout;
    this.tvDelivery = tvDelivery;
    this.tvFinalPrice = tvFinalPrice;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPreferentialAmount = tvPreferentialAmount;
    this.tvRestaurantName = tvRestaurantName;
    this.vPromotionInfo = vPromotionInfo;
    this.viewGoodsListLine = viewGoodsListLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaxShoppingCartItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the card stays detached, and its root's layout_ attributes get no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaxShoppingCartItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment in the addView call below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.max_shopping_cart_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaxShoppingCartItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Twelve lookups follow; each failure breaks out with id left at the failed child's id.
    missingId: {
      id = R.id.iv_restaurant_pic;
      GlideImageViewCompat ivRestaurantPic = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantPic == null) {
        break missingId;
      }

      id = R.id.layout_goods_list;
      // The generic lookup result is cast on assignment, so a view of another class under this id
      // throws ClassCastException here rather than the missing-view error below.
      MaxShoppingCartGoodsListView layoutGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoodsList == null) {
        break missingId;
      }

      id = R.id.ll_final_price_view;
      LinearLayout llFinalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (llFinalPriceView == null) {
        break missingId;
      }

      id = R.id.ll_price_view;
      LinearLayout llPriceView = ViewBindings.findChildViewById(rootView, id);
      if (llPriceView == null) {
        break missingId;
      }

      id = R.id.tv_checkout;
      TextView tvCheckout = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckout == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_final_price;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_preferential_amount;
      TextView tvPreferentialAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferentialAmount == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.v_promotion_info;
      MaxShoppingCartPromotionInfoView vPromotionInfo = ViewBindings.findChildViewById(rootView, id);
      if (vPromotionInfo == null) {
        break missingId;
      }

      id = R.id.view_goods_list_line;
      View viewGoodsListLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGoodsListLine == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new MaxShoppingCartItemLayoutBinding((ConstraintLayout) rootView, ivRestaurantPic,
          layoutGoodsList, llFinalPriceView, llPriceView, tvCheckout, tvDelivery, tvFinalPrice,
          tvOriginPrice, tvPreferentialAmount, tvRestaurantName, vPromotionInfo, viewGoodsListLine);
    }
    // For example, if v_promotion_info is absent, the ten earlier views were found and the message
    // reads "Missing required view with ID: <package>:id/v_promotion_info". view_goods_list_line
    // is never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one promotion row whose root is a LinearLayout holding an icon, a name and a price. The
 * inflate overloads create the row and pass its root to bind. bind looks up the three children in
 * order and builds the binding, whose references never change, only when all three exist.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * View binding for max_shopping_cart_promotion_item_layout: the root and the views its callers use, all non-null after bind.
 */
public final class MaxShoppingCartPromotionItemLayoutBinding implements ViewBinding {
  /**
   * Unlike the card layouts, this row's root is a LinearLayout, so getRoot returns that type and
   * bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivPromotion;

  @NonNull
  public final TextView tvPromotionName;

  @NonNull
  public final TextView tvPromotionPrice;

  private MaxShoppingCartPromotionItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageViewCompat ivPromotion,
      @NonNull TextView tvPromotionName,
      @NonNull TextView tvPromotionPrice) {
    this.rootView = rootView;
    this.ivPromotion = ivPromotion;
    this.tvPromotionName = tvPromotionName;
    this.tvPromotionPrice = tvPromotionPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaxShoppingCartPromotionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is left detached, and its root's layout_ attributes get no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaxShoppingCartPromotionItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done with addView rather than by the inflater, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.max_shopping_cart_promotion_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaxShoppingCartPromotionItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup id still holds that child's id. For example, with the icon and name found
    // but tv_promotion_price missing, the message reports "<package>:id/tv_promotion_price".
    missingId: {
      id = R.id.iv_promotion;
      GlideImageViewCompat ivPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotion == null) {
        break missingId;
      }

      id = R.id.tv_promotion_name;
      TextView tvPromotionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionName == null) {
        break missingId;
      }

      id = R.id.tv_promotion_price;
      TextView tvPromotionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if bind receives a root that is not a LinearLayout.
      return new MaxShoppingCartPromotionItemLayoutBinding((LinearLayout) rootView, ivPromotion, tvPromotionName, tvPromotionPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

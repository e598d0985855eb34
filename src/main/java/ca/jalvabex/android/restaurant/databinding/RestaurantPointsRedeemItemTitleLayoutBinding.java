/*
 * Gives typed access to eleven named views of a layout whose root is a ConstraintLayout. The
 * inflate overloads build the layout as a standalone view tree, optionally add it to a parent, and
 * pass its root to bind. bind looks each id up under that root in a fixed order and stops at the
 * first one not found, throwing a NullPointerException that names it. Only when all eleven are
 * found is the root cast and the binding built. Unlike the merge-based bindings here, getRoot
 * returns the layout's own root view, not the caller's container.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of restaurant_points_redeem_item_title_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class RestaurantPointsRedeemItemTitleLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the ConstraintLayout it was cast to there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addCartLayout;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView cartCountTv;

  @NonNull
  public final GlideImageViewCompat ivGoodsPhoto;

  @NonNull
  public final ImageView notAddIcon;

  @NonNull
  public final ImageView reduceIcon;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvGoodPointDesc;

  @NonNull
  public final TextView tvGoodPointLabel;

  @NonNull
  public final TextView tvSoldOut;

  /**
   * Typed as a plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewMask;

  private RestaurantPointsRedeemItemTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addCartLayout, @NonNull ImageView addIcon, @NonNull TextView cartCountTv,
      @NonNull GlideImageViewCompat ivGoodsPhoto, @NonNull ImageView notAddIcon,
      @NonNull ImageView reduceIcon, @NonNull TextView tvGoodName,
      @NonNull TextView tvGoodPointDesc, @NonNull TextView tvGoodPointLabel,
      @NonNull TextView tvSoldOut, @NonNull View viewMask) {
    this.rootView = rootView;
    this.addCartLayout = addCartLayout;
    this.addIcon = addIcon;
    this.cartCountTv = cartCountTv;
    this.ivGoodsPhoto = ivGoodsPhoto;
    this.notAddIcon = notAddIcon;
    this.reduceIcon = reduceIcon;
    this.tvGoodName = tvGoodName;
    this.tvGoodPointDesc = tvGoodPointDesc;
    this.tvGoodPointLabel = tvGoodPointLabel;
    this.tvSoldOut = tvSoldOut;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantPointsRedeemItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with a null parent no layout params come from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantPointsRedeemItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create the root's layout params from parent
    // without adding it, which leaves attaching to the step below.
    View root = inflater.inflate(R.layout.restaurant_points_redeem_item_title_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantPointsRedeemItemTitleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the last id tried, so a break carries out the failing one. For example, if
    // add_cart_layout and add_icon are found but cart_count_tv is not, id is R.id.cart_count_tv at
    // the throw, and the later eight ids are never looked up.
    missingId: {
      id = R.id.add_cart_layout;
      FrameLayout addCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCartLayout == null) {
        break missingId;
      }

      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.cart_count_tv;
      TextView cartCountTv = ViewBindings.findChildViewById(rootView, id);
      if (cartCountTv == null) {
        break missingId;
      }

      id = R.id.iv_goods_photo;
      GlideImageViewCompat ivGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.not_add_icon;
      ImageView notAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (notAddIcon == null) {
        break missingId;
      }

      id = R.id.reduce_icon;
      ImageView reduceIcon = ViewBindings.findChildViewById(rootView, id);
      if (reduceIcon == null) {
        break missingId;
      }

      id = R.id.tv_good_name;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tv_good_point_desc;
      TextView tvGoodPointDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodPointDesc == null) {
        break missingId;
      }

      id = R.id.tv_good_point_label;
      TextView tvGoodPointLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodPointLabel == null) {
        break missingId;
      }

      id = R.id.tv_sold_out;
      TextView tvSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed, so a root that is not a
      // ConstraintLayout fails with a ClassCastException rather than the missing-view message.
      return new RestaurantPointsRedeemItemTitleLayoutBinding((ConstraintLayout) rootView,
          addCartLayout, addIcon, cartCountTv, ivGoodsPhoto, notAddIcon, reduceIcon, tvGoodName,
          tvGoodPointDesc, tvGoodPointLabel, tvSoldOut, viewMask);
    }
    // getResourceName gives the failing id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes three named views of a merged layout: one GlideImageViewCompat and two TextViews.
 * inflate places the layout's children into the given parent and binds that parent, so the
 * binding's root is the caller's container. bind requires all three ids under the given view. On
 * the first one missing, it throws a NullPointerException carrying that id's resource name.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of the <merge> layout restaurant_redeem_store_points_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class RestaurantRedeemStorePointsViewLayoutBinding implements ViewBinding {
  /**
   * Not created here: it is whatever view was handed to bind, which is the parent when inflate was
   * used.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivStorePointsIcon;

  @NonNull
  public final TextView tvStorePointsSubTitle;

  @NonNull
  public final TextView tvStorePointsTitle;

  private RestaurantRedeemStorePointsViewLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivStorePointsIcon, @NonNull TextView tvStorePointsSubTitle,
      @NonNull TextView tvStorePointsTitle) {
    this.rootView = rootView;
    this.ivStorePointsIcon = ivStorePointsIcon;
    this.tvStorePointsSubTitle = tvStorePointsSubTitle;
    this.tvStorePointsTitle = tvStorePointsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantRedeemStorePointsViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merged layout cannot be inflated without a parent, so the null case fails here with the
    // argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Children go into parent; the return value is ignored because, with a parent attached, it is
    // parent itself.
    inflater.inflate(R.layout.restaurant_redeem_store_points_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantRedeemStorePointsViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run icon, subtitle, title, and the first absent id ends the block with id still set
    // to it.
    missingId: {
      id = R.id.iv_store_points_icon;
      GlideImageViewCompat ivStorePointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStorePointsIcon == null) {
        break missingId;
      }

      id = R.id.tv_store_points_sub_title;
      TextView tvStorePointsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStorePointsSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_store_points_title;
      TextView tvStorePointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStorePointsTitle == null) {
        break missingId;
      }

      return new RestaurantRedeemStorePointsViewLayoutBinding(rootView, ivStorePointsIcon,
          tvStorePointsSubTitle, tvStorePointsTitle);
    }
    // Resolves that id to its resource name; this throw is reached only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

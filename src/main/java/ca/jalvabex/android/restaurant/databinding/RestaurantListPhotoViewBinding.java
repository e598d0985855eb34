/*
 * Wraps the restaurant_list_photo_view layout in an object that holds its ConstraintLayout root
 * and eight child views. Callers either inflate, which builds the view tree and passes its root to
 * bind, or call bind on a tree they already have. bind looks up each child id in a fixed order and
 * either returns a filled binding or throws, so a returned instance holds no null view. The
 * binding only keeps references and sets no text, image or visibility.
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
 * Binding of restaurant_list_photo_view. Its root must be a ConstraintLayout; bind throws unless
 * every view below is found.
 */
public final class RestaurantListPhotoViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView restaurantItemErrorStatus;

  @NonNull
  public final TextView restaurantItemLeftLabel;

  @NonNull
  public final GlideImageViewCompat restaurantItemPhoto;

  @NonNull
  public final TextView restaurantItemPromotion;

  @NonNull
  public final TextView restaurantItemUserUnlikeReason;

  /**
   * Typed only as View, so callers need their own cast to use any widget-specific method.
   */
  @NonNull
  public final View restaurantItemUserUnlikeView;

  @NonNull
  public final TextView restaurantItemVoucherInfo;

  @NonNull
  public final GlideImageViewCompat restaurantPromotionalIcon;

  /**
   * Private, so instances come only from bind, which has checked every argument first.
   */
  private RestaurantListPhotoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView restaurantItemErrorStatus, @NonNull TextView restaurantItemLeftLabel,
      @NonNull GlideImageViewCompat restaurantItemPhoto, @NonNull TextView restaurantItemPromotion,
      @NonNull TextView restaurantItemUserUnlikeReason, @NonNull View restaurantItemUserUnlikeView,
      @NonNull TextView restaurantItemVoucherInfo,
      @NonNull GlideImageViewCompat restaurantPromotionalIcon) {
    this.rootView = rootView;
    this.restaurantItemErrorStatus = restaurantItemErrorStatus;
    this.restaurantItemLeftLabel = restaurantItemLeftLabel;
    this.restaurantItemPhoto = restaurantItemPhoto;
    this.restaurantItemPromotion = restaurantItemPromotion;
    this.restaurantItemUserUnlikeReason = restaurantItemUserUnlikeReason;
    this.restaurantItemUserUnlikeView = restaurantItemUserUnlikeView;
    this.restaurantItemVoucherInfo = restaurantItemVoucherInfo;
    this.restaurantPromotionalIcon = restaurantPromotionalIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params generated by a
   * parent.
   */
  @NonNull
  public static RestaurantListPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies layout params while inflating; attaching is done here with
   * addView, so passing true with a null parent throws a NullPointerException at that call.
   */
  @NonNull
  public static RestaurantListPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.restaurant_list_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order and stops at the first one missing. For example, if only
   * restaurant_item_promotion is absent, the first three lookups succeed, id then holds that id,
   * the message names it, and the last four are never looked up.
   */
  @NonNull
  public static RestaurantListPhotoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.restaurant_item_error_status;
      TextView restaurantItemErrorStatus = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemErrorStatus == null) {
        break missingId;
      }

      id = R.id.restaurant_item_left_label;
      TextView restaurantItemLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemLeftLabel == null) {
        break missingId;
      }

      id = R.id.restaurant_item_photo;
      GlideImageViewCompat restaurantItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemPhoto == null) {
        break missingId;
      }

      id = R.id.restaurant_item_promotion;
      TextView restaurantItemPromotion = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemPromotion == null) {
        break missingId;
      }

      id = R.id.restaurant_item_user_unlike_reason;
      TextView restaurantItemUserUnlikeReason = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemUserUnlikeReason == null) {
        break missingId;
      }

      id = R.id.restaurant_item_user_unlike_view;
      View restaurantItemUserUnlikeView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemUserUnlikeView == null) {
        break missingId;
      }

      id = R.id.restaurant_item_voucher_info;
      TextView restaurantItemVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemVoucherInfo == null) {
        break missingId;
      }

      id = R.id.restaurant_promotional_icon;
      GlideImageViewCompat restaurantPromotionalIcon = ViewBindings.findChildViewById(rootView, id);
      if (restaurantPromotionalIcon == null) {
        break missingId;
      }

      // The cast runs only after all eight children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view message.
      return new RestaurantListPhotoViewBinding((ConstraintLayout) rootView,
          restaurantItemErrorStatus, restaurantItemLeftLabel, restaurantItemPhoto,
          restaurantItemPromotion, restaurantItemUserUnlikeReason, restaurantItemUserUnlikeView,
          restaurantItemVoucherInfo, restaurantPromotionalIcon);
    }
    // Reached only through a break, with id still set to the failed lookup; the integer is turned
    // into its resource name so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of a restaurant card layout whose views are placed directly
 * into a caller-supplied parent. inflate attaches the layout's views to that parent and then calls
 * bind on it, so the root of the binding is the parent itself. bind resolves thirteen required
 * children in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * Once built, the fields are final and point at those views for the life of the instance.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.android.widgets.ratingbar.ScaleRatingBar;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.shadow.ShadowConstraintLayout;

public final class RestaurantInstoreCardViewLayoutBinding implements ViewBinding {
  /**
   * The container given to inflate or bind; through inflate it is the caller's parent, which the
   * layout's views were added into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShadowConstraintLayout clCardInfo;

  @NonNull
  public final GlideImageViewCompat ivPhoto;

  @NonNull
  public final LinearLayoutCompat llBottomTagInfo;

  @NonNull
  public final LinearLayoutCompat llTagInfo;

  /**
   * Typed as the custom rating bar so callers can use its own API without casting.
   */
  @NonNull
  public final ScaleRatingBar rbStar;

  @NonNull
  public final AppCompatTextView tvAverage;

  @NonNull
  public final AppCompatTextView tvBox;

  @NonNull
  public final AppCompatTextView tvBusinessStatus;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvRestaurantCategory;

  @NonNull
  public final AppCompatTextView tvRestaurantName;

  @NonNull
  public final AppCompatTextView tvStar;

  /**
   * Private, so bind is the only path in, and it passes a non-null value for every argument.
   */
  private RestaurantInstoreCardViewLayoutBinding(@NonNull View rootView,
      @NonNull ShadowConstraintLayout clCardInfo, @NonNull GlideImageViewCompat ivPhoto,
      @NonNull LinearLayoutCompat llBottomTagInfo, @NonNull LinearLayoutCompat llTagInfo,
      @NonNull ScaleRatingBar rbStar, @NonNull AppCompatTextView tvAverage,
      @NonNull AppCompatTextView tvBox, @NonNull AppCompatTextView tvBusinessStatus,
      @NonNull AppCompatTextView tvComment, @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvRestaurantCategory,
      @NonNull AppCompatTextView tvRestaurantName, @NonNull AppCompatTextView tvStar) {
    this.rootView = rootView;
    this.clCardInfo = clCardInfo;
    this.ivPhoto = ivPhoto;
    this.llBottomTagInfo = llBottomTagInfo;
    this.llTagInfo = llTagInfo;
    this.rbStar = rbStar;
    this.tvAverage = tvAverage;
    this.tvBox = tvBox;
    this.tvBusinessStatus = tvBusinessStatus;
    this.tvComment = tvComment;
    this.tvLocation = tvLocation;
    this.tvRestaurantCategory = tvRestaurantCategory;
    this.tvRestaurantName = tvRestaurantName;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is rejected with a NullPointerException whose message is "parent", despite the
   * NonNull annotation, because this binding has no root of its own to fall back on.
   */
  @NonNull
  public static RestaurantInstoreCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent right away, since the two-argument inflate attaches
    // whenever parent is non-null.
    inflater.inflate(R.layout.restaurant_instore_card_view_layout, parent);
    // Binds the parent rather than a returned root, so lookups cover the parent's whole subtree,
    // earlier children included.
    return RestaurantInstoreCardViewLayoutBinding.bind(parent);
  }

  @NonNull
  public static RestaurantInstoreCardViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this block to the throw; only a run where all thirteen
    // lookups succeed reaches the constructor.
    missingId: {
      // Order matters only for error reporting: if cl_card_info and tv_star were both missing, the
      // message would name cl_card_info, the one checked first.
      id = R.id.cl_card_info;
      ShadowConstraintLayout clCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (clCardInfo == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      GlideImageViewCompat ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_bottom_tag_info;
      LinearLayoutCompat llBottomTagInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTagInfo == null) {
        break missingId;
      }

      id = R.id.ll_tag_info;
      LinearLayoutCompat llTagInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTagInfo == null) {
        break missingId;
      }

      id = R.id.rb_star;
      ScaleRatingBar rbStar = ViewBindings.findChildViewById(rootView, id);
      if (rbStar == null) {
        break missingId;
      }

      id = R.id.tv_average;
      AppCompatTextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tv_box;
      AppCompatTextView tvBox = ViewBindings.findChildViewById(rootView, id);
      if (tvBox == null) {
        break missingId;
      }

      id = R.id.tv_business_status;
      AppCompatTextView tvBusinessStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessStatus == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_category;
      AppCompatTextView tvRestaurantCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantCategory == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      AppCompatTextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      // Final lookup; past this check every required view has been found.
      id = R.id.tv_star;
      AppCompatTextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      return new RestaurantInstoreCardViewLayoutBinding(rootView, clCardInfo, ivPhoto,
          llBottomTagInfo, llTagInfo, rbStar, tvAverage, tvBox, tvBusinessStatus, tvComment,
          tvLocation, tvRestaurantCategory, tvRestaurantName, tvStar);
    }
    // Turns the failing integer ID into its full resource name, so the message reads like
    // "...:id/tv_star" instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives code that fills the en recommend item typed access to the eight child views of its
 * ConstraintLayout root: one ImageView, one GlideImageViewCompat and six TextViews. inflate builds
 * the tree and passes the root to bind. bind looks the eight IDs up one after another and stops at
 * the first one it cannot find. The private constructor runs only when all eight are present, and
 * it stores final references tied to that one view tree. Compared with the zh item binding, it has
 * tvNewStoreTag, tvRate and tvRestaurantAds where that one has tvPromotionTag and tvRateTag.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding of restaurant_detail_bottom_recommend_en_item_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class RestaurantDetailBottomRecommendEnItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, which narrows the View type declared by
   * ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so the view with ID fl_restaurant_photo must be an ImageView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView flRestaurantPhoto;

  /**
   * Typed as the project's GlideImageViewCompat, so the view under iv_restaurant_photo must be
   * that class for bind to succeed.
   */
  @NonNull
  public final GlideImageViewCompat ivRestaurantPhoto;

  @NonNull
  public final TextView tvNewStoreTag;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRestaurantAds;

  @NonNull
  public final TextView tvRestaurantDesc;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvRestaurantTag;

  /**
   * Private, so bind is the only caller, and it passes only references that were checked for null.
   */
  private RestaurantDetailBottomRecommendEnItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView flRestaurantPhoto, @NonNull GlideImageViewCompat ivRestaurantPhoto,
      @NonNull TextView tvNewStoreTag, @NonNull TextView tvRate, @NonNull TextView tvRestaurantAds,
      @NonNull TextView tvRestaurantDesc, @NonNull TextView tvRestaurantName,
      @NonNull TextView tvRestaurantTag) {
    this.rootView = rootView;
    this.flRestaurantPhoto = flRestaurantPhoto;
    this.ivRestaurantPhoto = ivRestaurantPhoto;
    this.tvNewStoreTag = tvNewStoreTag;
    this.tvRate = tvRate;
    this.tvRestaurantAds = tvRestaurantAds;
    this.tvRestaurantDesc = tvRestaurantDesc;
    this.tvRestaurantName = tvRestaurantName;
    this.tvRestaurantTag = tvRestaurantTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument overload with a null parent and attachToParent false, so the
   * root is returned detached.
   */
  @NonNull
  public static RestaurantDetailBottomRecommendEnItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailBottomRecommendEnItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. An attaching inflate would return the parent, and bind
    // would then search and cast the parent instead of the layout root.
    View root = inflater.inflate(R.layout.restaurant_detail_bottom_recommend_en_item_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailBottomRecommendEnItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this labeled block to the single throw below, skipping all
    // later lookups and the return.
    missingId: {
      // Each lookup assigns id first, so after a break it names the view that failed. For example,
      // with tv_rate missing, the first three views were found, the last four are never searched,
      // and the exception names tv_rate.
      id = R.id.fl_restaurant_photo;
      ImageView flRestaurantPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flRestaurantPhoto == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_photo;
      GlideImageViewCompat ivRestaurantPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantPhoto == null) {
        break missingId;
      }

      id = R.id.tv_new_store_tag;
      TextView tvNewStoreTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNewStoreTag == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_ads;
      TextView tvRestaurantAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantAds == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_desc;
      TextView tvRestaurantDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantDesc == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_tag;
      TextView tvRestaurantTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantTag == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new RestaurantDetailBottomRecommendEnItemLayoutBinding((ConstraintLayout) rootView,
          flRestaurantPhoto, ivRestaurantPhoto, tvNewStoreTag, tvRate, tvRestaurantAds,
          tvRestaurantDesc, tvRestaurantName, tvRestaurantTag);
    }
    // Turns the int ID left in id into its resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

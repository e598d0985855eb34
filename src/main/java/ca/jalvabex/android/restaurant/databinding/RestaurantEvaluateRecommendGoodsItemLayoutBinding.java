/*
 * Inflates or wraps restaurant_evaluate_recommend_goods_item_layout and keeps typed references to
 * four of its children: an ImageView, a GlideImageViewCompat and two TextViews. Inflating and
 * wrapping share one path, since both inflate overloads hand the root to bind. bind resolves the
 * four IDs in declaration order and constructs the binding only once every one is found; otherwise
 * it throws, naming the first gap.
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
 * Binding of restaurant_evaluate_recommend_goods_item_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class RestaurantEvaluateRecommendGoodsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecommendGoodsLiked;

  /**
   * The field is typed as GlideImageViewCompat, so a plain ImageView under this ID fails with
   * ClassCastException at the lookup's assignment rather than being reported as missing.
   */
  @NonNull
  public final GlideImageViewCompat ivRecommendGoodsPhoto;

  @NonNull
  public final TextView tvRecommendGoodsLiked;

  @NonNull
  public final TextView tvRecommendGoodsName;

  /**
   * The constructor is private, so instances come only from bind, which passes it only non-null
   * views.
   */
  private RestaurantEvaluateRecommendGoodsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRecommendGoodsLiked, @NonNull GlideImageViewCompat ivRecommendGoodsPhoto,
      @NonNull TextView tvRecommendGoodsLiked, @NonNull TextView tvRecommendGoodsName) {
    this.rootView = rootView;
    this.ivRecommendGoodsLiked = ivRecommendGoodsLiked;
    this.ivRecommendGoodsPhoto = ivRecommendGoodsPhoto;
    this.tvRecommendGoodsLiked = tvRecommendGoodsLiked;
    this.tvRecommendGoodsName = tvRecommendGoodsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantEvaluateRecommendGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantEvaluateRecommendGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the root is bound the same way whether or not it
    // is added to parent afterwards.
    View root = inflater.inflate(R.layout.restaurant_evaluate_recommend_goods_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantEvaluateRecommendGoodsItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup skip straight to the single error path after it, so
    // only a full set of four views reaches the return.
    missingId: {
      id = R.id.iv_recommend_goods_liked;
      ImageView ivRecommendGoodsLiked = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendGoodsLiked == null) {
        break missingId;
      }

      id = R.id.iv_recommend_goods_photo;
      GlideImageViewCompat ivRecommendGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.tv_recommend_goods_liked;
      TextView tvRecommendGoodsLiked = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGoodsLiked == null) {
        break missingId;
      }

      id = R.id.tv_recommend_goods_name;
      TextView tvRecommendGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGoodsName == null) {
        break missingId;
      }

      return new RestaurantEvaluateRecommendGoodsItemLayoutBinding((ConstraintLayout) rootView,
          ivRecommendGoodsLiked, ivRecommendGoodsPhoto, tvRecommendGoodsLiked,
          tvRecommendGoodsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the layout lacks tv_recommend_goods_name but has the other three views,
    // three lookups succeed and the message ends with that entry's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

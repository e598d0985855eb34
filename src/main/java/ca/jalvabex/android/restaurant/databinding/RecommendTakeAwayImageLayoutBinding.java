/*
 * Binds a <merge> layout whose image view and two text views are inflated straight into a caller's
 * container, and exposes those three views as typed fields. inflate adds the merged views to
 * parent and then binds against parent. As a result getRoot returns the caller's container, not a
 * view owned by this layout.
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
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of the <merge> layout recommend_take_away_image_layout: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class RecommendTakeAwayImageLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivImage;

  @NonNull
  public final TextView tvPromotionFlag;

  @NonNull
  public final AppCompatTextView tvShippingDesc;

  private RecommendTakeAwayImageLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivImage, @NonNull TextView tvPromotionFlag,
      @NonNull AppCompatTextView tvShippingDesc) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvPromotionFlag = tvPromotionFlag;
    this.tvShippingDesc = tvShippingDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parentless overload exists because a merge layout has no root of its own, so a container is
   * always required.
   */
  @NonNull
  public static RecommendTakeAwayImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here before
    // the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which merge content requires. Its return value
    // is parent itself, so it is ignored and parent is bound directly.
    inflater.inflate(R.layout.recommend_take_away_image_layout, parent);
    return bind(parent);
  }

  /**
   * rootView is stored without a cast, so any view that has these three IDs below it can be bound.
   * Lookups run in field order and stop at the first one missing.
   */
  @NonNull
  public static RecommendTakeAwayImageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: iv_image and tv_promotion_flag are found but tv_shipping_desc is not, so id ends as
    // R.id.tv_shipping_desc and the exception names it.
    missingId: {
      id = R.id.iv_image;
      GlideImageViewCompat ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_promotion_flag;
      TextView tvPromotionFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionFlag == null) {
        break missingId;
      }

      id = R.id.tv_shipping_desc;
      AppCompatTextView tvShippingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingDesc == null) {
        break missingId;
      }

      return new RecommendTakeAwayImageLayoutBinding(rootView, ivImage, tvPromotionFlag,
          tvShippingDesc);
    }
    // The message reports the resource name of the missing ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

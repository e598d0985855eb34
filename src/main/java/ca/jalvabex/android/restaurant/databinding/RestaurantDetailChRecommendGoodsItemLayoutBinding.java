/*
 * Gives callers typed access to one goods item's view tree: the root ConstraintLayout and ten
 * children, a shadow label container, two images and seven texts. Both inflate overloads build the
 * tree from a single layout and pass its root to bind, which is also the entry point for a tree
 * built elsewhere. bind looks the children up one by one and calls the private constructor only
 * once all ten are found, so no field of a returned binding is null. The fields are final and keep
 * the views found at bind time.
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
import com.jalvabex.ca.common.widgets.shadow.ShadowConstraintLayout;

/**
 * Binding of restaurant_detail_ch_recommend_goods_item_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class RestaurantDetailChRecommendGoodsItemLayoutBinding implements ViewBinding {
  /**
   * The same object getRoot returns; it is typed as ConstraintLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowConstraintLayout clGoodsLabel;

  @NonNull
  public final ImageView ivAddRecommendGood;

  @NonNull
  public final GlideImageViewCompat ivGoodsPhoto;

  @NonNull
  public final TextView tvAddNum;

  @NonNull
  public final TextView tvBottomRightTag;

  @NonNull
  public final TextView tvCouponAppliedPriceDesc;

  @NonNull
  public final TextView tvGoodsDashPrice;

  @NonNull
  public final TextView tvGoodsLabel;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsTitle;

  private RestaurantDetailChRecommendGoodsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowConstraintLayout clGoodsLabel, @NonNull ImageView ivAddRecommendGood,
      @NonNull GlideImageViewCompat ivGoodsPhoto, @NonNull TextView tvAddNum,
      @NonNull TextView tvBottomRightTag, @NonNull TextView tvCouponAppliedPriceDesc,
      @NonNull TextView tvGoodsDashPrice, @NonNull TextView tvGoodsLabel,
      @NonNull TextView tvGoodsPrice, @NonNull TextView tvGoodsTitle) {
    this.rootView = rootView;
    this.clGoodsLabel = clGoodsLabel;
    this.ivAddRecommendGood = ivAddRecommendGood;
    this.ivGoodsPhoto = ivGoodsPhoto;
    this.tvAddNum = tvAddNum;
    this.tvBottomRightTag = tvBottomRightTag;
    this.tvCouponAppliedPriceDesc = tvCouponAppliedPriceDesc;
    this.tvGoodsDashPrice = tvGoodsDashPrice;
    this.tvGoodsLabel = tvGoodsLabel;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsTitle = tvGoodsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailChRecommendGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailChRecommendGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent. A non-null
    // parent still lets the inflater build layout params for that root, and attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.restaurant_detail_ch_recommend_goods_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailChRecommendGoodsItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and the block is left, id
    // still names that view. Lookups run in field order and stop at the first gap: if
    // iv_goods_photo and tv_add_num are both absent, the message names only iv_goods_photo.
    missingId: {
      id = R.id.cl_goods_label;
      ShadowConstraintLayout clGoodsLabel = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsLabel == null) {
        break missingId;
      }

      id = R.id.iv_add_recommend_good;
      ImageView ivAddRecommendGood = ViewBindings.findChildViewById(rootView, id);
      if (ivAddRecommendGood == null) {
        break missingId;
      }

      id = R.id.iv_goods_photo;
      GlideImageViewCompat ivGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.tv_add_num;
      TextView tvAddNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNum == null) {
        break missingId;
      }

      id = R.id.tv_bottom_right_tag;
      TextView tvBottomRightTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomRightTag == null) {
        break missingId;
      }

      id = R.id.tv_coupon_applied_price_desc;
      TextView tvCouponAppliedPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAppliedPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_goods_dash_price;
      TextView tvGoodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_label;
      TextView tvGoodsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast still throws ClassCastException if
      // the root is some other view type.
      return new RestaurantDetailChRecommendGoodsItemLayoutBinding((ConstraintLayout) rootView,
          clGoodsLabel, ivAddRecommendGood, ivGoodsPhoto, tvAddNum, tvBottomRightTag,
          tvCouponAppliedPriceDesc, tvGoodsDashPrice, tvGoodsLabel, tvGoodsPrice, tvGoodsTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // shows the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

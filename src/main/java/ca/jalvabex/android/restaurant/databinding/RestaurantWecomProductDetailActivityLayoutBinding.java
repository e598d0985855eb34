/*
 * Inflates a screen layout whose root is a ConstraintLayout and holds that root together with ten
 * views found by id beneath it. Both inflate overloads funnel into bind on the inflated root; the
 * one-argument form inflates without a parent and never attaches. bind looks up the ids in the
 * same order as the constructor parameters and stops at the first one that is missing, reporting
 * it by resource name in a NullPointerException. Once it succeeds, each field refers to a live
 * view in the inflated tree and is never null.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of restaurant_wecom_product_detail_activity_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class RestaurantWecomProductDetailActivityLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this field directly, so callers get the ConstraintLayout type without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id beneath the root, so it is a nested ConstraintLayout and not the root itself.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clWecomProductTitleLayout;

  @NonNull
  public final ImageView ivWecomProductClose;

  @NonNull
  public final GlideImageViewCompat ivWecomProductImage;

  @NonNull
  public final LinearLayout llWecomProductDescCardLayout;

  @NonNull
  public final LinearLayout llWecomProductDescList;

  @NonNull
  public final TextView tvWecomProductClaim;

  @NonNull
  public final TextView tvWecomProductDescTitle;

  @NonNull
  public final TextView tvWecomProductSlogan;

  @NonNull
  public final TextView tvWecomProductTitle;

  /**
   * The argument order must match the call in bind; with four TextView and two LinearLayout
   * parameters, swapping two of the same type would still compile but would bind the wrong views.
   */
  private RestaurantWecomProductDetailActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clWecomProductTitleLayout,
      @NonNull ImageView ivWecomProductClose, @NonNull GlideImageViewCompat ivWecomProductImage,
      @NonNull LinearLayout llWecomProductDescCardLayout,
      @NonNull LinearLayout llWecomProductDescList, @NonNull TextView tvWecomProductClaim,
      @NonNull TextView tvWecomProductDescTitle, @NonNull TextView tvWecomProductSlogan,
      @NonNull TextView tvWecomProductTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clWecomProductTitleLayout = clWecomProductTitleLayout;
    this.ivWecomProductClose = ivWecomProductClose;
    this.ivWecomProductImage = ivWecomProductImage;
    this.llWecomProductDescCardLayout = llWecomProductDescCardLayout;
    this.llWecomProductDescList = llWecomProductDescList;
    this.tvWecomProductClaim = tvWecomProductClaim;
    this.tvWecomProductDescTitle = tvWecomProductDescTitle;
    this.tvWecomProductSlogan = tvWecomProductSlogan;
    this.tvWecomProductTitle = tvWecomProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantWecomProductDetailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller has to add getRoot to a container or set it as
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantWecomProductDetailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the LayoutParams while still
    // returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.restaurant_wecom_product_detail_activity_layout, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantWecomProductDetailActivityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id set to that view's id; a full success returns from
    // inside, so the throw after the block runs only when some view is missing.
    missingId: {
      // The ten ids are checked in field order. Example: if both tv_wecom_product_claim and
      // tv_wecom_product_title are missing, the loop breaks at claim, so only claim is named in
      // the message.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_wecom_product_title_layout;
      ConstraintLayout clWecomProductTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clWecomProductTitleLayout == null) {
        break missingId;
      }

      id = R.id.iv_wecom_product_close;
      ImageView ivWecomProductClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWecomProductClose == null) {
        break missingId;
      }

      // The lookup is generic and the local variable is typed, so a view of another class under
      // this id fails with ClassCastException here rather than returning null.
      id = R.id.iv_wecom_product_image;
      GlideImageViewCompat ivWecomProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWecomProductImage == null) {
        break missingId;
      }

      id = R.id.ll_wecom_product_desc_card_layout;
      LinearLayout llWecomProductDescCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (llWecomProductDescCardLayout == null) {
        break missingId;
      }

      id = R.id.ll_wecom_product_desc_list;
      LinearLayout llWecomProductDescList = ViewBindings.findChildViewById(rootView, id);
      if (llWecomProductDescList == null) {
        break missingId;
      }

      id = R.id.tv_wecom_product_claim;
      TextView tvWecomProductClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvWecomProductClaim == null) {
        break missingId;
      }

      id = R.id.tv_wecom_product_desc_title;
      TextView tvWecomProductDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWecomProductDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_wecom_product_slogan;
      TextView tvWecomProductSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvWecomProductSlogan == null) {
        break missingId;
      }

      id = R.id.tv_wecom_product_title;
      TextView tvWecomProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWecomProductTitle == null) {
        break missingId;
      }

      // Casting the root happens only after all ten lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new RestaurantWecomProductDetailActivityLayoutBinding((ConstraintLayout) rootView,
          clContainer, clWecomProductTitleLayout, ivWecomProductClose, ivWecomProductImage,
          llWecomProductDescCardLayout, llWecomProductDescList, tvWecomProductClaim,
          tvWecomProductDescTitle, tvWecomProductSlogan, tvWecomProductTitle);
    }
    // getResourceName converts the numeric id left by the failed lookup into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

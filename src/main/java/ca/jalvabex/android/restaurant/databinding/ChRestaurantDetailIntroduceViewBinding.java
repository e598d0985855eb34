/*
 * Collects the views of the restaurant detail introduce layout into one object, so callers reach
 * each child through a typed final field instead of looking it up by ID. A caller either uses
 * inflate, which adds the layout's views into an existing parent and then binds that parent, or
 * calls bind directly on a view that already holds these children. bind resolves all twenty-six
 * IDs in a fixed order and builds the object only if every one is found; otherwise it throws,
 * naming the first missing ID. The fields never change after construction, so they keep pointing
 * at the views that were present when bind ran.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * An instance exists only when every required child was found, so no field ever needs a null
 * check.
 */
public final class ChRestaurantDetailIntroduceViewBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent rather than a view created
   * from the layout, so getRoot hands back that parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Like every field here, the five ConstraintLayout containers are non-null once the object
   * exists, because bind returns only after each lookup succeeds.
   */
  @NonNull
  public final ConstraintLayout clRestaurantFee;

  @NonNull
  public final ConstraintLayout clRestaurantHonor;

  @NonNull
  public final ConstraintLayout clRestaurantMonthSales;

  @NonNull
  public final ConstraintLayout clRestaurantScore;

  @NonNull
  public final ConstraintLayout clRestaurantShippingType;

  /**
   * Both scroll containers must be present in the layout even if a caller uses only one, since
   * bind fails on any missing ID.
   */
  @NonNull
  public final HorizontalScrollView hsRestaurantIntroduceContainer;

  @NonNull
  public final HorizontalScrollView hsRestaurantName;

  /**
   * GlideImageViewCompat is a project widget; the binding only holds the reference and loads
   * nothing into it.
   */
  @NonNull
  public final GlideImageViewCompat ivRestaurantFee;

  @NonNull
  public final GlideImageViewCompat ivRestaurantHonorContent;

  @NonNull
  public final GlideImageViewCompat ivRestaurantPhoto;

  @NonNull
  public final LinearLayoutCompat llRestaurantName;

  /**
   * Text fields use the AppCompatTextView from the common widgets package, not the androidx class
   * of the same name, so the class declared in the layout must be assignable to this type.
   */
  @NonNull
  public final AppCompatTextView tvRestaurantFeeContent;

  @NonNull
  public final AppCompatTextView tvRestaurantFeeTitle;

  @NonNull
  public final AppCompatTextView tvRestaurantHonorContent;

  @NonNull
  public final AppCompatTextView tvRestaurantHonorTitle;

  @NonNull
  public final AppCompatTextView tvRestaurantMonthSalesContent;

  @NonNull
  public final AppCompatTextView tvRestaurantMonthSalesTitle;

  @NonNull
  public final AppCompatTextView tvRestaurantName;

  @NonNull
  public final AppCompatTextView tvRestaurantScoreContent;

  @NonNull
  public final AppCompatTextView tvRestaurantScoreTitle;

  @NonNull
  public final AppCompatTextView tvRestaurantShippingTypeContent;

  @NonNull
  public final AppCompatTextView tvRestaurantShippingTypeTitle;

  @NonNull
  public final View vRestaurantFeeLine;

  @NonNull
  public final View vRestaurantHonorLine;

  @NonNull
  public final View vRestaurantMonthSalesLine;

  @NonNull
  public final View vRestaurantShippingTypeLine;

  /**
   * Private, so every instance comes from bind, which has already ensured each argument is
   * non-null; the constructor only stores references and checks nothing.
   */
  private ChRestaurantDetailIntroduceViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clRestaurantFee, @NonNull ConstraintLayout clRestaurantHonor,
      @NonNull ConstraintLayout clRestaurantMonthSales,
      @NonNull ConstraintLayout clRestaurantScore,
      @NonNull ConstraintLayout clRestaurantShippingType,
      @NonNull HorizontalScrollView hsRestaurantIntroduceContainer,
      @NonNull HorizontalScrollView hsRestaurantName,
      @NonNull GlideImageViewCompat ivRestaurantFee,
      @NonNull GlideImageViewCompat ivRestaurantHonorContent,
      @NonNull GlideImageViewCompat ivRestaurantPhoto,
      @NonNull LinearLayoutCompat llRestaurantName, @NonNull AppCompatTextView tvRestaurantFeeContent,
      @NonNull AppCompatTextView tvRestaurantFeeTitle,
      @NonNull AppCompatTextView tvRestaurantHonorContent,
      @NonNull AppCompatTextView tvRestaurantHonorTitle,
      @NonNull AppCompatTextView tvRestaurantMonthSalesContent,
      @NonNull AppCompatTextView tvRestaurantMonthSalesTitle,
      @NonNull AppCompatTextView tvRestaurantName,
      @NonNull AppCompatTextView tvRestaurantScoreContent,
      @NonNull AppCompatTextView tvRestaurantScoreTitle,
      @NonNull AppCompatTextView tvRestaurantShippingTypeContent,
      @NonNull AppCompatTextView tvRestaurantShippingTypeTitle, @NonNull View vRestaurantFeeLine,
      @NonNull View vRestaurantHonorLine, @NonNull View vRestaurantMonthSalesLine,
      @NonNull View vRestaurantShippingTypeLine) {
    this.rootView = rootView;
    this.clRestaurantFee = clRestaurantFee;
    this.clRestaurantHonor = clRestaurantHonor;
    this.clRestaurantMonthSales = clRestaurantMonthSales;
    this.clRestaurantScore = clRestaurantScore;
    this.clRestaurantShippingType = clRestaurantShippingType;
    this.hsRestaurantIntroduceContainer = hsRestaurantIntroduceContainer;
    this.hsRestaurantName = hsRestaurantName;
    this.ivRestaurantFee = ivRestaurantFee;
    this.ivRestaurantHonorContent = ivRestaurantHonorContent;
    this.ivRestaurantPhoto = ivRestaurantPhoto;
    this.llRestaurantName = llRestaurantName;
    this.tvRestaurantFeeContent = tvRestaurantFeeContent;
    this.tvRestaurantFeeTitle = tvRestaurantFeeTitle;
    this.tvRestaurantHonorContent = tvRestaurantHonorContent;
    this.tvRestaurantHonorTitle = tvRestaurantHonorTitle;
    this.tvRestaurantMonthSalesContent = tvRestaurantMonthSalesContent;
    this.tvRestaurantMonthSalesTitle = tvRestaurantMonthSalesTitle;
    this.tvRestaurantName = tvRestaurantName;
    this.tvRestaurantScoreContent = tvRestaurantScoreContent;
    this.tvRestaurantScoreTitle = tvRestaurantScoreTitle;
    this.tvRestaurantShippingTypeContent = tvRestaurantShippingTypeContent;
    this.tvRestaurantShippingTypeTitle = tvRestaurantShippingTypeTitle;
    this.vRestaurantFeeLine = vRestaurantFeeLine;
    this.vRestaurantHonorLine = vRestaurantHonorLine;
    this.vRestaurantMonthSalesLine = vRestaurantMonthSalesLine;
    this.vRestaurantShippingTypeLine = vRestaurantShippingTypeLine;
  }

  /**
   * Returns the root given to bind; after inflate that is the parent, which may hold other
   * children besides this layout's views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates and attaches in one step, then binds against parent itself; there is no overload here
   * that inflates without attaching to parent.
   */
  @NonNull
  public static ChRestaurantDetailIntroduceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite @NonNull, because the annotation is not enforced at run time; a null
    // parent fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to a non-null parent;
    // its return value is ignored because the lookups that follow search parent directly.
    inflater.inflate(R.layout.ch_restaurant_detail_introduce_view, parent);
    // Binding on parent means the lookups search everything under it, so if parent already
    // contains a view with one of these IDs, that earlier view may be returned instead of the
    // newly inflated one.
    return bind(parent);
  }

  /**
   * Looks up each required child by ID under rootView. rootView itself is never matched, because
   * ViewBindings.findChildViewById searches only its descendants and returns null when rootView is
   * not a ViewGroup.
   */
  @NonNull
  public static ChRestaurantDetailIntroduceViewBinding bind(@NonNull View rootView) {
    // id is written before each lookup so that, when a lookup fails, it still holds the ID that
    // was not found for the error message after the block.
    int id;
    // Any break jumps past the return to the error path; the block ends in a return, so falling
    // out of it without a break cannot happen.
    missingId: {
      // Lookups run in this order, so when several IDs are missing only the first is reported; for
      // example, if both cl_restaurant_score and tv_restaurant_name are absent, the message names
      // cl_restaurant_score.
      id = R.id.cl_restaurant_fee;
      ConstraintLayout clRestaurantFee = ViewBindings.findChildViewById(rootView, id);
      if (clRestaurantFee == null) {
        break missingId;
      }

      id = R.id.cl_restaurant_honor;
      ConstraintLayout clRestaurantHonor = ViewBindings.findChildViewById(rootView, id);
      if (clRestaurantHonor == null) {
        break missingId;
      }

      id = R.id.cl_restaurant_month_sales;
      ConstraintLayout clRestaurantMonthSales = ViewBindings.findChildViewById(rootView, id);
      if (clRestaurantMonthSales == null) {
        break missingId;
      }

      id = R.id.cl_restaurant_score;
      ConstraintLayout clRestaurantScore = ViewBindings.findChildViewById(rootView, id);
      if (clRestaurantScore == null) {
        break missingId;
      }

      id = R.id.cl_restaurant_shipping_type;
      ConstraintLayout clRestaurantShippingType = ViewBindings.findChildViewById(rootView, id);
      if (clRestaurantShippingType == null) {
        break missingId;
      }

      id = R.id.hs_restaurant_introduce_container;
      HorizontalScrollView hsRestaurantIntroduceContainer = ViewBindings.findChildViewById(rootView, id);
      if (hsRestaurantIntroduceContainer == null) {
        break missingId;
      }

      id = R.id.hs_restaurant_name;
      HorizontalScrollView hsRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (hsRestaurantName == null) {
        break missingId;
      }

      // The local's declared type is the cast target, so a view of another class under this ID
      // throws ClassCastException here instead of taking the missing-ID path.
      id = R.id.iv_restaurant_fee;
      GlideImageViewCompat ivRestaurantFee = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantFee == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_honor_content;
      GlideImageViewCompat ivRestaurantHonorContent = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantHonorContent == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_photo;
      GlideImageViewCompat ivRestaurantPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantPhoto == null) {
        break missingId;
      }

      id = R.id.ll_restaurant_name;
      LinearLayoutCompat llRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (llRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_fee_content;
      AppCompatTextView tvRestaurantFeeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantFeeContent == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_fee_title;
      AppCompatTextView tvRestaurantFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_honor_content;
      AppCompatTextView tvRestaurantHonorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantHonorContent == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_honor_title;
      AppCompatTextView tvRestaurantHonorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantHonorTitle == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_month_sales_content;
      AppCompatTextView tvRestaurantMonthSalesContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantMonthSalesContent == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_month_sales_title;
      AppCompatTextView tvRestaurantMonthSalesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantMonthSalesTitle == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      AppCompatTextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_score_content;
      AppCompatTextView tvRestaurantScoreContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantScoreContent == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_score_title;
      AppCompatTextView tvRestaurantScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantScoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_shipping_type_content;
      AppCompatTextView tvRestaurantShippingTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantShippingTypeContent == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_shipping_type_title;
      AppCompatTextView tvRestaurantShippingTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantShippingTypeTitle == null) {
        break missingId;
      }

      id = R.id.v_restaurant_fee_line;
      View vRestaurantFeeLine = ViewBindings.findChildViewById(rootView, id);
      if (vRestaurantFeeLine == null) {
        break missingId;
      }

      id = R.id.v_restaurant_honor_line;
      View vRestaurantHonorLine = ViewBindings.findChildViewById(rootView, id);
      if (vRestaurantHonorLine == null) {
        break missingId;
      }

      id = R.id.v_restaurant_month_sales_line;
      View vRestaurantMonthSalesLine = ViewBindings.findChildViewById(rootView, id);
      if (vRestaurantMonthSalesLine == null) {
        break missingId;
      }

      id = R.id.v_restaurant_shipping_type_line;
      View vRestaurantShippingTypeLine = ViewBindings.findChildViewById(rootView, id);
      if (vRestaurantShippingTypeLine == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed; the arguments follow the constructor's
      // parameter order, which matches the field declarations.
      return new ChRestaurantDetailIntroduceViewBinding(rootView, clRestaurantFee,
          clRestaurantHonor, clRestaurantMonthSales, clRestaurantScore, clRestaurantShippingType,
          hsRestaurantIntroduceContainer, hsRestaurantName, ivRestaurantFee,
          ivRestaurantHonorContent, ivRestaurantPhoto, llRestaurantName, tvRestaurantFeeContent,
          tvRestaurantFeeTitle, tvRestaurantHonorContent, tvRestaurantHonorTitle,
          tvRestaurantMonthSalesContent, tvRestaurantMonthSalesTitle, tvRestaurantName,
          tvRestaurantScoreContent, tvRestaurantScoreTitle, tvRestaurantShippingTypeContent,
          tvRestaurantShippingTypeTitle, vRestaurantFeeLine, vRestaurantHonorLine,
          vRestaurantMonthSalesLine, vRestaurantShippingTypeLine);
    }
    // Turns the numeric id into its resource name for the message; this local may share the
    // label's name because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

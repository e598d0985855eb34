/*
 * Binds the pay-success skeleton layout: it inflates a LinearLayoutCompat root and checks that
 * seventeen child views exist by ID, keeping each one in a public final field. Most fields are
 * typed as plain View, two are ConstraintLayouts and one is an AppCompatTextView. Both inflate
 * overloads end in bind, which tests the IDs one at a time in a fixed order and throws a
 * NullPointerException naming the first missing one. A binding object therefore exists only when
 * all seventeen fields are non-null.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderPaySuccessDetailSkletonLayoutBinding implements ViewBinding {
  /**
   * The root is typed as LinearLayoutCompat, and bind casts to that type, so binding a root of any
   * other class fails with ClassCastException after all the lookups.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found by ID like every other field here; unlike the activity binding, no field is taken from
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout paySuccessSkeletonClLayout1;

  @NonNull
  public final ConstraintLayout paySuccessSkeletonClLayout2;

  /**
   * Typed as plain View, so its lookup accepts a view of any class under this ID. Callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View paySuccessSkeletonImageView1;

  @NonNull
  public final View paySuccessSkeletonImageView2;

  @NonNull
  public final View paySuccessSkeletonIvLogo;

  @NonNull
  public final View paySuccessSkeletonIvLogo1;

  @NonNull
  public final View paySuccessSkeletonTitleView1;

  @NonNull
  public final View paySuccessSkeletonTitleView2;

  @NonNull
  public final View paySuccessSkeletonTitleViewRight2;

  @NonNull
  public final View paySuccessSkeletonTitleViewRight3;

  @NonNull
  public final View paySuccessSkeletonTvBtn;

  @NonNull
  public final View paySuccessSkeletonTvBtn1;

  @NonNull
  public final View paySuccessSkeletonTvDesc;

  @NonNull
  public final View paySuccessSkeletonTvDesc1;

  /**
   * The only field with a specific widget class other than the layouts. Its lookup fails with
   * ClassCastException if the view under this ID is of another class.
   */
  @NonNull
  public final AppCompatTextView paySuccessSkeletonTvRecommendTitle;

  @NonNull
  public final View paySuccessSkeletonTvTitle;

  @NonNull
  public final View paySuccessSkeletonTvTitle1;

  /**
   * Only bind calls this private constructor, and only after all seventeen lookups have succeeded.
   */
  private OrderPaySuccessDetailSkletonLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout paySuccessSkeletonClLayout1,
      @NonNull ConstraintLayout paySuccessSkeletonClLayout2,
      @NonNull View paySuccessSkeletonImageView1, @NonNull View paySuccessSkeletonImageView2,
      @NonNull View paySuccessSkeletonIvLogo, @NonNull View paySuccessSkeletonIvLogo1,
      @NonNull View paySuccessSkeletonTitleView1, @NonNull View paySuccessSkeletonTitleView2,
      @NonNull View paySuccessSkeletonTitleViewRight2,
      @NonNull View paySuccessSkeletonTitleViewRight3, @NonNull View paySuccessSkeletonTvBtn,
      @NonNull View paySuccessSkeletonTvBtn1, @NonNull View paySuccessSkeletonTvDesc,
      @NonNull View paySuccessSkeletonTvDesc1,
      @NonNull AppCompatTextView paySuccessSkeletonTvRecommendTitle,
      @NonNull View paySuccessSkeletonTvTitle, @NonNull View paySuccessSkeletonTvTitle1) {
    this.rootView = rootView;
    this.paySuccessSkeletonClLayout1 = paySuccessSkeletonClLayout1;
    this.paySuccessSkeletonClLayout2 = paySuccessSkeletonClLayout2;
    this.paySuccessSkeletonImageView1 = paySuccessSkeletonImageView1;
    this.paySuccessSkeletonImageView2 = paySuccessSkeletonImageView2;
    this.paySuccessSkeletonIvLogo = paySuccessSkeletonIvLogo;
    this.paySuccessSkeletonIvLogo1 = paySuccessSkeletonIvLogo1;
    this.paySuccessSkeletonTitleView1 = paySuccessSkeletonTitleView1;
    this.paySuccessSkeletonTitleView2 = paySuccessSkeletonTitleView2;
    this.paySuccessSkeletonTitleViewRight2 = paySuccessSkeletonTitleViewRight2;
    this.paySuccessSkeletonTitleViewRight3 = paySuccessSkeletonTitleViewRight3;
    this.paySuccessSkeletonTvBtn = paySuccessSkeletonTvBtn;
    this.paySuccessSkeletonTvBtn1 = paySuccessSkeletonTvBtn1;
    this.paySuccessSkeletonTvDesc = paySuccessSkeletonTvDesc;
    this.paySuccessSkeletonTvDesc1 = paySuccessSkeletonTvDesc1;
    this.paySuccessSkeletonTvRecommendTitle = paySuccessSkeletonTvRecommendTitle;
    this.paySuccessSkeletonTvTitle = paySuccessSkeletonTvTitle;
    this.paySuccessSkeletonTvTitle1 = paySuccessSkeletonTvTitle1;
  }

  /**
   * Narrows the return type to LinearLayoutCompat, so callers can use LinearLayoutCompat methods
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from a container and is not attached anywhere.
   */
  @NonNull
  public static OrderPaySuccessDetailSkletonLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPaySuccessDetailSkletonLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false builds LayoutParams for the root without attaching it;
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.order_pay_success_detail_skleton_layout, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view from this layout. Lookups run top to bottom, so when several IDs are missing,
   * the error names the first one in this order.
   */
  @NonNull
  public static OrderPaySuccessDetailSkletonLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the failed ID;
    // success returns from inside the block.
    missingId: {
      id = R.id.pay_success_skeleton_cl_layout_1;
      // The lookup's generic return type takes its type from this variable, so a view that is not
      // a ConstraintLayout under this ID throws ClassCastException instead of returning null.
      ConstraintLayout paySuccessSkeletonClLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessSkeletonClLayout1 == null) {
        break missingId;
      }

      id = R.id.pay_success_skeleton_cl_layout_2;
      ConstraintLayout paySuccessSkeletonClLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessSkeletonClLayout2 == null) {
        break missingId;
      }

      id = R.id.pay_success_skeleton_image_view_1;
      // For each plain View lookup, only presence is checked; any view class satisfies it.
      View paySuccessSkeletonImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessSkeletonImageView1 == null) {
        break missingId;
      }

      id = R.id.pay_success_skeleton_image_view_2;
      View paySuccessSkeletonImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessSkeletonImageView2 == null) {
        break missingId;
      }

      id = R.id.pay_success_skeleton_iv_logo;
      View paySuccessSkeletonIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessSkeletonIvLogo == null) {
        break missingId;
      }

      id = R.id.pay_success_skeleton_iv_logo1;
      View paySuccessSkeletonIvLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessSkeletonIvLogo1 == null) {
        break missingId;
      }

      id = R.id.pay_success_skeleton_title_view_1;
      View paySuccessSkeletonTitleView1 = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessSkeletonTitleView1 == null) {
        break missingId;
      }

      id = R.id.pay_success_skeleton_title_view_2;
      View paySuccessSkeletonTitleView2 = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessSkeletonTitleView2 == null) {
        break missingId;
      }

      id = R.id.pay_success_skeleton_title_view_right_2;
      View paySuccessSkeletonTitleViewRight2 = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessSkeletonTitleViewRight2 == null) {
        break missingId;
      }

      id = R.id.pay_success_skeleton_title_view_right_3;
      View paySuccessSkeletonTitleViewRight3 = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessSkeletonTitleViewRight3 == null) {
        break missingId;
      }

      id = R.id.pay_success_skeleton_tv_btn;
      View paySuccessSkeletonTvBtn = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessSkeletonTvBtn == null) {
        break missingId;
      }

      id = R.id.pay_success_skeleton_tv_btn1;
      View paySuccessSkeletonTvBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessSkeletonTvBtn1 == null) {
        break missingId;
      }

      id = R.id.pay_success_skeleton_tv_desc;
      View paySuccessSkeletonTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessSkeletonTvDesc == null) {
        break missingId;
      }

      id = R.id.pay_success_skeleton_tv_desc1;
      View paySuccessSkeletonTvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessSkeletonTvDesc1 == null) {
        break missingId;
      }

      id = R.id.pay_success_skeleton_tv_recommend_title;
      // This is the one lookup in this file, besides the layouts, where the view's class is
      // checked through the cast.
      AppCompatTextView paySuccessSkeletonTvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessSkeletonTvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.pay_success_skeleton_tv_title;
      View paySuccessSkeletonTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessSkeletonTvTitle == null) {
        break missingId;
      }

      id = R.id.pay_success_skeleton_tv_title1;
      View paySuccessSkeletonTvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessSkeletonTvTitle1 == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a wrong root class shows up as a
      // ClassCastException rather than a missing-view error.
      return new OrderPaySuccessDetailSkletonLayoutBinding((LinearLayoutCompat) rootView,
          paySuccessSkeletonClLayout1, paySuccessSkeletonClLayout2, paySuccessSkeletonImageView1,
          paySuccessSkeletonImageView2, paySuccessSkeletonIvLogo, paySuccessSkeletonIvLogo1,
          paySuccessSkeletonTitleView1, paySuccessSkeletonTitleView2,
          paySuccessSkeletonTitleViewRight2, paySuccessSkeletonTitleViewRight3,
          paySuccessSkeletonTvBtn, paySuccessSkeletonTvBtn1, paySuccessSkeletonTvDesc,
          paySuccessSkeletonTvDesc1, paySuccessSkeletonTvRecommendTitle, paySuccessSkeletonTvTitle,
          paySuccessSkeletonTvTitle1);
    }
    // getResourceName turns the stored ID into its package:type/entry name for the message. An ID
    // the resources do not know would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

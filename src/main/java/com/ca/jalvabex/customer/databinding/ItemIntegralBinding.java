/*
 * Binds the item_integral layout to typed fields. inflate builds the view tree from that layout
 * resource and hands its root to bind, which looks up nine child views by id below the root. bind
 * stores them, with the root itself, in a new instance whose fields are final. Callers that
 * already hold an inflated root can call bind directly. A missing id, or a root that is not a
 * MotionLayout, makes bind throw, so no partly filled binding is ever returned.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_user.integral.widgets.IntegralExplanationView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ItemIntegralBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it so callers can attach or show the whole item.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final IntegralExplanationView integralInfoView;

  @NonNull
  public final AppCompatTextView integralRestaurantName;

  @NonNull
  public final GlideImageViewCompat integralRestaurantPhoto;

  @NonNull
  public final AppCompatTextView integralScore;

  @NonNull
  public final LinearLayout integralScoreView;

  @NonNull
  public final ConstraintLayout integralTopView;

  @NonNull
  public final MotionLayout itemIntegralMotion;

  @NonNull
  public final AppCompatImageView ivIntegralMore;

  @NonNull
  public final View vIntegralBottomView;

  @NonNull
  public final View vIntegralSkip;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ItemIntegralBinding(@NonNull MotionLayout rootView,
      @NonNull IntegralExplanationView integralInfoView,
      @NonNull AppCompatTextView integralRestaurantName,
      @NonNull GlideImageViewCompat integralRestaurantPhoto,
      @NonNull AppCompatTextView integralScore, @NonNull LinearLayout integralScoreView,
      @NonNull ConstraintLayout integralTopView, @NonNull MotionLayout itemIntegralMotion,
      @NonNull AppCompatImageView ivIntegralMore, @NonNull View vIntegralBottomView,
      @NonNull View vIntegralSkip) {
    this.rootView = rootView;
    this.integralInfoView = integralInfoView;
    this.integralRestaurantName = integralRestaurantName;
    this.integralRestaurantPhoto = integralRestaurantPhoto;
    this.integralScore = integralScore;
    this.integralScoreView = integralScoreView;
    this.integralTopView = integralTopView;
    this.itemIntegralMotion = itemIntegralMotion;
    this.ivIntegralMore = ivIntegralMore;
    this.vIntegralBottomView = vIntegralBottomView;
    this.vIntegralSkip = vIntegralSkip;
  }

  /**
   * Narrows the ViewBinding return type to MotionLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; the parent, when given, still supplies layout params. A true
    // attachToParent needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id in place; for
    // example, if integral_score is absent, the first four lookups pass and the message ends with
    // that id's full resource name.
    missingId: {
      id = R.id.integral_info_view;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing carries the id.
      IntegralExplanationView integralInfoView = ViewBindings.findChildViewById(rootView, id);
      if (integralInfoView == null) {
        break missingId;
      }

      id = R.id.integral_restaurant_name;
      AppCompatTextView integralRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (integralRestaurantName == null) {
        break missingId;
      }

      id = R.id.integral_restaurant_photo;
      GlideImageViewCompat integralRestaurantPhoto = ViewBindings.findChildViewById(rootView, id);
      if (integralRestaurantPhoto == null) {
        break missingId;
      }

      id = R.id.integral_score;
      AppCompatTextView integralScore = ViewBindings.findChildViewById(rootView, id);
      if (integralScore == null) {
        break missingId;
      }

      id = R.id.integral_score_view;
      LinearLayout integralScoreView = ViewBindings.findChildViewById(rootView, id);
      if (integralScoreView == null) {
        break missingId;
      }

      id = R.id.integral_top_view;
      ConstraintLayout integralTopView = ViewBindings.findChildViewById(rootView, id);
      if (integralTopView == null) {
        break missingId;
      }

      // The root itself fills this field, so itemIntegralMotion and getRoot refer to the same
      // view; it is not looked up because the descendant search never matches the root. The cast
      // throws ClassCastException if the layout's root is another type.
      MotionLayout itemIntegralMotion = (MotionLayout) rootView;

      id = R.id.iv_integral_more;
      AppCompatImageView ivIntegralMore = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegralMore == null) {
        break missingId;
      }

      id = R.id.v_integral_bottom_view;
      View vIntegralBottomView = ViewBindings.findChildViewById(rootView, id);
      if (vIntegralBottomView == null) {
        break missingId;
      }

      id = R.id.v_integral_skip;
      View vIntegralSkip = ViewBindings.findChildViewById(rootView, id);
      if (vIntegralSkip == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ItemIntegralBinding((MotionLayout) rootView, integralInfoView,
          integralRestaurantName, integralRestaurantPhoto, integralScore, integralScoreView,
          integralTopView, itemIntegralMotion, ivIntegralMore, vIntegralBottomView, vIntegralSkip);
    }
    // getResourceName turns the int id into package:id/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

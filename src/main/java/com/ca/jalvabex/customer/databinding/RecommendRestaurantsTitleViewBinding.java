/*
 * Binds the inflated recommend_restaurants_title_view layout to typed fields for its arrow,
 * background, content and title texts, divider line, and the "more" Group with its text. It
 * follows the same inflate-then-bind path as the goods title binding, without an icon. inflate
 * builds the tree, and bind resolves the seven required children in a fixed order, returning the
 * binding only when every lookup succeeds. Any missing child ends binding with a
 * NullPointerException that names it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.SideslipBgView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RecommendRestaurantsTitleViewBinding implements ViewBinding {
  /**
   * Private; reached through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recommendRestaurantsArrow;

  @NonNull
  public final SideslipBgView recommendRestaurantsBg;

  @NonNull
  public final AppCompatTextView recommendRestaurantsContent;

  @NonNull
  public final View recommendRestaurantsLine;

  /**
   * A Group from ConstraintLayout draws nothing itself, and its visibility is applied to the views
   * it references.
   */
  @NonNull
  public final Group recommendRestaurantsMore;

  @NonNull
  public final TextView recommendRestaurantsMoreTv;

  @NonNull
  public final AppCompatTextView recommendRestaurantsTitle;

  /**
   * Only bind calls this, and only with views it has checked for null.
   */
  private RecommendRestaurantsTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recommendRestaurantsArrow, @NonNull SideslipBgView recommendRestaurantsBg,
      @NonNull AppCompatTextView recommendRestaurantsContent,
      @NonNull View recommendRestaurantsLine, @NonNull Group recommendRestaurantsMore,
      @NonNull TextView recommendRestaurantsMoreTv,
      @NonNull AppCompatTextView recommendRestaurantsTitle) {
    this.rootView = rootView;
    this.recommendRestaurantsArrow = recommendRestaurantsArrow;
    this.recommendRestaurantsBg = recommendRestaurantsBg;
    this.recommendRestaurantsContent = recommendRestaurantsContent;
    this.recommendRestaurantsLine = recommendRestaurantsLine;
    this.recommendRestaurantsMore = recommendRestaurantsMore;
    this.recommendRestaurantsMoreTv = recommendRestaurantsMoreTv;
    this.recommendRestaurantsTitle = recommendRestaurantsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static RecommendRestaurantsTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendRestaurantsTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies LayoutParams for the root; attachToRoot is false, so the tree
    // comes back unattached and is added below only on request.
    View root = inflater.inflate(R.layout.recommend_restaurants_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendRestaurantsTitleViewBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so it still names the failing one when the block is
    // left by a break.
    int id;
    missingId: {
      id = R.id.recommend_restaurants_arrow;
      // The search covers rootView's descendants only; a null result means the layout has no view
      // with this id.
      ImageView recommendRestaurantsArrow = ViewBindings.findChildViewById(rootView, id);
      if (recommendRestaurantsArrow == null) {
        break missingId;
      }

      id = R.id.recommend_restaurants_bg;
      SideslipBgView recommendRestaurantsBg = ViewBindings.findChildViewById(rootView, id);
      if (recommendRestaurantsBg == null) {
        break missingId;
      }

      id = R.id.recommend_restaurants_content;
      AppCompatTextView recommendRestaurantsContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendRestaurantsContent == null) {
        break missingId;
      }

      id = R.id.recommend_restaurants_line;
      View recommendRestaurantsLine = ViewBindings.findChildViewById(rootView, id);
      if (recommendRestaurantsLine == null) {
        break missingId;
      }

      id = R.id.recommend_restaurants_more;
      Group recommendRestaurantsMore = ViewBindings.findChildViewById(rootView, id);
      if (recommendRestaurantsMore == null) {
        break missingId;
      }

      id = R.id.recommend_restaurants_more_tv;
      TextView recommendRestaurantsMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendRestaurantsMoreTv == null) {
        break missingId;
      }

      id = R.id.recommend_restaurants_title;
      AppCompatTextView recommendRestaurantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendRestaurantsTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException here.
      return new RecommendRestaurantsTitleViewBinding((ConstraintLayout) rootView,
          recommendRestaurantsArrow, recommendRestaurantsBg, recommendRestaurantsContent,
          recommendRestaurantsLine, recommendRestaurantsMore, recommendRestaurantsMoreTv,
          recommendRestaurantsTitle);
    }
    // Example: if recommend_restaurants_more_tv is absent, the five earlier lookups pass, id keeps
    // R.id.recommend_restaurants_more_tv, and getResourceName gives its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates market_rest_home_category_card_layout into a LinearLayout root and binds three views:
 * the indicator container, the RecyclerView and the indicator view inside the container. Either
 * inflate overload hands the new tree to bind. bind looks the three ids up in order and throws
 * before construction if any of them is absent, so callers get all three references or none.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for market_rest_home_category_card_layout: the category grid and, below it, the
 * horizontal scroll indicator (a track holding a bar).
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MarketRestHomeCategoryCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHomeCategoryIndicator;

  /**
   * Only the reference is bound; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvCategory;

  /**
   * Typed as a plain View, so callers that need a more specific widget type must cast it
   * themselves.
   */
  @NonNull
  public final View vHomeCategoryIndicator;

  private MarketRestHomeCategoryCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHomeCategoryIndicator, @NonNull RecyclerView rvCategory,
      @NonNull View vHomeCategoryIndicator) {
    this.rootView = rootView;
    this.llHomeCategoryIndicator = llHomeCategoryIndicator;
    this.rvCategory = rvCategory;
    this.vHomeCategoryIndicator = vHomeCategoryIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRestHomeCategoryCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestHomeCategoryCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching is decided by attachToParent below.
    View root = inflater.inflate(R.layout.market_rest_home_category_card_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestHomeCategoryCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // The indicator container is checked before the list, so a layout missing both
      // ll_home_category_indicator and rv_category reports the container.
      id = R.id.ll_home_category_indicator;
      LinearLayout llHomeCategoryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llHomeCategoryIndicator == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.v_home_category_indicator;
      View vHomeCategoryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vHomeCategoryIndicator == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MarketRestHomeCategoryCardLayoutBinding((LinearLayout) rootView,
          llHomeCategoryIndicator, rvCategory, vHomeCategoryIndicator);
    }
    // The message is built from the id of the failed lookup; for example, it carries the name of
    // v_home_category_indicator when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

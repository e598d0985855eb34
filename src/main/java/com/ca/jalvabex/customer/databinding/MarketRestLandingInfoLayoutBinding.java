/*
 * Binds the landing info layout's title, subtitle and the subtitle's container; inflate produces
 * the root and bind resolves the three children in order before building the binding.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for market_rest_landing_info_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MarketRestLandingInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSubTitle;

  @NonNull
  public final TextView tvLandingSubTitle;

  @NonNull
  public final TextView tvLandingTitle;

  private MarketRestLandingInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSubTitle, @NonNull TextView tvLandingSubTitle,
      @NonNull TextView tvLandingTitle) {
    this.rootView = rootView;
    this.llSubTitle = llSubTitle;
    this.tvLandingSubTitle = tvLandingSubTitle;
    this.tvLandingTitle = tvLandingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRestLandingInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout_ attributes yield no layout params until the caller attaches
    // the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestLandingInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached; parent, if any, only supplies layout params, and addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.market_rest_landing_info_layout, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestLandingInfoLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Lookups run ll_sub_title, tv_landing_sub_title, tv_landing_title; if the last two are both
    // absent the message names tv_landing_sub_title, since the block is left at the first failure.
    missingId: {
      id = R.id.ll_sub_title;
      // findChildViewById searches beneath rootView; a match of the wrong class throws
      // ClassCastException at this assignment.
      LinearLayout llSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_landing_sub_title;
      TextView tvLandingSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLandingSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_landing_title;
      TextView tvLandingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLandingTitle == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout, or the cast throws ClassCastException.
      return new MarketRestLandingInfoLayoutBinding((LinearLayout) rootView, llSubTitle,
          tvLandingSubTitle, tvLandingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

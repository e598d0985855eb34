/*
 * Gives typed access to the root constraint layout of home_search_view and its six inner views: a
 * scan image and its container, a background layout, a marquee view and two text views. inflate
 * creates the root, adds it to a parent if asked, and passes it to bind. bind finds each view by
 * id in alphabetical order and either builds the binding or throws, naming the first missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.homev2.widgets.CustomMarqueeView;

/**
 * Typed handles for home_search_view. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class HomeSearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScanQrCode;

  @NonNull
  public final LinearLayout llSearchBg;

  @NonNull
  public final CustomMarqueeView marqueeView;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final TextView tvHintHomeSearch;

  /**
   * searchTv and tvHintHomeSearch are both TextView, so their order in this call is all that keeps
   * each field on its own view.
   */
  private HomeSearchViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivScanQrCode,
      @NonNull LinearLayout llSearchBg, @NonNull CustomMarqueeView marqueeView, @NonNull RelativeLayout rlScan,
      @NonNull TextView searchTv, @NonNull TextView tvHintHomeSearch) {
    this.rootView = rootView;
    this.ivScanQrCode = ivScanQrCode;
    this.llSearchBg = llSearchBg;
    this.marqueeView = marqueeView;
    this.rlScan = rlScan;
    this.searchTv = searchTv;
    this.tvHintHomeSearch = tvHintHomeSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false gives a root with no LayoutParams derived from a parent; the caller
    // assigns them when placing the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.home_search_view, parent, false);
    // When attachToParent is true, the view is added before binding, so a later missing-id failure
    // still leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_scan_qr_code;
      ImageView ivScanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivScanQrCode == null) {
        break missingId;
      }

      id = R.id.ll_search_bg;
      LinearLayout llSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBg == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      // The marquee view is found and stored like any other view; this binding does not start or
      // configure it.
      CustomMarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.rl_scan;
      RelativeLayout rlScan = ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.tv_hint_home_search;
      TextView tvHintHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvHintHomeSearch == null) {
        break missingId;
      }

      // The cast happens only here, after the six lookups, so a root that is not a
      // ConstraintLayout but holds every id throws ClassCastException, not the missing-view error.
      return new HomeSearchViewBinding((ConstraintLayout) rootView, ivScanQrCode, llSearchBg,
          marqueeView, rlScan, searchTv, tvHintHomeSearch);
    }
    // With rl_scan absent, the first three lookups succeed, the fourth breaks out, and the message
    // names rl_scan as getResourceName returns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

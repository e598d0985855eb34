/*
 * Wraps the inflated activity_server_migrating_layout in one object holding typed references to
 * its title, description, time and thanks texts, a refresh text, a language icon and two plain
 * decorative views. The inflate overloads produce the root view and pass it to bind. bind finds
 * each of the eight children by id in a fixed order and constructs the binding once all are
 * present. If one is absent, it throws with that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for activity_server_migrating_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ActivityServerMigratingLayoutBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to ConstraintLayout; getRoot is the only way out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying dash_line satisfies the lookup; vTopBg works
   * the same way.
   */
  @NonNull
  public final View dashLine;

  @NonNull
  public final ImageView ivLanguageSelector;

  @NonNull
  public final TextView tvManualRefreshBtn;

  @NonNull
  public final TextView tvServerMigratingDesc;

  @NonNull
  public final TextView tvServerMigratingThanksWords;

  @NonNull
  public final TextView tvServerMigratingTimeDesc;

  @NonNull
  public final TextView tvServerMigratingTitle;

  @NonNull
  public final View vTopBg;

  /**
   * Private, so bind is the only way to build an instance, and all eight child arguments have
   * passed their null checks by then.
   */
  private ActivityServerMigratingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dashLine, @NonNull ImageView ivLanguageSelector,
      @NonNull TextView tvManualRefreshBtn, @NonNull TextView tvServerMigratingDesc,
      @NonNull TextView tvServerMigratingThanksWords, @NonNull TextView tvServerMigratingTimeDesc,
      @NonNull TextView tvServerMigratingTitle, @NonNull View vTopBg) {
    this.rootView = rootView;
    this.dashLine = dashLine;
    this.ivLanguageSelector = ivLanguageSelector;
    this.tvManualRefreshBtn = tvManualRefreshBtn;
    this.tvServerMigratingDesc = tvServerMigratingDesc;
    this.tvServerMigratingThanksWords = tvServerMigratingThanksWords;
    this.tvServerMigratingTimeDesc = tvServerMigratingTimeDesc;
    this.tvServerMigratingTitle = tvServerMigratingTitle;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerMigratingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerMigratingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_server_migrating_layout, parent, false);
    // Passing true with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerMigratingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each failed lookup jumps past the constructor to the throw below, with id holding the id
    // that failed.
    missingId: {
      id = R.id.dash_line;
      View dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.iv_language_selector;
      // The generic lookup casts on assignment; a view with this id but another class throws
      // ClassCastException rather than the missing-view error.
      ImageView ivLanguageSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageSelector == null) {
        break missingId;
      }

      id = R.id.tv_manual_refresh_btn;
      TextView tvManualRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvManualRefreshBtn == null) {
        break missingId;
      }

      id = R.id.tv_server_migrating_desc;
      TextView tvServerMigratingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvServerMigratingDesc == null) {
        break missingId;
      }

      id = R.id.tv_server_migrating_thanks_words;
      TextView tvServerMigratingThanksWords = ViewBindings.findChildViewById(rootView, id);
      if (tvServerMigratingThanksWords == null) {
        break missingId;
      }

      id = R.id.tv_server_migrating_time_desc;
      TextView tvServerMigratingTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvServerMigratingTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_server_migrating_title;
      TextView tvServerMigratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServerMigratingTitle == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityServerMigratingLayoutBinding((ConstraintLayout) rootView, dashLine,
          ivLanguageSelector, tvManualRefreshBtn, tvServerMigratingDesc,
          tvServerMigratingThanksWords, tvServerMigratingTimeDesc, tvServerMigratingTitle, vTopBg);
    }
    // The first missing id in lookup order is reported; if dash_line and v_top_bg are both absent,
    // the message names dash_line, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

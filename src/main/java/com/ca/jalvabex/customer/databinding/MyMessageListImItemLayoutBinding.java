/*
 * Wraps one inflated message-list row whose root is a LinearLayout and exposes its eight child
 * views as typed non-null fields. The one-argument inflate delegates to the three-argument form
 * with no parent; that form inflates without attaching, adds the root to parent only when asked,
 * and then calls bind. bind resolves each child by id in a fixed order and casts the root to
 * LinearLayout, throwing if any view is absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for my_message_list_im_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MyMessageListImItemLayoutBinding implements ViewBinding {
  /**
   * Kept as LinearLayout so getRoot can return the specific type; the cast in bind is what
   * guarantees it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final GlideImageViewCompat ivTitle;

  @NonNull
  public final TextView tvImContentDes;

  @NonNull
  public final TextView tvImContentTitle;

  @NonNull
  public final TextView tvLocalLifeTag;

  @NonNull
  public final TextView tvMsgContentTime;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final View viewSpace;

  private MyMessageListImItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRootView, @NonNull GlideImageViewCompat ivTitle,
      @NonNull TextView tvImContentDes, @NonNull TextView tvImContentTitle,
      @NonNull TextView tvLocalLifeTag, @NonNull TextView tvMsgContentTime,
      @NonNull TextView viewCount, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.clRootView = clRootView;
    this.ivTitle = ivTitle;
    this.tvImContentDes = tvImContentDes;
    this.tvImContentTitle = tvImContentTitle;
    this.tvLocalLifeTag = tvLocalLifeTag;
    this.tvMsgContentTime = tvMsgContentTime;
    this.viewCount = viewCount;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMessageListImItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout parameters for the root from a parent, and
    // attachToParent is false, so nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMessageListImItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build the root's layout
    // parameters from parent without adding it yet; any add happens on the next lines.
    View root = inflater.inflate(R.layout.my_message_list_im_item_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMessageListImItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.cl_root_view;
      ConstraintLayout clRootView = ViewBindings.findChildViewById(rootView, id);
      if (clRootView == null) {
        break missingId;
      }

      id = R.id.iv_title;
      // The generic lookup's result is cast on assignment, so a view with this id that is not a
      // GlideImageViewCompat throws ClassCastException here instead of reaching the missing-view
      // path.
      GlideImageViewCompat ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_im_content_des;
      TextView tvImContentDes = ViewBindings.findChildViewById(rootView, id);
      if (tvImContentDes == null) {
        break missingId;
      }

      id = R.id.tv_im_content_title;
      TextView tvImContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_local_life_tag;
      TextView tvLocalLifeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalLifeTag == null) {
        break missingId;
      }

      id = R.id.tv_msg_content_time;
      TextView tvMsgContentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContentTime == null) {
        break missingId;
      }

      id = R.id.view_count;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; passing any other view to bind fails
      // with ClassCastException after all lookups succeed.
      return new MyMessageListImItemLayoutBinding((LinearLayout) rootView, clRootView, ivTitle,
          tvImContentDes, tvImContentTitle, tvLocalLifeTag, tvMsgContentTime, viewCount, viewSpace);
    }
    // Reached only through a break, and id is assigned before each break, so it names the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

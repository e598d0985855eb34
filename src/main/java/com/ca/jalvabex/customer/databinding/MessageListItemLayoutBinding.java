/*
 * Wraps message_list_item_layout, a LinearLayout root with a GlideImageViewCompat, a LinearLayout
 * and three text views. Each inflate builds a fresh root, adds it to parent only when
 * attachToParent is true, and passes it to bind. bind finds the five views in a fixed order and
 * throws a NullPointerException with the first missing id. Because every inflate call creates a
 * fresh root, each call yields an independent set of views.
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

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for message_list_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MessageListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivAvatarMessage;

  @NonNull
  public final LinearLayout llLookDetails;

  @NonNull
  public final TextView tvContentMessage;

  @NonNull
  public final TextView tvCreateDateMessage;

  @NonNull
  public final TextView tvTitleMessage;

  private MessageListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageViewCompat ivAvatarMessage, @NonNull LinearLayout llLookDetails,
      @NonNull TextView tvContentMessage, @NonNull TextView tvCreateDateMessage,
      @NonNull TextView tvTitleMessage) {
    this.rootView = rootView;
    this.ivAvatarMessage = ivAvatarMessage;
    this.llLookDetails = llLookDetails;
    this.tvContentMessage = tvContentMessage;
    this.tvCreateDateMessage = tvCreateDateMessage;
    this.tvTitleMessage = tvTitleMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent lends layout parameters only, and attachToRoot false keeps the returned view as the
    // new root, which has no parent until addView.
    View root = inflater.inflate(R.layout.message_list_item_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // The assigned id survives the break, so the exception names this view if it is the first
      // missing; a missing iv_avatar_message stops bind at once, before the other four are
      // searched.
      id = R.id.iv_avatar_message;
      GlideImageViewCompat ivAvatarMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMessage == null) {
        break missingId;
      }

      id = R.id.ll_look_details;
      LinearLayout llLookDetails = ViewBindings.findChildViewById(rootView, id);
      if (llLookDetails == null) {
        break missingId;
      }

      id = R.id.tv_content_message;
      TextView tvContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvContentMessage == null) {
        break missingId;
      }

      id = R.id.tv_create_date_message;
      TextView tvCreateDateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDateMessage == null) {
        break missingId;
      }

      id = R.id.tv_title_message;
      TextView tvTitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMessage == null) {
        break missingId;
      }

      // The cast happens only after all five lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException instead.
      return new MessageListItemLayoutBinding((LinearLayout) rootView, ivAvatarMessage,
          llLookDetails, tvContentMessage, tvCreateDateMessage, tvTitleMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the six views of the home_local_life_im_unread_widgets layout, which
 * inflate places directly into a caller-supplied parent instead of under a root of its own.
 * inflate adds the layout's views to that parent and then passes the parent to bind, so the parent
 * also serves as the binding's root. bind looks up each child by id in a fixed order and builds
 * the binding only when all of them are present; otherwise it throws, naming the first id it could
 * not find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class HomeLocalLifeImUnreadWidgetsBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or whatever view bind received, so it may also hold views
   * that do not belong to this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final GlideImageViewCompat ivLocalLifeIcon;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final AppCompatTextView tvLocalLifeUnreadReply;

  @NonNull
  public final AppCompatTextView tvLocalLifeUnreadSubTitle;

  @NonNull
  public final AppCompatTextView tvLocalLifeUnreadTitle;

  private HomeLocalLifeImUnreadWidgetsBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivClose, @NonNull GlideImageViewCompat ivLocalLifeIcon,
      @NonNull LinearLayout llClose, @NonNull AppCompatTextView tvLocalLifeUnreadReply,
      @NonNull AppCompatTextView tvLocalLifeUnreadSubTitle,
      @NonNull AppCompatTextView tvLocalLifeUnreadTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLocalLifeIcon = ivLocalLifeIcon;
    this.llClose = llClose;
    this.tvLocalLifeUnreadReply = tvLocalLifeUnreadReply;
    this.tvLocalLifeUnreadSubTitle = tvLocalLifeUnreadSubTitle;
    this.tvLocalLifeUnreadTitle = tvLocalLifeUnreadTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLocalLifeImUnreadWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast with the message "parent" despite the annotation, because the views
    // are added to parent and parent is then handed to bind as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so afterwards they are
    // children of parent and findChildViewById can reach them.
    inflater.inflate(R.layout.home_local_life_im_unread_widgets, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeLocalLifeImUnreadWidgetsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_local_life_icon;
      GlideImageViewCompat ivLocalLifeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalLifeIcon == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.tv_local_life_unread_reply;
      AppCompatTextView tvLocalLifeUnreadReply = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalLifeUnreadReply == null) {
        break missingId;
      }

      id = R.id.tv_local_life_unread_sub_title;
      AppCompatTextView tvLocalLifeUnreadSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalLifeUnreadSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_local_life_unread_title;
      AppCompatTextView tvLocalLifeUnreadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalLifeUnreadTitle == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeed, and no cast is applied, so any
      // View type is accepted as the root.
      return new HomeLocalLifeImUnreadWidgetsBinding(rootView, ivClose, ivLocalLifeIcon, llClose,
          tvLocalLifeUnreadReply, tvLocalLifeUnreadSubTitle, tvLocalLifeUnreadTitle);
    }
    // Example: if ll_close is absent, the first two checks pass, id still holds ll_close, and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

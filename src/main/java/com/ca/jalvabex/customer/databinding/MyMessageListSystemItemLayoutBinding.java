/*
 * Binds the system-message row layout, a merge layout that is inflated directly into a parent the
 * caller supplies. inflate rejects a null parent, merges the layout's children into it and binds
 * to the parent, which getRoot then returns. bind finds six views beneath the root by id in a
 * fixed order, building the binding only when all are present and otherwise throwing with the
 * resource name of the first one missing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for my_message_list_system_item_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class MyMessageListSystemItemLayoutBinding implements ViewBinding {
  /**
   * Typed View because the root is whatever container the caller supplied, not a view declared by
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvMsgContentDes;

  @NonNull
  public final TextView tvMsgContentTime;

  @NonNull
  public final TextView tvMsgContentTitle;

  @NonNull
  public final View viewBgMore;

  @NonNull
  public final View viewReadFlag;

  private MyMessageListSystemItemLayoutBinding(@NonNull View rootView, @NonNull ImageView ivTitle, @NonNull TextView tvMsgContentDes, @NonNull TextView tvMsgContentTime, @NonNull TextView tvMsgContentTitle, @NonNull View viewBgMore, @NonNull View viewReadFlag) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.tvMsgContentDes = tvMsgContentDes;
    this.tvMsgContentTime = tvMsgContentTime;
    this.tvMsgContentTitle = tvMsgContentTitle;
    this.viewBgMore = viewBgMore;
    this.viewReadFlag = viewReadFlag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static MyMessageListSystemItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at run time, so this explicit check turns a null parent into an
    // immediate exception instead of a failure inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag the inflater attaches, which a merge layout requires; its
    // children become direct children of parent.
    inflater.inflate(R.layout.my_message_list_system_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MyMessageListSystemItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {

      id = R.id.iv_title;
      // The lookup starts from whatever view bind receives, so bind also works on any container
      // already holding these views, not only one filled by inflate.
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_msg_content_des;
      TextView tvMsgContentDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContentDes == null) {
        break missingId;
      }

      id = R.id.tv_msg_content_time;
      TextView tvMsgContentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContentTime == null) {
        break missingId;
      }

      id = R.id.tv_msg_content_title;
      TextView tvMsgContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContentTitle == null) {
        break missingId;
      }

      id = R.id.view_bg_more;
      View viewBgMore = ViewBindings.findChildViewById(rootView, id);
      if (viewBgMore == null) {
        break missingId;
      }

      id = R.id.view_read_flag;
      View viewReadFlag = ViewBindings.findChildViewById(rootView, id);
      if (viewReadFlag == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; several share the TextView or View
      // type, so a swap would compile yet assign views to the wrong fields.
      return new MyMessageListSystemItemLayoutBinding(rootView, ivTitle, tvMsgContentDes, tvMsgContentTime, tvMsgContentTitle, viewBgMore, viewReadFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

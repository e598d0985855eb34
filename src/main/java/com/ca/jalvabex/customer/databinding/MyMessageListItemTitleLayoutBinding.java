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
 * Binding for my_message_list_item_title_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class MyMessageListItemTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final View viewReadFlag;

  private MyMessageListItemTitleLayoutBinding(@NonNull View rootView, @NonNull ImageView ivRightArrow, @NonNull TextView tvMsgTitle, @NonNull TextView tvViewAll, @NonNull View viewReadFlag) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.tvMsgTitle = tvMsgTitle;
    this.tvViewAll = tvViewAll;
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
  public static MyMessageListItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.my_message_list_item_title_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MyMessageListItemTitleLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.view_read_flag;
      View viewReadFlag = ViewBindings.findChildViewById(rootView, id);
      if (viewReadFlag == null) {
        break missingId;
      }

      return new MyMessageListItemTitleLayoutBinding(rootView, ivRightArrow, tvMsgTitle, tvViewAll, viewReadFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

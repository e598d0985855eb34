/*
 * Gives typed access to a title row whose root is a LinearLayout and which holds one image view
 * and two text views. Both inflate forms end in bind, which looks up the three children by id in
 * order and casts the root, throwing with the missing view's resource name if any lookup returns
 * null.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for my_message_list_im_title_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MyMessageListImTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvViewAll;

  private MyMessageListImTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRightArrow, @NonNull TextView tvMsgTitle, @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.tvMsgTitle = tvMsgTitle;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMessageListImTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and no attachment leaves the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMessageListImTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned rather than parent; adding it is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.my_message_list_im_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMessageListImTitleLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_right_arrow;
      // If a view with this id exists but is not an ImageView, the cast on assignment throws
      // ClassCastException instead of reaching the missing-view path.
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

      // Reached only after all three lookups succeed.
      return new MyMessageListImTitleLayoutBinding((LinearLayout) rootView, ivRightArrow, tvMsgTitle,
          tvViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

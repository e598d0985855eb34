/*
 * Wraps the inflated "uploading sure" layout: a LinearLayout root with a required image view and a
 * required text view, exposed as typed fields. The inflate methods build the view tree and hand it
 * to bind. bind can also be called on a view inflated elsewhere. bind looks up each child in a
 * fixed order and throws on the first one missing, so a binding only exists when every field is
 * non-null.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class FragmentAuthenticationUploadingSureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCardUploadingSure;

  @NonNull
  public final AppCompatTextView tvSendUploadingSure;

  private FragmentAuthenticationUploadingSureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCardUploadingSure, @NonNull AppCompatTextView tvSendUploadingSure) {
    this.rootView = rootView;
    this.ivCardUploadingSure = ivCardUploadingSure;
    this.tvSendUploadingSure = tvSendUploadingSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticationUploadingSureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the returned root has no layout params from a
    // parent until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticationUploadingSureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below rather than the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_authentication_uploading_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticationUploadingSureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The image is looked up before the text; if both are missing, the error names
      // iv_card_uploading_sure because the block exits on the first failure.
      id = R.id.iv_card_uploading_sure;
      ImageView ivCardUploadingSure = ViewBindings.findChildViewById(rootView, id);
      if (ivCardUploadingSure == null) {
        break missingId;
      }

      id = R.id.tv_send_uploading_sure;
      AppCompatTextView tvSendUploadingSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSendUploadingSure == null) {
        break missingId;
      }

      return new FragmentAuthenticationUploadingSureBinding((LinearLayout) rootView,
          ivCardUploadingSure, tvSendUploadingSure);
    }
    // id still holds the lookup that failed, and getResourceName turns that integer into the
    // readable package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

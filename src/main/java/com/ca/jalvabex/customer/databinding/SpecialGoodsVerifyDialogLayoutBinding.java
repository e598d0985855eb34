/*
 * Holds typed references to a dialog's root LinearLayout and three texts: cancel, confirm and
 * content. inflate creates the layout detached, optionally attaches it to a parent, and then calls
 * bind. bind looks up cancel, confirm and content in that order and returns a binding only when
 * all three exist.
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
 * Typed handles for special_goods_verify_dialog_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class SpecialGoodsVerifyDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvDialogContent;

  private SpecialGoodsVerifyDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogConfirm,
      @NonNull TextView tvDialogContent) {
    this.rootView = rootView;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvDialogContent = tvDialogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialGoodsVerifyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the dialog root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialGoodsVerifyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the dialog root rather than the parent, while
    // a parent still sets the layout params.
    View root = inflater.inflate(R.layout.special_goods_verify_dialog_layout, parent, false);
    // parent must not be null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialGoodsVerifyDialogLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new SpecialGoodsVerifyDialogLayoutBinding((LinearLayout) rootView, tvDialogCancel,
          tvDialogConfirm, tvDialogContent);
    }
    // Example: if cancel and confirm are found but tv_dialog_content is not, id is
    // R.id.tv_dialog_content and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

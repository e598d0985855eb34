/*
 * Holds the views of one dialog layout, found once by id so callers use typed fields instead of
 * repeated lookups. Both inflate overloads end in bind. bind looks up six child views in a fixed
 * order and builds the binding only when all of them are present; otherwise it reports the first
 * id it could not find.
 */
package com.ca.jalvabex.hybrid.databinding;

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

import com.ca.jalvabex.hybrid.R;

/**
 * Binding of local_life_notificaiton_dialog_fragment_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class LocalLifeNotificaitonDialogFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDialogNotification;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTopBarContent;

  @NonNull
  public final TextView tvTopBarRightContent;

  @NonNull
  public final TextView tvTopBarTitle;

  /**
   * Private: instances come only from bind, which has already checked every view for null.
   */
  private LocalLifeNotificaitonDialogFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialogNotification, @NonNull ImageView ivClose,
      @NonNull TextView tvSure, @NonNull TextView tvTopBarContent,
      @NonNull TextView tvTopBarRightContent, @NonNull TextView tvTopBarTitle) {
    this.rootView = rootView;
    this.clDialogNotification = clDialogNotification;
    this.ivClose = ivClose;
    this.tvSure = tvSure;
    this.tvTopBarContent = tvTopBarContent;
    this.tvTopBarRightContent = tvTopBarRightContent;
    this.tvTopBarTitle = tvTopBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LocalLifeNotificaitonDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalLifeNotificaitonDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, so the parent only supplies layout params and
    // attaching is done by hand below; when attachToParent is true, parent must not be null or the
    // addView call fails.
    View root = inflater.inflate(R.layout.local_life_notificaiton_dialog_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalLifeNotificaitonDialogFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so that, when the block is left early, it holds the view that
      // was not found.
      id = R.id.cl_dialog_notification;
      ConstraintLayout clDialogNotification = ViewBindings.findChildViewById(rootView, id);
      if (clDialogNotification == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_content;
      TextView tvTopBarContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarContent == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_right_content;
      TextView tvTopBarRightContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarRightContent == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_title;
      TextView tvTopBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound view is not a ConstraintLayout.
      return new LocalLifeNotificaitonDialogFragmentLayoutBinding((ConstraintLayout) rootView,
          clDialogNotification, ivClose, tvSure, tvTopBarContent, tvTopBarRightContent,
          tvTopBarTitle);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/iv_close,
    // so the message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

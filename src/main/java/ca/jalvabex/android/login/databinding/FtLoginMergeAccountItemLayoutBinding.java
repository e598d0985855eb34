/*
 * Looks up the six child views of the layout ft_login_merge_account_item_layout once and keeps
 * them in final fields, so callers reach them without repeated id searches. Both inflate overloads
 * create the view tree and pass its root to bind, which checks each id in a fixed order and builds
 * the binding only when all are present. The binding holds no other state, and each call returns a
 * new instance.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of ft_login_merge_account_item_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class FtLoginMergeAccountItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivUserPhoto;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvHasCardLabel;

  @NonNull
  public final TextView tvLastOrderLabel;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipLabel;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private FtLoginMergeAccountItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivUserPhoto, @NonNull TextView tvCreateTime,
      @NonNull TextView tvHasCardLabel, @NonNull TextView tvLastOrderLabel,
      @NonNull TextView tvUserName, @NonNull TextView tvVipLabel) {
    this.rootView = rootView;
    this.ivUserPhoto = ivUserPhoto;
    this.tvCreateTime = tvCreateTime;
    this.tvHasCardLabel = tvHasCardLabel;
    this.tvLastOrderLabel = tvLastOrderLabel;
    this.tvUserName = tvUserName;
    this.tvVipLabel = tvVipLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtLoginMergeAccountItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtLoginMergeAccountItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params that suit it; attaching is
    // left to the next step, so one call serves both choices.
    View root = inflater.inflate(R.layout.ft_login_merge_account_item_layout, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtLoginMergeAccountItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its search, so a break leaves id holding the first view that was
    // missing; later ids are not checked.
    missingId: {
      id = R.id.iv_user_photo;
      // findChildViewById searches below rootView, never rootView itself.
      GlideImageViewCompat ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_has_card_label;
      TextView tvHasCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHasCardLabel == null) {
        break missingId;
      }

      id = R.id.tv_last_order_label;
      TextView tvLastOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOrderLabel == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_label;
      TextView tvVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLabel == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root that lacks a view reports the missing id
      // before a wrong root type could raise a ClassCastException.
      return new FtLoginMergeAccountItemLayoutBinding((ConstraintLayout) rootView, ivUserPhoto,
          tvCreateTime, tvHasCardLabel, tvLastOrderLabel, tvUserName, tvVipLabel);
    }
    // Example: if iv_user_photo is found but tv_create_time is not, id still holds
    // R.id.tv_create_time, and the message ends with its full name in package:id/tv_create_time
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

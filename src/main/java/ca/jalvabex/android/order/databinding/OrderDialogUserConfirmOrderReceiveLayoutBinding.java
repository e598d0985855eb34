/*
 * Binds order_dialog_user_confirm_order_receive_layout, exposing a GlideImageViewCompat photo, a
 * LinearLayout container, four TextViews and two UserConfirmView children. The inflate overloads
 * create the tree and delegate to bind, which resolves all eight children by id before
 * constructing the binding in one step. Because the constructor is private, bind is the only way
 * an instance is made. Every field it sets is a descendant found under the given root.
 */
package ca.jalvabex.android.order.databinding;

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

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.android.orderservice.view.widget.UserConfirmView;

/**
 * Binding of order_dialog_user_confirm_order_receive_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class OrderDialogUserConfirmOrderReceiveLayoutBinding implements ViewBinding {
  /**
   * The view handed to bind, stored after its cast and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivPhoto;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UserConfirmView viewUserReceive;

  @NonNull
  public final UserConfirmView viewUserUnReceive;

  private OrderDialogUserConfirmOrderReceiveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivPhoto, @NonNull LinearLayout llDialog,
      @NonNull TextView tvContent, @NonNull TextView tvRestaurantName, @NonNull TextView tvSure,
      @NonNull TextView tvTitle, @NonNull UserConfirmView viewUserReceive, @NonNull UserConfirmView viewUserUnReceive) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.llDialog = llDialog;
    this.tvContent = tvContent;
    this.tvRestaurantName = tvRestaurantName;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.viewUserReceive = viewUserReceive;
    this.viewUserUnReceive = viewUserUnReceive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDialogUserConfirmOrderReceiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDialogUserConfirmOrderReceiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so the inflater returns the layout
    // root itself rather than the parent. This keeps bind looking at the layout root in both
    // cases.
    View root = inflater.inflate(R.layout.order_dialog_user_confirm_order_receive_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDialogUserConfirmOrderReceiveLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The eight lookups run alphabetically by id, and each sets id first, so a break leaves id
    // naming the first absent view. With tv_sure missing, for instance, ivPhoto through
    // tvRestaurantName are found, tv_title and both UserConfirmView lookups are skipped, and the
    // message names tv_sure.
    missingId: {
      id = R.id.iv_photo;
      GlideImageViewCompat ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_dialog;
      LinearLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_user_receive;
      UserConfirmView viewUserReceive = ViewBindings.findChildViewById(rootView, id);
      if (viewUserReceive == null) {
        break missingId;
      }

      // view_user_un_receive is checked last; only when it too is present does control reach the
      // constructor below.
      id = R.id.view_user_un_receive;
      UserConfirmView viewUserUnReceive = ViewBindings.findChildViewById(rootView, id);
      if (viewUserUnReceive == null) {
        break missingId;
      }

      return new OrderDialogUserConfirmOrderReceiveLayoutBinding((ConstraintLayout) rootView,
          ivPhoto, llDialog, tvContent, tvRestaurantName, tvSure, tvTitle, viewUserReceive,
          viewUserUnReceive);
    }
    // Reached only through a break, so id holds one of the eight R.id values assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the photo item layout: a GlideImageViewCompat image, a delete ImageView and a mask
 * TextView under a ConstraintLayout root. Both inflate overloads funnel into bind, which finds the
 * three children in order and returns a binding only if none is missing. bind can also wrap an
 * item view that already exists.
 */
package ca.jalvabex.common.ui.databinding;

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

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.R;

/**
 * Binding of ui_delivery_option_photo_item_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class UiDeliveryOptionPhotoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById is generic, so the view found under iv_delivery_option_photo is cast to
   * GlideImageViewCompat on assignment. A different view class under that id would throw a
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final GlideImageViewCompat ivDeliveryOptionPhoto;

  @NonNull
  public final ImageView ivDeliveryOptionPhotoDelete;

  @NonNull
  public final TextView tvDeliveryOptionUploadMask;

  /**
   * Argument order matches the lookup order in bind. The three views have distinct types, so a
   * swapped argument fails to compile.
   */
  private UiDeliveryOptionPhotoItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivDeliveryOptionPhoto, @NonNull ImageView ivDeliveryOptionPhotoDelete,
      @NonNull TextView tvDeliveryOptionUploadMask) {
    this.rootView = rootView;
    this.ivDeliveryOptionPhoto = ivDeliveryOptionPhoto;
    this.ivDeliveryOptionPhotoDelete = ivDeliveryOptionPhotoDelete;
    this.tvDeliveryOptionUploadMask = tvDeliveryOptionUploadMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDeliveryOptionPhotoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_* attributes into LayoutParams.
    // The returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDeliveryOptionPhotoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never adds the root itself; addView below does that,
    // and only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.ui_delivery_option_photo_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDeliveryOptionPhotoItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first missing id ends the search. If both the delete icon and the mask are absent, the
    // search stops at iv_delivery_option_photo_delete and tv_delivery_option_upload_mask is never
    // looked up.
    missingId: {
      id = R.id.iv_delivery_option_photo;
      GlideImageViewCompat ivDeliveryOptionPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryOptionPhoto == null) {
        break missingId;
      }

      id = R.id.iv_delivery_option_photo_delete;
      ImageView ivDeliveryOptionPhotoDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryOptionPhotoDelete == null) {
        break missingId;
      }

      id = R.id.tv_delivery_option_upload_mask;
      TextView tvDeliveryOptionUploadMask = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryOptionUploadMask == null) {
        break missingId;
      }

      return new UiDeliveryOptionPhotoItemLayoutBinding((ConstraintLayout) rootView,
          ivDeliveryOptionPhoto, ivDeliveryOptionPhotoDelete, tvDeliveryOptionUploadMask);
    }
    // id still holds the failed lookup, so the message names that resource in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

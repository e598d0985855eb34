/*
 * Wraps the photo upload card's merge layout: inflate places the layout's children straight into
 * the caller's container, and the binding keeps that container as its root without looking up any
 * child view.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.common.ui.R;

/**
 * Binding of the <merge> layout ui_delivery_option_photo_upload_card, which names no view: the
 * parent passed to inflate is the root.
 */
public final class UiDeliveryOptionPhotoUploadCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private UiDeliveryOptionPhotoUploadCardBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDeliveryOptionPhotoUploadCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not block a null at runtime, so this check fails early with a
    // NullPointerException naming parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, which a merge layout requires; its
    // children join parent directly.
    inflater.inflate(R.layout.ui_delivery_option_photo_upload_card, parent);
    return bind(parent);
  }

  @NonNull
  public static UiDeliveryOptionPhotoUploadCardBinding bind(@NonNull View rootView) {
    // No lookups are made, so bind never throws and accepts any view.
    return new UiDeliveryOptionPhotoUploadCardBinding(rootView);
  }
}

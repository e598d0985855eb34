package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.R;

/**
 * Binding of the <merge> layout ui_activity_popup_image_view: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class UiActivityPopupImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat activityPopupImage;

  private UiActivityPopupImageViewBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat activityPopupImage) {
    this.rootView = rootView;
    this.activityPopupImage = activityPopupImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityPopupImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ui_activity_popup_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UiActivityPopupImageViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.activity_popup_image;
      GlideImageViewCompat activityPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupImage == null) {
        break missingId;
      }

      return new UiActivityPopupImageViewBinding(rootView, activityPopupImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

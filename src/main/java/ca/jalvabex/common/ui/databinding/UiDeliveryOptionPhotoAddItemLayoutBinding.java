package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.R;

/**
 * Binding of ui_delivery_option_photo_add_item_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class UiDeliveryOptionPhotoAddItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDeliveryOptionAddPhoto;

  private UiDeliveryOptionPhotoAddItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDeliveryOptionAddPhoto) {
    this.rootView = rootView;
    this.tvDeliveryOptionAddPhoto = tvDeliveryOptionAddPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDeliveryOptionPhotoAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDeliveryOptionPhotoAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_delivery_option_photo_add_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDeliveryOptionPhotoAddItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_delivery_option_add_photo;
      TextView tvDeliveryOptionAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryOptionAddPhoto == null) {
        break missingId;
      }

      return new UiDeliveryOptionPhotoAddItemLayoutBinding((ConstraintLayout) rootView,
          tvDeliveryOptionAddPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

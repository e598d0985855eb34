/*
 * Holds the two views of one photo item, a preview image and a photo view of the project's Glide
 * image type, behind one object. Either inflate creates the item's tree and passes its root to
 * bind, which looks up both children by ID and builds the binding. bind can also be called on a
 * tree inflated elsewhere. The binding keeps no state beyond the views it was built with.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.R;

/**
 * Binding of ui_order_slot_guide_photo_item_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class UiOrderSlotGuidePhotoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImagePreview;

  @NonNull
  public final GlideImageViewCompat ivPhoto;

  private UiOrderSlotGuidePhotoItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImagePreview, @NonNull GlideImageViewCompat ivPhoto) {
    this.rootView = rootView;
    this.ivImagePreview = ivImagePreview;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiOrderSlotGuidePhotoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiOrderSlotGuidePhotoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attachToRoot false, so the parent still supplies layout
    // params for the root while the root stays detached. Attaching happens just below. Passing
    // true for attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.ui_order_slot_guide_photo_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiOrderSlotGuidePhotoItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_image_preview;
      ImageView ivImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePreview == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      GlideImageViewCompat ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new UiOrderSlotGuidePhotoItemLayoutBinding((ConstraintLayout) rootView, ivImagePreview,
          ivPhoto);
    }
    // id still holds the lookup that failed, because each step sets it before searching. The
    // message therefore names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds address_detail_building_type_prompt_dialog_layout: a ConstraintLayout root holding a close
 * ImageView, a confirm view typed as View, a LinearLayout of images and a title TextView. Both
 * inflate overloads end in bind, which resolves the four IDs in declaration order. The binding is
 * built only once all four are present; otherwise bind throws with the name of the first missing
 * ID.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

/**
 * Binding of address_detail_building_type_prompt_dialog_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class AddressDetailBuildingTypePromptDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * Typed as View, so any view class under confirm_button binds; setOnClickListener works without
   * a cast.
   */
  @NonNull
  public final View confirmButton;

  /**
   * Exposed as a LinearLayout; bind does not check its children, only that the container exists.
   */
  @NonNull
  public final LinearLayout promptImageList;

  @NonNull
  public final TextView titleTv;

  private AddressDetailBuildingTypePromptDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull View confirmButton,
      @NonNull LinearLayout promptImageList, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirmButton = confirmButton;
    this.promptImageList = promptImageList;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached and the caller must add getRoot() somewhere,
   * such as a dialog's content view.
   */
  @NonNull
  public static AddressDetailBuildingTypePromptDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDetailBuildingTypePromptDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_detail_building_type_prompt_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDetailBuildingTypePromptDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is close_iv, confirm_button, prompt_image_list, title_tv; if both close_iv and
    // title_tv are absent, close_iv is the one reported.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.prompt_image_list;
      LinearLayout promptImageList = ViewBindings.findChildViewById(rootView, id);
      if (promptImageList == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast runs last, so a non-ConstraintLayout root surfaces as ClassCastException
      // only after all four children were found.
      return new AddressDetailBuildingTypePromptDialogLayoutBinding((ConstraintLayout) rootView,
          closeIv, confirmButton, promptImageList, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

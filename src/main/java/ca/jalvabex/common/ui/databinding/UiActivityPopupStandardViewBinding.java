/*
 * Gathers five views into one object after the layout's children are inflated into a container the
 * caller supplies. inflate rejects a null container, adds the children to it and passes that
 * container to bind. bind searches it for description, image, primary button, content and title in
 * that order, and returns a binding whose root is the container itself. Calling bind alone works
 * on any container whose children were added earlier.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.R;

/**
 * Binding of the <merge> layout ui_activity_popup_standard_view: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class UiActivityPopupStandardViewBinding implements ViewBinding {
  /**
   * Holds the caller's container, so getRoot returns a view this class did not create.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView activityPopupDescription;

  @NonNull
  public final GlideImageViewCompat activityPopupImage;

  @NonNull
  public final TextView activityPopupPrimaryBtn;

  @NonNull
  public final View activityPopupStandardContent;

  @NonNull
  public final TextView activityPopupTitle;

  /**
   * Private; bind calls it only when all five views were found, so every public field is non-null.
   */
  private UiActivityPopupStandardViewBinding(@NonNull View rootView,
      @NonNull TextView activityPopupDescription, @NonNull GlideImageViewCompat activityPopupImage,
      @NonNull TextView activityPopupPrimaryBtn, @NonNull View activityPopupStandardContent,
      @NonNull TextView activityPopupTitle) {
    this.rootView = rootView;
    this.activityPopupDescription = activityPopupDescription;
    this.activityPopupImage = activityPopupImage;
    this.activityPopupPrimaryBtn = activityPopupPrimaryBtn;
    this.activityPopupStandardContent = activityPopupStandardContent;
    this.activityPopupTitle = activityPopupTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityPopupStandardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Stops before inflation with the name parent, because a merge layout cannot be inflated
    // without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches to parent, so the inflated children become children of
    // parent and the returned view is not needed.
    inflater.inflate(R.layout.ui_activity_popup_standard_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UiActivityPopupStandardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so a break leaves it on the first missing view. Example:
    // description and image are found and activity_popup_primary_btn is missing; id is then
    // R.id.activity_popup_primary_btn, and the content and title lookups are skipped.
    missingId: {
      id = R.id.activity_popup_description;
      TextView activityPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupDescription == null) {
        break missingId;
      }

      id = R.id.activity_popup_image;
      GlideImageViewCompat activityPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupImage == null) {
        break missingId;
      }

      id = R.id.activity_popup_primary_btn;
      TextView activityPopupPrimaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupPrimaryBtn == null) {
        break missingId;
      }

      id = R.id.activity_popup_standard_content;
      // The content view is typed as plain View, so any view class carrying this ID passes. The
      // other lookups would throw ClassCastException if their ID were on an unexpected class.
      View activityPopupStandardContent = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupStandardContent == null) {
        break missingId;
      }

      id = R.id.activity_popup_title;
      TextView activityPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupTitle == null) {
        break missingId;
      }

      return new UiActivityPopupStandardViewBinding(rootView, activityPopupDescription,
          activityPopupImage, activityPopupPrimaryBtn, activityPopupStandardContent,
          activityPopupTitle);
    }
    // The resource name, in package:type/entry form, is used so that the message names the missing
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

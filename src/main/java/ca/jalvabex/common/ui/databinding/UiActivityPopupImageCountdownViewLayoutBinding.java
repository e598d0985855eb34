/*
 * Gathers four views into one object after the layout's children are inflated into a container the
 * caller owns. inflate checks the container, adds the children to it and calls bind on that same
 * container. bind runs four ID lookups in a fixed order and either builds the binding or throws
 * with the first ID it could not find.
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
 * Binding of the <merge> layout ui_activity_popup_image_countdown_view_layout: the parent passed
 * to inflate is the root, and every view below must be found under it.
 */
public final class UiActivityPopupImageCountdownViewLayoutBinding implements ViewBinding {
  /**
   * Holds the container given to inflate or bind, not a view this class created; getRoot hands it
   * back unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View activityPopupCountdownContent;

  @NonNull
  public final GlideImageViewCompat activityPopupImage;

  @NonNull
  public final TextView activityPopupPrimaryBtn;

  @NonNull
  public final TextView activityPopupTitle;

  /**
   * Private, so bind is the only caller, and bind reaches it only once every lookup has returned a
   * view.
   */
  private UiActivityPopupImageCountdownViewLayoutBinding(@NonNull View rootView,
      @NonNull View activityPopupCountdownContent, @NonNull GlideImageViewCompat activityPopupImage,
      @NonNull TextView activityPopupPrimaryBtn, @NonNull TextView activityPopupTitle) {
    this.rootView = rootView;
    this.activityPopupCountdownContent = activityPopupCountdownContent;
    this.activityPopupImage = activityPopupImage;
    this.activityPopupPrimaryBtn = activityPopupPrimaryBtn;
    this.activityPopupTitle = activityPopupTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityPopupImageCountdownViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root element of its own, so its children need a container; this check
    // fails early with the name parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With no attach flag this call attaches to parent, so the children land directly in parent.
    // That is why bind searches parent rather than the returned view.
    inflater.inflate(R.layout.ui_activity_popup_image_countdown_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static UiActivityPopupImageCountdownViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before its search, so a break leaves id on the first view not found.
    // Example: the content view is found but activity_popup_image is absent, so id stays
    // R.id.activity_popup_image and the button and title lookups never run.
    missingId: {
      id = R.id.activity_popup_countdown_content;
      View activityPopupCountdownContent = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupCountdownContent == null) {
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

      id = R.id.activity_popup_title;
      TextView activityPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupTitle == null) {
        break missingId;
      }

      return new UiActivityPopupImageCountdownViewLayoutBinding(rootView,
          activityPopupCountdownContent, activityPopupImage, activityPopupPrimaryBtn,
          activityPopupTitle);
    }
    // getResourceName returns the package:type/entry form, so that example ends the message with
    // :id/activity_popup_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

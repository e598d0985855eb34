/*
 * Gives typed access to three views of a layout whose root is a ConstraintLayout. Both inflate
 * overloads create the layout detached, add it to a parent only on request and then pass the new
 * root to bind. bind looks up the three views beneath that root, casts the root and builds the
 * binding. bind can also be called directly on a view that was inflated elsewhere.
 */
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

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.R;

/**
 * Binding of ui_activity_popup_restaurant_item_view. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class UiActivityPopupRestaurantItemViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot can return it without a cast; bind performs the cast
   * once.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityPopupRestaurantName;

  @NonNull
  public final GlideImageViewCompat activityPopupRestaurantPhoto;

  @NonNull
  public final MaterialTagFlowLayout activityPopupRestaurantTagFlow;

  /**
   * Only bind calls this, after all three lookups have succeeded, so none of the public fields is
   * ever null.
   */
  private UiActivityPopupRestaurantItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityPopupRestaurantName,
      @NonNull GlideImageViewCompat activityPopupRestaurantPhoto,
      @NonNull MaterialTagFlowLayout activityPopupRestaurantTagFlow) {
    this.rootView = rootView;
    this.activityPopupRestaurantName = activityPopupRestaurantName;
    this.activityPopupRestaurantPhoto = activityPopupRestaurantPhoto;
    this.activityPopupRestaurantTagFlow = activityPopupRestaurantTagFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityPopupRestaurantItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActivityPopupRestaurantItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, if given, only supplies layout parameters. Attaching
    // happens below, so one path serves both cases. If attachToParent is true while parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_activity_popup_restaurant_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActivityPopupRestaurantItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order name, photo, tag flow, and each sets id first. If both the
    // photo and the tag flow are missing, the break happens at the photo, so only
    // R.id.activity_popup_restaurant_photo is reported.
    missingId: {
      id = R.id.activity_popup_restaurant_name;
      TextView activityPopupRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupRestaurantName == null) {
        break missingId;
      }

      id = R.id.activity_popup_restaurant_photo;
      GlideImageViewCompat activityPopupRestaurantPhoto = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupRestaurantPhoto == null) {
        break missingId;
      }

      id = R.id.activity_popup_restaurant_tag_flow;
      MaterialTagFlowLayout activityPopupRestaurantTagFlow = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupRestaurantTagFlow == null) {
        break missingId;
      }

      // The cast runs only after every view was found, so a root of another class fails here with
      // ClassCastException, not with the missing-view message.
      return new UiActivityPopupRestaurantItemViewBinding((ConstraintLayout) rootView,
          activityPopupRestaurantName, activityPopupRestaurantPhoto,
          activityPopupRestaurantTagFlow);
    }
    // The message carries the resource name of the first missing ID, in the package:type/entry
    // form, rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

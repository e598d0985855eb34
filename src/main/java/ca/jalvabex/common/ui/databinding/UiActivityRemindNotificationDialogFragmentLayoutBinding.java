/*
 * Gives typed access to the six views of a layout whose root must be a ConstraintLayout. Both
 * inflate overloads create the layout detached, add it to a parent only when asked and then call
 * bind on the new root. bind looks up icon, content, skip, sure, title and background in that
 * order. It casts the root and returns the binding, or it throws naming the first ID it could not
 * find. bind can also wrap a view that was already inflated.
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

import ca.jalvabex.common.ui.R;

/**
 * Binding of ui_activity_remind_notification_dialog_fragment_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class UiActivityRemindNotificationDialogFragmentLayoutBinding implements ViewBinding {
  /**
   * Kept with its ConstraintLayout type so getRoot needs no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRemindIcon;

  @NonNull
  public final TextView tvRemindContent;

  @NonNull
  public final TextView tvRemindSkip;

  @NonNull
  public final TextView tvRemindSure;

  @NonNull
  public final TextView tvRemindTitle;

  @NonNull
  public final View vBackground;

  /**
   * Private; bind is the only caller, and only after all six lookups have returned views.
   */
  private UiActivityRemindNotificationDialogFragmentLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView ivRemindIcon,
      @NonNull TextView tvRemindContent, @NonNull TextView tvRemindSkip,
      @NonNull TextView tvRemindSure, @NonNull TextView tvRemindTitle, @NonNull View vBackground) {
    this.rootView = rootView;
    this.ivRemindIcon = ivRemindIcon;
    this.tvRemindContent = tvRemindContent;
    this.tvRemindSkip = tvRemindSkip;
    this.tvRemindSure = tvRemindSure;
    this.tvRemindTitle = tvRemindTitle;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityRemindNotificationDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller gets a detached root and must place it in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActivityRemindNotificationDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a non-null parent only supplies layout parameters to the
    // root.
    View root = inflater.inflate(R.layout.ui_activity_remind_notification_dialog_fragment_layout, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. A true flag with a null parent throws
      // NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActivityRemindNotificationDialogFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before it searches, so a break leaves id on the first missing view.
    // Example: if tv_remind_skip and v_background are both absent, the break happens at skip, so
    // R.id.tv_remind_skip is reported and the later lookups do not run.
    missingId: {
      id = R.id.iv_remind_icon;
      ImageView ivRemindIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRemindIcon == null) {
        break missingId;
      }

      id = R.id.tv_remind_content;
      TextView tvRemindContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindContent == null) {
        break missingId;
      }

      id = R.id.tv_remind_skip;
      TextView tvRemindSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindSkip == null) {
        break missingId;
      }

      id = R.id.tv_remind_sure;
      TextView tvRemindSure = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindSure == null) {
        break missingId;
      }

      id = R.id.tv_remind_title;
      TextView tvRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTitle == null) {
        break missingId;
      }

      // Typed as plain View, so any view class with this ID is accepted.
      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view message.
      return new UiActivityRemindNotificationDialogFragmentLayoutBinding((ConstraintLayout)
          rootView, ivRemindIcon, tvRemindContent, tvRemindSkip, tvRemindSure, tvRemindTitle,
          vBackground);
    }
    // The missing ID is turned into its resource name, in package:type/entry form, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

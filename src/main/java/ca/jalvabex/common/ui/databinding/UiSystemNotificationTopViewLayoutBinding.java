/*
 * Binds the five views of the system notification top view: a reminder ConstraintLayout, close and
 * title images, and content and reminder texts. inflate adds the layout's children straight into
 * the given parent and binds against that parent, so getRoot returns the caller's own ViewGroup
 * rather than a new view. bind looks the five IDs up in order and throws on the first one absent.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.R;

/**
 * Binding of the <merge> layout ui_system_notification_top_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class UiSystemNotificationTopViewLayoutBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view the caller passed to bind; unlike the non-merge
   * bindings, it is never cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clReminder;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReminder;

  private UiSystemNotificationTopViewLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clReminder, @NonNull ImageView ivClose, @NonNull ImageView ivTitle,
      @NonNull TextView tvContent, @NonNull TextView tvReminder) {
    this.rootView = rootView;
    this.clReminder = clReminder;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.tvContent = tvContent;
    this.tvReminder = tvReminder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless variant, because a merge layout has no root of its own and can only be
   * inflated into a parent.
   */
  @NonNull
  public static UiSystemNotificationTopViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so this check fails with a clear message before
    // any inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent. Calling it twice on one parent
    // adds a second set of children.
    inflater.inflate(R.layout.ui_system_notification_top_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static UiSystemNotificationTopViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cl_reminder;
      ConstraintLayout clReminder = ViewBindings.findChildViewById(rootView, id);
      if (clReminder == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      return new UiSystemNotificationTopViewLayoutBinding(rootView, clReminder, ivClose, ivTitle,
          tvContent, tvReminder);
    }
    // id still holds the ID being searched when the lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

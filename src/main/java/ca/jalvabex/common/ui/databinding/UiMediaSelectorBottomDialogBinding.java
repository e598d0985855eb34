/*
 * Binds an inflated ConstraintLayout holding three text views and exposes them as final fields.
 * Each inflate overload creates the tree, adds it to a parent if asked, and passes the root to
 * bind. bind finds tv_cancel, tv_selector and tv_take in that order; the first one missing ends
 * the lookups and is named in a NullPointerException.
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

import ca.jalvabex.common.ui.R;

/**
 * Binding of ui_media_selector_bottom_dialog. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class UiMediaSelectorBottomDialogBinding implements ViewBinding {
  /**
   * The tree's top view, returned as-is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelector;

  @NonNull
  public final TextView tvTake;

  private UiMediaSelectorBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvSelector, @NonNull TextView tvTake) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSelector = tvSelector;
    this.tvTake = tvTake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMediaSelectorBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied, so the caller must set
    // layout params when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMediaSelectorBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps the return value the layout's root rather
    // than the parent.
    View root = inflater.inflate(R.layout.ui_media_selector_bottom_dialog, parent, false);
    // A true flag requires a non-null parent. The root is added before bind, so it remains
    // attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMediaSelectorBottomDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always carries the id of the latest lookup, letting a single error path below report
    // whichever check failed.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_selector;
      TextView tvSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvSelector == null) {
        break missingId;
      }

      id = R.id.tv_take;
      TextView tvTake = ViewBindings.findChildViewById(rootView, id);
      if (tvTake == null) {
        break missingId;
      }

      // Only reached with all three views found; the cast throws ClassCastException if the top
      // view is not a ConstraintLayout.
      return new UiMediaSelectorBottomDialogBinding((ConstraintLayout) rootView, tvCancel,
          tvSelector, tvTake);
    }
    // Example: if tv_selector is missing, the message ends with tv_selector's full resource name,
    // and tv_take is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an inflated ConstraintLayout tree with two text views, a title and a content line,
 * exposing them as final fields. The inflate overloads create the tree, optionally add it to a
 * parent, then call bind. bind finds the two children by id, in content-then-title order, and
 * throws on the first one missing.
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
 * Binding of ui_falling_text_pop_view_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class UiFallingTextPopViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTextContent;

  @NonNull
  public final TextView tvTextTitle;

  private UiFallingTextPopViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTextContent, @NonNull TextView tvTextTitle) {
    this.rootView = rootView;
    this.tvTextContent = tvTextContent;
    this.tvTextTitle = tvTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFallingTextPopViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_ attributes are dropped; the caller
    // must provide layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFallingTextPopViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the inflater never attaches, so the returned
    // view is the layout's own root.
    View root = inflater.inflate(R.layout.ui_falling_text_pop_view_layout, parent, false);
    // Requires a non-null parent when true. Adding happens before bind, so a failing bind leaves
    // the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFallingTextPopViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error path, with
    // id naming the lookup that failed.
    missingId: {
      id = R.id.tv_text_content;
      TextView tvTextContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTextContent == null) {
        break missingId;
      }

      id = R.id.tv_text_title;
      TextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new UiFallingTextPopViewLayoutBinding((ConstraintLayout) rootView, tvTextContent,
          tvTextTitle);
    }
    // Example: if tv_text_content is missing, the message names it, and tv_text_title is never
    // checked, even if it is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

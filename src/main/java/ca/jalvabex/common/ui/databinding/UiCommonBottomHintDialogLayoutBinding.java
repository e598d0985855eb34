/*
 * Gives typed access to a list container and two text views in a layout whose root must be a
 * ConstraintLayout. Both inflate overloads inflate the layout detached, add it to the parent only
 * on request and then bind the new root. bind finds the list, the button and the title under the
 * root, casts the root and returns the binding.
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

import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;
import ca.jalvabex.common.ui.R;

/**
 * Binding of ui_common_bottom_hint_dialog_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class UiCommonBottomHintDialogLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdapterLinearlayout hintContentList;

  @NonNull
  public final TextView tvHintBtn;

  @NonNull
  public final TextView tvHintTitle;

  /**
   * Private; bind calls it only after all three lookups succeed, so the public fields are never
   * null.
   */
  private UiCommonBottomHintDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdapterLinearlayout hintContentList, @NonNull TextView tvHintBtn,
      @NonNull TextView tvHintTitle) {
    this.rootView = rootView;
    this.hintContentList = hintContentList;
    this.tvHintBtn = tvHintBtn;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCommonBottomHintDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view that the caller must add to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCommonBottomHintDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attachToRoot keeps parent as a source of layout parameters only. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.ui_common_bottom_hint_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCommonBottomHintDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so on a break it holds the first missing ID. Example: if
    // hint_content_list is absent, id is R.id.hint_content_list and the two text lookups are
    // skipped.
    missingId: {
      id = R.id.hint_content_list;
      AdapterLinearlayout hintContentList = ViewBindings.findChildViewById(rootView, id);
      if (hintContentList == null) {
        break missingId;
      }

      id = R.id.tv_hint_btn;
      TextView tvHintBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvHintBtn == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      // The cast runs last, so a root of another class throws ClassCastException.
      return new UiCommonBottomHintDialogLayoutBinding((ConstraintLayout) rootView, hintContentList,
          tvHintBtn, tvHintTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

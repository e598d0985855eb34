/*
 * Wraps the star level widget's two views, an icon and a number text, as typed fields. inflate
 * builds the tree, optionally attaches it, and hands the root to bind. bind finds the icon, then
 * the number, and builds the binding only when both exist.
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
 * Binding of ui_star_level_layout. Its root must be a ConstraintLayout; bind throws unless every
 * view below is found.
 */
public final class UiStarLevelLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStartLevelIcon;

  @NonNull
  public final TextView tvStartLevelNumber;

  private UiStarLevelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStartLevelIcon, @NonNull TextView tvStartLevelNumber) {
    this.rootView = rootView;
    this.ivStartLevelIcon = ivStartLevelIcon;
    this.tvStartLevelNumber = tvStartLevelNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiStarLevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiStarLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's type decide the root's layout
    // params. The root stays detached until the addView below.
    View root = inflater.inflate(R.layout.ui_star_level_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reached from both inflate paths and usable on an existing tree. A root that is not a
   * ConstraintLayout fails the cast after both lookups pass.
   */
  @NonNull
  public static UiStarLevelLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_start_level_icon;
      ImageView ivStartLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStartLevelIcon == null) {
        break missingId;
      }

      id = R.id.tv_start_level_number;
      TextView tvStartLevelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLevelNumber == null) {
        break missingId;
      }

      return new UiStarLevelLayoutBinding((ConstraintLayout) rootView, ivStartLevelIcon,
          tvStartLevelNumber);
    }
    // By here id names the lookup that failed: the icon's if it was absent, otherwise the
    // number's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

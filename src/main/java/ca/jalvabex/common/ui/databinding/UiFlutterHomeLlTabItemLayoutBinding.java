/*
 * Binds an inflated tab-item ConstraintLayout, exposing a nested ConstraintLayout, three
 * GlideImageViewCompat views, one plain ImageView and a title text view. inflate creates the tree,
 * optionally adds it to a parent and passes the root to bind. bind resolves the six ids one after
 * another and throws for the first one absent. Only a fully resolved tree with a ConstraintLayout
 * root yields a binding.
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

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.R;

/**
 * Binding of ui_flutter_home_ll_tab_item_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class UiFlutterHomeLlTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among the root's descendants only, so the root itself never fills this field, whatever
   * its id.
   */
  @NonNull
  public final ConstraintLayout clTab;

  @NonNull
  public final GlideImageViewCompat ivCornerMark;

  @NonNull
  public final ImageView ivCustomRedPoint;

  /**
   * ivPublish must be a GlideImageViewCompat here; a plain ImageView carrying iv_publish makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final GlideImageViewCompat ivPublish;

  @NonNull
  public final GlideImageViewCompat ivTabIcon;

  @NonNull
  public final TextView tvTabTitle;

  private UiFlutterHomeLlTabItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTab, @NonNull GlideImageViewCompat ivCornerMark,
      @NonNull ImageView ivCustomRedPoint, @NonNull GlideImageViewCompat ivPublish,
      @NonNull GlideImageViewCompat ivTabIcon, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.clTab = clTab;
    this.ivCornerMark = ivCornerMark;
    this.ivCustomRedPoint = ivCustomRedPoint;
    this.ivPublish = ivPublish;
    this.ivTabIcon = ivTabIcon;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFlutterHomeLlTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied, so the caller sets layout
    // params when placing the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFlutterHomeLlTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the root instead of the parent, and the parent only
    // influences the root's LayoutParams.
    View root = inflater.inflate(R.layout.ui_flutter_home_ll_tab_item_layout, parent, false);
    // A true flag requires a non-null parent. The root is attached before bind checks anything, so
    // a bind failure still leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFlutterHomeLlTabItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the most recent lookup's id, so the code after this block can report exactly which
    // view was absent.
    missingId: {
      id = R.id.cl_tab;
      ConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
      if (clTab == null) {
        break missingId;
      }

      id = R.id.iv_corner_mark;
      GlideImageViewCompat ivCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (ivCornerMark == null) {
        break missingId;
      }

      id = R.id.iv_custom_red_point;
      ImageView ivCustomRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_publish;
      // A wrong view type with this id fails with ClassCastException at the assignment rather than
      // breaking out, so the error message then names no id.
      GlideImageViewCompat ivPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.iv_tab_icon;
      GlideImageViewCompat ivTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIcon == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the cast fails if the top view is not a
      // ConstraintLayout.
      return new UiFlutterHomeLlTabItemLayoutBinding((ConstraintLayout) rootView, clTab,
          ivCornerMark, ivCustomRedPoint, ivPublish, ivTabIcon, tvTabTitle);
    }
    // Example: if cl_tab is missing, the message names cl_tab and none of the other five ids are
    // examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

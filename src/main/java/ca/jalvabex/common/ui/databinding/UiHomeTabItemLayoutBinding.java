/*
 * Binds an inflated ConstraintLayout tree and exposes four descendants as final fields, including
 * a text view of an AppCompatTextView subtype. The inflate overloads create the tree, optionally
 * attach it and call bind. bind resolves each id in order and either constructs the binding or
 * throws, naming the first id it could not find. No state is held apart from these references.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of ui_home_tab_item_layout: the icon, title, corner mark and red point of one main
 * tab bar item.
 */
public final class UiHomeTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivCornerMark;

  /**
   * Typed as plain View, so a view of any type carrying iv_custom_red_point satisfies the lookup,
   * and callers get only View methods on it.
   */
  @NonNull
  public final View ivCustomRedPoint;

  @NonNull
  public final GlideImageViewCompat ivTabIcon;

  /**
   * The view with id tv_tab_title must be this AppCompatTextView type or a subclass; a plain
   * TextView would fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvTabTitle;

  private UiHomeTabItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivCornerMark, @NonNull View ivCustomRedPoint,
      @NonNull GlideImageViewCompat ivTabIcon, @NonNull AppCompatTextView tvTabTitle) {
    this.rootView = rootView;
    this.ivCornerMark = ivCornerMark;
    this.ivCustomRedPoint = ivCustomRedPoint;
    this.ivTabIcon = ivTabIcon;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiHomeTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiHomeTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; with attach set to false, the inflater returns the
    // tab item's root itself.
    View root = inflater.inflate(R.layout.ui_home_tab_item_layout, parent, false);
    // parent must be non-null when attachToParent is true. Attaching precedes bind, so a bind
    // failure leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiHomeTabItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup's id, which the
    // error path below then names.
    missingId: {
      id = R.id.iv_corner_mark;
      GlideImageViewCompat ivCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (ivCornerMark == null) {
        break missingId;
      }

      id = R.id.iv_custom_red_point;
      // Unlike the other three lookups, this one involves no narrowing cast, so this step can only
      // fail by finding nothing.
      View ivCustomRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_tab_icon;
      GlideImageViewCompat ivTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIcon == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      AppCompatTextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a ConstraintLayout, and it runs
      // only once all four views were found.
      return new UiHomeTabItemLayoutBinding((ConstraintLayout) rootView, ivCornerMark,
          ivCustomRedPoint, ivTabIcon, tvTabTitle);
    }
    // Example: with iv_corner_mark present but iv_custom_red_point missing, the message names
    // iv_custom_red_point, and the last two ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
